/*
 * Robolectric tests that drive a cadre user through the cadre learning screens: reading an
 * article, recommendations, write-ups and the user's own lists. Each test builds an AppRunner with
 * cadreHub and then runs act scripts of comma-separated steps such as tap, wait, type, back and
 * swipe. After each step it checks the texts on screen, the toasts, and the fake server's JSON in
 * app.server.data together with its last requests. Some tests change that data or the stored
 * preferences in the middle of a run, so that the next request meets a withdrawn article, an
 * expired token or another user.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.Activity.ShowWebImageActivity;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxReadDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWojianDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.Model.Praise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CadreReadingTest {
    /** From the launcher: a cadre user logs in from the user centre and opens the cadre learning hub. */
    private static AppRunner cadreHub() throws Exception {
        return cadreHub("");
    }

    /**
     * beforeHub is spliced into the script between the post-login wait and the tap on cadre_learn,
     * so it must end with a comma unless it is empty. For example,
     * "tap:fra_uc_btn_set,tap:switch_wifi,back," gives
     * "wait:1000,tap:fra_uc_btn_set,tap:switch_wifi,back,tap:cadre_learn,wait:1000".
     */
    private static AppRunner cadreHub(String beforeHub) throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:我的,tap:layout_btn_login");
        // This number logs into the account with id 1002, which is the userId the Praise row and
        // the own-recommendation filter below are keyed on.
        app.logIn("13900000000");
        app.act("wait:1000," + beforeHub + "tap:cadre_learn,wait:1000");
        return app;
    }

    /**
     * Reads the screen that is on top at the time of the call, so callers read it again after
     * every act instead of keeping the list.
     */
    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    /**
     * Returns the first element of the named server array whose key holds id as a string, or null
     * if none matches. The array is the server's own live data, so counts read through it show
     * what the app's requests changed. Callers call get on the result directly, so an id that is
     * not there throws.
     */
    private static JsonObject item(AppRunner app, String list, String key, String id) {
        for (JsonElement e : app.server.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aReadArticleIsPraisedCommentedAndItsImageOpened() throws Exception {
        AppRunner app = cadreHub();
        app.act("tap:rl_gbread_showmore,tap:学习贯彻全会精神,wait:1500");
        assertTrue(texts(app).contains("写得很好，受益匪浅"));
        assertTrue(texts(app).contains("查看全部评论"));

        // Praising is a toggle: the first tap raises the server count to 1 and stores a local
        // Praise row for this user and article, and the second tap brings the count back to 0.
        app.act("tap:img_news_dianzang");
        assertEquals(1, item(app, "gbRead", "newsid", "gb0001").get("praise").getAsInt());
        Praise praise = DbManager.getDbUtils(app.top()).findFirst(com.lidroid.xutils.db.sqlite.Selector.from(Praise.class)
                .where("userId", "=", "1002").where("newsId", "=", "gb0001"));
        assertTrue(praise.is_praise());
        app.act("tap:img_news_dianzang");
        assertEquals(0, item(app, "gbRead", "newsid", "gb0001").get("praise").getAsInt());

        // Posting moves to the comment list. pinlun reaches 4, so the seed data holds 3 comments
        // on gb0001 before this one.
        app.act("tap:bt_news_write_comment,type:et_write_comment_content=很受启发,tap:tv_write_comment_commit");
        assertEquals("评论成功", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.top() instanceof CommentV2Activity);
        assertTrue(texts(app).contains("很受启发"));
        assertEquals(4, item(app, "gbRead", "newsid", "gb0001").get("pinlun").getAsInt());

        // the comment comes back under the cadre's own comments, and opens its article
        app.act("back,back,back,tap:student_block,wait:500,tap:我的评论,tap:原文:学习贯彻全会精神,wait:1500");
        assertTrue(app.top() instanceof GbxxReadDetailActivity);
        assertTrue(texts(app).contains("很受启发"));
        // Robolectric's WebView does not run the page's script. The test therefore takes the
        // JavaScript interface registered as "imagelistner" and calls openImage by reflection,
        // with a JSON list of image URLs and the tapped URL, as the page would.
        WebView page = AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0);
        Object images = shadowOf(page).getJavascriptInterface("imagelistner");
        images.getClass().getMethod("openImage", String.class, String.class).invoke(images,
                "{\"urls\":[{\"url\":\"http://api.example/img/gb1.png\"}]}", "http://api.example/img/gb1.png");
        app.settle(500);
        assertTrue(app.top() instanceof ShowWebImageActivity);
    }

    @Test
    public void anArticleWithdrawnAfterTheListShowsTheErrorLayer() throws Exception {
        // no pictures off Wi-Fi (the host's network is a mobile one): the page is asked for without them
        AppRunner app = cadreHub("tap:fra_uc_btn_set,tap:switch_wifi,back,");
        app.act("tap:rl_gbread_showmore");
        // The list has already loaded the article before it is removed, so its row can still be
        // tapped, but the detail request now finds nothing.
        app.server.data.getAsJsonArray("gbRead").remove(item(app, "gbRead", "newsid", "gb0001"));
        app.act("tap:学习贯彻全会精神,wait:1500");
        assertEquals("0", app.server.lastRequest("get_gb_news_detail_html").get("isImgShow"));
        assertEquals("文章不存在", app.toasts.get(app.toasts.size() - 1));
        assertEquals(android.view.View.VISIBLE, app.find("rl_error_layer").getVisibility());
    }

    @Test
    public void recommendationsPageOnAndARecommendationIsPraisedAndCommented() throws Exception {
        AppRunner app = cadreHub();
        // The recommendation detail is reached through each_block and its "more" link.
        app.act("tap:each_block,wait:500,tap:ll_recomment_more_wojian,wait:1000,tap:推荐阅读：《数字政府建设》");
        assertTrue(app.top() instanceof GbxxWojianDetailActivity);
        assertTrue(texts(app).containsAll(List.of("发表: 读者1", "已经找来读了")));
        app.act("tap:img_news_dianzang");
        assertEquals(1, item(app, "recommends", "recommendid", "r001").get("praise").getAsInt());

        app.act("tap:bt_news_write_comment,type:et_write_comment_content=推荐得好,tap:tv_write_comment_commit");
        assertEquals("评论成功", app.toasts.get(app.toasts.size() - 1));
        assertTrue(texts(app).contains("推荐得好"));

        app.act("back,back,swipe:xlv_wojian,swipe:xlv_wojian,swipe:xlv_wojian");
        assertEquals("2", app.server.lastRequest("get_recommend_list").get("pageNo"));
        ListView list = (ListView) app.find("xlv_wojian");
        assertEquals(app.server.data.getAsJsonArray("recommends").size(), list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // a token the server no longer knows: the detail screen asks for a new login
        app.act("tap:推荐阅读：《学习贯彻全会精神》（二）");
        // The token is changed only after the detail has opened, so the rejection comes from the
        // comment request itself.
        PrefsHelper.getInstance(app.top()).put("token", "expired");
        app.act("tap:bt_news_write_comment,type:et_write_comment_content=再评一次,tap:tv_write_comment_commit");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("账号异常,请重新登录", app.toasts.get(app.toasts.size() - 1));
    }

    @Test
    public void writeUpsShowTheirCountsAndAWriteUpIsPraisedAndCommented() throws Exception {
        AppRunner app = cadreHub();
        app.act("tap:each_block,wait:500,tap:ll_recomment_more_woxie");
        assertTrue(texts(app).contains("读书使人明理"));
        app.act("tap:读《干部学习读本》有感,wait:1500");
        List<String> shown = texts(app);
        assertTrue(shown.contains("同感"));
        assertTrue(shown.contains("写评论..."));

        app.act("tap:img_news_dianzang");
        assertEquals(1, item(app, "gbWrite", "gid", "w001").get("praise").getAsInt());
        app.act("tap:bt_news_write_comment,type:et_write_comment_content=写得真好,tap:tv_write_comment_commit");
        assertEquals("评论成功", app.toasts.get(app.toasts.size() - 1));
        assertTrue(texts(app).contains("写得真好"));
        // The save request sends the write-up's gid as its id.
        assertEquals("w001", app.server.lastRequest("save_write_comment").get("id"));
    }

    @Test
    public void myRecommendationsAndWriteUpsShowTwoItemsOrNone() throws Exception {
        AppRunner app = cadreHub();
        app.act("tap:student_block,wait:500,tap:ll_gbxx_my_wojian");
        assertTrue(texts(app).contains("推荐《干部学习读本》"));
        assertTrue(texts(app).contains("推荐一堂党史微课"));
        app.act("back,tap:ll_gbxx_my_woxie");
        assertTrue(texts(app).contains("读《干部学习读本》有感"));
        assertTrue(texts(app).contains("基层调研笔记"));

        app.act("back");
        // Gson's asList is a view backed by the JsonArray, so removeIf deletes user 1002's
        // recommendations from the server data itself.
        app.server.data.getAsJsonArray("recommends").asList().removeIf(r -> r.getAsJsonObject().get("userid").getAsString().equals("1002"));
        // With the recommendations gone and the stored mobile number changed, both personal lists
        // come back empty, and each shows its own toast.
        PrefsHelper.getInstance(app.top()).put("mobile", "13600000000");
        app.act("tap:ll_gbxx_my_wojian");
        assertEquals("无个人推荐", app.toasts.get(app.toasts.size() - 1));
        app.act("back,tap:ll_gbxx_my_woxie");
        assertEquals("无读后感", app.toasts.get(app.toasts.size() - 1));
    }
}
