/*
 * Tests the QR sign-in path and the answers screen it leads to. A generated QR bitmap is put in
 * front of the camera, the capture screen decodes it, the server stores a sign-in, and the answers
 * screen opens. The answers screen has three tabbed lists, loads further pages when the list is
 * pulled up, and opens video, text and picture items. Other tests cover a pull-up while offline, a
 * failed page load, leaving before replies arrive, and a code the server rejects. Every test calls
 * loginAs first, so the app has its keys before any screen asks the server.
 */
package com.sollavel.parents;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.liaoinstan.springview.widget.SpringView;
import com.sollavel.parents.Zxing.activity.CaptureActivity;
import com.sollavel.parents.activity.answer.AnswerActivity;
import com.sollavel.parents.activity.answer.AnswerPlayerActivity;
import com.sollavel.parents.activity.answer.AnswerTjInfoActivity;
import com.sollavel.parents.activity.answer.AnswerWzInfoActivity;
import com.sollavel.parents.bean.CourseBean;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import device.Camera;
import schoolserver.ServerSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR sign-in: the app's decoder reads a real QR image from the camera, signs in, opens the Q&A answers. */
public class ScanAnswerTest extends ServerTest {

    /** A QR code as the camera sees it held at reading distance: 150 px, about 5 px a module. */
    private static Bitmap qr(String text) throws Exception {
        // QRCodeWriter scales the modules to fill the requested size, so the matrix is exactly n
        // by n and can be indexed straight into the pixel array.
        int n = 150;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, n, n);
        int[] px = new int[n * n];
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                // The pixels are row-major (index y*n+x, e.g. x 3, y 2 gives 303). Set modules
                // become opaque black and all others opaque white.
                px[y * n + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The array length must equal width times height (150*150 = 22500), or createBitmap
        // rejects it.
        return Bitmap.createBitmap(px, n, n, Bitmap.Config.ARGB_8888);
    }

    /** Aims the camera at the picture and opens the scan screen; its preview surface comes up. */
    private static CaptureActivity scan(Bitmap picture) {
        // The permission is granted on the shadow application before the screen is built, so it is
        // already in place at its first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Any data source gets an empty MediaInfo, so the shadow player accepts the beep's source
        // instead of having no media info for it.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo()); // the ringer is on: the beep plays
        // The picture is set before the capture screen opens, so it is there from the first
        // preview onward.
        Camera.aimAt(picture);
        CaptureActivity capture = open(CaptureActivity.class, new Intent());
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // Robolectric's fake holder never fires its callbacks by itself, so each registered
        // callback is told the surface now exists.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        return capture;
    }

    /**
     * The list is laid out at an exact 1080 by 20000 so rows far down, such as position 21, get a
     * view holder. The layout is redone on every call so rows added by a later load are bound too.
     */
    private static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static Activity openItem(Fragment f, int id, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that was never laid out, so an
        // unreached position fails here. The click starts an activity, and follow opens it.
        list(f, id).findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(f.getActivity());
    }

    /** A finger pulling the list up (to load more). */
    private static void pullUp(SpringView v) {
        // All three events share one down time. The finger goes down at y 800, moves to 500 and
        // lifts at 200, an upward drag of 600 px.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 200, 0));
    }

    @Test
    public void scannedCodeSignsInAndOpensTheAnswers() throws Exception {
        loginAs("13800000001", "abc123");
        CaptureActivity capture = scan(qr("TAQR:1001:11:MATH:8"));
        // Decoding and the sign-in request finish asynchronously, so the test polls until the
        // capture screen has started its next activity.
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        // The scan must have reached the server: its first stored sign-in carries answer set 8.
        assertEquals("8", server.store.list("notice", "signins").get(0).getAsJsonObject().get("TAQR_ID").getAsString());
        AnswerActivity answers = (AnswerActivity) follow(capture);
        // FILE_TYPE 1: opens on the pictures tab (答疑图解)
        assertEquals(2, ((TabLayout) answers.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // The tab strip and the pager must agree on index 2.
        assertEquals(2, ((ViewPager) answers.findViewById(R.id.vp_content)).getCurrentItem());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) answers.findViewById(R.id.vp_content)).getAdapter();
        // The tabs and lists arrays run in parallel: index 0 is videos (sp_list), 1 is text
        // (wz_list) and 2 is pictures (tj_list).
        Fragment[] tabs = {pages.getItem(0), pages.getItem(1), pages.getItem(2)};
        int[] lists = {R.id.sp_list, R.id.wz_list, R.id.tj_list};
        // Each tab loads on its own. The videos tab shows its first page of 20 and the other two
        // show 2 items each.
        waitFor(() -> list(tabs[2], lists[2]).getAdapter().getItemCount() == 2);
        waitFor(() -> list(tabs[0], lists[0]).getAdapter().getItemCount() == 20);
        waitFor(() -> list(tabs[1], lists[1]).getAdapter().getItemCount() == 2);
        assertEquals("三年级一班 数学答疑", text(answers, R.id.courseTitle));

        // the video list has 22: pulling up loads the second page, then there is no more
        SpringView spring = tabs[0].getView().findViewById(R.id.springview);
        pullUp(spring);
        // The second page adds the last 2 items, taking the count from 20 to 22.
        waitFor(() -> list(tabs[0], lists[0]).getAdapter().getItemCount() == 22);
        pullUp(spring);
        // Pulling again with all 22 shown brings no request result but the no-more-data toast.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // Position 21 is the 22nd item, which came from the second page, so its title ends in 22.
        Activity player = openItem(tabs[0], lists[0], 21);
        assertTrue(player instanceof AnswerPlayerActivity);
        assertEquals("第8节 乘法竖式讲解22", text(player, R.id.tv_title));
        View jsPlayer = player.findViewById(R.id.player);
        ArrayList<View> play = new ArrayList<>();
        jsPlayer.findViewsWithText(play, "播放", View.FIND_VIEWS_WITH_TEXT);
        play.get(0).performClick();
        // The player's first child is the VideoView. Its URI must be the server address followed
        // by the file path of item 22.
        VideoView video = (VideoView) ((ViewGroup) jsPlayer).getChildAt(0);
        assertEquals(server.url() + "/uploadFiles/answer/video/8-22.mp4", shadowOf(video).getVideoURIString());

        Activity text = openItem(tabs[1], lists[1], 1);
        assertTrue(text instanceof AnswerWzInfoActivity);
        assertEquals("用积除以一个因数，看是否等于另一个因数。", text(text, R.id.tv_info));

        Activity pictures = openItem(tabs[2], lists[2], 0);
        assertTrue(pictures instanceof AnswerTjInfoActivity);
        assertEquals("竖式图解", text(pictures, R.id.tv_title));
        RecyclerView images = pictures.findViewById(R.id.rlv_list);
        assertEquals(2, images.getAdapter().getItemCount());
        CourseBean course = (CourseBean) pictures.getIntent().getSerializableExtra("CourseBean");
        // The image path in the passed CourseBean must already be prefixed with the server
        // address.
        assertEquals(server.url() + "/uploadFiles/answer/img/8-41a.png", course.QF_LIST.get(0).IMG_LIST.get(0));
    }

