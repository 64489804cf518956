package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.settings.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @Test
    public void aPickedAndCroppedAvatarIsSavedAndUploaded() throws Exception {
        AppRunner app = new AppRunner(false);
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("isFirstLogin", false);
        prefs.put("isLogined", true);
        prefs.put("user_id", "1001");
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        app.act("tap:我的,tap:layout_btn_login");
        assertTrue(app.top() instanceof AccountSettingActivity);
        int uploads = app.server.uploads.size();

        app.act("tap:img_setting_icon,pick:src/main/res/drawable/user.png,pick:src/main/res/drawable/user.png");
        app.settleUntil(() -> app.server.uploads.size() > uploads, 5000);
        String name = app.server.lastRequest("UploadFile").get("images");
        assertEquals(AccountSettingActivity.iconFilePath, "/yongpai/temp/" + name);
        byte[] file = app.server.uploads.get(name);
        assertNotNull(BitmapFactory.decodeByteArray(file, 0, file.length));
    }
}
