/*
 * Login reply holding ERRCODE, ERRMSG, KEY, an int HASBIND flag and a nested PARENTBean with the
 * parent's account fields. Both classes override toString, and the password is masked in the
 * output.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class LoginBean extends BaseBean {

    /**
     * PARENT : {"PI_ACTIVE_TIME":"2014-12-16 12:56:36","PI_STATUS":1,"PI_ID":"1","PI_CREATE_TIME":"","PI_NICKNAME":"父母","PI_TYPE":0,"PI_ROLE":"01"}
     * ERRMSG : 登陆成功!
     * KEY : 父母
     * ERRCODE : 000
     * HASBIND : 1
     */
    public PARENTBean PARENT;
    public String ERRMSG;
    public String KEY;
    public String ERRCODE;
    /**
     * HASBIND is an int; the sample shows 1, and an absent value reads as 0.
     */
    public int HASBIND;

    public static class PARENTBean {
        /**
         * PI_ACTIVE_TIME : 2014-12-16 12:56:36
         * PI_STATUS : 1
         * PI_ID : 1
         * PI_CREATE_TIME :
         * PI_NICKNAME : 父母
         * PI_TYPE : 0
         * PI_ROLE : 01
         */
        public String PI_ACTIVE_TIME;
        /**
         * PI_STATUS and PI_TYPE are declared as Strings, though the sample carries them as the
         * numbers 1 and 0, so compare them as text.
         */
        public String PI_STATUS;
        public String PI_ID;
        public String PI_CREATE_TIME;
        public String PI_NICKNAME;
        public String PI_TYPE;
        public String PI_PASSWORD;
        public String PI_ROLE;
        public String PI_PHONE;
        public String EASEMOB_PASSWORD;

        @Override
        public String toString() {
            // PI_PASSWORD appears only as ****** or null, so its value never reaches this string;
            // the field after PI_PHONE is not printed at all.
            return "PARENTBean{" +
                    "PI_ACTIVE_TIME='" + PI_ACTIVE_TIME + '\'' +
                    ", PI_STATUS=" + PI_STATUS +
                    ", PI_ID='" + PI_ID + '\'' +
                    ", PI_CREATE_TIME='" + PI_CREATE_TIME + '\'' +
                    ", PI_NICKNAME='" + PI_NICKNAME + '\'' +
                    ", PI_TYPE=" + PI_TYPE +
                    ", PI_PASSWORD='" + (PI_PASSWORD == null ? null : "******") + '\'' +
                    ", PI_ROLE='" + PI_ROLE + '\'' +
                    ", PI_PHONE='" + PI_PHONE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // PARENT is rendered through PARENTBean.toString, so the password masking carries over
        // here; ERRCODE is printed without quotes.
        return "LoginBean{" +
                "PARENT=" + PARENT +
                ", ERRMSG='" + ERRMSG + '\'' +
                ", KEY='" + KEY + '\'' +
                ", ERRCODE=" + ERRCODE +
                ", HASBIND=" + HASBIND +
                '}';
    }
}
