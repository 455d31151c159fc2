/*
 * Event carrying a search date and a subject; Fragment_SmartAll stores the date from every one it
 * receives, and refreshes only when the subject equals its own.
 */
package com.sollavel.parents.activity.smartclass.bean;

public class EventMsgAll {

    private String searchTime;
    private String subjectType;  //学科

    public String getSearchTime() {
        return searchTime;
    }
    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
    public String getSubjectType() {
        return subjectType;
    }
    public void setSubjectType(String s) {
        this.subjectType = s;
    }
    public EventMsgAll(String searchTime, String subjectType) {
        this.searchTime = searchTime;
        this.subjectType = subjectType;
    }
}
