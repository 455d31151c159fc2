/*
 * Holds the bound-students reply: ERRCODE, ERRMSG and a list of LISTBean records, one per student.
 * Each record carries identity, school, class, device and relation fields, a set of counters kept
 * as strings, grade data and two selection flags. LISTBean exposes getters and setters beside its
 * public fields, and both reach the same storage, so a write through either is seen by the other.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定学生信息的bean
 */
public class MainBindInfoBean extends  BaseBean implements Serializable{


    /**
     * SI_SY_COUNT : 14
     * SI_NAME :
     * SI_ID : 9
     * SI_HEAD_IMG :
     * SCHOOL_ID : 1610
     * SI_SCHOOL_CODE : 406
     * SI_YC_COUNT : 4
     * SI_ANSWER_COUNT : 10
     * SI_SEX : 0
     * SI_CLASS_CODE : 1
     * SI_CZ_COUNT : 1
     * SI_MIN_NO : 34      学生的序号
     * SI_NO : 1
     * SI_FLOWER_COUNT :
     * SCH_NAME :
     * SI_CLASS_NAME : 一年级1班
     * SI_DOUBT_COUNT : 10
     * SI_BIND_STATUS : 1
     * SI_DEVICE : 101
     * PB_RELATION : 父亲
     * SI_PHONE :
     * SI_CI_ID : 8910
     */

    public String ERRMSG;
    public String ERRCODE;
    /**
     * Each element stands for one student; EventBusMainBindBean reuses this element type for its
     * own LIST.
     */
    public List<LISTBean> LIST;

    /**
     * Serializable on its own, so one student record can be serialized without the outer reply;
     * the concrete list in GRADE_LIST must also be Serializable for that to work.
     */
    public static class LISTBean implements Serializable{

        /**
         * Counters such as SI_SY_COUNT, SI_YC_COUNT and SI_ANSWER_COUNT are strings, and the
         * sample leaves some fields empty, so parse with a fallback before doing arithmetic.
         */
        public String SI_SY_COUNT;
        public String SI_NAME;
        public String SI_ID;
        public String SI_HEAD_IMG; //存储头像的url
        public String SCHOOL_ID;//学校编号
        public String SI_SCHOOL_CODE;
        public String SI_YC_COUNT;//异常次数
        public String SI_ANSWER_COUNT;
        /**
         * The total counters sit beside their per-period counterparts (SI_DOUBT_COUNT,
         * SI_FLOWER_COUNT, SI_ANSWER_COUNT, SI_SHG_TODAY_COUNT). Each value is stored
         * independently, and nothing here keeps a pair consistent.
         */
        public String SI_DOUBT_TOTAL_COUNT;
        public String SI_FLOWER_TOTAL_COUNT;
        public String SI_ANSWER_TOTAL_COUNT;
        public String SI_SHG_TOTAL_COUNT;
        public String SI_SHG_TODAY_COUNT;

        public String SI_FLOWER_COUNT; // 学生获得的小红花的个数

        public String SI_SEX;
        public String SI_CLASS_CODE;
        public String SI_CZ_COUNT;
        public String SI_MIN_NO;
        public String SI_NO;
        public String SCH_NAME;
        public String SI_CLASS_NAME;
        public String SI_DOUBT_COUNT;
        public String SI_BIND_STATUS;
        public String SI_DEVICE;
        public String PB_RELATION;
        public String SI_PHONE;
        public String SI_CI_ID;

        /**
         * IS_UPPER_YEAR and GRADE are primitives, so an absent value reads as false or 0 rather
         * than null. A reader cannot tell a missing value from an explicit false or 0.
         */
        public boolean IS_UPPER_YEAR; //是否是升学
        public List<String> GRADE_LIST; //在线老师详情页用的，可以转为年级 CI_GRADE
        public int GRADE; //在线老师详情用的，年级

