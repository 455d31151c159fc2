/*
 * Shows a parent the homework list for one date and opens a chosen item in the answer screen.
 * initData picks the date from the "fanhuit" extra, or today, and getMsg posts it to the showwork
 * endpoint with this activity as the callback. returnBean replaces the shared hrean field with the
 * response and either fills the list or shows the wuzuoye panel, while returnError shows a network
 * toast. Tapping an item whose STATUS is 0 first posts a receive request and opens the answer
 * screen only when that succeeds; other items open it directly. The top-right button queries again
 * for a date picked in a dialog.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.HrkAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.HomeworkBean;
import com.sollavel.parents.bean.HomeworkCommitBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.service.Homeworkservice;
import com.sollavel.parents.utils.ChangeDate.ChangeBirthDialog;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.text.SimpleDateFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Homework_list extends BaseActivity implements BaseService.DataInterface {
    private static final String TAG = "Homework_list";
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.top_menu_right)
    Button topMenuRight;
    @BindView(R.id.top_menu_title)
    TextView topMenuTitle;
    @BindView(R.id.layout_topmenu)
    RelativeLayout layoutTopmenu;
    @BindView(R.id.zuoye)
    TextView zuoye;
    @BindView(R.id.lwork)
    LinearLayout lwork;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.wuzuoye)
    LinearLayout wuzuoye;
    @BindView(R.id.viewfenge)
    View viewfenge;
    /**
     * Latest list response. List taps index into its LISTWORK, so it must be the bean whose items
     * the adapter is showing; every returnBean replaces it.
     */
    private HomeworkBean hrean;
    /**
     * Last date chosen in the picker, in the same yyyy-MM-dd form that getTime produces.
     */
    private String startTime;
    private HrkAdapter adapter;
    ProgressDialog progressDialog;
    private SPUtils spUtils = MyApplication.getSPUtils();

    @Override
    public int initView() {
        return R.layout.homework_list;
    }

    @Override
    public void initData() {
        StatService.onPageStart(this, "家庭作业页面");
        progressDialog = ProgressDialog.createDialog(this);
        MenuHeader("家庭作业", View.VISIBLE, View.VISIBLE, R.drawable.homework_list_date);
        // Created before the first request because getMsg hands this bean to the service.
        hrean = new HomeworkBean();
        Intent intent = getIntent();
        // The extra is fetched as given, and the heading becomes the today label only on an exact
        // string match with getTime, so the extra must use the yyyy-MM-dd form to get it.
        if (EmptyUtils.isNotEmpty(intent.getStringExtra("fanhuit"))) {
            getMsg(intent.getStringExtra("fanhuit"));
            if (intent.getStringExtra("fanhuit").equals(getTime())) {
                zuoye.setText("今日作业");
            } else {
                zuoye.setText(intent.getStringExtra("fanhuit"));
            }

        } else {
            getMsg(getTime());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "家庭作业页面");
    }

    @Override
    public void initListener() {
        list.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // STATUS 0 items are reported to receivehomework first, and the answer screen
                // opens only from that call's success callback. A failure leaves the user on the
                // list with a toast. JSON or index errors are logged and the tap is ignored.
                if (hrean.LISTWORK.get(position).STATUS == 0) {
                    JSONObject object = new JSONObject();
                    object.put("USERID", spUtils.getString("pi_id"));
                    object.put("KEY", spUtils.getString("key"));
                    object.put("HW_ID", hrean.LISTWORK.get(position).HW_ID);
                    object.put("STUDENT_ID", spUtils.getString("stuid"));
                    new BaseService().getServerData("https://www.parents-app.example/app_parent_new/receivehomework.do", object, new HomeworkCommitBean(), new BaseService.DataInterface() {
                        @Override
                        public void returnBean(BaseBean bean, String json) {
                            LogUtils.e(TAG, "下发作业/" + bean.toString());
                            startActivityHomewor_answer(position);
                        }

                        @Override
                        public void returnError(Call call, Exception e, int id) {
                            wuzuoye.setVisibility(View.VISIBLE);
                            if (NetUtils.hasNetwork(MyApplication.getContext())) {
                                Toast_Util.showToast("网络异常,访问服务器失败");
                            } else {
                                Toast_Util.showToast("请检查网络状态");
                            }
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                } else {
                    startActivityHomewor_answer(position);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e);
                e.printStackTrace();
            }
        });

    }

    /**
     * Passes the item and a date to the answer screen. The date is the first ten characters of
     * CREATE_TIME, which is yyyy-MM-dd when CREATE_TIME starts with such a date, or today when
     * CREATE_TIME is empty. If CREATE_TIME is shorter than ten characters, substring throws, the
     * exception is logged, and no screen opens. After a successful launch this list activity
     * finishes.
     */
    final void startActivityHomewor_answer(int position) {
        Intent intent = new Intent(Homework_list.this, com.sollavel.parents.activity.Homework_answer.class);
        try {
            intent.putExtra("item_bean", hrean.LISTWORK.get(position));
            if (EmptyUtils.isNotEmpty(hrean.LISTWORK.get(position).CREATE_TIME)) {
                intent.putExtra("item_time", hrean.LISTWORK.get(position).CREATE_TIME.substring(0, 10));
            } else {
                intent.putExtra("item_time", getTime());
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @OnClick({R.id.top_menu_left, R.id.top_menu_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_menu_left:
                this.to_back(view);
                break;
            case R.id.top_menu_right:
                ChangeBirthDialog dialog = new ChangeBirthDialog(this);
                // The picker is preset to the current GMT+8 date. Time months count from 0, so one
                // is added to get a calendar month.
                Time t = new Time("GMT+8");
                t.setToNow();//取得系统时间。
                //设置初始日期
                dialog.setDate(t.year, t.month + 1, t.monthDay);
                dialog.show();//显示时间
                dialog.setBirthdayListener((year, month, day) -> {
                    // Month and day are zero-padded so the result matches getTime, for example
                    // month 3 becomes 03 while 12 stays 12. Integer.valueOf throws if the picker
                    // returns a non-numeric value.
                    startTime = year + "-" + (Integer.valueOf(month) <= 9 ? "0" + month : month) + "-" + (Integer.valueOf(day) <= 9 ? "0" + day : day);
                    getMsg(startTime);
                    // getMsg returns before the response arrives, so hrean here is still the
                    // previous response. Both branches give the today label when startTime equals
                    // today, so the heading in practice depends only on the date.
                    if (hrean != null && startTime.equals(getTime()) && !"-2".equals(hrean.ERRCODE)) {
                        zuoye.setText("今日作业");
                    } else {
                        if (startTime.equals(getTime())) {
                            zuoye.setText("今日作业");
                        } else {
                            zuoye.setText(startTime);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void returnBean(BaseBean bean, String json) {
        LogUtils.e(TAG, bean.toString());
        // The cast relies on the service delivering a HomeworkBean to this callback.
        hrean = (HomeworkBean) bean;
        // On "0" the list is rebuilt with a new adapter over LISTWORK. On any other code the
        // dialog is dismissed, and "-2" clears and hides the list and shows wuzuoye. Codes "2" and
        // "3" go to ErrorCodeUtils.checkUserid, and any other code toasts ERRMSG. A null ERRCODE
        // throws here.
        if (hrean.ERRCODE.equals("0")) {
            lwork.setVisibility(View.VISIBLE);
            viewfenge.setVisibility(View.VISIBLE);
            lwork.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            wuzuoye.setVisibility(View.GONE);
            adapter = new HrkAdapter(Homework_list.this, hrean.LISTWORK);
            list.setAdapter(adapter);
            // The divider height is given in pixels.
            list.setDividerHeight(10);
            adapter.notifyDataSetChanged();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (hrean.ERRCODE.equals("-2")) {
                list.setAdapter(null);
                lwork.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                wuzuoye.setVisibility(View.VISIBLE);
            }
            if (hrean.ERRCODE.equals("3") || hrean.ERRCODE.equals("2")) {
                ErrorCodeUtils.checkUserid(hrean.ERRCODE, this);
            } else if (!hrean.ERRCODE.equals("-2")) {
                ToastUtils.showShortToast(getApplicationContext(), hrean.ERRMSG);
            }
        }
    }

    @Override
    public void returnError(Call call, Exception e, int id) {
        // Shared failure path for the list request: shows wuzuoye, picks the toast by whether any
        // network is available, and closes the dialog that getMsg opened.
        wuzuoye.setVisibility(View.VISIBLE);
        if (NetUtils.hasNetwork(this)) {
            Toast_Util.showToast("网络异常,访问服务器失败");
        } else {
            Toast_Util.showToast("请检查网络状态");
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 发送请求
     *
     * @param content
     */
    public void getMsg(String content) {
        // The dialog opened here is closed only in returnBean or returnError, so every request
        // must end in one of them.
        progressDialog.show();
        Homeworkservice homeworkservice = new Homeworkservice();
        JSONObject object = new JSONObject();
        try {
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
            object.put("SCH_ID", spUtils.getString("school_id"));
            object.put("CLA_ID", spUtils.getString("si_ci_id"));
            object.put("STU_ID", spUtils.getString("stuid"));
            // TIME carries the date string unchanged. A JSONException is only printed, and the
            // request is still sent with whatever fields were already added.
            object.put("TIME", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e("作业列表发送数据" + object.toString());
        // This activity is the callback, so its returnBean or returnError receives the result.
        homeworkservice.getServerData("https://www.parents-app.example/app_parent_new/showwork.do", object, hrean, this);


    }

    /**
     * 获取系统时间 也就是当前时间
     *
     * @return
     */
    public String getTime() {

        // Today's date as yyyy-MM-dd in the device's default time zone, the format that the extra
        // and picker dates are compared against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long timeStamp = System.currentTimeMillis();
        return sdf.format(timeStamp);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity with finish instead of the default back handling.
        finish();
    }
}
