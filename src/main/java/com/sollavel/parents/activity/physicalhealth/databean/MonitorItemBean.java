/*
 * One row of the monitoring list: the adapter draws the row icon from itemValue and the red dot
 * from redFlag, fills the hospital column from lastItem and the school column from newItem, and
 * skips either column when it is null.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

public class MonitorItemBean {
    /**
     * itemName : 体温
     * lastItem : {"examinationStatus":"高烧","examinationStatusColor":"red","itemResult":"39","itemValue":"temperature","monitoringTime":"2019-03-10 22:25:10"}
     * newItem : {"examinationStatus":"正常体温","examinationStatusColor":"green","itemResult":"36.5","itemValue":"temperature","monitoringTime":"2019-03-13 10:10:02"}
     */

    private String itemName;
    private MonitorLastItem lastItem;
    private MonitorNewItem newItem;
    /**
     * Key such as "temperature" or "height" that the adapter's getShowDataBean switch maps to an
     * icon and a unit; a key outside that switch yields a bean with no drawable set.
     */
    private String itemValue;
    private boolean redFlag;    //true为包含未读体检信息,false为没有未读

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isRedFlag() {
        return redFlag;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

    public MonitorLastItem getLastItem() {
        return lastItem;
    }

    public void setLastItem(MonitorLastItem lastItem) {
        this.lastItem = lastItem;
    }

    public MonitorNewItem getNewItem() {
        return newItem;
    }

    public void setNewItem(MonitorNewItem newItem) {
        this.newItem = newItem;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }


}
