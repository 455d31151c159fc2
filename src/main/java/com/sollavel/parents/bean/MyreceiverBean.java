/*
 * Holds an error code and an error message as public strings on top of BaseBean, and prints both
 * in toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class MyreceiverBean extends BaseBean {
    public String ERRCODE;
    public String ERRMSG;

    @Override
    public String toString() {
        return "Accplt_jsrsBean{" +
                "ERRCODE=" + ERRCODE +
                ", ERRMSG='" + ERRMSG + '\'' +
                '}';
    }
}
