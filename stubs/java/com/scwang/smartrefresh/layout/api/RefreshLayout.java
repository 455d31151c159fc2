package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout (the library is not served): what the app calls on it. */
public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
