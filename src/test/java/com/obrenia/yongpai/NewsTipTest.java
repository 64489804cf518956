/*
 * Tests of the news tip screen, opened through OrderNewspaperTest.open with the tip entry. They
 * cover sending a tip with two photos and one with text only, the order of tips in the list,
 * viewing a tip's detail, and refusing a tip with no text. newestTip reads index 0 of the server's
 * tips array, where these tests expect the most recently sent tip.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.reportstuff.ReportStuffBrowseActivity;
import com.obrenia.yongpai.activity.reportstuff.ReportStuffListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsTipTest {

    private static AppRunner openTips() throws Exception {
        return OrderNewspaperTest.open("13800000000", "rl_report_stuff");
    }

    private static JsonObject newestTip(AppRunner app) {
        return app.server.data.getAsJsonArray("tips").get(0).getAsJsonObject();
    }

    @Test
    public void aTipWithTwoPhotosAndATextOnlyTipAreSentListedAndViewed() throws Exception {
        AppRunner app = openTips();
        app.act("type:stuff_content=东门口路面塌陷，请尽快处理,tap:rv_crossImg,tap:从相册选择,pick:src/main/res/drawable/db_nbrb.png"
                + ",tap:rv_crossImg,tap:拍照,pick:src/main/res/drawable/db_nbwb.png,wait:1100,tap:提交,wait:1000");
        assertEquals("报料成功", OrderNewspaperTest.lastToast(app));
        JsonArray photos = newestTip(app).getAsJsonArray("child");
        assertEquals(2, photos.size());
        for (int i = 0; i < 2; i++) {
            // Strips everything up to the last slash to get the file name. That name must be an
            // underscore, six digits and .jpg, and must be among the server's uploads.
            String name = photos.get(i).getAsJsonObject().get("url").getAsString().replaceAll(".*/", "");
            assertTrue(name.matches("_\\d{6}\\.jpg") && app.server.uploads.containsKey(name));
        }
        assertTrue(OrderNewspaperTest.texts(app).contains("东门口路面塌陷，请尽快处理"));

        app.act("type:stuff_content=江北区路灯不亮,wait:1100,tap:提交,wait:1000");
        // A text-only tip is stored with its text in data and an empty child array.
        assertEquals("江北区路灯不亮", newestTip(app).get("data").getAsString());
        assertEquals(0, newestTip(app).getAsJsonArray("child").size());
        List<String> texts = OrderNewspaperTest.texts(app);
        // The newer tip is listed above the older one.
        assertTrue(texts.indexOf("江北区路灯不亮") < texts.indexOf("东门口路面塌陷，请尽快处理"));

        app.act("tap:东门口路面塌陷，请尽快处理");
        assertTrue(app.top() instanceof ReportStuffBrowseActivity);
        assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("报料详情", "东门口路面塌陷，请尽快处理")));
        // The detail screen lays out one image view for each of the two photos.
        assertEquals(2, ((ViewGroup) app.find("ll_image_group")).getChildCount());
    }

    @Test
    public void aTipWithoutTextIsNotSentAndKeepsItsPhoto() throws Exception {
        AppRunner app = openTips();
        // Counts zero when the server has no tips array yet, so the count can be compared after
        // the refused submit.
        int before = app.server.data.has("tips") ? app.server.data.getAsJsonArray("tips").size() : 0;
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a device whose language writes 1,5 for 1.5
        // Locale.setDefault changes the whole JVM, so the old locale is put back in finally.
        try {
            app.act("tap:rv_crossImg,tap:从相册选择,pick:src/main/res/drawable/db_dnsb.png,tap:提交");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("请输入报料信息", OrderNewspaperTest.lastToast(app));
        assertTrue(app.top() instanceof ReportStuffListActivity);
        // The picked photo's size label, in parentheses and ending in K, still renders under the
        // German locale.
        assertTrue(OrderNewspaperTest.texts(app).stream().anyMatch(t -> t.matches("\\(.*K\\)")));
        // The refused tip adds nothing to the server.
        assertEquals(before, app.server.data.has("tips") ? app.server.data.getAsJsonArray("tips").size() : 0);
    }
}
