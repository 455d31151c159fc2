/*
 * Shows a teacher's homework, meaning the teacher, time, text and attached images or videos, and
 * lets the parent answer with up to 500 characters and gallery pictures. parentsList holds the
 * chosen pictures followed by a fixed add tile, addItem. Tapping the tile opens the gallery,
 * onActivityResult inserts the pick before the tile, and a long press removes a picture. initData
 * loads the homework for the stored student. submit sends the text with each picture read from its
 * URI, scaled and base64 encoded, while isSubmitting blocks a second submit.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ImageFactory;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ReadImgToBinary2;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未完成作业详情：看老师布置的作业，写完成情况、附上图片后提交
 */
public class IncompleteActivityDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Enforced by the input filter and shown in the counter as typed/500.
     */
    private static final int MAX_LENGTH = 500;//最多字数
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static final int CHOOSE_PICTURE = 0;
    private Context mContext;
    private BaseService mBaseService;
    private SPUtils mSpUtils;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_submit_data)
    TextView tv_submit_data;
    @BindView(R.id.et_input_content)
    EditText et_input_content;
    @BindView(R.id.tv_max_length)
    TextView tv_max_length;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tea_content)
    TextView tv_tea_content;
    @BindView(R.id.rv_teacher_list)
    RecyclerView rv_teacher_list;
    @BindView(R.id.rv_parents_list)
    RecyclerView rv_parents_list;

    private String homeworkId;
    //家长选的图片，最后一项是“添加图片”
    private List<HWdetailsUrlBean> parentsList = new ArrayList<>();
    private IncompleteDetailsAdapter parentsAdapter;
    /**
     * The add tile is found by identity (==), so a picture whose fields happen to match it is
     * never taken for the tile.
     */
    private HWdetailsUrlBean addItem;
    /**
     * True from the moment the submit request is sent until either of its callbacks runs.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_incomplete);
        mContext = this;
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        // initView runs first because it reads homeworkId from the intent, and the detail request
        // in initData sends it.
        initView();
        initData();
    }

    private void initView() {
        tv_project_title.setText(getIntent().getStringExtra("project_title"));
        homeworkId = getIntent().getStringExtra("homeworkId");
        et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        tv_max_length.setText("0/" + MAX_LENGTH);
        et_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed after every edit, e.g. 12 characters show "12/500".
                tv_max_length.setText(s.length() + "/" + MAX_LENGTH);
            }
        });

        //家长图片：点最后一项添加，点图片预览，长按删除
        addItem = new HWdetailsUrlBean("img", "android.resource://" + getPackageName() + "/" + R.mipmap.icon_add_picture);
        parentsList.add(addItem);
        rv_parents_list.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_parents_list.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        parentsAdapter = new IncompleteDetailsAdapter(mContext, parentsList);
        parentsAdapter.setOnItemClickListener(new IncompleteDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preview gets the list without the tile; because the tile is always last, a
                // picture's position is the same in both lists.
                if (parentsList.get(position) == addItem) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, CHOOSE_PICTURE);
                } else {
                    openPreview(position, parentsList.subList(0, parentsList.size() - 1));
                }
            }
        });
        rv_parents_list.setAdapter(parentsAdapter);
        final OnItemLongClickListener longClickListener = new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v) {
                // getAdapterPosition gives -1 when the holder has no bound position, so that case
                // and the tile itself are ignored.
                if (position >= 0 && parentsList.get(position) != addItem) {
                    parentsList.remove(position);
                    parentsAdapter.notifyDataSetChanged();
                }
            }
        };
        // Long-press handling is installed on each item view as it attaches and reads the position
        // at press time, so it stays correct after removals.
        rv_parents_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(v -> {
                    RecyclerView.ViewHolder holder = rv_parents_list.getChildViewHolder(v);
                    longClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void initData() {
        String stuId = mSpUtils.getString("stuid", "");
        // Nothing is requested when no student is stored; the screen then shows only the title
        // from the intent.
        if (stuId != null && stuId.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("studentId", stuId);
                jsonObject.put("homeworkId", homeworkId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("IncompleteActivityDetails参数=" + jsonObject.toString());
            mBaseService.getServerData("https://www.homework-service.example/p/homeworkdetailcontroller/detail",
                    jsonObject, new HomeWorkDetailsData(), new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean bean, String json) {
                            LogUtils.i("未完成json=" + json);
                            HomeWorkDetailsData homeWorkDetailsData = (HomeWorkDetailsData) bean;
                            if (homeWorkDetailsData != null) {
                                handleBindInfoBean(homeWorkDetailsData);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception e, int id) {
                            LogUtils.i("未完成详情 ：" + e.toString());
                            if (NetUtils.hasNetwork(MyApplication.getContext())) {
                                Toast_Util.showToast("网络异常,访问服务器失败");
                            } else {
                                Toast_Util.showToast("请检查网络状态");
                            }
                        }
                    });
        }
    }

    private void handleBindInfoBean(HomeWorkDetailsData homeWorkDetailsData) {
        // Details are shown only for statesCode "200" with data present; otherwise the server's
        // description is toasted.
        if ("200".equals(homeWorkDetailsData.getStatesCode()) && homeWorkDetailsData.getData() != null) {
            HomeWorkDetailsDataBean data = homeWorkDetailsData.getData();
            tv_teacher_name.setText(data.getTeacherName());
            tv_time.setText(data.getHomeworkTime());
            tv_tea_content.setText(data.getHomeworkContent());
            final List<HWdetailsUrlBean> teacherList = data.getHwImgUrl();
            // The teacher grid is built only when there are attachments, and a tap previews within
            // the teacher's list.
            if (teacherList != null && teacherList.size() > 0) {
                rv_teacher_list.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                rv_teacher_list.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
                IncompleteDetailsAdapter teacherAdapter = new IncompleteDetailsAdapter(mContext, teacherList);
                teacherAdapter.setOnItemClickListener(new IncompleteDetailsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openPreview(position, teacherList);
                    }
                });
                rv_teacher_list.setAdapter(teacherAdapter);
            }
        } else {
            Toast_Util.showToast(homeWorkDetailsData.getStatesDesc());
        }
    }

    /**
     * 视频播放，图片预览
     */
    private void openPreview(int position, List<HWdetailsUrlBean> list) {
        // Items of type "video" play from their URL; any other type opens the image preview at
        // that position across the given list.
        if (list.get(position).getType().equals("video")) {
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .externalPictureVideo(list.get(position).getUrl());
        } else {
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openMyPreview(position, list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this request that returns a URI is used; cancelling leaves
        // the list unchanged.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Inserting at size-1 puts the picture just before the tile and keeps the tile last;
            // e.g. [tile] becomes [p1, tile].
            parentsList.add(parentsList.size() - 1, new HWdetailsUrlBean("img", data.getData().toString()));
            parentsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_fanhui, R.id.tv_submit_data})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_submit_data:
                String content = et_input_content.getText().toString().trim();
                // Size 1 means only the tile is present, so submit needs text or at least one
                // picture; a tap while a submit is running is ignored.
                if (content.length() == 0 && parentsList.size() == 1) {
                    Toast_Util.showToast("请先写作业");
                } else if (!isSubmitting) {
                    submit(content);
                }
                break;
        }
    }

    /**
     * 提交作业：文字和图片（base64）
     */
    private void submit(String content) {
        String stuId = mSpUtils.getString("stuid", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("studentId", stuId);
            jsonObject.put("homeworkId", homeworkId);
            jsonObject.put("doHwContent", content);
            JSONArray images = new JSONArray();
            // Every picture except the tile is decoded from its URI, passed to ImageFactory.ratio
            // with 720 and 1280, then base64 encoded, in list order.
            for (HWdetailsUrlBean bean : parentsList.subList(0, parentsList.size() - 1)) {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(android.net.Uri.parse(bean.getUrl())));
                images.put(ReadImgToBinary2.imgToBase64(null, new ImageFactory().ratio(bitmap, 720, 1280), null));
            }
            jsonObject.put("doHwImg", images);
        } catch (Exception e) {
            e.printStackTrace();
            Toast_Util.showToast("图片读取失败，请重新选择");
            return;
        }
        isSubmitting = true;
        mBaseService.getServerData("https://www.homework-service.example/p/homeworksubmitcontroller/submit",
                jsonObject, new HomeworkBrowseData(), new BaseService.DataInterface() {
                    @Override
                    public void returnBean(BaseBean bean, String json) {
                        LogUtils.i("提交作业json=" + json);
                        // Cleared before the reply is checked, so after a rejected submit the
                        // parent can try again.
                        isSubmitting = false;
                        HomeworkBrowseData data = (HomeworkBrowseData) bean;
                        if ("200".equals(data.getStatesCode())) {
                            Toast_Util.showToast("作业已完成");
                            // A "200" reply closes the screen; any other reply shows the server's
                            // description and keeps the parent's input.
                            finish();
                        } else {
                            Toast_Util.showToast(data.getStatesDesc());
                        }
                    }

                    @Override
                    public void returnError(Call call, Exception e, int id) {
                        isSubmitting = false;
                        if (NetUtils.hasNetwork(MyApplication.getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();
    }
}
