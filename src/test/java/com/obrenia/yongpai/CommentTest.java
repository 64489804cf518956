/*
 * Robolectric tests of article comments: writing one from the article, being sent to log in with
 * an expired token, paging the list, a comment's reply page, and praising a row. They use
 * ArticleTest's open, logIn, texts and count helpers. comment finds a server record by its text,
 * and rows reads the ParentComment rows shown by the list. Assertions check both what is shown and
 * what the fake server stored.
 */
package com.obrenia.yongpai;

import static com.obrenia.yongpai.ArticleTest.count;
import static com.obrenia.yongpai.ArticleTest.logIn;
import static com.obrenia.yongpai.ArticleTest.open;
import static com.obrenia.yongpai.ArticleTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.Activity.ChildCommentActivity;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.Model.ParentComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentTest {

    private static JsonObject comment(AppRunner app, String text) {
        for (JsonElement e : app.server.data.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("comment").getAsString().equals(text)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The comments the list shows, in order. */
    private static List<String> rows(AppRunner app) {
        // Settles first so that a reload after posting is shown, then keeps only ParentComment
        // items, which skips the header, the footer and any other row types.
        app.settle(500);
        ListView list = (ListView) app.find("listview_comment");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ParentComment) rows.add(((ParentComment) list.getItemAtPosition(i)).getComment());
        }
        return rows;
    }

    @Test
    public void aCommentWrittenInTheArticleComesAfterTheHotOnesInTheList() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点");
        // As a guest the first tap leads to the login screen. After logIn the same button opens
        // the comment box.
        app.act("tap:bt_news_write_comment");
        logIn(app);
        app.act("tap:bt_news_write_comment,type:et_write_comment_content=航线多了出行方便,tap:tv_write_comment_commit");

        assertTrue(app.top() instanceof CommentV2Activity);
        assertTrue(app.toasts.contains("评论成功"));
        assertEquals("1001", comment(app, "航线多了出行方便").get("userid").getAsString());
        List<String> rows = rows(app);
        // The new comment is placed after the two hot comments and the one before it, and ahead of
        // the remaining comment.
        assertEquals(List.of("港口越来越忙了", "希望多开几条航线", "辛苦了", "航线多了出行方便", "数据不错"), rows); // hot, mine, the rest
    }

    @Test
    public void anExpiredLoginIsSentToLogInWhenItComments() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // The login state is written into the preferences directly, with a token the server
        // rejects, so the app believes it is logged in as 1001.
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isLogined", true);
        prefs.put("user_id", "1001");
        prefs.put("token", "expired");
        open(app, "热点");
        app.act("tap:bt_news_write_comment,type:et_write_comment_content=过期了,tap:tv_write_comment_commit");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertTrue(app.toasts.contains("账号异常,请重新登录"));
        // The second path goes through the comment list's own write button, whose toast text has
        // no comma.
        app.act("back,tap:news_rl_comment,tap:btn_commentlayout_write_comment,type:et_write_comment_content=过期了,tap:rl_write_comment_commit");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertTrue(app.toasts.contains("账号异常请重新登录"));
        assertEquals(null, comment(app, "过期了"));
    }

    @Test
    public void theListPagesAndARowsRepliesPageAndTakeANewReplyAndANewComment() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "老城区改造启动");
        app.act("tap:news_rl_comment");
        ListView list = (ListView) app.find("listview_comment");
        // The test swipes at most four times and stops once the last seed comment is shown.
        for (int i = 0; i < 4 && !texts(app).contains("老街改造第1条意见"); i++) app.swipeUp(list); // down to the end
        assertEquals("2", app.server.lastRequest("comments_list").get("pageNo"));
        assertEquals(count(app, "comments", "newsId", ArticleTest.OLD_TOWN), list.getAdapter().getCount() - 2); // less header and footer

        app.act("tap:老街改造第1条意见");
        assertTrue(app.top() instanceof ChildCommentActivity);
        assertTrue(texts(app).contains("同意第20点"));
        // 同意第21点 only appears after ll_show_more loads the next page of replies.
        app.act("tap:ll_show_more");
        assertTrue(texts(app).contains("同意第21点"));
        app.act("tap:rl_bottom_layer");
        logIn(app);
        app.act("tap:rl_bottom_layer,type:et_write_comment_content=我也同意,tap:rl_write_comment_commit");
        assertTrue(texts(app).contains("我也同意"));
        // 22 is the 21 replies on comment 10 plus the new one.
        assertEquals(22, count(app, "replies", "commentsId", "10"));

        app.act("back,tap:btn_commentlayout_write_comment");
        assertTrue(app.top() instanceof MyUserLoginActivity); // the list asks for a login of its own
        logIn(app);
        app.act("tap:btn_commentlayout_write_comment,type:et_write_comment_content=改造要保留老树,tap:rl_write_comment_commit");
        assertTrue(rows(app).contains("改造要保留老树"));
        // The new comment is stored against the article whose list it was written from.
        assertEquals(ArticleTest.OLD_TOWN, comment(app, "改造要保留老树").get("newsId").getAsString());
    }

    @Test
    public void praisingACommentRowIsCountedByTheServerAndTakenBackButNotTwice() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        open(app, "热点");
        app.act("tap:查看全部评论");
        // praisers is the server's live array, so its size follows each tap.
        JsonArray praisers = comment(app, "港口越来越忙了").getAsJsonArray("praisers");
        int before = praisers.size();
        app.act("tap:rl_comment_item_dianzang");
        assertEquals(before + 1, praisers.size());
        assertTrue(texts(app).contains(String.valueOf(before + 1)));
        app.act("tap:rl_comment_item_dianzang");
        assertEquals(before, praisers.size());
        assertTrue(texts(app).contains(String.valueOf(before)));

        JsonPrimitive device = new JsonPrimitive(SystemUtils.getDeviceId(app.top()));
        praisers.add(device); // praised from this device before, in an earlier install
        app.act("tap:rl_comment_item_dianzang");
        assertEquals("您已经赞过了", app.toasts.get(app.toasts.size() - 1));
        // The toast blocks the tap, so the count stays at before + 1, which is only the added
        // device id.
        assertEquals(before + 1, praisers.size());
    }
}
