/*
 * Minimal reply holding ERRCODE and ERRMSG as strings. The sample pairs code 000 with a success
 * message, and toString prints both quoted.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class HomeworkCommitBean extends BaseBean {

    /**
     * ERRCODE : 000
     * ERRMSG : 成功
     */

    public String ERRCODE;
    public String ERRMSG;

    @Override
    public String toString() {
        return "HomeworkCommitBean{" +
                "ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                '}';
    }
}
