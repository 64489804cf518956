/*
 * Checks the launch advertisement. Home fetches and caches the start ads, and the next launch
 * shows the cached ad with a countdown and a skip button. Tapping the ad opens its page, and edits
 * to the server's ad list change what later launches show. The order of settle, relaunch and taps
 * matters because each launch shows what an earlier Home visit cached.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.obrenia.yongpai.activity.CommonWebViewActivity;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.Welcome;
import com.obrenia.yongpai.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartAdTest {

    @Test
    public void theStartAdCachedAtHomeShowsAtTheNextLaunchAndItsTapOpensTheAdPageThenHome() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(500); // Home caches the server's start ads
        app.relaunch();
        assertTrue(texts(app).containsAll(List.of("3", "跳过")));
        app.act("tap:imageView");

        assertTrue(app.top() instanceof CommonWebViewActivity);
        WebView page = AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0);
        // The ad's URL is loaded in the web view, and a saveAdLog request records the ad id and
        // its placement.
        assertEquals("http://api.example/yongpai_api/get_news_detail_html?newsId=20261215100000", shadowOf(page).getLastLoadedUrl());
        Map<String, String> log = app.server.lastRequest("saveAdLog");
        assertEquals("s1", log.get("adid"));
        assertEquals("启动页", log.get("type"));
        app.act("back");
        // The opened list records the whole path: the ad page comes in front of Home, and closing
        // it opens a new Home.
        assertEquals(List.of("Welcome", "HomeActivity", "Welcome", "CommonWebViewActivity", "HomeActivity"), app.opened);
    }

    @Test
    public void anAdWithoutAPageTakesNoTapTheSkipEntersAtOnceAndAWithdrawnAdIsNoLongerShown() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(500);
        JsonArray ads = app.server.data.getAsJsonArray("startAds");
        // Emptying the first ad's url and changing startAdsModified alters the server's ad list
        // for the following Home visits.
        ads.get(0).getAsJsonObject().addProperty("url", "");
        app.server.data.addProperty("startAdsModified", 1765790000001L);
        app.act("relaunch,tap:tv_direct_home");
        assertTrue(app.top() instanceof HomeActivity); // before the countdown's 3 s
        app.act("wait:500,relaunch,tap:imageView");
        // With no page to open, tapping the picture does nothing and Welcome stays on top.
        assertTrue(app.top() instanceof Welcome);

        ads.remove(0);
        app.server.data.addProperty("startAdsModified", 1765790000002L);
        app.act("tap:tv_direct_home,wait:500");
        // Once Home has read the emptied list, the stored ad info is an empty string.
        assertEquals("", PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("get_start_ads_info", ""));
        app.act("relaunch");
        assertFalse(texts(app).contains("跳过")); // the default picture counts down alone
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        assertTrue(app.top() instanceof HomeActivity);
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }
}
