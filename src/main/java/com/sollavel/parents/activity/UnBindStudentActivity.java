/*
 * Shows the parent's bound students in a list and lets the parent unbind one after a confirmation
 * dialog. onCreate reads the parent id and key from shared preferences. initView then wires the
 * adapter and fetches the list by posting the parent id. The response either replaces mlist and
 * refreshes the adapter or shows the empty view. A confirmed item click sends an unbind request;
 * on success the student is dropped from mlist, and if it was the currently selected student, the
 * shared PassUserInfoBean is reset and reposted as a sticky EventBus event.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.UnbindStudentAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.BindBean;
import com.sollavel.parents.bean.PassUserInfoBean;
import com.sollavel.parents.bean.SelectBindBean;
import com.sollavel.parents.bean.SelectBindDataBean;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.AlertDialogUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnBindStudentActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private Context mContext;
    private UnbindStudentAdapter unbindStudentAdapter;
    /**
     * Starts empty and is replaced by the server's list in handleBindInfoBean; the unbind callback
     * removes entries from that same list before handing it back to the adapter.
     */
    private List<SelectBindBean> mlist = new ArrayList<>();
    private BaseService mBaseService;
    private SPUtils mSpUtils;
    /**
     * Parent id read from preference "pi_id"; the list request is skipped entirely when it is
     * null.
     */
    private String parentId;
    private String KEY;
    @BindView(R.id.rv_show_no_data)
    RelativeLayout rv_show_no_data;

    /**
     * Placeholder until onEvent replaces it with the sticky PassUserInfoBean delivered on
     * register; this is the object changed and reposted after unbinding the current student.
     */
    private PassUserInfoBean mBean = new PassUserInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_bind_student);
        ActivityCollector.addActivity(this);
        mContext = this;
        // Binding has to follow setContentView so the views exist, and must run before
        // statusBarView is used below.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Registering here delivers any pending sticky PassUserInfoBean to onEvent right away,
        // before initView runs.
        EventBus.getDefault().register(this);
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        parentId = mSpUtils.getString("pi_id");
        KEY = mSpUtils.getString("key");        //解绑需要的KEY，
        // Runs last because getServerData needs the parentId read above.
        initView();
    }

    private void initView() {
        unbindStudentAdapter = new UnbindStudentAdapter(mContext, mlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_student_list.setLayoutManager(layoutManager);
        rv_student_list.setAdapter(unbindStudentAdapter);

        unbindStudentAdapter.setOnItemClickListener(new UnbindStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectBindBean bean) {
                // Only the student id is passed on; the confirmation dialog decides whether the
                // unbind request is sent at all.
                showAlert(bean.getStudentId());
            }
        });
        getServerData();
    }

    private void getServerData() {
        //获取绑定学生列表
        if (parentId != null) {
            HashMap map = new HashMap();
            map.put("parentId", parentId);
            mBaseService.getServerPostMap("https://www.school-app.example/p/percenterbindlistcontroller/bindlist", map, new SelectBindDataBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    LogUtils.i("绑定列表=" + json);
                    SelectBindDataBean selectBindDataBean = (SelectBindDataBean) bean;
                    handleBindInfoBean(selectBindDataBean);
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("列表 ：" + e.toString());
                    // A failure while the device reports a network is blamed on the server;
                    // without a network the user is asked to check connectivity instead.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }


    /**
     * Status code "200" means success, and the server list then replaces mlist, so later removals
     * act on it. A null or empty list only shows the no-data view and leaves the adapter as it
     * was; any other code shows the server's description as a toast.
     */
    private void handleBindInfoBean(SelectBindDataBean bindInfoBean) {
        if ("200".equals(bindInfoBean.getStatesCode())) {
            mlist = bindInfoBean.getData();
            if (mlist != null && mlist.size() > 0) {
                rv_show_no_data.setVisibility(View.GONE);
                unbindStudentAdapter.replaceList(mlist);
                unbindStudentAdapter.notifyDataSetChanged();
            } else {
                rv_show_no_data.setVisibility(View.VISIBLE);
            }
        } else {       //返回的结果Code 不是"200"就提示错误原因
            Toast_Util.showToast(bindInfoBean.getStatesDesc());
        }
    }


    /**
     * 给出提示窗，让用户确认是否要解绑学生
     *
     * @param stuId 需要解绑的学生ID
     */
    private void showAlert(String stuId) {
        AlertDialogUtils.showAlertDialog(this, "解绑后可进入“添加宝贝”再次绑定", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                getUnbindInfo(stuId);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }


    @OnClick({R.id.rl_fanhui})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the parent id, the student id and the stored key under the names USERID, STUID and
     * MIYAO. ERRCODE "0" marks success, and any other code is handed to ErrorCodeUtils together
     * with this activity.
     */
    private void getUnbindInfo(final String stuId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("USERID", parentId);
        map.put("STUID", stuId);
        map.put("MIYAO", KEY);
        mBaseService.getServerPostMap("https://www.school-app.example/app_parent/unbind.do", map, new BindBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean, String json) {
                BindBean unBindInfoBean = (BindBean) bean;
                if (unBindInfoBean.ERRCODE.equals("0")) { //从sharePreference中删除学生ID,手机页面的学生名称也重置
                    // This applies only when the unbound student is the one kept in preference
                    // "stuid". The selection is then cleared and the shared bean is reset to name
                    // "无" and relation "0", which UserInfoActivity.showData draws with the
                    // no-relation icon. The bean is then reposted sticky so subscribers pick up
                    // the change.
                    if (stuId.equals(mSpUtils.getString("stuid"))) {
                        mSpUtils.remove("stuid");
                        mBean.setCurrent_stuname("无");
                        mBean.setRelation("0");
                        EventBus.getDefault().postSticky(mBean);
                    }
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getStudentId().equals(stuId)) {
                            SelectBindBean selectBindBean = mlist.get(i);
                            mlist.remove(selectBindBean);
                        }
                    }
                    // An emptied list switches to the no-data view; the adapter is still refreshed
                    // below either way.
                    if (mlist.size() == 0) {
                        rv_show_no_data.setVisibility(View.VISIBLE);
                    }
                    // The adapter refresh is posted to the main thread, since RecyclerView updates
                    // must happen there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            unbindStudentAdapter.replaceList(mlist);
                            unbindStudentAdapter.notifyDataSetChanged();
                        }
                    });
                } else {      //解析错误原因码
                    ErrorCodeUtils.checkUserid(unBindInfoBean.ERRCODE, UnBindStudentActivity.this);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                Toast_Util.showToast("网络异常,解绑失败");
                LogUtils.i("访问服务器解绑数据 ：" + e.toString());
            }
        });
    }

    /**
     * Because delivery is sticky and on the main thread, a bean posted before this screen opened
     * arrives as soon as onCreate registers. Null beans are ignored so mBean keeps its last value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassUserInfoBean userbean) {
        if (userbean != null) {
            this.mBean = userbean;
        }

    }
}
