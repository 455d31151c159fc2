/*
 * Minimal reply with a string ERRCODE and ERRMSG; the sample pairs code 000 with a save-success
 * message, and toString prints both quoted.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class Mainctphoto extends BaseBean {

    /**
     * ERRCODE : 000
     * ERRMSG : 保存成功！
     */

    public String ERRCODE;
    public String ERRMSG;

    @Override
    public String toString() {
        return "Mainctphoto{" +
                "ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                '}';
    }
}
