/*
 * Gson target for a health report reply. It holds an error code and message, one record in first
 * and a list of records, with each field filled from the JSON key of the same name.
 */
package com.sollavel.parents.base;

import java.util.List;

public class HealthReport_Chart_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public FirstBean first;
    public List<ListBean> list;

    public static class FirstBean {
        public String CORPOREITYSTATE;
        public double LEFTVISION;
        public String TEMPERATURESTATE;
        public double RIGHTVISION;
        public double HEIGHT;
        public double TEMPERATURE;
        public String CARD;
        public double WEIGHT;
        public String RIGHTVISIONSTATE;
        public String YYBLSTATE;
        public String LEFTVISIONSTATE;
        public String PHYSICALID;
    }

    public static class ListBean {
        public String CARD;
        public double LEFTVISION;
        public double HEIGHT;
        public double WEIGHT;
        /**
         * Read as a float here, while FirstBean holds TEMPERATURE as a double.
         */
        public float TEMPERATURE;
        public String PHYSICALID;
        public double RIGHTVISION;
    }
}
