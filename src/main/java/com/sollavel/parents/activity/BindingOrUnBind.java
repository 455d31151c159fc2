/*
 * Shows the students already bound to this account and lets the user unbind some of them or open
 * the bind screen for another. The list arrives as a sticky EventBusMainBindBean event, and that
 * event sets up both mList and mAdapter. onClick relies on that state: unbind mode marks every
 * row, confirm collects the checked rows, and getUnbindInfo sends them to the server. A successful
 * reply removes the same row objects from mList, and the "not found" layout appears once the list
 * is empty. Both the page statistics and the EventBus registration begin in onCreate and end in
 * onDestroy.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.BindStuInfoAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.BindBean;
import com.sollavel.parents.bean.EventBusMainBindBean;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已经绑定的学生信息
 */
public class BindingOrUnBind extends BaseActivity {


    @BindView(R.id.ll_unbind)
    LinearLayout llUnbind;
    @BindView(R.id.bt_affirm)
    Button btAffirm;
    @BindView(R.id.ll_bt_affirm)
    LinearLayout llBtAffirm;
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.lv_baby)
    ListView lvBaby;
    @BindView(R.id.ll_not_found)
    LinearLayout llNotFound;
    @BindView(R.id.ll_unbind_progress)
    LinearLayout llUnbindProgress;
    /**
     * Null until an event delivers a list; once set, it is the same list object the adapter
     * displays, so removals here show up after notifyDataSetChanged.
     */
    private List<MainBindInfoBean.LISTBean> mList;
    private BaseService mBaseService;
    /**
     * Credential read from preferences and sent as MIYAO with the unbind request.
     */
    private String KEY;
    private String USER_PI_ID;
    private BindStuInfoAdapter mAdapter;
    @BindView(R.id.ll_add_binding)
    LinearLayout llAddBinding;
    private SPUtils mSpUtils;
    /**
     * Read from the "stuid" preference, which the confirm branch clears once any row is checked.
     */
    private String mStuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "绑定或解绑页面");
        mBaseService = new BaseService();
        // A sticky event already posted is delivered during register, so mList may already be set
        // when the check below runs.
        EventBus.getDefault().register(this);
        // The empty-state layout is shown only when no sticky event has supplied a list yet.
        if (mList == null) {
            llNotFound.setVisibility(View.VISIBLE);
        }
        mSpUtils = MyApplication.getSPUtils();
        KEY = mSpUtils.getString("key");
        USER_PI_ID = mSpUtils.getString("pi_id");
        mStuid = mSpUtils.getString("stuid", "");
    }

    @Override
    public int initView() {
        return R.layout.activity_binding_or_unbind;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.ll_unbind, R.id.bt_affirm, R.id.ib_rollback, R.id.ll_add_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            //添加
            case R.id.ll_add_binding:
                Intent intent = new Intent(this, BindingLxk.class);
                // The current SI_IDs are passed as the ArrayList's text form, so IDs "12" and "34"
                // become "[12, 34]"; with no list, the extra is left out.
                if (mList != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (MainBindInfoBean.LISTBean listBean : mList) {
                        String si_id = listBean.SI_ID;
                        strings.add(si_id);
                    }
                    intent.putExtra("STU_ID", strings.toString());
                }
                startActivity(intent);
                break;
            //解绑
            case R.id.ll_unbind:
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        LogUtils.i("集合剩余的数据" + mList.get(i).toString());
                    }
                    // Rows are flagged and the confirm bar shown only for a non-empty list; a null
                    // list gets a toast instead.
                    if (mList.size() != 0) {
                        llBtAffirm.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mList.size(); i++) {
                            // Every row gets checkVisible = 1, and the redraw below renders it
                            // through the adapter created in onEvent.
                            mList.get(i).checkVisible = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast_Util.showToast("请添加绑定的学生");
                }
                break;
            //确认解绑选中的学生
            case R.id.bt_affirm:
                // Checked SI_IDs are joined with a trailing comma, so checked rows "12" and "34"
                // give "12,34,".
                StringBuilder builder = new StringBuilder();
                List<MainBindInfoBean.LISTBean> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    MainBindInfoBean.LISTBean listBean = mList.get(i);
                    // For each checked row, the progress bar is shown, the stored student id is
                    // cleared, and the row is kept so it can be removed after a successful reply.
                    if (listBean.checkable) {
                        llUnbindProgress.setVisibility(View.VISIBLE);
                        mSpUtils.putString("stuid", "");
                        builder.append(listBean.SI_ID);
                        builder.append(",");
                        list.add(listBean);
                    }
                }
                // The request is sent whether or not any row was checked.
                getUnbindInfo(builder, list);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ib_rollback:
                finish();
                break;
        }
    }

    /**
     * 服务器解绑数据
     */
    private void getUnbindInfo(StringBuilder builder, final List<MainBindInfoBean.LISTBean> list) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("USERID", USER_PI_ID);
        stringMap.put("STUID", builder.toString());
        stringMap.put("MIYAO", KEY);
        // Posts USERID, STUID and MIYAO, and a BindBean is passed in so the callback receives that
        // type.
        mBaseService.getServerPostMap("https://www.parentapp.example/app_parent/unbind.do", stringMap, new BindBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String msg) {
                // Both callbacks hide the progress bar and the confirm bar first, so the screen
                // leaves unbind mode whatever the outcome.
                llUnbindProgress.setVisibility(View.GONE);
                llBtAffirm.setVisibility(View.GONE);
                BindBean bindBean = (BindBean) baseBean;
                // ERRCODE "0" is the only success case; removal uses the row objects collected at
                // confirm, which are elements of mList itself.
                if (bindBean.ERRCODE.equals("0")) {
                    for (int i = 0; i < list.size(); i++) {
                        MainBindInfoBean.LISTBean listBean = list.get(i);
                        mList.remove(listBean);
                    }
                    if (mList.size() == 0) {
                        llNotFound.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Any other code is handed with this activity to ErrorCodeUtils.checkUserid,
                    // and the list stays unchanged.
                    ErrorCodeUtils.checkUserid(bindBean.ERRCODE, BindingOrUnBind.this);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int i) {
                llBtAffirm.setVisibility(View.GONE);
                Toast_Util.showToast("网络异常,解绑失败");
                llUnbindProgress.setVisibility(View.GONE);
                LogUtils.i("访问服务器解绑数据 ：" + e.toString());
            }
        });
    }

    //接收已绑定的学生列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMainBindBean eventBusMainBindBean) {
        // mList is replaced by every event, but the adapter and item clicks are set up only for
        // msg "main" with a non-null list.
        mList = eventBusMainBindBean.LIST;
        if (eventBusMainBindBean.msg.equals("main") && mList != null) {
            llNotFound.setVisibility(View.GONE);
            mAdapter = new BindStuInfoAdapter(this, mList);
            lvBaby.setAdapter(mAdapter);

            lvBaby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a row opens the bind screen with that row's object under "BindInfo".
                    MainBindInfoBean.LISTBean item = mAdapter.getItem(position);
                    Intent intent = new Intent(BindingOrUnBind.this, BindingLxk.class);
                    intent.putExtra("BindInfo", item);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onPageStart and register in onCreate.
        StatService.onPageEnd(this, "绑定或解绑页面");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly instead of running the default back handling.
        finish();
    }
}
