/*
 * Shows a paged list of video resources for the stored student, fetched from a server.
 * Swipe-to-refresh reloads the first page, and scrolling to the end of the list loads the next
 * one. The view is inflated once and cached, and setUserVisibleHint starts a load only after
 * onCreateView has set isPrepared and created the service. The two listeners set pageNo, start and
 * isAdd before each dataLoad; the response handler reads isAdd to decide whether to append or
 * replace, and both failure paths roll back a failed page advance. Tapping an item opens a detail
 * screen with its location and title, or shows a toast when there is no location.
 */
package com.sollavel.parents.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.HistoryDetailsActivity;
import com.sollavel.parents.adapter.QuestionAndPointsAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.ResourcesBean;
import com.sollavel.parents.bean.ResourcesData;
import com.sollavel.parents.bean.VideoResourcesDataBean;
import com.sollavel.parents.customview.XListView;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 授课历史
 */

public class Fragment_Two extends Fragment {

    //根目录
    private View rootView;
    private XListView xlv_myOrder;
    private SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Handed to the adapter at creation; handleBindInfoBean later reassigns this field to each
     * returned page's list.
     */
    private List<ResourcesData> mList = new ArrayList<>();

    private BaseService mBaseService;
    /**
     * True while the pending request is a load-more, so results are appended and a failure rolls
     * pageNo back; false for a refresh, which replaces the contents.
     */
    private boolean isAdd = false;

    private int pageNo = 1; // 当前查询页码
    private int pageSize = 15; // 页面大小
    /**
     * Kept equal to (pageNo - 1) * pageSize; for example, page 3 with size 15 gives start 30.
     */
    private int start = 0; // 当前查询数据记录的开始位置

    private Context mContext;
    private ResourcesBean resourcesBean;
    private QuestionAndPointsAdapter questionAndPointsAdapter;
    /**
     * Set at the end of the first onCreateView; until then setUserVisibleHint skips loading
     * because mSpUtils and mBaseService are still null.
     */
    private boolean isPrepared;

    private SPUtils mSpUtils;

