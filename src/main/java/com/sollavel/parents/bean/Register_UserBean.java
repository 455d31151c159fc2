/*
 * Holds an int error code, a message and a boolean flag.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class Register_UserBean extends BaseBean {

    public int ERRCODE;
    public String ERRMSG;
    public boolean easemob;
}
