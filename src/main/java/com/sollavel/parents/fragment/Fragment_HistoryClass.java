/*
 * Shows the student's teaching history as a paged list that loads further pages as the user
 * scrolls and reloads from page one on a swipe refresh. onCreateView builds the views and sets
 * isPrepared, after which setUserVisibleHint(true) triggers dataLoad. dataLoad posts the stored
 * student id and the paging fields through BaseService. A successful reply goes to
 * handleBindInfoBean, which appends or replaces the adapter's rows depending on isAdd and switches
 * load-more off on the last page; a failure goes to resetLoadState. pageNo, start and isAdd are
 * shared by the two listeners and the load path and must be set before dataLoad runs.
 */
package com.sollavel.parents.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.HistoryDetailsActivity;
import com.sollavel.parents.adapter.HistoryClassAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.HistoryBean;
import com.sollavel.parents.bean.HistoryClassBean;
import com.sollavel.parents.bean.HistoryDataBean;
import com.sollavel.parents.config.IpConfig;
import com.sollavel.parents.customview.XListView;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Fragment_HistoryClass extends Fragment {


    private View rootView;
    private Context mContext;

    /**
     * Stays false until onCreateView has found the views, so a visibility hint that arrives
     * earlier does not start a request against null widgets.
     */
    private boolean isPrepared;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private XListView lv_history_class;
    private HistoryClassAdapter historyClassAdapter;
    private BaseService mBaseService;
    private SPUtils mSpUtils;
    private List<HistoryBean> historyList;
    private HistoryDataBean historyDataBean;
    /**
     * True while loading a further page, whose rows are appended; false after a swipe refresh,
     * whose rows replace the list.
     */
    private boolean isAdd = false;

    private int pageNo = 1;//起始页
    private int pageSize = 15; //页面大小
    /**
     * Row offset of the requested page, kept as (pageNo - 1) * pageSize: page 3 with 15 rows
     * starts at 30.
     */
    private int start = 0;//起始坐标

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marking the fragment visible here runs dataLoad, because the views from onCreateView
        // already exist.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_history, container, false);
            mContext = getActivity();
            mSwipeRefreshWidget = rootView.findViewById(R.id.item_card);

            mSwipeRefreshWidget.setColorSchemeResources(R.color.circle, R.color.maincolor,
                    R.color.triangle, R.color.maincolor);
            mOnRefreshListrner mOnRefreshListrner = new mOnRefreshListrner();
            mSwipeRefreshWidget.setOnRefreshListener(mOnRefreshListrner);


            lv_history_class = rootView.findViewById(R.id.lv_history_class);
            historyClassAdapter = new HistoryClassAdapter(mContext, historyList);
            lv_history_class.setAdapter(historyClassAdapter);


            lv_history_class.setPullLoadEnable(true);//启用加载更多
            lv_history_class.setPullRefreshEnable(false);//禁用下拉刷新//使用自带的下拉
            lv_history_class.setXListViewListener(new mXListViewListener());
            // The spinner shows at once for the first load; handleBindInfoBean or resetLoadState
            // hides it.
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

        // No request is made unless a student id is stored.
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid != null && stuid.length() > 0) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("stuId", stuid);
                // The paging values are sent as strings, not numbers.
                jsonObject.put("start", "" + start);
                jsonObject.put("page", "" + pageNo);
                jsonObject.put("limit", "" + pageSize);

            } catch (Exception e) {
                e.printStackTrace();
            }

            mBaseService.getServerData(IpConfig.HISTORY_CLASS, jsonObject, new HistoryClassBean(),
                    new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean baseBean, String methodID) {
                            HistoryClassBean historyClassBean = (HistoryClassBean) baseBean;

                            if (historyClassBean != null) {
                                handleBindInfoBean(historyClassBean);
                            }
                        }

                        @Override
                        public void returnError(Call call, Exception e, int methodID) {
                            LogUtils.i("授课历史 ：" + e.toString());
                            // Undoes the page advance of a failed load-more, then the toast tells
                            // a missing network apart from a server failure.
                            resetLoadState();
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
     * 绑定视图
     */
    private void handleBindInfoBean(HistoryClassBean historyClassBean) {


        // The status code is compared as the string "200"; any other code shows the server's
        // description and rolls the page back.
        if ("200".equals(historyClassBean.getStatesCode())) {
            historyDataBean = historyClassBean.getData();
            if (historyDataBean != null) {

                historyList = new ArrayList<>();
                historyList = historyDataBean.getList();

                if (historyList == null || historyList.size() == 0 || historyList.equals("[]")) {
                    lv_history_class.setPullLoadEnable(false);       //没有更多内容！

                    Toast_Util.showToast("已经是最后一页");


                } else {//加载成功并且还有数据的
                    // This is the last page when the pages served so far cover the total. Page 2
                    // of size 15 with total 30 gives 30 >= 30 and turns load-more off, while total
                    // 31 leaves it on.
                    if ((historyDataBean.getPageNum() * historyDataBean.getPageSize()) >= historyDataBean
                            .getTotal()) {
                        //无更多页面
                        lv_history_class.setPullLoadEnable(false);
                        Toast_Util.showToast("已经是最后一页");

                    } else {
                        //有更多页面
                        Toast_Util.showToast("加载成功");
                    }
                }
                // A load-more appends this page after the earlier ones; a refresh or the first
                // load replaces everything shown.
                if (isAdd) {
                    historyClassAdapter.addList(historyList);
                } else {
                    historyClassAdapter.replaceList(historyList);

                }
                // The listener is set again on every successful load. It opens
                // HistoryDetailsActivity with the clicked row's video URL and name, or shows a
                // toast when the URL is empty.
                lv_history_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 适配器显示的是全部已加载的页，按列表位置取（historyList 只有最后一页）
                        HistoryBean historyBean = (HistoryBean) parent.getItemAtPosition(position);
                        String video_url = historyBean.getVideo_url();


                        if (video_url != null && video_url.length() > 0) {
                            Intent intent = new Intent(mContext, HistoryDetailsActivity.class);
                            intent.putExtra("videoUrl", video_url);
                            intent.putExtra("videoName", historyBean.getName());
                            startActivity(intent);
                        } else {
                            Toast_Util.showToast("当前视频不可以播放");


                        }

                    }
                });


                // Both loading indicators are cleared after the adapter holds the new rows.
                historyClassAdapter.notifyDataSetChanged();
                mSwipeRefreshWidget.setRefreshing(false);
                lv_history_class.stopLoadMore();//关闭


            }
        } else {
            Toast_Util.showToast(historyClassBean.getStatesDesc());
            resetLoadState();
        }
    }

    private void resetLoadState() {
        mSwipeRefreshWidget.setRefreshing(false);
        lv_history_class.stopLoadMore();
        // Only a failed load-more is rolled back. From pageNo 3 it goes back to pageNo 2 and start
        // 15, so the next load-more asks for page 3 again; page 1 is never decremented.
        if (isAdd && pageNo > 1) {
            pageNo = pageNo - 1;
            start = (pageNo - 1) * pageSize;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is detached from its old container so the next onCreateView can
        // return it; a view that still has a parent cannot be added to another one.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }


    public class mXListViewListener implements XListView.IXListViewListener
    {

        /**
         * Left empty because pull refresh on the XListView is disabled; refreshing goes through
         * mOnRefreshListrner.
         */
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            // Hides the swipe spinner so that only the list footer shows progress, then moves to
            // the next page before requesting it.
            mSwipeRefreshWidget.setRefreshing(false);
            pageNo = pageNo + 1;
            start = (pageNo - 1) * pageSize;
            isAdd = true;
            dataLoad();
        }
    }

    public class mOnRefreshListrner implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Load-more is turned back on because an earlier last-page check may have switched it
            // off; paging restarts at page 1 with start 0.
            lv_history_class.setPullLoadEnable(true);//启用加载更多
            pageNo = 1;
            start = (pageNo - 1) * pageSize;
            isAdd = false;
            dataLoad();
        }
    }

}
