/*
 * Shows one student's records for a single date, loaded from the server and grouped under sticky
 * date headers, and lets the user pick another date or filter by category. initData reads the
 * login values from the shared preferences and an optional "currentDate" extra, then calls
 * getServiceData. The request callback passes a successful bean to showData, which tags each
 * record with a group number and builds the adapter. The date button reloads data for a chosen
 * day. The type button filters the last loaded full list (mList1) by ITEM_TWO_NAME, and only once
 * an adapter exists.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.SY_DataAdapter;
import com.sollavel.parents.adapter.SY_SpinnerAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.SY_Bean;
import com.sollavel.parents.utils.ChangeDate.ChangeBirthDialog;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.CustomSpinner;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 素养界面
 */

public class SY_Activity extends BaseActivity {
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
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;

    private String mPi_id;
    private String mKey;
    private String mSchool_id;
    private String mStuid;
    private BaseService mBaseService;
    /**
     * Records currently given to the adapter; set to the server list by showData and checked for
     * null before filtering is allowed.
     */
    private List<SY_Bean.LISTBean> mList;
    private SY_Bean mSy_bean;
    private int mGrade;
    private String mYear;
    /**
     * Stays null until showData gets a non-empty list, so the type filter refuses to run before
     * then.
     */
    private SY_DataAdapter mAdapter;
    /**
     * Filter choices: index 0 restores the full list and each other entry is compared exactly with
     * a record's ITEM_TWO_NAME.
     */
    private String[] mTypeArray;
    /**
     * Full result of the latest load, kept as the source every filter starts from, so switching
     * categories never narrows an already filtered list.
     */
    private List<SY_Bean.LISTBean> mList1;
    /**
     * 进度条圈圈
     */
    private ProgressDialog mProgressDialog;
    /**
     * 是否显示正在刷新的圈圈
     */
    private boolean mDialog = false;
    private SPUtils mSpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so the dialog already exists for any code the superclass
        // runs during that call.
        mProgressDialog = ProgressDialog.createDialog(this);
        super.onCreate(savedInstanceState);
        //这块是您的独创收集数据代码复制到这个页面
        StatService.onPageStart(this, "红花榜_素养页面");


