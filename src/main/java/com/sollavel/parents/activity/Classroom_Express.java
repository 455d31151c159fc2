/*
 * Shows a student's classroom-answer statistics for the current day and links to the detail
 * screens. initData reads pi_id, key and stuid from shared preferences and posts them as JSON with
 * today's date from getYearMonthDay. A reply with ERRCODE "0" goes to showData, which copies the
 * fields of OBJ into the bound text views; other codes go to ErrorCodeUtils.checkUserid. onClick
 * routes taps to AnswerList, Doubt_List or the three answer-system screens, passing an answer type
 * or the date and stored GRADE as extras. onCreate and onDestroy pair StatService page start/end
 * and ImmersionBar init/destroy under the same page name.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Classroom_Bean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂表现的 主界面
 */

public class Classroom_Express extends BaseActivity {

    @BindView(R.id.tv_answer_sum) //答题的 总条数
    TextView tvAnswerSum;
    @BindView(R.id.tv_correct) // 做题的 正确数
    TextView tvCorrect;
    @BindView(R.id.tv_error) // 做题的 错误数
    TextView tvError;
    @BindView(R.id.tv_not_answer)  // 未做题 
    TextView tvNotAnswer;
    @BindView(R.id.tv_doubt) //点击质疑 之后的条数
    TextView tvDoubt;
    @BindView(R.id.tv_cz_count)
    TextView tvCzCount; //超值答题的次数
    @BindView(R.id.tv_sy_count)
    TextView tvSy; //闪耀答题的次数
    @BindView(R.id.tv_yc_count)
    TextView tvYcCount;//远程答题的次数
    @BindView(R.id.tv_czStars_count) //超值答题的 星星数
    TextView tvStarsCount;
    @BindView(R.id.tv_syStar_count) //闪耀答题的 星星数
    TextView tvSyStarCount;
    @BindView(R.id.tv_ycStar_count) // 远程答题的 星星数
    TextView tvYcStarCount;
    @BindView(R.id.ll_cz)
    LinearLayout llCz; //点击进入超值答题系统
    @BindView(R.id.ll_sy)
    LinearLayout llSy; //点击进入闪耀答题系统
    @BindView(R.id.ll_yc)
    LinearLayout llYc; // 点击进入远程答题系统
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ib_checking_in)
    ImageButton ibChecking_in;// 点击进入 签到系统
    private BaseService mBaseService;
    /**
     * 家长身份的引入
     */
    private String mPi_id;
    private String mKey;
    private String mStuid;
    private SPUtils mSpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第二个参数是页面名称，会在百度统计服务器显示
        StatService.onPageStart(this, "课堂表现页面");
        //状态栏颜色
        ImmersionBar.with(this).init();
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
    }

    //页面统计结束，状态栏销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "课堂表现页面");
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        LogUtils.e("课堂表现", "----------------------------------");

        // The service and preferences are created here rather than in onCreate, and the three
        // identity values are read once for the request below.
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        //家长身份所需的条件
        mPi_id = mSpUtils.getString("pi_id");
        mKey = mSpUtils.getString("key");
        mStuid = mSpUtils.getString("stuid");
        //返回日期
        String yearMonthDay = getYearMonthDay();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("USERID", mPi_id);
            jsonObject.put("KEY", mKey);
            jsonObject.put("STUID", mStuid);
            jsonObject.put("TIME", yearMonthDay);
            Log.i("DATA_", yearMonthDay);


            // The call sits inside the try block only because JSONObject.put declares
            // JSONException; if building the JSON fails, no request is sent and nothing is shown.
            mBaseService.getServerData("https://www.school-app.example//app_parent_new/calssroom_performance.do", jsonObject, new Classroom_Bean(), new BaseService.DataInterface() {

                @Override
                public void returnBean(BaseBean bean, String json) {
                    LogUtils.i("课堂表现数据", json);

                    Classroom_Bean classroomBean = (Classroom_Bean) bean;

                    if (classroomBean.ERRCODE.equals("0")) {

                        // Only ERRCODE "0" fills the views; on any other code the views keep their
                        // layout defaults.
                        showData(classroomBean);
                    } else {

                        ErrorCodeUtils.checkUserid(classroomBean.ERRCODE, Classroom_Express.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int i) {
                    // The toast depends on connectivity: with a network present the server is
                    // blamed, otherwise the user is asked to check the network.
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showData(Classroom_Bean classroomBean) {

        // Each count comes straight from a field of OBJ and is shown as returned, with no local
        // arithmetic.
        Classroom_Bean.OBJBean obj = classroomBean.OBJ;
        LogUtils.i("课堂表现数据" + classroomBean.OBJ.toString());
        //提交答题 做题总数
        tvAnswerSum.setText(obj.TOTAL);
        //提交答题 正确数
        tvCorrect.setText(obj.RIGHT);
        //提交答题 错误数
        tvError.setText(obj.WRONG);
        tvNotAnswer.setText(obj.NO);
        //点击质疑的 的条数
        tvDoubt.setText(obj.DOUBT);
        tvCzCount.setText(obj.CZ);

        tvSy.setText(obj.SY);

        tvYcCount.setText(obj.YC);

        tvStarsCount.setText(obj.CZSTAR);

        tvSyStarCount.setText(obj.SYSTAR);

        tvYcStarCount.setText(obj.YCSTAR);

    }

    /**
     * Every view listed here must also have a case below; a listed view without a case would do
     * nothing when tapped.
     */
    @OnClick({R.id.tv_answer_sum, R.id.tv_doubt, R.id.ib_checking_in, R.id.ll_cz, R.id.ll_yc, R.id.ll_sy, R.id.rl_fanhui, R.id.tv_correct, R.id.tv_error, R.id.tv_not_answer})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_answer_sum: // 今日答题

                // The total count opens AnswerList with a "title" extra instead of "answerType",
                // unlike the correct, wrong and unanswered counts below.
                intent = new Intent(this, AnswerList.class);
                intent.putExtra("title", "今日答题");
                startActivity(intent);
                break;
            case R.id.tv_doubt:
                Intent intent2 = new Intent(this, Doubt_List.class);
                startActivity(intent2);
                break;
            case R.id.tv_correct: // 正确答题
                // setStartActivity passes "1" for correct, "2" for wrong and "0" for unanswered
                // answers as the answerType extra.
                setStartActivity("1");
                break;
            case R.id.tv_error: //错误的回答
                setStartActivity("2");
                break;
            case R.id.tv_not_answer: //没有答题的
                setStartActivity("0");
                break;
            case R.id.ll_cz: //点击超值答题
                beginActivity(CZ_Activity.class);
                break;
            case R.id.ll_yc: // 远程答题
                beginActivity(YC_Activity.class);
                break;
            case R.id.ll_sy: //闪耀答题
                beginActivity(SY_Activity.class);
                break;
            case R.id.ib_checking_in:// 点击签到
                //暂无开放
                Toast_Util.showToast("暂未开放");
                break;
        }
    }

    private void beginActivity(Class classs) {

        // Each answer-system screen receives today's date and the GRADE integer stored in
        // preferences; if that value was never saved, the result depends on SPUtils.getInt's
        // default.
        Intent intent_cz = new Intent(this, classs);
        intent_cz.putExtra("currentDate", getYearMonthDay());
        intent_cz.putExtra("GRADE", mSpUtils.getInt("GRADE"));
        startActivity(intent_cz);
    }

    private void setStartActivity(String s) {

        // Only the answerType extra is set, so AnswerList gets no title from this path.
        Intent intent_correct = new Intent(Classroom_Express.this, AnswerList.class);
        intent_correct.putExtra("answerType", s);
        startActivity(intent_correct);
    }

    //获得当期时间的方法
    @Override
    public String getYearMonthDay() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH is zero-based, so one is added before padding; e.g. month index 2 gives
        // "03", index 0 gives "01", and index 9 gives "10" without padding.
        int month = ca.get(Calendar.MONTH);//获取月份
        int day = ca.get(Calendar.DATE);//获取日
        String data = "";
        String da = "";
        String mo;
        if (month <= 8) {
            if (month == 0) {

                mo = "01";
            } else {

                mo = "0" + (month + 1);
            }

        } else {
            mo = "" + (month + 1);
        }
        // Days below 10 get a leading zero, e.g. 7 becomes "07", so the result always has the form
        // year-MM-dd.
        if (day < 10) {
            da = "0" + day;
        } else {
            da = "" + day;
        }
        data = year + "-" + mo + "-" + da;
        return data;
    }

    @Override
    public int initView() {
        return R.layout.classroom_express;
    }

}
