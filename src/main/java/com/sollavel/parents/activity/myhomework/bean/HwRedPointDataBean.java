/*
 * Pairs a status string with a red-flag boolean; the flag reads false when the data leaves it
 * unset.
 */
package com.sollavel.parents.activity.myhomework.bean;

import java.io.Serializable;

/**
 * 作业状态（undone / submitted / reviewed）是否显示红点
 */
public class HwRedPointDataBean implements Serializable {

    private String status;
    private boolean redFlag;

    public String getStatus() {
        return status;
    }

    public boolean isRedFlag() {
        return redFlag;
    }
}
