/*
 * Walks the app's start by simulated touch and checks each screen it reaches. The test method
 * drives the walk: open and next get each screen, and tap, swipeLeft and type act on it.
 * checkControls runs after every move; it gathers controls through collect and onCurrentPage,
 * scrolls each into view with bringIntoView, and looks up the view a touch would hit with touched
 * and isWithin. tap and swipeLeft build raw MotionEvents and give them to the window's root view,
 * so the app's own touch handling decides the outcome. Screens reached through next are kept in a
 * list so the @After method can unregister them from the shared default EventBus.
 */
package com.sollavel.parents;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavel.parents.activity.GuideActivity;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.activity.NewMainActivity;
import com.sollavel.parents.activity.WelcomeActivity;
import com.sollavel.parents.activity.physicalhealth.PhysicalHealthActivity;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in by touch on a phone of 360 x 740 dp: welcome, the guide's pages, log-in, the main screen and two of its
 * icons (微课, 体质健康 with its two tabs). On each screen every control (a view with a click listener) and every
 * text must have a size and lie on the screen once scrolled to, and a touch at a control's middle must reach it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends ServerTest {

    /**
     * Only activities returned by next are listed, so the welcome screen opened directly is not
     * unregistered by clearEvents.
     */
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void clearEvents() {
        for (Activity a : screens) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
        // The default EventBus is shared by the whole process, so sticky events left here would
        // reach screens in later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void eachControlFromTheStartHasASizeLiesOnTheScreenAndTakesTheTouch() throws Exception {
        Activity welcome = open(WelcomeActivity.class, null);
        // Runs what the welcome screen has queued on the main looper for up to two seconds before
        // next looks for the started screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity guide = next(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
        View pager = guide.findViewById(R.id.vp_guide);
        // Each of the three guide pages is checked before the swipe that leaves it, so
        // onCurrentPage limits each check to the page then shown.
        for (int page = 0; page < 3; page++) {
            checkControls(guide);
            swipeLeft(pager);
        }
        tap(guide.findViewById(R.id.btn_enter));

        Activity login = next(guide);
        assertEquals(LoginActivity.class, login.getClass());
        checkControls(login);
        type(login, R.id.et_phone_number, "13800000001");
        type(login, R.id.et_password, "abc123");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = next(login);
        assertEquals(NewMainActivity.class, main.getClass());
        waitFor(() -> text(main, R.id.tv_student_name).length() > 0);
        checkControls(main);
        // Both icons are tapped in the main screen's own window, so the 微课 screen is only checked
        // and never navigated back from.
        tap(withText(main.getWindow().getDecorView(), "微课"));
        checkControls(next(main));
        tap(withText(main.getWindow().getDecorView(), "体质健康"));

        Activity health = next(main);
        assertEquals(PhysicalHealthActivity.class, health.getClass());
        checkControls(health);
        // The tab switches content inside the same activity, so the same screen is checked again
        // and not one from next.
        tap(health.findViewById(R.id.ll_health_monitor));
        checkControls(health);
    }

    private Activity next(Activity from) throws Exception {
        Activity a = follow(from);
        screens.add(a);
        return a;
    }

    /**
     * Every shown control and text of the screen has a size and lies on the screen once scrolled to; a touch at a
     * control's middle reaches that control.
     */
    private static void checkControls(Activity a) {
        View root = a.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View v : controls) {
            String name = a.getClass().getSimpleName() + " " + describe(v);
            // A zero-size view fails here first, before its middle is computed from a width and
            // height of 0.
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] middle = bringIntoView(v);
            assertTrue(name + " lies off the screen at " + middle[0] + "," + middle[1],
                    middle[0] >= 0 && middle[1] >= 0 && middle[0] < root.getWidth() && middle[1] < root.getHeight());
            View hit = touched(root, middle[0], middle[1]);
            // Only views with a click listener must take the touch; plain texts only need a size
            // and a place on the screen. A hit on a clickable child of the control also passes,
            // because isWithin accepts any view below it.
            assertTrue(name + " is covered by " + (hit == null ? "nothing that takes a touch" : describe(hit)),
                    !v.hasOnClickListeners() || hit != null && isWithin(hit, v));
        }
    }

    /** The shown views with a click listener or a text. */
    private static void collect(View v, List<View> controls) {
        // Returning early skips the whole subtree, so the children of a hidden view or an unshown
        // pager page are never collected.
        if (!v.isShown() || !onCurrentPage(v)) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof TextView && ((TextView) v).getText().length() > 0) {
            controls.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), controls);
            }
        }
    }

    /** A page of a pager that is not the page shown is not on the screen. */
    private static boolean onCurrentPage(View v) {
        // ViewPager lays its pages side by side, so with pages 1080 px wide the third page has a
        // left of 2160 and counts only while the pager's scrollX is 2160.
        return !(v.getParent() instanceof ViewPager) || v.getLeft() == ((ViewPager) v.getParent()).getScrollX();
    }

    /** Scrolls the control into view as a finger would and gives its middle in the window. */
    private static int[] bringIntoView(View v) {
        // With immediate set to true, scrolling parents jump rather than animate, and idling the
        // looper lets the resulting layout settle before the location is read.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view at 40,300 in the window that is 200 x 96 gives a middle of 140,348.
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The view that a touch at x, y reaches: the deepest clickable view under it, the last drawn first. */
    private static View touched(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The location is taken in window coordinates, the same space as x and y from
        // bringIntoView, so the bounds test needs no conversion between parents.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched from last to first because later children are drawn over
            // earlier ones when no custom drawing order is set.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = touched(g.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A view that is not clickable gives null, so the parent's loop goes on to the siblings
        // drawn beneath it.
        return v.isClickable() ? v : null;
    }

    private static boolean isWithin(View v, View ancestor) {
        // The walk ends at the first parent that is not a View, which lies above the decor view.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static View withText(View v, String text) {
        // contentEquals also matches styled CharSequence text. The nearest ancestor with a click
        // listener is returned, so a label inside a clickable row gives the row. A label with no
        // such ancestor gives nothing, and the search goes on depth-first in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    return p;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(View v) {
        String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    /** A finger's tap at the control's middle, given to the window. */
    private static void tap(View v) {
        int[] middle = bringIntoView(v);
        View root = v.getRootView();
        // Down and up 50 ms apart at one point make a click, not a long press.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
        // The click that View posts on ACTION_UP only runs once the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    /** A finger's swipe from right to left across the view. */
    private static void swipeLeft(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int y = at[1] + v.getHeight() / 2;
        // For a pager at x 0 and 1080 px wide, the swipe starts at 972. The ten moves go 86 px
        // left each, 10 ms apart, reaching 108, where the up lands at 110 ms, fast enough to count
        // as a fling.
        int from = at[0] + v.getWidth() * 9 / 10;
        View root = v.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            int x = from - step * v.getWidth() * 8 / 100;
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, from - v.getWidth() * 8 / 10, y, 0));
        // The loop stops once scrollX is a whole multiple of the width, which means a page is
        // settled, or after 60 frames of 16 ms.
        for (int frame = 0; frame < 60 && v.getScrollX() % v.getWidth() != 0; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            v.computeScroll(); // as each frame's drawing does, till the pager settles on a page
        }
    }
}
