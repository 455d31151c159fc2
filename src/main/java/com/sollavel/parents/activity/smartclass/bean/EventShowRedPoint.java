/*
 * Wraps one boolean flag, which is false until setRedFlag is called, to pass a show-or-hide
 * decision between components.
 */
package com.sollavel.parents.activity.smartclass.bean;

/**
 * 智能列表，是否显示红点
 */
public class EventShowRedPoint {

    private boolean redFlag;

    public boolean isRedFlag() {
        return redFlag;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

}
