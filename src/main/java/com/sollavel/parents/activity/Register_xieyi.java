/*
 * Shows the fixed user agreement: onCreate binds the views, starts ImmersionBar, sizes the status
 * bar placeholder, sets the title and renders AGREEMENT as scrollable HTML; either back control
 * finishes, and onDestroy releases ImmersionBar.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.utils.CommonUtil;

/**
 * 乐学卡用户协议（注册页点击协议打开）
 */
public class Register_xieyi extends Activity {

    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.lxkxy)
    TextView lxkxy;
    @BindView(R.id.top_menu_title)
    TextView topMenuTitle;
    @BindView(R.id.top_menu_right)
    Button topMenuRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_xieyi);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // The height is written into the view's existing params during onCreate, before the first
        // layout pass reads them.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = CommonUtil.getStatusBarHeight(this);
        topMenuTitle.setText("乐学卡用户协议");
        // INVISIBLE rather than GONE keeps the right button's space, so the title keeps the
        // position the layout gives it.
        topMenuRight.setVisibility(View.INVISIBLE);
        //设置TextView可滚动
        lxkxy.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml turns the b, br and nbsp markup in AGREEMENT into styled text.
        lxkxy.setText(Html.fromHtml(AGREEMENT));
    }

    @OnClick({R.id.rl_fanhui, R.id.top_menu_left})
    public void onClick(View view) {
        // Both bound ids lead here and both simply close the page.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Clause 1.2 states the same password rule that Register enforces with ^[0-9a-zA-Z_]{6,16}$,
     * so the two must change together.
     */
    private static final String AGREEMENT = "<p>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;欢迎您注册乐学卡家长端。请您在注册前仔细阅读本协议，勾选“我已阅读并同意”即表示您接受本协议的全部内容。<br>"
            + "<b>1、账号注册</b><br>"
            + "1.1 您须使用本人实名的手机号注册，并通过短信验证码完成验证；一个手机号只能注册一个账号。<br>"
            + "1.2 密码由字母、数字和下划线组成，长度6-16位。请妥善保管账号和密码，因您保管不善造成的损失由您自行承担。<br>"
            + "1.3 忘记密码时，可通过注册手机号接收验证码重新设置密码。<br>"
            + "<b>2、服务内容</b><br>"
            + "2.1 家长绑定孩子的乐学卡后，可查看孩子的在校考勤、作业、课堂表现、体质健康等信息，并接收学校的通知。<br>"
            + "2.2 绑定乐学卡须经学校确认的学生信息，请勿绑定非本人监护的学生。<br>"
            + "<b>3、用户行为</b><br>"
            + "3.1 您不得利用本服务发布违法、侵权或骚扰他人的信息，不得干扰本服务的正常运行。<br>"
            + "3.2 违反本协议的，我们有权暂停或终止向您提供服务。<br>"
            + "<b>4、隐私保护</b><br>"
            + "4.1 我们仅在提供服务所必需的范围内收集和使用您及孩子的信息，具体见《隐私政策》。<br>"
            + "<b>5、协议的变更</b><br>"
            + "5.1 我们可能根据服务的调整修改本协议，修改后的协议在App内公布后生效；您继续使用本服务即视为接受修改后的协议。"
            + "</p>";
}
