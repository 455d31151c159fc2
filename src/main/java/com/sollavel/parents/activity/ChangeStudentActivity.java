/*
 * Shows the students bound to the logged-in parent and lets the parent switch the current student.
 * On creation it reads the parent id from shared preferences and posts it to the server. The
 * returned list fills the RecyclerView, or the no-data view is shown instead. Tapping a row asks
 * for confirmation. Confirming stores the student id, fills a PassUserInfoBean with that student's
 * details, posts it as a sticky EventBus event and closes the page. The activity itself subscribes
 * to that sticky event between onCreate and onDestroy, so it starts from the last bean posted.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.ChangeStudentAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.PassUserInfoBean;
import com.sollavel.parents.bean.SelectBindBean;
import com.sollavel.parents.bean.SelectBindDataBean;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.AlertDialogUtils;
import com.sollavel.parents.utils.CommonUtil;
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

/**
 *切换学生
 */
public class ChangeStudentActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rv_show_no_data)
    RelativeLayout rv_show_no_data;
    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    private Context mContext;
    private BaseService mBaseService;
    private SPUtils mSpUtils;
    private String parentId;
    private ChangeStudentAdapter changeStudentAdapter;
    /**
     * Starts empty and is given to the adapter. After a successful load it is reassigned to the
     * server's list and passed in again through replaceList.
     */
    private List<SelectBindBean> mlist = new ArrayList<>();
    /**
     * Starts as an empty bean but is replaced by any sticky PassUserInfoBean delivered when
     * onCreate registers. Fields the confirm handler does not set therefore keep their earlier
     * values when the bean is posted again.
     */
    private PassUserInfoBean mBean = new PassUserInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_student);
        ActivityCollector.addActivity(this);
        mContext = this;
        ButterKnife.bind(this);
        //初始化沉浸式
        ImmersionBar.with(this).init();
        //注册事件总线
        EventBus.getDefault().register(this);

        //当前页面单独处理状态栏
        ViewGroup.LayoutParams params =  statusBarView.getLayoutParams();
        // Sizes the placeholder view to the device's status bar height, so the page content starts
        // below the immersive status bar set up above.
        params.height = CommonUtil.getStatusBarHeight(mContext);

        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        // Parent id saved under "pi_id". When it is absent, getServerData sends no request.
        parentId = mSpUtils.getString("pi_id");
        //初始化界面
        initView();
    }

    private void initView(){
        changeStudentAdapter = new ChangeStudentAdapter(mContext,mlist);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_student_list.setLayoutManager(manager);
        rv_student_list.setAdapter(changeStudentAdapter);
        changeStudentAdapter.setOnItemClickListener(new ChangeStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final SelectBindBean selectBindBean) {
                showAlert(selectBindBean);
            }
        });
        getServerData();
    }
    //获取服务器数据
    private void  getServerData(){
        // With no stored parent id nothing is requested. The list stays empty and the no-data view
        // keeps whatever visibility the layout gives it.
        if(parentId != null){
            HashMap<String,String> maps = new HashMap<>();
            maps.put("parentId",parentId);
            mBaseService.getServerPostMap("https://www.parents-app.example/p/percenterbindlistcontroller/bindlist", maps, new SelectBindDataBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean,String json) {
                    LogUtils.i("绑定列表="+json);
                    SelectBindDataBean bean = (SelectBindDataBean)baseBean;
                    handleBindInfoBean(bean);
                }

                @Override
                public void returnError( Call call,Exception exception, int errorCode) {
                    LogUtils.i("列表 ："+ exception.toString());
                    // Tells a server or transport failure apart from having no connection at all,
                    // and shows a different toast for each.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        }
    }
    //处理返回的bean
    private void handleBindInfoBean(SelectBindDataBean bean){
        String statesCode = bean.getStatesCode();
        // Only the status "200" counts as success. Calling equals on the literal means a null
        // status is simply treated as failure.
        if("200".equals(statesCode)){
            mlist = bean.getData();
            // A null or empty list only reveals the no-data view. The adapter is not cleared, so
            // it keeps whatever it last showed.
            if(mlist != null && mlist.size() >0){
                rv_show_no_data.setVisibility(View.GONE);
                changeStudentAdapter.replaceList(mlist);
                changeStudentAdapter.notifyDataSetChanged();
            }else {
                rv_show_no_data.setVisibility(View.VISIBLE);
            }
        }else {
            Toast_Util.showToast(bean.getStatesDesc());
        }
    }
    //切换学生前弹出窗
    private void showAlert(final SelectBindBean selectBindBean){
        AlertDialogUtils.showAlertDialog(this, "当前将切换为"+selectBindBean.getStudentName()+"宝贝", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // The chosen id is persisted under "stuid" before the event is posted, so anything
                // reading that preference sees the same student the event describes.
                mSpUtils.putString("stuid",selectBindBean.getStudentId());
                //给当前界面头像姓名赋值
                mBean.setCurrent_stuname(selectBindBean.getStudentName());
                mBean.setRelation(selectBindBean.getRelation());
                mBean.setDevice_no(selectBindBean.getDeviceNo());
                mBean.setPic_url(selectBindBean.getHeadImg());
                mBean.setSchool_name(selectBindBean.getSchoolName());
                //发送总线事件
                EventBus.getDefault().postSticky(mBean);

                // Because the event is sticky, subscribers that register after this page closes
                // still receive the switched student.
                finish();
            }
            @Override
            public void onNegativeButtonClick() {
            }
        });
    }

    /**
     * Bound through ButterKnife. Only the back button id reaches this method, and it just closes
     * the page.
     */
    @OnClick({R.id.rl_fanhui})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_fanhui:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();
        // Pairs with the registration in onCreate, so no events are delivered to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassUserInfoBean bean) {
        // With sticky delivery on the main thread, this runs during the register call in onCreate
        // if a PassUserInfoBean was posted earlier. That seeds mBean before any switch happens.
        if(bean != null){
            mBean = bean;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
