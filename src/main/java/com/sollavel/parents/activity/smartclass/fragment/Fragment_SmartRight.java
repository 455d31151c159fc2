/*
 * Shows a paged, vertically scrolling list of records for one subject, fetched from the server as
 * JSON. A pull-to-refresh, the page becoming visible, a matching EventMsgAll event or a tap on the
 * empty-state image all trigger a refresh, which resets to page 0 and replaces the adapter
 * contents. Load-more advances the page and appends instead. The listener sets the shared fields
 * start and isAdd before calling lazyLoad, which sends the request. The callbacks and
 * handleBindInfoBean then read those fields to update the adapter, the empty-state view and the
 * refresh layout's indicators.
 */
package com.sollavel.parents.activity.smartclass.fragment;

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
import com.sollavel.parents.activity.smartclass.ShowPicDetailsActivity;
import com.sollavel.parents.activity.smartclass.SmartClassListAdapter;
import com.sollavel.parents.activity.smartclass.bean.EventMsgAll;
import com.sollavel.parents.activity.smartclass.bean.SmartClassData;
import com.sollavel.parents.activity.smartclass.bean.SmartClassDataBean;
import com.sollavel.parents.activity.smartclass.bean.SmartClassListData;
import com.sollavel.parents.activity.smartclass.bean.SmartListContentBean;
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
public class Fragment_SmartRight extends Fragment implements View.OnClickListener {

    private Context mContext;
    private BaseService mBaseService;
    private String index_type;

    public Fragment_SmartRight() {
    }

    /**
     * Stores index_type in the arguments bundle as well as the field, so onCreate can read it back
     * when the framework re-creates the fragment through the no-arg constructor and restores the
     * arguments.
     */
    public Fragment_SmartRight(String index_type) {
        this.index_type = index_type;
        Bundle bundle = new Bundle();
        bundle.putString("index_type", index_type);
        setArguments(bundle);
    }

    private View rootView;
    private RecyclerView recycleview;
    private SmartRefreshLayout mrefreshLayout;
    //添加无数据的提示
    private RelativeLayout rv_show_no_data;

