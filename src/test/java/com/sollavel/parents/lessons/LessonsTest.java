/*
 * Tests of the lesson screens for student 101 against the test server. They cover the online class
 * and its history, the two-tab resource list, the micro-lesson and quiz web pages, and the
 * safe-campus page reached from the main screen's grid. Row counts are taken from the adapter that
 * HeaderViewListAdapter wraps, so header and footer rows are left out, while clicks use positions
 * in the full list. Played videos are checked through the VideoView shadow's URI, and web pages
 * through the WebView shadow's last loaded URL or data.
 */
package com.sollavel.parents.lessons;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;
import com.sollavel.parents.activity.Mlod;
import com.sollavel.parents.activity.Mlod2;
import com.sollavel.parents.activity.Mlow;
import com.sollavel.parents.activity.NewMainActivity;
import com.sollavel.parents.activity.OnlineActivity;
import com.sollavel.parents.activity.ResourcesActivity;
import com.sollavel.parents.activity.SchoolTemp;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.widget.AutoListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online class with its history, learning resources, micro-lessons, quick quizzes, safe campus. */
public class LessonsTest extends ServerTest {

    /** The rows of a list (without its header/footer rows). */
    private static int rows(ListView lv) {
        // The adapter must be a HeaderViewListAdapter or the cast fails. An unset adapter counts
        // as 0 rows, so waitFor can poll before the first load.
        return lv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The video screen's title and routed URL. */
    private static String played(Activity player) {
        VideoView v = player.findViewById(R.id.vv_history);
        // Title and URI are joined with one space, so callers compare a single string.
        return text(player, R.id.tv_video_name) + " " + shadowOf(v).getVideoURIString();
    }

    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void onlineClassShowsTheLiveLessonAndItsHistoryPlaysTheRightLessonAfterLoadMore() throws Exception {
        loginAs("13800000001", "abc123");
        // The activity is built through a controller rather than open, so the test can pause, stop
        // and destroy it later. The idle runs the work queued during setup.
        ActivityController<OnlineActivity> c = Robolectric.buildActivity(OnlineActivity.class).setup();
        OnlineActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> text(a, R.id.tv_state_live).equals("正在直播..."));
        assertEquals("三年级一班-在线课堂", text(a, R.id.title_online));
        assertEquals("第三单元 测量 毫米和分米", text(a, R.id.tv_details_name));
        assertEquals("李老师", text(a, R.id.tv_teaName));
        assertEquals("3人已加入学习", text(a, R.id.tv_person_num));

        ListView lv = a.findViewById(R.id.lv_history_class);
        waitFor(() -> rows(lv) == 15);
        assertEquals("加载成功", ShadowToast.getTextOfLatestToast());
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) lv.getAdapter();
        // The adapter's last item is the footer. Clicking its view asks for the next page, growing
        // the list from 15 to 21 rows, and the toast says there are no more pages.
        adapter.getView(adapter.getCount() - 1, null, lv).performClick(); // 查看更多
        waitFor(() -> rows(lv) == 21);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        lv.performItemClick(null, 16, 16); // second row of page 2
        // Position 16 is the second row of page 2 because the list has no header ahead of its
        // rows. The played URI is the server URL plus the lesson's recording path.
        assertEquals("语文：大青树下的小学 " + server.url() + "/video/history/11-04.mp4", played(follow(a)));
        lv.performItemClick(null, 20, 20); // a lesson without recording
        assertEquals("当前视频不可以播放", ShadowToast.getTextOfLatestToast());