    /** The answers of set 8 opened on its video tab, its first page shown. */
    private static Fragment videos() {
        // Answers screen opened directly with set 8 and FILE_TYPE 3, skipping the scan; tab 0 is
        // the videos fragment.
        AnswerActivity answers = open(AnswerActivity.class, new Intent().putExtra("TAQR_ID", "8").putExtra("FILE_TYPE", "3"));
        Fragment videos = ((FragmentPagerAdapter) ((ViewPager) answers.findViewById(R.id.vp_content)).getAdapter()).getItem(0);
        waitFor(() -> list(videos, R.id.sp_list).getAdapter().getItemCount() == 20);
        return videos;
    }

    @Test
    public void aPullUpWhileOfflineLoadsTheNextPageOnceBackOnline() throws Exception {
        loginAs("13800000001", "abc123");
        Fragment videos = videos();
        ConnectivityManager cm = videos.getActivity().getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored. A null active network makes the app
        // see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullUp(videos.getView().findViewById(R.id.springview));
        assertEquals("请检查网络状态", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The retry after reconnecting must load page two (20 to 22). The failed offline pull must
        // not block later pulls.
        pullUp(videos.getView().findViewById(R.id.springview));
        waitFor(() -> list(videos, R.id.sp_list).getAdapter().getItemCount() == 22);
    }

    @Test
    public void aFailedLoadMoreLeavesTheShownItemsOpenable() throws Exception {
        loginAs("13800000001", "abc123");
        Fragment videos = videos();
        // Removing set 8 from the store makes the next-page request fail with the server's
        // message.
        server.store.list("notice", "answers").remove(server.store.find("notice", "answers", "TAQR_ID", "8"));
        pullUp(videos.getView().findViewById(R.id.springview));
        waitFor(() -> "答疑不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Rows from page one (position 1, title ending in 2) must still open after the failed
        // load.
        Activity player = openItem(videos, R.id.sp_list, 1);
        assertEquals("第8节 乘法竖式讲解2", text(player, R.id.tv_title));
    }

    @Test
    public void leavingBeforeTheServerAnswersIsQuiet() throws Exception {
        loginAs("13800000001", "abc123");
        // Port 0 picks a free loopback port. The socket never accepts, so calls wait in its
        // backlog with no reply.
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress()); // takes the calls, answers none
        // Points the app at the silent socket. ServerTest's @After clears the property again.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + slow.getLocalPort());
        ActivityController<AnswerActivity> c = Robolectric.buildActivity(AnswerActivity.class,
                new Intent().putExtra("TAQR_ID", "8").putExtra("FILE_TYPE", "3")).setup();
        View root = c.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the window makes the pager add its tab fragments, and each
        // sends its request.
        root.layout(0, 0, 1080, 1920); // the pager puts its tabs in: each asks the server
        c.pause().stop().destroy();
        // Closing the socket makes the pending calls fail only after the screen is destroyed.
        slow.close(); // the calls fail after the screen is gone
        // settle waits until OkGo has no running or queued calls and the main looper is idle. The
        // test passes if those late failures are handled without throwing.
        settle();
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        loginAs("13800000001", "abc123");
        CaptureActivity capture = scan(qr("https://example.org/not-a-class-code"));
        waitFor(() -> "无效的二维码，请扫描老师发布的答疑码".equals(ShadowToast.getTextOfLatestToast()));
        // No activity may have been started, and the server must have stored no sign-in.
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertEquals(0, server.store.list("notice", "signins").size());
    }
}
