/*
 * Binds the three view fields of the pager activity from its layout and clears them again on
 * unbind; the one-argument constructor looks the views up in the window's decor view.
 */
package com.sollavel.parents.activity.homework;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
    private HomeWorkActivity target;

    @UiThread
    public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails here rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.ibRollback = Utils.findRequiredViewAsType(source, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind call hits the check
        // above and throws.
        this.target = null;

        target.viewPager = null;
        target.layoutBottom = null;
        target.ibRollback = null;
    }
}
