/*
 * Shows a scrollable privacy-policy and app-permission explanation in an activity with an
 * immersive status bar. onCreate inflates the layout, binds views through the generated
 * About_menu_yinsi_ViewBinding, sets up ImmersionBar, sizes a placeholder view to the status bar
 * height, and then fills the text view from an HTML string. The system back key and the on-screen
 * back row both close the screen with finish(). onDestroy releases the ImmersionBar setup made in
 * onCreate.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.utils.CommonUtil;

public class About_menu_yinsi extends Activity {
    private static final String READ_LOGS = "android.permission.READ_LOGS";
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    private static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * The three bound fields are package-private because the generated binding class assigns them
     * directly; they stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.wenzi)
    TextView wenzi;

    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;

    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_menu_yinsi);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // and throws if a required id is not yet inflated.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Changes the placeholder's existing LayoutParams object in place before the first layout
        // pass, so the view reserves exactly the status bar's height and the content below is not
        // covered by the bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = CommonUtil.getStatusBarHeight(this);
        // Must run after binding, because initAgreement writes to wenzi.
        initAgreement();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, matching the on-screen back row.
        finish();
    }

    @OnClick(R.id.rl_fanhui)
    public void onClick() {
        finish();
    }

    private void initAgreement() {
        //设置TextView可滚动
        wenzi.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml understands only a subset of tags: b becomes bold, br becomes a line
        // break, and the &nbsp; entities give the first paragraph a visual indent; head, meta and
        // title produce no visible text.
        String s = "<html>" +
                "<head>" +
                "<meta>" +
                "<title></title>" +
                "</head>" +
                "<body>" +
                "<p>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                "示例公司非常重视用户的隐私权，以下是我们对您信息收集、使用和保护的政策，请您认真阅读，对于文中加粗字体显示的内容，示例公司督促您应重点阅读。随着服务范围的扩大和调整，我们可能随时更新我们的隐私政策，恕不另行通知，更新后的隐私政策一旦在网页上公布、更新即有效取代原有隐私政策。" +
                "<br>" +
                "1 、信息的收集和使用<br>" +
                "1 .1 当您在乐学卡服务注册时，示例公司会要求您提供个人资料；对于您使用乐学卡服务须创建的个人资料，我们可能会向拥有您电子邮件地址或其他身份信息的人士进行展示；<br>" +
                "1 .2 在您使用乐学卡服务，或访问乐学卡网页时，示例公司将自动接收并记录您的浏览器和计算机上的信息，包括但不限于您的 IP 地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息、您需求的网页记录及乐学卡服务 Cookies 信息等；<br>" +
                "1 .3当您在使用乐学卡服务执行某些操作时（例如向您的分组 添加好友），我们可能会向您或其他人发送通知；<br>" +
                "<br>" +
                "<b>" +
                "2、乐学卡家长端App权限获取说明:" +
                "</b>" +
                "</span>" +
                "<br>" +
                "<br>" +
                "<b>" +
                "2.1读取及写入存储器权限" +
                "</b>" +
                "</span>：当您使用乐学卡家长端App时，乐学卡家长端App会向您申请获取此权限，目的是为了保障乐学卡家长端App的稳定运行。乐学卡家长端App承诺仅读取或缓存必要的信息。如您选择不开启此权限，您将无法使用与此权限相关的特定功能，但不影响您使用乐学卡家长端App提供的其他服务。<br>" +
                "<b>" +
                "2.2读取电话状态权限" +
                "</b>" +
                "</span>：当您使用乐学卡家长端App时，乐学卡家长端App会向您申请获取此权限，目的是为了完成安全风控，而需要读取您的设备识别信息、设备状态信息以及设备环境信息。 如您选择不开启此权限，您可以使用乐学卡家长端App提供的服务，但是您可能无法完成安全风控验证。<br>" +
                "<b>" +
                "2.3位置信息权限" +
                "</b>" +
                "</span>：当您使用乐学卡家长端App时，您可以选择开启此权限，以便您在使用“家校互动”功能时，能准确的发送位置信息到服务端，如您选择不开启此权限，您将不能享受到乐学卡家长端App的此项功能服务，但不影响您使用乐学卡家长端App提供的其他服务。<br>" +
                "<b>" +
                "2.4摄像头权限及相册权限" +
                "</b>" +
                "</span>：当您使用头像图片设置、截图等功能时， 您需要开启摄像头权限和或相册权限（以您使用的具体功能为准），以便您进行实时拍摄或图片视频上传。如您选择不开启相应权限，您将无法使用与实时拍摄或图片视频上传相关的特定功能，但不影响您使用乐学卡家长端App提供的其他服务。<br>" +
                "<b>" +
                "2.5麦克风权限" +
                "</b>" +
                "</span>：当您使用“家校互动”功能时会使用到录音功能，您需要开启此权限，并使用麦克风设备进行语音输入。如您选择不开启此权限，您将无法使用与语音输入相关的特定功能，但不影响您使用乐 学卡家长端App提供的其他服务。<br>" +
                "<b>" +
                "2.6录制视频权限" +
                "</b>" +
                "</span>：当您使用“家校互动”功能时会使用到录制视频功能，您需要开启此权限，才能正常使用视频的录制功能。如您选择不开启此权限，您将无法使用录制视频特定功能，但不影响您使用乐学卡家长端App提供的其他服务。<br>" +
                "<b>" +
                "2.7读取通讯录权限" +
                "</b>" +
                "</span>：当您使用乐学卡家长端App拨打电话功能时，为了提升您的服务体验，您可以选择开启此权限，乐学卡家长端App将根据您提供的通讯录联系人信息为您进行匹配与展示，以便您快速选择相应的联系人或手机号码。如您选择不开启此权限，您将无法使用与通讯录信息相关的特定功能，但不影响您使用乐学卡家长端App提供的其他服务。" +
                "</p>" +
                "</body>" +
                "</html>";
        // Displays the parsed Spanned result; scrolling works through the movement method set
        // above rather than through a ScrollView.
        wenzi.setText(Html.fromHtml(s));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state bound to this activity, pairing with the init call in
        // onCreate.
        ImmersionBar.with(this).destroy();
    }
}
