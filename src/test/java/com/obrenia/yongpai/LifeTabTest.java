/*
 * A Robolectric test for home's life tab. It checks the weather and service cells, then taps the
 * job start-up cell while signed out, which gives a sign-in toast and opens the login screen.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TabHost;

import com.obrenia.yongpai.widget.OtherGridView;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LifeTabTest {

    @Test
    public void lifeTabShowsTheWeatherAndServicesAndAsksALoggedOutUserToSignInForJobStartUps() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // Tab index 3 is the life tab.
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(3);
        app.settle(1500);

        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("3°/11°", "晴", "便民服务", "就业查询", "就业创业", "公交查询")));
        assertTrue(texts.contains("微风")); // no wind strength: no empty brackets

        GridView grid = AppRunner.views(app.top().getWindow().getDecorView(), OtherGridView.class).get(0);
        for (int i = 0; i < grid.getCount(); i++) {
            // Grid items are maps, and the cell is matched on its "name" entry.
            if ("就业创业".equals(((Map<?, ?>) grid.getItemAtPosition(i)).get("name"))) {
                // The item's own view is passed as the clicked view, so the grid's click listener
                // runs as it would on a tap.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        app.settle(500);
        assertEquals("请先登录后使用", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MyUserLoginActivity);
    }
}
