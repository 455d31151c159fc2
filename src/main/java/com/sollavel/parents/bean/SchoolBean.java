/*
 * Holds an error code, a message and a LIST of school records with id, name, code, address,
 * creator and time strings, plus int region and status fields.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class SchoolBean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<LISTBean> LIST;

    public static class LISTBean {

        /**
         * REGION_ID and SCH_STATUS are ints and read 0 when they are never set, while SCHOOL_ID
         * and the other strings read null.
         */
        public int REGION_ID;
        public String SCH_CRE_TIME;
        public int SCH_STATUS;
        public String SCHOOL_ID;
        public String SCH_ADDRESS;
        public String SCH_NAME;
        public String SCH_CODE;
        public String SCH_CREATER;
        public String SCH_STA_TIME;

        @Override
        public String toString() {
            // toString prints all nine fields, quoting the strings and leaving REGION_ID and
            // SCH_STATUS unquoted as numbers.
            return "LISTBean{" +
                    "REGION_ID=" + REGION_ID +
                    ", SCH_CRE_TIME='" + SCH_CRE_TIME + '\'' +
                    ", SCH_STATUS=" + SCH_STATUS +
                    ", SCHOOL_ID='" + SCHOOL_ID + '\'' +
                    ", SCH_ADDRESS='" + SCH_ADDRESS + '\'' +
                    ", SCH_NAME='" + SCH_NAME + '\'' +
                    ", SCH_CODE='" + SCH_CODE + '\'' +
                    ", SCH_CREATER='" + SCH_CREATER + '\'' +
                    ", SCH_STA_TIME='" + SCH_STA_TIME + '\'' +
                    '}';
        }
    }
}
