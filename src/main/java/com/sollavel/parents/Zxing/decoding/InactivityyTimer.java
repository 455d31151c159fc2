/*
 * Finishes the activity after 5 minutes (300,000 ms) without a call to onActivity; the countdown
 * starts in the constructor.
 */
package com.sollavel.parents.Zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页长时间无操作（5 分钟）自动关闭
 */
public final class InactivityyTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityyTimer(final Activity activity) {
        finish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps a single pending finish, so each call restarts the full delay.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Without this call, the pending finish still fires on the main looper later.
        handler.removeCallbacks(finish);
    }
}
