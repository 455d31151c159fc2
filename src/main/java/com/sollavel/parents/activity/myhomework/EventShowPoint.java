/*
 * Carries a list of red-point data together with a subject id as one object, through plain getters
 * and setters with no checks; either field stays null until it is set.
 */
package com.sollavel.parents.activity.myhomework;

import com.sollavel.parents.activity.myhomework.bean.HwRedPointDataBean;

import java.util.List;

public class EventShowPoint {
    private List<HwRedPointDataBean> dataList;
    private  String subjectId;

    public List<HwRedPointDataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HwRedPointDataBean> dataList) {
        this.dataList = dataList;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
