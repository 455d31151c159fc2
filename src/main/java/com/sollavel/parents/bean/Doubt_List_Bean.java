/*
 * Holds a doubt-list reply: an ERRCODE, an ERRMSG and a list of groups. Each group carries
 * SUBJECT, CR_NAME and CR_ID, plus its own nested list of entry records.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class Doubt_List_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    /**
     * Reading every entry needs two loops, one over these groups and one over each group's inner
     * LIST.
     */
    public List<LISTBeanX> LIST;

    public static class LISTBeanX {
        public String SUBJECT;
        public String CR_NAME;
        public String CR_ID;
        public List<LISTBean> LIST;

        @Override
        public String toString() {
            // Appending LIST here calls each inner entry's toString, so one call renders the whole
            // group with its entries.
            return "LISTBeanX{" +
                    "SUBJECT='" + SUBJECT + '\'' +
                    ", CR_NAME='" + CR_NAME + '\'' +
                    ", CR_ID='" + CR_ID + '\'' +
                    ", LIST=" + LIST +
                    '}';
        }

        public static class LISTBean {

            public String SUBJECT;
            /**
             * DOUBT_STATUS and SUBJECT_TYPE are ints, so an absent value reads as 0 rather than
             * null.
             */
            public int DOUBT_STATUS;
            public String DOUBT_ID;
            public String CR_NAME;           //知识点名称
            public String DOUBT_CONTENT;  //答疑内容
            public String DOUBT_TIME;
            public String CR_ID;            //题目ID
            public String NUMBER;           //答疑次数
            public String doubt;            //答疑内容
            public String SUBJECT_CR_NAME;
            public int SUBJECT_TYPE;

            @Override
            public String toString() {
                // Prints SUBJECT through NUMBER only; doubt, SUBJECT_CR_NAME and SUBJECT_TYPE do
                // not appear in this string.
                return "LISTBean{" +
                        "SUBJECT='" + SUBJECT + '\'' +
                        ", DOUBT_STATUS=" + DOUBT_STATUS +
                        ", DOUBT_ID='" + DOUBT_ID + '\'' +
                        ", CR_NAME='" + CR_NAME + '\'' +
                        ", DOUBT_CONTENT='" + DOUBT_CONTENT + '\'' +
                        ", DOUBT_TIME='" + DOUBT_TIME + '\'' +
                        ", CR_ID='" + CR_ID + '\'' +
                        ", NUMBER='" + NUMBER + '\'' +
                        '}';
            }
        }
    }

}
