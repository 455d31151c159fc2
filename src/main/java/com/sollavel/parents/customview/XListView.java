/*
 * Extends ListView with a footer row for loading more and a pull-down gesture for refreshing, both
 * reported to one IXListViewListener. Load-more starts from a footer tap or from scrolling that
 * stops at the last row. It runs only while enabled and is blocked by mPullLoading until
 * stopLoadMore. Refresh fires when a touch that began with the first row visible is released more
 * than 150 px lower. The footer is added in setAdapter, and setPullLoadEnable controls its text
 * and clickability.
 */
package com.sollavel.parents.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavel.parents.R;

/**
 * 可下拉刷新、上拉加载更多的 ListView：列表最后一行是“查看更多”的脚，
 * 点击它或滑到底部时回调 IXListViewListener.onLoadMore()，数据回来后调用 stopLoadMore()
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private View mFooterView;
    private TextView mHintView;
    private IXListViewListener mListViewListener;
    /**
     * Refresh is on by default, while load-more stays off until setPullLoadEnable(true) is called.
     */
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore or until load-more is disabled, so repeated taps
     * or scroll stops do not call onLoadMore twice.
     */
    private boolean mPullLoading;
    private boolean mIsFooterReady;
    /**
     * The Y of a down event that began with the first row visible, or -1 when the gesture cannot
     * count as a pull.
     */
    private float mLastY = -1;
    /**
     * Raw pixels, not dp.
     */
    private static final int PULL_DISTANCE = 150;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        mHintView = mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // The list listens to its own scrolling. Calling setOnScrollListener later would replace
        // this listener and stop scroll-triggered loading.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 脚只加一次，放在 setAdapter 之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Passing isSelectable false keeps the footer from being selected as a list item, and
            // the null data is what getItemAtPosition yields for it.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /** 是否可下拉刷新 */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /** 是否可加载更多（最后一页时传 false，脚隐藏） */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            // Disabling also clears an in-flight load flag, leaving stopLoadMore nothing to reset.
            mPullLoading = false;
            mHintView.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        } else {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("查看更多");
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /** 加载完成 */
    public void stopLoadMore() {
        // Only an in-progress load resets the text, so a stray call changes nothing.
        if (mPullLoading) {
            mPullLoading = false;
            mHintView.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void startLoadMore() {
        // Three conditions must all hold: load-more is enabled, no load is running, and a listener
        // is set.
        if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
            mPullLoading = true;
            mHintView.setText("正在加载...");
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down event with the first row visible can start a refresh pull.
                mLastY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Example: a down at y 200 and an up at 400 give 200 > 150 and call onRefresh; an
                // up at 300 gives 100 and does nothing.
                if (mEnablePullRefresh && mLastY >= 0 && ev.getY() - mLastY > PULL_DISTANCE
                        && mListViewListener != null) {
                    mListViewListener.onRefresh();
                }
                mLastY = -1;
                break;
            default:
                break;
        }
        // The ListView still handles every event for scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部停下时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the footer, so the last visible position equals getCount() - 1
            // only when the footer row is on screen.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 下拉刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
