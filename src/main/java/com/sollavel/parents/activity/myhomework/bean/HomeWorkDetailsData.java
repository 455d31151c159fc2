/*
 * Holds the server response for one homework's details: status code, status description, token and
 * one HomeWorkDetailsDataBean payload, with plain accessors. CommittedActivityDetails passes a new
 * instance to BaseService.getServerData and casts the returned bean back to this type. It then
 * compares the status code with "200", reads the payload, and toasts the description when the
 * payload is null.
 */
package com.sollavel.parents.activity.myhomework.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class HomeWorkDetailsData extends BaseBean implements Serializable {
    private String statesCode;
    private String statesDesc;
    private String token;
    private HomeWorkDetailsDataBean data;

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

    public HomeWorkDetailsDataBean getData() {
        return data;
    }

    public void setData(HomeWorkDetailsDataBean data) {
        this.data = data;
    }
}
