/*
 * Server response with a status code, its description and a list of date strings; it has only
 * getters, so values are filled from outside this class.
 */
package com.sollavel.parents.activity.datedialog;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

/**
 * 日历中有数据的日期（yyyy-MM-dd）
 */
public class DateBean extends BaseBean {

    private int statesCode;
    private String statesDesc;
    private List<String> data;

    public int getStatesCode() {
        return statesCode;
    }

    public String getStatesDesc() {
        return statesDesc;
    }

    public List<String> getData() {
        return data;
    }
}
