/*
 * Fixed hotspot geometry plus one mutable flag: isInside tests a pen point against the rectangle
 * on a named page, and isShowing is the only field that can change after construction.
 */
package com.sollavel.parents.activity.digitalpen;

/**
 * 点读页上的一块热区：页码 pageNum 上以 (x, y) 为左上角、宽 w 高 h 的矩形（笔的坐标单位）；
 * 点到时按 type 弹出图片(1) / 网页(2) / 视频(3)
 */
public class PlainRect {

    private final int x;
    private final int y;
    private final int w;
    private final int h;
    private final String pageNum;
    private final String codeFlag;
    private final int type;
    private final String url;
    private boolean isShowing;

    public PlainRect(int x, int y, int w, int h, String pageNum, String codeFlag, int type, String url) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.pageNum = pageNum;
        this.codeFlag = codeFlag;
        this.type = type;
        this.url = url;
    }

    public boolean isInside(int xx, int yy, String page) {
        // Edges are inclusive: with x 10 and w 20, xx from 10 to 30 matches, so the hit area is w
        // + 1 units wide; the page must equal pageNum exactly.
        return pageNum.equals(page) && xx >= x && xx <= x + w && yy >= y && yy <= y + h;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setIsShowing(boolean showing) {
        isShowing = showing;
    }

    public int getType() {
        return type;
    }

    public String getCodeFlag() {
        return codeFlag;
    }

    public String getUrl() {
        return url;
    }
}
