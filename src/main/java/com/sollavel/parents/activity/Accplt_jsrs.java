/*
 * Records a calculation warm-up result. The screen shows today's date, lets the user pick another
 * date from a dialog and choose one of two radio answers, then posts the result to the server
 * together with stored user, school, student, item and star-count values. On success a full-width
 * Accplt_js_dialog appears, and its button closes this activity. Error codes 2 and 3 are handed to
 * ErrorCodeUtils, and transport failures produce a toast that depends on whether a network is
 * present.
 */
package com.sollavel.parents.activity;

import android.text.format.Time;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accplt_jsrsBean;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ChangeDate.ChangeBirthDialog;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.text.SimpleDateFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Accplt_jsrs extends BaseActivity {

    SPUtils spUtils = MyApplication.getSPUtils();
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.top_menu_title)
    TextView topMenuTitle;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_L)
    LinearLayout timeL;
    @BindView(R.id.isfalse)
    RadioButton isfalse;
    @BindView(R.id.isture)
    RadioButton isture;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.commit_button)
    Button commitButton;
    /**
     * Result sent as CAL_RESULT: 0 when isfalse is checked and 1 when isture is; if neither is
     * checked it keeps its previous value, which is 0 on first use.
     */
    private int flag;
    private String data;
    /**
     * Holds the last picked date; the request itself reads the time TextView, which the picker
     * also updates.
     */
    private String startTime;
    private BaseService service;

    @Override
    public int initView() {
        return R.layout.accplt_jsrs;
    }

    @Override
    public void initData() {
        MenuHeader("计算热身", View.GONE, View.VISIBLE, 0);
        // Shows today's date as yyyy-MM-dd, so a commit made without opening the picker still
        // sends a date in the same format the picker produces.
        time.setText(getTime());
        service = new BaseService();

    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.top_menu_left, R.id.time_L, R.id.commit_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_menu_left:
                to_back(v);
                break;
            case R.id.time_L:
                ChangeBirthDialog dialog = new ChangeBirthDialog(this);
                // The picker is preset to today in GMT+8; Time months are 0-based, hence the +1.
                Time t = new Time("GMT+8");
                t.setToNow();
                dialog.setDate(t.year, t.month + 1, t.monthDay);
                dialog.show();
                dialog.setBirthdayListener((year, month, day) -> {
                            int months = Integer.valueOf(month);
                            int days = Integer.valueOf(day);
                            // Zero-pads single digits so the text matches getTime's yyyy-MM-dd
                            // format: month "3" and day "12" give year-03-12.
                            if (months <= 9) {
                                month = "0" + month;
                            }
                            if (days <= 9) {
                                day = "0" + day;
                            }
                            startTime = year + "-" + month + "-" + day;
                            time.setText(startTime);
                        }

                );
                break;
            case R.id.commit_button:
                if (isfalse.isChecked()) {
                    flag = 0;
                } else if (isture.isChecked()) {
                    flag = 1;
                }
                // The request date comes from the displayed text, so either today's default or the
                // last picked date is sent.
                data = time.getText().toString();
                getMsg(flag, data);
                break;

        }
    }

    public String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formats the current time in the device's default time zone, unlike the picker's GMT+8
        // preset.
        return sdf.format(System.currentTimeMillis());
    }

    public void getMsg(int cal_result, String cal_time) {
        JSONObject object = new JSONObject();
        try {
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
            object.put("SCHOOL_ID", spUtils.getString("school_id"));
            object.put("STUDENT_ID", spUtils.getString("stuid"));
            object.put("CAL_RESULT", cal_result);
            object.put("CAL_TIME", cal_time);
            object.put("ITEM_ONE", spUtils.getString("ONE"));
            object.put("ITEM_TWO", spUtils.getString("TWO"));
            object.put("ITEM_ID", spUtils.getString("THREE"));
            // STAR_COUNT is sent as a string, while CAL_RESULT is sent as a number.
            object.put("STAR_COUNT", spUtils.getInt("COUNT")+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e("object/", object.toString());
        service.getServerData("https://www.edu-platform.example/app_cal/insertCalNew.do", object, new Accplt_jsrsBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean, String msg) {
                LogUtils.e("bean/", bean.toString());
                Accplt_jsrsBean bean1 = (Accplt_jsrsBean) bean;
                if (bean1.ERRCODE.equals("0")) {
                    // With clearMode 0, closing the dialog only finishes this activity and leaves
                    // stored selections in place.
                    Accplt_js_dialog dialog = new Accplt_js_dialog(Accplt_jsrs.this, Accplt_jsrs.this, 0);
                    dialog.show();
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();//获取对话框当前的参值
                    // Widens the shown dialog to the full display width; the attributes are
                    // written back so the change takes effect.
                    p.width = d.getWidth();//宽度设置为屏幕的
                    dialog.getWindow().setAttributes(p);//设置生效
                } else if (bean1.ERRCODE.equals("2") || bean1.ERRCODE.equals("3")) {
                    ToastUtils.showShortToast(getApplicationContext(), bean1.ERRMSG);
                    ErrorCodeUtils.checkUserid(bean1.ERRCODE, Accplt_jsrs.this);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean1.ERRMSG);
                }
            }

            @Override
            public void returnError(Call call, Exception error, int id) {
                // Tells a server failure while connected apart from having no network at all, and
                // shows a different toast for each.
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
