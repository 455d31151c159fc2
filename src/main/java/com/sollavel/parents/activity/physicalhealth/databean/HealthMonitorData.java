/*
 * Wraps the fitness monitoring list reply: the monitor fragment treats statesCode "200" as success
 * and then reads the HeanthMonitorBean from data, otherwise it shows statesDesc in a toast.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

public class HealthMonitorData extends BaseBean implements Serializable{

    private HeanthMonitorBean data;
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
     * Can be null even on a "200" reply; the fragment checks for that and shows a no-data toast
     * instead of touching the list.
     */
    public HeanthMonitorBean getData() {
        return data;
    }

    public void setData(HeanthMonitorBean data) {
        this.data = data;
    }


}
