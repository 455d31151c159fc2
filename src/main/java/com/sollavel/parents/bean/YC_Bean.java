/*
 * Holds an error code, a message and a LIST of item entries with count, name, id and icon strings
 * plus three int counters.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class YC_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String COUNT;
        public String ITEM_NAME;
        public String ITEM_ID;
        public String ITEM_ICON;
        public int FLOWR_COUNT;
        public int SCORE_COUNT;
        public int CAL_THRESHOLD;

        @Override
        public String toString() {
            // toString prints only COUNT, ITEM_NAME and ITEM_ID; the icon and the three int fields
            // are left out, and COUNT is printed unquoted even though it is a string.
            return "LISTBean{" +
                    "COUNT=" + COUNT +
                    ", ITEM_NAME='" + ITEM_NAME + '\'' +
                    ", ITEM_ID='" + ITEM_ID + '\'' +
                    '}';
        }
    }
}
