/*
 * Holds an error code, a message and a LIST of entries, each carrying three public string fields.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class RedFlowerExample_Count_Bean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<LISTBean> LIST;

    public static class LISTBean {

        public String CZ;
        public String SY;
        public String YC;
    }
}
