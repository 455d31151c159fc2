/*
 * Shows the app name with its version and opens the privacy page; onClick routes rl_fanhui to
 * finish and rl_yinsi to About_menu_yinsi.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.utils.CommonUtil;

/**
 * 关于：应用名称与版本，进入隐私政策
 */
public class About_menu extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_menu);
        ImmersionBar.with(this).init();
        // The placeholder view takes the status bar's height to keep content clear of the
        // immersive bar. Setting it in onCreate works because layout has not run yet.
        findViewById(R.id.statusBarView).getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        TextView tvVersion = findViewById(R.id.tv_version);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A non-empty versionName is appended after a space and V. A null or empty one, including
        // after NameNotFoundException, leaves only the app name.
        tvVersion.setText(getString(R.string.app_name) + (version == null || version.isEmpty() ? "" : " V" + version));
        findViewById(R.id.rl_fanhui).setOnClickListener(this);
        findViewById(R.id.rl_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_yinsi: //隐私政策
                startActivity(new Intent(this, About_menu_yinsi.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar state set up by init in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
