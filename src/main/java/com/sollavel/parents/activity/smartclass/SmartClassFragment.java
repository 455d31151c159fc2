/*
 * Shows four child fragment pages in a pager, each built with the category string passed in
 * through newInstance, and styles four tab layouts to match the current page. The pages are
 * created on the first lazyLoad call that finds the views bound and the fragment visible. Tab
 * clicks move the pager, and each page change restyles the tabs through onPageChangeListener.
 * While the fragment is started, an EventMsgAll event posted on the default EventBus jumps back to
 * the first page.
 */
package com.sollavel.parents.activity.smartclass;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.smartclass.bean.EventMsgAll;
import com.sollavel.parents.activity.smartclass.fragment.BaseLazyFragment;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartAll;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartError;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartNoAnswer;
import com.sollavel.parents.activity.smartclass.fragment.Fragment_SmartRight;
import com.sollavel.parents.adapter.MyAdapter;
import com.sollavel.parents.customview.NoScrollViewPager;
import com.sollavel.parents.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmartClassFragment extends BaseLazyFragment {
    private static final String ARG_TITLE = "arg_title";
    /**
     * Holds the four pages in tab order, so index i here is both the pager position and the index
     * given to MyOnClickListener.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tab_viewpager)
    NoScrollViewPager tab_viewpager;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_no_answer)
    LinearLayout ll_no_answer;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.txt_all)
    TextView txt_all;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.img_no_answer)
    ImageView img_no_answer;
    @BindView(R.id.txt_no_answer)
    TextView txt_no_answer;
    private MyAdapter myAdapter;
    /**
     * Last position reported by onPageSelected; it starts at 0 to match the first page.
     */
    private int currIndex = 0;
    private String index_type;//当前选中的科目类别
    /**
     * Create instances through this factory: onCreate reads the title back from the arguments set
     * here under ARG_TITLE and keeps it as index_type.
     */
    public static SmartClassFragment newInstance(String title) {
        SmartClassFragment fragment = new SmartClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so index_type is set before lazyLoad hands it to
        // every page constructor.
        index_type = getArguments().getString(ARG_TITLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smartclass, container, false);
        ButterKnife.bind(this, view);
        // Set after ButterKnife.bind so lazyLoad never touches unbound views; if the fragment is
        // not yet visible, the call below returns without building pages.
        mIsprepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when the views are bound, the fragment is visible and no earlier call
        // has loaded; setting mHasLoadedOnce first stops a later call from adding a second set of
        // four pages to fragmentList.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

        LogUtils.e("lazyLoad: 当前的科目类别是:" + index_type);
        Fragment_SmartAll fragment_all = new Fragment_SmartAll(index_type);
        Fragment_SmartRight fragment_right = new Fragment_SmartRight(index_type);
        Fragment_SmartError fragment_error = new Fragment_SmartError(index_type);
        Fragment_SmartNoAnswer fragment_no_answer = new Fragment_SmartNoAnswer(index_type);

        fragmentList.add(fragment_all);
        fragmentList.add(fragment_right);
        fragmentList.add(fragment_error);
        fragmentList.add(fragment_no_answer);

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        myAdapter = new MyAdapter(getChildFragmentManager(), fragmentList);
        // With four pages, a limit of 3 keeps every page other than the current one alive; for
        // example, on page 0, pages 1, 2 and 3 stay created, so switching tabs does not rebuild
        // them.
        tab_viewpager.setOffscreenPageLimit(3);
        tab_viewpager.setAdapter(myAdapter);
        // The listener is attached after this call, so the page-0 tab styling is not applied by
        // onPageSelected here.
        tab_viewpager.setCurrentItem(0);
        tab_viewpager.setOnPageChangeListener(onPageChangeListener);
        // Positions 0 to 3 follow the order in which the pages were added to fragmentList.
        ll_all.setOnClickListener(new MyOnClickListener(0));
        ll_right.setOnClickListener(new MyOnClickListener(1));
        ll_error.setOnClickListener(new MyOnClickListener(2));
        ll_no_answer.setOnClickListener(new MyOnClickListener(3));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so EventMsgAll events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //响应Eventbus
    @Subscribe
    public void getPostMsg(EventMsgAll e) {
        // Reuses the normal page-change path: moving to page 0 fires onPageSelected, which
        // restyles the tabs.
        tab_viewpager.setCurrentItem(0);
    }
    /**
     * Each case marks one tab as selected and resets the other three. The selected layout gets its
     * own background, its icon gets the select variant and its text becomes #ffffff. The rest get
     * the normal background, normal icons and #665665 text. For example, position 2 gives ll_error
     * icon_bg_error, img_error icon_smart_error_select and txt_error #ffffff.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    ll_all.setBackgroundResource(R.mipmap.icon_bg_all);
                    ll_right.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_error.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_no_answer.setBackgroundResource(R.mipmap.icon_bg_normal);
                    img_all.setBackgroundResource(R.mipmap.icon_smart_all_select);
                    img_right.setBackgroundResource(R.mipmap.icon_smart_right_normal);
                    img_error.setBackgroundResource(R.mipmap.icon_smart_error_normal);
                    img_no_answer.setBackgroundResource(R.mipmap.icon_smart_no_answer_normal);
                    txt_all.setTextColor(Color.parseColor("#ffffff"));
                    txt_right.setTextColor(Color.parseColor("#665665"));
                    txt_error.setTextColor(Color.parseColor("#665665"));
                    txt_no_answer.setTextColor(Color.parseColor("#665665"));
                    break;

                case 1:
                    ll_all.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_right.setBackgroundResource(R.mipmap.icon_bg_right);
                    ll_error.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_no_answer.setBackgroundResource(R.mipmap.icon_bg_normal);
                    img_all.setBackgroundResource(R.mipmap.icon_smart_all_normal);
                    img_right.setBackgroundResource(R.mipmap.icon_smart_right_select);
                    img_error.setBackgroundResource(R.mipmap.icon_smart_error_normal);
                    img_no_answer.setBackgroundResource(R.mipmap.icon_smart_no_answer_normal);
                    txt_all.setTextColor(Color.parseColor("#665665"));
                    txt_right.setTextColor(Color.parseColor("#ffffff"));
                    txt_error.setTextColor(Color.parseColor("#665665"));
                    txt_no_answer.setTextColor(Color.parseColor("#665665"));
                    break;

                case 2:
                    ll_all.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_right.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_error.setBackgroundResource(R.mipmap.icon_bg_error);
                    ll_no_answer.setBackgroundResource(R.mipmap.icon_bg_normal);
                    img_all.setBackgroundResource(R.mipmap.icon_smart_all_normal);
                    img_right.setBackgroundResource(R.mipmap.icon_smart_right_normal);
                    img_error.setBackgroundResource(R.mipmap.icon_smart_error_select);
                    img_no_answer.setBackgroundResource(R.mipmap.icon_smart_no_answer_normal);
                    txt_all.setTextColor(Color.parseColor("#665665"));
                    txt_right.setTextColor(Color.parseColor("#665665"));
                    txt_error.setTextColor(Color.parseColor("#ffffff"));
                    txt_no_answer.setTextColor(Color.parseColor("#665665"));


                    break;

                case 3:

                    ll_all.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_right.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_error.setBackgroundResource(R.mipmap.icon_bg_normal);
                    ll_no_answer.setBackgroundResource(R.mipmap.icon_bg_no_answer);
                    img_all.setBackgroundResource(R.mipmap.icon_smart_all_normal);
                    img_right.setBackgroundResource(R.mipmap.icon_smart_right_normal);
                    img_error.setBackgroundResource(R.mipmap.icon_smart_error_normal);
                    img_no_answer.setBackgroundResource(R.mipmap.icon_smart_no_answer_select);
                    txt_all.setTextColor(Color.parseColor("#665665"));
                    txt_right.setTextColor(Color.parseColor("#665665"));
                    txt_error.setTextColor(Color.parseColor("#665665"));
                    txt_no_answer.setTextColor(Color.parseColor("#ffffff"));

                    break;
            }
            // A position outside 0 to 3 matches no case and leaves the styling unchanged, but it
            // is still recorded.
            currIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Ties one tab layout to a fixed pager position; the click only moves the pager, and the tab
     * styling then follows from onPageSelected.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            tab_viewpager.setCurrentItem(index);
        }
    }
}
