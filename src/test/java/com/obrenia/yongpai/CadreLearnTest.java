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
        AppRunner app = hub();
        app.act("tap:learnisee,tap:理论学习,wait:500,swipe:videoXlistView,swipe:videoXlistView,tap:领导力提升,wait:500,tap:img_news_dianzang,tap:bt_news_write_comment,tap:rl_write_comment_commit,type:et_write_comment_content=讲得很清楚,tap:rl_write_comment_commit,wait:500,back,tap:news_rl_comment,wait:500,back,tap:start_btn,wait:1000,tap:fullscreen,wait:500,back,back,back,back,tap:student_block,tap:关于年度学时考核的通知,tap:年度学时考核安排（第1期）,back,back,tap:student_block_info_enter,back,tap:视听记录,back");
    }
}
