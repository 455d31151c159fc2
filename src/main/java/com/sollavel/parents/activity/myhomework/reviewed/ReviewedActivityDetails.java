/*
 * Shows one reviewed homework. On create it reads the student id from shared preferences and the
 * homeworkId and project_title from the launching intent, posts the ids to the detail endpoint,
 * and fills in the teacher and parent texts, two three-column media grids and a colour-coded grade
 * from the reply. Only after a reply with status "200" does it post the same ids to the view
 * endpoint, whose result is only logged. Tapping a media cell opens PictureSelector's video player
 * or image preview, and flag_click, re-armed in onStart, lets a video open once per return to the
 * front.
 */
package com.sollavel.parents.activity.myhomework.reviewed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.HWdetailsUrlBean;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDetailsData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDetailsDataBean;
import com.sollavel.parents.activity.myhomework.bean.HomeworkBrowseData;
import com.sollavel.parents.activity.myhomework.incomplete.FullyGridLayoutManager;
import com.sollavel.parents.activity.myhomework.incomplete.GlideEngine;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 作业批阅
 */
public class ReviewedActivityDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate before any other use. It is passed to both adapters and to
     * CommonUtil for the status bar height.
     */
    private Context mContext;
    /**
     * Shared preferences from the application; the "stuid" key decides whether either request is
     * sent at all.
     */
    private SPUtils mSpUtils;
    /**
     * Posts JSON to a URL and calls back returnBean or returnError. One instance serves both the
     * detail request and the view request.
     */
    private BaseService mBaseService;

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate, so these fields are null
     * before that call and must stay non-private.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;

    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tea_content)
    TextView tv_tea_content;
    @BindView(R.id.tv_commit_time)
    TextView tv_commit_time;
    @BindView(R.id.tv_parents_content)
    TextView tv_parents_content;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_teacher_remark)
    TextView tv_teacher_remark;

    @BindView(R.id.rv_teacher_list)
    RecyclerView rv_teacher_list;
    @BindView(R.id.rv_parents_list)
    RecyclerView rv_parents_list;

    /**
     * Each adapter is created only when its list in the reply is non-empty, so it stays null
     * otherwise.
     */
    private TeaReviewedDataAdapter teaReviewedDataAdapter;
    private ParReViewedDataAdapter parReViewedDataAdapter;

    /**
     * Gate for opening a video. It is false until onStart and set back to false by each video tap,
     * so further video taps are ignored until the screen comes to the front again.
     */
    private boolean flag_click = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(R.layout.activity_home_work_reviewed);
        mContext = this;
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the status bar height, so the layout leaves room for the
        // bar after ImmersionBar's setup.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        // Registered here and removed in onDestroy, so each registration with ActivityCollector is
        // paired with a removal.
        ActivityCollector.addActivity(this);
        initData();
    }

    private void initData() {
        // The title comes straight from the intent, so it shows even if the request below is
        // skipped or fails.
        tv_project_title.setText(getIntent().getStringExtra("project_title"));
        String stuid = mSpUtils.getString("stuid", "");
        // With no stored student id, no request is sent and only the title is filled in.
        if (stuid!=null&&stuid.length()>0){
            JSONObject jsonObject = new JSONObject();
            // A failed put is only printed, and the request still goes out with the fields added
            // so far.
            try {
                jsonObject.put("studentId", stuid);
                jsonObject.put("homeworkId", getIntent().getStringExtra("homeworkId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("IncompleteActivityDetails参数="+jsonObject.toString());
            mBaseService. getServerData("https://www.homework-app.example/p/homeworkdetailcontroller/detail", jsonObject, new HomeWorkDetailsData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean maps_bean, String jsons) {
                    LogUtils.i("未完成json="+jsons);
                    // The callback hands back the parsed reply as a BaseBean plus the raw JSON.
                    // The screen is filled in only when the parsed object is non-null.
                    HomeWorkDetailsData homeWordListData = (HomeWorkDetailsData) maps_bean;
                    if (homeWordListData != null) {
                        handleBindInfoBean(homeWordListData);
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("未完成详情 ："+e.toString());
                    // The toast tells a reachable network with a failing server apart from having
                    // no network at all.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Re-arms the video gate each time the screen becomes visible, including on return from
        // the player that a video tap opened.
        flag_click =true;
    }
    /**
     * Fills the screen from a detail reply. A status other than "200" shows statesDesc as a toast
     * and skips browseView. A "200" reply with null data leaves the views empty but still posts
     * the view record.
     */
    private void handleBindInfoBean(HomeWorkDetailsData homeWordListData) {
        if ("200".equals(homeWordListData.getStatesCode())){
            HomeWorkDetailsDataBean data = homeWordListData.getData();
            if (data!=null){
                tv_teacher_name.setText(data.getTeacherName());//老师
                tv_time.setText(data.getHomeworkTime());//发布时间
                tv_tea_content.setText(data.getHomeworkContent());//老师描述
                tv_parents_content.setText(data.getDoHwContent());//完成情况
                tv_teacher_remark.setText(data.getDoHwComment());//老师备注

                final  List<HWdetailsUrlBean> newAddToIntroArrivalViews = data.getHwImgUrl();
                // The grid, spacing and adapter are set up only for a non-empty list; an empty
                // list leaves rv_teacher_list with no adapter.
                if (newAddToIntroArrivalViews.size() > 0) {
                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,3, GridLayoutManager.VERTICAL,false);
                    rv_teacher_list.setLayoutManager(layoutManager);
                    // Three columns with 8dp between cells; for example, dip2px turns 8dp into
                    // 24px at a screen density of 3.
                    rv_teacher_list.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this,8), false));
                    teaReviewedDataAdapter = new TeaReviewedDataAdapter(mContext, newAddToIntroArrivalViews);
                    rv_teacher_list.setAdapter(teaReviewedDataAdapter);
                    teaReviewedDataAdapter.notifyDataSetChanged();
                    teaReviewedDataAdapter.setOnItemClickListener(new TeaReviewedDataAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Both branches read the clicked bean from the same list the adapter
                            // shows, so position indexes it directly. Images pass the clicked
                            // index and the whole list to openMyPreview.
                            if (newAddToIntroArrivalViews.get(position).getType().equals("video")){
                                // Clearing the flag before launching makes a quick double tap open
                                // the video once; onStart sets the flag back.
                                if (flag_click){
                                    flag_click = false;
                                    PictureSelector.create(ReviewedActivityDetails.this)
                                            .themeStyle(R.style.picture_default_style )
                                            .externalPictureVideo(newAddToIntroArrivalViews.get(position).getUrl());
                                }
                            }else  if (newAddToIntroArrivalViews.get(position).getType().equals("img")){
                                // Image taps ignore flag_click, so each repeated tap opens its own
                                // preview.
                                PictureSelector.create(ReviewedActivityDetails.this)
                                        .themeStyle(R.style.picture_default_style)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏切换
                                        .isNotPreviewDownload(false)//是否可预览下载
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .openMyPreview(position,newAddToIntroArrivalViews);
                            }
                        }
                    });
                }

                tv_commit_time.setText(data.getDoHwTime());
                // Same setup as the teacher grid, applied to the parent's uploads, with its own
                // layout manager and adapter.
                final  List<HWdetailsUrlBean> doParentsList = data.getDoHwImgUrl();
                if (doParentsList.size() > 0) {
                    FullyGridLayoutManager layoutManager2 = new FullyGridLayoutManager(this,3, GridLayoutManager.VERTICAL,false);
                    rv_parents_list.setLayoutManager(layoutManager2);
                    rv_parents_list.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this,8), false));
                    parReViewedDataAdapter = new ParReViewedDataAdapter(mContext, doParentsList);
                    rv_parents_list.setAdapter(parReViewedDataAdapter);
                    parReViewedDataAdapter.notifyDataSetChanged();
                    parReViewedDataAdapter.setOnItemClickListener(new ParReViewedDataAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (doParentsList.get(position).getType().equals("video")){
                                if (flag_click){
                                    flag_click = false;
                                    PictureSelector.create(ReviewedActivityDetails.this)
                                            .themeStyle(R.style.picture_default_style)
                                            .externalPictureVideo(doParentsList.get(position).getUrl());
                                }
                            }else if (doParentsList.get(position).getType().equals("img")){
                                PictureSelector.create(ReviewedActivityDetails.this)
                                        .themeStyle(R.style.picture_default_style)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏切换
                                        .isNotPreviewDownload(false)//是否可预览下载
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .openMyPreview(position,doParentsList);
                            }
                        }
                    });
                }

                // Grades A to D each map to a label and a colour. Any other value, including null,
                // leaves tv_score as the layout defines it.
                if ("A".equals(data.getStarLevel())){
                    //优秀
                    tv_score.setTextColor(Color.parseColor("#49d47c"));
                    tv_score.setText("(优秀)");
                }else if ("B".equals(data.getStarLevel())){
                    //良好
                    tv_score.setTextColor(Color.parseColor("#41b0ff"));
                    tv_score.setText("(良好)");
                }else if ("C".equals(data.getStarLevel())){
                    //及格
                    tv_score.setTextColor(Color.parseColor("#ff7f06"));
                    tv_score.setText("(及格)");
                }else if ("D".equals(data.getStarLevel())){
                    //不及格
                    tv_score.setTextColor(Color.parseColor("#ee516f"));
                    tv_score.setText("(不及格)");
                }
            }
            // Called for every "200" reply, whether or not data was present, so a view record is
            // posted once the detail has loaded.
            browseView();
        }else {
            Toast_Util.showToast(homeWordListData.getStatesDesc());
        }
    }

    /**
     * Bound by ButterKnife's OnClick and also implements View.OnClickListener. Only the back row
     * is handled, and it closes the screen.
     */
    @Override
    @OnClick({R.id.rl_fanhui})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Releases the ImmersionBar state that init set up for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }


    /**
     * Posts the same studentId and homeworkId to the view endpoint. A "200" reply is only logged,
     * and nothing on screen changes.
     */
    private void browseView() {
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid!=null&&stuid.length()>0){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("studentId", stuid);
                jsonObject.put("homeworkId", getIntent().getStringExtra("homeworkId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("批阅已浏览参数="+jsonObject.toString());
            mBaseService. getServerData("https://www.homework-app.example/p/homeworkviewcontroller/view", jsonObject, new HomeworkBrowseData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean maps_bean, String jsons) {
                    LogUtils.i("批阅已浏览json="+jsons);
                    HomeworkBrowseData homeworkBrowseData = (HomeworkBrowseData) maps_bean;
                    if (homeworkBrowseData != null) {
                        if ("200".equals(homeworkBrowseData.getStatesCode())){
                            LogUtils.i("批阅浏览 ："+"已浏览--->");
                        }
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("批阅已浏览详情 ："+e.toString());
                    // Failures show the same two toasts as the detail request, picked by whether a
                    // network is present.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }


}
