/*
 * Binds MyHomeWorkActivity's annotated view fields and wires its calendar and back buttons to its
 * onClick. Each view is found by id under a root view, and lookup fails with a message naming the
 * field if the view is missing or has the wrong type. The two clickable views are kept so that
 * unbind can detach their listeners and then null every bound field.
 */
package com.sollavel.parents.activity.myhomework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class MyHomeWorkActivity_ViewBinding implements Unbinder {
    private MyHomeWorkActivity target;

    private View rlFanhuiView;
    private View rlCalendarView;

    @UiThread
    public MyHomeWorkActivity_ViewBinding(MyHomeWorkActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before binding.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MyHomeWorkActivity_ViewBinding(final MyHomeWorkActivity target, View source) {

        this.target = target;

        target.root = Utils.findRequiredViewAsType(source,R.id.root,"field 'root'",LinearLayout.class);

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'",ViewPager.class);

        target.statusBarView=Utils.findRequiredView(source,R.id.statusBarView,"field 'statusBarView'");

        View view;
        view=Utils.findRequiredView(source, R.id.rl_fanhui,"field 'rl_fanhui' and method 'onClick'");
        target.rl_fanhui=Utils.castView(view,R.id.rl_fanhui,"field 'rl_fanhui'",RelativeLayout.class);
        rlFanhuiView=view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the pending
        // one has been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view=Utils.findRequiredView(source, R.id.rl_calendar,"field 'rl_calendar' and method 'onClick'");
        target.rl_calendar=Utils.castView(view,R.id.rl_calendar,"field 'rl_calendar'",RelativeLayout.class);
        rlCalendarView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyHomeWorkActivity target=this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.viewpager = null;
        target.statusBarView =null;
        target.rl_fanhui = null;
        target.rl_calendar = null;

        // Removing the listeners drops their references to the activity once it is unbound.
        rlFanhuiView.setOnClickListener(null);
        rlFanhuiView = null;

        rlCalendarView.setOnClickListener(null);
        rlCalendarView = null;
    }
}
