/*
 * A plain mutable holder for one local record. It has three string fields, id, name and sex, each
 * with a plain getter and setter and no checks on the values.
 */
package com.sollavel.parents.bean;

/**
 * 本地已读消息记录（DatabaseUtil 的一行）：name 存消息 ID
 */
public class Person {
    private String id;
    private String name;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
