/*
 * Shows one subject's paged list of classroom questions for the stored student, requested with
 * answerResult "2", in a RecyclerView inside a SmartRefreshLayout. Pull-down and pull-up gestures
 * go through LoadMoreAndRefreshListener, which sets the shared start and isAdd fields and then
 * calls lazyLoad. lazyLoad posts those fields as JSON and passes the parsed reply to
 * handleBindInfoBean, which replaces or appends adapter rows and closes the matching animation. A
 * matching EventBus message, the page becoming visible and a tap on the image view all enter the
 * same path through autoRefresh. Tapping a row opens ShowPicDetailsActivity with that question's
 * image URL.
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
 * The constructor with a parameter trips this lint check; the subject ID is also copied into the
 * arguments Bundle, which onCreate reads, so the value is still there when the framework recreates
 * the fragment with the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class Fragment_SmartError extends Fragment implements View.OnClickListener {
    private Context   mContext;
    private View      rootView;
    private BaseService mBaseService;
    private SPUtils     mSpUtils;
    private SmartClassListAdapter smartClassListAdapter;

    private SmartRefreshLayout mrefreshLayout;
    private RecyclerView       recycleview;

    private RelativeLayout rv_show_no_data;
    private ImageView      iv_image_view;
    /**
     * Holds only the rows of the latest reply; the adapter keeps the rows shown so far.
     */
    private List<SmartClassListData> mList;
    /**
     * Written by the listener before each request and read later by the asynchronous callbacks to
     * choose between appending and replacing.
     */
    private boolean isAdd      = false;//是否加载下一页
    private int     limit      = 10;
    /**
     * Page index sent as "start": 0 after a refresh, then one higher per load-more, so a refresh
     * followed by two load-mores sends 0, 1, 2.
     */
    private int     start      = 0;
    private String  index_type = "";//学科ID
    /**
     * Stays null until an EventBus message gives a search time; org.json's put removes a key whose
     * value is null, so until then the request carries no "date".
     */
    private String date = null;
    /**
     * Fixed filter sent as "answerResult" with every request of this list.
     */
    private String answerResult = "2";

    public Fragment_SmartError() {
    }

    public Fragment_SmartError(String index_type) {
        super();
        this.index_type = index_type;
        LogUtils.e("Fragment_SmartAll的index_type" + index_type);

        Bundle bundle = new Bundle();
        bundle.putString("index_type", index_type);
        setArguments(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, so messages
        // are received only while the fragment is started and EventBus never sees a second
        // registration.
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
        // onCreateView returns the same cached rootView each time, so it is detached from its old
        // container here; a view can have only one parent, and adding it to a new one would
        // otherwise throw.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventMsgAll eventMsgAll) {
        // The search time is kept from every message, even one for another subject, so this list's
        // next request of any kind uses it; only a message for this subject reloads now.
        date = eventMsgAll.getSearchTime();
        if (eventMsgAll.getSubjectType().equals(index_type)) {
            // autoRefresh ends in the listener's onRefresh, which resets start to 0.
            mrefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the subject ID back from the arguments, which survive recreation unlike the field
        // set in the constructor.
        index_type = getArguments().getString("index_type");
        mContext = getActivity();
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the views only once; later calls hand back the cached view with its
        // adapter rows kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smart, container, false);

            recycleview = rootView.findViewById(R.id.recycleview);
            smartClassListAdapter = new SmartClassListAdapter( mContext, getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleview.setLayoutManager(layoutManager);
            recycleview.setAdapter(smartClassListAdapter);
            smartClassListAdapter.setOnItemClickListener(new SmartClassListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SmartListContentBean smartClassDataBean) {
                   Intent intent = new Intent(mContext, ShowPicDetailsActivity.class);
                   intent.putExtra("pic_url",smartClassDataBean.getQuestImgUrl());
                   startActivity(intent);
                }
            });

            mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
            LoadMoreAndRefreshListener loadMoreAndRefreshListener = new LoadMoreAndRefreshListener();
            mrefreshLayout.setOnRefreshLoadMoreListener(loadMoreAndRefreshListener);//刷新加载更多
            mrefreshLayout.setEnableLoadMore(true);
            //没有智学内容的提示
            rv_show_no_data = rootView.findViewById(R.id.rv_show_no_data);
            iv_image_view = rootView.findViewById(R.id.iv_image_view);

            iv_image_view.setOnClickListener(this);
        }
        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mrefreshLayout!=null){
                mrefreshLayout.autoRefresh();
            }
        }
    }

    protected void lazyLoad() {
        LogUtils.d("Fragment_SmartError调用加载数据的方法可了--------》");
        String mStudentId = mSpUtils.getString("stuid", "");
        // A request is made only when a non-empty student ID is stored; otherwise the method
        // returns without contacting the server.
        if(mStudentId!=null&&mStudentId.length()>0){
            JSONObject paramsDataObject = new JSONObject();
            try {
                paramsDataObject.put("studentId", mStudentId);
                paramsDataObject.put("subjectId", index_type);
                paramsDataObject.put("limit", limit);
                paramsDataObject.put("start", start);
                paramsDataObject.put("answerResult", answerResult);
                paramsDataObject.put("date",date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + paramsDataObject.toString());

            // The reply arrives through returnBean with the parsed SmartClassData, or through
            // returnError on failure.
            mBaseService.getServerData("https://www.school-service.example/p/classroomquestlistcontroller/list", paramsDataObject, new SmartClassData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    LogUtils.i("lazyLoad()json=" + json);
                    SmartClassData smartClassData = (SmartClassData) bean;
                    if (smartClassData != null) {
                        handleBindInfoBean(smartClassData);
                    }else {
                        // A reply that could not be turned into a bean shows the empty-list view
                        // and closes both animations, since either gesture may be waiting.
                        rv_show_no_data.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                        mrefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int i) {
                    LogUtils.i("列表 ：" + e.toString());

                    // The toast tells a server failure apart from having no network at all.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    // Undoes the increment made by onLoadMore so the next pull-up asks for the
                    // same page: start 2 becomes 3 for the request, and the failure sets it back
                    // to 2. A failed refresh leaves start at 0.
                    if (isAdd && start > 0) {
                        start--;
                    }
                    mrefreshLayout.finishRefresh();
                    mrefreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void handleBindInfoBean(SmartClassData smartClassData) {
        // The status code is compared as a string; calling equals on the literal also sends a null
        // code to the else branch, which shows the server's description.
        if ("200".equals(smartClassData.getStatesCode())) {
            SmartClassDataBean smartClassDataBean = smartClassData.getData();

            if (smartClassDataBean != null) {

                boolean lastPage = smartClassDataBean.isLastPage();

                // On the last page pull-up loading is marked as having no more data; otherwise the
                // flag is cleared, so a refresh after reaching the end turns load-more back on.
                if (lastPage){
                    mrefreshLayout.finishLoadMoreWithNoMoreData();
                    mrefreshLayout.setNoMoreData(true);
                }else {
                    mrefreshLayout.setNoMoreData(false);
                }
                mList = smartClassDataBean.getList();
                // A non-empty page hides the placeholder and is appended after a load-more or
                // replaces all rows after a refresh.
                if(mList.size()>0){
                    rv_show_no_data.setVisibility(View.GONE);
                    if (isAdd){
                        smartClassListAdapter.addList(mList);
                        mrefreshLayout.finishLoadMore();
                    }else {
                        smartClassListAdapter.replaceList(mList);
                        mrefreshLayout.finishRefresh();
                    }
                }else {
                    // An empty page after a load-more keeps the rows already shown; after a
                    // refresh it clears the adapter and shows the placeholder.
                    if (isAdd){
                        mrefreshLayout.finishLoadMore();
                    }else {
                        smartClassListAdapter.replaceList(mList);
                        rv_show_no_data.setVisibility(View.VISIBLE);
                        mrefreshLayout.finishRefresh();
                    }
                }

            } else {
                // A reply without a data object shows the placeholder and closes only the refresh
                // animation.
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
    public void onClick(View v) {
        // Only iv_image_view registers this listener, and a tap reloads from page 0.
        switch (v.getId()) {

            case R.id.iv_image_view:
                if (mrefreshLayout!=null){
                    mrefreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sets the paging fields before calling lazyLoad, because lazyLoad reads them when building
     * the request and the callbacks read isAdd when the reply arrives.
     */
    public class LoadMoreAndRefreshListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            // Moved forward before the request and moved back by returnError if it fails.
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
