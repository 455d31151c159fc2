/*
 * Shows the video lesson list in a WebView under its own header and status-bar spacer, and plays
 * HTML5 fullscreen video by swapping the WebView for the fl_show container and rotating the
 * screen. onCreate keeps the screen on, sizes the spacer to the status bar height, sets up the
 * WebView and loads the routed list address. The chrome client's show and hide callbacks both call
 * fullScreen, which flips orientation and toggles the header, so they must run in pairs to get
 * back to portrait. The rl_fanhui button steps back through WebView history first, while the back
 * key goes straight to NewMainActivity.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.utils.CommonUtil;

public class Mlod2 extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rl_fanhui)
    RelativeLayout rl_fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    private View customView;
    private WebChromeClient.CustomViewCallback mCallBack;
    private String tempUlr;
    private String upUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keep-screen-on flag is already on the window when the
        // content is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        //设置状态栏标题栏字体颜色
        ImmersionBar.with(this).init();
       //设置状态栏的高度
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every page is fetched from the network, bypassing the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //正式环境
        webView.loadUrl(schoolserver.ServerSetting.route("http://www.edu-portal.example//wkvideo/appvideolist.do"));
        //设置Web视图
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // fullScreen rotates to landscape and hides the header; then the WebView is hidden and
            // the video view is placed in fl_show. The callback is kept so onHideCustomView and
            // onPause can report the view hidden.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullScreen();
                webView.setVisibility(View.GONE);
                fl_show.setVisibility(View.VISIBLE);
                fl_show.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            // Calls fullScreen again to rotate back and restore the header, reports the view
            // hidden, then shows the WebView and empties and hides fl_show.
            @Override
            public void onHideCustomView() {
                fullScreen();
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                fl_show.removeAllViews();
                fl_show.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    /**
     * Loads every link in the same WebView, so pages build up the history that rl_fanhui steps
     * back through.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Steps back one page while the WebView has history; on the first page it opens
     * NewMainActivity and closes this screen.
     */
    @OnClick(R.id.rl_fanhui)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    startActivity(new Intent(this, NewMainActivity.class));
                    finish();
                }
                break;
        }
    }

    //全屏
    private void fullScreen() {
        // Landscape counts as fullscreen: the header rl_show and the status-bar spacer are hidden
        // there and shown again in portrait.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rl_show.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rl_show.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes every key straight to super, so the back key ends in onBackPressed rather than in
     * WebView history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens NewMainActivity, then destroys the WebView and finishes, so back leaves this screen
     * whatever the WebView history holds.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NewMainActivity.class));
        if (webView != null) {
            webView.destroy();
        }
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }


    @Override
    public int initView() {
        return R.layout.mlod;
    }

    /**
     * The page is reloaded on each pause. Any fullscreen video is reported hidden through
     * mCallBack and removed from fl_show, which is then hidden.
     */
    @Override
    protected void onPause() {
        if (webView != null) {
            webView.reload();
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            fl_show.removeAllViews();
            fl_show.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * Destroys the WebView, ends the statistics page, then runs super.onDestroy and releases
     * ImmersionBar.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        finish();

        // 百度统计
        StatService.onPageEnd(Mlod2.this, "微课点播页面");
        System.gc();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
