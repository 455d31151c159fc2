/*
 * Lists chapters for the stored subject. On start it posts user, school, class and subject values
 * from SPUtils to the server, and on error code 0 it fills the kemuxinxi list through
 * Accplt_dtc_zhangAdapter. Both the top-left button and the back key return by starting
 * Accplt_dtc. Server codes 2 and 3 go to ErrorCodeUtils, other codes only toast the server
 * message, and transport failures toast according to network availability.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Accplt_dtc_zhangAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accplt_dtc_zhangBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Accplt_dtc_zhang extends BaseActivity {
    /**
     * Shared preference store that supplies every request value; it is fetched once, when the
     * activity object is created.
     */
    SPUtils spUtils = MyApplication.getSPUtils();
    private BaseService service;
    private Accplt_dtc_zhangAdapter adapter;
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.kemuxinxi)
    ListView kemuxinxi;

    @Override
    public int initView() {
        return R.layout.accplt_dtc_zhang;
    }

    @Override
    public void initData() {
        MenuHeader("选择章", View.GONE, View.VISIBLE, 0);
        // The service must exist before getMsg runs, since getMsg uses it at once.
        service = new BaseService();
        getMsg();
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.top_menu_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_menu_left:
                // Opens Accplt_dtc first and then calls to_back, matching what onBackPressed does
                // with finish.
                startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));
                to_back(v);
                break;

        }
    }

    public void getMsg() {
        JSONObject object = new JSONObject();
        try {
            // A JSONException here is only printed, so the request is still sent with whichever
            // fields were already set.
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
            object.put("SCHOOL_ID", spUtils.getString("school_id"));
            object.put("CLA_CODE", spUtils.getString("si_class_code"));
            object.put("SUBJECT", spUtils.getString("SUBJECTID"));
            object.put("TYPE", "0");
            object.put("PARENT", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(object.toString());
        service.getServerData("https://www.edu-platform.example/app_edition/getChapterNew.do", object, new Accplt_dtc_zhangBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean, String msg) {
                LogUtils.e(String.valueOf(bean.toString()));
                Accplt_dtc_zhangBean bean1 = (Accplt_dtc_zhangBean) bean;
                // Code 0 always installs a new adapter, even when LIST is empty; in the empty case
                // a toast also shows, so the user sees why the list is blank.
                if (bean1.ERRCODE.equals("0")) {
                    // The adapter receives the whole bean and this activity, not just the list.
                    adapter = new Accplt_dtc_zhangAdapter(MyApplication.getContext(), bean1, Accplt_dtc_zhang.this);
                    kemuxinxi.setAdapter(adapter);
                    if (EmptyUtils.isEmpty(bean1.LIST)) {
                        ToastUtils.showShortToast(getApplicationContext(), "未查询到章节信息");
                    }
                } else if (bean1.ERRCODE.equals("2") || bean1.ERRCODE.equals("3")) {
                    ToastUtils.showShortToast(getApplicationContext(), bean1.ERRMSG);
                    ErrorCodeUtils.checkUserid(bean1.ERRCODE, Accplt_dtc_zhang.this);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean1.ERRMSG);
                }
            }

            @Override
            public void returnError(Call call, Exception error, int id) {
                // A reachable network means the server call itself failed; otherwise the user is
                // asked to check connectivity.
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");

                }

            }
        });
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));
        finish();

    }
}
