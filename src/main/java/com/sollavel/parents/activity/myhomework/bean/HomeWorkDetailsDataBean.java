/*
 * Holds the detail of one homework as read-only fields: the assignment's teacher name, time,
 * content and hwImgUrl pictures, and the doHw content, time, pictures and comment, plus a star
 * level. IncompleteActivityDetails reads only the teacher name, time, content and hwImgUrl from
 * it.
 */
package com.sollavel.parents.activity.myhomework.bean;

import com.luck.picture.lib.entity.HWdetailsUrlBean;

import java.io.Serializable;
import java.util.List;

/**
 * 家庭作业详情：老师布置的内容、家长提交的内容、老师的批阅
 */
public class HomeWorkDetailsDataBean implements Serializable {

    private String teacherName;
    private String homeworkTime;
    private String homeworkContent;
    /**
     * IncompleteActivityDetails builds the teacher picture grid from this list only when it is
     * non-null and non-empty; each entry's type and url drive the preview.
     */
    private List<HWdetailsUrlBean> hwImgUrl;
    private String doHwContent;
    private String doHwTime;
    private List<HWdetailsUrlBean> doHwImgUrl;
    private String doHwComment;
    private String starLevel;

    public String getTeacherName() {
        return teacherName;
    }

    public String getHomeworkTime() {
        return homeworkTime;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public List<HWdetailsUrlBean> getHwImgUrl() {
        return hwImgUrl;
    }

    public String getDoHwContent() {
        return doHwContent;
    }

    public String getDoHwTime() {
        return doHwTime;
    }

    public List<HWdetailsUrlBean> getDoHwImgUrl() {
        return doHwImgUrl;
    }

    public String getDoHwComment() {
        return doHwComment;
    }

    public String getStarLevel() {
        return starLevel;
    }
}
