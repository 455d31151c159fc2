/*
 * One page of SmartClassListData entries, together with a flag telling whether this page is the
 * last.
 */
package com.sollavel.parents.activity.smartclass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能列表：一页数据（按日期分组）
 */
public class SmartClassDataBean implements Serializable {

    private boolean lastPage;
    private List<SmartClassListData> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<SmartClassListData> getList() {
        return list;
    }
}
