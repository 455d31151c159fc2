/*
 * One group of list results: a date, its answer counts, and the classrooms belonging to that date.
 * Fragment_SmartAll gets a list of these from the response and hands it to the adapter.
 */
package com.sollavel.parents.activity.smartclass.bean;

import java.util.List;

/**
 * 智能列表
 */
public class SmartClassListData{

    private String date;
    /**
     * All counts stay the strings they were given, so any arithmetic needs parsing first. Nothing
     * here checks that correct, error and unanswered add up to the total.
     */
    private String correctCount;
    private String errorCount;
    private String unAnswerCount;
    /**
     * Null until setClassroomList is called, so callers must check before iterating.
     */
    private List<SmartClassListDataBean> classroomList;

    public String getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(String correctCount) {
        this.correctCount = correctCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    private String totalCount;


    public String getUnAnswerCount() {
        return unAnswerCount;
    }

    public void setUnAnswerCount(String unAnswerCount) {
        this.unAnswerCount = unAnswerCount;
    }



    public List<SmartClassListDataBean> getClassroomList() {
        return classroomList;
    }

    public void setClassroomList(List<SmartClassListDataBean> classroomList) {
        this.classroomList = classroomList;
    }
}
