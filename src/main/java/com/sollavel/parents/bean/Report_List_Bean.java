/*
 * Holds an error code, a message and a list of records with five public string fields each. Here
 * the list field is named in lower case, unlike the upper-case LIST fields of the sibling beans.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class Report_List_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<ListBean> list;

    public static class ListBean {

        public String PHYSICALID;
        public String PHYSICALTIME;
        public String SI_ID;
        public String SI_NAME;
        public String AGE;

        @Override
        public String toString() {
            // toString prints four of the five fields and leaves AGE out of the output.
            return "ListBean{" +
                    "PHYSICALID='" + PHYSICALID + '\'' +
                    ", PHYSICALTIME='" + PHYSICALTIME + '\'' +
                    ", SI_ID='" + SI_ID + '\'' +
                    ", SI_NAME='" + SI_NAME + '\'' +
                    '}';
        }
    }
}
