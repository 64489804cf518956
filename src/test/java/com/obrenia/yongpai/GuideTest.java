/*
 * Checks the first-run guide: a fresh launch waits up to 10 s for GuideActivity, and the pager is
 * then dragged left until that screen is gone. HomeActivity must end up on top and appear only
 * once in app.opened.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.zhukun.Activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void draggingOnPastTheLastGuidePageOpensHomeOnce() throws Exception {
        AppRunner app = new AppRunner(false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof GuideActivity, 10000);
        View pager = app.find("viewpager");
        // At most six drags are made, and the loop stops as soon as the guide is no longer on top.
        for (int page = 0; page < 6 && app.top() instanceof GuideActivity; page++) dragLeft(app, pager);
        app.settle(1000);
        assertTrue(app.top() instanceof HomeActivity);
        assertEquals(1, Collections.frequency(app.opened, "HomeActivity"));
    }

    /** A finger drags across the pager from right to left, as a user turns a page. */
    private static void dragLeft(AppRunner app, View view) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at four fifths of the width and half the height. Ten moves of width/15
        // each cover two thirds of the width; at 360 px wide it runs from 288 to 48 in 24 px steps
        // over 330 ms.
        int y = view.getHeight() / 2, x = view.getWidth() * 4 / 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x - i * view.getWidth() / 15, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x - view.getWidth() * 2 / 3, y, 0));
        app.settle(800);
    }
}
