/*
 * Drives the app from Home to a cadre-learning recommendation sheet: a guest logs in, opens the
 * sheet, submits it empty and then submits it filled in. The empty submit must be refused on the
 * device with a toast and no save_recommend request. The filled one must be stored by the fake
 * server and listed above the existing recommendation.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.fansd.activity.CadreLearnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendSheetTest {

    @Test
    public void aCadreRecommendsFromTheExchangeTabAndAnEmptyRecommendationIsRefused() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:我的,tap:layout_btn_login");
        app.logIn("13900000000");
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        app.act("tap:cadre_learn,tap:each_block,wait:1000,tap:ll_recomment_wytj,tap:tv_recommend_commit");
        assertTrue(app.top() instanceof CadreLearnActivity);
        assertEquals("您还未填写推荐", ShadowToast.getTextOfLatestToast());
        // A null last request shows the refusal happened before any network call was made.
        assertNull(app.server.lastRequest("save_recommend"));

        app.act("type:et_recommend_title=推荐港口史话,type:et_recommend_body=值得一读,tap:tv_recommend_commit,wait:1000");
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        // indexOf returns -1 for a missing text, so the first clause proves the new title is shown
        // and the second that it comes before the older entry.
        assertTrue(texts.indexOf("推荐港口史话") >= 0 && texts.indexOf("推荐港口史话") < texts.indexOf("推荐《干部学习读本》"));
        assertEquals("值得一读", app.server.data.getAsJsonArray("recommends").get(0).getAsJsonObject().get("body").getAsString());
    }
}
