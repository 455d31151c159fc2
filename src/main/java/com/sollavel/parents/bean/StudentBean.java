/*
 * Holds an error code, a message and a LIST of student records with nine public string fields. The
 * records have no accessors or toString, so printing a record falls back to Object's default form.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class StudentBean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String SI_DEVICE;
        public String SI_NO;
        public String SI_SCHOOL_CODE;
        public String SI_PHONE;
        public String REGION_CHAR;
        public String SI_MIN_NO;
        public String SI_CLASS_CODE;
        public String SI_NAME;
        public String SI_ID;

    }
}
