/*
 * Shows a student's growth star records in a sticky-header list and lets the user filter them by
 * star type. initData reads the login and student values from shared preferences and requests the
 * records for either the date passed in the intent or the stored grade. A successful reply is
 * flattened by showData into a single list of detail rows, numbered within each group, and handed
 * to the adapter together with two maps keyed by each group's ITEM_THREE. mList1 keeps this full
 * list; the type picker either restores it or shows a filtered list built by setStarType.
 * onDestroy ends the page statistics and releases the immersion bar.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.CZ_DataAdapter;
import com.sollavel.parents.adapter.CZ_SpinnerAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.CZ_Bean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.CustomSpinner;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CZ_Activity extends BaseActivity {
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.slh_lv)
    StickyListHeadersListView slhLv;
    @BindView(R.id.iv_none)
    ImageView ivNone;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_type_head)
    ImageView ivTypeHead;
    @BindView(R.id.ll_show_spinner)
    LinearLayout llShowSpinner;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private String mPi_id;
    private String mKey;
    private String mSchool_id;
    private String mStuid;
    private int mYear;
    private BaseService mBaseService;
    private CZ_Bean mCz_bean;
    private List<CZ_Bean.STARLISTBean.LISTDETAILBean> mList;

    private ProgressDialog mProgressDialog;
    private CZ_DataAdapter mAdapter;
    private List<CZ_Bean.STARLISTBean.LISTDETAILBean> mList1;
    /**
     * Order of picker entries. The click handler maps "2" to the full list, "1" to rows with
     * STAR_TYPE "1", and "0" to rows with STAR_TYPE "0".
     */
    private String[] typeArray = {"2", "1", "0"};
    private boolean mDialog = false;
    private int mGrade;
    private SPUtils mSpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The service and dialog are created before super.onCreate, so they exist when
        // getServiceData runs; the bound views are touched only after the base class returns.
        mBaseService = new BaseService();
        mProgressDialog = ProgressDialog.createDialog(this);
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "红花榜_成长页面");
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the status bar height, so the content sits below the bar
        // that ImmersionBar draws over.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        tvTypeTitle.setText("成长");
        ivTypeHead.setImageResource(R.drawable.cz_icon);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String currentDate = intent.getStringExtra("currentDate");
        String cz = intent.getStringExtra("CZ");
        LogUtils.i("当前", currentDate + " " + cz);
        mSpUtils = MyApplication.getSPUtils();
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mSchool_id = mSpUtils.getString("school_id");
        mStuid = mSpUtils.getString("stuid");
        mGrade = mSpUtils.getInt("GRADE", 0);
        // An intent date takes precedence. Without one, a request is made only if the CZ extra is
        // present and GRADE is nonzero (it defaults to 0 when unset); otherwise nothing is
        // requested and the list stays empty.
        if (currentDate != null) {
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, currentDate);
        } else if (cz != null && mGrade != 0) {
            // The grade is sent as the TIME value; for example, grade 3 becomes "3".
            getServiceData(mPi_id, mKey, mSchool_id, mStuid, mGrade + "");
        }
    }

    @Override
    public int initView() {
        return R.layout.activity_cz_sy_yc_datalist;
    }

    @Override
    public void initListener() {

    }

    /**
     * Ids that have no case in the switch fall through and do nothing.
     */
    @OnClick({2131296553, R.id.ll_type, R.id.ib_rollback, R.id.rl_fanhui})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_type:
                // mList and mAdapter are set only by showData, and mAdapter only when STARLIST is
                // non-empty. Before a successful reply, the picker is not shown and a toast
                // appears instead.
                if (mList != null && mAdapter != null) {
                    CZ_SpinnerAdapter spinnerAdapter = new CZ_SpinnerAdapter(this, typeArray);
                    CustomSpinner customSpinner = new CustomSpinner(this, 3, spinnerAdapter);
                    customSpinner.setView(llShowSpinner);
                    customSpinner.setClickListener((parent, view1, position, len) -> {
                        String item = (String) spinnerAdapter.getItem(position);
                        // Worked example: choosing "0" gives starFilter 2, which leads to
                        // setStarType("0"). An item outside the three keeps -1, and none of the
                        // cases below runs.
                        int starFilter = -1;
                        switch (item) {
                            case "0":
                                starFilter = 2;
                                break;
                            case "1":
                                starFilter = 1;
                                break;
                            case "2":
                                starFilter = 0;
                                break;
                            default:
                                break;
                        }
                        switch (starFilter) {
                            case 0://全部
                                // Restores the unfiltered list that showData built.
                                mAdapter.setList(mList1);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                setStarType("1");
                                break;
                            case 2:
                                setStarType("0");
                                break;
                        }
                    });
                } else {
                    Toast_Util.showToast("没数据，不能操作");
                }
                break;
            case R.id.ib_rollback:
                finish();
                break;
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

    /**
     * Always filters from the full mList1, not from the list currently shown, so filters replace
     * each other instead of stacking. If no row matches, the adapter gets an empty list.
     */
    protected void setStarType(String s) {
        List<CZ_Bean.STARLISTBean.LISTDETAILBean> typeList = new ArrayList<>();
        for (CZ_Bean.STARLISTBean.LISTDETAILBean listdetailBean : mList1) {
            String type = listdetailBean.STAR_TYPE;
            if (type.equals(s)) {
                typeList.add(listdetailBean);
            }
        }
        mAdapter.setList(typeList);
        mAdapter.notifyDataSetChanged();
    }

    private void getServiceData(String pi_id, String key, String school_id, String stuid, String currentTime) {
        // The dialog is shown here and dismissed in every response path, as well as in the catch
        // below.
        mProgressDialog.show();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("USERID", pi_id);
            jsonObject.put("KEY", key);
            jsonObject.put("SCHOOL_ID", school_id);
            jsonObject.put("STUDENT_ID", stuid);
            jsonObject.put("TIME", currentTime);
            // TYPE is sent empty; filtering by star type happens locally in setStarType.
            jsonObject.put("TYPE", "");
            mBaseService.getServerData("https://www.school-app.example//app_parent_new/app_showCz_star.do", jsonObject, new CZ_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String json) {
                    mProgressDialog.dismiss();
                    mCz_bean = (CZ_Bean) baseBean;
                    // A null bean is treated as a network failure, "-2" shows the server's ERRMSG,
                    // and any other nonzero code is passed to ErrorCodeUtils.checkUserid.
                    if (mCz_bean == null || !mCz_bean.ERRCODE.equals("0")) {
                        if (mCz_bean == null) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else if (mCz_bean.ERRCODE.equals("-2")) {
                            mProgressDialog.dismiss();
                            Toast_Util.showToast(mCz_bean.ERRMSG);
                        } else {
                            mProgressDialog.dismiss();
                            ErrorCodeUtils.checkUserid(mCz_bean.ERRCODE, CZ_Activity.this);
                        }
                    } else {
                        showData(mCz_bean);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    mProgressDialog.dismiss();
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        mProgressDialog.dismiss();
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                        mProgressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void showData(CZ_Bean czBean) {
        // mList is rebuilt on every reply. Worked example: group A with 2 rows and group B with 3
        // rows give rows numbered 1, 2, 1, 2, 3 and letterIndexes {A: 0, B: 1}.
        mList = new ArrayList<>();
        HashMap<String, Integer> letterIndexes = new HashMap<>();
        // An empty reply only shows a toast: ivNone is left as it is, and no adapter is created,
        // so the picker guard keeps blocking.
        if (czBean.STARLIST == null || czBean.STARLIST.size() == 0) {
            mProgressDialog.dismiss();
            Toast_Util.showToast("未查询到匹配的数据");
        } else {
            mProgressDialog.dismiss();
            HashMap<String, CZ_Bean.STARLISTBean> classifyMap = getClassifyMap(czBean.STARLIST);
            ivNone.setVisibility(View.GONE);
            for (int i = 0; i < czBean.STARLIST.size(); i++) {
                CZ_Bean.STARLISTBean starlistBean = czBean.STARLIST.get(i);
                for (int j = 0; j < starlistBean.LIST_DETAIL.size(); j++) {
                    CZ_Bean.STARLISTBean.LISTDETAILBean listdetailBean = starlistBean.LIST_DETAIL.get(j);
                    // NUMBER is written into the bean itself and is the 1-based position within
                    // its group.
                    listdetailBean.NUMBER = j + 1;
                    mList.add(listdetailBean);
                }
                // Groups sharing an ITEM_THREE overwrite each other here, and the last group's
                // index wins.
                letterIndexes.put(starlistBean.ITEM_THREE, i);
            }
            // mList1 is the same list object as mList and serves as the unfiltered source for the
            // picker.
            mList1 = mList;
            mAdapter = new CZ_DataAdapter(this, mList1, letterIndexes);
            mAdapter.setClassifyMap(classifyMap);
            slhLv.setAdapter(mAdapter);

        }
    }

    /**
     * Maps each group's ITEM_THREE to its group; if a key repeats, the last group in the list is
     * kept.
     */
    private HashMap<String, CZ_Bean.STARLISTBean> getClassifyMap(List<CZ_Bean.STARLISTBean> data) {
        HashMap<String, CZ_Bean.STARLISTBean> map = new HashMap<>();
        for (CZ_Bean.STARLISTBean starlistBean : data) {
            map.put(starlistBean.ITEM_THREE, starlistBean);
        }
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page name matches the one given to onPageStart, so the statistics start and end are
        // paired.
        StatService.onPageEnd(this, "红花榜_成长页面");
        ImmersionBar.with(this).destroy();
    }
}
