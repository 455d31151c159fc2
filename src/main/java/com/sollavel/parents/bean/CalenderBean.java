/*
 * Holds one calendar day as year, month and day strings. The fields are read-only through getters,
 * and the class is Serializable so it can be put into an Intent or Bundle.
 */
package com.sollavel.parents.bean;

import java.io.Serializable;

/**
 * 日历中的一天
 */
public class CalenderBean implements Serializable {

    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }
}
