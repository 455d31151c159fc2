/*
 * Shows a student's latest fitness monitoring readings in a pull-to-refresh list. onCreateView
 * builds the views once and caches rootView; becoming visible triggers autoRefresh, whose listener
 * calls getData, which posts the student id stored under "stuid" to the monitoring endpoint. On a
 * "200" reply handleBindInfoBean posts the red-dot flag on the default EventBus and swaps the item
 * list into HealthMonitorAdapter; other replies and errors end in a toast.
 */
package com.sollavel.parents.activity.physicalhealth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.physicalhealth.databean.HealthMonitorData;
import com.sollavel.parents.activity.physicalhealth.databean.HeanthMonitorBean;
import com.sollavel.parents.activity.physicalhealth.databean.MonitorItemBean;
import com.sollavel.parents.activity.smartclass.bean.EventShowRedPoint;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class Fragment_HealthMonitor extends Fragment {
    private View rootView;
    private Context mContext;
    /**
     * Set only in onCreateView, so a visibility change that arrives before the views exist does
     * not start a refresh.
     */
    private boolean isPrepared;
    private BaseService mBaseService;
    private RecyclerView rv_monitor;
    private HealthMonitorAdapter healthMonitorAdapter;
    /**
     * Null until the first successful reply, so the adapter is created with a null list and
     * reports zero rows.
     */
    private List<MonitorItemBean> monitorItemBeanList;
    private SPUtils mSpUtils;
    private SmartRefreshLayout mrefreshLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView has already run at this point, so isPrepared is true and this call starts
        // the first autoRefresh, and with it the first load.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree and its helpers are built only once; a later call returns the cached
        // rootView, keeping the adapter and the rows already shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_health_monitor, container, false);
            mContext = getActivity();
            isPrepared = true;
            mBaseService = new BaseService();
            mSpUtils = MyApplication.getSPUtils();
            rv_monitor = rootView.findViewById(R.id.rv_monitor);
            healthMonitorAdapter = new HealthMonitorAdapter(mContext, monitorItemBeanList);
            LinearLayoutManager linearLayoutManager_monitor = new LinearLayoutManager(mContext);
            linearLayoutManager_monitor.setOrientation(LinearLayoutManager.VERTICAL);
            rv_monitor.setLayoutManager(linearLayoutManager_monitor);
            rv_monitor.setAdapter(healthMonitorAdapter);
            mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
            mrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    getData();
                    // Runs as soon as getData returns, without waiting for the request callback,
                    // so the refresh header can close before the rows change.
                    refreshLayout.finishRefresh();
                }
            });
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {    //获取到Fragment可见的状态
            // autoRefresh shows the refresh header and fires the OnRefreshListener set in
            // onCreateView, and that listener does the actual load.
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 从服务器获取用户的健康监测数据
     * <p>
     * 字段名               类型                   备注
     * studentId            string
     */
    private void getData() {
        // A missing key gives the empty default, and then no request is sent at all, so the list
        // stays as it was.
        String studentId = mSpUtils.getString("stuid", "");
        if (studentId != null && !"".equals(studentId) && studentId.length() > 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("studentId", studentId);
            mBaseService.getServerPostMap("https://www.parents-app.example/p/fitnessmonitoringcontroller/list", map, new HealthMonitorData(), new BaseService.DataInterface() {

                @Override
                public void returnError(Call call, Exception e, int statusCode) {
                    // The message depends on whether the device has a network at all: with one,
                    // the server call is reported as failed; without one, the user is asked to
                    // check the network state.
                    LogUtils.i("监测 ：" + e.toString());
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    mrefreshLayout.finishRefresh();
                }

                @Override
                public void returnBean(BaseBean bean, String json) {

                    LogUtils.i("健康监测()json=" + json);
                    HealthMonitorData mHealthMonitorData = (HealthMonitorData) bean;
                    // A null bean is ignored, so the list does not change and no toast appears.
                    if (mHealthMonitorData != null) {
                        handleBindInfoBean(mHealthMonitorData);
                    }
                }

            });
        }

    }

    private void handleBindInfoBean(HealthMonitorData mHealthMonitorData) {
        // The status code is compared as text; any other code, null included, shows the server's
        // statesDesc.
        if ("200".equals(mHealthMonitorData.getStatesCode())) {
            HeanthMonitorBean heanthMonitorBean = mHealthMonitorData.getData();
            if (heanthMonitorBean != null) {
                // The flag is posted before the list is checked, so the red-dot state updates even
                // when the reply carries no items.
                EventShowRedPoint eventShowRedPoint = new EventShowRedPoint();
                eventShowRedPoint.setRedFlag(heanthMonitorBean.isRedFlag());
                EventBus.getDefault().post(eventShowRedPoint);
                /**
                 * 将服务器端返回的体检检测数据显示
                 */
                monitorItemBeanList = new ArrayList<>();
                monitorItemBeanList = heanthMonitorBean.getFitnessExaminationItemList();
                // A null or empty list leaves the adapter showing its previous rows; it does not
                // clear them.
                if (monitorItemBeanList != null && monitorItemBeanList.size() > 0) {
                    healthMonitorAdapter.replaceList(monitorItemBeanList);
                }
            } else {
                Toast_Util.showToast("暂无数据");
            }

        } else {
            String statesDesc = mHealthMonitorData.getStatesDesc();
            Toast_Util.showToast(statesDesc);
        }
    }

}