        /**
         * These two fields have no counterpart in the sample reply; they start at 0 and false and
         * change only when a caller sets them. checkVisible is an int, so it can hold any value,
         * not just on and off.
         */
        public int checkVisible = 0;
        public boolean checkable = false;

        /**
         * Each accessor returns or replaces its public field directly, with no parsing, defaulting
         * or checks; the total-counter pairs come first and the rest roughly follow field order.
         */
        public String getSI_FLOWER_TOTAL_COUNT() {
            return SI_FLOWER_TOTAL_COUNT;
        }

        public void setSI_FLOWER_TOTAL_COUNT(String SI_FLOWER_TOTAL_COUNT) {
            this.SI_FLOWER_TOTAL_COUNT = SI_FLOWER_TOTAL_COUNT;
        }

        public String getSI_ANSWER_TOTAL_COUNT() {
            return SI_ANSWER_TOTAL_COUNT;
        }

        public void setSI_ANSWER_TOTAL_COUNT(String SI_ANSWER_TOTAL_COUNT) {
            this.SI_ANSWER_TOTAL_COUNT = SI_ANSWER_TOTAL_COUNT;
        }

        public String getSI_DOUBT_TOTAL_COUNT() {
            return SI_DOUBT_TOTAL_COUNT;
        }

        public void setSI_DOUBT_TOTAL_COUNT(String SI_DOUBT_TOTAL_COUNT) {
            this.SI_DOUBT_TOTAL_COUNT = SI_DOUBT_TOTAL_COUNT;
        }

        /**
         * Returns the stored string as is; null or "" passes straight through to the caller.
         */
        public String getSI_FLOWER_COUNT() {
            return SI_FLOWER_COUNT;
        }

        public void setSI_FLOWER_COUNT(String SI_FLOWER_COUNT) {
            this.SI_FLOWER_COUNT = SI_FLOWER_COUNT;
        }

        public String getSI_NAME() {
            return SI_NAME;
        }

        public void setSI_NAME(String SI_NAME) {
            this.SI_NAME = SI_NAME;
        }

        public String getSI_ID() {
            return SI_ID;
        }

        public void setSI_ID(String SI_ID) {
            this.SI_ID = SI_ID;
        }

        /**
         * The sample shows SI_HEAD_IMG empty, so callers must handle "" as well as null before
         * loading an image from it.
         */
        public String getSI_HEAD_IMG() {
            return SI_HEAD_IMG;
        }

        public void setSI_HEAD_IMG(String SI_HEAD_IMG) {
            this.SI_HEAD_IMG = SI_HEAD_IMG;
        }

        /**
         * SCHOOL_ID and SI_SCHOOL_CODE are separate values; in the sample they differ (1610 versus
         * 406), so one cannot stand in for the other.
         */
        public String getSCHOOL_ID() {
            return SCHOOL_ID;
        }

        public void setSCHOOL_ID(String SCHOOL_ID) {
            this.SCHOOL_ID = SCHOOL_ID;
        }

        public String getSI_SCHOOL_CODE() {
            return SI_SCHOOL_CODE;
        }

        public void setSI_SCHOOL_CODE(String SI_SCHOOL_CODE) {
            this.SI_SCHOOL_CODE = SI_SCHOOL_CODE;
        }

        public String getSI_YC_COUNT() {
            return SI_YC_COUNT;
        }

        public void setSI_YC_COUNT(String SI_YC_COUNT) {
            this.SI_YC_COUNT = SI_YC_COUNT;
        }

        public String getSI_ANSWER_COUNT() {
            return SI_ANSWER_COUNT;
        }

        public void setSI_ANSWER_COUNT(String SI_ANSWER_COUNT) {
            this.SI_ANSWER_COUNT = SI_ANSWER_COUNT;
        }

        public String getSI_SEX() {
            return SI_SEX;
        }

        public void setSI_SEX(String SI_SEX) {
            this.SI_SEX = SI_SEX;
        }

