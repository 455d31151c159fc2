/*
 * Holds one item of a health report as read-only fields: name, item code, result and unit, an
 * evaluation with its color, the examination date and two booleans. Every value is text except the
 * two flags, which read false when the data leaves them unset, so such an item counts as having no
 * examination data and as measured this month.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import java.io.Serializable;

/**
 * 健康月报的一项
 * {"itemName":"身高","itemValue":"height","itemResult":"141.5","itemUnit":"cm","examinationStatus":"",
 * "examinationStatusColor":"","examinationTime":"2026-11-05","examinationFlag":true,"timeFlag":false}
 */
public class ReportItemBean implements Serializable {

    private String itemName;
    private String itemValue;   //项目代码 temperature、height……
    private String itemResult;  //检测结果
    private String itemUnit;    //单位
    private String examinationStatus;   //评价
    private String examinationStatusColor;  //评价颜色 red、green
    private String examinationTime; //检测日期，本学期/学年未检测为空
    private boolean examinationFlag;    //true为有检测数据
    private boolean timeFlag;   //true为数据不是本月检测的

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getItemResult() {
        return itemResult;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getExaminationStatus() {
        return examinationStatus;
    }

    public String getExaminationStatusColor() {
        return examinationStatusColor;
    }

    public String getExaminationTime() {
        return examinationTime;
    }

    public boolean isExaminationFlag() {
        return examinationFlag;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }
}
