/*
 * Exam-list reply holding ERRCODE, ERRMSG, a TOTAL count and LIST entries with exam name, time,
 * id, TC_CLASS and teacher name.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class MlowBean extends BaseBean {
    /**
     * ERRCODE : 000
     * ERRMSG : search sucess
     * TOTAL : 2
     * LIST : [{"EXAM_NAME":"作文","EXAM_TIME":"2016-02-01 00:00:00","ID":"3","TC_CLASS":"1","TEA_NAME":""},{"EXAM_NAME":"测试1","EXAM_TIME":"2016-01-01 00:00:00","ID":"2","TC_CLASS":"1","TEA_NAME":""}]
     */

    public String ERRCODE;
    public String ERRMSG;
    /**
     * In the sample, TOTAL is 2 and LIST has two entries, but nothing here enforces that match; an
     * absent TOTAL reads as 0.
     */
    public int TOTAL;
    public List<LISTBean> LIST;

    public static class LISTBean {
        /**
         * EXAM_NAME : 作文
         * EXAM_TIME : 2016-02-01 00:00:00
         * ID : 3
         * TC_CLASS : 1
         * TEA_NAME :
         */

        public String EXAM_NAME;
        /**
         * EXAM_TIME is text in yyyy-MM-dd HH:mm:ss form, as in the sample, so parse it before
         * comparing or sorting.
         */
        public String EXAM_TIME;
        public String ID;
        public String TC_CLASS;
        public String TEA_NAME;

        @Override
        public String toString() {
            return "LISTBean{" +
                    "EXAM_NAME='" + EXAM_NAME + '\'' +
                    ", EXAM_TIME='" + EXAM_TIME + '\'' +
                    ", ID='" + ID + '\'' +
                    ", TC_CLASS='" + TC_CLASS + '\'' +
                    ", TEA_NAME='" + TEA_NAME + '\'' +
                    '}';
        }
    }
}
