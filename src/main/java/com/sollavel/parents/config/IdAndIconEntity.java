/*
 * Pairs a drawable resource ID with a display name in a small public holder with no getters.
 */
package com.sollavel.parents.config;

/**
 * 首页图标（学习）：图标资源与名称，供 HomeItemAdapter 使用
 */
public class IdAndIconEntity {

    public static class HOME_ICON_BEAN {
        public int img_res;
        public String name;

        public HOME_ICON_BEAN(int img_res, String name) {
            this.img_res = img_res;
            this.name = name;
        }
    }
}
