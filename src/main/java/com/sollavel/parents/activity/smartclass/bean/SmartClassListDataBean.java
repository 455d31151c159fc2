/*
 * One classroom section inside a date group: its id, its chapter and section names, and the
 * questions asked there as SmartClassListItemBean entries.
 */
package com.sollavel.parents.activity.smartclass.bean;

import java.util.List;

public class SmartClassListDataBean {

    private String classroomId;
    private String chapterName;
    private String classroomName;
    /**
     * The getter returns this same list reference, so changes a caller makes through it show up
     * here.
     */
    private List<SmartClassListItemBean> questionList;

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public List<SmartClassListItemBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SmartClassListItemBean> questionList) {
        this.questionList = questionList;
    }
}
