/*
 * Shows a server-hosted video lesson list in a WebView and handles HTML5 fullscreen video.
 * onCreate sets up the WebView, loads the routed list address and keeps link clicks inside the
 * WebView through MyWebViewClient. It also installs a chrome client that moves a fullscreen video
 * into a black FullscreenHolder on the window's decor view. customView and customViewCallback are
 * shared by the show and hide callbacks and mark whether a fullscreen view is active. Back
 * handling lives in onKeyDown, which steps back through WebView history or else returns to
 * NewMainActivity, so onBackPressed is left empty.
 */
package com.sollavel.parents.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;

public class Mlod extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    /**
     * Bound from the layout, but onShowCustomView replaces it with a new FullscreenHolder, so
     * after the first fullscreen video it refers to that holder.
     */
    @BindView(R.id.fl_show)
    FrameLayout flShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 百度统计
        StatService.onPageStart(Mlod.this, "微课点播");
        // Binding has to run before the next lines touch topMenuLeft and webView, which are null
        // until then.
        ButterKnife.bind(this);
        // The left header button is hidden here, but its click handler still follows the same back
        // rule as onKeyDown.
        topMenuLeft.setVisibility(View.GONE);
        MenuHeader("微课点播", View.GONE, View.VISIBLE, 0);
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The cache mode is set twice, and the next line runs last, so pages come from the cache
        // when it has them and from the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The list address is passed through schoolserver.ServerSetting.route before it is loaded.
        webView.loadUrl(schoolserver.ServerSetting.route("http://172.16.0.9/wkvideo/appvideolist.do"));
        //设置Web视图
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Returns an empty full-size FrameLayout to show while a fullscreen video is loading.
            @Override
            public View getVideoLoadingProgressView() {//这个方法是方案全屏播放时候的界面显示
                FrameLayout frameLayout = new FrameLayout(Mlod.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                return frameLayout;
            }

            // If a custom view is already showing, the new one is refused at once through its
            // callback, so at most one is attached. Otherwise the video is wrapped in a black
            // holder laid over the whole decor view, and the status bar is hidden. The view and
            // callback are kept for onHideCustomView.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                getWindow().getDecorView();
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                flShow = new FullscreenHolder(Mlod.this);
                flShow.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(flShow, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;
            }

            // Does nothing unless customView is set. It restores the status bar, clears the stored
            // state, and reports the view hidden through the saved callback once. Then it empties
            // and hides flShow.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                setStatusBarVisibility(true);
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                webView.setVisibility(View.VISIBLE);
                flShow.removeAllViews();
                flShow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Match-parent in both directions, used for the video inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a fullscreen video is shown; the chrome client checks it to ignore
     * repeated show or hide calls.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit. Passing 0 clears it and
     * shows the status bar, and passing the flag sets it and hides the bar.
     */
    private void setStatusBarVisibility(boolean isShow) {
        int flag = isShow ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black container for fullscreen video. onTouchEvent returns true, so touches that reach it
     * are consumed and do not pass to views beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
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
     * Steps back in WebView history when possible; otherwise opens NewMainActivity and closes this
     * screen.
     */
    @OnClick(R.id.top_menu_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_menu_left:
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
        // Flips the requested orientation between landscape and portrait depending on the current
        // configuration orientation.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Consumes the back key while the WebView has history. Otherwise it opens NewMainActivity,
     * finishes, and still passes the key on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {//判断是否返回事件
            if (webView.canGoBack()) {//判断还有没有更高一层的页面
                webView.goBack();//让Webview结束最上层页面，返回上一层页面
                return true;//告书程序已经做好处理了，不需要再做处理
            } else {
                startActivity(new Intent(this, NewMainActivity.class));
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // 不要实现任何东西，html5返回键问题的最好办法就是什么都不干，因为对返回键的操作已经在onKeyDown中做了处理
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same page name as onPageStart in onCreate, so the two statistics calls pair up.
        StatService.onPageEnd(Mlod.this, "微课点播");
    }
}
