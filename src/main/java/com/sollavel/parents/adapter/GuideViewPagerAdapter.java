/*
 * Pages through a fixed list of guide views; the page object is the view itself, so
 * isViewFromObject compares by identity. On the last page the enter button stores isFirst as true,
 * opens LoginActivity and finishes the hosting activity.
 */
package com.sollavel.parents.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.base.MyApplication;

import java.util.List;

/**
 * 引导页适配器：最后一页“立即体验”进入登录，并记下已看过引导
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final Activity activity;

    public GuideViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The same View objects are reused, so destroyItem has to remove a view before the pager
        // instantiates it again; otherwise addView fails because the view still has a parent.
        container.addView(view, 0);
        // The listener is set again each time the last page is instantiated; only that page's
        // layout needs a btn_enter.
        if (position == views.size() - 1) {
            view.findViewById(R.id.btn_enter).setOnClickListener(v -> {
                MyApplication.getSPUtils().putBoolean("isFirst", true);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            });
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
