/*
 * Response envelope for the smart-class list request, holding a status code and message, a token
 * and the SmartClassDataBean payload. Fragment_SmartAll passes a new instance to
 * BaseService.getServerData as the target type and casts the result back to this class. It treats
 * only status "200" as success and otherwise shows statesDesc in a toast.
 */
package com.sollavel.parents.activity.smartclass.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

/**
 * 智能列表
 */
public class SmartClassData extends BaseBean implements Serializable {

    private String statesCode;
    private String statesDesc;
    private String token;
    private SmartClassDataBean data;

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

    public SmartClassDataBean getData() {
        return data;
    }

    public void setData(SmartClassDataBean data) {
        this.data = data;
    }
}
