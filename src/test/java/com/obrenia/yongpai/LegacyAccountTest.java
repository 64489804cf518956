/*
 * Robolectric tests for the older login, registration, password-reset and password-change screens,
 * opened by class name through AppRunner. Each test starts at home and opens the login screen with
 * openLogin, then checks each field rule by its toast before the step that succeeds. Codes for
 * registration and reset are read back from the server's sms list with texted. Passwords are
 * checked in the server's users list with user. The reset test advances the main looper clock to
 * end the resend countdown.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.user.UserLoginActivity;
import com.obrenia.yongpai.activity.user.UserPassWordUpdateActivity;
import com.obrenia.yongpai.activity.user.UserValidateActivity;
import com.obrenia.yongpai.bean.AccountInfo;
import com.obrenia.yongpai.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** The legacy account screens (user/), which nothing in the app starts: opened as a device's am start would. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountTest {

    @Test
    public void legacyLoginChecksItsFieldsAndTheStoredPassword() throws Exception {
        // An empty form is refused before any server call.
        AppRunner app = openLogin();
        app.act("tap:login_tv_login");
        assertEquals("用户名或密码不能为空！", lastToast(app));
        // A wrong password for a known account gives a login failure.
        app.act("type:login_et_zhuanghao=13800000000,type:login_et_mima=000000,tap:login_tv_login");
        assertEquals("登录失败", lastToast(app));
        app.act("type:login_et_mima=123456,tap:login_tv_login");
        assertEquals("登录成功", lastToast(app));
        assertTrue(app.top() instanceof HomeActivity);
        // A good login stores the account id in the app preferences and goes home.
        assertEquals("13800000000", PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accountId", ""));
    }

    @Test
    public void aNewAccountRegistersWithTheTextedCodeAfterItsChecks() throws Exception {
        AppRunner app = openLogin();
        app.act("tap:login_tv_zhuce,tap:register_tv_next");
        assertEquals("手机号或邮箱不能为空", lastToast(app));
        app.act("type:register_et_phone=13900000001,tap:register_tv_next");
        assertEquals("请先阅读并同意用户协议", lastToast(app));
        // The agreement box must be checked before next moves on; then the code screen refuses an
        // empty code.
        app.act("tap:register_rb_protocol,wait:2100,tap:register_tv_next,tap:validate_tv_next");
        assertEquals("验证码不能为空", lastToast(app));
        app.act("type:validate_et_phone=000000,tap:validate_tv_next");
        assertEquals("验证码错误", lastToast(app));
        // texted reads the code the server sent to this number, as the user would see it on the
        // phone.
        app.act("type:validate_et_phone=" + texted(app, "13900000001") + ",tap:validate_tv_next");
        app.act("type:pwdcreate_et_mima=abc,tap:pwdcreate_tv_queding");
        // A password shorter than 6 characters is refused.
        assertEquals("密码长度应为6-16位", lastToast(app));
        app.act("type:pwdcreate_et_mima=abcdef1,type:pwdcreate_et_mima_repeat=abcdef2,tap:pwdcreate_tv_queding");
        assertEquals("两次输入的密码不一致", lastToast(app));
        // With matching passwords, registration ends on the login screen with the new number
        // filled in.
        app.act("type:pwdcreate_et_mima_repeat=abcdef1,tap:pwdcreate_tv_queding");

        assertEquals("注册成功", lastToast(app));
        assertTrue(app.top() instanceof UserLoginActivity);
        assertEquals("13900000001", ((TextView) app.find("login_et_zhuanghao")).getText().toString());
        // The server stores the password exactly as typed.
        assertEquals("abcdef1", user(app, "13900000001").get("password").getAsString());
        app.act("tap:login_tv_login");
        assertEquals("登录成功", lastToast(app));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheCodeCanBeSentAgain() throws Exception {
        AppRunner app = openLogin();
        // The forgotten-password link reuses the phone-entry screen, which leads to the code
        // screen.
        app.act("tap:login_tv_wangjimima,type:register_et_phone=13800000000,tap:register_tv_next");
        assertTrue(app.top() instanceof UserValidateActivity);
        for (int round = 0; round < 2; round++) { // the countdown ends, the user asks for a new code
            // Moving the looper clock 61 seconds ahead ends the countdown, so the resend button
            // works again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            app.act("tap:validate_tv_reget");
        }
        app.act("type:validate_et_phone=" + texted(app, "13800000000") + ",tap:validate_tv_next");
        // The new password must pass the same length and match checks as at registration.
        app.act("type:pwdcreate_et_mima=654321,type:pwdcreate_et_mima_repeat=654321,tap:pwdcreate_tv_queding");

        assertEquals("密码重置成功", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.top() instanceof UserLoginActivity);
        assertEquals("654321", user(app, "13800000000").get("password").getAsString());
        // One code is sent when the reset starts and one for each resend, making 3.
        assertEquals(3, app.server.data.getAsJsonArray("sms").size());
        // Once the code is accepted, the countdown's receiver is no longer registered.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotEquals("CountdownReceiver", receiver.broadcastReceiver.getClass().getSimpleName()); // the countdown stopped
        }
    }

    @Test
    public void aSignedInUserChangesThePasswordAfterItsChecks() throws Exception {
        AppRunner app = openLogin();
        // The screen reads the account from the "info" extra; the crash test opens it without one.
        AccountInfo info = new AccountInfo();
        info.setfAccountID("13800000000");
        app.start(new Intent(RuntimeEnvironment.getApplication(), UserPassWordUpdateActivity.class).putExtra("info", info));
        // The length rule is checked before the old password.
        app.act("type:pwdupdate_et_mima_old=123456,type:pwdupdate_et_mima=abc,type:pwdupdate_et_mima_repeat=abc,tap:pwdupdate_tv_queding");
        assertEquals("密码长度应为6-16位", lastToast(app));
        app.act("type:pwdupdate_et_mima_old=000000,type:pwdupdate_et_mima=abcdef,type:pwdupdate_et_mima_repeat=abcdef,tap:pwdupdate_tv_queding");
        // The old password is checked on the server, so a wrong one is refused after the length
        // check passes.
        assertEquals("原密码错误", lastToast(app));
        app.act("type:pwdupdate_et_mima_old=123456,tap:pwdupdate_tv_queding");
        assertEquals("密码修改成功", lastToast(app));
        assertTrue(app.top() instanceof UserLoginActivity);
        // After the change the user is sent to log in again, and the server holds the new
        // password.
        assertEquals("abcdef", user(app, "13800000000").get("password").getAsString());
    }

    private static AppRunner openLogin() throws Exception {
        // Home is opened first so the stack has a screen under the login.
        AppRunner app = AppRunner.startAtHome(false);
        app.open(UserLoginActivity.class.getName(), "");
        return app;
    }

    private static String lastToast(AppRunner app) {
        return app.toasts.get(app.toasts.size() - 1);
    }

    /** The last code the server texted to a phone, as the user reads it there. */
    private static String texted(AppRunner app, String phone) {
        // Keeps the last match, so after resends the newest code wins; returns null when nothing
        // was sent to that phone.
        JsonArray sms = app.server.data.getAsJsonArray("sms");
        String code = null;
        for (int i = 0; i < sms.size(); i++) {
            if (sms.get(i).getAsJsonObject().get("to").getAsString().equals(phone)) code = sms.get(i).getAsJsonObject().get("code").getAsString();
        }
        return code;
    }

    private static JsonObject user(AppRunner app, String name) {
        // Looks the account up in the server's users list by username; fails the test if it is
        // missing.
        for (int i = 0; i < app.server.data.getAsJsonArray("users").size(); i++) {
            JsonObject user = app.server.data.getAsJsonArray("users").get(i).getAsJsonObject();
            if (user.get("username").getAsString().equals(name)) return user;
        }
        throw new AssertionError("no user " + name);
    }
}
