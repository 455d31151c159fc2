/*
 * Fetches the subject list and shows it in a ListView through Accplt_dtc_kemuAdapter, which
 * receives this activity as well as the reply bean. The request is sent once from initData, with
 * TYPE "0" and the stored user id and key. Either back path starts a fresh Accplt_dtc, because
 * that page finished itself on the way here.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Accplt_dtc_kemuAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accolt_dtc_kemuBean;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Accplt_dtc_kemu extends BaseActivity {
    SPUtils spUtils = MyApplication.getSPUtils();
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.kemuxinxi)
    ListView kemuxinxi;
    private Accplt_dtc_kemuAdapter adapter;
    /**
     * Created in initData before getMsg runs.
     */
    private BaseService service;

    @Override
    public int initView() {
        return R.layout.accplt_dtc_kemu;
    }

    @Override
    public void initData() {
        MenuHeader("选择科目",View.GONE,View.VISIBLE,0);
        service = new BaseService();
        getMsg();
    }

    //提交参数
    public void getMsg() {
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", "0");
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
        } catch (JSONException e) {
            // Errors while filling the object are only printed, and the request still goes out.
            e.printStackTrace();
        }
        service.getServerData("https://www.school-app.example/app_subject/getSubject.do",object ,new Accolt_dtc_kemuBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                // Logs the parsed bean before it is cast.
                LogUtils.e(baseBean.toString());
                Accolt_dtc_kemuBean bean = (Accolt_dtc_kemuBean) baseBean;
                // Here ERRCODE is compared numerically. For checkUserid it is turned into a string
                // with +"", so for example 3 becomes "3".
                if (bean.ERRCODE==0) {
                    adapter = new Accplt_dtc_kemuAdapter(MyApplication.getContext(),bean,Accplt_dtc_kemu.this);//科目列表适配器
                    kemuxinxi.setAdapter(adapter);
                } else if (bean.ERRCODE==2||bean.ERRCODE==3){
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                    ErrorCodeUtils.checkUserid(bean.ERRCODE+"", Accplt_dtc_kemu.this); //错误码检查
                }else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                }
            }
            @Override
            public void returnError(Call call, Exception e, int id) {
                // A transport failure only shows the network hint, and no adapter is set.
                ToastUtils.showShortToast(getApplicationContext(), "请检查网络状态");
            }
        });

    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.top_menu_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_menu_left:
                // Starts the feedback page again before to_back, so the user returns to a rebuilt
                // page that shows the stored selections.
                startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));//跳转到当堂反馈页面
                to_back(view);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // System back does the same, with finish() in place of to_back.
        startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));//跳转到当堂反馈页面
        finish();
    }

}
