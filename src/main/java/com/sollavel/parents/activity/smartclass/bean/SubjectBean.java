/*
 * A subject as an id and a name, both changeable through setters, unlike the read-only beans
 * around it.
 */
package com.sollavel.parents.activity.smartclass.bean;

import java.io.Serializable;

/**
 * 科目
 */
public class SubjectBean implements Serializable {

    private String subjectId;
    private String subjectName;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
