/*
 * Tests start-up. WelcomeActivity finishes after two seconds of looper time and opens the guide on
 * a first run, or the log-in screen once isFirst is already true. The guide's enter button on page
 * index 2 leads to log-in and sets isFirst.
 */
package com.sollavel.parents;

import android.app.Activity;

import com.sollavel.parents.activity.GuideActivity;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.activity.WelcomeActivity;
import com.sollavel.parents.base.MyApplication;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends ServerTest {

    private Activity afterWelcome() throws Exception {
        // The screen is opened with a null intent. Advancing the looper two seconds runs its
        // delayed step, after which it must be finishing.
        Activity welcome = open(WelcomeActivity.class, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        return follow(welcome);
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogIn() throws Exception {
        Activity guide = afterWelcome();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The enter button is clicked on page index 2, the page the test name calls the guide's
        // last.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        click(guide, R.id.btn_enter);
        assertEquals(LoginActivity.class, follow(guide).getClass());
        // The flag is now true after the guide, which is the state the next test sets by hand to
        // skip it.
        assertTrue(MyApplication.getSPUtils().getBoolean("isFirst"));
    }

    @Test
    public void laterRunsGoStraightToLogIn() throws Exception {
        MyApplication.getSPUtils().putBoolean("isFirst", true);
        assertEquals(LoginActivity.class, afterWelcome().getClass());
    }
}
