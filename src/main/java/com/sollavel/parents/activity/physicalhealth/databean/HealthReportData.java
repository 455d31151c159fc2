/*
 * Same reply shape as the monitor wrapper, except that its data field holds a HeanthReportBean
 * with one examination's date, picture, student and item rows.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class HealthReportData extends BaseBean implements Serializable {
    /**
     * statesCode : 200
     * statesDesc : 查询成功
     */

    private HeanthReportBean data;
    private String statesCode;
    private String statesDesc;
    private String token;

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

    /**
     * Returns the stored report bean as is; it stays null until setData is called, so callers must
     * check it before reading any item rows.
     */
    public HeanthReportBean getData() {
        return data;
    }

    public void setData(HeanthReportBean data) {
        this.data = data;
    }


}
