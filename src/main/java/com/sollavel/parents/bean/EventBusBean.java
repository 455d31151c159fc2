/*
 * Plain holder of school, class, grade, student, device and relation fields plus msgTag, with no
 * behaviour; every field is public and starts as null.
 */
package com.sollavel.parents.bean;

public class EventBusBean {
    public String school_id;
    public String school_name;
    public String school_Code;
    public String ci_Class_Id;
    public String ci_class;
    public String ci_Class_Code;
    public String grade;
    public String si_id;
    public String si_name;
    public String si_phone;
    public String si_device;
    public String relation;
    public String relationName;
    /**
     * 信鸽消息的Tag
     */
    public String msgTag;
}
