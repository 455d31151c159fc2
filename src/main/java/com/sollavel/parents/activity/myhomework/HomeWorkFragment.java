/*
 * Shows one subject's homework split into three pages (incomplete, committed, reviewed) inside a
 * pager, with three tab headers that switch pages and a red badge on each tab. The subject id
 * arrives as a fragment argument and is handed to each child page. Setup runs once, in lazyLoad,
 * and only after the view is bound and the base class reports the fragment visible. From then on,
 * the page-change listener keeps the tab highlight and text colours in step with the current page.
 * While the fragment is started, it listens on the default EventBus for badge events and shows or
 * hides each tab's badge based on the event's status entries.
 */
package com.sollavel.parents.activity.myhomework;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.myhomework.bean.HwRedPointDataBean;
import com.sollavel.parents.activity.myhomework.commited.Fragment_Committed;
import com.sollavel.parents.activity.myhomework.incomplete.Fragment_Incomplete;
import com.sollavel.parents.activity.myhomework.reviewed.Fragment_Reviewed;
import com.sollavel.parents.activity.smartclass.fragment.BaseLazyFragment;
import com.sollavel.parents.adapter.MyAdapter;
import com.sollavel.parents.customview.NoScrollViewPager;
import com.sollavel.parents.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeWorkFragment extends BaseLazyFragment {


    /**
     * Bundle key under which newInstance stores the subject id string that onCreate reads back
     * into index_type.
     */
    private static final String ARG_TITLE = "arg_title";

    @BindView(R.id.tab_viewpager)
    NoScrollViewPager tab_viewpager;
    @BindView(R.id.ll_incomplete)
    LinearLayout ll_incomplete;
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;
    @BindView(R.id.ll_review)
    LinearLayout ll_review;

    @BindView(R.id.txt_incomplete)
    TextView txt_incomplete;
    @BindView(R.id.txt_commit)
    TextView txt_commit;
    @BindView(R.id.txt_review)
    TextView txt_review;

    //科目分类
    private String index_type;

    /**
     * Holds the three child pages in tab order (0 incomplete, 1 committed, 2 reviewed); this order
     * must match the MyOnClickListener indexes and the cases in onPageSelected.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private MyAdapter myAdapter;

    /**
     * Last page reported by onPageSelected; it starts at 0, the page lazyLoad opens on.
     */
    private int currIndex = 0;

    /**
     * Badge views, one per tab, switched between VISIBLE and GONE by setShowData.
     */
    @BindView(R.id.tv_red_point_incomplete)
    TextView tv_red_point_incomplete;

    @BindView(R.id.tv_red_point_commit)
    TextView tv_red_point_commit;

    @BindView(R.id.tv_red_point_review)
    TextView tv_red_point_review;




    /**
     * Stores the subject id in the arguments Bundle rather than in a field; a null title is
     * allowed, and getShowPoint then accepts badge events for every subject.
     */
    public static HomeWorkFragment newInstance(String title) {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been given arguments, as newInstance does; the value may
        // be null, which getShowPoint treats as no subject filter.
        index_type = getArguments().getString(ARG_TITLE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_homework,container,false);

        // Fills the @BindView fields from the inflated view; this must happen before lazyLoad,
        // which touches tab_viewpager and the tab layouts.
        ButterKnife.bind(this,view);

        // Marks the view as ready and tries the load now; if the visibility flag is not yet set,
        // lazyLoad does nothing and setup waits for a later call.
        mIsprepared = true;
        lazyLoad();

        return view;
    }


    @Override
    protected void lazyLoad() {
        //fragment是否准备就绪，并且只会执行一次
        if (mIsprepared && mIsVisible && !mHasLoadedOnce){
            mHasLoadedOnce = true;
            LogUtils.e("lazyLoad: 当前的科目类别是:"+index_type);
            //初始化刚进来的时候显示我的未完成列表
            Fragment_Incomplete fragment_incomplete = new Fragment_Incomplete(index_type);
            Fragment_Committed fragment_committed = new Fragment_Committed(index_type);
            Fragment_Reviewed fragment_reviewed = new Fragment_Reviewed(index_type);
            fragmentList.add(fragment_incomplete);
            fragmentList.add(fragment_committed);
            fragmentList.add(fragment_reviewed);


           //初始化适配器
            myAdapter = new MyAdapter(getChildFragmentManager(),fragmentList);
            // With three pages, a limit of 2 keeps every page alive from any position, so
            // switching tabs does not recreate the child fragments.
            tab_viewpager.setOffscreenPageLimit(2);
            tab_viewpager.setAdapter(myAdapter);
            tab_viewpager.setCurrentItem(0);
            // The listener is attached after setCurrentItem(0), so the first page's highlight is
            // set by hand on the next line rather than through onPageSelected.
            tab_viewpager.setOnPageChangeListener(onPageChangeListener);
            ll_incomplete.setSelected(true);
            // Each header gets a listener tied to its page index, matching the order of
            // fragmentList.
            ll_incomplete.setOnClickListener(new MyOnClickListener(0));
            ll_commit.setOnClickListener(new MyOnClickListener(1));
            ll_review.setOnClickListener(new MyOnClickListener(2));

        }
    }

    /**
     * Keeps the three tab headers in step with the pager; only onPageSelected does work, and the
     * scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one header is selected and given white text, and the other two get grey
            // #666666; for example, position 1 selects ll_commit and turns txt_commit white. A
            // position outside 0..2 leaves the headers unchanged but is still stored in currIndex.
            switch (position) {
                case 0:
                    ll_incomplete.setSelected(true);
                    ll_commit.setSelected(false);
                    ll_review.setSelected(false);
                    //改变字体颜色
                    txt_incomplete.setTextColor(Color.parseColor("#ffffff"));
                    txt_commit.setTextColor(Color.parseColor("#666666"));
                    txt_review.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    ll_incomplete.setSelected(false);
                    ll_commit.setSelected(true);
                    ll_review.setSelected(false);
                    //改变字体颜色
                    txt_incomplete.setTextColor(Color.parseColor("#666666"));
                    txt_commit.setTextColor(Color.parseColor("#ffffff"));
                    txt_review.setTextColor(Color.parseColor("#666666"));
                    break;
                case 2:
                    ll_incomplete.setSelected(false);
                    ll_commit.setSelected(false);
                    ll_review.setSelected(true);
                    //改变字体颜色
                    txt_incomplete.setTextColor(Color.parseColor("#666666"));
                    txt_commit.setTextColor(Color.parseColor("#666666"));
                    txt_review.setTextColor(Color.parseColor("#ffffff"));
                    break;

            }

            //记录位置
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so badge events reach this fragment only while it
        // is started, and each start registers it just once.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles badge events. When a subject id is set, only events whose getSubjectId equals it are
     * applied; for example, index_type "3" accepts subject "3" and ignores "4". When the id is
     * null, every event is applied. Entries are applied in list order, so if two share a status,
     * the last one decides that badge.
     */
    @Subscribe
    public void getShowPoint(EventShowPoint eventShowPoint){
        LogUtils.d("传递了红点的消息");
        if (this.index_type != null){
            if (this.index_type.equals(eventShowPoint.getSubjectId())){
                List<HwRedPointDataBean> dataList = eventShowPoint.getDataList();
                if (dataList.size() > 0){
                    for (int i = 0;i<dataList.size();i++){
                        setShowData(dataList.get(i));
                    }
                }
            }
        }else {
            List<HwRedPointDataBean> dataList = eventShowPoint.getDataList();
            if (dataList.size() > 0){
                for (int i = 0;i<dataList.size();i++){
                    setShowData(dataList.get(i));
                }
            }
        }
    }

    private  void setShowData(HwRedPointDataBean hwRedPointDataBean){
        switch (hwRedPointDataBean.getStatus()) {
            case "undone":

                if (hwRedPointDataBean.isRedFlag()) {

                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_incomplete.setVisibility(View.VISIBLE);
                        }
                    });

                } else {

                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_incomplete.setVisibility(View.GONE);
                        }
                    });

                }



                break;
            case "submitted":

                if (hwRedPointDataBean.isRedFlag()) {


                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_commit.setVisibility(View.VISIBLE);
                        }
                    });
                } else {

                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_commit.setVisibility(View.GONE);
                        }
                    });

                }






                break;
            case "reviewed":

                if (hwRedPointDataBean.isRedFlag()) {


                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_review.setVisibility(View.VISIBLE);
                        }
                    });
                } else {

                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_red_point_review.setVisibility(View.GONE);
                        }
                    });

                }



                break;
        }
    }



    /**
     * Click handler for one tab header; the index fixed at construction is the page it opens.
     */
    public class MyOnClickListener implements View.OnClickListener{

        private int index = 0;

        public MyOnClickListener(int index){
            this.index = index;
        }
        @Override
        public void onClick(View v) {

            // Only moves the pager; the header styling follows from onPageSelected when the page
            // actually changes.
            tab_viewpager.setCurrentItem(index);
        }
    }
}
