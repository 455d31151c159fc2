/*
 * A mutable entry for the letter-grouped picker. It holds a display name, its sort letters, a
 * student ID and a student number, each with a getter and setter.
 */
package com.sollavel.parents.bean;

/**
 * 选择列表（城市/区县/学校/年级/班级/学生）的条目：名称与拼音首字母
 */
public class SortModel2 {

    private String name;        //显示的名称
    /**
     * SortAdapter reads the first char of this value to group rows, so it must be non-empty.
     */
    private String sortLetters; //名称拼音的首字母
    private String si_id;       //学生ID
    /**
     * SortAdapter hides the number view when this is null or empty.
     */
    private String stuNumber;   //学号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSi_id() {
        return si_id;
    }

    public void setSi_id(String si_id) {
        this.si_id = si_id;
    }

    public String getStuNumber() {
        return stuNumber;
    }

    public void setStuNumber(String stuNumber) {
        this.stuNumber = stuNumber;
    }
}
