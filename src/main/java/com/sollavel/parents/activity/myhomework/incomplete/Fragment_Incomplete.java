/*
 * Shows a paged list of one subject's incomplete homework for the stored student, loading pages
 * from a server into a RecyclerView adapter inside a SmartRefreshLayout. Loads start from
 * visibility, onStart, pull-to-refresh, load-more, the empty-state image and EventBus date
 * messages. Each of these either sets the shared paging fields start and isAdd itself or reaches
 * them through the refresh listener, then calls lazyLoad. Every parsed list response also triggers
 * a status request, whose non-empty result is re-posted on the EventBus as an EventShowPoint
 * tagged with this subject. Tapping a row opens IncompleteActivityDetails, at most once per
 * onStart.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.myhomework.EventShowPoint;
import com.sollavel.parents.activity.myhomework.bean.EnentMsgHW;
import com.sollavel.parents.activity.myhomework.bean.HomeWordListData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDataBean;
import com.sollavel.parents.activity.myhomework.bean.HwRedPointData;
import com.sollavel.parents.activity.myhomework.bean.HwRedPointDataBean;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The one-argument constructor keeps the subject id in a plain field instead of fragment
 * arguments, and this lint check for that pattern is suppressed.
 */
@SuppressLint("ValidFragment")
public class Fragment_Incomplete extends Fragment implements View.OnClickListener {

    /**
     * The inflated root is cached across view destruction, so onCreateView inflates and wires the
     * views only on its first call.
     */
    private View rootView;
    private RecyclerView recycleview;
    private IncompleteHomeWorkAdapter incompleteHomeWorkAdapter;
    private Context mContext;
    private SmartRefreshLayout mrefreshLayout;
    /**
     * Holds only the most recent page from the server, while the adapter keeps the accumulated
     * rows.
     */
    private List<HomeWordListData> mList;
    private BaseService mBaseService;
    private SPUtils mSpUtils;
    private RelativeLayout rv_show_no_data;
    private ImageView iv_image_view;
    /**
     * Becomes true once the views are built and is cleared in onStop, so the next onStart reloads
     * page 0.
     */
    private boolean isPrepared;
    /**
     * True means the next response is appended as a load-more page, and false means it replaces
     * the list; the error path also reads it to roll back the page index.
     */
    private boolean isAdd = false;
    private int limit = 10;
    /**
     * Zero-based page index sent as "start", with limit rows per page.
     */
    private int start = 0;
    /**
     * Stays null until an EventBus message supplies a search time. With org.json, putting a null
     * value removes the key, so no homeworkTime is sent until then.
     */
    private String date = null;
    private String status = "undone";
    /**
     * Sent as subjectId in both requests and used to tag the red-point event.
     */
    private String index_type;
    /**
     * Cleared on a row tap and set again in onStart, so repeated taps before the detail screen
     * covers this one open it only once.
     */
    private boolean isClick = true;

    public Fragment_Incomplete(){

    }

