/*
 * Hosts an XWalk web view that runs a local HTML page and lets that page call back into the
 * activity. The activity registers itself as the JavaScript object "temp", exposing the phone
 * number from the launching Intent and a network check, and then loads the page. JavaScript alert
 * and confirm calls are answered with native dialogs that resolve the page's pending result.
 * Timers pause and resume with the activity, and leaving by back opens NewMainActivity.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sollavel.parents.R;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.MyXwalkView;
import com.sollavel.parents.utils.NetworkUtils;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * 平安校园
 */
public class SchoolTemp extends Activity {


    /**
     * Kept so bindPhone can read the extras later, whenever the page asks.
     */
    private Intent mIntent;
    @BindView(R.id.xwalk)
    MyXwalkView xwalk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schooltemp);
        ButterKnife.bind(this);
        StatService.onPageStart(this, "平安校园页面");
        mIntent = getIntent();

        // Registered before load so the object is available to the page's scripts from the start.
        xwalk.addJavascriptInterface(this, "temp");   // 用来完成原生与H5联动

        xwalk.load("file:///android_asset/SmartSchool/html/index.html", null);
        xwalk.setUIClient(new XWalkUIClient(this.xwalk) {
            @Override
            public boolean onJsAlert(XWalkView view, String url, final String message,
                                     final XWalkJavascriptResult result) {
                LogUtils.e("信息：" + message + "结果result:" + result.toString());
                AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(
                        SchoolTemp.this, R.style.Theme_AppCompat_Light));
                b.setTitle("提示信息");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                // Not cancelable, so the only way out is OK, which calls confirm and lets the
                // page's alert return.
                b.setCancelable(false);
                b.create().show();
                // Returning true marks the alert as handled, so the view shows no dialog of its
                // own.
                return true;
            }

            @Override
            public boolean onJsConfirm(final XWalkView view, final String url, String message,
                                       final XWalkJavascriptResult result) {
                newJSAlert(message, result);
                return true;
            }
        });
    }

    /**
     * @Javascript----- 获取手机号
     */
    @JavascriptInterface
    public String bindPhone() {
        // Gives null to the page when the Intent has no PHONE extra.
        String phone = mIntent.getStringExtra("PHONE");
        return phone;
    }

    /**
     * @Javascript----- 判断网络状态
     */
    @JavascriptInterface
    public boolean isConnected() {
        return NetworkUtils.isConnected(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (xwalk != null) {
            // Stops page timers and marks the view hidden while the activity is in the background;
            // onResume reverses both.
            xwalk.pauseTimers();
            xwalk.onHide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (xwalk != null) {
            xwalk.resumeTimers();
            xwalk.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page-time count begun in onCreate under the same name.
        StatService.onPageEnd(this, "平安校园页面");
        if (xwalk != null) {
            xwalk.onDestroy();
        }
        finish();
    }

    // 回退按钮
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and NewMainActivity is started in its place.
        super.onBackPressed();
        xwalk.onDestroy();
        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }


    // JS ----Alert
    private void newJSAlert(String message, final XWalkJavascriptResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light));
        b.setTitle("提示信息");
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        // Cancel and dismissing the dialog both call cancel, so the page's confirm gets false,
        // while OK gives true.
        b.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        // Cancelable, unlike the alert, since cancel is a valid answer to a confirm.
        b.setCancelable(true);
        b.create().show();
    }
}
