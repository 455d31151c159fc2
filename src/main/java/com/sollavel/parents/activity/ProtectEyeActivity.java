/*
 * Shows a pageable list of eye-protection class entries for the student id kept in shared
 * preferences, loaded from a server endpoint into a RecyclerView. onCreate reads the stored
 * credentials and builds the list and refresh layout, and the automatic first refresh starts
 * loading. The refresh listener resets or advances `start` and sets `isAdd`, then LoadData posts
 * studentId, limit and start, and handleBindInfoBean either replaces or appends the returned page.
 * `start` and `isAdd` are shared by the listener, the request callbacks and the result handler,
 * and each outcome must end the pull-down or pull-up animation so the layout can load again.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.ProtectEyeAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.EyeBean;
import com.sollavel.parents.bean.EyeDataBean;
import com.sollavel.parents.bean.EyeListBean;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ProtectEyeActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.rv_show_no_data)
    RelativeLayout rv_no_data_view;//暂无数据显示
    @BindView(R.id.iv_image_view)
    ImageView iv_image_view;
    private SmartRefreshLayout mrefreshLayout;//刷新布局文件
    private RecyclerView recycleview;
    private Context mContext;
    private SPUtils mSpUtils;
    private String KEY;
    private String USER_PI_ID;
    private String mStuid;
    private BaseService mBaseService;
    private ProtectEyeAdapter protectEyeAdapter;
    //下拉刷新加载的模块的数据bean
    private List<EyeListBean> mlist;
    //当前是否是加载第一次请求数据还是加载更多的数据的标识
    private boolean isAdd = false;
    //设定每次请求的数据的个数
    private int limit = 3;
    //设定数据请求起始位置
    private int start = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_eye);
        StatService.onPageStart(this, "护眼行动");
        ActivityCollector.addActivity(this);
        mContext=this;
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Stretches the placeholder view to the real status bar height so content sits below it
        // once ImmersionBar makes the bar immersive.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(mContext);
        mBaseService=new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        KEY=mSpUtils.getString("key");
        USER_PI_ID=mSpUtils.getString("pi_id");
        // LoadData reads "stuid" again from preferences on each load instead of using this field.
        mStuid = mSpUtils.getString("stuid","");
        initView();
    }
    private void initView() {
        recycleview=findViewById(R.id.recycleview);
        protectEyeAdapter=new ProtectEyeAdapter(mContext,mlist);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(protectEyeAdapter);
        //初始化上下刷新
        mrefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());
        // Starts the first load by way of the listener's onRefresh, so the page opens with start 0
        // and isAdd false.
        mrefreshLayout.autoRefresh();
    }
    //上拉刷新和下拉加载监听
    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {
        //上拉加载
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // start counts up by one per load-more: the first refresh sends 0, the next two
            // load-mores send 1 and then 2, each asking for `limit` (3) items.
            start++;
            isAdd = true;
            LoadData();
        }
        //下拉刷新
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A pull-down always starts over from 0 and marks the result as a replacement, not an
            // append.
            start = 0;
            isAdd = false;
            LoadData();
        }
    }


    private void LoadData() {
        String stuid = mSpUtils.getString("stuid", "");
        //学号不空则请求数据
        if(stuid!=null && stuid.length()>0){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("studentId",stuid);
                jsonObject.put("limit",limit);
                jsonObject.put("start",start);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数="+jsonObject.toString());
            mBaseService.getServerData("https://www.school-portal.example/p/stueyeproclasslistcontroller/list", jsonObject, new EyeBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean base_bean, String data_JSON) {
                    LogUtils.i("护眼课堂()json="+data_JSON);
                    EyeBean eyeBean= (EyeBean) base_bean;
                    if(eyeBean!=null){
                        handleBindInfoBean(eyeBean);
                    }else {
                        rv_no_data_view.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("列表 ："+e.toString());
                    if(NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    // Undoes the increment from onLoadMore so the next pull-up asks for the same
                    // start again; for example a failed load at start 2 goes back to 1, and the
                    // retry sends 2 again.
                    if(isAdd && start > 0){
                        start--;
                    }
                    mrefreshLayout.finishRefresh();
                    mrefreshLayout.finishLoadMore();
                }
            });
        }else {
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
        }
    }

    //解析服务器返回的json数据
    private void handleBindInfoBean(EyeBean bean) {
        // Only a states code of "200" counts as success; any other code shows the server's
        // description and stops both animations.
        if("200".equals(bean.getStatesCode())){
            EyeDataBean data=bean.getData();
            if(data!=null){
                mrefreshLayout.setEnableLoadMore(true);
                // On the last page the footer switches to its no-more-data state; otherwise that
                // state is cleared so a later refresh can page again.
                if(data.isLastPage()){
                    //没有更多数据显示无更多数据按钮
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                }else {
                    mrefreshLayout.setNoMoreData(false);
                }
                mlist = new ArrayList<>();
                mlist = data.getList();
                if(mlist.size()>0){
                    rv_no_data_view.setVisibility(View.GONE);
                    // isAdd decides between appending the page to the adapter's items and
                    // replacing them, and only the matching animation (load-more or refresh) is
                    // finished.
                    if(isAdd){
                        //当上拉加载更多的时候
                        protectEyeAdapter.addList(mlist);
                        mrefreshLayout.finishLoadMore();
                    }else {
                        protectEyeAdapter.replaceList(mlist);
                        mrefreshLayout.finishRefresh();
                    }
                    protectEyeAdapter.notifyDataSetChanged();
                }else if(isAdd){
                    mrefreshLayout.finishLoadMore();
                }else {
                    rv_no_data_view.setVisibility(View.VISIBLE);
                    mrefreshLayout.finishRefresh();
                }
            }else {
                rv_no_data_view.setVisibility(View.VISIBLE);
                mrefreshLayout.finishRefresh();
                // With no data block, load-more is turned off until a later successful response
                // turns it back on.
                mrefreshLayout.setEnableLoadMore(false);
            }
        }else {
            Toast_Util.showToast(bean.getStatesDesc());
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
        }
    }

    @Override
    @OnClick({R.id.rl_fanhui, R.id.iv_image_view})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.iv_image_view:
                //刷新数据
                if(mrefreshLayout!=null){
                    // autoRefresh goes through the listener's onRefresh, so tapping the image
                    // reloads from start 0.
                    mrefreshLayout.autoRefresh();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: ends the statistics page started there, removes the
        // activity from ActivityCollector and releases ImmersionBar.
        super.onDestroy();
        StatService.onPageEnd(this, "护眼行动");
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();
    }
    
}
