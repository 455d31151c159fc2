/*
 * Wraps a list of SubjectBean together with the statesCode and statesDesc strings; because it
 * extends BaseBean, it can be handed back through a BaseService DataInterface callback, just as
 * IncompleteActivityDetails receives its beans.
 */
package com.sollavel.parents.activity.smartclass.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 科目列表
 */
public class SubjectDataBean extends BaseBean implements Serializable {

    private String statesCode;
    private String statesDesc;
    private List<SubjectBean> data;

    public String getStatesCode() {
        return statesCode;
    }

    public String getStatesDesc() {
        return statesDesc;
    }

    public List<SubjectBean> getData() {
        return data;
    }
}
