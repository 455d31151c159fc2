/*
 * Hosts a two-page ViewPager (Fragment_HealthReport at index 0, Fragment_HealthMonitor at index 1)
 * with two tab labels, a sliding indicator image and a red-dot badge. Tab clicks only move the
 * pager, and onPageSelected then animates the indicator, bolds the matching label and, on page 0,
 * calls getReadData. getReadData posts the stored student id to the browse endpoint and hides the
 * red dot when the reply's status is "200". The red dot is also shown or hidden by
 * EventShowRedPoint events, which arrive only between onStart and onStop. Visiting page 1 sets
 * flag_look, which makes the back button post the same browse request before finishing.
 */
package com.sollavel.parents.activity.physicalhealth;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.BodyConstitutionStandard;
import com.sollavel.parents.activity.physicalhealth.databean.HealthBrowseData;
import com.sollavel.parents.activity.physicalhealth.fragment.Fragment_HealthMonitor;
import com.sollavel.parents.activity.physicalhealth.fragment.Fragment_HealthReport;
import com.sollavel.parents.activity.smartclass.bean.EventShowRedPoint;
import com.sollavel.parents.adapter.MyAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ~~~->体质健康
 */

public class PhysicalHealthActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.statusBarView)
    View statusBarView;
    private Context mContext;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.rl_standard)
    RelativeLayout rl_standard;
    @BindView(R.id.vp_fragments)
    ViewPager vp_fragments;
    @BindView(R.id.ll_health_report)
    LinearLayout ll_health_report;
    @BindView(R.id.ll_health_monitor)
    LinearLayout ll_health_monitor;
    @BindView(R.id.tv_health_report)
    TextView tv_health_report;
    @BindView(R.id.tv_red_point)
    TextView tv_red_point;
    @BindView(R.id.tv_health_monitor)
    TextView tv_health_monitor;
    @BindView(R.id.iv_physical_banner)
    ImageView iv_physical_banner;
    private MyAdapter myAdapter;
    /**
     * Width in pixels of the indicator bitmap, read in initView and used with offset to place and
     * move the indicator.
     */
    private int bmpW;//图片宽度
    /**
     * Left margin that centres the indicator in the left half of the screen; with a 1080 px screen
     * and bmpW 200 it is (540 - 200) / 2 = 170.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Page shown before the current selection, compared in onPageSelected to choose the slide
     * direction.
     */
    private int currIndex = 0;// 当前页卡编号

    private BaseService mBaseService;
    private SPUtils mSpUtils;

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            // Distance between the indicator's spots in the two halves; with offset 170 and bmpW
            // 200 it is 170 * 2 + 200 = 540, half the screen width.
            int one = offset * 2 + bmpW;
            switch (arg0) {
                case 0://体质
                    if (currIndex == 1) {
                        // Slides from the right-half spot back to the start position.
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    }
                    break;
                case 1:
                    // Set whether page 1 is reached by swipe or by tab click.
                    flag_look = true;
                    if (currIndex == 0) {
                        // Starts from offset rather than 0, so the slide begins at the indicator's
                        // centred position in the left half.
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    }
                    break;
            }
            // Updated before setViewStatus so the next selection compares against this page.
            currIndex = arg0;
            animation.setFillAfter(true); // true:图片停在动画结束位置
            animation.setDuration(150);// 动画时间
            iv_physical_banner.startAnimation(animation);//是用 ImageView来显示动画的
            setViewStatus(currIndex);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    private boolean flag_look = false;//true-表示：主动触碰监测报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_health);
        StatService.onPageStart(this, "体质健康");

        mContext = PhysicalHealthActivity.this;
        mBaseService= new BaseService();
        // Shared preferences from the application, read in getReadData for the "stuid" key.
        mSpUtils= MyApplication.getSPUtils();

        // Must run before any bound view is used (statusBarView below, then initView); it also
        // wires the @OnClick handler.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        ActivityCollector.addActivity(PhysicalHealthActivity.this);
        // Gives the placeholder view the status bar's height, so the layout below it starts under
        // the status bar.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);//设置状态栏高度

        initView();
    }

    private void initView() {
        // Decodes the whole bitmap only to read its width.
        bmpW = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_physical_view).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width minus the image width, split equally on both sides.
        offset = (dm.widthPixels / 2 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        iv_physical_banner.setImageMatrix(matrix);// 设置动画初始位置

        List<Fragment> mListFramgent = new ArrayList<>();
        Fragment_HealthReport mFragment_HealthReport = new Fragment_HealthReport();
        Fragment_HealthMonitor mFragment_HealthMonitor = new Fragment_HealthMonitor();
        mListFramgent.add(mFragment_HealthReport);
        mListFramgent.add(mFragment_HealthMonitor);
        myAdapter = new MyAdapter(getSupportFragmentManager(), mListFramgent);

        // With only two pages, a limit of 1 keeps both fragments alive while either is shown.
        vp_fragments.setOffscreenPageLimit(1);
        vp_fragments.setAdapter(myAdapter);
        vp_fragments.setCurrentItem(0);
        // Attached after setCurrentItem(0), so opening the screen triggers no animation and no
        // browse request.
        vp_fragments.setOnPageChangeListener(onPageChangeListener);

        // These listeners only change the pager page; the label, indicator and request changes
        // come from onPageSelected.
        ll_health_report.setOnClickListener(new MyOnClickListener(0));
        ll_health_monitor.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * Bolds the label of the selected page and sets the other to normal; only index 0 also sends
     * the browse request.
     */
    private void setViewStatus(int index) {
        switch (index) {
            case 0:
                tv_health_report.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
                tv_health_monitor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
                //监测报告 更新浏览
                getReadData();
                break;
            case 1:
                tv_health_monitor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
                tv_health_report.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
                break;
        }
    }

    @OnClick({R.id.rl_fanhui, R.id.rl_standard})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui://返回
                // Sends the browse request only if page 1 was ever shown; finish() is called on
                // the next line without waiting for the reply.
                if (flag_look) {//主动触碰监测报告
                    getReadData();
                }
                finish();
                break;
            case R.id.rl_standard://体质标准
                Intent standardIntent = new Intent(PhysicalHealthActivity.this, BodyConstitutionStandard.class);
                startActivity(standardIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "体质健康");
        ActivityCollector.removeActivity(PhysicalHealthActivity.this);
        ImmersionBar.with(this).destroy();
    }

    //以下是设置红点的逻辑
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so red-dot events are handled only
        // while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 标签点击切换页卡
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Pager page this label switches to, fixed when the listener is built in initView.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_fragments.setCurrentItem(index);
        }

    }

    //接收数据
    @Subscribe
    public void getPostMsg(EventShowRedPoint mEventShowRedPoint) {//需要隐藏的数据
        // The event may be posted from any thread, so both branches change the view through
        // runOnUiThread; INVISIBLE keeps the badge's layout space.
        if (mEventShowRedPoint.isRedFlag()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_red_point.setVisibility(View.VISIBLE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_red_point.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * 监测报告\浏览
     */
    private void getReadData(){
        // Defaults to an empty string; with no stored id, no request is made.
        String studentId = mSpUtils.getString("stuid", "");
        if (studentId != null && studentId.length() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("studentId", studentId);
            String url = "https://www.app-server.example/p/fitnessmonitoringbrowsecontroller/browse";
            // The HealthBrowseData instance tells the service which bean type to parse the reply
            // into; the parsed object comes back as bean.
            mBaseService.getServerPostMap(url, map, new HealthBrowseData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String jsoninfo) {
                    LogUtils.i("监测浏览()json=" + jsoninfo);
                    HealthBrowseData mBrowse = (HealthBrowseData) bean;
                    if (mBrowse != null) {
                        // Only status "200" hides the badge; any other status, or a null bean,
                        // leaves it as it is.
                        if ("200".equals(mBrowse.getStatesCode())) {
                            LogUtils.i("监测浏览 ：已浏览--->");
                            tv_red_point.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    // Failures are only logged, so the red dot keeps its current state.
                    LogUtils.i("监测浏览 ：" + e.toString());
                }
            });
        }
    }
}
