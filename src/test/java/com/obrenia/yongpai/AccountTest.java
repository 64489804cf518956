/*
 * Robolectric end-to-end checks of the logged-in user's settings screens, driven by AppRunner
 * action strings against the ReplacementServer's seeded data. Every test starts from settings()
 * and asserts both what the user sees (the latest toast, the visible texts, the top activity) and
 * what the server data or the preferences stored. The helpers read AppRunner's recorded toasts and
 * the top activity's decor view.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.dcloud.H55BDF6BE.R;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** From the launcher: the seed user logs in from the user centre and opens the settings. */
    private static AppRunner settings() throws Exception {
        // false turns off AppRunner's printing of screens and pictures.
        AppRunner app = AppRunner.startAtHome(false);
        // "我的" is tapped by its visible text, and layout_btn_login by its id name.
        app.act("tap:我的,tap:layout_btn_login");
        app.logIn("13800000000");
        // The waits let the login response arrive and the settings screen come up before the
        // helper returns.
        app.act("wait:1000,tap:fra_uc_btn_set,wait:500");
        return app;
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    private static String lastToast(AppRunner app) {
        // Throws IndexOutOfBoundsException if no toast has been shown yet.
        return app.toasts.get(app.toasts.size() - 1);
    }

    private static JsonObject user(AppRunner app) {
        // The first entry of the server's users array is the one these assertions treat as the
        // logged-in account.
        return app.server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void accountSettingsAndANewAvatarAreSavedAndShownAgain() throws Exception {
        AppRunner app = settings();
        // "=" followed by nothing types an empty nickname, which must be refused before anything
        // is sent.
        app.act("tap:settings_rl_account,type:et_setting_nickname=,tap:btn_setting_commit");
        assertEquals("昵称不能为空", lastToast(app));
        app.act("type:et_setting_nickname=阿甬,type:et_setting_true_name=李明,tap:ll_sex_woman,"
                + "type:et_setting_invite_code=YP9999,tap:btn_setting_commit");
        assertEquals("邀请码无效", lastToast(app));

        // pick answers whichever outside app was opened last and throws when none is open, so the
        // two picks require the avatar flow to open a second outside app after the first answer.
        app.act("tap:img_setting_icon,pick:src/main/res/drawable/user.png,pick:src/main/res/drawable/user.png,wait:1000");
        app.act("type:et_setting_invite_code=YP1002,tap:btn_setting_commit");
        assertEquals("修改成功", lastToast(app));
        assertTrue(app.top() instanceof MySettingActivity);
        JsonObject user = user(app);
        assertEquals("阿甬", user.get("nickname").getAsString());
        assertEquals("李明", user.get("truename").getAsString());
        // Tapping ll_sex_woman is expected to be stored as "0".
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("YP1002", user.get("otherRecommendcode").getAsString());
        String icon = user.get("icon").getAsString();
        // The icon's last path segment must be a key in the server's uploads, which shows the
        // picked picture was uploaded rather than only referenced.
        assertTrue(app.server.uploads.containsKey(icon.substring(icon.lastIndexOf('/') + 1)));

        app.act("tap:settings_rl_account");
        assertTrue(texts(app).containsAll(List.of("阿甬", "李明", "YP1002")));
    }

    @Test
    public void realNameInfoIsSavedWithTheSmsCode() throws Exception {
        AppRunner app = settings();
        app.act("tap:settings_rl_userinfo");
        // The bound phone is shown with its middle four digits masked.
        assertTrue(texts(app).contains("138****0000"));
        app.act("type:et_true_name=张三,type:et_id_card=330203199001011234,tap:btn_setting_commit");
        assertEquals("请填写验证码", lastToast(app));
        app.act("tap:btn_get_identify_code");
        assertEquals("发送成功", lastToast(app));
        JsonArray sms = app.server.data.getAsJsonArray("sms");
        // The newest entry in the server's sms log holds the code just sent.
        String code = sms.get(sms.size() - 1).getAsJsonObject().get("code").getAsString();

        // The wrong code is chosen so it can never equal the real one: 111111 when the real code
        // is 000000, otherwise 000000.
        app.act("wait:2000,type:et_identify_code=" + (code.equals("000000") ? "111111" : "000000") + ",tap:btn_setting_commit");
        assertEquals("验证码错误", lastToast(app));
        app.act("type:et_identify_code=" + code + ",tap:btn_setting_commit");
        // A second commit made straight after the failed one is refused as too frequent; the
        // wait:2000 before the next commit gets past that.
        assertEquals(app.top().getString(R.string.toast_click_frequently), lastToast(app));
        app.act("wait:2000,tap:btn_setting_commit");
        assertEquals("修改成功", lastToast(app));
        // The true name is checked in local preferences and the ID number on the server, so both
        // stores must be updated.
        assertEquals("张三", PrefsHelper.getInstance(app.top()).getString("true_name", ""));
        assertEquals("330203199001011234", user(app).get("ic").getAsString());

        app.act("back"); // within the code's minute: the countdown's ticks and receiver end with the screen
        // The countdown's progress is measured as the number of COUNTDOWN broadcasts sent; the
        // count must not grow during 2 s after leaving the screen.
        long ticks = countdownTicks();
        app.settle(2000);
        assertEquals(ticks, countdownTicks());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(receiver -> receiver.intentFilter.hasAction(COUNTDOWN)));
    }

    /**
     * The broadcast action that the account-settings countdown sends and listens for.
     */
    private static final String COUNTDOWN = "ACCOUNTSETTINGACTIVITY.VALIDATE";

    /**
     * Counts every broadcast with that action since the application started, not only recent ones.
     */
    private static long countdownTicks() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> COUNTDOWN.equals(intent.getAction())).count();
    }

    @Test
    public void feedbackFaqAboutWelcomeAndLogOut() throws Exception {
        AppRunner app = settings();
        // "太短了" has 3 characters, below the required 10.
        app.act("tap:rl_feed_back,type:et_feedback_content=太短了,tap:btn_commit");
        assertEquals("反馈内容最少10字", lastToast(app));
        app.act("type:et_feedback_content=希望增加夜间模式，晚上看新闻更舒服,type:et_feedback_email=abc,tap:btn_commit");
        assertEquals("邮箱格式不正确", lastToast(app));
        app.act("type:et_feedback_email=abc@example.com,tap:btn_commit");
        assertEquals("提交成功", lastToast(app));
        // The server is reset for each run, so the first feedback entry is the one just submitted.
        JsonObject stored = app.server.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("abc@example.com", stored.get("email").getAsString());

        app.act("tap:rl_feed_back,tap:如何修改昵称和头像？");
        // opened records simple class names, and the FAQ entry is expected to open the web view
        // screen.
        assertEquals("CommonWebViewActivity", app.opened.get(app.opened.size() - 1));
        app.act("back,back,tap:rl_contact_us");
        assertTrue(texts(app).contains("1.0 build 1"));
        app.act("tap:tv_contact_us_phone");
        // The dial intent has no component, so AppRunner records it as an outside app instead of
        // starting it.
        assertEquals(Intent.ACTION_DIAL, app.outside.getAction());

        app.act("back,tap:rl_welcome_page");
        assertTrue(app.opened.contains("Welcome"));
        // The welcome page is expected to return to settings by itself within 10 s.
        app.settleUntil(() -> app.top() instanceof MySettingActivity, 10000);
        app.act("tap:setting_btn_logout");
        // Logging out must land on HomeActivity showing the login prompt again.
        assertTrue(app.top() instanceof HomeActivity);
        assertTrue(texts(app).contains("立即登录"));
    }
}
