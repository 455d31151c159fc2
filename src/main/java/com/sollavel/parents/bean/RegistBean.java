/*
 * Holds an error code and a message as public strings, and prints both, each quoted, in toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class RegistBean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;

    @Override
    public String toString() {
        return "Accplt_DialogBean{" +
                "ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                '}';
    }
}
