/*
 * Shows one student's monthly health report and lets the user pick which month to show. Every load
 * goes through the SmartRefreshLayout: becoming visible or confirming a month calls autoRefresh,
 * and its listener calls getData. getData posts the stored student id and the text of the date
 * label to the server; on a "200" reply it fills a fixed set of text views, matching each returned
 * item's itemValue to a case in setItemData. The date label is shared state in year-month form:
 * initView seeds it, the popup's OK button rewrites it, and getData and the wheel position helpers
 * split it on "-". The popup holds a year wheel with the five years ending at the current one, and
 * a month wheel that stops at the current month for the current year and runs 1 to 12 for other
 * years.
 */
package com.sollavel.parents.activity.physicalhealth.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.physicalhealth.databean.HealthReportData;
import com.sollavel.parents.activity.physicalhealth.databean.HeanthReportBean;
import com.sollavel.parents.activity.physicalhealth.databean.ReportItemBean;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.DateUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 健康月报
 */
public class Fragment_HealthReport extends Fragment implements View.OnClickListener {

    /**
     * Cached inflated layout. onCreateView inflates and binds only while this is null, so a second
     * view creation returns the same tree with every view field still bound.
     */
    private View rootView;
    private Context mContext;
    /**
     * Set true only inside the first onCreateView, after the views are being bound;
     * setUserVisibleHint checks it so a visibility change that arrives earlier does not start a
     * refresh.
     */
    private boolean isPrepared;
    /**
     * Application-wide preferences; getData reads the "stuid" entry from here on every load.
     */
    private SPUtils mSpUtils;
    /**
     * Network helper created once per inflation; every request goes through its getServerData with
     * a callback.
     */
    private BaseService mBaseService;
    /**
     * Pull-to-refresh container; its OnRefreshListener is the only caller of getData, so
     * autoRefresh is how every other path triggers a load.
     */
    private SmartRefreshLayout mrefreshLayout;
    /**
     * Student photo, filled by Picasso in setData with a placeholder image while loading.
     */
    private ImageView iv_stu_img;
    private TextView tv_name;
    /**
     * Holds the selected month as year-month text; it is both what the user sees and the value
     * sent as "date" to the server.
     */
    private TextView tv_date_choose;
    /**
     * Temperature shows value plus unit in one view and has no examination-time view.
     */
    private TextView tv_temperature_num;
    private TextView tv_temperature_status;
    /**
     * Height, like weight and the base value, has a result and a time view but no status view.
     */
    private TextView tv_height;
    private TextView tv_height_time;
    private TextView tv_weight;
    private TextView tv_weight_time;
    private TextView tv_bmi;
    private TextView tv_bmi_status;
    private TextView tv_bmi_time;
    private TextView tv_heart;
    private TextView tv_heart_status;
    private TextView tv_heart_time;
    private TextView tv_lungs;
    private TextView tv_lungs_status;
    private TextView tv_lungs_time;
    private TextView tv_systolic_pressure;
    private TextView tv_systolic_pressure_status;
    private TextView tv_systolic_pressure_time;
    private TextView tv_diastolic_pressure;
    private TextView tv_diastolic_pressure_status;
    private TextView tv_diastolic_pressure_time;
    private TextView tv_left_eye;
    private TextView tv_left_eye_status;
    private TextView tv_left_eye_time;
    private TextView tv_right_eye;
    private TextView tv_right_eye_status;
    private TextView tv_right_eye_time;
    private TextView tv_color_right;
    private TextView tv_color_right_status;
    private TextView tv_color_right_time;
    private TextView tv_color_error;
    private TextView tv_color_error_status;
    private TextView tv_color_error_time;
    /**
     * Base value row: result and time only, no status view.
     */
    private TextView tv_base_value;
    private TextView tv_base_value_time;
    /**
     * The 50 m run and the three following fitness rows handle empty fields differently from the
     * rows above; see their cases in setItemData.
     */
    private TextView tv_fifty_run;
    private TextView tv_fifty_run_status;
    private TextView tv_fifty_run_time;
    private TextView tv_zwtqq;
    private TextView tv_zwtqq_status;
    private TextView tv_zwtqq_time;
    private TextView tv_jump_rope;
    private TextView tv_jump_rope_status;
    private TextView tv_jump_rope_time;
    private TextView tv_ywqz;
    private TextView tv_ywqz_status;
    private TextView tv_ywqz_time;
    private TextView tv_wsc8pb_minute;//8*50米往返跑分钟
    private TextView tv_wsc8pb_minute_unit;
    private TextView tv_wsc8pb_second;//8*50米往返跑秒钟
    private TextView tv_wsc8pb_second_unit;
    /**
     * Bound in initView.
     */
    private TextView tv_wsc8pb_status;
    /**
     * Time line for the shuttle run; overwritten only when a time is returned or the item is
     * unflagged.
     */
    private TextView tv_wsc8pb_time;

