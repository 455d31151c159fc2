/*
 * Carries a status code, a description, an error stack string and a single ResourcesBean payload.
 * The fields are public and also have matching getters and setters, so direct access and the
 * accessors see the same values, and every field is null until set.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class VideoResourcesDataBean extends BaseBean {

    public String statesCode;
    public String statesDesc;
    public String errorStack;
    public ResourcesBean data;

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

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    public ResourcesBean getData() {
        return data;
    }

    public void setData(ResourcesBean data) {
        this.data = data;
    }

}
