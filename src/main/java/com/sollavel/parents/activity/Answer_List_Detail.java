/*
 * Shows the detail of one answered question for a student. initData reads the request IDs from the
 * launching Intent, shows the subject and posts them as JSON through BaseService. The callback
 * either fills the page with showData or reports the error. mListBean holds the first returned
 * entry, and the click handler later reuses it. Tapping the question image opens an overlay that
 * loads the same image into a zoomable view, and tapping the zoomed photo hides the overlay again.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.AnswerDetail_Bean;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.Toast_Util;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Answer_List_Detail extends BaseActivity {
    @BindView(R.id.ll_rollback)
    LinearLayout ll_rollback;//返回键
    @BindView(R.id.bhtitle)
    TextView bhtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;//作业科目
    @BindView(R.id.tv_topic_number)
    TextView tvTopicNumber;//题目编号
    @BindView(R.id.tv_topic_type)
    TextView tvTopicType;//题目类型
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;//答题时间
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;//时间上限
    @BindView(R.id.iv_topic_img)
    ImageView ivTopicImg;//题目图片
    @BindView(R.id.iv_pic)
    ImageView zuoxiatupian;//状态图片
    @BindView(R.id.tv_result)
    TextView tvResult;//作答结果
    @BindView(R.id.iv_time_img)
    ImageView ivTimeImg;//时间计时图片
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;//答题用时
    @BindView(R.id.tv_right_result)
    TextView tvRightResult;//正确结果
    @BindView(R.id.iv_amplification)
    ImageView ivAmplification;//放大图片
    @BindView(R.id.ll_amplification)
    RelativeLayout llAmplification;//放大完整布局
    @BindView(R.id.fl_number)
    FrameLayout flNumber;//题号FL布局
    /**
     * Created once in onCreate and reused for every zoom, so update must be called whenever the
     * drawable under it changes.
     */
    private PhotoViewAttacher mPhotoViewAttacher;//放大图片专用控件
    private BaseService mBaseService;
    /**
     * Stays null until a successful response arrives, so both showData and the image click check
     * it before reading any fields.
     */
    private AnswerDetail_Bean.LISTBean mListBean;
    /**
     * Set from the Intent and appended after the question type text in showData.
     */
    private String mDate;
    private String mTopictype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoViewAttacher = new PhotoViewAttacher(ivAmplification);
        // A tap inside the zoomed photo hides the whole overlay and returns to the detail view.
        mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                llAmplification.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.activity_timu_mingxi;
    }

    @Override
    public void initData() {
        mBaseService = new BaseService();
        Intent intent = getIntent();
        String userid = intent.getStringExtra("USERID");
        String key = intent.getStringExtra("KEY");
        String studentId = intent.getStringExtra("STU_ID");
        String crId = intent.getStringExtra("CR_ID");
        String topicNo = intent.getStringExtra("TOPIC_NO");
        String subject = intent.getStringExtra("SUBJECT");
        // Kept in fields because the response callback uses them later, after initData has
        // returned.
        mTopictype = intent.getStringExtra("TOPICTYPE");
        mDate = intent.getStringExtra("DATE");

        tvTitle.setText(subject);

        getServiceData(userid, key, studentId, crId, topicNo);
    }

    private void getServiceData(String userid, String key, String studentId, String crId, String topicNo) {
        // Logs the request parameters except KEY.
        LogUtils.i("主要参数", "主要参数" + userid+" "+studentId+" "+crId+"  "+topicNo);
        try {
            JSONObject object = new JSONObject();
            object.put("USERID", userid);
            object.put("KEY", key);
            object.put("STU_ID", studentId);
            object.put("CR_ID", crId);
            object.put("TOPIC_NO", topicNo);
            mBaseService.getServerData("https://www.parents-app.example/app_parent_new/performance_detail.do", object, new AnswerDetail_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String jsonData) {
                    AnswerDetail_Bean infoBean = (AnswerDetail_Bean) bean;
                    // Routes on ERRCODE: "0" is success, "-2" shows the server's own message, and
                    // any other code goes to ErrorCodeUtils.checkUserid with this activity.
                    if (infoBean.ERRCODE.equals("0")) {//返回正确数据
                        showData(infoBean);
                    } else if (infoBean.ERRCODE.equals("-2")) {
                        Toast_Util.showToast(infoBean.ERRMSG);
                    } else {//其他情况
                        ErrorCodeUtils.checkUserid(infoBean.ERRCODE, Answer_List_Detail.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    // When the network is available the failure is blamed on the server; otherwise
                    // the user is asked to check their connection.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {//网络正常否
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showData(AnswerDetail_Bean infoBean) {
        // A null bean or an empty LIST shows a toast and returns before flNumber is made visible,
        // so the number frame appears only when there is data.
        if (infoBean == null || infoBean.LIST.size() == 0) {
            Toast_Util.showToast("未查询到匹配的数据");
            return;
        }
        flNumber.setVisibility(View.VISIBLE);
        mListBean = infoBean.LIST.get(0);
        if (mListBean != null) {
            LogUtils.i("详细信息",mListBean.toString());
            // Pads single-digit numbers to two characters: "7" becomes "07", while "12" is shown
            // as is.
            if (Integer.parseInt(mListBean.TOPIC_NO)<10) {
                tvTopicNumber.setText("0" + mListBean.TOPIC_NO);
            } else {
                tvTopicNumber.setText(mListBean.TOPIC_NO);
            }
            // Only types "1", "2" and "3" get a label together with mDate. Any other value leaves
            // tvTopicType unchanged.
            switch (mTopictype) {
                case "1":
                    tvTopicType.setText("单选题"+"  "+mDate);
                    break;
                case "2":
                    tvTopicType.setText("多选题"+"  "+mDate);
                    break;
                case "3":
                    tvTopicType.setText("判断题"+"  "+mDate);
                    break;
            }
            // Values 0, 1 and 2 select the unanswered, right and wrong icons. Any other value
            // keeps the image the layout already had.
            switch (mListBean.ANSWER_RESULT) {
                case 0:
                    zuoxiatupian.setImageResource(R.drawable.not);//未回答
                    break;
                case 1:
                    zuoxiatupian.setImageResource(R.drawable.right);//回答正确
                    break;
                case 2:
                    zuoxiatupian.setImageResource(R.drawable.wrong);//回答错误
                    break;
            }
            tvResult.setText(mListBean.ANSWER_CONTENT);
            tvRightResult.setText(mListBean.TOPIC_ANSWER);
            // Both times are shown in seconds, with a seconds suffix added to the raw server
            // numbers.
            tvTotalTime.setText(mListBean.ANSWER_TIMER+"秒");
            tvTimeLimit.setText(mListBean.TOPIC_TIMER+"秒");
            // The image path is the fixed upload folder plus TOPIC_IMG, passed through
            // ServerSetting.route before Picasso loads it. The click handler builds the same path
            // for the zoomed copy.
            Picasso.with(this).load(schoolserver.ServerSetting.route("http://www.parents-app.example/uploadFiles/uploadImgs/" + mListBean.TOPIC_IMG)).into(ivTopicImg);
        }
    }

    @OnClick({R.id.ll_rollback, R.id.iv_topic_img, R.id.iv_amplification})
    public void onClick(View view) {
        // R.id.iv_amplification has no case here, so a click on it does nothing in this method.
        // Closing the overlay is handled by the photo-tap listener set in onCreate.
        switch (view.getId()) {
            case R.id.ll_rollback:
                finish();
                break;
            case R.id.iv_topic_img://放大图片
                // The overlay is shown even before any data has arrived. In that case mListBean is
                // null and no image is loaded into it.
                llAmplification.setVisibility(View.VISIBLE);
                if (mListBean != null) {
                    Picasso.with(this).load(schoolserver.ServerSetting.route("http://www.parents-app.example/uploadFiles/uploadImgs/" + mListBean.TOPIC_IMG)).into(ivAmplification, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Called after the new drawable is set, so the attacher resizes its
                            // zoom and pan limits to fit the loaded image.
                            mPhotoViewAttacher.update();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
        }
    }

}
