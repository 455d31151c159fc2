/*
 * Holds one homework entry for a list: id, subject, teacher, time, content, a red-flag boolean and
 * a star level kept as text.
 */
package com.sollavel.parents.activity.myhomework.bean;

import java.io.Serializable;

/**
 * 家庭作业列表项
 */
public class HomeWordListData implements Serializable {

    private String homeworkId;
    private String subjectName;
    private String teacherName;
    private String homeworkTime;
    private String homeworkContent;
    /**
     * Reads false whenever the data leaves it unset.
     */
    private boolean redFlag;
    /**
     * Kept as a string, so any numeric use needs parsing by the reader.
     */
    private String starLevel;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getHomeworkTime() {
        return homeworkTime;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public boolean isRedFlag() {
        return redFlag;
    }

    public String getStarLevel() {
        return starLevel;
    }
}
