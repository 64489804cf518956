package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TabHost;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.fansd.activity.JiFenGuiZheActivity;
import com.obrenia.yongpai.fansd.activity.ScoreDetailActivity;
import com.obrenia.yongpai.fansd.activity.ZhongJiangJILuActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The server lives as long as the JVM: it is left as seeded for the next test. */
    @After
    public void serverAsSeeded() throws Exception {
        ReplacementServer.start().reset();
    }

    @Test
    public void tabsShowTheirPagesBackGoesToNewsAndTwoQuickBacksThereEndTheApp() throws Exception {
        AppRunner app = home(false);
        app.act("tap:生活");
        assertTrue(texts(app).contains("便民服务"));
        app.act("tap:我的");
        assertTrue(texts(app).containsAll(List.of("立即登录", "我的收藏")));
        app.act("back");
        assertEquals(0, AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).getCurrentTab());
        app.act("back");
        assertEquals("再按一次退出程序", app.toasts.get(app.toasts.size() - 1));
        app.act("wait:1600,back"); // too late: the first press has expired
        assertEquals(2, app.toasts.size());

        SecurityManager device = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the process ends here on a device
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            app.top().onBackPressed();
            fail("the app did not end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
            assertTrue(app.top().isFinishing());
        } finally {
            System.setSecurityManager(device);
        }
    }

    @Test
    public void theScoreTabAsksAGuestToSignInAndShowsAUsersScoresAndItsMenuScreens() throws Exception {
        AppRunner app = home(false);
        app.act("tap:积分");
        assertTrue(texts(app).containsAll(List.of("请登录", "抽奖赢大礼", "中奖记录", "积分规则")));
        app.act("tap:中奖记录");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("请登录", app.toasts.get(app.toasts.size() - 1));
        app.act("back,tap:积分规则");
        assertTrue(app.top() instanceof JiFenGuiZheActivity);

        app = home(true);
        assertTrue(texts(app).contains("12w+")); // the badge of 123456 points
        app.act("tap:积分");
        assertTrue(texts(app).containsAll(List.of("123456", "0", "5")));
        app.act("tap:今日积分");
        assertTrue(app.top() instanceof ScoreDetailActivity);
        assertEquals("today", app.top().getIntent().getStringExtra("type"));
        app.act("back,tap:中奖记录");
        assertTrue(app.top() instanceof ZhongJiangJILuActivity);
    }

    /** Home after the guide, for a guest or for the seed user signed in earlier (with a large score). */
    private static AppRunner home(boolean signedIn) throws Exception {
        AppRunner app = new AppRunner(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isFirstLogin", false);
        if (signedIn) {
            prefs.put("isLogined", true);
            prefs.put("user_id", "1001");
            prefs.put("token", "t1001");
            app.server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "t1001");
            app.server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("score", 123456);
        }
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        app.settle(500);
        return app;
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }
}
