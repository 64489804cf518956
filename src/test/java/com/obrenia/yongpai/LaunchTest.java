/*
 * Robolectric tests for starting the app, for the news tab on home, and for the crash handler. The
 * launch test runs the welcome screen twice: the first run shows the guide, and the second goes
 * straight home. It checks both runs against AppRunner's record of the screens opened. The news
 * test reads the visible channel's list through visibleNewsList and titles, and pages it by
 * swiping. The crash test makes a worker thread fail, then checks the toast, the report file, and
 * that the app ended.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.zhukun.Activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunShowsTheGuideWhoseSkipOpensHomeAndALaterRunGoesStraightHome() throws Exception {
        AppRunner app = new AppRunner(false);
        app.launch();
        // settleUntil waits up to 10000 ms for the guide to become the top screen.
        app.settleUntil(() -> app.top() instanceof GuideActivity, 10000);
        assertTrue(app.top() instanceof GuideActivity);
        app.tap("btn_ignore_guide");
        assertTrue(app.top() instanceof HomeActivity);

        // opened records the simple names of the activities started, in order.
        assertEquals(List.of("Welcome", "GuideActivity", "HomeActivity"), app.opened);

        app.opened.clear();
        // The second launch runs with the same stored state, so the guide is skipped.
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        assertEquals(List.of("Welcome", "HomeActivity"), app.opened);
        // A launch also sends the device details to the server.
        assertTrue(app.server.lastRequest("edit_device_info") != null);
    }

    @Test
    public void newsTabShowsTheServersChannelsAndNewsPageByPage() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(1000);
        assertTrue(app.top() instanceof HomeActivity);
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("推荐", "宁波", "国内", "国际", "视频")));
        // Only the channels the server returns become tabs.
        assertFalse(texts.contains("体育"));

        ListView list = visibleNewsList(app);
        List<String> titles = titles(list);
        assertEquals("港口货运量创新高", titles.get(0));
        assertEquals(21, titles.size()); // 20 news and the channel's headline item
        assertTrue(titles.contains("冬季旅游推荐"));
        assertFalse(titles.contains("湿地保护区迎候鸟"));

        int rows = list.getCount();
        // Swipes up to five times, stopping as soon as the row count changes.
        for (int i = 0; i < 5 && list.getCount() == rows; i++) app.swipeUp(list); // down to the end

        // Reaching the end requests page 2.
        assertEquals("2", app.server.lastRequest("get_news_list").get("pageNo"));
        titles = titles(list);
        // Page 2 adds 3 news items to the 21 before it.
        assertEquals(24, titles.size());
        assertEquals("湿地保护区迎候鸟", titles.get(titles.size() - 1));

        for (TextView tab : AppRunner.views(app.top().getWindow().getDecorView(), TextView.class)) {
            // The tab's text sits inside a clickable parent, so the parent gets the click.
            if (tab.getText().toString().equals("国内")) ((View) tab.getParent()).performClick();
        }
        app.settle(1500);
        // A channel with few items shows just them and its headline; no second page is asked for.
        assertEquals(List.of("全国铁路迎来客流高峰", "铁路出行提示"), titles(visibleNewsList(app))); // a short page and its headline
    }

    @Test
    public void aCrashInAWorkerThreadShowsTheToastWritesAReportAndEndsTheApp() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // opened without the account it needs, as am start would: the submit thread fails on it
        app.open("com.obrenia.yongpai.activity.user.UserPassWordUpdateActivity", "");
        app.act("type:pwdupdate_et_mima_old=123456,type:pwdupdate_et_mima=abc12345,type:pwdupdate_et_mima_repeat=abc12345,"
                + "tap:pwdupdate_tv_queding,wait:5000");
        // The handler's toast is the last one shown.
        assertEquals("很抱歉，程序出现异常，即将退出", app.toasts.get(app.toasts.size() - 1));
        File[] reports = new File(Environment.getExternalStorageDirectory(), "CrashInfo").listFiles();
        // Exactly one report is written under CrashInfo on external storage.
        assertEquals(1, reports.length);
        assertTrue(Files.readString(reports[0].toPath()).contains("java.lang.NullPointerException"));
        assertTrue(app.processEnded);
        assertTrue(app.stack.isEmpty());
    }

    /** The news list of the channel page the pager shows. */
    private static ListView visibleNewsList(AppRunner app) {
        View root = app.top().getWindow().getDecorView();
        // Only the first ViewPager in the screen is used.
        ViewPager pager = AppRunner.views(root, ViewPager.class).get(0);
        for (ListView list : AppRunner.views(pager, ListView.class)) {
            View page = list;
            while (page.getParent() != pager) page = (View) page.getParent();
            // A page is on screen when its left edge equals the current item times the pager
            // width; for example, in a 720 px pager, page 1 sits at left 720.
            if (list.isShown() && page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return list;
        }
        throw new AssertionError("no news list on screen");
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only News items are kept, so rows of any other type are skipped.
            if (list.getItemAtPosition(i) instanceof News) titles.add(((News) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }
}
