/*
 * Collects a subject, chapter and section choice plus a two-way answer, and posts them as a
 * classroom feedback record. The choices live in the shared SPUtils store under KEMU, ZHANG and
 * JIE (with their ids). initData copies any non-empty ones into the row labels, and check() judges
 * completeness only by those labels no longer showing their prompt text. Tapping a row opens the
 * matching selection page and finishes this one, so the page is rebuilt, and the store reread,
 * when those pages start it again. Submitting reads the radio buttons into fen and, once check()
 * passes, getMsg sends the request and reacts to the reply's ERRCODE.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accplt_dtcBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称 当堂反馈页面
 * 功能介绍 当堂反馈
 * 所需参数 USERID-用户id
 * KEY-用户秘钥
 * SCHOOL_ID-学校id
 * STUDENT_ID-学生表id
 * EDITION_ID-版本id
 * SUBJECT_ID-科目id
 * EXAM_KNOWLEDGE-当前节
 * EXAM_SCORE-用户选择(0或1)
 * ITEM_ONE-一级大项id,章节类为空
 * ITEM_TWO-二级大项id,章节类为空
 * STAR_COUNT-当前节的正确几率
 */

public class Accplt_dtc extends BaseActivity {

    /**
     * Shared store from MyApplication; every selection key this page reads or clears goes through
     * it.
     */
    SPUtils spUtils = MyApplication.getSPUtils();

    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.kemu_P)
    ImageView kemuP;
    @BindView(R.id.kemu_T)
    TextView kemuT;
    @BindView(R.id.kemu_L)
    LinearLayout kemuL;
    @BindView(R.id.zhang_P)
    ImageView zhangP;
    @BindView(R.id.zhang_T)
    TextView zhangT;
    @BindView(R.id.zhang_L)
    LinearLayout zhangL;
    @BindView(R.id.jie_P)
    ImageView jieP;
    @BindView(R.id.jie_T)
    TextView jieT;
    @BindView(R.id.jie_L)
    LinearLayout jieL;
    @BindView(R.id.RadioGroup_A)
    RadioButton RadioGroupA;
    @BindView(R.id.RadioGroup_B)
    RadioButton RadioGroupB;
    @BindView(R.id.RadioGroup_L)
    LinearLayout RadioGroupL;
    @BindView(R.id.commit_button)
    Button commitButton;
    @BindView(R.id.commit_button_L)
    LinearLayout commitButtonL;
    /**
     * Sent as EXAM_SCORE: "0" when RadioGroupA is checked, "1" when RadioGroupB is; it stays empty
     * until a submit finds one of them checked.
     */
    private String fen = "";//判断答题情况

    @Override
    public int initView() {
        return R.layout.accplt_dtc;
    }

    /**
     * Created in initData, so getMsg depends on initData having run first.
     */
    private BaseService service;

    @Override
    public void initData() {
        MenuHeader("当堂反馈",View.GONE,View.VISIBLE,0);
        service = new BaseService();
        // Each label and icon is replaced only when its key is non-empty by EmptyUtils; otherwise
        // the row keeps whatever the layout gave it.
        if (EmptyUtils.isNotEmpty(spUtils.getString("KEMU"))) {
            kemuT.setText(spUtils.getString("KEMU"));
            kemuP.setImageResource(R.drawable.accplt_dtc_kemu_item);
        }
        if (EmptyUtils.isNotEmpty(spUtils.getString("ZHANG"))) {
            zhangT.setText(spUtils.getString("ZHANG"));
            zhangP.setImageResource(R.drawable.accplt_dtc_zhang_item);
        }
        if (EmptyUtils.isNotEmpty(spUtils.getString("JIE"))) {
            jieT.setText(spUtils.getString("JIE"));
            jieP.setImageResource(R.drawable.accplt_dtc_jie_item);
        }
        // This must come after the labels are filled because check() reads label text; if any row
        // is unset, the answer buttons and submit row keep their layout visibility.
        if (check()) {  //科目、章、节都已选择则显示另一部分
            RadioGroupL.setVisibility(View.VISIBLE);
            commitButtonL.setVisibility(View.VISIBLE);
        }
    }

    //清除ID
    public void remove() {
        // Clears the section, subject, chapter and edition keys together, so a newly chosen
        // subject is not paired with an earlier chapter or section id.
        spUtils.remove("JIE");
        spUtils.remove("JIEID");
        spUtils.remove("KEMU");
        spUtils.remove("SUBJECTID");
        spUtils.remove("ZHANG");
        spUtils.remove("ZHANGID");
        spUtils.remove("EDITION");
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.kemu_L, R.id.zhang_L, R.id.jie_L, R.id.commit_button, R.id.top_menu_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Choosing the subject again resets the chapter and section rows and hides the answer
            // area, then clears the stored keys and leaves for the subject list.
            case R.id.kemu_L:
                zhangT.setText("");
                jieT.setText("");
                zhangP.setImageResource(R.drawable.accplt_dtc_zhang);
                jieP.setImageResource(R.drawable.accplt_dtc_jie);
                RadioGroupL.setVisibility(View.GONE);
                commitButtonL.setVisibility(View.GONE);
                remove();
                startActivity(new Intent(MyApplication.getContext(), Accplt_dtc_kemu.class));//跳转到科目选择页面
                finish();
                break;
            case R.id.zhang_L:
                // The chapter list needs a subject, so it opens only when the subject label no
                // longer reads 选择科目; otherwise a toast asks for the subject first.
                if (!"选择科目".equals(kemuT.getText())) {
                    startActivity(new Intent(MyApplication.getContext(), Accplt_dtc_zhang.class));//跳转到章选择页面
                    finish();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "请先选择科目");
                }
                break;
            case R.id.jie_L:
                // The section list needs both subject and chapter, and both are tested the same
                // way, by label text.
                if (!"选择科目".equals(kemuT.getText())&&!"选择章".equals(zhangT.getText())) {
                    startActivity(new Intent(MyApplication.getContext(), Accplt_dtc_jie.class));//跳转到节选择页面
                    finish();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "请先完成上面信息");
                }
                break;
            case R.id.commit_button:  //提交答案
                // If neither button is checked, fen keeps its earlier value, so a first submit
                // without a choice sends an empty EXAM_SCORE.
                if (RadioGroupA.isChecked()) {
                    fen = "0";
                } else if (RadioGroupB.isChecked()) {
                    fen = "1";
                }
                if (check()) {
                    getMsg();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "请先完成上面信息");
                }
                break;
            case R.id.top_menu_left:
                Accplt_remove.remove();
                to_back(view);
                break;
            default:
                break;
        }
    }

    //提交判断
    public boolean check() {
        // Completeness comes from the visible label text, not from the stored keys: each of the
        // three labels must differ from its own prompt string.
        return !"选择科目".equals(kemuT.getText()) && !"选择章".equals(zhangT.getText()) && !"选择节".equals(jieT.getText());
    }

    //提交答案的相关信息
    public void getMsg() {
        // Builds the request from stored values: account, school and student ids, edition and
        // subject ids, the same JIE value shown as the section label, the answer in fen, and the
        // item ids under ONE, TWO and THREE.
        JSONObject object = new JSONObject();
        try {
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY",  spUtils.getString("key"));
            object.put("SCHOOL_ID",  spUtils.getString("school_id"));
            object.put("STUDENT_ID",  spUtils.getString("stuid"));
            object.put("EDITION_ID",  spUtils.getString("EDITION"));
            object.put("SUBJECT_ID", spUtils.getString("SUBJECTID"));
            object.put("EXAM_KNOWLEDGE", spUtils.getString("JIE"));
            object.put("EXAM_SCORE", fen);
            object.put("ITEM_ONE", spUtils.getString("ONE"));
            object.put("ITEM_TWO", spUtils.getString("TWO"));
            object.put("ITEM_ID", spUtils.getString("THREE"));
            // The int under COUNT is turned into a string by concatenation, for example 3 becomes
            // "3".
            object.put("STAR_COUNT", spUtils.getInt("COUNT")+"");//当前的正确几率
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still posted with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        // The reply is parsed into an Accplt_dtcBean and handed to returnBean; transport failures
        // go to returnError instead.
        service.getServerData("https://www.school-app.example/app_exam/insertExamNew.do",object , new Accplt_dtcBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
                Accplt_dtcBean bean = (Accplt_dtcBean) baseBean;
                // ERRCODE is compared as a string here, and "0" opens the result dialog.
                if (bean.ERRCODE.equals("0")) {
                    final Accplt_js_dialog dialog = new Accplt_js_dialog(Accplt_dtc.this, Accplt_dtc.this, 1);
                    dialog.show();
                    /*
                     * 获取对话框的窗口对象及参数对象以修改对话框的布局设置, 可以直接调用getWindow(),表示获得这个Activity的Window
                     * 对象,这样这可以以同样的方式改变这个Activity的属性.
                     */
                    Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                    // The window attributes are changed after show() and take the screen width, so
                    // on a 1080-pixel-wide display the dialog becomes 1080 pixels wide.
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    p.width = d.getWidth(); // 宽度设置为屏幕
                    dialog.getWindow().setAttributes(p); // 设置生效

                } else if (bean.ERRCODE.equals("2") || bean.ERRCODE.equals("3")) {
                    // Codes "2" and "3" show the server message and are then passed on to
                    // ErrorCodeUtils.checkUserid along with this activity.
                    ToastUtils.showShortToast(getApplicationContext(), bean.ERRMSG);
                    ErrorCodeUtils.checkUserid(bean.ERRCODE, Accplt_dtc.this); //错误码检查
                } else {
                    // Any other code only shows the server message.
                    ToastUtils.showShortToast(MyApplication.getContext(), bean.ERRMSG);
                }

            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                // A failed request shows a network hint and leaves the labels and stored
                // selections as they were.
                ToastUtils.showShortToast(MyApplication.getContext(), "请检查网络状态");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back makes the same Accplt_remove.remove() call as the header button, but ends
        // with finish() rather than to_back.
        Accplt_remove.remove();
        finish();
    }

}
