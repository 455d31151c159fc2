/*
 * Shows the parent's bound children in a list and lets the user unbind some of them, add a
 * binding, switch the current child, open the about page or log out. The list is not fetched here:
 * it arrives as a sticky EventBusMainBindBean, and onEvent stores it in mList and builds the
 * adapter over it. Unbinding takes two steps: the unbind toggle sets checkVisible to 1 on every
 * item and refreshes the adapter. The confirm button then gathers the checked items, asks through
 * a dialog, and posts their SI_ID values, removing them from mList on success. The key, user id
 * and default student id are read from SPUtils in onCreate.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.BabyCenterAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.BindBean;
import com.sollavel.parents.bean.EventBusMainBindBean;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.AlertDialogUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 孩子信息
 */
public class BabyCenterActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.rl_switch_baby)
    RelativeLayout rl_switch_baby;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.lv_baby)
    ListView lvBaby;
    @BindView(R.id.ll_add_binding)
    LinearLayout llAddBinding;
    @BindView(R.id.ll_unbind)
    LinearLayout llUnbind;
    @BindView(R.id.tv_unbind)
    TextView tv_unbind;
    @BindView(R.id.bt_affirm)
    Button btAffirm;
    @BindView(R.id.ll_bt_affirm)
    LinearLayout llBtAffirm;
    @BindView(R.id.rl_about_function) // 关于布局
    RelativeLayout rl_about_function;
    @BindView(R.id.ll_exit)
    LinearLayout ll_exit;
    @BindView(R.id.tv_about_lxk) // 关于
    TextView tv_about_lxk;
    @BindView(R.id.ll_not_found)
    LinearLayout llNotFound;
    @BindView(R.id.ll_unbind_progress)
    LinearLayout llUnbindProgress;
    @BindView(R.id.statusBarView)
    View statusBarView;
    /**
     * Taken from the LIST of every received event, so it stays null until one arrives. The same
     * list object is put into the event posted by the switch-baby click, and unbinding removes
     * items from it in place.
     */
    private List<MainBindInfoBean.LISTBean> mList;
    /**
     * Created anew in onEvent for each "main" event with a non-null list, together with a new item
     * click listener.
     */
    private BabyCenterAdapter mAdapter;
    private BaseService mBaseService;

    /**
     * Read once in onCreate from the "key" and "pi_id" preferences and sent as MIYAO and USERID in
     * the unbind request. Logout removes those same preferences.
     */
    private String KEY;
    private String USER_PI_ID;
    private SPUtils mSpUtils;
    private String mStuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_center);
        // Page-start statistic; onDestroy ends it under the same page name, so the two strings
        // must stay equal.
        StatService.onPageStart(this, "宝贝中心"); // 统计
        ActivityCollector.addActivity(this);
        // Binding must come before the next lines, since statusBarView and the other annotated
        // fields are null until bound.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Sizes the top spacer to the status bar height so the layout starts below the bar while
        // ImmersionBar is active.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        mBaseService = new BaseService();
        // Registering before the null check matters: EventBus can deliver an already posted sticky
        // event to onEvent during register, so by the next line mList may be set and the empty
        // panel already hidden.
        EventBus.getDefault().register(this);

        // The empty panel shows only when no event has set mList yet; onEvent hides it again once
        // a "main" event with a list arrives.
        if (mList == null) {
            llNotFound.setVisibility(View.VISIBLE);
        }
        this.mSpUtils = MyApplication.getSPUtils();
        this.KEY = mSpUtils.getString("key");
        this.USER_PI_ID = mSpUtils.getString("pi_id");
        // Falls back to an empty string when no default student has been stored.
        mStuid = mSpUtils.getString("stuid", "");// 默认选择的学生id
    }

    @OnClick({R.id.rl_fanhui,
            R.id.ll_add_binding,
            R.id.ll_exit,
            R.id.bt_affirm,
            R.id.ll_unbind,
            R.id.rl_switch_baby,
            R.id.tv_about_lxk, // 关于
    })
    @Override
    public void onClick(View v) {
        // Every bound click view reaches this one method, which tells them apart by id.
        switch (v.getId()) {
            case R.id.rl_fanhui: // 返回
                finish();
                break;
            case R.id.ll_exit: // 退出账号
                logout();
                break;
            // Collects every item whose checkable flag is set. For checked items with SI_ID 12 and
            // 34, builder becomes "12,34," including the trailing comma, and beans keeps those two
            // objects for removal later.
            case R.id.bt_affirm: // 确定解绑的复选框都是哪些
                StringBuilder builder = new StringBuilder();
                List<MainBindInfoBean.LISTBean> beans = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    MainBindInfoBean.LISTBean listBean = mList.get(i);
                    if (listBean.checkable) {
                        builder.append(listBean.SI_ID);
                        builder.append(",");
                        beans.add(listBean);
                        LogUtils.i("选择复选框的数量" + beans.size());
                    }
                }
                // An empty selection only shows a toast; no dialog or request is made.
                if (beans.size() > 0) {
                    okConfirm(builder, beans);
                    LogUtils.i("选--->" + beans.size());
                } else {
                    Toast_Util.showToast("请选择要解绑的学生");
                }

                break;
            // Passes the SI_IDs of all current children as one ArrayList.toString string, e.g.
            // "[12, 34]". When mList is null the extra is left out.
            case R.id.ll_add_binding: // 添加绑定
                Intent intent = new Intent(this, BindingLxk.class);
                if (mList != null) {
                    ArrayList<String> siid = new ArrayList<>();
                    for (MainBindInfoBean.LISTBean listBean : mList) {
                        siid.add(listBean.SI_ID);
                    }
                    intent.putExtra("STU_ID", siid.toString());
                }

                startActivity(intent);
                break;
            case R.id.ll_unbind: // 解除绑定
                // The label text is the mode state. The unbind text enters selection mode and the
                // cancel text leaves it. The label flips even when the list is empty, and then
                // only a toast follows.
                if (tv_unbind.getText().toString().equals("解除绑定")) { // 进入批量解绑
                    tv_unbind.setText("取消解绑");
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            LogUtils.i("集合剩余的数据" + mList.get(i).toString());
                        }

                        if (mList.size() != 0) {
                            // Selection mode hides the about/function area, shows the confirm
                            // button and sets checkVisible to 1 on every item before notifying the
                            // adapter so the rows redraw.
                            rl_about_function.setVisibility(View.GONE);
                            llBtAffirm.setVisibility(View.VISIBLE);
                            for (int i = 0; i < mList.size(); i++) { // 因为条目样式有复选框，所以要重新刷新数据，并处理下复选框
                                mList.get(i).checkVisible = 1;
                            }
                            LogUtils.i("执行点击复选框了");
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast_Util.showToast("请选择要解绑的学生");
                    }
                    return;
                }
                if (tv_unbind.getText().toString().equals("取消解绑")) {
                    tv_unbind.setText("解除绑定");
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            LogUtils.i("集合剩余的数据" + mList.get(i).toString());
                        }

                        if (mList.size() != 0) {
                            // Leaving selection mode reverses the layout and sets checkVisible
                            // back to 0; the checkable flags are left as they were.
                            rl_about_function.setVisibility(View.VISIBLE);
                            llBtAffirm.setVisibility(View.GONE);
                            for (int i = 0; i < mList.size(); i++) { // 因为条目样式有复选框，所以要重新刷新数据，并处理下复选框
                                mList.get(i).checkVisible = 0;
                            }
                            LogUtils.i("执行点击复选框了");
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast_Util.showToast("请选择要解绑的学生");
                    }
                    return;
                }
                return;
            case R.id.rl_switch_baby: // 切换宝贝
                // Posts the current list as a sticky "main" event for the next screen, even when
                // the list is null or empty; only starting SelectBindStudent depends on having
                // children. This activity is subscribed too, so its own onEvent also receives the
                // event and rebuilds the adapter with checkVisible reset to 0.
                EventBusMainBindBean eventBean = new EventBusMainBindBean();
                eventBean.msg = "main";
                eventBean.LIST = mList;
                EventBus.getDefault().postSticky(eventBean);
                if (eventBean.LIST != null && eventBean.LIST.size() > 0) {
                    startActivity(new Intent(this, SelectBindStudent.class));
                } else {// 未绑定宝贝

                    Toast_Util.showToast("未绑定宝贝");
                }

                break;
            case R.id.tv_about_lxk: // 关于
                startActivity(new Intent(MyApplication.getContext(), About_menu.class));
                break;
            default:
                break;
        }
    }

    // 确定解绑
    private void okConfirm(final StringBuilder builder, final List<MainBindInfoBean.LISTBean> beans) {

        // Only the positive button starts the request; the negative button does nothing, so the
        // selection and mode stay as they are.
        AlertDialogUtils.showConfirmDialog(this, "请确定是否继续进行解除绑定操作?", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                llUnbindProgress.setVisibility(View.VISIBLE);
                // The stored default student id is cleared as soon as the user confirms, before
                // the request and whatever its outcome.
                mSpUtils.putString("stuid", ""); // 清空默认学生id
                // 开始解绑请求
                getUnbindInfo(builder, beans);
                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

    /**
     * STUID carries the comma-joined string from onClick, trailing comma included. The fresh
     * BindBean is passed to the service and comes back through returnBean, where it is cast back.
     */
    private void getUnbindInfo(final StringBuilder builder, final List<MainBindInfoBean.LISTBean> beans) {
        Map<String, String> map = new HashMap<>();
        map.put("USERID", USER_PI_ID);
        map.put("STUID", builder.toString());
        map.put("MIYAO", KEY);
        mBaseService.getServerPostMap("https://www.parents-app.example/app_parent/unbind.do", map, new BindBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String msg) {
                // Both the success and the error-code paths first hide the progress panel and the
                // confirm button and restore the about/function area.
                llUnbindProgress.setVisibility(View.GONE);
                llBtAffirm.setVisibility(View.GONE);
                rl_about_function.setVisibility(View.VISIBLE);
                BindBean bean = (BindBean) baseBean;
                // ERRCODE "0" means success; any other code goes to ErrorCodeUtils.checkUserid
                // with this activity.
                if (bean.ERRCODE.equals("0")) {// 0为解绑成功
                    /**
                     * 解绑成功，那么把剩余的所有数据遍历一遍，遍历出来我需要删除的数据，删除了，然后刷新就行
                     */
                    // 删除解绑的孩子
                    for (int i = 0; i < beans.size(); i++) {
                        // Each bean came out of mList itself, so remove finds it; items added or
                        // removed elsewhere in the meantime are not rechecked.
                        MainBindInfoBean.LISTBean listBean = beans.get(i);
                        mList.remove(listBean);
                    }
                    // Shows the empty panel when the removal has left no children.
                    if (mList.size() == 0) {
                        llNotFound.setVisibility(View.VISIBLE);
                    }
                    if (mList != null && mList.size() >= 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            LogUtils.i("执行了解绑后的数据刷新");
                            // Survivors go back to the no-checkbox state so the list redraws
                            // outside selection mode.
                            mList.get(i).checkVisible = 0;
                        }
                        // runOnUiThread runs the adapter update at once if already on the UI
                        // thread, otherwise it posts it there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.replaceList(mList);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    ErrorCodeUtils.checkUserid(bean.ERRCODE, BabyCenterActivity.this);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                llBtAffirm.setVisibility(View.GONE);
                Toast_Util.showToast("网络异常,解绑失败");
                llUnbindProgress.setVisibility(View.GONE);
                LogUtils.i("访问服务器解绑数据 ：" + e.toString());
            }
        });
    }

    /**
     * Sticky, so it also receives an event posted before this activity registered. MAIN mode runs
     * it on the UI thread, where the views below are touched. Only a "main" event with a non-null
     * list resets checkVisible and builds a new adapter and item listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 接收绑定后的所有学生数据
    public void onEvent(EventBusMainBindBean eventBusMainBindBean) {
        if (eventBusMainBindBean != null) {
            mList = eventBusMainBindBean.LIST;
            if (eventBusMainBindBean.msg.equals("main") && mList != null) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).checkVisible = 0;
                }
                llNotFound.setVisibility(View.GONE);
                mAdapter = new BabyCenterAdapter(this, mList);
                lvBaby.setAdapter(mAdapter);
                // 点击条目，跳转修改绑定界面
                lvBaby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped child is handed to BindingLxk as the "BindInfo" extra, the
                        // same screen used for adding a binding but without the "STU_ID" extra.
                        MainBindInfoBean.LISTBean item = mAdapter.getItem(position);
                        Intent intent = new Intent(BabyCenterActivity.this, BindingLxk.class);
                        intent.putExtra("BindInfo", item);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出activity，从队列中移除
        ActivityCollector.removeActivity(this);
        // Matches the register in onCreate. The sticky event itself stays posted, so a later
        // instance receives the latest one when it registers.
        EventBus.getDefault().unregister(this);
        StatService.onPageEnd(this, "宝贝中心"); // 统计
        ImmersionBar.with(this).destroy();
    }


    @Override
    public void onBackPressed() {
        // Behaves like the back button in the layout: this activity just finishes.
        finish();
    }

    private void logout() {
        // On confirm, removes the login state, key, user id, current user, default student id and
        // class code from preferences, then opens the login screen and finishes this activity;
        // cancel does nothing.
        AlertDialogUtils.showConfirmDialog(BabyCenterActivity.this, "是否要退出帐号？", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                mSpUtils.remove("loginstate");
                mSpUtils.remove("key");
                mSpUtils.remove("pi_id");
                mSpUtils.remove("current_user");
                mSpUtils.remove("stuid");
                mSpUtils.remove("si_class_code");
                startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                finish();
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

}
