/*
 * Robolectric tests for the score tab and the lottery reached from it. Each test goes through
 * scoreTab: it opens the user centre tab, taps its login button, signs in as the given phone, then
 * moves to the score tab. The tests draw prizes and read the dialog texts with dialogText. They
 * check the score on screen against the server's users list with userScore, and follow the links
 * to the rules, winnings and details.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obrenia.yongpai.fansd.activity.ChouJiangRuleActivity;
import com.obrenia.yongpai.fansd.activity.JiangPingDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.UserInfoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /** Logs the user in from the user centre, then opens the score tab. */
    private AppRunner scoreTab(String user) throws Exception {
        // Tab 4 is the user centre and tab 2 the score tab; the login must finish before the score
        // tab loads its figures.
        AppRunner app = AppRunner.startAtHome(false);
        TabHost tabs = AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0);
        tabs.setCurrentTab(4);
        app.settle(500);
        app.act("tap:layout_btn_login");
        app.logIn(user);
        app.act("wait:1000");
        tabs.setCurrentTab(2);
        app.settle(1000);
        return app;
    }

    private static String dialogText(AppRunner app) {
        // The dialog's texts joined with "|", for example a title and its button.
        return String.join("|", AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void aCadreDrawsLosesThenWinsAndFindsThePrizeInHisWinnings() throws Exception {
        AppRunner app = scoreTab("13900000000");
        // Today's and yesterday's score totals before any draw.
        assertEquals("6|7", todayAndYesterday(app));
        app.act("tap:抽奖赢大礼,tap:新年积分大抽奖");
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        // The lottery screen shows this user's score, the cost of one draw, and the prizes.
        assertTrue(texts.containsAll(List.of("200", "20", "阿明", "保温杯")));
        app.act("tap:choujiang_rule");
        assertTrue(app.top() instanceof ChouJiangRuleActivity);
        // The rules page is the server's rules page for this lottery's id.
        assertEquals("http://api.news.example/yongpai_api/lottery_rule_html?id=1", shadowOf(AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        app.act("back,tap:choujiang_layout_5,tap:choujiang_layout_5");
        // This draw loses.
        assertEquals("没抽中|确定", dialogText(app));
        // After dismissing, the wait lets the next draw become ready; this draw wins.
        app.act("tap:dailog_4,wait:3500,tap:choujiang_layout_5");
        assertEquals("中奖啦|恭喜你获得平板电脑|确定", dialogText(app));
        app.act("tap:dailog_4,wait:3500");
        // Two draws at 20 each take the score from 200 to 160, on screen and on the server.
        assertEquals("160", ((TextView) app.find("choujiang_myscore_show")).getText().toString());
        assertEquals("160", userScore(app, "1002"));

        // The continue button leads to the user's winnings, where the prizes are listed.
        app.act("tap:jpinfo_button_continue");
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).containsAll(List.of("平板电脑", "蓝牙音箱", "书签")));
        app.act("tap:保温杯");
        assertTrue(app.top() instanceof JiangPingDetailActivity);
        app.act("back,back,back,back,wait:1000");
        assertEquals("-34|7", todayAndYesterday(app)); // the two draws' -20 rows count today
        app.act("tap:中奖记录,wait:1500,tap:平板电脑");
        // A won prize opens the server's page for that win, by its id.
        assertEquals("http://api.news.example/yongpai_api/get_winning_detail_html?id=11", shadowOf(AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void scoreRulesAndDetailsAndAUserWithoutARealNameIsAskedToCompleteIt() throws Exception {
        // This account has a score but no real name on file.
        AppRunner app = scoreTab("13800000000");
        app.act("tap:积分规则");
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).containsAll(List.of("每日登录", "阅读新闻", "15")));
        app.act("back,tap:today_score_layout");
        // With nothing scored today, the details screen shows a 无数据 toast.
        assertEquals("无数据", app.toasts.get(app.toasts.size() - 1));
        app.act("back,tap:yestoday_score_layout");
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).containsAll(List.of("昨日积分", "每日登录", "5")));
        app.act("back,tap:抽奖赢大礼,tap:读报有礼,tap:choujiang_layout_5,tap:choujiang_layout_5");
        // The draw is refused with a dialog asking the user to complete their information.
        assertEquals("用户信息不完善|完善信息", dialogText(app));
        // The refused draw leaves the score at 120.
        assertEquals("120", userScore(app, "1001"));
        app.act("tap:dailog_4");
        // The dialog's button opens the user info settings.
        assertTrue(app.top() instanceof UserInfoSettingActivity);
        // Back closes the screen on top, not the lottery's countdown below it, which closes by its timer
        app.act("back,wait:4000,tap:choujiang_rule");
        assertTrue(app.top() instanceof ChouJiangRuleActivity);
    }

    /** The score tab's 今日 and 昨日 figures. */
    private static String todayAndYesterday(AppRunner app) {
        // Reads the two figures and joins them with "|".
        return ((TextView) app.find("today_score_show")).getText() + "|" + ((TextView) app.find("yestoday_score_show")).getText();
    }

    private static String userScore(AppRunner app, String userId) {
        for (JsonElement e : app.server.data.getAsJsonArray("users")) {
            // Finds the user by userid and returns the score as a string, or null when no user has
            // that id.
            if (e.getAsJsonObject().get("userid").getAsString().equals(userId)) return e.getAsJsonObject().get("score").getAsString();
        }
        return null;
    }
}
