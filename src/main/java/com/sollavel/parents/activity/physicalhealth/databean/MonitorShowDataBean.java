/*
 * Pairs a row icon with a unit suffix; HealthMonitorAdapter builds one per key in getShowDataBean
 * and appends nuit after a reading, e.g. "36.5" plus "℃".
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import android.graphics.drawable.Drawable;

/**
 * 体检检测的名字类型,如果后台更改名字则需要同步修改
 * 数据关系对应的Bean
 */
public class MonitorShowDataBean {
    private Drawable drawable;
    private String nuit;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getNuit() {
        return nuit;
    }

    public void setNuit(String nuit) {
        this.nuit = nuit;
    }


}
