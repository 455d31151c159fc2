/*
 * Shows one student's fitness test results in a vertical list. onCreate binds the views, reads the
 * student id, the student name and the login values from shared preferences, sets up the title and
 * back button, attaches an adapter over an empty list and then requests the results. The request
 * posts USERID, KEY and SI_ID. On ERRCODE "0" the returned LIST is appended to the adapter's list
 * and the adapter is refreshed, codes "2" and "3" go to ErrorCodeUtils.checkUserid, and any other
 * code shows ERRMSG. A transport failure shows a toast that depends on whether the device has a
 * network.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.BodyConstitutionStandardAdapter;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.BodyConstitutionStandardBean;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyConstitutionStandard extends Activity {

    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    private Context mContext = this;
    private String StuID;
    private String StuName;
    private SPUtils mSpUtils;
    private BaseService baseService;
    private SPUtils spUtils;
    /**
     * The adapter receives this list in initListView, and the success callback appends into this
     * same list before notifying the adapter.
     */
    private ArrayList<BodyConstitutionStandardBean.LISTBean> mList = new ArrayList<>();
    private BodyConstitutionStandardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_constitution_standard);
        ButterKnife.bind(this);
        mSpUtils = MyApplication.getSPUtils();
        StuID = mSpUtils.getString("stuid");
        StuName = mSpUtils.getString("stu_name");
        spUtils = MyApplication.getSPUtils();
        baseService = new BaseService();

        // initListView has to run before getNetData, because the response callback calls
        // notifyDataSetChanged on the adapter created there.
        initTitle();
        initListView();
        getNetData();
    }

    private void initTitle() {
        ibRollback.setOnClickListener((v) -> {
            this.finish();
        });
        // The title is the stored student name followed by a fixed suffix.
        title.setText(StuName + "体质达标测试成绩");
    }


    /**
     * Divider decorations are added on every call, so calling this more than once would stack
     * dividers; onCreate calls it once.
     */
    private void initListView() {
        adapter = new BodyConstitutionStandardAdapter(mContext, mList);
        rlvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rlvList.setAdapter(adapter);

    }

    private void getNetData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // USERID and KEY come from the stored login, and SI_ID comes from the stored student
            // id.
            jsonObject.put("USERID", spUtils.getString("pi_id"));
            jsonObject.put("KEY", spUtils.getString("key"));
            jsonObject.put("SI_ID", StuID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseService.getServerData("https://www.school-app.example/app_parent_fitnesstest/queryFitnessTest.do", jsonObject, new BodyConstitutionStandardBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                LogUtils.e(baseBean.toString());
                BodyConstitutionStandardBean bean = (BodyConstitutionStandardBean) baseBean;
                if (bean.ERRCODE.equals("0")) {
                    // addAll appends rather than replaces. The list starts empty and onCreate
                    // requests once, so the list ends up holding exactly the returned rows.
                    mList.addAll(bean.LIST);
                    adapter.notifyDataSetChanged();
                } else if (bean.ERRCODE.equals("2") || bean.ERRCODE.equals("3")) {
                    ErrorCodeUtils.checkUserid(bean.ERRCODE, BodyConstitutionStandard.this);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                //访问服务出现错误
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }
}
