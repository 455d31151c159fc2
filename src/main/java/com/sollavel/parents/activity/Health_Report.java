/*
 * Shows one physical-examination report. onCreate reads the PHYSICALID and AGE extras, and when
 * PHYSICALID is present, getServiceData posts them with the stored user id and key. The reply's
 * OBJ goes to showData, which fills the header views directly and uses setAdapterListData to build
 * HealthDetail_Temp_Bean rows for a three-column grid. StatService page start and end calls
 * bracket the screen between onCreate and onDestroy.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.Health_Report_Adapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.HealthDetail_Temp_Bean;
import com.sollavel.parents.bean.HealthReportDetail_Bean;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.widget.CircleImageView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能说明：体检报告详情界面
 */
public class Health_Report extends BaseActivity {
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_animal_heat)
    TextView tvAnimalHeat;
    @BindView(R.id.rv_info_list)
    RecyclerView rvInfoList;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    private SPUtils sp;

    @Override
    public int initView() {
        return R.layout.activity_health_report;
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
        // Binds the @BindView fields and the @OnClick handler to this activity's views. showData
        // writes to those fields, so binding has to happen before any reply is handled.
        ButterKnife.bind(this);
        StatService.onPageStart(this, "健康报告详情页面");
        Intent intent = getIntent();
        String physicalid = intent.getStringExtra("PHYSICALID");
        String age = intent.getStringExtra("AGE");
        // This is assigned before the request is built because getServiceData reads the stored
        // "pi_id" and "key" through this field.
        sp = MyApplication.getSPUtils();

        // Without a PHYSICALID no request is made, and the screen keeps its layout defaults. AGE
        // is sent without any check.
        if (physicalid != null) {
            getServiceData(physicalid, age);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same page name that onCreate passed to onPageStart.
        StatService.onPageEnd(this, "健康报告详情页面");
    }

    /**
     * 从服务器获取内容
     */
    private void getServiceData(String physicalid, String age) {
        // The request body holds the stored user id and key, plus the PHYSICALID and AGE of the
        // report wanted.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("USERID", sp.getString("pi_id"));
            jsonObject.put("KEY", sp.getString("key"));
            jsonObject.put("PHYSICALID", physicalid);
            jsonObject.put("AGE", age);

            BaseService service = new BaseService();
            // BaseService decodes the reply into the given HealthReportDetail_Bean and hands it to
            // returnBean as a BaseBean. returnError has no body, so a failed call changes nothing
            // on screen.
            service.getServerData("https://www.report-server.example//appapi/physicalstundent.do", jsonObject, new HealthReportDetail_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    HealthReportDetail_Bean newBean = (HealthReportDetail_Bean) bean;
                    // ERRCODE "0" is the only success value here. Any other code goes to
                    // ErrorCodeUtils.checkUserid with this activity as context, and a null OBJ is
                    // ignored inside showData.
                    if (newBean.ERRCODE.equals("0")) {
                        HealthReportDetail_Bean.OBJBean data = newBean.OBJ;
                        showData(data);
                    } else {
                        ErrorCodeUtils.checkUserid(newBean.ERRCODE, Health_Report.this);
                    }
                }

                @Override
                public void returnError(Call request, Exception ex, int id) {

                }
            });

        } catch (Exception e) {
            // Catches JSONException from put as well as anything thrown while starting the
            // request; both are only logged.
            e.printStackTrace();
        }
    }


    /**
     * 根据成功从服务器获取的数据展示【体检信息】
     */
    private void showData(HealthReportDetail_Bean.OBJBean data) {
        if (data != null) {
            tvStuName.setText(data.SI_NAME);
            // The photo is loaded only when a path is sent. The server prefix is joined to
            // PHOTOPATH and passed through ServerSetting.route before Picasso loads it into the
            // round head view.
            if (data.PHOTOPATH != null) {
                // Photo failures are caught and logged so that a bad path cannot stop the rest of
                // the report from being filled in.
                try {
                    Picasso.with(this).load(schoolserver.ServerSetting.route("http://www.report-server.example/" + data.PHOTOPATH)).into(ivHead);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The device code picks the heading: "KI01" gives the type Ⅰ title and "PU01" the type
            // Ⅱ title. Any other code leaves tvDescription as laid out.
            if (data.DEVICETYPE != null && data.DEVICETYPE.equals("KI01")) {
                tvDescription.setText("天健<Ⅰ>型 体检报告");
            } else if ("PU01".equals(data.DEVICETYPE)) {
                tvDescription.setText("天健<Ⅱ>型 体检报告");
            }


            if (data.TEMPERATURE != null) {
                // Only a TEMPERATURESTATE of "1" turns the value red; otherwise the layout's text
                // colour stays.
                if (data.TEMPERATURESTATE.equals("1")) {
                    tvAnimalHeat.setTextColor(Color.RED);
                }
                tvAnimalHeat.setText(data.TEMPERATURE);

            } else {
                // A dash marks a missing temperature, the same placeholder setAdapterListData uses
                // for absent values.
                tvAnimalHeat.setText("-");
            }
            if (data.PHYSICALTIME != null) {
                tvDate.setText(data.PHYSICALTIME);
            }
            ArrayList listData = setAdapterListData(data);
            if (listData.size() != 0) {
                Health_Report_Adapter adapter = new Health_Report_Adapter(this, listData);
                // With three columns, the 8 base rows fill lines of 3, 3 and 2 cells. With the 5
                // extra PU01 rows, the 13 items take lines of 3, 3, 3, 3 and 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                rvInfoList.setLayoutManager(gridLayoutManager);
                rvInfoList.setAdapter(adapter);
            } else {
                Toast_Util.showToast("未获取到体检信息");
            }
        }
    }

    /**
     * 给适配器提供数据集合
     */
    private ArrayList setAdapterListData(HealthReportDetail_Bean.OBJBean data) {
        // Builds the grid rows in a fixed order: eight measurements always, then five more only
        // for DEVICETYPE "PU01", so the list holds 8 or 13 entries. Each row gets the field key,
        // the value, SI_ID and a state. A null value becomes "-" with a null SI_ID and state "0".
        ArrayList list = new ArrayList();

        //身高
        if (data.HEIGHT != null) {
            // Height always gets state "0" whatever the report holds. The same is true of both
            // colour-vision rows and METABOLISM.
            list.add(new HealthDetail_Temp_Bean("HEIGHT", data.HEIGHT, data.SI_ID, "0"));
        } else {
            list.add(new HealthDetail_Temp_Bean("HEIGHT", "-", null, "0"));
        }
        //体重
        if (data.WEIGHT != null) {
            // Weight carries CORPOREITYSTATE, while the CORPOREITY row below carries YYBLSTATE, so
            // each state is paired by these exact fields rather than by matching names.
            list.add(new HealthDetail_Temp_Bean("WEIGHT", data.WEIGHT, data.SI_ID, data.CORPOREITYSTATE));
        } else {
            list.add(new HealthDetail_Temp_Bean("WEIGHT", "-", null, "0"));
        }
        //BMI 体质指标
        if (data.CORPOREITY != null) {
            list.add(new HealthDetail_Temp_Bean("CORPOREITY", data.CORPOREITY, data.SI_ID, data.YYBLSTATE));
        } else {
            list.add(new HealthDetail_Temp_Bean("CORPOREITY", "-", null, "0"));
        }
        //体温
        if (data.TEMPERATURE != null) {
            list.add(new HealthDetail_Temp_Bean("TEMPERATURE", data.TEMPERATURE, data.SI_ID, data.TEMPERATURESTATE));
        } else {
            list.add(new HealthDetail_Temp_Bean("TEMPERATURE", "-", null, "0"));
        }
        //辩色力
        if (data.ACHROMATOPSIAOK != null) {
            list.add(new HealthDetail_Temp_Bean("ACHROMATOPSIAOK", data.ACHROMATOPSIAOK, data.SI_ID, "0"));
        } else {
            list.add(new HealthDetail_Temp_Bean("ACHROMATOPSIAOK", "-", null, "0"));
        }
        //辩色力
        if (data.ACHROMATOPSIAFAILED != null) {
            list.add(new HealthDetail_Temp_Bean("ACHROMATOPSIAFAILED", data.ACHROMATOPSIAFAILED, data.SI_ID, "0"));
        } else {
            list.add(new HealthDetail_Temp_Bean("ACHROMATOPSIAFAILED", "-", null, "0"));
        }
        //左眼视力
        if (data.LEFTVISION != null) {
            list.add(new HealthDetail_Temp_Bean("LEFTVISION", data.LEFTVISION, data.SI_ID, data.LEFTVISIONSTATE));
        } else {
            list.add(new HealthDetail_Temp_Bean("LEFTVISION", "-", null, "0"));
        }
        //右眼视力
        if (data.RIGHTVISION != null) {
            list.add(new HealthDetail_Temp_Bean("RIGHTVISION", data.RIGHTVISION, data.SI_ID, data.RIGHTVISIONSTATE));
        } else {
            list.add(new HealthDetail_Temp_Bean("RIGHTVISION", "-", null, "0"));
        }

        // The five "PU01" checks are separate but test the same condition. Their rows therefore
        // appear together after RIGHTVISION or not at all, and a "KI01" report stops at 8 rows.
        if ("PU01".equals(data.DEVICETYPE)) {
            //心率
            if (data.HEARTRATE != null) {
                list.add(new HealthDetail_Temp_Bean("HEARTRATE", data.HEARTRATE, data.SI_ID, data.HEARTRATESTATE));
            } else {
                list.add(new HealthDetail_Temp_Bean("HEARTRATE", "-", null, "0"));
            }
        }

        if ("PU01".equals(data.DEVICETYPE)) {
            //收缩压
            if (data.SYSTOLIC != null) {
                list.add(new HealthDetail_Temp_Bean("SYSTOLIC", data.SYSTOLIC, data.SI_ID, data.SYSTOLICSTATE));
            } else {
                list.add(new HealthDetail_Temp_Bean("SYSTOLIC", "-", null, "0"));
            }
        }

        if ("PU01".equals(data.DEVICETYPE)) {
            //舒张压
            if (data.DIASTOLE != null) {
                list.add(new HealthDetail_Temp_Bean("DIASTOLE", data.DIASTOLE, data.SI_ID, data.DIASTOLESTATE));
            } else {
                list.add(new HealthDetail_Temp_Bean("DIASTOLE", "-", null, "0"));
            }
        }

        if ("PU01".equals(data.DEVICETYPE)) {
            //体脂肪
            if (data.FAT != null) {
                list.add(new HealthDetail_Temp_Bean("FAT", data.FAT, data.SI_ID, data.FATSTATE));
            } else {
                list.add(new HealthDetail_Temp_Bean("FAT", "-", null, "0"));
            }
        }

        if ("PU01".equals(data.DEVICETYPE)) {
            //代谢率
            if (data.METABOLISM != null) {
                list.add(new HealthDetail_Temp_Bean("METABOLISM", data.METABOLISM, data.SI_ID, "0"));
            } else {
                list.add(new HealthDetail_Temp_Bean("METABOLISM", "-", null, "0"));
            }
        }

        return list;
    }

    @OnClick(R.id.ib_rollback)
    public void onViewClicked(View view) {
        // Only the back button is wired to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.ib_rollback:
                finish();
                break;
        }
    }
}
