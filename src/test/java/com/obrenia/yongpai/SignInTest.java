/*
 * Covers the account flows that begin on the login screen, checked against the fake server. They
 * are password login with its empty and wrong-password refusals, a stale token that forces a
 * logout, third-party login and logout, SMS-code registration and password reset. Results are read
 * from PrefsHelper keys such as isLogined, token and um_user_type, from the server's recorded
 * requests and data, and from the texts shown on Home. openLogin puts most tests on the login
 * screen by switching the Home TabHost to index 4 and tapping the login entry.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void aUserSignsInFromTheUserCentreAndAWrongPasswordIsRefused() throws Exception {
        AppRunner app = openLogin();
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // The last user_login request is kept so assertSame can later show that no new one was
        // sent: a refusal on the device leaves the very same map as the last request.
        Map<String, String> before = app.server.lastRequest("user_login");
        app.type("login_et_username", "13800000000");
        // Only the username is filled in, so the login is refused before any request.
        app.tap("login_bt_login");
        assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertSame(before, app.server.lastRequest("user_login"));

        app.type("login_et_password", "654321");
        app.tap("login_bt_login");
        // The wrong password does reach the server, which refuses it, and the login screen stays
        // on top.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MyUserLoginActivity);

        app.type("login_et_password", "123456");
        app.tap("login_bt_login");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        assertTrue(prefs.getBoolean("isLogined", false));
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        assertTrue(texts.contains("小甬"));
        assertTrue(texts.contains("120")); // the total score, asked for with the new token
        // The score request carries the token that the login saved, which links the two calls.
        assertEquals(prefs.getString("token", ""), app.server.lastRequest("get_my_integral").get("token"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOutOnTheScoreTab() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // These prefs make the app treat the user as logged in with a token the server does not
        // know, before any screen uses it.
        prefs.put("isLogined", true);
        prefs.put("user_id", "1001");
        prefs.put("token", "expired");
        // Switching to tab index 2 makes the request that uses the token; its refusal must lead to
        // the login screen with a toast and isLogined cleared.
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(2);
        app.settleUntil(() -> app.top() instanceof MyUserLoginActivity, 5000);

        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("isLogined", true));
    }

    @Test
    public void aWeChatAccountSignsInAndOutAndACancelledSignInLeavesTheUserOut() throws Exception {
        AppRunner app = openLogin();
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        Map<String, String> before = app.server.lastRequest("user_login");
        app.tap("layout_qq_login"); // umeng.account unset: the user cancels on the platform's screen
        assertTrue(app.top() instanceof MyUserLoginActivity);
        assertFalse(prefs.getBoolean("isLogined", false));
        // The cancelled platform login sends nothing to the server.
        assertSame(before, app.server.lastRequest("user_login"));

        // umeng.account supplies the account the platform returns; it is cleared in finally so
        // that a failing tap cannot leave it set for other tests.
        System.setProperty("umeng.account", "alice");
        try {
            app.tap("layout_wx_login");
        } finally {
            System.clearProperty("umeng.account");
        }
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        // The server receives the account as openId with type wx, and the app records weixin as
        // the login type.
        assertEquals("alice", app.server.lastRequest("user_login").get("openId"));
        assertEquals("wx", app.server.lastRequest("user_login").get("type"));
        assertEquals("weixin", prefs.getString("um_user_type", ""));
        // The saved token must appear among the server's users; searching the JSON text avoids
        // walking the array.
        assertTrue(app.server.data.get("users").toString().contains("\"token\":\"" + prefs.getString("token", "") + "\""));
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("alice"));

        app.tap("fra_uc_btn_set");
        // Logging out returns to Home and clears isLogined and token; the "x" default means the
        // token must be stored as an empty string rather than removed.
        app.tap("setting_btn_logout");
        assertTrue(app.top() instanceof HomeActivity);
        assertFalse(prefs.getBoolean("isLogined", true));
        assertEquals("", prefs.getString("token", "x"));
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        AppRunner app = openLogin();
        app.tap("login_tv_zhuce");
        app.type("register_et_nickname", "阿甬");
        // A seven-digit phone number is refused before any code is sent.
        app.type("register_et_phone", "1390000");
        app.tap("register_btn_get_identify_code");
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        app.settle(2000);
        app.type("register_et_phone", "13900000001");
        app.tap("register_btn_get_identify_code");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonArray sms = app.server.data.getAsJsonArray("sms");
        // The code is read from the last entry of the server's sms record, which is the one just
        // sent.
        String code = sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
        app.type("register_et_password", "abc123");
        app.type("register_et_password_comfirm", "abc123");
        // A wrong code is tried first, so the server's code check is exercised before the real
        // code is used.
        app.type("register_et_identify_code", "000000");
        app.settle(2000);
        app.tap("register_btn_register");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        app.type("register_et_identify_code", code);
        app.settle(2000);
        app.tap("register_btn_register");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("阿甬"));
        // Registration ends in a login for the new number, shown by the username of the last
        // user_login request.
        assertEquals("13900000001", app.server.lastRequest("user_login").get("username"));
    }

    @Test
    public void aUserResetsThePasswordWithACodeAndLogsInWithTheNewOne() throws Exception {
        AppRunner app = openLogin();
        app.tap("img_forget_psd");
        app.type("et_username", "13800000002");
        app.tap("btn_get_identify_code");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonArray sms = app.server.data.getAsJsonArray("sms");
        String code = sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();
        app.type("et_new_password", "newpass");
        // The confirmation differs from the new password by one letter, so the mismatch is refused
        // before the code is checked.
        app.type("et_comfirm_psd", "newpas");
        app.type("et_identify_code", "000000");
        app.tap("btn_commit");
        assertEquals("两次输入的密码不相等", ShadowToast.getTextOfLatestToast());
        app.type("et_comfirm_psd", "newpass");
        app.settle(2000);
        app.tap("btn_commit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        app.type("et_identify_code", code);
        app.settle(2000);
        app.tap("btn_commit");
        // A successful reset returns to the login screen, where the new password then logs in.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MyUserLoginActivity);
        app.type("login_et_username", "13800000002");
        app.type("login_et_password", "newpass");
        app.tap("login_bt_login");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("阿派"));
    }

    /** From the launcher to the login screen, through the user centre's login entry. */
    private static AppRunner openLogin() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // Index 4 of the Home TabHost is the user-centre tab holding the login entry.
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.tap("layout_btn_login");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        return app;
    }
}
