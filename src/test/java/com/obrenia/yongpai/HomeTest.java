/*
 * Robolectric tests of the home screen: the bottom tabs, the back key's return to the news tab
 * with a two-press exit, and the score tab for a guest and for a logged-in user.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.obrenia.yongpai.fansd.activity.JiFenGuiZheActivity;
import com.obrenia.yongpai.fansd.activity.ScoreDetailActivity;
import com.obrenia.yongpai.fansd.activity.ZhongJiangJILuActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsShowTheirPagesBackGoesToNewsAndTwoQuickBacksThereEndTheApp() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:生活");
        assertTrue(texts(app).contains("便民服务"));
        app.act("tap:我的");
        assertTrue(texts(app).containsAll(List.of("立即登录", "我的收藏")));
        app.act("back");
        // Back from another tab returns to tab 0 instead of leaving the screen.
        assertEquals(0, AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).getCurrentTab());
        app.act("back");
        assertEquals("再按一次退出程序", app.toasts.get(app.toasts.size() - 1));
        app.act("wait:1600,back"); // too late: the first press has expired
        // The late press only shows the prompt again, so the toast count reaches 2.
        assertEquals(2, app.toasts.size());

        app.act("back"); // the second press in time: the process ends here on a device
        assertTrue(app.processEnded);
        assertTrue(app.stack.isEmpty());
    }

    @Test
    public void theScoreTabAsksAGuestToSignInAndShowsAUsersScoresAndItsMenuScreens() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:积分");
        assertTrue(texts(app).containsAll(List.of("请登录", "抽奖赢大礼", "中奖记录", "积分规则")));
        app.act("tap:中奖记录");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("请登录", app.toasts.get(app.toasts.size() - 1));
        app.act("back,tap:积分规则");
        assertTrue(app.top() instanceof JiFenGuiZheActivity);

        // The score is set on the first server user before logging in, so the number is shown as
        // soon as the login completes.
        app.server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("score", 123456);
        app.act("back,tap:我的,tap:layout_btn_login");
        app.logIn("13800000000");
        assertTrue(texts(app).contains("12w+")); // the badge of 123456 points
        app.act("tap:积分");
        assertTrue(texts(app).containsAll(List.of("123456", "0", "5")));
        app.act("tap:今日积分");
        assertTrue(app.top() instanceof ScoreDetailActivity);
        // Tapping 今日积分 opens the detail screen with type "today" in its intent.
        assertEquals("today", app.top().getIntent().getStringExtra("type"));
        app.act("back,tap:中奖记录");
        assertTrue(app.top() instanceof ZhongJiangJILuActivity);
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }
}
