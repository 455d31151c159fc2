/*
 * Lists students received through an event and stores the chosen one before opening the main
 * screen. The list arrives as a sticky EventBusMainBindBean on the main thread, so an event posted
 * before this activity opened is still delivered once it registers. Only an event whose msg is
 * "main" and whose LIST is non-null fills the ListView. A tap saves that student's SI_ID as
 * "stuid" and opens NewMainActivity.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.SelectStudentAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.EventBusMainBindBean;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 选择绑定学生
 */
public class SelectBindStudent extends BaseActivity {

    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.lv_list)
    ListView lvList;
    private List<MainBindInfoBean.LISTBean> mList;
    private SPUtils mSpUtils;

    @Override
    public int initView() {
        return R.layout.activity_selectbindstudent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(this, "选择学生列表页面");
        // Registering delivers any pending sticky event right away, so the views must already be
        // bound by super.onCreate above.
        EventBus.getDefault().register(this);
        mSpUtils = MyApplication.getSPUtils();
        ImmersionBar.with(this).init();
        int height = CommonUtil.getStatusBarHeight(this);
        statusBarView.getLayoutParams().height = height;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "选择学生列表页面");
        // Matches the register in onCreate so the bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_fanhui)
    public void onClick() {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMainBindBean showBindBean) {
        LogUtils.d("执行SelectBindStudent获取数据");
        mList = showBindBean.LIST;
        // Events with any other msg are ignored and leave the list as it is.
        if (showBindBean.msg.equals("main")) {
            if (mList != null) {
                final SelectStudentAdapter adapter = new SelectStudentAdapter(this, showBindBean.LIST);
                lvList.setAdapter(adapter);
                lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item comes from the adapter that was built from this same event's
                        // LIST.
                        MainBindInfoBean.LISTBean item = adapter.getItem(position);
                        // Written before NewMainActivity starts, so the choice is stored by the
                        // time that screen opens.
                        mSpUtils.putString("stuid", item.SI_ID);
                        Intent mainIntent = new Intent(SelectBindStudent.this, NewMainActivity.class);
                        startActivity(mainIntent);
                        // Removing this screen means back from the main screen does not return to
                        // the list.
                        finish();
                    }
                });
            }
        }
    }
}
