/*
 * Lists the current student's examination reports. onCreate calls getServiceData, which posts the
 * stored user id, key and student id to the list endpoint. On ERRCODE "0" with a non-null list,
 * showData sorts the entries by descending PHYSICALTIME string and shows them in a vertical
 * RecyclerView through Health_Report_List_Adapter. Any other code goes to
 * ErrorCodeUtils.checkUserid.
 */
package com.sollavel.parents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Health_Report_List_Adapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Report_List_Bean;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能说明：体检报告列表界面
 */
public class Health_Report_List extends BaseActivity {
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_Report_List)
    RecyclerView rvReportList;
    private SPUtils sp;

    @Override
    public int initView() {
        return R.layout.activity_health_report_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getServiceData assigns sp itself, so nothing else needs to be set up before this call.
        getServiceData();
        StatService.onPageStart(this, "健康报告列表页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "健康报告列表页面");
    }

    /**
     * 从服务器获取内容
     */
    private void getServiceData() {
        sp = MyApplication.getSPUtils();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("USERID", sp.getString("pi_id"));
            jsonObject.put("KEY", sp.getString("key"));
            // SI_ID comes from the stored "stuid" value, so the list is for whichever student id
            // was last saved.
            jsonObject.put("SI_ID", sp.getString("stuid"));

            BaseService service = new BaseService();
            service.getServerData("https://www.report-server.example//appapi/physicallist.do", jsonObject, new Report_List_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    Report_List_Bean newBean = (Report_List_Bean) bean;
                    if (newBean.ERRCODE.equals("0")) {
                        List<Report_List_Bean.ListBean> list = newBean.list;
                        // A success reply without a list shows a toast and never builds the list
                        // view. An empty but non-null list still reaches showData.
                        if (list != null) {
                            showData(list);
                        } else {
                            Toast_Util.showToast("未查询到体检信息");
                        }
                    } else {
                        ErrorCodeUtils.checkUserid(newBean.ERRCODE, Health_Report_List.this);
                    }
                }

                @Override
                public void returnError(Call request, Exception ex, int id) {

                }
            });
        } catch (Exception e) {
            // Building the JSON and starting the request share one try block. Any exception is
            // only logged, and the list stays unfilled.
            e.printStackTrace();
        }
    }

    /**
     * 根据成功从服务器获取的数据展示【体检报告列表】
     */
    private void showData(List<Report_List_Bean.ListBean> list) {
        // Sorts the list in place by comparing PHYSICALTIME strings with the arguments swapped,
        // which gives descending order. For example, with "b" and "a", compare("a","b") is
        // positive, so "b" comes first.
        Collections.sort(list, new Comparator<Report_List_Bean.ListBean>() {
            @Override
            public int compare(Report_List_Bean.ListBean data1, Report_List_Bean.ListBean data2) {
                return data2.PHYSICALTIME.compareTo(data1.PHYSICALTIME);//第二个数据-第一个数据：降序
            }
        });
        // The adapter receives the already sorted list, so its positions follow the descending
        // order.
        Health_Report_List_Adapter adapter = new Health_Report_List_Adapter(list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvReportList.setLayoutManager(linearLayoutManager);
        rvReportList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));//添加分割线
        rvReportList.setAdapter(adapter);
    }

    @OnClick(R.id.ib_rollback)
    public void onViewClicked(View view) {
        // Only the back button is bound here; clicking it finishes the activity.
        switch (view.getId()) {
            case R.id.ib_rollback:
                finish();
                break;
        }
    }
}
