/*
 * Binds every view field of OnlineActivity to its view by id when ButterKnife.bind(this) runs, and
 * routes clicks on the back button to the activity's onClick. The constructor fills the fields,
 * and unbind reverses that by clearing the fields and the click listener. After unbind, the
 * instance cannot be used again.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class OnlineActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; unbind sets it back to null and uses that null to refuse a second
     * call.
     */
    private OnlineActivity target;

    /**
     * Kept so unbind can remove the click listener from the back button.
     */
    private View ibBackOnlineView;

    @UiThread
    public OnlineActivity_ViewBinding(OnlineActivity target) {
        // Searches the window's decor view, so every id must be present anywhere in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing; the text passed in names the field and method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.ib_back_online, "field 'ib_back_online' and method 'onClick'");
        target.ib_back_online = Utils.castView(view, R.id.ib_back_online, "field 'ib_back_online'", ImageButton.class);
        ibBackOnlineView = view;
        // The debouncing listener drops repeated taps that arrive before the last one is handled,
        // then calls the activity's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup both finds the view and checks its type, failing at bind time if the layout
        // holds a view of a different class.
        target.title_online = Utils.findRequiredViewAsType(source, R.id.title_online, "field 'title_online'", TextView.class);
        target.tv_state_live = Utils.findRequiredViewAsType(source, R.id.tv_state_live, "field 'tv_state_live'", TextView.class);
        target.tv_person_num = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tv_person_num'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_details_name = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tv_details_name'", TextView.class);
        target.tv_teaName = Utils.findRequiredViewAsType(source, R.id.tv_teaName, "field 'tv_teaName'", TextView.class);
        target.tv_edition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tv_edition'", TextView.class);
        target.ll_introduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'll_introduce'", LinearLayout.class);
        target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
        target.iv_online_banner = Utils.findRequiredViewAsType(source, R.id.iv_online_banner, "field 'iv_online_banner'", ImageView.class);
        target.vp_details = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vp_details'", ViewPager.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
        target.tv_table = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'tv_table'", TextView.class);
        target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tv_analysis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineActivity target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back_online = null;
        target.title_online = null;
        target.tv_state_live = null;
        target.tv_person_num = null;
        target.tv_subject = null;
        target.tv_details_name = null;
        target.tv_teaName = null;
        target.tv_edition = null;
        target.ll_introduce = null;
        target.rl_top_title = null;
        target.ll_root_view = null;
        target.iv_online_banner = null;
        target.vp_details = null;
        target.tv_history = null;
        target.tv_live = null;
        target.tv_table = null;
        target.tv_analysis = null;

        // Removing the listener drops the reference to the activity, so the button no longer calls
        // back into it.
        ibBackOnlineView.setOnClickListener(null);
        ibBackOnlineView = null;
    }
}