    public Fragment_Incomplete(String index_type) {
        this.index_type = index_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container; adding a view that still has a parent
        // throws IllegalStateException when onCreateView returns it again.
        if(rootView != null){
            ( (ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has set isPrepared, so on first display this forces an
        // autoRefresh, and onStart then skips its own load.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Starts again from page 0 in replace mode with the message's date, which stays in effect for
     * later refreshes and pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件//复写回调方法：
    public void receiveMessage(EnentMsgHW msg) {
        start = 0;
        isAdd = false;
        date = msg.getSearchTime();
        lazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy span the whole fragment lifetime, not
        // just the view's.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_incomplete,container, false);

            recycleview = rootView.findViewById(R.id.recycleview);
            incompleteHomeWorkAdapter = new IncompleteHomeWorkAdapter(mContext);

            //设置LinearManager，这一步必不可少
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //此处是VERTICAL
            recycleview.setLayoutManager(mLayoutManager);
            recycleview.setAdapter(incompleteHomeWorkAdapter);

            //点击事件回调
            incompleteHomeWorkAdapter.setOnItemClickListener(new IncompleteHomeWorkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HomeWordListData data) {
                    // Ignores taps until isClick is reset in onStart.
                    if (isClick){
                        isClick = false;
                        Intent intent = new Intent();
                        intent.putExtra("homeworkId", data.getHomeworkId());
                        intent.putExtra("project_title", data.getSubjectName());
                        intent.setClass(mContext, IncompleteActivityDetails.class);
                        startActivity(intent);
                    }
                }
            });

            mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
            mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());
            mrefreshLayout.setEnableLoadMore(true); //设置上拉加载打开
            // Marks the views as ready so setUserVisibleHint and onActivityCreated may trigger
            // autoRefresh.
            isPrepared = true;
            rv_show_no_data = rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = rootView.findViewById(R.id.iv_image_view);
            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //当前可见状态
        super.setUserVisibleHint(isVisibleToUser);
        // Without views there is nothing to refresh yet. autoRefresh fires onRefresh, which resets
        // paging and calls lazyLoad.
        if(isVisibleToUser && isPrepared){
            if(mrefreshLayout != null){
                mrefreshLayout.autoRefresh();
            }
        }
    }

    protected void lazyLoad() {
        LogUtils.i("Fragment_Incomplete调用数据了---》");
        // Without a stored student id no request is made and the refresh indicators are left as
        // they are.
        String stuid = mSpUtils.getString("stuid","");
        if (stuid != null && stuid.length() > 0){

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("studentId", stuid);
                jsonObject.put("subjectId", index_type);
                //每页显示条数(默认10)
                jsonObject.put("limit", limit);
                //第几页(默认0开始)
                jsonObject.put("start", start);
                //作业状态
                jsonObject.put("status", status);
                //作业日期
                jsonObject.put("homeworkTime", date);
            }catch (Exception e){
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + jsonObject.toString());

            mBaseService.getServerData("https://www.homework-service.example/p/homeworklistcontroller/list",jsonObject, new HomeWorkData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String json) {
                    LogUtils.i("lazyLoad()json="+json);
                    HomeWorkData mBean = (HomeWorkData)baseBean;
                    // A null bean shows the empty view and stops both refresh and load-more
                    // indicators.
                    if (mBean != null){
                        handleBindInfoBean(mBean);
                    }else {
                        rv_show_no_data.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int errorType) {
                    LogUtils.i("列表 ："+e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())){
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    }else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    // Undoes the increment made by onLoadMore, so the next load-more asks for the
                    // same page. For example, if loading page 2 fails, start returns to 1 and the
                    // next load-more asks for 2 again.
                    if (isAdd && start > 0) {
                        start--;
                    }
                    mrefreshLayout.finishRefresh();
                    mrefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void handleBindInfoBean(HomeWorkData mBinfInfoBean) {
        // The red-point request is sent for every parsed list response, before the status code is
        // checked.
        getRedPointData();

        if ("200".equals(mBinfInfoBean.getStatesCode())) {
            HomeWorkDataBean dataBean = mBinfInfoBean.getData();
            if (dataBean != null) {
                //判断是否最后一页
                if (dataBean.isLastPage()) {
                    // Ends the load-more animation and marks the list as exhausted. The else
                    // branch re-enables load-more after a refresh reaches a page that is not the
                    // last.
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                }else {
                    mrefreshLayout.setNoMoreData(false);
                }

                mList = new ArrayList<>();
                mList = dataBean.getList();
                if (mList.size()>0){
                    rv_show_no_data.setVisibility(View.GONE);
                    //区分是刷新还是加载更多
                    if (isAdd){
                        incompleteHomeWorkAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    }else {
                        incompleteHomeWorkAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                }else if (isAdd) {
                    mrefreshLayout.finishLoadMore();
                }else {

                    //没有数据时置为空数据
                    incompleteHomeWorkAdapter.replaceList(mList);
                    // An empty first page clears the adapter before showing the empty view, so
                    // rows from an earlier date filter do not remain.
                    rv_show_no_data.setVisibility(View.VISIBLE);
                    mrefreshLayout.finishRefresh();
                }
            }else {
                rv_show_no_data.setVisibility(View.VISIBLE);
                mrefreshLayout.finishRefresh();
            }
        } else {
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
            // For any non-"200" status code both indicators stop and the server's description is
            // shown.
            Toast_Util.showToast(mBinfInfoBean.getStatesDesc());
        }
    }

    /**
     * 加载更多刷新的监听器
     */
    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Advances the page before the request; returnError steps it back if the request
            // fails.
            start = start + 1;
            isAdd = true;
            lazyLoad();
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Pull-to-refresh and autoRefresh both land here and reload from page 0 in replace
            // mode.
            start = 0;
            isAdd = false;
            lazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_image_view:
                // Hides the empty view and reloads page 0 directly, without the refresh animation.
                rv_show_no_data.setVisibility(View.GONE);
                mrefreshLayout.setVisibility(View.VISIBLE);
                start = 0;
                isAdd = false;
                lazyLoad();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 0 only when returning after onStop; on first start the load has already
        // been triggered through onActivityCreated.
        if(!isPrepared){
            isPrepared = true;

            start = 0;
            isAdd = false;
            lazyLoad();
        }
        LogUtils.d("Fragment_Incomplete  onStart------>");
        isClick = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forces a reload on the next onStart.
        isPrepared=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests per-subject status data for the same student and subject as the list, with no
     * paging or date.
     */
    private void getRedPointData() {
        String stuid = mSpUtils.getString("stuid","");
        if (stuid == null || stuid.length() <= 0){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("studentId", stuid);
            jsonObject.put("subjectId", index_type);
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.i("获取红点数据参数=" + jsonObject.toString());

        mBaseService.getServerData("https://www.homework-service.example/p/homeworkstatuscontroller/status",jsonObject, new HwRedPointData(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                LogUtils.i("家庭作业红点()json="+json);
                HwRedPointData mBean = (HwRedPointData)baseBean;
                // A null bean is ignored without any message.
                if (mBean != null){
                    handlePointBean(mBean);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int errorType) {
                LogUtils.i("家庭作业红点 ："+e.toString());
                if (NetUtils.hasNetwork(MyApplication.getContext())){
                    Toast_Util.showToast("网络异常,访问服务器失败");
                }else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }

    private void handlePointBean(HwRedPointData mBean) {
        // Posts the event only for a "200" code with a non-empty list; otherwise it only logs.
        if ("200".equals(mBean.getStatesCode())) {
            List<HwRedPointDataBean> dataBean = mBean.getData();
            if (dataBean != null && dataBean.size() >0) {
                EventShowPoint eventShowPoint = new EventShowPoint();
                // Tagging with the subject id lets subscribers tell which subject's data arrived.
                eventShowPoint.setSubjectId(index_type);
                eventShowPoint.setDataList(dataBean);
                EventBus.getDefault().post(eventShowPoint);
            }else {
                LogUtils.d("------>无家庭作业红点数据");
            }
        }else {
            LogUtils.d("------>家庭作业红点数据请求失败");
        }
    }
}
