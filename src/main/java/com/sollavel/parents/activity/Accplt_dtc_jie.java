/*
 * Loads the sections of the chapter chosen earlier and shows them in a ListView through
 * Accplt_dtc_jieAdapter. initData creates the service and sends the request at once, taking the
 * subject and chapter ids from SPUtils under SUBJECTID and ZHANGID. Both back paths start a new
 * Accplt_dtc before leaving, so the feedback page is rebuilt from the stored selections.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Accplt_dtc_jieAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accplt_dtc_jieBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Accplt_dtc_jie extends BaseActivity {

    SPUtils spUtils = MyApplication.getSPUtils();
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.kemuxinxi)
    ListView kemuxinxi;
    private Accplt_dtc_jieAdapter adapter;
    /**
     * Created in initData immediately before getMsg uses it.
     */
    private BaseService service;

    @Override
    public int initView() {
        return R.layout.accplt_dtc_jie;
    }

    @Override
    public void initData() {
        MenuHeader("选择节",View.GONE,View.VISIBLE,0);
        service = new BaseService();
        getMsg();
    }

    //发送请求参数
    public void getMsg() {
        JSONObject object = new JSONObject();
        try {
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY",  spUtils.getString("key"));
            object.put("SCHOOL_ID",  spUtils.getString("school_id"));
            object.put("CLA_CODE", spUtils.getString("si_class_code"));
            object.put("SUBJECT",spUtils.getString("SUBJECTID") ); //科目id
            // TYPE is fixed at "1" here, while the subject page sends "0"; PARENT carries the
            // stored chapter id.
            object.put("TYPE", "1");
            object.put("PARENT", spUtils.getString("ZHANGID")); //章节id
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still posted.
            e.printStackTrace();
        }
        service.getServerData("https://www.school-app.example/app_edition/getChapterNew.do", object, new Accplt_dtc_jieBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                Accplt_dtc_jieBean bean = (Accplt_dtc_jieBean) baseBean;
                // The adapter is attached even when LIST is empty, replacing any earlier list; the
                // toast then tells the user that no sections were found.
                if (bean.ERRCODE.equals("0")) {
                    adapter = new Accplt_dtc_jieAdapter(MyApplication.getContext(), bean, Accplt_dtc_jie.this);
                    kemuxinxi.setAdapter(adapter);
                    if (EmptyUtils.isEmpty(bean.LIST)) {
                        ToastUtils.showShortToast(getApplicationContext(), "未查询到章节信息");
                    }
                } else if (bean.ERRCODE.equals("2") || bean.ERRCODE.equals("3")) {
                    // Codes "2" and "3" show the message and then go to
                    // ErrorCodeUtils.checkUserid; any other code only shows the message.
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                    ErrorCodeUtils.checkUserid(bean.ERRCODE, Accplt_dtc_jie.this); //错误码检查
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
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
                // Accplt_dtc has to be started again here because it finished itself when it
                // opened this page.
                startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));//跳转到当堂反馈页面
                to_back(view);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // System back also starts the feedback page, but ends with finish() in place of to_back.
        startActivity(new Intent(MyApplication.getContext(), Accplt_dtc.class));//跳转到当堂反馈页面
        finish();
    }
}
