/*
 * Splash screen that fades its layout in and then moves on to either the login or the guide
 * screen. When the fade ends, the stored "isFirst" flag picks the next screen: true leads to
 * LoginActivity and false to GuideActivity. The activity finishes itself after either hand-off, so
 * Back does not return to the splash. It registers with ActivityCollector in onCreate and removes
 * itself in onDestroy.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.SPUtils;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Initialised when the activity object is constructed, before onCreate runs.
     */
    private SPUtils spUtils = MyApplication.getSPUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImmersionBar.with(this).init();
        ActivityCollector.addActivity(this);
        RelativeLayout layoutSplash = findViewById(R.id.layoutSplash);

        // 透明度动画效果，实现渐变
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        // Alpha goes from 0.1 to 1.0 over 1500 ms, so the layout starts faint rather than fully
        // invisible.
        animation.setDuration(1500);
        layoutSplash.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Runs once, when the fade has finished, so the user always sees the full 1.5 seconds
            // of the splash.
            @Override
            public void onAnimationEnd(Animation animation) {
                boolean isFirst = spUtils.getBoolean("isFirst");
                // The screen is chosen only by this flag; no other stored state is checked.
                if (isFirst) {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        ImmersionBar.with(this).destroy();            //必须调用该方法，防止内存泄漏
    }
}
