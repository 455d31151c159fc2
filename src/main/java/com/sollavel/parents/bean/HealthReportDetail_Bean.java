package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

/**
 * 笑瑜伽健康评测之健康记录详情 的javabean
 */
public class HealthReportDetail_Bean extends BaseBean {


    /**
     * ERRCODE : 000
     * OBJ : {"SI_NAME":"张小明","SI_ID":"1","HEIGHT":"","WEIGHT":"","FAT":"1.0","CORPOREITY":"1.0","METABOLISM":"1.0","SYSTOLIC":"120.0","DIASTOLE":"80.0","PULSERATE":"70.0","AVERAGE":"85.0","LEFTVISION":"1.0","RIGHTVISION":"1.5","TEMPERATURE":"37.0","HEARTRATE":"70.0","PHYSICALTIME":"2016-03-10 05:06:20","WEIGHTSTATE":"异常","FATSTATE":"异常","CORPOREITYSTATE":"异常","METABOLISMSTATE":"异常","SYSTOLICSTATE":"正常","DIASTOLESTATE":"正常","PULSERATESTATE":"正常","AVERAGESTATE":"正常","LEFTVISIONSTATE":"正常","RIGHTVISIONSTATE":"正常","TEMPERATURESTATE":"正常","HEARTRATESTATE":"正常","YYBLSTATE":"正常","ACHROMATOPSIAOK":"全","ACHROMATOPSIAFAILED":"无","PHOTOPATH":"no data","DEVICETYPE":"0"}
     * ERRMSG : 成功
     */

    public String ERRCODE;
    /**
     * OBJ stays null until set, so check it before reading any measurement.
     */
    public OBJBean OBJ;
    public String ERRMSG;

    /**
     * Every measurement is a String. Sample values are either numeric text like "120.0" or empty
     * (HEIGHT, WEIGHT). Parse only after an emptiness check.
     */
    public static class OBJBean {
        /**
         * SI_NAME : 张小明
         * SI_ID : 1
         * HEIGHT :
         * WEIGHT :
         * FAT : 1.0
         * CORPOREITY : 1.0
         * METABOLISM : 1.0
         * SYSTOLIC : 120.0
         * DIASTOLE : 80.0
         * PULSERATE : 70.0
         * AVERAGE : 85.0
         * LEFTVISION : 1.0
         * RIGHTVISION : 1.5
         * TEMPERATURE : 37.0
         * HEARTRATE : 70.0
         * PHYSICALTIME : 2016-03-10 05:06:20
         * WEIGHTSTATE : 异常
         * FATSTATE : 异常
         * CORPOREITYSTATE : 异常
         * METABOLISMSTATE : 异常
         * SYSTOLICSTATE : 正常
         * DIASTOLESTATE : 正常
         * PULSERATESTATE : 正常
         * AVERAGESTATE : 正常
         * LEFTVISIONSTATE : 正常
         * RIGHTVISIONSTATE : 正常
         * TEMPERATURESTATE : 正常
         * HEARTRATESTATE : 正常
         * YYBLSTATE : 正常
         * ACHROMATOPSIAOK : 全
         * ACHROMATOPSIAFAILED : 无
         * PHOTOPATH : no data
         * DEVICETYPE : 0
         */

        public String SI_NAME;
        public String SI_ID;
        public String HEIGHT;
        public String WEIGHT;
        public String FAT;
        public String CORPOREITY;
        public String METABOLISM;
        public String SYSTOLIC;
        public String DIASTOLE;
        public String PULSERATE;
        public String AVERAGE;
        public String LEFTVISION;
        public String RIGHTVISION;
        public String TEMPERATURE;
        public String HEARTRATE;
        public String PHYSICALTIME;
        /**
         * Each STATE field is a text label paired with its measurement. The sample uses "正常" and
         * "异常", not booleans.
         */
        public String FATSTATE;
        public String CORPOREITYSTATE;
        public String SYSTOLICSTATE;
        public String DIASTOLESTATE;
        public String LEFTVISIONSTATE;
        public String RIGHTVISIONSTATE;
        public String TEMPERATURESTATE;
        public String HEARTRATESTATE;
        public String YYBLSTATE;
        public String ACHROMATOPSIAOK;
        public String ACHROMATOPSIAFAILED;
        /**
         * In the sample this holds the literal "no data" instead of a path, so test for that
         * before loading it.
         */
        public String PHOTOPATH;
        public String DEVICETYPE;
    }
}
