/*
 * Tests of the channel editor: channels are moved between the user's grid and the other grid by
 * tapping, reordered by dragging, and the result comes back as the home screen's news tabs. cells
 * reads a grid's cell texts in layout order. tabs picks the known channel names out of the top
 * screen's texts in the order they appear, keeping each name once. drag plays a long press, a move
 * onto another cell and a lift. One test also shows a located district taking the city channel's
 * place.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void channelsMovedEachWayAndReorderedComeBackAsTheNewsTabs() throws Exception {
        AppRunner app = home();
        // The seed user grid is 推荐,宁波,国内,国际,视频. Tapping 体育 in the other grid appends it to the
        // user grid, and tapping 国际 moves it to the end of the other grid, which gives the two
        // lists checked next.
        app.act("tap:ll_more_columns,tap:体育,tap:国际");
        assertEquals(List.of("推荐", "宁波", "国内", "视频", "体育"), cells(app, "userGridView"));
        assertEquals(List.of("财经", "海曙区", "国际"), cells(app, "otherGridView"));
        drag(app, 1, 3); // 宁波 after 视频
        // Dragging index 1 onto index 3 takes 宁波 out and puts it after 视频, so 国内 and 视频 each move
        // one place forward.
        assertEquals(List.of("推荐", "国内", "视频", "宁波", "体育"), cells(app, "userGridView"));
        app.act("back");
        assertTrue(app.top() instanceof HomeActivity);
        assertEquals(List.of("推荐", "国内", "视频", "宁波", "体育"), tabs(app));
    }

    @Test
    public void theFirstChannelStaysAndNoChangeLeavesTheTabs() throws Exception {
        AppRunner app = home();
        // Tapping the first channel does not move it, and closing with iv_arrow leaves the tabs as
        // they were.
        app.act("tap:ll_more_columns,tap:推荐");
        assertEquals(List.of("推荐", "宁波", "国内", "国际", "视频"), cells(app, "userGridView"));
        app.act("tap:iv_arrow");
        assertTrue(app.top() instanceof HomeActivity);
        assertEquals(List.of("推荐", "宁波", "国内", "国际", "视频"), tabs(app));
    }

    @Test
    public void theLocatedDistrictsChannelTakesTheCitysPlace() throws Exception {
        // With this property set, 海曙区 takes 宁波's place as the second tab. The finally block clears
        // it so later tests in the same JVM see no district.
        System.setProperty("baidu.location.district", "海曙区");
        try {
            AppRunner app = home();
            assertEquals(List.of("推荐", "海曙区", "国内", "国际", "视频"), tabs(app));
        } finally {
            System.clearProperty("baidu.location.district");
        }
    }

    private static AppRunner home() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.settle(1000);
        return app;
    }

    private static List<String> cells(AppRunner app, String grid) {
        List<String> names = new ArrayList<>();
        for (TextView cell : AppRunner.views(app.find(grid), TextView.class)) names.add(cell.getText().toString());
        return names;
    }

    /** The channel strip's names, in order. */
    private static List<String> tabs(AppRunner app) {
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        // Only the known channel names count, and a name met again further down the view tree is
        // skipped.
        for (String text : texts) {
            if (List.of("推荐", "宁波", "国内", "国际", "视频", "体育", "财经", "海曙区").contains(text) && !names.contains(text)) names.add(text);
        }
        return names;
    }

    /** A long press on a cell of the user's grid, then the finger moves over another cell and lifts. */
    private static void drag(AppRunner app, int from, int to) {
        GridView grid = (GridView) app.find("userGridView");
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        // The touch lands 5 px inside the source cell. The long-click listener is then called
        // directly rather than waiting out the long-press timeout, and the 600 ms settle lets the
        // move take effect before the lift.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5, 0));
        grid.getOnItemLongClickListener().onItemLongClick(grid, a, from, from);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, b.getLeft() + 5, b.getTop() + 5, 0));
        app.settle(600);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5, 0));
        app.settle(300);
    }
}
