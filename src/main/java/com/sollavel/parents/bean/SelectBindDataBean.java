/*
 * Carries a status code, a description, a token string and a list of SelectBindBean entries. All
 * four fields are private, unlike the public-field beans beside it, so callers reach them only
 * through the getters and setters; the list is stored and returned by reference.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class SelectBindDataBean extends BaseBean {

    private String statesCode;
    private String statesDesc;
    private String token;
    private List<SelectBindBean> data;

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

    public List<SelectBindBean> getData() {
        return data;
    }

    public void setData(List<SelectBindBean> data) {
        this.data = data;
    }

}
