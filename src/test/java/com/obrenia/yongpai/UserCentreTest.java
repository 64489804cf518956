/*
 * Tests the user-centre tab for a guest and for the seed user signed in through home(true). It
 * covers which entries demand login, collecting and deleting articles, and listing one's own
 * comments apart from comments on cadre readings. It also checks that a token changed on the
 * server makes the app ask for login again. Results are read from the toasts AppRunner records,
 * the server's JSON data and the texts on screen.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.personal.PersonalCollectActivity;
import com.obrenia.yongpai.activity.personal.PersonalCommentActivity;
import com.obrenia.yongpai.activity.readnewspaper.NewspaperMainActivity;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.AccountSettingActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UserCentreTest {

    @Test
    public void aGuestsEntriesOpenTheirScreensOrTheLoginScreen() throws Exception {
        AppRunner app = home(false);
        app.act("tap:我的");
        // Each listed entry must open the login screen for a guest, and back returns to the user
        // centre before the next tap.
        for (String entry : List.of("立即登录", "我投稿", "我订报", "我的收藏", "我的评论", "党员报名")) {
            app.act("tap:" + entry);
            assertTrue(entry, app.top() instanceof MyUserLoginActivity);
            app.act("back");
        }
        // Only the latest toast is checked, the one left by the last refused entry.
        assertEquals("请您先登录", app.toasts.get(app.toasts.size() - 1));
        // Settings and the newspaper reader open without a login.
        app.act("tap:设置");
        assertTrue(app.top() instanceof MySettingActivity);
        app.act("back,tap:我看报");
        assertTrue(app.top() instanceof NewspaperMainActivity);
    }

    @Test
    public void twoCollectedArticlesAreListedAndDeletedByLongPressAndByTheirButton() throws Exception {
        AppRunner app = home(true);
        for (String title : List.of("地铁新线开通", "老城区改造启动")) {
            app.act("tap:" + title);
            assertTrue(app.top() instanceof NewsDetailActivity);
            // Each article is collected from its detail screen, then back returns to the list for
            // the next title.
            app.act("tap:img_news_shoucang,back");
        }
        app.act("tap:我的,tap:我的收藏");
        assertTrue(app.top() instanceof PersonalCollectActivity);
        assertTrue(texts(app).containsAll(List.of("地铁新线开通", "老城区改造启动")));

        // One item is removed by long press and confirmation, the other by its delete button;
        // afterwards the server's collections array is empty.
        app.act("long:地铁新线开通,tap:确定");
        assertTrue(!texts(app).contains("地铁新线开通") && texts(app).contains("老城区改造启动"));
        app.act("tap:删除");
        assertTrue(!texts(app).contains("老城区改造启动"));
        assertEquals(0, app.server.data.getAsJsonArray("collections").size());
        app.act("back,tap:我的收藏");
        assertEquals("无个人收藏", app.toasts.get(app.toasts.size() - 1));
    }

    @Test
    public void myCommentsListWhatIWroteTheCadreListIsItsOwnAndAStaleTokenAsksToSignIn() throws Exception {
        AppRunner app = home(true);
        app.act("tap:我的,tap:我的评论");
        // Before any comment is written, the list gives the no-comments toast.
        assertEquals("无个人评论", app.toasts.get(app.toasts.size() - 1));
        app.act("back,tap:新闻,tap:地铁新线开通,tap:bt_news_write_comment,type:et_write_comment_content=通勤方便多了,tap:tv_write_comment_commit");
        JsonArray comments = app.server.data.getAsJsonArray("comments");
        assertEquals("通勤方便多了", comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString());
        while (!(app.top() instanceof HomeActivity)) app.act("back");
        app.act("tap:我的,tap:我的评论");
        assertTrue(texts(app).containsAll(List.of("通勤方便多了", "原文:地铁新线开通")));

        // A comment on a cadre reading is added straight to gbComments for user 1001, so it must
        // appear only in the list opened with is_gb_comment set to true.
        app.server.data.getAsJsonArray("gbComments").add(JsonParser.parseString("{'target':'read:gb0001','userId':'1001','newsid':'gb0001',"
                + "'title':'学习贯彻全会精神','comment':'学习笔记：思路清晰','leixing':'我读','updatetime':'2026-12-14 20:00'}")); // on a cadre reading
        app.open(PersonalCommentActivity.class.getName(), "is_gb_comment:boolean=true");
        assertTrue(texts(app).containsAll(List.of("学习笔记：思路清晰", "原文:学习贯彻全会精神")));
        assertTrue(!texts(app).contains("通勤方便多了"));

        // Changing the seed user's token on the server leaves the app's saved token stale, so the
        // next comments request sends the app to login.
        user(app).addProperty("token", "renewed elsewhere");
        app.act("back,back,tap:我的评论");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("请先登录", app.toasts.get(app.toasts.size() - 1));
    }

    /** Home after the guide, for a guest or for the seed user logged in from the user centre. */
    private static AppRunner home(boolean signedIn) throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        if (signedIn) {
            app.act("tap:我的,tap:layout_btn_login");
            // After the login, the wait and the tap on 新闻 bring the test back to the news tab.
            app.logIn("13800000000");
            app.act("wait:1000,tap:新闻");
        }
        return app;
    }

    private static JsonObject user(AppRunner app) {
        // The first users entry is the seed user these tests sign in as.
        return app.server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static List<String> texts(AppRunner app) {
        Activity top = app.top();
        return AppRunner.texts(top.getWindow().getDecorView());
    }
}
