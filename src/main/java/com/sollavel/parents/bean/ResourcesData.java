/*
 * Describes one video resource: title, location, material and chapter names, creation date and
 * time, duration, screenshot, view count, open state, and the units it belongs to. Every field
 * except the unit list is a string. Only res_open_state has a setter, so it is the only field that
 * can change through a method after the object is filled.
 */
package com.sollavel.parents.bean;

import java.util.List;

/**
 * 学习资源：一个视频
 */
public class ResourcesData {

    /**
     * This field is public as well as exposed through getRes_title, so code outside the class can
     * read or write it directly.
     */
    public String res_title;
    private String res_location;
    private String material_name;
    private String chap_name;
    private String create_date;
    private String create_time;
    private String video_time;
    private String video_screenshot;
    private String looktimes;
    private String res_open_state;
    private List<UnitListBean> unit_list;

    public String getRes_title() {
        return res_title;
    }

    public String getRes_location() {
        return res_location;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getChap_name() {
        return chap_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_screenshot() {
        return video_screenshot;
    }

    public String getLooktimes() {
        return looktimes;
    }

    public String getRes_open_state() {
        return res_open_state;
    }

    /**
     * This is the class's only setter, so the open state can be updated in place while every other
     * private field keeps its value.
     */
    public void setRes_open_state(String res_open_state) {
        this.res_open_state = res_open_state;
    }

    public List<UnitListBean> getUnit_list() {
        return unit_list;
    }
}
