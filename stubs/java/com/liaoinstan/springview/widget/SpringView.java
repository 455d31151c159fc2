/*
 * Turns a whole vertical pull into one callback. ACTION_DOWN stores the y and ACTION_UP passes the
 * distance to pulled. pulled calls onRefresh for a downward pull past the touch slop when the
 * content cannot scroll up, or onLoadmore for an upward pull when it cannot scroll down. The busy
 * flag then ignores further pulls until onFinishFreshAndLoad clears it.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for SpringView 1.x (com.liaoinstan.springview, not served): a vertical container around one
 * content view (declared inside it in the layout). Pulling down while the content is at its top calls
 * {@link OnFreshListener#onRefresh()}; pulling up while it is at its bottom calls
 * {@link OnFreshListener#onLoadmore()}. The header/footer stay hidden until a pull shows them, and
 * show the state until {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends LinearLayout {

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** What the header and footer views show: idle, or busy refreshing / loading. */
    public interface DragHander {
        View getView(Context context);

        void setBusy(boolean busy);
    }

    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private final int slop;
    private float downY;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The stand-in does not animate the drag, so both types behave alike. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        removeView(headerView);
        this.header = header;
        headerView = header.getView(getContext());
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView.setVisibility(GONE);
    }

    public void setFooter(DragHander footer) {
        removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(getContext());
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    /** Ends a refresh or load-more: header and footer go back to idle. */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) {
            header.setBusy(false);
            headerView.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setBusy(false);
            footerView.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != headerView && v != footerView) {
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                pulled(ev.getY() - downY);
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void pulled(float dy) {
        View content = content();
        if (busy || listener == null || Math.abs(dy) <= slop) {
            return;
        }
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
            busy = true;
            if (header != null) {
                header.setBusy(true);
                headerView.setVisibility(VISIBLE);
            }
            listener.onRefresh();
        } else if (dy < 0 && (content == null || !content.canScrollVertically(1))) {
            busy = true;
            if (footer != null) {
                footer.setBusy(true);
                footerView.setVisibility(VISIBLE);
            }
            listener.onLoadmore();
        }
    }
}
