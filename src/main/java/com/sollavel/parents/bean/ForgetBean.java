/*
 * Carries an int ERRCODE and an ERRMSG string, as in the sample above, and prints both in
 * toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class ForgetBean extends BaseBean {

    /**
     * ERRCODE : 402
     * ERRMSG : 验证码错误
     */

    public int ERRCODE;
    public String ERRMSG;
    @Override
    public String toString() {
        return "RegisterBean{" +
                "ERRCODE=" + ERRCODE +
                ", ERRMSG='" + ERRMSG + '\'' +
                '}';
    }
}
