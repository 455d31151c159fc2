/*
 * Wraps a status code and description together with a list of NumberBean entries. setData stores
 * the given list by reference and getData returns that same list, so changes made through either
 * affect this object; the list is null until set.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class OnlineNumberBean extends BaseBean {

    public String statesCode;
    public String statesDesc;
    public List<NumberBean> data;

    public String getStatesCode() {
        return statesCode;
    }

    public void setStatesCode(String statesCode) {
        this.statesCode = statesCode;
    }

    public String getStatesDesc() {
        return statesDesc;
    }

    public void setStatesDesc(String statesDesc) {
        this.statesDesc = statesDesc;
    }

    public List<NumberBean> getData() {
        return data;
    }

    public void setData(List<NumberBean> data) {
        this.data = data;
    }


}