        ImmersionBar.with(this).init();//这个是重置状态栏标题字体颜色的
        // 这个是设置AppBar高度的代码,这样就顶部就能匹配状态栏高度
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(SY_Activity.this);
        tvTypeTitle.setText("素养");
        ivTypeHead.setImageResource(R.drawable.sy_icon);

    }

    @Override
    public int initView() {
        // Layout resource id handed to the base class in place of a direct setContentView call
        // here.
        return R.layout.activity_cz_sy_yc_datalist;

    }

    @Override
    public void initData() {
        //日期
        Intent intent = getIntent();
        String currentDate = intent.getStringExtra("currentDate");
        mTypeArray = new String[]{"全部", "读", "写", "算", "思", "创", "健"};
        mSpUtils = MyApplication.getSPUtils();
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mSchool_id = mSpUtils.getString("school_id");
        mStuid = mSpUtils.getString("stuid");
        mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));


        mBaseService = new BaseService();
        // Stored grade, defaulting to 0, which is sent as the TIME value when no date came with
        // the intent.
        mGrade = mSpUtils.getInt("GRADE", 0);
        // A date passed in by the caller takes priority; otherwise the request falls back to the
        // stored grade.
        if (currentDate == null) {
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, "" + mGrade);
        } else {
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, currentDate);
        }


    }

    /**
     * 访问网络数据
     *
     * @param time
     */
    private void getServiceData(String pi_id, String key, String school_id, String stuid, String time) {
        // Shown before the request; each exit path below (server error, network failure, JSON
        // failure, showData) dismisses it.
        mProgressDialog.show();
        try {
            JSONObject param = new JSONObject();
            param.put("USERID", pi_id);
            param.put("KEY", key);
            param.put("SCHOOL_ID", school_id);
            param.put("STUDENT_ID", stuid);
            param.put("TIME", time);

            LogUtils.i("SY_Activity的参数=" + param.toString());

            // The callback gets the parsed bean plus raw JSON. SY_Bean is passed so the service
            // knows which type to parse into.
            mBaseService.getServerData("https://parents.example/app_parent_new/app_showSy.do", param, new SY_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    mSy_bean = (SY_Bean) bean;
                    // ERRCODE "0" means success. "-2" shows the server's own message. Any other
                    // code goes to ErrorCodeUtils.checkUserid with this activity. A null bean just
                    // closes the dialog without a message.
                    if (mSy_bean == null || !mSy_bean.ERRCODE.equals("0")) {
                        if (mSy_bean == null) {
                            mProgressDialog.dismiss();
                        } else if (mSy_bean.ERRCODE.equals("-2")) {
                            mProgressDialog.dismiss();
                            Toast_Util.showToast(mSy_bean.ERRMSG);
                        } else {
                            ErrorCodeUtils.checkUserid(mSy_bean.ERRCODE, SY_Activity.this);
                            mProgressDialog.dismiss();
                        }

                    } else {
                        showData(mSy_bean);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    mProgressDialog.dismiss();
                    // The message depends on whether the device has a network: with one, the
                    // server call itself failed; without one, the user is told to check the
                    // connection.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        mProgressDialog.dismiss();
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                        mProgressDialog.dismiss();
                    }
                }
            });
        } catch (JSONException e) {
            mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void showData(SY_Bean data) {
        mProgressDialog.dismiss();
        // mList1 and mList point at the same list, so the TAG and NUMBER values set below are also
        // visible when filtering from mList1.
        mList1 = data.LIST;//每次取到新日期的数据都作为筛选的全集
        mList = data.LIST;
        // For an empty result only a toast is shown; the adapter and list already on screen are
        // left as they were.
        if (mList.size() != 0) {
            ivNone.setVisibility(View.GONE);
            //为每条数据加上标识头数据,以便分组显示
            //标题栏,该变量代表,主要看日期的,与上一个日期进行比较,如果一致,就不算数据标题
            String title_itm = "";
            int TAG = 1;
            //在一个标题下的个数
            int number = 0;
            // Records are assumed to arrive with equal JC_DATE values next to each other. For
            // dates A, A, B the TAGs come out 2, 2, 3 (TAG starts at 1 and rises before the first
            // use) and NUMBERs 1, 2, 1.
            for (int i = 0; i < mList.size(); i++) {
                SY_Bean.LISTBean jtdb_listBean = mList.get(i);
                String frist_button = jtdb_listBean.JC_DATE;
                if (frist_button.equals(title_itm)) {
                    jtdb_listBean.TAG = TAG;
                    number++;
                } else {
                    TAG++;
                    jtdb_listBean.TAG = TAG;
                    number = 1;
                }

                title_itm = frist_button;
                // NUMBER is the record's 1-based position within its date group, not the group's
                // total size.
                mList.get(i).NUMBER = number;
            }
            // A new adapter is made on every successful load, replacing any filtered list the old
            // one held.
            mAdapter = new SY_DataAdapter(this, mList);
            slhLv.setAdapter(mAdapter);
        } else {
            Toast_Util.showToast("未查询到匹配的数据");
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.rl_fanhui, R.id.ib_rollback, R.id.ll_type, R.id.ib_grade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.ib_grade:
                //选择年级日期
                ChangeBirthDialog cbd = new ChangeBirthDialog(SY_Activity.this);
                // android.text.format.Time counts months from 0, hence the +1 so the dialog opens
                // on today in GMT+8.
                Time time = new Time("GMT+8");
                time.setToNow();
                cbd.setDate(time.year, time.month + 1, time.monthDay);
                cbd.show();
                cbd.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        mDialog = true;
                        String mCurrentDate;
                        // Pads month and day to two digits, so picking month "3" and day "7" gives
                        // year + "-03-07".
                        if (Integer.parseInt(month) < 10) {
                            mCurrentDate = year + "-" + "0" + month;
                        } else {
                            mCurrentDate = year + "-" + month;
                        }
                        if (Integer.parseInt(day) < 10) {
                            mCurrentDate = mCurrentDate + "-" + "0" + day;
                        } else {
                            mCurrentDate = mCurrentDate + "-" + day;
                        }
                        // The reload runs asynchronously; this notify only refreshes the old data,
                        // and the new list arrives later through showData.
                        getServiceData(mPi_id, mKey, mSchool_id, mStuid, mCurrentDate);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        LogUtils.i(mCurrentDate);
                    }
                });
                break;
            case R.id.ib_rollback:
                finish();
                break;
            case R.id.ll_type:
                // Filtering needs a loaded adapter; before the first successful load, or when the
                // server returned no records, only a toast appears.
                if (mList == null || mAdapter == null) {
                    mProgressDialog.dismiss();
                    Toast_Util.showToast("没数据，不能操作");
                } else {
                    final SY_SpinnerAdapter adapter = new SY_SpinnerAdapter(this, mTypeArray);

                    // The popup gets one row per entry of mTypeArray and is shown against
                    // llShowSpinner.
                    CustomSpinner customSpinner = new CustomSpinner(this, mTypeArray.length, adapter);
                    customSpinner.setView(llShowSpinner);
                    customSpinner.setClickListener(new CustomSpinner.ItemClickListener() {
                        @Override
                        public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                            // The label is read back from the spinner adapter, so each case below
                            // must match an entry of mTypeArray exactly.
                            String typeS = (String) adapter.getItem(position);
                            Toast_Util.showToast(typeS);
                            switch (typeS) {
                                case "全部":
                                    // Restores the complete last-loaded list rather than undoing a
                                    // single filter step.
                                    mAdapter.setList(mList1);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "读":
                                    List<SY_Bean.LISTBean> getList_1 = getLISTBeen("读", mList1);
                                    mAdapter.setList(getList_1);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "写":
                                    List<SY_Bean.LISTBean> getList_2 = getLISTBeen("写", mList1);
                                    mAdapter.setList(getList_2);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "算":
                                    List<SY_Bean.LISTBean> getList_3 = getLISTBeen("算", mList1);
                                    mAdapter.setList(getList_3);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "思":
                                    List<SY_Bean.LISTBean> getList_4 = getLISTBeen("思", mList1);
                                    mAdapter.setList(getList_4);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "创":
                                    List<SY_Bean.LISTBean> getList_5 = getLISTBeen("创", mList1);
                                    mAdapter.setList(getList_5);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case "健":
                                    List<SY_Bean.LISTBean> getList_6 = getLISTBeen("健", mList1);
                                    mAdapter.setList(getList_6);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                break;
        }

    }

    @NonNull
    private List<SY_Bean.LISTBean> getLISTBeen(String read, List<SY_Bean.LISTBean> mList1) {
        List<SY_Bean.LISTBean> cjdb_list_1 = new ArrayList<>();
        for (int i = 0; i < mList1.size(); i++) {
            SY_Bean.LISTBean listBean = mList1.get(i);
            String w = listBean.ITEM_TWO_NAME;
            if (w.equals(read)) {
                cjdb_list_1.add(listBean);
            }
        }
        return cjdb_list_1;
    }


    /**
     * Activity销毁时调用
     */
    @Override
    protected void onDestroy() {
        // Closes the statistics span opened in onCreate and releases the ImmersionBar set up
        // there.
        super.onDestroy();
        //这块是您的独创收集数据代码复制到这个页面
        StatService.onPageEnd(this, "红花榜_素养页面");

        ImmersionBar.with(this).destroy();

    }

}
