/*
 * Shows a web page in a WebView under a top bar with a fixed title and a hidden right button. The
 * page address comes from the "URL" intent extra. ButterKnife.bind fills the top-bar fields, while
 * the WebView is looked up directly. The left button closes the screen, and onDestroy releases the
 * WebView.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;

public class WechatMsg_Activity extends Activity {
    private WebView wv;

    @BindView(R.id.top_menu_left)
    Button topMenuLeft;
    @BindView(R.id.top_menu_title)
    TextView topMenuTitle;
    @BindView(R.id.top_menu_right)
    Button topMenuRight;
    @BindView(R.id.layout_topmenu)
    RelativeLayout layoutTopmenu;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat);

        // bind must run after setContentView, because the bound views are looked up in the layout
        // it inflates; a required view that is not found makes the binding throw.
        ButterKnife.bind(this);

        topMenuRight.setVisibility(View.INVISIBLE);
        wv = findViewById(R.id.wv);
        topMenuTitle.setText("消息详情");

        String url = getIntent().getStringExtra("URL");
        WebSettings webSettings = wv.getSettings();

        // Both settings are applied before loadUrl, so the page has JavaScript and DOM storage
        // from its first load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        wv.loadUrl(url);
        topMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatMsg_Activity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            wv.destroy();
        }
    }
}