    /**
     * Date picker popup, cached while it is open. The cancel and OK handlers set it back to null,
     * so the next click inflates a fresh layout and rebuilds both wheels.
     */
    private PopupWindow scanpopupWindow;
    /**
     * Content view of the popup; replaced only when scanpopupWindow is null, so it always belongs
     * to the current popup.
     */
    private View popupView;
    /**
     * Year wheel; its data is a list of year strings from createYearDatas.
     */
    private WheelView mainWheelView;//滑动年份选择器
    /**
     * Month wheel; its data is rebuilt whenever the year wheel reports a new selection.
     */
    private WheelView subWheelView;//滑动月份选择器
    private TextView tv_select_cancel;
    private TextView tv_select_ok;
    /**
     * Last year string reported by the year wheel's listener; the OK button joins it with strMonth
     * into the label.
     */
    private String strYear = null;
    /**
     * Last month reported by the month wheel's listener, padded to two digits so the label keeps a
     * year-MM shape.
     */
    private String strMonth = null;

    /**
     * Marks the fragment visible before super runs. onCreateView has already returned at this
     * point in the fragment lifecycle, so isPrepared is true and the refresh layout exists; the
     * first data load therefore starts here even when no pager ever calls setUserVisibleHint.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates and binds on the first call only; context, service, preferences and views are all
     * set up together, so they are either all present or all absent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later view creation the cached tree is returned as is, keeping the values the
        // previous load wrote into it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_health_report, container, false);
            mContext = getActivity();
            // Set before initView; nothing between these two steps calls setUserVisibleHint, so
            // the flag cannot trigger a refresh against unbound views.
            isPrepared = true;
            mBaseService = new BaseService();
            mSpUtils = MyApplication.getSPUtils();
            // Binds the views, seeds the date label and installs the refresh listener, all of
            // which getData depends on.
            initView();
        }
        return rootView;
    }

    /**
     * Called by pagers when the page changes and by onActivityCreated with true. A refresh starts
     * only when both visible and prepared; autoRefresh then fires the OnRefreshListener, which
     * calls getData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Guard for calls that arrive before initView has found the refresh layout.
            if (mrefreshLayout != null) {
                mrefreshLayout.autoRefresh();
            }
        }
    }

    //获取健康月报
    private void getData() {
        // An empty or missing student id sends nothing, so the views keep whatever the previous
        // load wrote.
        String stuId = mSpUtils.getString("stuid", "");
        if (stuId != null && stuId.length() > 0) {
            // Request body: the student id and the trimmed label text, which is the month the user
            // last confirmed or the initial date from DateUtils.getStrDate.
            JSONObject postJson = new JSONObject();
            // JSONObject.put declares a checked JSONException, hence the catch; on failure the
            // body is logged and sent with whatever fields were added before it.
            try {
                postJson.put("studentId", stuId);
                postJson.put("date", tv_date_choose.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("列表参数=" + postJson.toString());
            // The empty HealthReportData instance tells BaseService which bean type to parse the
            // reply into; the parsed bean comes back in returnBean.
            mBaseService.getServerData( "https://www.health-report.example/p/healthmonthlyreportcontroller/report", postJson, new HealthReportData(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String json) {
                    LogUtils.i("健康月报()json=" + json);
                    // The bean passed in is the HealthReportData type handed to getServerData, so
                    // the cast matches it; a null bean is ignored and no view changes.
                    HealthReportData mBean = (HealthReportData) bean;
                    if (mBean != null) {
                        handleBindInfoBean(mBean);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    LogUtils.i("月报 ：" + e.toString());
                    // With a network present the failure is reported as a server access problem;
                    // without one the user is asked to check the connection.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                    mrefreshLayout.finishRefresh();
                }
            });
        }
    }

    //判断数据的有效性
    private void handleBindInfoBean(HealthReportData mBean) {
        // The status code is compared as a string, so only exactly "200" is a success; any other
        // code shows the server's own description text.
        if ("200".equals(mBean.getStatesCode())) {
            // The payload is checked before binding, so a success reply without data shows the "no
            // data" toast and leaves earlier values on screen.
            HeanthReportBean mListBean = mBean.getData();
            if (mListBean != null) {
                setData(mListBean);
            } else {
                Toast_Util.showToast("暂无数据");
            }
        } else {
            Toast_Util.showToast(mBean.getStatesDesc());
        }
    }

    //设置数据
    private void setData(HeanthReportBean mBean) {
        // Name and photo are set before the items, so they update even when the item list is
        // empty.
        tv_name.setText(mBean.getStudentName());
        // The value from CommonUtil.isStrEmpty is what Picasso loads; the man icon is shown as
        // placeholder until the load completes.
        Picasso.with(mContext).load(CommonUtil.isStrEmpty(mBean.getExaminationPic())).placeholder(R.mipmap.icon_tx_man).into(iv_stu_img);
        // A null or empty list leaves every item row with the values from the previous load.
        List<ReportItemBean> mLists = mBean.getExaminationItemList();

        if (mLists != null && mLists.size() > 0) {
            // Items are applied in list order; if two share an itemValue, the later one overwrites
            // the first in the same views.
            for (int i = 0; i < mLists.size(); i++) {
                setItemData(mLists.get(i));
            }
        }
    }

    //设置每一项数据
    private void setItemData(ReportItemBean mItemBean) {
        // Dispatches on the item's key; a key with no case is skipped. Most rows follow three
        // steps: result text; status in parentheses, colored for "red" or "green" and left
        // unchanged for any other color word; then the time text and colors from the two flags.
        // Example: flags true and false gives the time view "#2da8e8" and the value "#333333",
        // while a false examination flag turns both "#e84c4c".
        switch (mItemBean.getItemValue()) {
            // Temperature writes value and unit as one string and only updates the status; it
            // reads neither time nor flags.
            case "temperature"://体温
                tv_temperature_num.setText(mItemBean.getItemResult() + mItemBean.getItemUnit());
                // Status color changes only for the words "red" and "green"; any other word keeps
                // the color the view already had, possibly from an earlier month.
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_temperature_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_temperature_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_temperature_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    // An empty status clears the text; the color is left as it was.
                    tv_temperature_status.setText("");
                }
                break;
            // Height has no status step: result text, then time text, then flag colors.
            case "height"://身高
                tv_height.setText(mItemBean.getItemResult());
                // Empty time shows a "not tested this semester" note; otherwise the time is
                // wrapped as "(time 测)", e.g. time T becomes "(T 测)".
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_height_time.setText("（本学期未检测）");
                } else {
                    tv_height_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                // Examination flag true keeps the value in "#333333" and picks the time color from
                // the time flag: false gives "#2da8e8", true gives the same "#e84c4c" used for red
                // status.
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_height_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_height_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_height.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_height_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_height.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Weight follows the same steps as height, writing to the weight views.
            case "weight"://体重
                tv_weight.setText(mItemBean.getItemResult());
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_weight_time.setText("（本学期未检测）");
                } else {
                    tv_weight_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_weight_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_weight_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_weight.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_weight.setTextColor(Color.parseColor("#e84c4c"));
                    tv_weight_time.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // BMI uses the full pattern: status with color, then time text, then flag colors.
            case "bmi"://bmi
                tv_bmi.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_bmi_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_bmi_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_bmi_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_bmi_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_bmi_time.setText("（本学期未检测）");
                } else {
                    tv_bmi_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_bmi_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_bmi_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_bmi.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_bmi_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_bmi.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Heart rate follows the BMI pattern, writing to the heart views.
            case "heartrate"://心率
                tv_heart.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_heart_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_heart_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_heart_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_heart_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_heart_time.setText("(本学期未检测)");
                } else {
                    tv_heart_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_heart_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_heart_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_heart.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_heart_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_heart.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Systolic pressure follows the BMI pattern with its own three views.
            case "sbp"://收缩压
                tv_systolic_pressure.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_systolic_pressure_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_systolic_pressure_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_systolic_pressure_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_systolic_pressure_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_systolic_pressure_time.setText("(本学期未检测)");
                } else {
                    tv_systolic_pressure_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_systolic_pressure_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_systolic_pressure_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_systolic_pressure.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_systolic_pressure_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_systolic_pressure.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Diastolic pressure follows the BMI pattern with its own three views.
            case "dbp"://舒张压
                tv_diastolic_pressure.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_diastolic_pressure_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_diastolic_pressure_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_diastolic_pressure_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_diastolic_pressure_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_diastolic_pressure_time.setText("(本学期未检测)");
                } else {
                    tv_diastolic_pressure_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_diastolic_pressure_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_diastolic_pressure_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_diastolic_pressure.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_diastolic_pressure_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_diastolic_pressure.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Left-eye vision follows the BMI pattern.
            case "leftvision"://左眼视力
                tv_left_eye.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_left_eye_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_left_eye_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_left_eye_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_left_eye_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_left_eye_time.setText("(本学期未检测)");
                } else {
                    tv_left_eye_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_left_eye_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_left_eye_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_left_eye.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_left_eye_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_left_eye.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Right-eye vision follows the BMI pattern.
            case "rightvision"://右眼视力
                tv_right_eye.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_right_eye_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_right_eye_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_right_eye_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_right_eye_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_right_eye_time.setText("(本学期未检测)");
                } else {
                    tv_right_eye_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_right_eye_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_right_eye_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_right_eye.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_right_eye.setTextColor(Color.parseColor("#e84c4c"));
                    tv_right_eye_time.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Color-vision correct count follows the BMI pattern.
            case "colorvisionrightcount"://色盲正确个数
                tv_color_right.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_color_right_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_color_right_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_color_right_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_color_right_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_color_right_time.setText("(本学期未检测)");
                } else {
                    tv_color_right_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_color_right_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_color_right_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_color_right.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_color_right_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_color_right.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Color-vision wrong count follows the BMI pattern.
            case "colorvisionwrongcount"://色盲错误个数
                tv_color_error.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_color_error_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_color_error_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_color_error_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_color_error_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_color_error_time.setText("(本学期未检测)");
                } else {
                    tv_color_error_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_color_error_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_color_error_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_color_error.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_color_error_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_color_error.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Base value follows the height pattern: no status view, only result, time and flag
            // colors.
            case "bmv"://基础值
                tv_base_value.setText(mItemBean.getItemResult());
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_base_value_time.setText("(本学期未检测)");
                } else {
                    tv_base_value_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_base_value_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_base_value_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_base_value.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_base_value_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_base_value.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // Vital capacity follows the BMI pattern, writing to the lungs views.
            case "vitalcapacity"://肺活量
                tv_lungs.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_lungs_status.setText("(" + mItemBean.getExaminationStatus() + ")");
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_lungs_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_lungs_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_lungs_status.setText("");
                }
                if (mItemBean.getExaminationTime().isEmpty()) {
                    tv_lungs_time.setText("(本学期未检测)");
                } else {
                    tv_lungs_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_lungs_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_lungs_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_lungs.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_lungs.setTextColor(Color.parseColor("#e84c4c"));
                    tv_lungs_time.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
            // The 50 m run differs from the rows above: an empty result shows "--", the status has
            // no parentheses, and an empty time leaves the time view as it was.
            case "_50mrun"://50米跑
                if (mItemBean.getItemResult().isEmpty()) {
                    tv_fifty_run.setText("--");
                } else {
                    tv_fifty_run.setText(mItemBean.getItemResult());
                }
                // An empty status shows "--" in "#777777" instead of clearing the text, so this
                // row never keeps a stale status.
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_fifty_run_status.setText(mItemBean.getExaminationStatus());
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_fifty_run_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_fifty_run_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_fifty_run_status.setText("--");
                    tv_fifty_run_status.setTextColor(Color.parseColor("#777777"));
                }
                // No "not tested" note here on empty time; the unflagged branch below is what
                // writes the note.
                if (!mItemBean.getExaminationTime().isEmpty()) {
                    tv_fifty_run_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                // Same flag color rules as the other rows, plus the text replacement in the
                // unflagged branch.
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_fifty_run_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_fifty_run_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_fifty_run.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_fifty_run.setTextColor(Color.parseColor("#e84c4c"));
                    tv_fifty_run_time.setTextColor(Color.parseColor("#e84c4c"));
                    // Written after the time step, so for an unflagged item this "not tested this
                    // school year" note replaces any time written just above.
                    tv_fifty_run_time.setText("(本学年未检测)");
                }
                break;
            // Sit-and-reach follows the 50 m run rules, except that an empty result is shown as is
            // rather than as "--".
            case "sitandreach"://坐位体前屈
                tv_zwtqq.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_zwtqq_status.setText(mItemBean.getExaminationStatus());
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_zwtqq_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_zwtqq_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_zwtqq_status.setText("--");
                    tv_zwtqq_status.setTextColor(Color.parseColor("#777777"));
                }
                if (!mItemBean.getExaminationTime().isEmpty()) {
                    tv_zwtqq_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_zwtqq_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_zwtqq_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_zwtqq.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_zwtqq.setTextColor(Color.parseColor("#e84c4c"));
                    tv_zwtqq_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_zwtqq_time.setText("(本学年未检测)");
                }
                break;
            // One-minute rope skipping follows the sit-and-reach rules.
            case "oneminuteropejumping"://一分钟跳绳
                tv_jump_rope.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_jump_rope_status.setText(mItemBean.getExaminationStatus());
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_jump_rope_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_jump_rope_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_jump_rope_status.setText("--");
                    tv_jump_rope_status.setTextColor(Color.parseColor("#777777"));
                }
                if (!mItemBean.getExaminationTime().isEmpty()) {
                    tv_jump_rope_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_jump_rope_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_jump_rope_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_jump_rope.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_jump_rope.setTextColor(Color.parseColor("#e84c4c"));
                    tv_jump_rope_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_jump_rope_time.setText("(本学年未检测)");
                }
                break;
            // Sit-ups follow the sit-and-reach rules.
            case "situp"://仰卧起坐
                tv_ywqz.setText(mItemBean.getItemResult());
                if (!mItemBean.getExaminationStatus().isEmpty()) {
                    tv_ywqz_status.setText(mItemBean.getExaminationStatus());
                    if (mItemBean.getExaminationStatusColor().equals("red")) {
                        tv_ywqz_status.setTextColor(Color.parseColor("#e84c4c"));
                    } else if (mItemBean.getExaminationStatusColor().equals("green")) {
                        tv_ywqz_status.setTextColor(Color.parseColor("#3ab36d"));
                    }
                } else {
                    tv_ywqz_status.setText("--");
                    tv_ywqz_status.setTextColor(Color.parseColor("#777777"));
                }
                if (!mItemBean.getExaminationTime().isEmpty()) {
                    tv_ywqz_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_ywqz_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_ywqz_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_ywqz.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_ywqz.setTextColor(Color.parseColor("#e84c4c"));
                    tv_ywqz_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_ywqz_time.setText("(本学年未检测)");
                }
                break;
            // The shuttle run splits its result through DateUtils into a minute part and a second
            // part, each with its own number and unit views.
            case "_50m_8run"://8*50米往返跑
                if (!mItemBean.getItemResult().isEmpty()) {//有分秒
                    // A minute part equal to "0" hides the minute number and its unit, so the row
                    // then shows the second part alone.
                    if ("0".equals(DateUtils.GetMinuteBySecond(mItemBean.getItemResult()))) {
                        tv_wsc8pb_minute.setVisibility(View.GONE);
                        tv_wsc8pb_minute_unit.setVisibility(View.GONE);
                    } else {
                        // Visibility is set back to visible explicitly, because a previous month
                        // may have hidden these views.
                        tv_wsc8pb_minute.setVisibility(View.VISIBLE);
                        tv_wsc8pb_minute_unit.setVisibility(View.VISIBLE);
                        tv_wsc8pb_minute.setText(DateUtils.GetMinuteBySecond(mItemBean.getItemResult()));
                    }
                    // Same hiding rule for the second part: a second part equal to "0" hides the
                    // second number and its unit.
                    if ("0".equals(DateUtils.GetSecondBySecond(mItemBean.getItemResult()))) {
                        tv_wsc8pb_second.setVisibility(View.GONE);
                        tv_wsc8pb_second_unit.setVisibility(View.GONE);
                    } else {
                        tv_wsc8pb_second.setVisibility(View.VISIBLE);
                        tv_wsc8pb_second_unit.setVisibility(View.VISIBLE);
                        tv_wsc8pb_second.setText(DateUtils.GetSecondBySecond(mItemBean.getItemResult()));
                    }
                } else {//没有分秒
                    // With no result, both parts are made visible again and show "--".
                    tv_wsc8pb_minute.setVisibility(View.VISIBLE);
                    tv_wsc8pb_minute_unit.setVisibility(View.VISIBLE);
                    tv_wsc8pb_minute.setText("--");
                    tv_wsc8pb_second.setVisibility(View.VISIBLE);
                    tv_wsc8pb_second_unit.setVisibility(View.VISIBLE);
                    tv_wsc8pb_second.setText("--");
                }
                // An empty time leaves the previous time text; the unflagged branch below replaces
                // it with the not-tested note.
                if (!mItemBean.getExaminationTime().isEmpty()) {
                    tv_wsc8pb_time.setText("(" + mItemBean.getExaminationTime() + " 测)");
                }
                // Both the minute and second numbers take the value color, since the result is
                // spread over two views.
                if (mItemBean.isExaminationFlag()) {//正常状态
                    if (!mItemBean.isTimeFlag()) {
                        tv_wsc8pb_time.setTextColor(Color.parseColor("#2da8e8"));
                    } else {
                        tv_wsc8pb_time.setTextColor(Color.parseColor("#e84c4c"));
                    }
                    tv_wsc8pb_minute.setTextColor(Color.parseColor("#333333"));
                    tv_wsc8pb_second.setTextColor(Color.parseColor("#333333"));
                } else {//没有数据的情况
                    tv_wsc8pb_time.setTextColor(Color.parseColor("#e84c4c"));
                    tv_wsc8pb_time.setText("(本学年未检测)");
                    tv_wsc8pb_minute.setTextColor(Color.parseColor("#e84c4c"));
                    tv_wsc8pb_second.setTextColor(Color.parseColor("#e84c4c"));
                }
                break;
        }
    }

    /**
     * Only the date label registers this fragment as its click listener, so the single case opens
     * the month picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_choose:
                initPop();
                break;
        }
    }

    //初始化组件
    private void initView() {
        // Binds every view from the cached root; must run before any load, because setItemData
        // writes to these fields.
        iv_stu_img = rootView.findViewById(R.id.iv_stu_img);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_date_choose = rootView.findViewById(R.id.tv_date_choose);
        // The label is seeded before anything reads it; getData sends it, and getMonthPosition
        // splits it on "-" and reads the second piece, so it needs a year-month shape.
        tv_date_choose.setText(DateUtils.getStrDate());
        tv_date_choose.setOnClickListener(this);
        tv_temperature_num = rootView.findViewById(R.id.tv_temperature_num);
        tv_temperature_status = rootView.findViewById(R.id.tv_temperature_status);
        tv_height = rootView.findViewById(R.id.tv_height);
        tv_height_time = rootView.findViewById(R.id.tv_height_time);
        tv_weight = rootView.findViewById(R.id.tv_weight);
        tv_weight_time = rootView.findViewById(R.id.tv_weight_time);
        tv_bmi = rootView.findViewById(R.id.tv_bmi);
        tv_bmi_status = rootView.findViewById(R.id.tv_bmi_status);
        tv_bmi_time = rootView.findViewById(R.id.tv_bmi_time);
        tv_heart = rootView.findViewById(R.id.tv_heart);
        tv_heart_status = rootView.findViewById(R.id.tv_heart_status);
        tv_heart_time = rootView.findViewById(R.id.tv_heart_time);
        tv_lungs = rootView.findViewById(R.id.tv_lungs);
        tv_lungs_status = rootView.findViewById(R.id.tv_lungs_status);
        tv_lungs_time = rootView.findViewById(R.id.tv_lungs_time);
        tv_systolic_pressure = rootView.findViewById(R.id.tv_systolic_pressure);
        tv_systolic_pressure_status = rootView.findViewById(R.id.tv_systolic_pressure_status);
        tv_systolic_pressure_time = rootView.findViewById(R.id.tv_systolic_pressure_time);
        tv_diastolic_pressure = rootView.findViewById(R.id.tv_diastolic_pressure);
        tv_diastolic_pressure_status = rootView.findViewById(R.id.tv_diastolic_pressure_status);
        tv_diastolic_pressure_time = rootView.findViewById(R.id.tv_diastolic_pressure_time);
        tv_left_eye = rootView.findViewById(R.id.tv_left_eye);
        tv_left_eye_status = rootView.findViewById(R.id.tv_left_eye_status);
        tv_left_eye_time = rootView.findViewById(R.id.tv_left_eye_time);
        tv_right_eye = rootView.findViewById(R.id.tv_right_eye);
        tv_right_eye_status = rootView.findViewById(R.id.tv_right_eye_status);
        tv_right_eye_time = rootView.findViewById(R.id.tv_right_eye_time);
        tv_color_right = rootView.findViewById(R.id.tv_color_right);
        tv_color_right_status = rootView.findViewById(R.id.tv_color_right_status);
        tv_color_right_time = rootView.findViewById(R.id.tv_color_right_time);
        tv_color_error = rootView.findViewById(R.id.tv_color_error);
        tv_color_error_status = rootView.findViewById(R.id.tv_color_error_status);
        tv_color_error_time = rootView.findViewById(R.id.tv_color_error_time);
        tv_base_value = rootView.findViewById(R.id.tv_base_value);
        tv_base_value_time = rootView.findViewById(R.id.tv_base_value_time);
        tv_fifty_run = rootView.findViewById(R.id.tv_fifty_run);
        tv_fifty_run_status = rootView.findViewById(R.id.tv_fifty_run_status);
        tv_fifty_run_time = rootView.findViewById(R.id.tv_fifty_run_time);
        tv_zwtqq = rootView.findViewById(R.id.tv_zwtqq);
        tv_zwtqq_status = rootView.findViewById(R.id.tv_zwtqq_status);
        tv_zwtqq_time = rootView.findViewById(R.id.tv_zwtqq_time);
        tv_jump_rope = rootView.findViewById(R.id.tv_jump_rope);
        tv_jump_rope_status = rootView.findViewById(R.id.tv_jump_rope_status);
        tv_jump_rope_time = rootView.findViewById(R.id.tv_jump_rope_time);
        tv_ywqz = rootView.findViewById(R.id.tv_ywqz);
        tv_ywqz_status = rootView.findViewById(R.id.tv_ywqz_status);
        tv_ywqz_time = rootView.findViewById(R.id.tv_ywqz_time);
        tv_wsc8pb_minute = rootView.findViewById(R.id.tv_wsc8pb_minute);
        tv_wsc8pb_minute_unit = rootView.findViewById(R.id.tv_wsc8pb_minute_unit);
        tv_wsc8pb_second = rootView.findViewById(R.id.tv_wsc8pb_second);
        tv_wsc8pb_second_unit = rootView.findViewById(R.id.tv_wsc8pb_second_unit);
        tv_wsc8pb_status = rootView.findViewById(R.id.tv_wsc8pb_status);
        tv_wsc8pb_time = rootView.findViewById(R.id.tv_wsc8pb_time);
        //刷新控件
        mrefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The refresh listener calls getData and then finishes the refresh straight away; the
        // network reply arrives later through the callback, which fills the views after the
        // indicator has closed.
        mrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
                refreshlayout.finishRefresh();
            }
        });
    }

    //日期选择弹框
    private void initPop() {
        // Reuses the open popup if there is one; after a cancel or OK it is null, so a new layout
        // and window are created.
        if (scanpopupWindow == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.view_report_pop, null);
            scanpopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Non-focusable and not closed by outside touches, so the popup closes only through the
        // cancel or OK buttons, or onDestroy.
        scanpopupWindow.setOutsideTouchable(false);
        scanpopupWindow.setFocusable(false);
        scanpopupWindow.setClippingEnabled(false);
        // Shown at the bottom of the window holding linear_layout, raised by the value
        // CommonUtil.getNavigationBarHeightIfRoom returns; clipping is off so the offset can place
        // it past the normal window bounds.
        scanpopupWindow.showAtLocation((View) rootView.findViewById(R.id.linear_layout), Gravity.BOTTOM, 0, CommonUtil.getNavigationBarHeightIfRoom(mContext));
        scanpopupWindow.update();
        // Buttons are looked up on each open because popupView may have been replaced.
        tv_select_cancel = popupView.findViewById(R.id.tv_select_cancel);
        tv_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field makes the next open build a fresh popup and wheels.
                scanpopupWindow.dismiss();
                scanpopupWindow = null;
            }
        });
        tv_select_ok = popupView.findViewById(R.id.tv_select_ok);
        tv_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the values last reported by the two wheel listeners; the padded month
                // keeps the label in year-MM form for the position helpers.
                tv_date_choose.setText(strYear + "-" + strMonth);
                // Reloads with the new label through the refresh listener, the same path as a
                // pull-to-refresh.
                if (mrefreshLayout != null) {
                    mrefreshLayout.autoRefresh();
                }
                // Dismisses and drops the popup after the label is updated, so reopening rebuilds
                // the wheels around the new label.
                scanpopupWindow.dismiss();
                scanpopupWindow = null;
            }
        });

        // One style object is shared by both wheels, so they render with the same sizes and
        // colors.
        WheelView.WheelViewStyle style1 = new WheelView.WheelViewStyle();
        style1.selectedTextSize = 20;
        style1.textSize = 16;
        style1.selectedTextColor = Color.parseColor("#333333");
        style1.textColor = Color.parseColor("#333333");
        style1.holoBorderColor = Color.parseColor("#e4e4e4");
        mainWheelView = (WheelView) popupView.findViewById(R.id.mainWheelView);
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        mainWheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Year strings in ascending order, ending with the current year.
        mainWheelView.setWheelData(createYearDatas(DateUtils.getYear())); // 数据集合
        mainWheelView.setStyle(style1); // 样式
        mainWheelView.setExtraText("年", Color.parseColor("#333333"), 40, 100);
        // Moves the wheel to the label's year; the list is rebuilt with the same input, so
        // positions match the data just set.
        mainWheelView.setSelection(getYearPosition(createYearDatas(DateUtils.getYear())));

        subWheelView = (WheelView) popupView.findViewById(R.id.subWheelView);
        subWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        subWheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Month range depends on the label's year: current year up to the current month, any other
        // year 1 to 12.
        subWheelView.setWheelData(createMonthData(tv_date_choose.getText().toString())); // 数据集合
        subWheelView.setStyle(style1); // 样式
        subWheelView.setExtraText("月", Color.parseColor("#333333"), 40, 50);
        // Selects the label's month within the list built from the same label text.
        subWheelView.setSelection(getMonthPosition(createMonthData(tv_date_choose.getText().toString())));

        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Rebuilds the month wheel for the chosen year; only the year part of the string
                // passed to createMonthData is read, so the appended month has no effect on the
                // range.
                if (Integer.valueOf(o.toString()) == DateUtils.getYear()) {
                    subWheelView.setWheelData(createMonthData(DateUtils.getYear() + "-" + DateUtils.getMonth())); // 重新设置数据集合
                } else {
                    subWheelView.setWheelData(createMonthData(o.toString() + "-" + DateUtils.getMonth())); // 重新设置数据集
                }
                // Saved for the OK button; stored as the wheel's own text, such as a four-digit
                // year string.
                strYear = o.toString();
            }
        });
        subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Pads one-digit months: "3" fails the test (3 - 10 < 0) and becomes "03", while
                // "11" passes and stays "11".
                if (Integer.parseInt(o.toString()) - 10 >= 0) {
                    strMonth = o.toString();
                } else {
                    strMonth = "0" + o.toString();
                }
            }
        });
    }

    //获取年份滚轮跳转位置
    private int getYearPosition(List<String> listdata) {
        //获取年份下标
        String year = tv_date_choose.getText().toString().trim().split("-")[0];
        // Stays -1 when the label's year is not among the wheel's years; the wheel's years are
        // distinct, so at most one index can match.
        int position = -1;
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).equals(year))
                position = i;
        }
        return position;
    }

    //获取月份滚轮跳转位置
    private int getMonthPosition(List<String> listdata) {
        //获取月份下标
        String month = tv_date_choose.getText().toString().trim().split("-")[1];
        //滚轮中的月份没有前导零
        if (month.startsWith("0")) {
            // Wheel months have no leading zero, so "03" becomes "3" before comparing; "10" and
            // "11" are left alone.
            month = month.substring(1);
        }
        // -1 when the label's month is absent, e.g. a month later than the current one while the
        // label shows the current year.
        int position = -1;
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).equals(month))
                position = i;
        }
        return position;
    }

    //年份滚轮数据
    private List<String> createYearDatas(int yyyy) {
        // Builds Y, Y-1 … Y-4 for input Y and then reverses, giving the five years oldest first
        // with Y last.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int Y = yyyy - i;
            data.add(String.valueOf(Y));
        }
        Collections.reverse(data);
        return data;
    }

    //月份滚轮数据
    private List<String> createMonthData(String Date) {
        List<String> data = new ArrayList<>();
        // Only the part before the first "-" is used; Integer.valueOf throws NumberFormatException
        // if that part is not a number.
        String year[] = Date.trim().split("-");
        if (DateUtils.getYear() == Integer.valueOf(year[0])) {
            // For the current year the loop adds getMonth() down to 1; if getMonth() returns 3, it
            // builds ["3","2","1"], reversed below to ["1","2","3"].
            for (int m = 0; m < DateUtils.getMonth(); m++) {
                int M = DateUtils.getMonth() - m;
                data.add(String.valueOf(M));
            }
        } else {
            // Any other year gets "12" down to "1", reversed below to "1" through "12".
            for (int m = 0; m < 12; m++) {
                int M = 12 - m;
                data.add(String.valueOf(M));
            }
        }
        // Reversal gives ascending order, which the position helpers rely on only through equal
        // rebuilt lists, not through sorting.
        Collections.reverse(data);
        return data;
    }

    /**
     * Dismisses a popup that is still open, so its window does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanpopupWindow != null) {
            scanpopupWindow.dismiss();
        }
    }

}
