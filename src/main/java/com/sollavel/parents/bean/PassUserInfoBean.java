/*
 * Holds a user's phone number, current student name, relation, device number, school name and
 * picture URL as private strings behind getters and setters. It does not extend BaseBean.
 */
package com.sollavel.parents.bean;

public class PassUserInfoBean {
    private String phone_number;
    private String current_stuname;
    /**
     * relation starts as "0" instead of null, so getRelation returns "0" until setRelation is
     * called; every other field stays null until its setter runs.
     */
    private String relation = "0";
    private String device_no;
    private String school_name;
    private String pic_url;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCurrent_stuname() {
        return current_stuname;
    }

    public void setCurrent_stuname(String current_stuname) {
        this.current_stuname = current_stuname;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
