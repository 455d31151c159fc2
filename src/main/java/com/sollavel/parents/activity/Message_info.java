/*
 * Shows one message's time, teacher name and content, filled from a bean passed by Message2_list
 * or from a push notification's extras. Fields marked @BindView are filled through
 * Message_info_ViewBinding. When the screen is opened from a notification, the UUID in the extra
 * JSON is stored in the local database, which is the same table Message2_list.checkId reads.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.bean.Message_listBean;
import com.sollavel.parents.bean.Person;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.DatabaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Message_info extends BaseActivity {
    @BindView(R.id.info_D)
    TextView infoD;
    @BindView(R.id.info_N)
    TextView infoN;
    @BindView(R.id.info_T)
    TextView infoT;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private Message_listBean.LISTMSGBean bean;
    private Person person;
    private DatabaseUtil mDBUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .init();
        // Matches the placeholder view to the status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        try {
            // A failed cast is swallowed, which leaves bean null so that the notification path or
            // the empty views apply.
            bean = (Message_listBean.LISTMSGBean) intent.getSerializableExtra("MESSBEAN");
        } catch (Exception e) {

        }
        if (intent != null) {//极光通知栏传过来
            Bundle bundle = getIntent().getExtras();
            String Title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String Content = bundle.getString("cn.jpush.android.ALERT");
            String Extra = bundle.getString("cn.jpush.android.EXTRA");

            // Runs only when both the notification extra JSON and the alert text are non-empty.
            if (EmptyUtils.isNotEmpty(Extra) && EmptyUtils.isNotEmpty(Content)) {
                LogUtils.e(Title + "/" + Content + "/" + Extra);
                try {
                    // Extra must be a JSON object with PUSH_TIME, TEA_NAME and UUID. A missing key
                    // throws before the remaining steps in this block, leaving them undone, but
                    // the alert text below is still shown.
                    JSONObject object = new JSONObject(Extra);
                    infoD.setText(object.get("PUSH_TIME").toString());
                    infoN.setText(object.get("TEA_NAME").toString());
                    person = new Person();
                    // Stored under the name field so the list screen treats this message as
                    // opened.
                    person.setName(object.getString("UUID").toString());
                    mDBUtil = new DatabaseUtil(this);
                    mDBUtil.Insert(person);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                infoT.setText(Content);
            }
        }

        // The bean is applied after the notification block, so its non-empty fields replace text
        // set from the extras, and its empty fields keep that text.
        if (EmptyUtils.isNotEmpty(bean)) {
            if (EmptyUtils.isNotEmpty(bean.TIME)) {
                infoD.setText(bean.TIME);

            }
            if (EmptyUtils.isNotEmpty(bean.TEA_NAME)) {
                infoN.setText(bean.TEA_NAME);

            }
            if (EmptyUtils.isNotEmpty(bean.CONTENT)) {
                infoT.setText(bean.CONTENT);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.message_info;
    }

    @OnClick({R.id.rl_fanhui})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                // 返回
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for this activity.
        ImmersionBar.with(this).destroy();
    }

}
