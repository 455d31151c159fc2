/*
 * Shows the parent's profile screen and routes to screens for changing, adding and unbinding
 * students, an about page, and logout. Its displayed data comes only from a sticky
 * PassUserInfoBean, which arrives in onEvent once onCreate registers with EventBus. showData masks
 * the phone number and picks an avatar from the relation code. The same bean is reposted sticky on
 * three occasions: leaving by the back button, opening the unbind screen, and logging out after
 * the stored login keys are cleared. This way the screens subscribed to it share one current copy.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.MainBindInfoBean;
import com.sollavel.parents.bean.PassUserInfoBean;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.AlertDialogUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_click_return)
    RelativeLayout rl_click_return;
    @BindView(R.id.iv_parent)
    ImageView iv_parent;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_stu_name)
    TextView tv_stu_name;
    @BindView(R.id.rl_click_change)
    LinearLayout rl_click_change;
    @BindView(R.id.rl_click_add)
    LinearLayout rl_click_add;
    @BindView(R.id.rl_click_unbundling)
    LinearLayout rl_click_unbundling;
    @BindView(R.id.rl_click_about)
    LinearLayout rl_click_about;
    @BindView(R.id.ll_exit_login)
    LinearLayout ll_exit_login;


    private SPUtils mSpUtils;
    private List<MainBindInfoBean.LISTBean> mList;
    /**
     * Replaced by each non-null bean from onEvent; the empty starting object means the repost
     * calls have something to post even before an event arrives.
     */
    private PassUserInfoBean mBean = new PassUserInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Paired with onPageEnd in onDestroy under the same page name.
        StatService.onPageStart(this, "个人中心");
        ActivityCollector.addActivity(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        // Registering after binding matters because a sticky bean arrives at once and showData
        // writes into the bound views.
        EventBus.getDefault().register(this);
        mSpUtils = MyApplication.getSPUtils();

    }

    @OnClick({R.id.rl_click_return, R.id.rl_click_change, R.id.rl_click_add, R.id.rl_click_unbundling, R.id.rl_click_about, R.id.ll_exit_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_click_return:
                // Reposting before finishing hands the latest bean, including changes other
                // screens posted while this one was open, back to subscribers.
                EventBus.getDefault().postSticky(mBean);
                finish();
                break;
            case R.id.rl_click_change:
                startActivity(new Intent(UserInfoActivity.this, ChangeStudentActivity.class));
                break;
            case R.id.rl_click_add:
                startActivity(new Intent(UserInfoActivity.this, BindingStudentActivity.class));
                break;
            case R.id.rl_click_unbundling:
                // UnBindStudentActivity picks up this sticky bean when it registers, so it has to
                // be posted before that screen starts.
                EventBus.getDefault().postSticky(mBean);
                startActivity(new Intent(UserInfoActivity.this, UnBindStudentActivity.class));
                break;
            case R.id.rl_click_about:
                startActivity(new Intent(MyApplication.getContext(), About_menu.class));
                break;
            case R.id.ll_exit_login:       //退出账号
                logout();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassUserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            mBean = userInfoBean;
            showData(mBean);
        }
    }

    private void showData(PassUserInfoBean bean) {
        // A null student name is shown as "无".
        tv_stu_name.setText(bean.getCurrent_stuname() == null ? "无" : bean.getCurrent_stuname());
        String phone_number = bean.getPhone_number();
        // Masks characters 3 to 6: "13812345678" gives "138" + "****" + "5678". A string shorter
        // than 7 is shown unmasked, and exactly 7 characters leave nothing after the stars.
        String phone = phone_number.length() >= 7 ? phone_number.substring(0, 3) + "****" + phone_number.substring(7, phone_number.length()) : phone_number;
        tv_phone_number.setText(phone);
        if (bean.getRelation().equals("1")) {   //1.爸爸 2.妈妈 3.爷爷 4.奶奶 5.姥姥 6.姥爷
            iv_parent.setBackgroundResource(R.mipmap.icon_father_bg);
        } else if (bean.getRelation().equals("2")) {
            iv_parent.setBackgroundResource(R.mipmap.icon_mother_bg);
        } else if (bean.getRelation().equals("3") || bean.getRelation().equals("6")) {
            iv_parent.setBackgroundResource(R.mipmap.icon_grandfather_bg);
        } else if (bean.getRelation().equals("4") || bean.getRelation().equals("5")) {
            iv_parent.setBackgroundResource(R.mipmap.icon_grandmother_bg);
        } else {
            iv_parent.setBackgroundResource(R.mipmap.icon_no_relation);
        }
    }

    /**
     * 请用户确认是否退出账号
     */
    private void logout() {
        AlertDialogUtils.showAlertDialog(this, "是否要退出帐号？", new AlertDialogUtils.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                // Clears the stored login data, including the "pi_id" and "key" values
                // UnBindStudentActivity reads at startup and the "stuid" student selection.
                mSpUtils.remove("loginstate");
                mSpUtils.remove("key");
                mSpUtils.remove("pi_id");
                mSpUtils.remove("current_user");
                mSpUtils.remove("stuid");
                mSpUtils.remove("si_class_code");
                if (mBean != null) {
                    // The bean is blanked rather than replaced, so the reposted sticky copy tells
                    // subscribers the user data is gone; the picture url becomes "-".
                    mBean.setPic_url("-");
                    mBean.setCurrent_stuname("");
                    mBean.setDevice_no("");
                    mBean.setPhone_number("");
                    mBean.setSchool_name("");
                    EventBus.getDefault().postSticky(mBean);
                }

                startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                finish();
            }

            @Override
            public void onNegativeButtonClick() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        EventBus.getDefault().unregister(this);
        StatService.onPageEnd(this, "个人中心");
        ImmersionBar.with(this).destroy();
    }


}
