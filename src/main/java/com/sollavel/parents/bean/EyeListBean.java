/*
 * Serializable record of one vision session. It holds start and end times, a date, a picture clip
 * URL, a protect id and, for each eye, before, after and recover readings, all as strings behind
 * plain accessors.
 */
package com.sollavel.parents.bean;

import java.io.Serializable;

public class EyeListBean implements Serializable {

    private String pictureClipsUrl;
    private String date;
    /**
     * Each eye has three readings stored as text. Any comparison or arithmetic on them needs
     * parsing first, with null and empty values handled by the caller.
     */
    private String rightVision_after;
    private String rightVision_before;
    private String rightVision_recover;
    private String endTime;
    private String startTime;
    private String leftVision_recover;
    private String leftVision_before;
    private String leftVision_after;
    private String protectId;

    /**
     * Accessors are ordered by name rather than by field order, so the left-eye pairs come before
     * the picture URL and protect id.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored text unchanged; no parsing, trimming or range check happens here.
     */
    public String getLeftVision_after() {
        return leftVision_after;
    }

    public void setLeftVision_after(String leftVision_after) {
        this.leftVision_after = leftVision_after;
    }

    public String getLeftVision_before() {
        return leftVision_before;
    }

    public void setLeftVision_before(String leftVision_before) {
        this.leftVision_before = leftVision_before;
    }

    public String getLeftVision_recover() {
        return leftVision_recover;
    }

    public void setLeftVision_recover(String leftVision_recover) {
        this.leftVision_recover = leftVision_recover;
    }

    public String getPictureClipsUrl() {
        return pictureClipsUrl;
    }

    public void setPictureClipsUrl(String pictureClipsUrl) {
        this.pictureClipsUrl = pictureClipsUrl;
    }

    /**
     * protectId is passed through as received; nothing in this class checks or derives it.
     */
    public String getProtectId() {
        return protectId;
    }

    public void setProtectId(String protectId) {
        this.protectId = protectId;
    }

    public String getRightVision_after() {
        return rightVision_after;
    }

    public void setRightVision_after(String rightVision_after) {
        this.rightVision_after = rightVision_after;
    }

    public String getRightVision_before() {
        return rightVision_before;
    }

    public void setRightVision_before(String rightVision_before) {
        this.rightVision_before = rightVision_before;
    }

    public String getRightVision_recover() {
        return rightVision_recover;
    }

    public void setRightVision_recover(String rightVision_recover) {
        this.rightVision_recover = rightVision_recover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
