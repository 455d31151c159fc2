/*
 * Shows a paged list of course quiz entries fetched from a server, fifteen rows per request, and
 * opens a detail screen for a tapped row. onCreate reads the login key and ids from SPUtils and
 * requests page one, and the callback stores the total and hands rows to showdata, which appends
 * them to tempList, the one list the adapter shows. Pull-to-refresh resets to page one and sets
 * isRefresh so the next non-empty result replaces rows instead of appending; load-more advances
 * currentPage until it reaches total. Baidu page tracking starts in onCreate and ends in
 * onDestroy.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Mlow_Adapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.MlowBean;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Mlow extends BaseActivity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener, AdapterView.OnItemClickListener {

    /**
     * Page number sent as CURRENTPAGE; starts at 1, is raised by onLoad, reset by onRefresh and
     * stepped back when a request fails.
     */
    private int currentPage = 1;
    /**
     * TOTAL from the last successful response; onLoad compares it with currentPage, so it acts as
     * the last page number.
     */
    private int total;
    private BaseService baseService;
    @BindView(R.id.alv_list)
    AutoListView alvList;
    private List<MlowBean.LISTBean> tempList;
    private Mlow_Adapter adapter;
    /**
     * Set by onRefresh so the next non-empty result clears tempList first; it stays set if that
     * request fails.
     */
    private boolean isRefresh;
    private String mKey;
    private String mPi_id;
    private String mCi_id;
    private String mStu_id;

    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置状态栏标题栏字体颜色
        ImmersionBar.with(this).init();
        //设置状态栏的高度
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        // 百度统计
        StatService.onPageStart(Mlow.this, "课程微测页面");
        // These must be read before getServiceData, which sends them as USERID, KEY and CLA_ID.
        SPUtils spUtils = MyApplication.getSPUtils();
        mKey = spUtils.getString("key");
        mPi_id = spUtils.getString("pi_id");
        mCi_id = spUtils.getString("si_ci_id");
        mStu_id = spUtils.getString("stuid");
        tempList = new ArrayList<>();
        getServiceData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int initView() {
        return R.layout.mlow;
    }

    private void getServiceData() {
        JSONObject json = new JSONObject();
        try {
            json.put("USERID", mPi_id);
            json.put("KEY", mKey);
            json.put("CLA_ID", mCi_id);
            json.put("CURRENTPAGE", currentPage);
            // Page size 15 must match the short-page check in showdata that turns off load-more.
            json.put("SHOWCOUNT", 15);
            tempService.getServerData("https://www.edu-portal.example/appFastExam/list.do", json, new MlowBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String msg) {
                    // Both indicators are stopped whatever the outcome, since the request may come
                    // from either a refresh or a load.
                    alvList.onLoadComplete();
                    alvList.onRefreshComplete();
                    MlowBean bean = (MlowBean) baseBean;
                    if (bean.ERRCODE.equals("0")) {
                        total = bean.TOTAL;
                        showdata(bean.LIST);
                    }else{
                        ErrorCodeUtils.checkUserid(bean.ERRCODE,Mlow.this);
                    }
                }
                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.e("课程微测异常错误" + e);
                    // Steps back past the page that failed so the next load asks for it again,
                    // e.g. a failed page 3 leaves currentPage at 2; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    alvList.onLoadComplete();
                    alvList.onRefreshComplete();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showdata(List<MlowBean.LISTBean> list) {
        // A null or empty page only shows a toast, so after a refresh the old rows stay on screen.
        if (list != null && list.size() != 0) {
            if (isRefresh) {
                isRefresh = false;
                tempList.clear();
            }
            // 不足一页时停止加载更多
            if (list.size() < 15) {
                alvList.setLoadEnable(false);
            }
            tempList.addAll(list);
            // The adapter and list listeners are attached only on the first non-empty page, so
            // refresh, load-more and taps have no handler before then.
            if (adapter == null) {
                adapter = new Mlow_Adapter(this);
                adapter.setList(tempList);
                alvList.setAdapter(adapter);
                alvList.setOnLoadListener(this);
                alvList.setOnRefreshListener(this);
                alvList.setOnItemClickListener(this);
            }
            adapter.setList(tempList);
            adapter.notifyDataSetChanged();

        } else {
            Toast_Util.showToast("没有考试信息");
        }
    }

    @OnClick(R.id.rl_fanhui)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        isRefresh = true;
        // Re-enables load-more, which showdata or onLoad may have switched off.
        alvList.setLoadEnable(true);
        getServiceData();
    }

    @Override
    public void onLoad() {
        // With total 3, pages 2 and 3 are fetched in turn; once on page 3, load-more is switched
        // off instead.
        if (currentPage < total) {
            currentPage += 1;
            getServiceData();
        } else {
            alvList.setLoadEnable(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> viewGroup, View view, int i, long l) {
        MlowBean.LISTBean bean = (MlowBean.LISTBean) viewGroup.getItemAtPosition(i); // 第 0 行是刷新头
        Intent intent = new Intent(this, Mlow_Detail.class);
        // The detail screen gets the row ID plus the student id read in onCreate.
        intent.putExtra("EXAM_ID", bean.ID);
        intent.putExtra("STU_ID", mStu_id);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 百度统计
        StatService.onPageEnd(Mlow.this, "课程微测页面");
        ImmersionBar.with(this).destroy();
    }
}