    private SmartClassListAdapter smartClassListAdapter;
    /**
     * True while the pending request is a load-more, whose results are appended; false for a
     * refresh, whose results replace the list.
     */
    private boolean isAdd = false;
    private int limit = 10;//展示条数
    /**
     * Page index sent to the server: 0 on refresh, plus 1 per load-more. Example: pages 0 and 1
     * are shown and load-more sets 2; if that request fails it drops back to 1, so the next
     * load-more asks for 2 again.
     */
    private int start = 0;//页数
    private SPUtils mSpUtils;
    private List<SmartClassListData> mList;
    /**
     * Stays null until an EventMsgAll arrives; org.json drops a key whose value is put as null, so
     * the request then carries no date.
     */
    private String date = null;//查询日期
    private String answerResult = "1";//答题结果

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so a date posted while the fragment
        // is stopped is not picked up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is detached from its container so onCreateView can hand the same
        // view back later without it still having a parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventMsgAll eventMsgAll) {
        // The date is taken from every event, but only the fragment whose index_type matches the
        // event's subject refreshes now; the others use the new date on their next load.
        date = eventMsgAll.getSearchTime();
        if (eventMsgAll.getSubjectType().equals(index_type)) {
            mrefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index_type = getArguments().getString("index_type");
        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, adapter and listeners are built only once; later calls return the cached view,
        // so the loaded items survive view re-creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smart, container, false);
            recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
            smartClassListAdapter = new SmartClassListAdapter(mContext, getActivity());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(mLayoutManager);
            recycleview.setAdapter(smartClassListAdapter);
            smartClassListAdapter.setOnItemClickListener(new SmartClassListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SmartListContentBean smartListContentBean) {
                    // Tapping an item opens the picture detail screen with that item's question
                    // image URL.
                    Intent intent = new Intent(mContext, ShowPicDetailsActivity.class);
                    intent.putExtra("pic_url", smartListContentBean.getQuestImgUrl());
                    startActivity(intent);
                }
            });

            mrefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());
            mrefreshLayout.setEnableLoadMore(true);

            rv_show_no_data = (RelativeLayout) rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = (ImageView) rootView.findViewById(R.id.iv_image_view);
            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }

    //页面可见时刷新数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before onCreateView has run, mrefreshLayout is null and a visibility change does
        // nothing. Afterwards, autoRefresh runs the refresh path of LoadMoreAndRefreshListener.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Sends one list request using the current start and isAdd. It returns without a request when
     * no student id is stored.
     */
    protected void lazyLoad() {
        LogUtils.d("Fragment_SmartRight调用加载数据的方法可了--------》");
        String stuid = mSpUtils.getString("stuid", "");
        if (stuid == null || stuid.length() <= 0) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("studentId", stuid);
            json.put("subjectId", index_type);
            json.put("limit", limit);
            json.put("start", start);
            json.put("answerResult", answerResult);
            json.put("date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("列表参数=" + json.toString());
        mBaseService.getServerData("https://www.app-host.example/p/classroomquestlistcontroller/list", json,
                new SmartClassData(), new BaseService.DataInterface() {

                    @Override
                    public void returnError(Call call, Exception e, int code) {
                        LogUtils.i("列表 ：" + e.toString());
                        if (NetUtils.hasNetwork(MyApplication.getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                        // Rolls back the page advanced by onLoadMore so the failed page is
                        // requested again; a refresh keeps start at 0.
                        if (isAdd && start > 0) {
                            start--;
                        }
                        // Both indicators are finished because the callback does not know which
                        // one started the request.
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void returnBean(BaseBean responseInfoBean, String jsonStr) {
                        LogUtils.i("lazyLoad()json=" + jsonStr);
                        if (responseInfoBean == null) {
                            // A null bean is treated as no data, and the empty-state view is
                            // shown.
                            rv_show_no_data.setVisibility(View.VISIBLE);
                            mrefreshLayout.finishRefresh();
                            mrefreshLayout.finishLoadMore();
                        } else {
                            SmartClassData smartClassData = (SmartClassData) responseInfoBean;
                            handleBindInfoBean(smartClassData);
                        }
                    }
                });
    }

    private void handleBindInfoBean(SmartClassData smartClassData) {
        // Only status code "200" counts as success; any other code shows the server's description
        // text and stops both indicators.
        if ("200".equals(smartClassData.getStatesCode())) {
            SmartClassDataBean rootData = smartClassData.getData();
            if (rootData != null) {
                // On the last page load-more is marked as having no more data. Otherwise the flag
                // is cleared, so a refresh after reaching the end lets load-more work again.
                boolean lastPage = rootData.isLastPage();
                if (lastPage) {
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);//是加载更多显示没有更多数据的状态
                } else {
                    mrefreshLayout.setNoMoreData(false);
                }
                List<SmartClassListData> list = rootData.getList();
                mList = list;
                // A non-empty page hides the empty-state view and either appends (load-more) or
                // replaces (refresh) the adapter contents.
                if (mList.size() > 0) {
                    rv_show_no_data.setVisibility(View.GONE);
                    if (isAdd) {
                        smartClassListAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    } else {
                        smartClassListAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                } else if (isAdd) {
                    mrefreshLayout.finishLoadMore();
                } else {
                    smartClassListAdapter.replaceList(mList);
                    rv_show_no_data.setVisibility(View.VISIBLE);
                    mrefreshLayout.finishRefresh();
                }
            } else {
                rv_show_no_data.setVisibility(View.VISIBLE);
                mrefreshLayout.finishRefresh();
            }
        } else {
            Toast_Util.showToast(smartClassData.getStatesDesc());
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
        }
    }

    /**
     * Each callback sets start and isAdd before lazyLoad builds its request, because the request
     * and its response handling both read those fields.
     */
    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            start = start + 1;
            isAdd = true;
            lazyLoad();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            start = 0;
            isAdd = false;
            lazyLoad();
        }

    }

    private ImageView iv_image_view;

    @Override
    public void onClick(View v) {
        // Tapping the image in the empty-state view retries by starting a refresh, once the
        // refresh layout exists.
        switch (v.getId()) {
            case R.id.iv_image_view://无数据提示
                if (mrefreshLayout != null) {
                    mrefreshLayout.autoRefresh();
                }
                break;
        }
    }
}
