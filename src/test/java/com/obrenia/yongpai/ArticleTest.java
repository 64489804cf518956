/*
 * Drives the app's article screen through a simulated device session to check what a user sees and
 * what the test server records. Each test starts an AppRunner at Home, opens an article by tapping
 * its news row through open(), then taps views by id or text and checks the top activity, the
 * toasts and the server's stored data. The server's JSON arrays (praises, comments, collections,
 * shares) are counted with count() before and after taps, so each check is relative to whatever
 * the data already held. Login is set either through the login screen or by writing preferences
 * directly.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.CommonWebViewActivity;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.MyShareActivity;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.ShowWebImageActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.UmShare.UmShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.dcloud.H55BDF6BE.R;
import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the start's screen
public class ArticleTest {
    /**
     * News ids of the three articles the server holds; tests pass them as newsId when counting
     * records and comparing request parameters.
     */
    static final String PORT = "20261215100000", METRO = "20261215100001", OLD_TOWN = "20261215100002";

    /** Opens the article whose news row on Home shows the text, as a user taps it; waits for its page. */
    static NewsDetailActivity open(AppRunner app, String rowText) {
        // Waits up to the first budget for Home to show the row, so a row that loads late is still
        // found. The tap then goes to that text, and the second wait lasts until the bottom bar of
        // the article page is shown.
        app.settleUntil(() -> app.top() instanceof HomeActivity && texts(app).contains(rowText), 10000);
        app.act("tap:" + rowText);
        app.settleUntil(() -> app.top() instanceof NewsDetailActivity && app.top().findViewById(R.id.ll_news_detial_bottom_layer).isShown(), 5000);
        return (NewsDetailActivity) app.top();
    }

    static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    /**
     * Counts the objects in the server's array under key whose field equals value as a string.
     * Gson's get returns null for an absent field, so a record without that field makes
     * getAsString throw rather than count as a mismatch.
     */
    static int count(AppRunner app, String key, String field, String value) {
        int n = 0;
        for (JsonElement e : app.server.data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) n++;
        }
        return n;
    }

    static void logIn(AppRunner app) {
        // Only valid right after a tap that opened the login screen; the assertion stops a test
        // that reached some other screen.
        assertTrue(app.top() instanceof MyUserLoginActivity);
        app.logIn("13800000000");
    }

    @Test
    public void anArticleFromTheListShowsItsPageCountsVoteAdAndHotCommentsAndBackLeavesIt() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点"); // the label of the row 港口货运量创新高
        assertTrue(app.find("webview_news").isShown());
        assertEquals(PORT, app.server.lastRequest("get_news_detail_html").get("newsId")); // the page's status check
        List<String> texts = texts(app);
        // The first text in the page's view tree is taken as the comment counter, so it must equal
        // the number of stored comments for the article.
        assertEquals(String.valueOf(count(app, "comments", "newsId", PORT)), texts.get(0));
        assertTrue(texts.contains(String.valueOf(count(app, "praises", "newsId", PORT))));
        assertTrue(texts.contains("您最希望新开哪类航线 (单选)"));
        assertTrue(texts.contains("冬季旅游推荐") || texts.contains("图书馆延长开放时间"));
        // indexOf gives -1 for a missing text, so this also fails if the first comment is absent
        // and the second is present.
        assertTrue(texts.indexOf("港口越来越忙了") < texts.indexOf("希望多开几条航线")); // the most praised first
        assertTrue(texts.contains("查看全部评论"));

        app.act("tap:img_news_back");
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void anArticleTheServerDoesNotHoldShowsTheErrorLayer() throws Exception {
        AppRunner app = new AppRunner(false);
        // Stored before start, so the value is already in place when the activity is created.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", false);
        // The id matches no article the server holds, which is what brings up the error layer
        // instead of the content.
        app.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news_id", "2026withdrawn"));
        app.settle(1500);
        assertTrue(app.top().findViewById(R.id.rl_error_layer).isShown());
        assertFalse(app.top().findViewById(R.id.sv_web_content).isShown());
        assertTrue(texts(app).contains("页面加载失败"));
    }

    @Test
    public void praiseAndCollectFlipAtOnceAndTheServerCountsThem() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "地铁新线开通");
        int praises = count(app, "praises", "newsId", METRO);
        app.act("tap:img_news_dianzang");
        // The counter on the page and the stored count both rise by one at once, with no wait in
        // between.
        assertTrue(texts(app).contains(String.valueOf(praises + 1)));
        assertEquals(praises + 1, count(app, "praises", "newsId", METRO));
        app.act("tap:img_news_dianzang");
        // A second tap straight after the first is refused with a toast. After the 3000 settle the
        // next tap is accepted and takes the praise back, so both counts return to where they
        // started.
        assertEquals("请不要点击太快", app.toasts.get(app.toasts.size() - 1));
        app.settle(3000);
        app.act("tap:img_news_dianzang");
        assertEquals(praises, count(app, "praises", "newsId", METRO));
        assertTrue(texts(app).contains(String.valueOf(praises)));

        app.act("tap:img_news_shoucang");
        assertEquals("请先登录后收藏", app.toasts.get(app.toasts.size() - 1));
        logIn(app);
        app.act("tap:img_news_shoucang");
        // Collection records store the article id under "newsid", so the count uses that key. A
        // second tap removes the record, bringing the count from 1 to 0.
        assertEquals(1, count(app, "collections", "newsid", METRO));
        app.act("tap:img_news_shoucang");
        assertEquals(0, count(app, "collections", "newsid", METRO));
    }

    @Test
    public void aLoginTheServerNoLongerKnowsSendsPraiseAndCollectToTheLoginScreen() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // Writes a login that looks valid on the device but has a user id and token the server
        // does not hold. It is done after Home starts and before the article opens.
        prefs.put("isLogined", true);
        prefs.put("user_id", "9999");
        prefs.put("token", "expired");
        open(app, "地铁新线开通");
        app.act("tap:img_news_shoucang");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertTrue(app.toasts.contains("账号异常,请重新登录"));
        // back closes the login screen and returns to the article, where the praise tap must also
        // end on the login screen.
        app.act("back,tap:img_news_dianzang");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertTrue(app.toasts.contains("该账号异常,请重新登录"));
        assertEquals(0, count(app, "collections", "userid", "9999"));
    }

    @Test
    public void aNewFontSizeRestartsTheArticleWithItsZoomAndItsShareImage() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点");
        // Picks the largest font size and confirms it; the wait lets the article restart before
        // the zoom is read.
        app.act("tap:img_news_fontsize,tap:ll_fontsize_verylarge,tap:tv_mini_font_queding,wait:1500");
        assertEquals(140, ((WebView) app.find("webview_news")).getSettings().getTextZoom());
        app.act("tap:img_news_fenxiang");
        // The share screen is opened with the article's share data as a Serializable extra named
        // "umshare".
        UmShare share = (UmShare) app.top().getIntent().getSerializableExtra("umshare");
        assertEquals("http://api.example/img/n0.png", share.getImageUrl());
    }

    @Test
    public void sharingToWeixinIsStoredAndCopyPutsTheLinkOnTheClipboard() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点");
        app.act("tap:img_news_fenxiang,tap:ll_share_wx");
        assertTrue(app.toasts.contains("分享成功"));
        // The last element of the shares array is the record the Weixin share has just stored.
        JsonObject shared = app.server.data.getAsJsonArray("shares").get(app.server.data.getAsJsonArray("shares").size() - 1).getAsJsonObject();
        assertEquals(PORT, shared.get("newsId").getAsString());
        assertEquals("微信", shared.get("type").getAsString());

        app.act("tap:ll_share_copy");
        assertTrue(app.top() instanceof NewsDetailActivity);
        assertEquals("复制成功", app.toasts.get(app.toasts.size() - 1));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the article's HTML address with its newsId, topicImg=1 and type=copy.
        assertEquals("http://api.example/yongpai_api/get_news_detail_html?newsId=" + PORT + "&topicImg=1&type=copy",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theArticlesAdOpensItsWebPageOrItsArticle() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点");
        boolean web = texts(app).contains("冬季旅游推荐"); // one of the server's ads, drawn at random
        app.act("tap:ll_news_adv");
        // The logged ad id depends on which ad was drawn: da1 for the web page ad and da2 for the
        // ad that leads to an article.
        assertEquals(web ? "da1" : "da2", app.server.lastRequest("saveAdLog").get("adid"));
        if (web) {
            assertTrue(app.top() instanceof CommonWebViewActivity);
            assertEquals("http://portal.example/ad/winter", app.top().getIntent().getStringExtra("url"));
        } else {
            assertEquals("20261215100003", app.top().getIntent().getStringExtra("news_id"));
        }
    }

    @Test
    public void tappingAPictureOfThePageShowsThePicturesFullScreen() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "老城区改造启动");
        // What the script the article injects does on a tap on the second <img xSrc> of the page the server sent.
        String page = new String(new URL("http://api.example/yongpai_api/get_news_detail_html?newsId=" + OLD_TOWN)
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        List<String> urls = new ArrayList<>();
        // Each xSrc value becomes a {"url":...} object. With three pictures this gives three
        // entries, and passing the second one's address as the current picture makes the counter
        // read 2/3.
        for (Matcher m = Pattern.compile("xSrc=\"([^\"]+)\"").matcher(page); m.find(); ) urls.add("{\"url\":\"" + m.group(1) + "\"}");
        // getJavascriptInterface returns a plain Object, so openImage is reached by reflection
        // with the two JSON and URL strings.
        Object images = shadowOf((WebView) app.find("webview_news")).getJavascriptInterface("imagelistner");
        images.getClass().getMethod("openImage", String.class, String.class)
                .invoke(images, "{ \"urls\" : [" + String.join(",", urls) + "]}", "http://api.example/img/n2b.png");
        app.settle(500);

        assertTrue(app.top() instanceof ShowWebImageActivity);
        assertTrue(texts(app).contains("2/3"));
        ((ViewPager) app.find("viewpager")).setCurrentItem(2);
        assertTrue(texts(app).contains("3/3"));
        app.settle(300);
        // The pager can hold more than one PhotoView at a time. getGlobalVisibleRect is true only
        // for a view with some part on screen, so only the shown picture is clicked.
        for (PhotoView picture : AppRunner.views(app.top().getWindow().getDecorView(), PhotoView.class)) {
            if (picture.getGlobalVisibleRect(new Rect())) picture.performClick(); // a tap on the picture shown
        }
        app.settle(300);
        assertTrue(app.top() instanceof NewsDetailActivity);
    }

    @Test
    public void aVoteShowsItsResultsFromTheServerAndRefusesAnEmptyOrTooLargeChoice() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "地铁新线开通");
        app.act("tap:投票");
        assertEquals("您还未选择", app.toasts.get(app.toasts.size() - 1));
        // The third choice is refused because at most two may be chosen, so the vote sends only
        // the first two.
        app.act("tap:早高峰,tap:晚高峰,tap:白天");
        assertEquals("最多只能选2个", app.toasts.get(app.toasts.size() - 1));
        app.act("tap:投票");
        // The replace turns "23,21" into "21,23", so the check passes whichever order the two
        // option ids were sent in.
        assertEquals("21,23", app.server.lastRequest("send_vote").get("optionsId").replace("23,21", "21,23"));
        List<String> texts = texts(app);
        assertTrue(texts.containsAll(List.of("早高峰", "1票", "50.0%", "白天", "0票", "0.0%")));
        // After voting the vote button is gone and only the results remain.
        assertFalse(texts.contains("投票"));

        // A fresh launch shows the results with the article, without the user voting again.
        app.relaunch();
        open(app, "地铁新线开通"); // voted: the results come with the article
        assertTrue(texts(app).containsAll(List.of("晚高峰", "1票", "50.0%")));
    }
}
