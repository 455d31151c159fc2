/*
 * Footer row for lists: inflates item_loadmore, binds its two containers, and switches between
 * them by state through refreshHolderView.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;

/**
 * 列表底部“加载更多”条目：0 正在加载，1 加载失败可重试，其余不显示
 */
public class LoadMoreView {
    public static final int LOADMORE_LOADING = 0;
    public static final int LOADMORE_ERROR = 1;

    @BindView(R.id.item_loadmore_container_loading)
    LinearLayout itemLoadmoreContainerLoading;
    @BindView(R.id.item_loadmore_container_retry)
    LinearLayout itemLoadmoreContainerRetry;
    public View mView;

    public LoadMoreView(Context context) {
        mView = View.inflate(context, R.layout.item_loadmore, null);
        ButterKnife.bind(this, mView);
    }

    public void refreshHolderView(int state) {
        // For 0 or 1 exactly one container is visible; any other value, say 2, hides both and
        // leaves mView blank.
        itemLoadmoreContainerLoading.setVisibility(state == LOADMORE_LOADING ? View.VISIBLE : View.GONE);
        itemLoadmoreContainerRetry.setVisibility(state == LOADMORE_ERROR ? View.VISIBLE : View.GONE);
    }
}