        c.pause().stop().destroy(); // leaving the screen takes the student off the viewers
        // The wait rereads live lesson CI_ID 11 from the store until student 101 is gone from its
        // viewers array.
        waitFor(() -> !server.store.find("lessons", "live", "CI_ID", "11").getAsJsonArray("viewers").toString().contains("101"));
    }

    @Test
    public void aLessonNotLiveShowsNotStarted() throws Exception {
        loginAs("13800000001", "abc123");
        // The stored lesson is changed before the screen opens, so the server reports it as not
        // live. The title then drops the class name and the introduction is hidden.
        server.store.find("lessons", "live", "CI_ID", "11").addProperty("livingStatus", "OFF");
        ActivityController<OnlineActivity> c = Robolectric.buildActivity(OnlineActivity.class).setup();
        OnlineActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_state_live).equals("暂未直播"));
        assertEquals("在线课堂", text(a, R.id.title_online));
        assertEquals(View.GONE, a.findViewById(R.id.ll_introduce).getVisibility());
        c.pause().stop().destroy();
    }

    private static List<String> titles(ListView lv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(lv); i++) {
            // Row views come from the outer adapter by index, so titles line up with rows only
            // while the list has no header rows.
            View row = lv.getAdapter().getView(i, null, lv);
            titles.add(((TextView) row.findViewById(R.id.tv_video_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void bothResourceTabsListTheirVideosLoadMoreAndOneOpens() throws Exception {
        loginAs("13800000001", "abc123");
        JsonArray resources = server.store.list("lessons", "resources");
        // Each copy takes the first resource, a new title 口算练习i and a creation day of 18 − i. So i
        // = 1 falls on day 17 and i = 17 on day 1, which makes the last copy the oldest; with
        // newest first, it ends up at index 19.
        for (int i = 1; i <= 17; i++) { // older question videos: 20 in all, two pages of 15
            JsonObject r = resources.get(0).getAsJsonObject().deepCopy();
            r.addProperty("res_title", "口算练习" + i);
            r.addProperty("create_date", String.format("2023-01-%02d", 18 - i));
            resources.add(r);
        }
        FragmentActivity a = open(ResourcesActivity.class, new Intent());
        List<ListView> tabs = new ArrayList<>();
        // Fragments are taken in the fragment manager's order, which here puts the question-video
        // tab first.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getView().findViewById(R.id.myReFreshListView));
        }
        // Tab 0 shows the first page of 15 of its 20 videos, and tab 1 shows its only 2.
        waitFor(() -> rows(tabs.get(0)) == 15 && rows(tabs.get(1)) == 2);
        assertEquals("[两位数乘一位数的口算, 毫米的认识, 经过时间的计算]", titles(tabs.get(0)).subList(0, 3).toString());
        assertEquals("[什么是倍, 认识几分之一]", titles(tabs.get(1)).toString());

        ListView lv = tabs.get(0); // 查看更多: the next page's five rows
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        waitFor(() -> rows(lv) == 20);
        // After the second page of five, all 20 titles are different, so no row was loaded twice.
        assertEquals(20, new HashSet<>(titles(lv)).size());
        assertEquals("口算练习17", titles(lv).get(19));
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());

        tabs.get(1).getAdapter().getView(0, null, tabs.get(1)).performClick();
        assertEquals("什么是倍 " + server.url() + "/video/res/p1.mp4", played(follow(a)));
        // Row 2 of tab 0 has no video, so only a toast appears and no further activity is started.
        tabs.get(0).getAdapter().getView(2, null, tabs.get(0)).performClick(); // no video yet
        assertEquals("当前视频不可以播放", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void microLessonPagesComeFromTheSchoolServer() {
        // Both micro-lesson screens load the same video list page from the configured server.
        assertEquals(server.url() + "/wkvideo/appvideolist.do", loaded(open(Mlod.class, new Intent()), R.id.webView));
        assertEquals(server.url() + "/wkvideo/appvideolist.do", loaded(open(Mlod2.class, new Intent()), R.id.webView));
    }

    @Test
    public void quizListLoadsMoreAndAQuizOpensItsPage() throws Exception {
        loginAs("13800000001", "abc123");
        Mlow a = open(Mlow.class, new Intent());
        AutoListView lv = a.findViewById(R.id.alv_list);
        waitFor(() -> rows(lv) == 15);
        // onLoad is the call AutoListView makes on reaching the end. The next page brings the
        // count from 15 to 17.
        lv.onLoad(); // scrolled to the end
        waitFor(() -> rows(lv) == 17);
        // Position 17 is the 17th quiz because the header takes position 0. The opened page's URL
        // carries the quiz id and student id 101.
        lv.performItemClick(null, 17, 17); // the last (oldest) quiz; row 0 is the header
        assertEquals(server.url() + "/appFastExam/detail.do?EXAM_ID=1&STU_ID=101", loaded(follow(a), R.id.webView));
    }

    @Test
    public void safeCampusOpensItsPageWithTheParentsPhone() throws Exception {
        loginAs("13800000001", "abc123");
        MyApplication.getSPUtils().putString("current_user", "13800000001");
        NewMainActivity main = open(NewMainActivity.class, new Intent());
        // The main screen is registered on EventBus. Unregistering it in finally keeps it from
        // receiving events in later tests, even when an assertion fails.
        try {
            RecyclerView grid = main.findViewById(R.id.rv_home_health);
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                // Every grid item is checked by its label, and the one reading 平安校园 is clicked.
                View item = grid.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) item.findViewById(R.id.tv_text)).getText().toString().equals("平安校园")) {
                    item.performClick();
                }
            }
            SchoolTemp page = (SchoolTemp) follow(main);
            WebView xwalk = page.findViewById(R.id.xwalk);
            // The page is loaded as data with an asset base URL, so the check reads the
            // loadDataWithBaseURL record rather than the last loaded URL.
            assertEquals("file:///android_asset/SmartSchool/html/index.html", shadowOf(xwalk).getLastLoadDataWithBaseURL().baseUrl);
            assertTrue(shadowOf(xwalk).getLastLoadDataWithBaseURL().data.contains("<title>平安校园</title>"));
            // bindPhone must return the number stored under current_user at the start of the test.
            assertEquals("13800000001", page.bindPhone());
        } finally {
            EventBus.getDefault().unregister(main);
        }
    }
}
