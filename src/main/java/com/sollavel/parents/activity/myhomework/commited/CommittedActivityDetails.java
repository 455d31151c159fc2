/*
 * Shows the details of a homework that has already been submitted: the teacher's assignment and
 * the parent's submission, each with text and a grid of image or video attachments. onCreate binds
 * the views, sizes the status bar spacer and registers the screen, then initData posts the stored
 * student id and the homework id from the intent to the detail endpoint. The callback passes the
 * parsed response to handleBindInfoBean, which fills the text views and builds two three-column
 * grids whose taps open a video player or an image preview. Both grids share flag_click, which
 * onStart sets and a video tap clears, so a video opens only once until the screen starts again.
 */
package com.sollavel.parents.activity.myhomework.commited;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.HWdetailsUrlBean;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDetailsData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDetailsDataBean;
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

public class CommittedActivityDetails extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private BaseService mBaseService;
    private SPUtils mSpUtils;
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
    @BindView(R.id.rv_teacher_list)
    RecyclerView rv_teacher_list;
    @BindView(R.id.rv_parents_list)
    RecyclerView rv_parents_list;
    private TeaCommittedDataAdapter teaCommittedDataAdapter;
    private ParCommittedDataAdapter parCommittedDataAdapter;
    /**
     * Stays false until onStart runs. A video tap in either grid clears it, so further taps before
     * this screen stops do nothing. When the user comes back from the player, onStart sets it to
     * true again. Image taps ignore it.
     */
    private boolean flag_click = false;//点击速度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_committed);
        mContext = CommittedActivityDetails.this;
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        // Must run before the bound views are used; statusBarView on the next line would otherwise
        // still be null.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Sets the spacer's height to the status bar height so the layout below it leaves room for
        // the bar.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(CommittedActivityDetails.this);
        initData();
    }

    private void initData() {
        String project_title = getIntent().getStringExtra("project_title");
        tv_project_title.setText(project_title);
        String homeworkId = getIntent().getStringExtra("homeworkId");
        // An empty default means that with no stored student id the request is skipped, and the
        // screen shows only the title taken from the intent.
        String stuId = mSpUtils.getString("stuid", "");
        if (stuId != null && stuId.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("studentId", stuId);
                jsonObject.put("homeworkId", homeworkId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("CommittedActivityDetails参数=" + jsonObject.toString());
            mBaseService.getServerData("https://school.example/p/homeworkdetailcontroller/detail",
                    jsonObject, new HomeWorkDetailsData(), new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean bean, String json) {
                            LogUtils.i("已提交json=" + json);
                            HomeWorkDetailsData homeWorkDetailsData = (HomeWorkDetailsData) bean;
                            if (homeWorkDetailsData != null) {
                                handleBindInfoBean(homeWorkDetailsData);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception e, int id) {
                            LogUtils.i("已提交详情 ：" + e.toString());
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
        // Runs on first start and on each return, for example after the video player closes, so
        // video taps work again.
        flag_click = true;
    }

    /**
     * Only a status code of "200" fills the screen. Any other code, including null, shows the
     * server's description as a toast instead. Each list is only laid out when it is non-empty, so
     * an empty list leaves its grid with no adapter.
     */
    private void handleBindInfoBean(HomeWorkDetailsData homeWorkDetailsData) {
        if ("200".equals(homeWorkDetailsData.getStatesCode())) {
            HomeWorkDetailsDataBean data = homeWorkDetailsData.getData();
            if (data != null) {
                tv_teacher_name.setText(data.getTeacherName());
                tv_time.setText(data.getHomeworkTime());
                tv_tea_content.setText(data.getHomeworkContent());
                tv_parents_content.setText(data.getDoHwContent());
                final List<HWdetailsUrlBean> hWdetailsUrlBeanList = data.getHwImgUrl();
                // An empty attachment list skips setting up the teacher grid, but the submission
                // fields below are still filled.
                if (hWdetailsUrlBeanList.size() > 0) {
                    // Three columns with 8dp spacing between cells. The teacher grid and the
                    // parent grid below use the same setup.
                    FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                            3, GridLayoutManager.VERTICAL, false);
                    rv_teacher_list.setLayoutManager(manager);
                    rv_teacher_list.addItemDecoration(new GridSpacingItemDecoration(3,
                            ScreenUtils.dip2px(this, 8), false));
                    teaCommittedDataAdapter = new TeaCommittedDataAdapter(mContext, hWdetailsUrlBeanList);
                    rv_teacher_list.setAdapter(teaCommittedDataAdapter);
                    teaCommittedDataAdapter.notifyDataSetChanged();
                    teaCommittedDataAdapter.setOnItemClickListener(new TeaCommittedDataAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            //视频
                            if (hWdetailsUrlBeanList.get(position).getType().equals("video")) {
                                // Guards against double taps: only the first video tap since the
                                // last onStart launches a player.
                                if (flag_click) {
                                    flag_click = false;
                                    // Opens the library's video player directly on the attachment
                                    // URL, marked as an external video.
                                    Intent intent = new Intent(CommittedActivityDetails.this, PictureVideoPlayActivity.class);
                                    intent.putExtra("videoPath", hWdetailsUrlBeanList.get(position).getUrl());
                                    intent.putExtra("isExternalPreviewVideo", true);
                                    startActivity(intent);
                                }
                            }
                            //图片
                            else if (hWdetailsUrlBeanList.get(position).getType().equals("img")) {
                                // Opens the preview at the tapped position over the whole
                                // attachment list. Position therefore indexes the same list the
                                // adapter shows, including any video entries in it.
                                PictureSelector.create(CommittedActivityDetails.this)
                                        .themeStyle(R.style.picture_default_style)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .isNotPreviewDownload(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .openMyPreview(position, hWdetailsUrlBeanList);
                            }
                        }
                    });
                }
                // Set whether or not the teacher list had attachments.
                tv_commit_time.setText(data.getDoHwTime());
                final List<HWdetailsUrlBean> doParentsList = data.getDoHwImgUrl();
                // Same grid as the teacher one, built from the parent's submitted attachments.
                // Only the video path differs: it goes through the selector's external video call
                // instead of a hand-built intent.
                if (doParentsList.size() > 0) {
                    FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                            3, GridLayoutManager.VERTICAL, false);
                    rv_parents_list.setLayoutManager(manager);
                    rv_parents_list.addItemDecoration(new GridSpacingItemDecoration(3,
                            ScreenUtils.dip2px(this, 8), false));
                    parCommittedDataAdapter = new ParCommittedDataAdapter(mContext, doParentsList);
                    rv_parents_list.setAdapter(parCommittedDataAdapter);
                    parCommittedDataAdapter.notifyDataSetChanged();
                    parCommittedDataAdapter.setOnItemClickListener(new ParCommittedDataAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //视频
                            if (doParentsList.get(position).getType().equals("video")) {
                                if (flag_click) {
                                    flag_click = false;
                                    // Shares flag_click with the teacher grid, so a video opened
                                    // from either grid blocks video taps in both until onStart.
                                    PictureSelector.create(CommittedActivityDetails.this)
                                            .themeStyle(R.style.picture_default_style)
                                            .externalPictureVideo(doParentsList.get(position).getUrl());
                                }
                            }
                            //图片
                            else if (doParentsList.get(position).getType().equals("img")) {
                                PictureSelector.create(CommittedActivityDetails.this)
                                        .themeStyle(R.style.picture_default_style)
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .isNotPreviewDownload(false)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .openMyPreview(position, doParentsList);
                            }
                        }
                    });
                }
            }
        } else {
            // Shows the server's description text when the status code is not "200".
            Toast_Util.showToast(homeWorkDetailsData.getStatesDesc());
        }
    }

    @OnClick({R.id.rl_fanhui})
    @Override
    public void onClick(View v) {
        // rl_fanhui is the only view routed here, through the OnClick binding, and it closes the
        // screen.
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen that onCreate added and releases the ImmersionBar set up in
        // onCreate.
        ActivityCollector.removeActivity(CommittedActivityDetails.this);
        ImmersionBar.with(this).destroy();
    }
}
