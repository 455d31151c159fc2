/*
 * One recorded lesson as four strings (name, lession_period, video_time and video_url), each
 * exposed only through a getter.
 */
package com.sollavel.parents.bean;

/**
 * 授课历史：一节课的录像
 */
public class HistoryBean {

    private String name;
    private String lession_period;
    private String video_time;
    private String video_url;

    public String getName() {
        return name;
    }

    public String getLession_period() {
        return lession_period;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_url() {
        return video_url;
    }
}
