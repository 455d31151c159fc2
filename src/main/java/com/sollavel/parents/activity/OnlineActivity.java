/*
 * Shows a student's online class screen: it fetches the current live-class info for the student id
 * stored in preferences, fills the header and detail labels, and hosts a one-page ViewPager. The
 * live-info response decides what polling runs: while the class is live, a single-thread scheduler
 * requests the viewer count every 60 seconds; while it is not, the scheduler re-requests the live
 * info every 60 seconds until the status changes. Each response replaces the previous scheduler,
 * and onDestroy stops whichever one is current. Leaving the foreground sends a "delete person"
 * request to the server.
 */
package com.sollavel.parents.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.MyAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.LivingBean;
import com.sollavel.parents.bean.NumberBean;
import com.sollavel.parents.bean.OnlineLiveBean;
import com.sollavel.parents.bean.OnlineNumberBean;
import com.sollavel.parents.bean.RefreshPersonBean;
import com.sollavel.parents.config.IpConfig;
import com.sollavel.parents.fragment.Fragment_HistoryClass;
import com.sollavel.parents.utils.ExecutorUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONObject;

public class OnlineActivity extends AppCompatActivity  {


    @BindView(R.id.ib_back_online) ImageButton ib_back_online;
    @BindView(R.id.title_online) TextView title_online;

    @BindView(R.id.tv_state_live) TextView tv_state_live;
    @BindView(R.id.tv_person_num) TextView tv_person_num;
    @BindView(R.id.tv_subject) TextView tv_subject;
    @BindView(R.id.tv_details_name) TextView tv_details_name;
    @BindView(R.id.tv_teaName) TextView tv_teaName;
    @BindView(R.id.tv_edition) TextView tv_edition;
    @BindView(R.id.ll_introduce) LinearLayout ll_introduce;

    @BindView(R.id.rl_top_title) RelativeLayout rl_top_title;
    @BindView(R.id.ll_root_view) LinearLayout ll_root_view;

    private MyAdapter myAdapter;
    private BaseService mBaseService;
    private LivingBean livingBean;
    private SPUtils mSpUtils;

    @BindView(R.id.iv_online_banner) ImageView iv_online_banner;
    @BindView(R.id.vp_details) ViewPager vp_details;
    @BindView(R.id.tv_history) TextView tv_history;
    @BindView(R.id.tv_live) TextView tv_live;
    @BindView(R.id.tv_table) TextView tv_table;
    @BindView(R.id.tv_analysis) TextView tv_analysis;



    /**
     * Used only in onPageSelected, where offset * 2 + bmpW is the x position the banner animation
     * starts from.
     */
    private int bmpW;// 横线图片宽度
    private int offset = 0;// 动画图片偏移量
    /**
     * Index of the page last selected in the ViewPager; onPageSelected reads it before overwriting
     * it, to know which page was left.
     */
    private int currIndex = 0;// 当前页卡编号

    /**
     * Holds at most one polling executor. handleBindInfoBean shuts the old one down before
     * creating a new one, and onDestroy stops it with shutdownNow.
     */
    private ScheduledThreadPoolExecutor buzzerTimer;
    /**
     * Last list of per-teacher counts returned by the online-number request; null until that
     * request succeeds.
     */
    private List<NumberBean> numberList;
    /**
     * 全屏
     */
    private boolean fullScreenFlag = false;

    /**
     * 是否暂停
     */
    private boolean isPause;

    /**
     * 是否播放
     */
    private boolean isPlay;

    /**
     * 构造
     */
    public OnlineActivity() {

    }
    private static final String TAG = OnlineActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        // Must come after setContentView, because binding looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // A single service instance is reused for every request this screen makes.
        mBaseService = new BaseService();

