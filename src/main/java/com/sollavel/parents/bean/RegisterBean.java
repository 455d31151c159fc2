/*
 * Holds an int error code, a message, a boolean flag and two strings named IDENTIFIER and
 * RANDCODE; toString prints all five and quotes only the strings. ERRCODE reads 0 and the flag
 * reads false when they are never set.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class RegisterBean extends BaseBean {

    public String ERRMSG;
    public int ERRCODE;
    public boolean easemob;
    public String IDENTIFIER;
    public String RANDCODE;

    @Override
    public String toString() {
        return "RegisterBean{" +
                "ERRMSG='" + ERRMSG + '\'' +
                ", ERRCODE=" + ERRCODE +
                ", easemob=" + easemob +
                ", IDENTIFIER='" + IDENTIFIER + '\'' +
                ", RANDCODE='" + RANDCODE + '\'' +
                '}';
    }
}
