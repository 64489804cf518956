/*
 * Tests of the news home tab: opening headlines and list items, pull-to-refresh and paging against
 * the fake server, the Wi-Fi-only image setting, and an item label with no colour. One test covers
 * DiskCache size accounting on its own. home() starts the app at Home and lets it settle for one
 * second. addNews changes the fake server's data so that the next pull returns a new first item.
 * The row helpers then read list rows by adapter position.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.WebViewActivity;
import com.obrenia.yongpai.cache.DiskCache;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Map;

import io.dcloud.H55BDF6BE.R;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void aHeadlineOpensItsPageAndIsLoggedAndALocalItemOpensItsArticle() throws Exception {
        AppRunner app = home();
        app.act("tap:国内,wait:1500,tap:铁路出行提示");
        assertTrue(app.top() instanceof WebViewActivity);
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("铁路出行提示"));
        WebView page = AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0);
        // The page URL carries the headline's news id. The WebView's database path sits under the
        // activity's cache directory, in webCache.
        assertEquals("http://api.example/yongpai_api/get_news_detail_html?newsId=across3", shadowOf(page).getLastLoadedUrl());
        assertEquals(new java.io.File(app.top().getCacheDir(), "webCache").getPath(), page.getSettings().getDatabasePath());
        // Opening a headline also sends saveAdLog with the ad id and the news-list type.
        Map<String, String> log = app.server.lastRequest("saveAdLog");
        assertEquals("ad3", log.get("adid"));
        assertEquals("新闻列表", log.get("type"));

        app.act("back,tap:推荐,wait:1000,tap:地铁新线开通");
        // An ordinary item in the recommended channel opens the native article screen, with its id
        // in the news_id extra.
        assertTrue(app.top() instanceof NewsDetailActivity);
        assertEquals("20261215100001", app.top().getIntent().getStringExtra("news_id"));
    }

    @Test
    public void theFirstRowOfAChannelWithoutHeadlinesOpensItsOwnArticle() throws Exception {
        AppRunner app = home();
        app.act("tap:宁波,wait:1500,tap:宁波舟山港吞吐量稳居前列");
        // In a channel without headlines, the first row's tap must open that row's own article.
        assertEquals("20261215110000", app.top().getIntent().getStringExtra("news_id"));
    }

    @Test
    public void pullingShowsTheServersNewItemAndThePageAfterTheLastSaysSo() throws Exception {
        AppRunner app = home();
        addNews(app, "20261215200000", "早班轮渡加开", "http://api.example/img/fresh1.png");
        app.act("pull:lv_news");
        // After a pull, the added item is read at adapter position 2. The label test below reads
        // it at the same position.
        assertEquals("早班轮渡加开", rowTitle(app, 2));
        app.act("swipe:lv_news,swipe:lv_news,swipe:lv_news");
        assertEquals("没有更多新闻了", app.toasts.get(app.toasts.size() - 1));
        // Three swipes page past the end. The last list request asks for page 3, and the latest
        // toast says there are no more news.
        assertEquals("3", app.server.lastRequest("get_news_list").get("pageNo"));
    }

    @Test
    public void withTheWifiOnlySettingImagesWaitForWifi() throws Exception {
        AppRunner app = home();
        app.act("tap:我的,tap:设置,tap:switch_wifi,back,tap:新闻");
        // Turning the switch on stores down_img_without_wifi as true in PrefsHelper.
        assertTrue(PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("down_img_without_wifi", false));
        addNews(app, "20261215200001", "港区夜景", "http://api.example/img/fresh2.png");
        app.act("pull:lv_news,wait:500");
        // With no Wi-Fi connection, the new row keeps the placeholder drawable.
        assertEquals(R.drawable.default_news_img_1, shadowOf(rowImage(app).getDrawable()).getCreatedFromResId());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric now reports a connected Wi-Fi network. After the next pull, the row must
        // show a real bitmap instead of the placeholder.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.act("pull:lv_news,wait:500");
        assertTrue(rowImage(app).getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.default_news_img_1, shadowOf(rowImage(app).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLabelWithoutAColourStillShowsItsItem() throws Exception {
        AppRunner app = home();
        addNews(app, "20261215200002", "甬江夜游开通", "http://api.example/img/fresh1.png");
        // Blanks labelColor on the item that addNews just put first. The row must still show its
        // title and its label text.
        app.server.data.getAsJsonArray("news").get(0).getAsJsonObject().addProperty("labelColor", "");
        app.act("pull:lv_news");
        assertEquals("甬江夜游开通", rowTitle(app, 2));
        assertEquals("热点", ((TextView) row(app, 2).findViewById(R.id.tv_item_news_hot)).getText().toString());
    }

    private static AppRunner home() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(1000);
        return app;
    }

    /** The server publishes a news item at the top of the first channel. */
    private static void addNews(AppRunner app, String id, String title, String image) {
        JsonArray news = app.server.data.getAsJsonArray("news");
        // Copies the current first item so the new item carries every field the list uses. Only
        // the id, the title and the image field tb1 are replaced.
        JsonObject item = news.get(0).getAsJsonObject().deepCopy();
        item.addProperty("newsid", id);
        item.addProperty("title", title);
        item.addProperty("tb1", image);
        JsonArray all = new JsonArray();
        all.add(item);
        // Rebuilds the array with the copy first, so the new item goes to the top of the list.
        all.addAll(news);
        app.server.data.add("news", all);
        // Also moves the news list's modified stamp forward along with the new data.
        app.server.data.addProperty("newsModified", "2026-12-15 11:00:00");
    }

    private static View row(AppRunner app, int position) {
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) app.find("lv_news")).getRefreshableView();
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible position. It returns null for a row that is scrolled off screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowTitle(AppRunner app, int position) {
        return ((TextView) row(app, position).findViewById(R.id.tv_news_title)).getText().toString();
    }

    private static ImageView rowImage(AppRunner app) {
        return (ImageView) row(app, 2).findViewById(R.id.iv_news);
    }

    @Test
    public void aPageSavedAgainIsCountedOnceInTheCache() throws Exception {
        // a cache of 100 bytes holds page 1 of 40 bytes and page 2 of 40 bytes, saved again at each pull
        DiskCache cache = DiskCache.open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages"), 100, 10);
        Thread.sleep(200); // the cache reads its folder on its own thread
        // If each rewrite of page 2 were counted again, the cache would reach 40 + 3 × 40 = 160
        // bytes, over its limit of 100, and page 1 could be evicted. Counted once, the two pages
        // take 80 bytes and page 1 stays readable.
        cache.write("1", "a".repeat(40), null);
        Thread.sleep(10);
        for (int i = 0; i < 3; i++) cache.write("2", "b".repeat(40), null);
        assertEquals("a".repeat(40), cache.read("1"));
    }
}
