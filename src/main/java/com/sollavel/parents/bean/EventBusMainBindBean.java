/*
 * Public-field carrier of one student's binding details, together with a list of
 * MainBindInfoBean.LISTBean records.
 */
package com.sollavel.parents.bean;

import java.util.List;

public class EventBusMainBindBean {

    public String msg;
    public String stu_id;
    public String stu_name;
    public String class_name;
    public String head_img_url;
    public String school_name;
    public String phone_number;
    public List<MainBindInfoBean.LISTBean> LIST;
}
