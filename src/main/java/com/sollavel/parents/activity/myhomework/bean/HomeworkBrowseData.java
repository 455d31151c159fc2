/*
 * Holds a server response whose payload is a single boolean, along with the usual status code,
 * status description and token. The payload is read through isData rather than getData, and
 * because it is a primitive it stays false until set.
 */
package com.sollavel.parents.activity.myhomework.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class HomeworkBrowseData extends BaseBean implements Serializable {
    private boolean data;
    private String statesCode;
    private String statesDesc;
    private String token;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
