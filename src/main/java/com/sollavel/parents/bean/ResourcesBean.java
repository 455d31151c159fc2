/*
 * One page of ResourcesData videos with its paging figures (page number, page size and total), all
 * read-only through getters.
 */
package com.sollavel.parents.bean;

import java.util.List;

/**
 * 学习资源：一页视频
 */
public class ResourcesBean {

    private int pageNum;
    private int pageSize;
    private int total;
    private List<ResourcesData> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<ResourcesData> getList() {
        return list;
    }
}