        /**
         * SI_CI_ID (8910 in the sample) is separate from SI_CLASS_CODE (1) and SI_CLASS_NAME; each
         * is stored and read on its own.
         */
        public String getSI_CI_ID() {
            return SI_CI_ID;
        }

        public void setSI_CI_ID(String SI_CI_ID) {
            this.SI_CI_ID = SI_CI_ID;
        }

        public String getSI_CLASS_CODE() {
            return SI_CLASS_CODE;
        }

        public void setSI_CLASS_CODE(String SI_CLASS_CODE) {
            this.SI_CLASS_CODE = SI_CLASS_CODE;
        }

        public String getSI_CZ_COUNT() {
            return SI_CZ_COUNT;
        }

        public void setSI_CZ_COUNT(String SI_CZ_COUNT) {
            this.SI_CZ_COUNT = SI_CZ_COUNT;
        }

        /**
         * SI_MIN_NO and SI_NO are both text; the sample gives 34 and 1, so they are not
         * interchangeable.
         */
        public String getSI_MIN_NO() {
            return SI_MIN_NO;
        }

        public void setSI_MIN_NO(String SI_MIN_NO) {
            this.SI_MIN_NO = SI_MIN_NO;
        }

        public String getSI_NO() {
            return SI_NO;
        }

        public void setSI_NO(String SI_NO) {
            this.SI_NO = SI_NO;
        }

        public String getSI_SY_COUNT() {
            return SI_SY_COUNT;
        }

        public void setSI_SY_COUNT(String SI_SY_COUNT) {
            this.SI_SY_COUNT = SI_SY_COUNT;
        }

        public String getSCH_NAME() {
            return SCH_NAME;
        }

        public void setSCH_NAME(String SCH_NAME) {
            this.SCH_NAME = SCH_NAME;
        }

        public String getSI_CLASS_NAME() {
            return SI_CLASS_NAME;
        }

        public void setSI_CLASS_NAME(String SI_CLASS_NAME) {
            this.SI_CLASS_NAME = SI_CLASS_NAME;
        }

        public String getSI_DOUBT_COUNT() {
            return SI_DOUBT_COUNT;
        }

        public void setSI_DOUBT_COUNT(String SI_DOUBT_COUNT) {
            this.SI_DOUBT_COUNT = SI_DOUBT_COUNT;
        }

        /**
         * SI_BIND_STATUS is a string ("1" in the sample), so test it with equals("1") rather than
         * numeric comparison.
         */
        public String getSI_BIND_STATUS() {
            return SI_BIND_STATUS;
        }

        public void setSI_BIND_STATUS(String SI_BIND_STATUS) {
            this.SI_BIND_STATUS = SI_BIND_STATUS;
        }

        public String getSI_DEVICE() {
            return SI_DEVICE;
        }

        public void setSI_DEVICE(String SI_DEVICE) {
            this.SI_DEVICE = SI_DEVICE;
        }

        /**
         * PB_RELATION holds a relation label as text, taken directly from the reply.
         */
        public String getPB_RELATION() {
            return PB_RELATION;
        }

        public void setPB_RELATION(String PB_RELATION) {
            this.PB_RELATION = PB_RELATION;
        }

        public String getSI_PHONE() {
            return SI_PHONE;
        }

        public void setSI_PHONE(String SI_PHONE) {
            this.SI_PHONE = SI_PHONE;
        }

        /**
         * The boolean getter uses the is-prefix convention, which yields isIS_UPPER_YEAR with the
         * field name kept as it stands.
         */
        public boolean isIS_UPPER_YEAR() {
            return IS_UPPER_YEAR;
        }

        public void setIS_UPPER_YEAR(boolean IS_UPPER_YEAR) {
            this.IS_UPPER_YEAR = IS_UPPER_YEAR;
        }

        /**
         * Returns the list object itself, not a copy, so changes made through it show up in this
         * record.
         */
        public List<String> getGRADE_LIST() {
            return GRADE_LIST;
        }

