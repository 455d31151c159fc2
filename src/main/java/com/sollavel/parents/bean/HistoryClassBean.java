/*
 * Status-coded reply whose data field holds a HistoryDataBean. In the sample, data wraps a
 * protectlist of per-session vision readings with times and before, after and recover values for
 * each eye.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;

/**
 * Being Serializable, writing this object also writes data, so HistoryDataBean must be
 * Serializable whenever data is non-null.
 */
public class HistoryClassBean extends BaseBean implements Serializable {

    /**
     * data : {"protectlist":[{"endTime":"13:07:40","examTime":"2016-04-01","leftVision_after":"5.0","leftVision_before":"5.0","leftVision_recover":"4.7","rightVision_after":"4.9","rightVision_before":"5.0","rightVision_recover":"4.7","startTime":"05:06:20"}]}
     * statesCode : 1001
     * statesDesc : 成功
     */

    private HistoryDataBean data;
    /**
     * statesCode and statesDesc are strings (1001 with a success text in the sample), so compare
     * codes with equals, not ==.
     */
    private String statesCode;
    private String statesDesc;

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

    public HistoryDataBean getData() {
        return data;
    }

    public void setData(HistoryDataBean data) {
        this.data = data;
    }


}
