/*
 * A ListView with a text header for pull-to-refresh and a text footer for load-more. A refresh
 * starts when a drag that began with the first row visible ends more than twice the header's
 * height lower. A load starts when scrolling stops with the footer visible. isRefreshing and
 * isLoading block repeat requests until the caller calls onRefreshComplete or onLoadComplete.
 */
package com.sollavel.parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView：第 0 行是刷新头，最后一行是加载更多的脚
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean loadEnable = true;
    private boolean isLoading;
    private boolean isRefreshing;
    private float downY = -1;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context, "下拉刷新");
        footer = row(context, "加载更多");
        // Header and footer are added as non-selectable rows and are included in getCount: 10 data
        // rows give a count of 12, with the footer at position 11.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private static TextView row(Context context, String text) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 20, 0, 20);
        v.setText(text);
        return v;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** 是否还能加载更多（最后一页时传 false） */
    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
        footer.setText(loadEnable ? "加载更多" : "没有更多数据");
    }

    public void onRefresh() {
        if (onRefreshListener != null && !isRefreshing) {
            isRefreshing = true;
            header.setText("正在刷新...");
            onRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        isRefreshing = false;
        header.setText("下拉刷新");
    }

    public void onLoad() {
        // Loads stay blocked until onLoadComplete clears the flag, so a caller that never calls it
        // gets no further loads.
        if (onLoadListener != null && loadEnable && !isLoading) {
            isLoading = true;
            footer.setText("正在加载...");
            onLoadListener.onLoad();
        }
    }

    public void onLoadComplete() {
        isLoading = false;
        footer.setText(loadEnable ? "加载更多" : "没有更多数据");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording -1 when the list is not at the top means the matching up event cannot
                // start a refresh.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // For example, with a 60 px header the finger must travel more than 120 px
                // downward between down and up.
                if (downY >= 0 && ev.getY() - downY > header.getHeight() * 2) {
                    onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event still goes to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is the last position, so this runs only when scrolling stops with the footer
        // on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
