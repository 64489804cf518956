/*
 * Robolectric tests that drive the app through AppRunner and check which address each WebView
 * screen loads and where its taps lead. Each test starts from home(), which opens the home screen
 * and lets it settle. page() then picks the first WebView shown in the top activity, so after each
 * step the asserts read whatever page is currently on screen. The asserts compare ShadowWebView's
 * last loaded URL and the texts found in the decor view. One test also reads AppRunner's log of
 * opened screens and a preference that the intro pages write.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.obrenia.yongpai.activity.CommonWebViewActivity;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.WelcomePagesActivity;
import com.obrenia.yongpai.activity.life.LifeBrowseActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.ImageWebViewDemo;
import com.obrenia.yongpai.zhukun.Activity.ShowWebImageActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void theEServiceTabShowsItsPageOnceLoadedAndALifeLinkOpensItsOwnPage() throws Exception {
        AppRunner app = home();
        app.act("tap:E点通");
        WebView page = page(app);
        // The E点通 tab's page must have loaded the life-service address and be visible, not still
        // hidden while it loads.
        assertEquals("http://m.lifeservice.example", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());

        // The script chains two taps, separated by a comma. page(app) is looked up again
        // afterwards because the top activity is now LifeBrowseActivity, whose own WebView must
        // show the bus link.
        app.act("tap:生活,tap:公交查询");
        assertTrue(app.top() instanceof LifeBrowseActivity);
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("公交查询"));
        assertEquals("http://m.lifeservice.example/bus", shadowOf(page(app)).getLastLoadedUrl());
    }

    @Test
    public void theCommonPageTurnsAnAdsLocalIdOrAPlainIdIntoTheArticlePage() throws Exception {
        AppRunner app = home();
        // The three opens pass different forms of url. Here, "local:" followed by an id, with
        // type=ad, is expected to become the article page for that id.
        app.open(CommonWebViewActivity.class.getName(), "url=local:20261215100001;title=推广;type=ad");
        assertEquals("http://api.example/yongpai_api/get_news_detail_html?newsId=20261215100001", shadowOf(page(app)).getLastLoadedUrl());
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("推广"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // loading ends with the page
        app.act("back");
        // A bare id with no type is expected to map to the same article address.
        app.open(CommonWebViewActivity.class.getName(), "url=20261215100003;title=常见问题");
        assertEquals("http://api.example/yongpai_api/get_news_detail_html?newsId=20261215100003", shadowOf(page(app)).getLastLoadedUrl());
        app.act("back");
        app.open(CommonWebViewActivity.class.getName(), "url=www.lifeservice.example;type=ad");
        assertEquals("http://www.lifeservice.example", shadowOf(page(app)).getLastLoadedUrl());
    }

    @Test
    public void settingsPreviewTheSplashAndTheIntroPagesLeadHome() throws Exception {
        AppRunner app = home();
        // rl_welcome_page is a view id in the settings screen, not a text.
        app.act("tap:我的,tap:设置,tap:rl_welcome_page");
        // settleUntil stops as soon as the settings screen is on top again, or when the bound of
        // 5000 is reached. The assert below then checks which of the two happened.
        app.settleUntil(() -> app.top() instanceof MySettingActivity, 5000);
        assertEquals(List.of("Welcome", "HomeActivity", "MySettingActivity", "Welcome"), app.opened);
        assertTrue(app.top() instanceof MySettingActivity); // the splash alone, then back

        // With isFirstLogin set to true, WelcomePagesActivity is expected to end on the home
        // screen and to set the flag back to false, as the last assert checks.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", true);
        app.open(WelcomePagesActivity.class.getName(), "");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        assertTrue(app.top() instanceof HomeActivity);
        assertFalse(PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("isFirstLogin", true));
    }

    @Test
    public void anImageTappedOnTheDemoPageOpensTheViewerWithThePagesImages() throws Exception {
        AppRunner app = home();
        app.open(ImageWebViewDemo.class.getName(), "");
        String json = "{ \"urls\" : [{\"url\":\"http://api.example/img/n2a.png\"},{\"url\":\"http://api.example/img/n2b.png\"}]}";
        // The object registered under the name "imagelistner" is fetched from the shadow. Its
        // openImage(json, current) is then invoked through reflection, as a tap handled by the
        // page's script would call it.
        Object images = shadowOf((WebView) app.find("webview")).getJavascriptInterface("imagelistner");
        images.getClass().getMethod("openImage", String.class, String.class).invoke(images, json, "http://api.example/img/n2b.png");
        app.settle(500);
        assertTrue(app.top() instanceof ShowWebImageActivity);
        // "2/2" is expected because the current image is the second of the two urls in the JSON.
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("2/2"));
        assertEquals(json, app.top().getIntent().getStringExtra("json"));
        assertEquals("http://api.example/img/n2b.png", app.top().getIntent().getStringExtra("curimg"));
    }

    private static AppRunner home() throws Exception {
        // settle(500) lets the work started at launch run before a test acts.
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(500);
        return app;
    }

    private static WebView page(AppRunner app) {
        // isShown is true only when the view and every ancestor are visible, so WebViews in hidden
        // tabs are skipped.
        for (WebView web : AppRunner.views(app.top().getWindow().getDecorView(), WebView.class)) if (web.isShown()) return web;
        // Throwing AssertionError fails the calling test with this message rather than returning
        // null.
        throw new AssertionError("no page shown");
    }
}
