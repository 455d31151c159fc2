/*
 * Carries only a status code and a description, with no payload; the public fields and their
 * getters and setters read and write the same two values.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class RefreshPersonBean extends BaseBean {

    public String statesCode;
    public String statesDesc;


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


}
