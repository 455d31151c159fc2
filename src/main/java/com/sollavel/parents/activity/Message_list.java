/*
 * Shows messages from the same viewmsg.do endpoint as a single page. initData reads the stored ids
 * through SPUtils and calls getMsg, whose success callback builds a new Message_list_adpter from
 * LISTMSG and attaches it to the list. The refresh and load-more listeners do nothing and loading
 * is turned off, so PAGE stays at 1. Page statistics start in initData and end in onDestroy under
 * the same label.
 */
package com.sollavel.parents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Message_list_adpter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Message_listBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.widget.AutoListView;

import java.text.SimpleDateFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Message_list extends BaseActivity {

    private SPUtils spUtils;
    private int PAGE = 1;
    private BaseService service;

    AutoListView inforlistview;
    LinearLayout list;
    Button topMenuLeft;

    private Message_list_adpter adpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the ButterKnife annotations, which routes taps on top_menu_left to onClick.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

        StatService.onPageStart(this, "消息查询页面");
        // Sets the header title and view visibility flags through BaseActivity's MenuHeader.
        MenuHeader("消息通知", View.GONE, View.VISIBLE, 0);
        spUtils = MyApplication.getSPUtils();
        service = new BaseService();

        getMsg(getTime());

        inforlistview =  findViewById(R.id.show_list);
        list = findViewById(R.id.noMessage);
        topMenuLeft = findViewById(R.id.top_menu_left);

        // Both listeners are empty and load-more is disabled below, so the list only ever shows
        // the first response.
        inforlistview.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {


            }

        });
        inforlistview.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefresh() {


            }
        });
        inforlistview.setLoadEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page-statistics session opened in initData; the label matches the one passed
        // to onPageStart.
        StatService.onPageEnd(this, "消息查询页面");
    }

    @OnClick({R.id.top_menu_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_menu_left:
                // Back navigation for the header button goes through BaseActivity's to_back.
                to_back(v);
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.message2_list;
    }

    public void getMsg(String time) {
        JSONObject object = new JSONObject();
        try {
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
            object.put("CLA_ID", spUtils.getString("si_ci_id"));
            object.put("SCH_ID", spUtils.getString("school_id"));
            object.put("CURRENTPAGE", PAGE);
            object.put("SHOWCOUNT", 15);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.e(object.toString());
        // Same request body as Message2_list: stored ids and key, CURRENTPAGE from PAGE, and 15
        // items per page.
        service.getServerData("https://app.example/app_parent_new/viewmsg.do", object,
                new Message_listBean(), new BaseService.DataInterface() {
                    @Override
                    public void returnBean(BaseBean baseBean, String json) {
                        Message_listBean listBean = (Message_listBean) baseBean;
                        if (listBean.ERRCODE.equals("0")) {
                            // Every success builds a new adapter from LISTMSG instead of updating
                            // an existing one.
                            adpter = new Message_list_adpter(Message_list.this, listBean.LISTMSG);
                            inforlistview.setAdapter(adpter);
                        } else {
                            // Codes 2 and 3 go to checkUserid, -2 shows the noMessage layout, and
                            // any other non-zero code toasts ERRMSG.
                            if (listBean.ERRCODE.equals("3") || listBean.ERRCODE.equals("2")) {
                                ErrorCodeUtils.checkUserid(listBean.ERRCODE, Message_list.this);
                            } else if (listBean.ERRCODE.equals("-2")) {
                                list.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showShortToast(MyApplication
                                        .getContext(), listBean.ERRMSG);
                            }
                        }
                    }

                    @Override
                    public void returnError(Call call, Exception error, int id) {
                        // Chooses between two toasts depending on whether a network is available.
                        if (NetUtils.hasNetwork(MyApplication
                                .getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                    }
                });
    }

    public String getTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String date = sdf.format(System.currentTimeMillis());

        return date;

    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish.
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows each time the screen starts again, once an adapter has been created.
        if (EmptyUtils.isNotEmpty(adpter)) {
            adpter.notifyDataSetChanged();
        }
    }
}
