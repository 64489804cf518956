package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CadreLearnTest {

    /** A cadre logs in from the user centre and opens cadre learning there. */
    private AppRunner hub() throws Exception {
        AppRunner app = new AppRunner(true);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.act("tap:layout_btn_login,type:login_et_username=13900000000,type:login_et_password=123456,tap:login_bt_login,wait:1000,tap:cadre_learn,wait:1000");
        return app;
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        AppRunner app = hub();
        app.act("tap:videobtn_1,tap:start_btn,wait:2500,tap:fullscreen,wait:500,back,wait:300,tap:start_btn,wait:1500");
        java.util.Set<android.view.SurfaceHolder.Callback> cb = org.robolectric.Shadows.shadowOf((android.view.SurfaceView) app.find("videoplayer")).getFakeSurfaceHolder().getCallbacks();
        app.act("back");
        for (android.view.SurfaceHolder.Callback c : cb) c.surfaceDestroyed(null);
        app.settle(500);
        System.out.println("STUDY " + app.server.lastRequest("IN_STUDY.jsp"));
        app.act("tap:student_block,tap:视听记录,wait:500,tap:依法行政概论,wait:500,tap:start_btn,wait:1200");
    }
}
