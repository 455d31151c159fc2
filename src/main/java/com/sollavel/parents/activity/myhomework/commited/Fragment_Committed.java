/*
 * Shows a paged, pull-to-refresh list of one subject's homework with status "submitted" for the
 * student id kept in shared preferences. A pull-down refresh, an EventBus search message and a
 * restart after onStop each reset the page to zero and replace the list, while a pull-up load-more
 * moves to the next page and appends to it. Each request is built by lazyLoad, and its callback
 * passes the parsed bean to handleBindInfoBean, which updates the adapter, the no-data panel and
 * the refresh layout's spinner and no-more-data state. The fields start, isAdd and date are shared
 * by these entry points and the callbacks, so they must be set before lazyLoad runs. Tapping an
 * item opens a detail screen with its homework id and subject name.
 */
package com.sollavel.parents.activity.myhomework.commited;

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
import com.sollavel.parents.activity.myhomework.bean.EnentMsgHW;
import com.sollavel.parents.activity.myhomework.bean.HomeWordListData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkData;
import com.sollavel.parents.activity.myhomework.bean.HomeWorkDataBean;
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
 * Suppresses the lint check that flags fragments with a constructor taking arguments, as the
 * one-argument constructor below does.
 */
@SuppressLint("ValidFragment")
public class Fragment_Committed extends Fragment implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    private RecyclerView recycleview;
    private CommittedHomeWorkAdapter committedHomeWorkAdapter;
    /**
     * Set when the view is built and again by onStart, and cleared in onStop, so the next onStart
     * after a stop reloads page zero.
     */
    private boolean isPrepared;//第一次加载数据的标志
    private BaseService mBaseService;
    private RelativeLayout rv_show_no_data;
    private ImageView iv_image_view;
    private SPUtils mSpUtils;
    /**
     * Sent to the server as subjectId.
     */
    private String index_type;

    public Fragment_Committed() {

    }

    /**
     * True only while the pending request is a load-more; it picks append or replace and which
     * spinner to finish.
     */
    private boolean isAdd = false;
    private int limit = 10;//分页 数
    /**
     * Grows by one per load-more, so it counts pages, not rows; with limit 10, the third page is
     * start=2.
     */
    private int start = 0;//页数
    /**
     * Sent as homeworkTime; a refresh keeps the last search time.
     */
    private String date = null;
    public Fragment_Committed(String index_type) {
        this.index_type = index_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached rootView from its old parent so onCreateView can return it again,
        // since Android throws if a view is added to a second parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {//里面主要用来显示控件和更新状态
        // onCreateView has already set isPrepared and mrefreshLayout, so this hint triggers
        // autoRefresh and the first page load.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    /// 当前默认状态
    private String status = "submitted";

    /**
     * Runs on the main thread because the request callback updates views; a new search time always
     * starts again from a replaced first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EnentMsgHW msgHW) {
        start = 0;
        date = msgHW.getSearchTime();
        isAdd = false;
        /// 调用分页接口
        lazyLoad();
    }

    private List<HomeWordListData> mList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {//在视图创建前调用
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
    }

    private SmartRefreshLayout mrefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view, adapter and listeners are built once; later calls return the cached view with
        // its current rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_committed, container, false);
            recycleview = rootView.findViewById(R.id.recycleview);
            committedHomeWorkAdapter = new CommittedHomeWorkAdapter(mContext);
            LinearLayoutManager lm = new LinearLayoutManager(mContext);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(lm);
            recycleview.setAdapter(committedHomeWorkAdapter);

            committedHomeWorkAdapter.setOnItemClickListener(new CommittedHomeWorkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HomeWordListData data) {
                    Intent intent = new Intent();
                    intent.putExtra("homeworkId", data.getHomeworkId());
                    intent.putExtra("project_title", data.getSubjectName());
                    intent.setClass(mContext, CommittedActivityDetails.class);
                    startActivity(intent);
                }
            });
            //通过视图ID，获得SmartRefreshLayout的对象
            mrefreshLayout = rootView.findViewById(R.id.refreshLayout);

            //下拉刷新或者加载更多是的监听
            mrefreshLayout.setOnRefreshLoadMoreListener(new LoadMoreAndRefreshListener());

            //设置是否启用上拉加载功能
            mrefreshLayout.setEnableLoadMore(true);
            // Lets setUserVisibleHint and onStart know the views exist.
            isPrepared = true;//准备就绪
            rv_show_no_data = (RelativeLayout) rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = (ImageView) rootView.findViewById(R.id.iv_image_view);
            // The empty-state image acts as a retry button through onClick.
            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * 需要联网，那么就应该重现进行联网操作
     *
     * @param isVisibleToUser isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mrefreshLayout is null until onCreateView runs; autoRefresh shows the spinner and calls
        // onRefresh, which loads page zero.
        if (isVisibleToUser && isPrepared) {
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();//触发自动刷新
            }
        }
    }

    /**
     * 加载数据
     */
    protected void lazyLoad() {
        LogUtils.i("Fragment_Committed调用数据了---》");

        String stuid = mSpUtils.getString("stuid", "");
        // With no stored student id, no request is sent.
        if (stuid != null && stuid.length() > 0) {
            JSONObject paramsMp = new JSONObject();
            // 获取数据。
            try {
                paramsMp.put("studentId", stuid);
                paramsMp.put("subjectId", index_type);
                paramsMp.put("limit", limit);
                paramsMp.put("start", start);
                paramsMp.put("status", status);
                // Android's JSONObject.put with a null value removes the key, so homeworkTime is
                // left out until a search message sets date.
                paramsMp.put("homeworkTime", date);

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + paramsMp.toString());

            /// 调用分页接口
            mBaseService.getServerData("https://www.school-portal.example/p/homeworklistcontroller/list", paramsMp, new HomeWorkData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean baseBean, String json) {
                    LogUtils.i("lazyLoad()json=" + json);
                    HomeWorkData bean = (HomeWorkData) baseBean;
                    // A null bean shows the no-data panel and finishes both spinners, since either
                    // gesture may have started the request.
                    if (bean != null) {
                        /// 显示数据
                        handleBindInfoBean(bean);
                    }else {
                        /// 显示无数据界面
                        rv_show_no_data.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int code) {
                    LogUtils.i("列表 ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext()) == true) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    // Undoes the increment of a failed load-more so the next pull asks for the
                    // same page again, for example 2 to 3 back to 2.
                    if (isAdd && start > 0) {
                        start--;
                    }
                    mrefreshLayout.finishRefresh();
                    mrefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void handleBindInfoBean(HomeWorkData bean) {
        // The server's code is compared as the string "200"; any other code shows the server's
        // description.
        if ("200".equals(bean.getStatesCode())) {
            HomeWorkDataBean data = bean.getData();
            if (data != null) {
                /// 根据后台参数 显示更多按钮的 逻辑
                if (data.isLastPage()) {
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                } else {
                    mrefreshLayout.setNoMoreData(false);
                }

                /// 拿到分页对象
                mList = data.getList();
                // A load-more with rows appends them (10 rows plus a page of 10 gives 20); a
                // refresh with rows replaces the list; an empty load-more keeps the list; an empty
                // refresh clears the adapter and shows the panel.
                if (mList.size() > 0) {
                    rv_show_no_data.setVisibility(View.GONE);
                    if (isAdd) {
                        committedHomeWorkAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    } else {
                        committedHomeWorkAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                } else if (isAdd) {
                    mrefreshLayout.finishLoadMore();
                } else {
                    mrefreshLayout.finishRefresh();
                    committedHomeWorkAdapter.replaceList(mList);
                    rv_show_no_data.setVisibility(View.VISIBLE);
                }
            }else {
                // Without a data object, only the refresh spinner is finished here.
                mrefreshLayout.finishRefresh();
                rv_show_no_data.setVisibility(View.VISIBLE);

            }
        } else {
            Toast_Util.showToast(bean.getStatesDesc());
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image_view:
                // Retry from the empty-state image goes through the same refresh path as a
                // pull-down.
                mrefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onStop has cleared the flag, returning to the screen reloads page zero in place;
        // the first start skips this because onCreateView has already set the flag.
        if (!isPrepared) {
            isPrepared = true;
            start = 0;
            isAdd = false;
            lazyLoad();//真正加载数据 请求网络
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isPrepared = false;//当fragment退出时，把变量置为未准备状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解注册
    }


    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The field is changed before lazyLoad because the request reads start and isAdd when
            // it is built.
            start++;
            isAdd = true;
            lazyLoad();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh discards any load-more page position and replaces the list from page zero.
            start = 0;
            isAdd = false;
            lazyLoad();
        }
    }
}