    public Fragment_Two() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already run at this point, so marking the fragment visible here
        // triggers the first dataLoad.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once and reused on later calls, so listeners, adapter and paging state
        // survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_one, container, false);
            mContext = getActivity();
            mSwipeRefreshWidget = (SwipeRefreshLayout) rootView.findViewById(R.id.item_card);
            xlv_myOrder = (XListView) rootView.findViewById(R.id.myReFreshListView);
            mSwipeRefreshWidget.setColorSchemeResources(R.color.circle, R.color.maincolor, R.color.triangle, R.color.maincolor);
            mSwipeRefreshWidget.setOnRefreshListener(new mOnRefreshListrner());
            // 设置列表适配器
            questionAndPointsAdapter = new QuestionAndPointsAdapter(mContext, mList);
            xlv_myOrder.setAdapter(questionAndPointsAdapter);
            questionAndPointsAdapter.setOnItemClickListener(new QuestionAndPointsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ResourcesData resourcesData) {
                    String res_location = resourcesData.getRes_location();
                    // Only a non-empty location is treated as playable; null or empty shows a
                    // toast instead.
                    if (res_location != null && res_location.length() > 0) {
                        Intent historyIntent = new Intent(mContext, HistoryDetailsActivity.class);
                        historyIntent.putExtra("videoUrl",res_location);
                        historyIntent.putExtra("videoName",resourcesData.res_title);
                        startActivity(historyIntent);
                    } else {
                        Toast_Util.showToast("当前视频不可以播放");
                    }
                }
            });
            xlv_myOrder.setPullLoadEnable(true);
            // List pull-to-refresh is off because the SwipeRefreshLayout handles refreshing; the
            // list only drives load-more.
            xlv_myOrder.setPullRefreshEnable(false);
            xlv_myOrder.setXListViewListener(new mXListViewListener());
            // Shows the spinner for the initial load that setUserVisibleHint starts.
            mSwipeRefreshWidget.setRefreshing(true);
            isPrepared = true;
            mBaseService = new BaseService();
            mSpUtils = MyApplication.getSPUtils();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a visible fragment whose views and service are not yet
        // created cannot load.
        if (isVisibleToUser && isPrepared) {
            dataLoad();
        }
    }

    private void dataLoad() {
        // With no stored student id, no request is sent and any spinner already showing keeps
        // spinning.
        String stuId = mSpUtils.getString("stuid", "");
        if (stuId == null || stuId.length() <= 0) {
            return;
        }
        // Paging values are sent as strings; an exception while building the object is only
        // printed, and the request still goes out with the fields set so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", String.valueOf(pageSize));
            jsonObject.put("start", String.valueOf(start));
            jsonObject.put("page", String.valueOf(pageNo));
            jsonObject.put("user_id", mSpUtils.getString("pi_id", ""));
            jsonObject.put("stu_id", stuId);
            jsonObject.put("res_type", "2"); // 知识点视频（原为 "1"，与题目视频相同）
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBaseService.getServerData("http://192.168.0.75:38080/app/mock/17/videoResource", jsonObject, new VideoResourcesDataBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean resultBean, String reqMethodName) {
                // The cast relies on the VideoResourcesDataBean instance passed as the result
                // type; a null result is ignored, so the spinner and footer keep running.
                VideoResourcesDataBean bindInfoBean = (VideoResourcesDataBean) resultBean;
                if (bindInfoBean != null) {
                    handleBindInfoBean(bindInfoBean);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                LogUtils.i("授课历史 ：" + e.toString());
                mSwipeRefreshWidget.setRefreshing(false);
                xlv_myOrder.stopLoadMore();
                // Undoes the increment from onLoadMore so the next scroll retries the same page;
                // for example, a failed page 3 returns pageNo to 2 and start to 15.
                if (isAdd && pageNo > 1) {
                    pageNo--;
                    start = (pageNo - 1) * pageSize;
                }
                // Separates a server failure, where a network is present, from having no
                // connectivity at all.
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    //网络异常,访问服务器失败
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }

    //解析数据bean
    private void handleBindInfoBean(VideoResourcesDataBean bean) {
        // Only status "200" counts as success; any other code shows the server's description and
        // undoes a load-more advance.
        if ("200".equals(bean.getStatesCode())) {
            resourcesBean = bean.getData();
            // A null data payload ends here without stopping the spinner or the footer.
            if (resourcesBean != null) {

                //获取集合数据
                mList = new ArrayList<>();
                mList = resourcesBean.getList();

                if (mList == null || mList.size() == 0 || mList.equals("[]")) {
                    xlv_myOrder.setPullLoadEnable(false);
                    Toast_Util.showToast("已经是最后一页");
                } else if (resourcesBean.getPageNum() * resourcesBean.getPageSize() >= resourcesBean.getTotal()) {
                    xlv_myOrder.setPullLoadEnable(false);
                    Toast_Util.showToast("已经是最后一页");
                } else {
                    Toast_Util.showToast("加载成功");
                }
                // Load-more appends the page, while a refresh replaces the whole contents.
                if (isAdd) {
                    questionAndPointsAdapter.addList(mList);
                } else {
                    questionAndPointsAdapter.replaceList(mList);
                }
                questionAndPointsAdapter.notifyDataSetChanged();
                mSwipeRefreshWidget.setRefreshing(false);
                xlv_myOrder.stopLoadMore();
            }
        } else {
            Toast_Util.showToast(bean.getStatesDesc());
            mSwipeRefreshWidget.setRefreshing(false);
            xlv_myOrder.stopLoadMore();
            if (isAdd && pageNo > 1) {
                pageNo--;
                start = (pageNo - 1) * pageSize;
            }
        }
    }

    /**
     * 刷新监听事件
     */
    public class mOnRefreshListrner implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Re-enables the load-more that a previous last page may have disabled.
            xlv_myOrder.setPullLoadEnable(true); // 刷新数据后，可以继续加载
            pageNo = 1; // 将当前页面设置为第一页
            // Gives start 0 for page 1.
            start = (pageNo - 1) * pageSize;
            isAdd = false;
            dataLoad();
        }
    }

    /**
     * 加载监听事件
     */
    public class mXListViewListener implements XListView.IXListViewListener {
        /**
         * Left empty because pull-to-refresh on the list is disabled.
         */
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            //加载更多数据
            mSwipeRefreshWidget.setRefreshing(false);
            // The page advances before the request; both failure paths decrement it again.
            pageNo++;
            start = (pageNo - 1) * pageSize;
            isAdd = true;
            dataLoad();
        }
    }

    /**
     * 将缓存的根视图从父布局中移除,以便再次创建视图时复用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so the next onCreateView can return it into
        // a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
