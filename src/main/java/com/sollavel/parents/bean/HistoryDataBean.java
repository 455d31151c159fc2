/*
 * One page of HistoryBean recordings with its paging figures (page number, page size and total
 * count), all read-only through getters.
 */
package com.sollavel.parents.bean;

import java.util.List;

/**
 * 授课历史：一页录像
 */
public class HistoryDataBean {

    private int pageNum;
    private int pageSize;
    private int total;
    private List<HistoryBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<HistoryBean> getList() {
        return list;
    }
}
