/*
 * Shows a paged list of video resources fetched from the server for the student id stored in
 * preferences, and opens a playback screen when an item with a location is tapped. The first page
 * loads once the fragment is visible and its views are built. Swipe refresh resets to page one and
 * replaces the list, while the list's load-more appends the next page. Both listeners, the request
 * builder and the response handlers share the paging state (pageNo, start, isAdd), which is rolled
 * back one page when a load-more fails.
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

public class Fragment_One extends Fragment {
    private View rootView;
    private Context mContext;
    private XListView xlv_myOrder;
    private ResourcesBean resourcesBean;
    private List<ResourcesData> mList;
    private QuestionAndPointsAdapter questionAndPointsAdapter;

    /**
     * True means the pending response is appended to the adapter, false means it replaces the
     * content. Whichever listener last started a load sets it.
     */
    private boolean isAdd = false;
    private int pageNo = 1;//起始页
    private int pageSize = 15; //页面大小
    /**
     * Kept equal to (pageNo - 1) * pageSize wherever pageNo changes, so page 3 gives 30.
     */
    private int start = 0;//起始坐标

    /**
     * Set only after the views and service exist, so visibility callbacks that arrive earlier do
     * not start a load with null fields.
     */
    private boolean isPrepared;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private BaseService mBaseService;
    private SPUtils mSpUtils;

    public Fragment_One() {
        mList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so isPrepared is already true here and this
        // call triggers the first load.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the fragment's view is recreated;
        // onDestroyView detaches it from its old parent so it can be attached again.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_one, container, false);
            mContext = getActivity();
            mSwipeRefreshWidget = rootView.findViewById(R.id.item_card);
            xlv_myOrder = rootView.findViewById(R.id.myReFreshListView);

            mSwipeRefreshWidget.setColorSchemeResources(R.color.circle, R.color.maincolor,
                    R.color.triangle, R.color.maincolor);
            mOnRefreshListrner mOnRefreshListrner = new mOnRefreshListrner();
            mSwipeRefreshWidget.setOnRefreshListener(mOnRefreshListrner);
            questionAndPointsAdapter = new QuestionAndPointsAdapter(mContext, mList);
            xlv_myOrder.setAdapter(questionAndPointsAdapter);
            questionAndPointsAdapter.setOnItemClickListener(new QuestionAndPointsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ResourcesData resourcesData) {

                    String linkUrl = resourcesData.getRes_location();

                    // Items with a null or empty location show a toast instead of opening the
                    // player.
                    if (linkUrl != null && linkUrl.length() > 0) {
                        Intent intent = new Intent(mContext, HistoryDetailsActivity.class);
                        intent.putExtra("videoUrl", linkUrl);
                        intent.putExtra("videoName", resourcesData.res_title);
                        startActivity(intent);
                    } else {
                        Toast_Util.showToast("当前视频不可以播放");


                    }
                }

            });

            xlv_myOrder.setPullLoadEnable(true);//启用加载更多
            // Pull-to-refresh is handled by the surrounding SwipeRefreshLayout instead of the
            // list.
            xlv_myOrder.setPullRefreshEnable(false);//禁用下拉刷新//使用自带的下拉
            xlv_myOrder.setXListViewListener(new mXListViewListener());
            // The spinner is cleared by the success, status-error and network-error paths of
            // dataLoad.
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
        if (isVisibleToUser && isPrepared) {
            dataLoad();

        }
    }

    private void dataLoad() {

        // Without a stored student id no request is sent.
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid != null && stuid.length() > 0) {

            // Every value is sent as a string, and the resource type is always "1"; the page is
            // described both by page number and by start offset.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("limit", String.valueOf(pageSize));
                jsonObject.put("start", String.valueOf(start));
                jsonObject.put("page", String.valueOf(pageNo));
                jsonObject.put("user_id", mSpUtils.getString("pi_id", ""));
                jsonObject.put("stu_id", stuid);
                jsonObject.put("res_type", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData("http://192.168.0.75:38080/app/mock/17/videoResource", jsonObject,
                    new VideoResourcesDataBean(),
                    new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean baseBean, String methodID) {
                            // The bean is cast to the type passed as the parsing template above,
                            // and a null result is ignored.
                            VideoResourcesDataBean resourcesBean = (VideoResourcesDataBean) baseBean;

                            if (resourcesBean != null) {
                                handleBindInfoBean(resourcesBean);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception e, int methodID) {
                            LogUtils.i("授课历史 ：" + e.toString());
                            mSwipeRefreshWidget.setRefreshing(false);
                            xlv_myOrder.stopLoadMore();
                            // Only a failed load-more is rolled back. For example, a failed move
                            // from page 2 to page 3 returns pageNo to 2 and start to 15, so the
                            // next load-more asks for page 3 again.
                            if (isAdd && pageNo > 1) {
                                pageNo = pageNo - 1;
                                start = (pageNo - 1) * pageSize;
                            }
                            if (NetUtils.hasNetwork(MyApplication.getContext())) {
                                Toast_Util.showToast("网络异常,访问服务器失败");
                            } else {
                                Toast_Util.showToast("请检查网络状态");
                            }
                        }
                    });
        }
    }

    //绑定视频资源列表
    private void handleBindInfoBean(VideoResourcesDataBean videoResourcesDataBean) {

        // Only status "200" counts as success; any other code shows the server's description and
        // rolls back a load-more the same way as the network error path.
        if ("200".equals(videoResourcesDataBean.getStatesCode())) {

            resourcesBean = videoResourcesDataBean.getData();
            if (resourcesBean == null) {
                return;
            }

            mList = new ArrayList<>();
            mList = resourcesBean.getList();

            if (mList == null || mList.size() == 0 || mList.equals("[]")) {
                xlv_myOrder.setPullLoadEnable(false);       //没有更多内容！

                Toast_Util.showToast("已经是最后一页");


            } else {//加载成功并且还有数据的
                // Uses the server's own page numbers. For example, page 2 with size 15 and a total
                // of 28 gives 30 ≥ 28, so load-more is disabled.
                if ((resourcesBean.getPageNum() * resourcesBean.getPageSize()) >= resourcesBean
                        .getTotal()) {
                    //无更多页面
                    xlv_myOrder.setPullLoadEnable(false);
                    Toast_Util.showToast("已经是最后一页");

                } else {
                    //有更多页面
                    Toast_Util.showToast("加载成功");
                }
            }
            // A load-more page is appended, while a first load or refresh replaces the adapter
            // content.
            if (isAdd) {
                questionAndPointsAdapter.addList(mList);
            } else {
                questionAndPointsAdapter.replaceList(mList);
            }
            questionAndPointsAdapter.notifyDataSetChanged();
            mSwipeRefreshWidget.setRefreshing(false);
            xlv_myOrder.stopLoadMore();//关闭

        } else {
            Toast_Util.showToast(videoResourcesDataBean.getStatesDesc());
            mSwipeRefreshWidget.setRefreshing(false);
            xlv_myOrder.stopLoadMore();
            if (isAdd && pageNo > 1) {
                pageNo = pageNo - 1;
                start = (pageNo - 1) * pageSize;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must leave its old parent before onCreateView returns it again, or
        // re-adding it would fail.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }


    /**
     * Pull refresh on this list is disabled in onCreateView, so its onRefresh is empty; only
     * onLoadMore is used.
     */
    public class mXListViewListener implements XListView.IXListViewListener
    {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            mSwipeRefreshWidget.setRefreshing(false);
            // The page is advanced before the request. The error handlers undo this if the load
            // fails, so a retry requests the same page.
            pageNo = pageNo + 1;
            start = (pageNo - 1) * pageSize;
            isAdd = true;
            dataLoad();
        }
    }

    public class mOnRefreshListrner implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Load-more is re-enabled because reaching the last page earlier may have disabled it.
            xlv_myOrder.setPullLoadEnable(true);//启用加载更多
            pageNo = 1;
            start = (pageNo - 1) * pageSize;
            isAdd = false;
            dataLoad();
        }
    }

}
