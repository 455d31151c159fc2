/*
 * Shows one subject's question list for the stored student as a paged, pull-to-refresh
 * RecyclerView. Pull-down, autoRefresh calls, the empty-state image, visibility changes and
 * matching EventBus messages reach lazyLoad through LoadMoreAndRefreshListener, which first sets
 * the page number and the append flag. lazyLoad posts a JSON query, and handleBindInfoBean either
 * replaces or appends the adapter's rows, toggles the empty-state layout and ends the refresh or
 * load-more animation. The date filter and the page state are fields shared across these
 * asynchronous callbacks.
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

/**
 * The suppression covers the one-argument constructor; a recreated fragment comes back through the
 * empty constructor and reads its subject from the saved arguments instead.
 */
@SuppressLint("ValidFragment")
public class Fragment_SmartAll extends Fragment implements View.OnClickListener {

    private ImageView iv_image_view;//无数据显示

    private Context mContext;

    private View rootView;

    private RecyclerView recycleview; //数据列表

    private SmartClassListAdapter smartClassListAdapter;

    private List<SmartClassListData> mList;

    private SmartRefreshLayout mrefreshLayout;//刷新

    private RelativeLayout rv_show_no_data;//无数据显示

    private BaseService mBaseService;
    private SPUtils mSpUtils;

    /**
     * Set by the refresh listener before each request and read when the reply arrives: true
     * appends the page to the adapter, false replaces the whole list.
     */
    private boolean isAdd = false;
    private int limit = 10;
    /**
     * A page number, not a row offset: it is 0 after a refresh and goes up by one per load-more,
     * so the second load-more sends start 2 with limit 10.
     */
    private int start = 0;

    private String date = null;//查询日期，默认为空

    private String answerResult = null;//本地查询结果默认为空

    private String index_type;  //学科

    public Fragment_SmartAll() {
    }

    /**
     * Copies the subject into the arguments bundle so that it survives the fragment being
     * recreated.
     */
    public Fragment_SmartAll(String lessonType) {
        this.index_type = lessonType;   //学科
        Bundle bundle = new Bundle();
        bundle.putString("index_type", lessonType);
        setArguments(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means subject events arrive only
        // while the fragment is started.
        EventBus.getDefault().register(this); //注册EventBus
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); //解注册
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is cached in rootView and returned again by onCreateView, so it is detached
        // from its old container here; a view that still has a parent cannot be added to a new
        // one.
        if (null != rootView) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventMsgAll msg) {
        //得到EventBus传递过来的数据，参数要与发起消息方法定义的参数一致
        date = msg.getSearchTime();
        LogUtils.d("Fragment_SmartAll的date="+date);
        //学科
        if (msg.getSubjectType().equals(index_type)) {
            // autoRefresh leads to onRefresh, which restarts from page 0 with the new date.
            mrefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, which only the one-argument constructor sets in the code shown.
        index_type = getArguments().getString("index_type");
        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the views only once; later calls reuse the cached tree together with the rows the
        // adapter already holds.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_smart, container, false);
            recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
            //创建adapter
            smartClassListAdapter = new SmartClassListAdapter(mContext, getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置布局管理器
            recycleview.setLayoutManager(linearLayoutManager);
            //设置adapter
            recycleview.setAdapter(smartClassListAdapter);
            // Opens the picture viewer with the tapped item's question image URL under the
            // "pic_url" extra.
            smartClassListAdapter.setOnItemClickListener(new SmartClassListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SmartListContentBean mRecordsBean) {
                    Intent intent = new Intent(mContext, ShowPicDetailsActivity.class);
                    intent.putExtra("pic_url", mRecordsBean.getQuestImgUrl());
                    startActivity(intent);
                }
            });

            mrefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());
            mrefreshLayout.setEnableLoadMore(true);
            // The first page is requested as soon as the view is built.
            mrefreshLayout.autoRefresh();//自动刷新

            rv_show_no_data = (RelativeLayout) rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = (ImageView) rootView.findViewById(R.id.iv_image_view);
            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //处理代码
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();
            }
        }
    }

    protected void lazyLoad() {
        LogUtils.d("Fragment_SmartAll调用加载数据的方法可了--------》");
        //非空判断用户id
        String stuid = mSpUtils.getString("stuid", "");
        // Nothing is requested when no student id is stored.
        if (null != stuid && stuid.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("studentId", stuid);
                jsonObject.put("subjectId", index_type);
                jsonObject.put("limit", limit);
                jsonObject.put("start", start);
                // Android's JSONObject drops a key whose value is null, so without a date or
                // answer filter those fields are absent from the request body.
                jsonObject.put("answerResult", answerResult);
                jsonObject.put("date", date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数="+jsonObject.toString());
            mBaseService.getServerData("https://www.school-app.example/p/classroomquestlistcontroller/list", jsonObject, new SmartClassData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean result, String json) {
                    LogUtils.i("lazyLoad()json=" + json);
                    SmartClassData mData = (SmartClassData) result;
                    // A null bean shows the empty-state layout and stops both animations.
                    if (mData != null) {
                        handleBindInfoBean(mData);
                    } else {
                        rv_show_no_data.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("列表 ：" + e.toString());
                    //网络异常
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    // Rolls back a failed load-more so the next one asks for the same page again:
                    // if start 2 fails, it drops to 1, and the next load-more requests 2 again.
                    if (isAdd && start > 0) {
                        start--;
                    }
                    mrefreshLayout.finishRefresh();
                    mrefreshLayout.finishLoadMore();
                }
            });
        }
    }


    /**
     * 智能列表
     *
     * @param smartClassData
     */
    private void handleBindInfoBean(SmartClassData smartClassData) {
        // The status is compared as the string "200"; any other code shows the server's
        // description, stops both animations and leaves the list as it was.
        if ("200".equals(smartClassData.getStatesCode())) {
            SmartClassDataBean mData = smartClassData.getData();
            if (null != mData) {
                //处理上拉加载完成
                if (mData.isLastPage()) {
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                } else {
                    mrefreshLayout.setNoMoreData(false);
                }
                mList = mData.getList();
                if (mList.size() > 0) {
                    rv_show_no_data.setVisibility(View.GONE);
                    if (isAdd) {
                        //刷新    adapter的”集合“的 刷新
                        smartClassListAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    } else {
                        //刷新    adapter的”集合“的 刷新
                        smartClassListAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                } else if (isAdd) {
                    mrefreshLayout.finishLoadMore();
                } else {
                    // An empty refresh clears the adapter and shows the empty-state layout.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the empty-state image reloads from page 0.
            case R.id.iv_image_view:
                //重新刷新数据
                if (mrefreshLayout != null) {
                    mrefreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * RefreshLayout 的监听 具体实现
     */
    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            start++;
            isAdd = true;
            lazyLoad();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            start = 0;
            isAdd = false;
            lazyLoad();
        }
    }

}
