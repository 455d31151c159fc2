/*
 * Shows a static explanation screen with a return button: it makes the status bar immersive, sizes
 * a placeholder view to the status bar's height, and closes on the return tap or a back press.
 */
package com.sollavel.parents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.utils.CommonUtil;

public class Accplt_explain extends BaseActivity {
    @BindView(R.id.rl_return)
    RelativeLayout rl_return;
    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    public int initView() {
        return R.layout.accplt_explain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // statusBarView is read right after super.onCreate, so its binding must already exist by
        // then.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.rl_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                to_back(v);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();

    }
}
