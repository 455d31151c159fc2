/*
 * Holds the last reading of one monitored item, all as strings: the status text and its color, the
 * result, the item code and the monitoring time.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import java.io.Serializable;

/**
 * 健康监测某一项的上一次检测
 * {"examinationStatus":"正常体温","examinationStatusColor":"green","itemResult":"36.5","itemValue":"temperature","monitoringTime":"2019-03-13 10:10:02"}
 */
public class MonitorLastItem implements Serializable {

    private String examinationStatus;
    private String examinationStatusColor;
    private String itemResult;
    private String itemValue;
    /**
     * Kept as the raw string from the data; no date parsing happens here.
     */
    private String monitoringTime;

    public String getExaminationStatus() {
        return examinationStatus;
    }

    public String getExaminationStatusColor() {
        return examinationStatusColor;
    }

    public String getItemResult() {
        return itemResult;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getMonitoringTime() {
        return monitoringTime;
    }
}
