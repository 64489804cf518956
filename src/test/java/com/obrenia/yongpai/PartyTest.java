package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.fansd.activity.Party.PartyListActivity;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /** From the user centre, logged out: the login screen; logged in: the party list. */
    private AppRunner openList() throws Exception {
        AppRunner app = new AppRunner(true);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.tap("baoming");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        app.act("type:login_et_username=13800000000,type:login_et_password=123456,tap:login_bt_login,wait:1000,tap:baoming,wait:1000");
        assertTrue(app.top() instanceof PartyListActivity);
        return app;
    }

    @Test
    public void theListPages() throws Exception {
        AppRunner app = openList();
        app.swipeUp(app.find("lv_baoming"));
        app.act("tap:bm_haibao,back,tap:bm_btn,tap:zf_queding,type:zf_name=王小明,type:zf_shouji=1380000,tap:zf_queding,type:zf_shouji=13812345678,type:zf_dizhi=海曙区,tap:zf_queding,wait:500");
        System.out.println(app.server.lastRequest("party_join"));
    }

    @Test
    public void aPaidPartyEndsUnpaid() throws Exception {
        AppRunner app = openList();
        AppRunner.views(app.top().getWindow().getDecorView(), android.widget.TextView.class).stream()
                .filter(v -> v.getId() == io.dcloud.H55BDF6BE.R.id.bm_btn).skip(1).findFirst().get().performClick();
        app.settle(500);
        app.act("type:zf_name=王小明,type:zf_shouji=13812345678,tap:zf_queding,wait:500,tap:payway_check,wait:300,tap:payway_submit,wait:1000");
        app.act("back,back,tap:bm_btn,wait:300");
    }
}
