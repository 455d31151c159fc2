/*
 * Shows one subject's reviewed homework as a paged, pull-to-refresh list, and opens
 * ReviewedActivityDetails when a row is tapped. Every load goes through lazyLoad, which posts the
 * stored student id, subject, page counter, status and optional date to the list endpoint.
 * handleBindInfoBean then replaces or appends rows according to isAdd. Refresh, load-more, the
 * date event and onStart each set start and isAdd before calling lazyLoad, which reads them. Each
 * response that reaches handleBindInfoBean also triggers a status request, and a non-empty result
 * is broadcast on EventBus as EventShowPoint.
 */
package com.sollavel.parents.activity.myhomework.reviewed;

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

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Fragment_Reviewed extends Fragment implements View.OnClickListener {

    /**
     * True from view creation until onStop. It gates the visibility refresh and makes the next
     * onStart reload.
     */
    private boolean isPrepared;
    private View rootView;
    private List<HomeWordListData> mList;
    private ReviewedHomeWorkAdapter homeWorkAlreadyReviewAdapter;
    private RecyclerView recycleview;
    private Context mContext;
    private BaseService mBaseService;
    private RelativeLayout rv_show_no_data;
    private ImageView iv_image_view;
    private String index_type;

    private SmartRefreshLayout mrefreshLayout;
    /**
     * Page size, and a page counter that moves by one per load-more and returns to 0 on refresh.
     */
    private int limit = 10;
    private int start = 0;
    /**
     * Date filter set from EnentMsgHW. While it is null, the homeworkTime key is left out of the
     * request.
     */
    private String date = null;
    private String status = "reviewed";
    private SPUtils mSpUtils;
    /**
     * Tells handleBindInfoBean whether to append the page (load-more) or replace the list (refresh
     * or reload).
     */
    private boolean isAdd = false;


    public Fragment_Reviewed() {
    }


    /**
     * index_type becomes the subjectId of both requests. If the framework recreates the fragment
     * through the empty constructor, it is null and the subjectId key is omitted.
     */
    public Fragment_Reviewed(String index_type) {
        this.index_type = index_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is detached from its old container so onCreateView can return it
        // again, because a view that still has a parent cannot be added to another.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marking the fragment visible here, after onCreateView has set isPrepared, makes
        // setUserVisibleHint start the first autoRefresh.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EnentMsgHW enentMsg) {
        // A new date filter restarts from page 0 and replaces the current rows.
        start = 0;
        date = enentMsg.getSearchTime();
        isAdd = false;
        lazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so date events arrive for the
        // fragment's whole lifetime, including while the view is gone.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout, adapter and listeners are built only once. Later calls return the same
        // cached view with its rows intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reviewed, container, false);
            recycleview = rootView.findViewById(R.id.recycleview);
            homeWorkAlreadyReviewAdapter = new ReviewedHomeWorkAdapter(mContext);

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(mLinearLayoutManager);
            recycleview.setAdapter(homeWorkAlreadyReviewAdapter);
            homeWorkAlreadyReviewAdapter.setOnItemClickListener(new ReviewedHomeWorkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HomeWordListData homeWordListData) {
                    Intent intent = new Intent();
                    intent.putExtra("homeworkId", homeWordListData.getHomeworkId());
                    intent.putExtra("project_title", homeWordListData.getSubjectName());
                    intent.setClass(mContext, ReviewedActivityDetails.class);
                    startActivity(intent);
                }
            });
            mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
            mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());
            mrefreshLayout.setEnableLoadMore(true);
            isPrepared = true;
            rv_show_no_data = rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = rootView.findViewById(R.id.iv_image_view);
            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed because the hint can arrive before onCreateView, when
        // mrefreshLayout is still null. autoRefresh leads into onRefresh through the listener set
        // in onCreateView.
        if (isVisibleToUser && isPrepared) {
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();
            }
        }
    }

    protected void lazyLoad() {
        LogUtils.i("Fragment_AlreadyReview调用数据了---》");
        String stuid = mSpUtils.getString("stuid", "");
        // Without a stored student id, no request is sent.
        if (stuid == null || stuid.length() <= 0) {
            return;
        }
        String urlPath = "https://www.school-portal.example/p/homeworklistcontroller/list";

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("studentId", stuid);
            requestObject.put("subjectId", index_type);
            requestObject.put("limit", limit);
            requestObject.put("start", start);
            requestObject.put("status", status);
            // Android's JSONObject removes a key whose value is null, so a null date or index_type
            // simply drops that field.
            requestObject.put("homeworkTime", date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("列表参数=" + requestObject.toString());
        mBaseService.getServerData(urlPath, requestObject, new HomeWorkData(),
                new BaseService.DataInterface() {
                    @Override
                    public void returnBean(BaseBean baseBean, String json) {
                        LogUtils.i("lazyLoad()json=" + json);
                        HomeWorkData bean = (HomeWorkData) baseBean;
                        // A null bean shows the empty view and ends both indicators, whichever one
                        // started this load.
                        if (bean != null) {
                            handleBindInfoBean(bean);
                        } else {
                            rv_show_no_data.setVisibility(View.VISIBLE);
                            mrefreshLayout.finishRefresh();
                            mrefreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void returnError(Call call, Exception e, int id) {
                        LogUtils.i("列表 ：" + e.toString());
                        if (NetUtils.hasNetwork(MyApplication.getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                        // After a failed load-more, the counter steps back so the next pull asks
                        // for the same page. For example, start goes from 2 to 3 on load-more, and
                        // to 2 again if the request fails.
                        if (isAdd && start > 0) {
                            start--;
                        }
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();

                    }
                });
    }


    private void handleBindInfoBean(HomeWorkData homeWorkData) {
        // The status request runs on every response that reaches this point, even one whose status
        // code is not "200".
        getRedPointData();
        if ("200".equals(homeWorkData.getStatesCode())) {
            HomeWorkDataBean data = homeWorkData.getData();
            if (data != null) {
                // The last page turns off further load-more. Any other page turns it back on,
                // which matters after a refresh that follows a last page.
                if (data.isLastPage()) {
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                } else {
                    mrefreshLayout.setNoMoreData(false);
                }

                // mList holds only the page just received, not every row shown.
                mList = data.getList();
                if (mList.size() > 0) {
                    rv_show_no_data.setVisibility(View.GONE);
                    if (isAdd) {
                        homeWorkAlreadyReviewAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    } else {
                        homeWorkAlreadyReviewAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                } else if (isAdd) {
                    mrefreshLayout.finishLoadMore();
                } else {
                    // An empty page on refresh clears the rows and shows the empty view.
                    homeWorkAlreadyReviewAdapter.replaceList(mList);
                    rv_show_no_data.setVisibility(View.VISIBLE);
                    mrefreshLayout.finishRefresh();
                }
            } else {
                rv_show_no_data.setVisibility(View.VISIBLE);
                mrefreshLayout.finishRefresh();
            }
        } else {
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
            Toast_Util.showToast(homeWorkData.getStatesDesc());
        }

    }


    @Override
    public void onClick(View view) {
        // Only the empty-state image registers this listener, so a tap on it retries through
        // autoRefresh.
        switch (view.getId()) {
            case R.id.iv_image_view:
                mrefreshLayout.autoRefresh();
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // On the first start, onCreateView has already set isPrepared, so loading is left to
        // autoRefresh. After onStop it is false, so returning to the fragment reloads page 0
        // directly.
        if (!isPrepared) {
            isPrepared = true;
            start = 0;
            isAdd = false;
            lazyLoad();
        }
        LogUtils.d("Fragment_Reviewed  onStart------>");

    }

    @Override
    public void onStop() {
        super.onStop();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Load-more asks for the next page number and appends the result. For example, start
            // goes 0 → 1 and the second page is added below the first.
            start++;
            isAdd = true;
            lazyLoad();
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh goes back to page 0 and replaces all rows.
            start = 0;
            isAdd = false;
            lazyLoad();
        }
    }


    /**
     * Requests the per-subject status data for the same student and subject as the list, and hands
     * a non-null reply to handlePointBean.
     */
    private void getRedPointData() {
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid == null || stuid.length() <= 0) {
            return;
        }
        String urlPath = "https://www.school-portal.example/p/homeworkstatuscontroller/status";
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("studentId", stuid);
            requestObject.put("subjectId", index_type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("获取红点数据参数=" + requestObject.toString());

        mBaseService.getServerData(urlPath, requestObject, new HwRedPointData(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                LogUtils.i("家庭作业红点json=" + json);
                HwRedPointData bean = (HwRedPointData) baseBean;
                if (bean != null) {
                    handlePointBean(bean);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                LogUtils.i("家庭作业红点 ：" + e.toString());
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }

            }
        });
    }


    private void handlePointBean(HwRedPointData bean) {
        if ("200".equals(bean.getStatesCode())) {
            List<HwRedPointDataBean> pointDataList = bean.getData();
            // An event is posted only for a "200" reply with a non-empty list. It is tagged with
            // this fragment's subject id so a receiver can tell which subject the data belongs to.
            if (pointDataList != null && pointDataList.size() > 0) {
                EventShowPoint messageEvent = new EventShowPoint();
                messageEvent.setSubjectId(index_type);
                messageEvent.setDataList(pointDataList);
                EventBus.getDefault().post(messageEvent);
            } else {
                LogUtils.d("------>无家庭作业红点数据");
            }
        } else {
            LogUtils.d("------>家庭作业红点数据请求失败");
        }
    }
}
