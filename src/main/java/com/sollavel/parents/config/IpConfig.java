package com.sollavel.parents.config;

/**
 * 在线课堂的接口地址（与其他新页面同一服务器的 /p/... 接口）
 */
public class IpConfig {

    private static final String HOST = "https://www.school-portal.example";

    /** 当前直播 {stuId} */
    public static final String LIVING = HOST + "/p/onlinelivecontroller/living";
    /** 在线人数 {stuId} */
    public static final String ONLINE_NUMBER = HOST + "/p/onlinelivecontroller/onlinenumber";
    /** 加入学习 {stuId} */
    public static final String REFRESH_ONLINE_INFO_ADD = HOST + "/p/onlinelivecontroller/addperson";
    /** 退出学习 {stuId} */
    public static final String REFRESH_ONLINE_INFO_DELETE = HOST + "/p/onlinelivecontroller/deleteperson";
    /** 授课历史 {stuId, start, page, limit} */
    public static final String HISTORY_CLASS = HOST + "/p/historyclasscontroller/list";
}
