/*
 * Wraps a status-coded reply made of statesCode, statesDesc, a token and an EyeDataBean payload,
 * all behind plain getters and setters.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class EyeBean extends BaseBean implements Serializable {
    /**
     * statesCode : 1001
     * statesDesc : 成功
     */

    private String statesCode;
    private String statesDesc;
    private String token;
    /**
     * Java serialization of this object also writes data, so EyeDataBean must be Serializable
     * whenever data is non-null, or writeObject throws NotSerializableException.
     */
    private EyeDataBean data;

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

    public EyeDataBean getData() {
        return data;
    }

    public void setData(EyeDataBean data) {
        this.data = data;
    }

}
