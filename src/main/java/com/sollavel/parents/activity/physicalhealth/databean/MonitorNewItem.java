package com.sollavel.parents.activity.physicalhealth.databean;

/**
 * 健康监测某一项的最新一次检测（字段与上一次检测相同）
 */
public class MonitorNewItem extends MonitorLastItem {
}
