/*
 * Tests of what the app does at Home without any tap. For the two push tests, home() first puts a
 * JSON payload in the getui.payload system property. The test then waits up to 5 s for the screen
 * that payload leads to. The time test reads server_time from PrefsHelper, and the device test
 * compares the fake server's edit_device_info request with the device info screen.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.DeviceInfoActivity;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** What reaches the app by itself once Home is up: pushed messages, the server's time, the device's info. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushedNewsItemOpensItsArticle() throws Exception {
        AppRunner app = home("{\"newsid\":\"20261215100001\",\"title\":\"地铁新线开通\",\"img\":\"http://api.example/img/n1.png\"}");
        app.settleUntil(() -> app.top() instanceof NewsDetailActivity, 5000);
        assertTrue(app.top() instanceof NewsDetailActivity);
        // A news payload opens the article screen and requests the detail for that news id.
        assertEquals("20261215100001", app.server.lastRequest("get_news_detail").get("newsId"));
    }

    @Test
    public void aPushedUpdateIsOfferedInTheSettings() throws Exception {
        AppRunner app = home("{\"versionName\":\"2.0\",\"versionCode\":\"2\",\"detail\":\"修复若干问题\",\"updateType\":\"1\","
                + "\"url\":\"http://api.example/download/app.apk\"}");
        app.settleUntil(() -> app.top() instanceof MySettingActivity, 5000);
        // An update payload opens settings with a dialog that shows the new version name and its
        // detail text.
        List<String> dialog = AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("2.0"));
        assertTrue(dialog.contains("修复若干问题"));
    }

    @Test
    public void theServerTimeIsFetchedAtHomeAndMovesOnWithEachAlarm() throws Exception {
        long before = System.currentTimeMillis();
        AppRunner app = AppRunner.startAtHome(false);
        PrefsHelper prefs = PrefsHelper.getInstance(app.top());
        // Waits up to 5000 ms for server_time to become non-empty.
        app.settleUntil(() -> !prefs.getString("server_time", "").isEmpty(), 5000);
        long time = Long.parseLong(prefs.getString("server_time", ""));
        // The stored time must lie between the clock just before launch and now, so it comes from
        // the fake server during this run.
        assertTrue(time >= before && time <= System.currentTimeMillis());
        for (int tick = 1; tick <= 2; tick++) {
            // Each 10 s of main-looper idle time must add exactly 10000 ms. For example, after the
            // second tick the value is time + 20000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(time + tick * 10000L, Long.parseLong(prefs.getString("server_time", "")));
        }
    }

    @Test
    public void theDeviceInfoSentAtLaunchIsTheOneTheDeviceInfoScreenShows() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        Map<String, String> sent = app.server.lastRequest("edit_device_info");
        app.start(new Intent(app.top(), DeviceInfoActivity.class));
        List<String> shown = AppRunner.texts(app.top().getWindow().getDecorView());
        for (String key : new String[] {"deviceid", "sysverison", "version", "model", "vendor", "screenw", "screenh", "language"}) {
            // The key is the assertion message, so a failure names the field that does not match.
            assertTrue(key, shown.contains(sent.get(key)));
        }
        // The model sent is the platform's Build.MODEL.
        assertEquals(Build.MODEL, sent.get("model"));
    }

    /** Launches the app with a message waiting at the push service, up to Home. */
    private static AppRunner home(String pushed) throws Exception {
        // The payload is set before startAtHome, so it is already there when the app launches.
        System.setProperty("getui.payload", pushed);
        return AppRunner.startAtHome(false);
    }
}
