/*
 * Tests Home's version check against the fake server: with the seeded version no offer appears,
 * and after the server's versionCode is raised a relaunch shows an offer that can be cancelled.
 * The second test combines the forced-update flag in PrefsHelper with a MyVersion row in the
 * DbManager store. With no row, Home sets the flag back to true; with a row saved, Home sends the
 * user to settings with the forced dialog.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.settings.MySettingActivity;
import com.obrenia.yongpai.zhukun.Model.MyVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void homeOffersTheServersNewerVersionAndNothingWhenTheAppIsCurrent() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // Home sends version 1 to get_update.
        assertEquals("1", app.server.lastRequest("get_update").get("version"));
        // Passes if no dialog was ever created or if the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        JsonObject version = app.server.data.getAsJsonObject("version");
        version.addProperty("versionCode", "2");
        version.addProperty("versionName", "2.0");
        version.addProperty("detail", "修复已知问题");
        app.launch();
        // Waits until the stack holds two activities with Home on top before reading the dialog.
        app.settleUntil(() -> app.stack.size() == 2 && app.top() instanceof HomeActivity, 10000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(AppRunner.texts(offer.getWindow().getDecorView()).containsAll(List.of("2.0", "修复已知问题")));
        app.act("tap:btn_version_cancle");
        assertTrue(!offer.isShowing() && app.top() instanceof HomeActivity);
    }

    @Test
    public void anUnfinishedForcedUpdateSendsHomeToSettingsAndAnEmptyRecordLetsHomeStay() throws Exception {
        AppRunner app = new AppRunner(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isFirstLogin", false);
        prefs.put("has_finished_forced_update", false); // a forced update was offered and not installed
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        assertTrue(prefs.getBoolean("has_finished_forced_update", false)); // no version recorded: nothing to force

        MyVersion forced = new MyVersion();
        forced.setVersionCode("2");
        forced.setVersionName("2.0");
        forced.setDetail("重要更新");
        // Saving a version row is what gives Home a forced update to insist on.
        DbManager.getDbUtils(RuntimeEnvironment.getApplication()).save(forced);
        prefs.put("has_finished_forced_update", false);
        // opened is cleared so the check below sees only this launch.
        app.opened.clear();
        app.launch();
        app.settleUntil(() -> app.top() instanceof MySettingActivity, 10000);
        assertEquals(List.of("Welcome", "HomeActivity", "MySettingActivity"), app.opened);
        assertEquals(2, app.stack.size()); // the new Home closed
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("版本重大升级,请更新后使用", "重要更新")));
    }
}
