/*
 * Tests of the e-paper reader opened from the user centre: opening a paper, choosing an earlier
 * date, and opening an article page. A second test checks the toasts for a date with no issue and
 * for a paper with no guide area. texts trims every text on the top screen before comparing.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obrenia.yongpai.activity.readnewspaper.NewspaperBrowseActivity;
import com.obrenia.yongpai.activity.readnewspaper.NewspaperListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {

    private AppRunner openPapers() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:我的,tap:rl_read_paper");
        return app;
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView()).stream().map(String::trim).toList();
    }

    @Test
    public void aReaderOpensAPaperPicksAnEarlierDateAndReadsAnArticle() throws Exception {
        AppRunner app = openPapers();
        app.act("tap:imageView_pager#4");
        assertTrue(app.top() instanceof NewspaperListActivity);
        assertTrue(texts(app).containsAll(List.of("宁波日报", "2026年12月15日")));

        app.act("tap:pickdate,pull:day,tap:submit");
        // One pull on the day wheel asks the server for the issue two days before the one shown,
        // and the heading follows it.
        assertEquals("20261213", app.server.lastRequest("readpaper_pages").get("paperDate"));
        assertTrue(texts(app).contains("2026年12月13日"));
        app.act("tap:imageView,tap:秋季运动会开幕");
        assertTrue(app.top() instanceof NewspaperBrowseActivity);
        assertTrue(texts(app).contains("第A1版：要闻"));
        WebView page = AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0);
        // The article page loads a URL that ends with the chosen issue's page and article id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("get_paper_detail_html?paperid=nbrb20261213a101"));
    }

    @Test
    public void aPaperWithoutPagesAndADateWithoutAnIssueAreToldApart() throws Exception {
        AppRunner app = openPapers();
        app.act("tap:imageView_pager#5,tap:text_date,swipe:day,tap:确定");
        assertEquals("无数据", app.toasts.get(app.toasts.size() - 1));
        // A date with no issue gives a "no data" toast and leaves the shown issue in place.
        assertTrue(texts(app).contains("2026年12月15日")); // the issue shown stays

        app.act("back,tap:imageView_pager#1");
        // A paper with no pages gives the toast saying that the column has no guide area.
        assertEquals("当前栏目无导读区", app.toasts.get(app.toasts.size() - 1));
    }
}
