/*
 * Shows one quiz's detail page in a WebView, building the address from the EXAM_ID and STU_ID
 * extras and passing it through ServerSetting.route before loading.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;

import schoolserver.ServerSetting;

/**
 * 课程微测详情：学校服务器上该测验的页面（extras EXAM_ID、STU_ID）
 */
public class Mlow_Detail extends BaseActivity {

    private WebView webView;

    @Override
    public int initView() {
        return R.layout.mlow_detail;
    }

    @Override
    public void initData() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // leaving the app.
        webView.setWebViewClient(new WebViewClient());
        String examId = getIntent().getStringExtra("EXAM_ID");
        String stuId = getIntent().getStringExtra("STU_ID");
        webView.loadUrl(ServerSetting.route("https://www.edu-portal.example/appFastExam/detail.do?EXAM_ID="
                + examId + "&STU_ID=" + stuId));
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView created in initData when the screen closes.
        webView.destroy();
    }
}
