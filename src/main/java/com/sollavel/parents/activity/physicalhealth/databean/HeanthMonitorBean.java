/*
 * Payload of the monitoring reply: the fragment hands the item list to HealthMonitorAdapter, one
 * row per item, and posts redFlag in an EventShowRedPoint on the default EventBus.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HeanthMonitorBean extends BaseBean implements Serializable{

    private List<MonitorItemBean> fitnessExaminationItemList;
    private boolean redFlag;    //true为有未读体检信息,false为没有未读

    public boolean isRedFlag() {
        return redFlag;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

    /**
     * The fragment replaces the adapter's list only when this is non-null and non-empty.
     */
    public List<MonitorItemBean> getFitnessExaminationItemList() {
        return fitnessExaminationItemList;
    }

    public void setFitnessExaminationItemList(List<MonitorItemBean> fitnessExaminationItemList) {
        this.fitnessExaminationItemList = fitnessExaminationItemList;
    }


}