        mSpUtils = MyApplication.getSPUtils();

    }

    @OnClick({R.id.ib_back_online})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_online:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the adapter is rebuilt and the live info is fetched again each
        // time the screen comes back into view.
        initView();

        initData();
    }


    private void initView() {

        // The pager has exactly one page, the history fragment.
        List<Fragment> list = new ArrayList<>();
        list.add(new Fragment_HistoryClass());

        myAdapter = new MyAdapter(getSupportFragmentManager(), list);

        vp_details.setOffscreenPageLimit(0);//设置viewpager缓存页面
        vp_details.setAdapter(myAdapter);
        vp_details.setCurrentItem(0);
        vp_details.setOnPageChangeListener(onPageChangeListener);

        // Tapping the history tab selects page 0; none of the other tab labels gets a listener
        // here.
        tv_history.setOnClickListener(new MyOnClickListener(0));
    }


    private void initData() {
        LogUtils.i("调用 ：initData()");
        // With no stored student id, no request is sent and the labels keep their layout defaults.
        String stuid = mSpUtils.getString("stuid","");
        if (stuid != null && stuid.length() > 0) {
            // 1、创建请求参数，封装json数据
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("stuId", stuid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData(IpConfig.LIVING, jsonParams, new OnlineLiveBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String detail) {
                    OnlineLiveBean bean = (OnlineLiveBean) baseBean;
                    // The response may arrive after the activity is gone; the isDestroyed check
                    // keeps views from being updated in that case.
                    if (bean != null && !isDestroyed()) {
                        handleBindInfoBean(bean);
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("在线直播 ：" + e.toString());
                    // Picks the toast text: a working network means the server call failed; no
                    // network means the user should check their connection.
                    if (NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }

    }

    /**
     * 获取在线人数
     */
    private void getOnlineNumber(){
        String stuid = mSpUtils.getString("stuid","");
        if (stuid != null && stuid.length() > 0) {
            // 1、创建请求参数，封装json数据
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("stuId", stuid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData(IpConfig.ONLINE_NUMBER, jsonParams, new OnlineNumberBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String detail) {
                    OnlineNumberBean bean = (OnlineNumberBean) baseBean;
                    if (bean != null) {
                        handleInfoBean(bean);
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("在线直播 ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }

    /**
     * Looks up the current teacher's count in the list. For example, a list of [{teaId A, count
     * 5}, {teaId B, count 3}] with livingBean.teaId B shows "3人已加入学习". If several entries match,
     * the last one wins. If none matches, the label keeps its text. A null list shows 0.
     */
    private void handleInfoBean(OnlineNumberBean bean) {
        LogUtils.i("调用 ：handleInfoBean()");
        String statesCode = bean.getStatesCode();
        if ("200".equals(statesCode)) {
            numberList = bean.getData();
            if (numberList != null){
                for (int i = 0; i < numberList.size(); i++) {
                    if (numberList.get(i).getTeaId().equals(livingBean.getTeaId())){
                        LogUtils.i("调用 ：handleInfoBean()"+ numberList.get(i).getCount());
                        tv_person_num.setText(numberList.get(i).getCount() + "人已加入学习");
                    }
                }
            }else {
                tv_person_num.setText("0" + "人已加入学习");
            }
        } else {
            Toast_Util.showToast(bean.statesDesc);
        }
    }

    /**
     * Only statesCode "200" updates the screen; any other code shows the server's description as a
     * toast. The live status picks the polling mode, and a status other than ON or OFF leaves the
     * current scheduler untouched.
     */
    private void handleBindInfoBean(OnlineLiveBean bean) {
        String statesCode = bean.getStatesCode();
        if ("200".equals(statesCode)) {
            livingBean = bean.getData();
            if (livingBean != null) {
                // Unit and chapter names are joined with no separator. This string is both the
                // course title passed to initVideo and the details label text.
                String name = livingBean.getUnitName() + livingBean.getChapterName();
                if ("ON".equals(livingBean.getLivingStatus())){
                    //直播
                    if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
                        buzzerTimer.shutdown();
                    }
                    ll_introduce.setVisibility(View.VISIBLE);
                    tv_state_live.setText("正在直播...");
                    title_online.setText(livingBean.getGrade() + livingBean.getClazz() + "-在线课堂");
                    LogUtils.i("推流地址 ："+livingBean.getRtmpUrl());
                    initVideo(name,livingBean.getRtmpUrl(),true);
                    //每60秒获取一次在线人数
                    buzzerTimer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
                    // Initial delay 0, so the count is requested right away and then every 60000
                    // ms on the scheduler's thread.
                    buzzerTimer.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            //请求在线人数
                            getOnlineNumber();
                        }
                    }, 0, 60000, TimeUnit.MILLISECONDS);
                }else if("OFF".equals(livingBean.getLivingStatus())){
                    LogUtils.i("调用 ：OFF()");
                    if (buzzerTimer != null && !buzzerTimer.isShutdown()) {
                        LogUtils.i("调用 ：isShutdown()");
                        buzzerTimer.shutdown();
                    }
                    //未开始自动刷新
                    buzzerTimer = ExecutorUtil.getInstance().newScheduledThreadPool(1);
                    // Initial delay 60000, so the first re-check comes a minute after this
                    // response. Each re-check calls initData, which lands back here and replaces
                    // this scheduler.
                    buzzerTimer.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("调用 ：run()");
                            initData();
                        }
                    }, 60000, 60000, TimeUnit.MILLISECONDS);

                    ll_introduce.setVisibility(View.GONE);
                    tv_state_live.setText("暂未直播");

                    title_online.setText("在线课堂");
                    initVideo(name,"",false);
                }
                // This count comes from the live info; a later online-number poll overwrites it
                // with the per-teacher figure.
                tv_person_num.setText(livingBean.getCount() + "人已加入学习");
                tv_subject.setText(livingBean.getSubjectName());
                tv_teaName.setText(livingBean.getTeaName());
                tv_edition.setText(livingBean.getMaterialName());
                tv_details_name.setText(name);
            }
        } else {
            Toast_Util.showToast(bean.statesDesc);
        }
    }

    private void initVideo(String courseName,String videoUrl,boolean liveFlag) {
    }

    /**
     * Warns that mobile data is in use; only the confirm button registers the student as a viewer
     * through addPerson, and cancel just closes the dialog.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("当前正在使用移动数据,是否继续播放?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addPerson();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause, including rotation or switching apps, sends a removal request for this
        // student; the matching add request is sent only from showAlert.
        isPause = true;
        deletePerson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow also interrupts a poll that is running, so no new request starts after the
        // screen is gone.
        if (buzzerTimer != null) {
            buzzerTimer.shutdownNow(); // 离开页面后不再轮询
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While playing and not paused, the full-screen flag is cleared, so the normal layout
        // below is shown.
        if (isPlay && !isPause) {
            fullScreenFlag = false;
        }
        // Full screen hides the root content, the title bar and the introduction; otherwise all
        // three are shown again.
        if (fullScreenFlag) {
            ll_root_view.setVisibility(View.GONE);
            rl_top_title.setVisibility(View.GONE);
            ll_introduce.setVisibility(View.GONE);
        } else {
            ll_root_view.setVisibility(View.VISIBLE);
            rl_top_title.setVisibility(View.VISIBLE);
            ll_introduce.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the stored student id to the add endpoint; the result is only logged by analysisBean.
     */
    private void addPerson(){
        LogUtils.i("调用 ：addPerson()");
        String stuid = mSpUtils.getString("stuid","");
        if (stuid != null && stuid.length() > 0) {
            // 1、创建请求参数，封装json数据
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("stuId", stuid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData(IpConfig.REFRESH_ONLINE_INFO_ADD, jsonParams, new RefreshPersonBean(), new  BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String detail) {
                    RefreshPersonBean bean = (RefreshPersonBean) baseBean;
                    if (bean != null) {
                        analysisBean(bean, "add");
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("addPerson() ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }

    /**
     * Same request shape as addPerson, sent to the delete endpoint.
     */
    private void deletePerson(){
        LogUtils.i("调用 ：deletePerson()");
        String stuid = mSpUtils.getString("stuid","");
        if (stuid != null && stuid.length() > 0) {
            // 1、创建请求参数，封装json数据
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("stuId", stuid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData(IpConfig.REFRESH_ONLINE_INFO_DELETE, jsonParams, new RefreshPersonBean(), new  BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String detail) {
                    RefreshPersonBean bean = (RefreshPersonBean) baseBean;
                    if (bean != null) {
                        analysisBean(bean, "delete");
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("deletePerson() ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }


    /**
     * method is used only as a log label ("add" or "delete"); nothing on screen changes for either
     * outcome.
     */
    private void analysisBean(RefreshPersonBean bean,String method){
        String statesCode = bean.getStatesCode();
        if ("200".equals(statesCode)) {
            LogUtils.i("refershNumber-->" +method + "-->成功");
        } else {
            LogUtils.i(bean.getStatesDesc());
        }
    }


    /**
     * ViewPager切换监听方法
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            Animation animation = null;
            switch (position) {
                case 0:
                    // The slide-back animation is built only when moving from page 1 to page 0;
                    // any other change updates currIndex with no animation.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(offset * 2 + bmpW, 0, 0, 0);
                    }
                    break;
            }
            currIndex = position;
            if (animation != null) {
                // setFillAfter keeps the banner at the end position instead of snapping back to
                // where it started.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(150);
                iv_online_banner.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this listener selects when its tab is clicked.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_details.setCurrentItem(index);
        }
    }
}