        /**
         * Stores the caller's list reference, so later changes by the caller are visible here;
         * null is accepted and stored.
         */
        public void setGRADE_LIST(List<String> GRADE_LIST) {
            this.GRADE_LIST = GRADE_LIST;
        }

        public int getGRADE() {
            return GRADE;
        }

        public void setGRADE(int GRADE) {
            this.GRADE = GRADE;
        }

        /**
         * checkVisible and checkable change only through these setters or direct field access;
         * nothing in this class derives them from other fields.
         */
        public int getCheckVisible() {
            return checkVisible;
        }

        public void setCheckVisible(int checkVisible) {
            this.checkVisible = checkVisible;
        }

        public boolean isCheckable() {
            return checkable;
        }

        public void setCheckable(boolean checkable) {
            this.checkable = checkable;
        }

        /**
         * SI_SHG_TODAY_COUNT and SI_SHG_TOTAL_COUNT form the last accessor pair and are the only
         * counters not printed by toString.
         */
        public String getSI_SHG_TODAY_COUNT() {
            return SI_SHG_TODAY_COUNT;
        }

        public void setSI_SHG_TODAY_COUNT(String SI_SHG_TODAY_COUNT) {
            this.SI_SHG_TODAY_COUNT = SI_SHG_TODAY_COUNT;
        }

        public String getSI_SHG_TOTAL_COUNT() {
            return SI_SHG_TOTAL_COUNT;
        }

        public void setSI_SHG_TOTAL_COUNT(String SI_SHG_TOTAL_COUNT) {
            this.SI_SHG_TOTAL_COUNT = SI_SHG_TOTAL_COUNT;
        }

        @Override
        public String toString() {
            // Covers the counters and identity fields but not SI_SHG_*, PB_RELATION,
            // IS_UPPER_YEAR, GRADE_LIST, GRADE or the two flags; some values are quoted and others
            // are not.
            return "LISTBean{" +
                    "SI_FLOWER_TOTAL_COUNT=" + SI_FLOWER_TOTAL_COUNT +
                    "SI_ANSWER_TOTAL_COUNT=" + SI_ANSWER_TOTAL_COUNT +
                    "SI_DOUBT_TOTAL_COUNT=" + SI_DOUBT_TOTAL_COUNT +
                    "SI_FLOWER_COUNT=" + SI_FLOWER_COUNT +
                    ", SI_NAME='" + SI_NAME + '\'' +
                    ", SI_ID='" + SI_ID + '\'' +
                    ", SI_HEAD_IMG='" + SI_HEAD_IMG + '\'' +
                    ", SCHOOL_ID='" + SCHOOL_ID + '\'' +
                    ", SI_SCHOOL_CODE='" + SI_SCHOOL_CODE + '\'' +
                    ", SI_YC_COUNT=" + SI_YC_COUNT +
                    ", SI_ANSWER_COUNT=" + SI_ANSWER_COUNT +
                    ", SI_SEX=" + SI_SEX +
                    ", SI_CLASS_CODE='" + SI_CLASS_CODE + '\'' +
                    ", SI_CZ_COUNT=" + SI_CZ_COUNT +
                    ", SI_MIN_NO=" + SI_MIN_NO +
                    ", SI_NO='" + SI_NO + '\'' +
                    ", SI_SY_COUNT=" + SI_SY_COUNT +
                    ", SCH_NAME='" + SCH_NAME + '\'' +
                    ", SI_CLASS_NAME='" + SI_CLASS_NAME + '\'' +
                    ", SI_DOUBT_COUNT=" + SI_DOUBT_COUNT +
                    ", SI_BIND_STATUS=" + SI_BIND_STATUS +
                    ", SI_DEVICE='" + SI_DEVICE + '\'' +
                    ", SI_PHONE='" + SI_PHONE + '\'' +
                    ", SI_CI_ID='" + SI_CI_ID + '\'' +
                    '}';
        }

    }

}
