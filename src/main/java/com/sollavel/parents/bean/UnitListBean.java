/*
 * Holds one unit name, read through its only getter.
 */
package com.sollavel.parents.bean;

/**
 * 学习资源：视频所属的知识点
 */
public class UnitListBean {

    private String unit_name;

    public String getUnit_name() {
        return unit_name;
    }
}
