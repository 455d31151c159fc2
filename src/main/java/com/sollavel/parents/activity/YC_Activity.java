/*
 * Shows one student's list of items fetched from the server, each of which opens a detail screen
 * when tapped. onCreate prepares the progress dialog, statistics, status bar and layout. initData
 * reads the intent extras and the saved user fields, then calls getServiceData. getServiceData
 * posts them as JSON, and its callback either passes a good response to showData or reports the
 * error code. onRestart runs initData again, so the list is fetched anew whenever the screen comes
 * back to the front.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.YC_Adapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.YC_Bean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class YC_Activity extends BaseActivity {
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.ib_grade)
    ImageButton ibGrade;
    @BindView(R.id.iv_type_head)
    ImageView ivTypeHead;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_show_spinner)
    LinearLayout llShowSpinner;
    @BindView(R.id.slh_lv)
    StickyListHeadersListView slhLv;
    @BindView(R.id.lv_yc)
    ListView lvYc;
    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private BaseService mBaseService;

    private SPUtils mSpUtils;
    private String mPi_id;
    private String mKey;
    private String mSchool_id;
    private String mStuid;
    private String mSi_class_code;
    /**
     * Grade taken from the intent's "GRADE" extra, default 0; it is used only when a "currentDate"
     * extra is present.
     */
    private int grade;
    /**
     * Grade read from the saved preferences, used when no "currentDate" extra was passed.
     */
    private int mGrade;

    private String mCurrentDate;//年级按钮二次请求
    private YC_Bean mYc_bean;
    private List<YC_Bean.LISTBean> mList;
    private ProgressDialog mDialog;
    private String mYear;

    @Override
    public int initView() {
        return R.layout.activity_cz_sy_yc_datalist;
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ib_rollback, R.id.rl_fanhui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_rollback:
            case R.id.rl_fanhui:
                this.finish();
                break;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Null when the screen was opened without a date; that choice decides which grade is sent
        // below.
        mCurrentDate = intent.getStringExtra("currentDate");
        grade = intent.getIntExtra("GRADE", 0);
        //1.获取保存的用户信息
        mSpUtils = MyApplication.getSPUtils();
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mSchool_id = mSpUtils.getString("school_id");
        mStuid = mSpUtils.getString("stuid");
        mSi_class_code = mSpUtils.getString("si_class_code");
        Calendar calendar = Calendar.getInstance();
        mYear = String.valueOf(calendar.get(Calendar.YEAR));//年份
        mBaseService = new BaseService();
        //2.请求数据
        mGrade = mSpUtils.getInt("GRADE", 0);
        // With no date extra the stored grade is sent, otherwise the intent's grade; e.g. an
        // intent carrying a date and GRADE 3 sends TIME "3" whatever is stored.
        if (mCurrentDate == null) {
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, mGrade + "", mSi_class_code);
        } else {
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, grade + "", mSi_class_code); // 点击上方年级按钮的结果
        }

    }


    private void getServiceData(String pi_id, String key, String school_id, String stuid, String grade, String mSi_class_code) {
        // The dialog must already exist here; onCreate builds it before super.onCreate for that
        // reason.
        mDialog.show();
        try {
            String url = "https://www.app-host.example//app_parent_new/app_showYc_star_total.do";
            //请求参数
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("USERID", pi_id);
            jsonObject.put("KEY", key);
            jsonObject.put("SCHOOL_ID", school_id);
            jsonObject.put("STUDENT_ID", stuid);
            jsonObject.put("CLASS_CODE", mSi_class_code);
            // The grade string travels under the TIME key, not under a grade key.
            jsonObject.put("TIME", grade);

            // A fresh YC_Bean is handed over, and the callback receives the response as a BaseBean
            // that is cast back to YC_Bean.
            mBaseService.getServerData(url, jsonObject, new YC_Bean(),
                    new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean bean, String result) {
                            // The "none" image is hidden on any response, even one that then
                            // fails.
                            ivNone.setVisibility(View.GONE);
                            LogUtils.i("养成", result);
                            mYc_bean = (YC_Bean) bean;
                            // Only ERRCODE "0" reaches showData, which dismisses the dialog
                            // itself; every other path dismisses it here first.
                            if (mYc_bean != null && mYc_bean.ERRCODE.equals("0")) {
                                showData(mYc_bean);
                            } else {
                                mDialog.dismiss();
                                // A null bean ends here silently, after the dialog is closed.
                                if (mYc_bean == null) {
                                    return;
                                }
                                // Code "-2" shows the server's own ERRMSG; any other code is
                                // passed to ErrorCodeUtils.checkUserid with this activity.
                                if (mYc_bean.ERRCODE.equals("-2")) {
                                    Toast_Util.showToast(mYc_bean.ERRMSG);
                                } else {
                                    ErrorCodeUtils.checkUserid(mYc_bean.ERRCODE, YC_Activity.this);
                                }
                            }

                        }

                        @Override
                        public void returnError(Call request, Exception e, int id) {
                            mDialog.dismiss();
                            LogUtils.e(e.toString());
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        }
                    });

        } catch (Exception e) {
            // Reached if building the JSON or starting the request throws, so the dialog is not
            // left on screen.
            mDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rereads the intent and preferences and requests again, e.g. after returning from
        // YC_Details.
        initData();
    }


    //进行List的展示
    private void showData(YC_Bean yc_bean) {
        // A null or empty list leaves the old adapter in place and only shows a toast.
        if (yc_bean.LIST == null || yc_bean.LIST.size() == 0) {
            mDialog.dismiss();
            Toast_Util.showToast("未查询到匹配的数据");
            return;
        }
        mDialog.dismiss();
        mList = yc_bean.LIST;
        // The adapter is final so the click listener below can read items back from it.
        final YC_Adapter adapter = new YC_Adapter(YC_Activity.this, mList);
        lvYc.setAdapter(adapter);

        //item的点击事件
        lvYc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter by position, so they match the list that was shown
                // even if mList is later replaced.
                YC_Bean.LISTBean ltBean = (YC_Bean.LISTBean) adapter.getItem(position);
                Intent intent = new Intent(YC_Activity.this, YC_Details.class);
                intent.putExtra("ITEM_NAME", ltBean.ITEM_NAME);
                intent.putExtra("ITEM_ID", ltBean.ITEM_ID);
                // Forwards the date this screen received, which may be null.
                intent.putExtra("CURRENTDATE", mCurrentDate); //跳转到详情页面的当前时间
                startActivity(intent);
            }
        });
    }


    //销毁页面时结束百度页面统计
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page statistics under the same label that onCreate started.
        StatService.onPageEnd(this, "红花榜_养成页面");
        // Pairs with ImmersionBar init in onCreate.
        ImmersionBar.with(this).destroy();            //必须调用该方法，防止内存泄漏
    }

    //创建页面时开始百度页面统计
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that a data request started during it can show the
        // dialog.
        mDialog = ProgressDialog.createDialog(this);
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "红花榜_养成页面");
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the real status bar height so content sits below it.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);

        // The layout is shared with other item types; only the plain list is left visible for this
        // one.
        detail.setVisibility(View.GONE);
        tvTypeTitle.setText(("养成"));
        ivTypeHead.setImageResource(R.drawable.yc_icon);
        slhLv.setVisibility(View.GONE);
        lvYc.setVisibility(View.VISIBLE);
        llType.setVisibility(View.GONE);
    }
}
