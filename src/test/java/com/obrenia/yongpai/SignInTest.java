package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void aUserSignsInFromTheUserCentreAndAWrongPasswordIsRefused() throws Exception {
        AppRunner app = new AppRunner(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isFirstLogin", false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.tap("layout_btn_login");
        assertTrue(app.top() instanceof MyUserLoginActivity);

        app.type("login_et_username", "13800000000");
        app.type("login_et_password", "654321");
        app.tap("login_bt_login");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MyUserLoginActivity);

        app.type("login_et_password", "123456");
        app.tap("login_bt_login");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        assertTrue(prefs.getBoolean("isLogined", false));
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        assertTrue(texts.contains("小甬"));
        assertTrue(texts.contains("120")); // the total score, asked for with the new token
        assertEquals(prefs.getString("token", ""), app.server.lastRequest("get_my_integral").get("token"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOutOnTheScoreTab() throws Exception {
        AppRunner app = new AppRunner(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isFirstLogin", false);
        prefs.put("isLogined", true);
        prefs.put("user_id", "1001");
        prefs.put("token", "expired");
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(2);
        app.settleUntil(() -> app.top() instanceof MyUserLoginActivity, 5000);

        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isLogined", true));
    }
}
