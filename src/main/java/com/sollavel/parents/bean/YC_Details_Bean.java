/*
 * Holds an error code, a message, an int TOTAL and a LIST of detailed records. The records share
 * most field names with SY_Bean's records, but they add ITEM_TWO, ITEM_THREE and ROW_ID, drop
 * ITEM_THREE_ICON, TAG and NUMBER, and type STAR_TYPE differently.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class YC_Details_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    /**
     * TOTAL is set on its own and is not derived from LIST's size here; it reads 0 when absent.
     */
    public int TOTAL;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String SI_NAME;
        public String STAR_NAME;
        public String ITEM_TWO_ICON;
        public String ITEM_TWO;
        public String SCORE_COUNT;
        public String SCORE_TIME;
        public String TEA_NAME;
        public String STAR_ICON;
        public String JC_TIME;
        public String ITEM_THREE_NAME;
        public int ROW_ID;
        public String ITEM_TWO_NAME;
        /**
         * STAR_TYPE is an int here, whereas SY_Bean declares it as a string, so the two record
         * types cannot share code that reads this field.
         */
        public int STAR_TYPE;
        public String ITEM_THREE;
        public String JC_DATE;
        public String ITEM_ONE;
        public String STUDENT_ID;

        @Override
        public String toString() {
            // toString prints all seventeen fields in declaration order; SCORE_COUNT, ROW_ID and
            // STAR_TYPE appear without quotes, though only ROW_ID and STAR_TYPE are ints.
            return "LISTBean{" +
                    "SI_NAME='" + SI_NAME + '\'' +
                    ", STAR_NAME='" + STAR_NAME + '\'' +
                    ", ITEM_TWO_ICON='" + ITEM_TWO_ICON + '\'' +
                    ", ITEM_TWO='" + ITEM_TWO + '\'' +
                    ", SCORE_COUNT=" + SCORE_COUNT +
                    ", SCORE_TIME='" + SCORE_TIME + '\'' +
                    ", TEA_NAME='" + TEA_NAME + '\'' +
                    ", STAR_ICON='" + STAR_ICON + '\'' +
                    ", JC_TIME='" + JC_TIME + '\'' +
                    ", ITEM_THREE_NAME='" + ITEM_THREE_NAME + '\'' +
                    ", ROW_ID=" + ROW_ID +
                    ", ITEM_TWO_NAME='" + ITEM_TWO_NAME + '\'' +
                    ", STAR_TYPE=" + STAR_TYPE +
                    ", ITEM_THREE='" + ITEM_THREE + '\'' +
                    ", JC_DATE='" + JC_DATE + '\'' +
                    ", ITEM_ONE='" + ITEM_ONE + '\'' +
                    ", STUDENT_ID='" + STUDENT_ID + '\'' +
                    '}';
        }
    }
}
