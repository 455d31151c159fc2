/*
 * Plain serializable holder for a server reply whose payload is a single boolean, next to the
 * status code, status text and token fields that the other reply beans in this package also carry;
 * it only stores and returns values.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class HealthBrowseData extends BaseBean implements Serializable{
    /**
     * data : true
     * statesCode : 200
     * statesDesc : 查询成功
     */

    private boolean data;  //是否已经读取体检信息   true为已读    false未读
    /**
     * Stored as text, so success checks in this package compare it with the string "200".
     */
    private String statesCode;  //错误代码
    private String statesDesc;  //错误信息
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
