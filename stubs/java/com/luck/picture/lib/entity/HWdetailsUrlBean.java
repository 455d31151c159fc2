package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for the app's own addition to its PictureSelector fork (in no served build): one picture
 * or video of a homework, {"type": "img" | "video", "url": ...}.
 */
public class HWdetailsUrlBean implements Serializable {

    private String type;
    private String url;

    public HWdetailsUrlBean(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
