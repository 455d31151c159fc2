/*
 * Carries a single search-time string, set once in the constructor and read back through
 * getSearchTime.
 */
package com.sollavel.parents.activity.myhomework.bean;

/**
 * 家庭作业按日期筛选的事件（EventBus），searchTime 为 yyyy-MM-dd，null 为全部
 */
public class EnentMsgHW {

    private String searchTime;

    public EnentMsgHW(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getSearchTime() {
        return searchTime;
    }
}
