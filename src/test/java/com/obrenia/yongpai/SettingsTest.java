/*
 * Exercises the settings hub reached from the user centre: switches and font size written to
 * PrefsHelper and applied by the article WebView, an update download that can be paused, resumed
 * and then cleared from the cache, and a forced update that survives a relaunch. Each test builds
 * its app through settings(), which can plant a newer version in the fake server's data before
 * launch so that Home offers it. In these tests, type 1 gives the ordinary offer and type 0 the
 * forced one.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** From the launcher to the settings hub in the user centre. */
    private static AppRunner settings(int offeredType) throws Exception {
        // A negative offeredType leaves the server's version data untouched, so the hub reports
        // the app as current.
        AppRunner app = new AppRunner(false);
        if (offeredType >= 0) offer(app, offeredType);
        // Written before launch() so the stored value is already there when the app starts.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        // When an update was planted, Home first shows its offer, and tapping 以后再说 gets it out of
        // the way so the following taps reach the tabs.
        app.act((offeredType >= 0 ? "tap:以后再说," : "") + "tap:我的,tap:fra_uc_btn_set,wait:500");
        return app;
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    /**
     * Edits the version object inside the server's data in place, so only requests made after this
     * call see the newer version; type is stored as a number while the other fields are strings.
     */
    private static void offer(AppRunner app, int type) {
        JsonObject version = app.server.data.getAsJsonObject("version");
        version.addProperty("versionName", "1.1");
        version.addProperty("versionCode", "2");
        version.addProperty("detail", "修复已知问题");
        version.addProperty("type", type);
        version.addProperty("url", "http://api.example/download/app-1.1.apk");
    }

    @Test
    public void theHubShowsAndKeepsTheSwitchesAndTheFontSizeTheArticleReads() throws Exception {
        AppRunner app = settings(-1);
        PrefsHelper prefs = PrefsHelper.getInstance(app.top());
        // A fresh app shows the medium font label, an empty cache and the up-to-date version text.
        assertTrue(texts(app).containsAll(List.of("中", "无缓存", "已是最新版本")));
        app.act("tap:switch_tuisong");
        // Each tap on switch_tuisong flips is_tuisong; every default passed to getBoolean is the
        // opposite of the expected value, so a missing key fails the check.
        assertFalse(prefs.getBoolean("is_tuisong", true));
        app.act("tap:switch_tuisong,tap:switch_wifi");
        assertTrue(prefs.getBoolean("is_tuisong", false));
        assertTrue(prefs.getBoolean("down_img_without_wifi", false));

        // Choosing rl_font_size1 stores 140 as fontSize, and the hub then shows the largest-size
        // label.
        app.act("tap:settings_rl_font,tap:rl_font_size1,back");
        assertEquals(140, prefs.getInt("fontSize", 0));
        assertTrue(texts(app).contains("特大"));
        app.act("back,tap:新闻,tap:地铁新线开通,wait:500");
        assertTrue(app.top() instanceof NewsDetailActivity);
        // The article's WebView uses the stored 140 as its text zoom, so the setting reaches
        // screens outside the hub.
        assertEquals(140, AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0).getSettings().getTextZoom());
    }

    @Test
    public void aNewerVersionIsDownloadedWithPauseInstalledAndItsFileCleared() throws Exception {
        AppRunner app = settings(1);
        assertEquals(View.VISIBLE, app.find("img_version_update").getVisibility());
        app.act("tap:rl_version_update");
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复已知问题"));

        // Tapping 更新 starts the download and btn_stop pauses it; after 4 s the button reads 继续,
        // and the file on disk must still be under 1572864 bytes, so writing stopped while paused.
        app.act("tap:更新,tap:btn_stop,wait:4000");
        assertEquals("继续", ((android.widget.Button) app.find("btn_stop")).getText().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "yongpai/apks/1.1.apk");
        assertTrue(apk.length() < 1572864);
        app.act("tap:btn_stop");
        AppRunner runner = app;
        // Resuming lets the download finish; the dialog then shows 100% and 安装, and installation
        // is handed outside the app as an ACTION_VIEW intent with the APK MIME type.
        app.settleUntil(() -> texts(runner).contains("安装"), 10000);
        assertTrue(texts(app).contains("100%"));
        assertEquals(Intent.ACTION_VIEW, app.outside.getAction());
        assertEquals("application/vnd.android.package-archive", app.outside.getType());
        // The saved file must match, byte for byte, what is served at the download URL.
        assertArrayEquals(new URL("http://api.example/download/app-1.1.apk").openStream().readAllBytes(), Files.readAllBytes(apk.toPath()));

        // the file is in the cache now; clearing it empties the cache
        app.act("back");
        // Back on the hub, the cache label must no longer read as empty; two size spellings are
        // accepted, and the last clause accepts any non-empty label.
        assertTrue(texts(app).contains("1.5MB") || texts(app).contains("1.50MB") || !texts(app).contains("无缓存"));
        // Confirming the cache clear also deletes the downloaded APK.
        app.act("tap:rl_cache,tap:确定");
        assertTrue(texts(app).contains("无缓存"));
        assertFalse(apk.exists());
    }

    @Test
    public void aForcedUpdateLocksTheAppUntilUpdated() throws Exception {
        AppRunner app = settings(0);
        app.act("tap:rl_version_update");
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本重大升级,请更新后使用"));
        // The forced dialog's text must be shown and has_finished_forced_update stored as false,
        // with true as the default so that a missing key fails.
        assertFalse(PrefsHelper.getInstance(app.top()).getBoolean("has_finished_forced_update", true));

        // After relaunch the app ends on the settings screen with a close-app dialog, showing that
        // the forced state persists across starts.
        app.relaunch();
        app.settleUntil(() -> app.top() instanceof MySettingActivity, 10000);
        assertTrue(app.top() instanceof MySettingActivity);
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("关闭应用"));
    }
}
