/*
 * Holds an error code, a message and a TREE list of entries, each pairing an int order with a
 * picture path.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class TreeBean extends BaseBean {

    public String ERRCODE;
    public String ERRMSG;
    public List<TREEBean> TREE;

    public static class TREEBean {

        public int PIC_ORDER;
        public String PIC_PATH;
    }
}
