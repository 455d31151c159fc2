/*
 * One page of EyeListBean entries plus an isLastPage flag, both read-only. The class is
 * Serializable.
 */
package com.sollavel.parents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 护眼课堂记录的一页
 * {"isLastPage":false,"list":[EyeListBean...]}
 */
public class EyeDataBean implements Serializable {

    private boolean isLastPage;
    private List<EyeListBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<EyeListBean> getList() {
        return list;
    }
}
