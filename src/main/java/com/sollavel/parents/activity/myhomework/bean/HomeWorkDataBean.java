/*
 * One page of homework entries, plus a flag telling whether this page is the last one.
 */
package com.sollavel.parents.activity.myhomework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 家庭作业列表（分页）
 */
public class HomeWorkDataBean implements Serializable {

    private boolean lastPage;
    private List<HomeWordListData> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<HomeWordListData> getList() {
        return list;
    }
}
