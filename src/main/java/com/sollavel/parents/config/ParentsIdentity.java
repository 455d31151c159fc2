/*
 * Holds a public image resource ID and a name, both assigned in the constructor, in a nested
 * holder with no getters.
 */
package com.sollavel.parents.config;

/**
 * 家长身份的首页图标（健康与安全）：图标资源与名称，供 HomeIconItemAdapter 使用
 */
public class ParentsIdentity {

    public static class HOME_ICON_BEAN {
        public int img_res;
        public String name;

        public HOME_ICON_BEAN(int img_res, String name) {
            this.img_res = img_res;
            this.name = name;
        }
    }
}
