/*
 * Checks the cadre learning section reached from the user centre after a phone-number login, run
 * by AppRunner on a simulated device. hub() does that login and opens the section; each test then
 * taps through video playback, praise and comments, list failures and their retry, a phone call
 * during playback, and the student block's notices and info. Server failures are simulated by
 * replacing an entry of app.server.data with the string "down" and putting the real JSON back
 * before the retry. Video progress is read from the player's time counter and seek bar.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obrenia.yongpai.fansd.activity.FullScrenVideoPlayerActivity;
import com.obrenia.yongpai.fansd.activity.VideoActivity;
import com.obrenia.yongpai.fansd.activity.VideoListActivity;
import com.obrenia.yongpai.fansd.activity.fragment.LoadURLActivity;
import com.obrenia.yongpai.fansd.activity.fragment.StudentInfoActivity;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import io.dcloud.H55BDF6BE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CadreLearnTest {

    /** The user logs in from the user centre and opens cadre learning there. */
    private AppRunner hub(String user) throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        // Selects tab index 4, the fifth tab, of the first TabHost in the Home window; this is the
        // user centre, whose login button is tapped next.
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.act("tap:layout_btn_login");
        app.logIn(user);
        app.act("wait:1000,tap:cadre_learn,wait:1000");
        return app;
    }

    private static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    /** The seconds of the part played, as the video screen's counter "played/length" shows them. */
    private static int counter(AppRunner app) {
        // The regex drops the "/length" part and every colon. "00:00:07/00:01:35" becomes
        // "000007", which parses as 7.
        return Integer.parseInt(((TextView) app.top().findViewById(R.id.timecounter)).getText().toString().replaceAll("/.*|:", ""));
    }

    private static int seekBar(AppRunner app) {
        return ((SeekBar) app.top().findViewById(R.id.vseekbar)).getProgress();
    }

    @Test
    public void aCadreWatchesALearnVideoFullScreenAndBackAndResumesItFromHisViewingLog() throws Exception {
        AppRunner app = hub("13900000000");
        assertTrue(texts(app).containsAll(List.of("新时代党的建设", "依法行政概论", "时长 2:39", "基层治理新实践")));
        // The learn block's text must be in the red selection colour when the section opens.
        assertEquals(Color.parseColor("#e60012"), ((TextView) app.find("learn_block")).getCurrentTextColor());

        app.act("tap:videobtn_1,tap:start_btn,wait:3500");
        int watched = counter(app), progress = seekBar(app);
        assertTrue(watched >= 1 && progress >= 1);
        // %02d pads the played seconds so the text matches the counter exactly; 00:01:35 is this
        // video's length.
        assertTrue(texts(app).contains(String.format("00:00:%02d/00:01:35", watched)));
        app.act("tap:fullscreen");
        assertTrue(app.top() instanceof FullScrenVideoPlayerActivity);
        assertTrue(app.top().getIntent().getIntExtra("rec", 0) >= watched);
        app.act("back,tap:start_btn,wait:1100");
        assertTrue(seekBar(app) >= progress);
        app.act("wait:5000");
        assertEquals(View.GONE, app.top().findViewById(R.id.videocontrol).getVisibility());

        // The callbacks are taken while the video screen is still on top, since find looks in the
        // top activity.
        Set<SurfaceHolder.Callback> surface = shadowOf((SurfaceView) app.find("videoplayer")).getFakeSurfaceHolder().getCallbacks();
        app.act("back");
        for (SurfaceHolder.Callback callback : surface) callback.surfaceDestroyed(null); // the closed screen's surface goes away
        app.settle(500);
        // Leaving the player must have sent a study record naming the course and the logged-in
        // phone number.
        Map<String, String> study = app.server.lastRequest("IN_STUDY.jsp");
        assertEquals("v002", study.get("course"));
        assertEquals("13900000000", study.get("phoneNum"));

        app.act("tap:student_block,tap:视听记录");
        assertTrue(texts(app).contains("依法行政概论"));
        // Removing every non-digit turns a text such as "观看至00:12" into "0012", that is 12, which
        // must exceed the seconds watched before.
        assertTrue(texts(app).stream().anyMatch(t -> t.startsWith("观看至") && Integer.parseInt(t.replaceAll("\\D", "")) > watched));
        app.act("tap:依法行政概论,tap:start_btn,wait:1100");
        assertTrue(app.top() instanceof VideoActivity);
        // Playback resumes from the logged position, so just after start the counter is already
        // past the earlier value.
        assertTrue(counter(app) > watched);
        app.act("back"); // the video stops: its counter's timer has nothing more to post
    }

    @Test
    public void aCadrePicksACategoryPraisesAVideoAndComments() throws Exception {
        AppRunner app = hub("13900000000");
        app.act("tap:learnisee,tap:形势政策");
        assertTrue(app.top() instanceof VideoListActivity);
        // The regex keeps only the digits after columnId=, so a URL holding "columnId=2&" yields
        // "2" for the picked category.
        assertEquals("2", app.server.lastRequest("Json.jsp").get("url").replaceAll(".*columnId=(\\d+).*", "$1"));
        app.act("back,back,tap:learnisee,tap:理论学习,tap:基层治理实践");
        assertTrue(app.top() instanceof VideoActivity);
        app.act("tap:img_news_dianzang");
        assertEquals("点赞成功", app.toasts.get(app.toasts.size() - 1));
        // The praise counter shows 1 right after the tap.
        assertEquals("1", ((TextView) app.find("tv_dianzang_count")).getText().toString());

        app.act("tap:start_btn,wait:1500"); // the video plays when the comment writer opens over it
        Set<SurfaceHolder.Callback> surface = shadowOf((SurfaceView) app.find("videoplayer")).getFakeSurfaceHolder().getCallbacks();
        app.act("tap:bt_news_write_comment");
        for (SurfaceHolder.Callback callback : surface) callback.surfaceDestroyed(null); // the covered screen's surface goes away
        app.act("wait:500,tap:rl_write_comment_commit");
        // Committing an empty comment is refused with a toast and the writer stays open.
        assertEquals("您还未填写评论", app.toasts.get(app.toasts.size() - 1));
        app.act("type:et_write_comment_content=讲得很清楚,tap:rl_write_comment_commit");
        assertTrue(app.top() instanceof CommentV2Activity);
        assertTrue(texts(app).contains("讲得很清楚"));
        app.act("back");
        assertTrue(app.top() instanceof VideoActivity);
        app.act("back,tap:基层治理实践");
        assertTrue(texts(app).contains("讲得很清楚"));
        // Reopening the video reads both counters back from the server, so the comment and the
        // praise persist.
        assertEquals("1", ((TextView) app.find("video_tv_comment_count")).getText().toString());
        assertEquals("1", ((TextView) app.find("tv_dianzang_count")).getText().toString());
        app.act("tap:news_rl_comment");
        assertTrue(app.top() instanceof CommentV2Activity);
        assertEquals("v003", app.server.lastRequest("look_comments_list").get("newsId"));
    }

    @Test
    public void aVideoListThatFailedIsPulledAgainAndAVideoOfWholeTenthsPlaysGoesOnAfterACallAndIsLeft() throws Exception {
        AppRunner app = hub("13900000000");
        // remove hands back the real list, which is restored before the pull so the retry can
        // succeed.
        JsonElement videos = app.server.data.remove("learnVideos");
        app.server.data.add("learnVideos", new JsonPrimitive("down")); // the study site answers its lists with an error
        app.act("tap:learnisee,tap:理论学习");
        app.server.data.add("learnVideos", videos);
        // the third video's parts last 95.5 s and 64.3 s: 159800 ms, a whole number of the seek bar's 100 steps
        JsonArray parts = videos.getAsJsonArray().get(2).getAsJsonObject().getAsJsonArray("videoUrl").get(0).getAsJsonObject().getAsJsonArray("url");
        ((JsonObject) parts.get(0)).addProperty("duration", "95.5");
        // Pulling the list asks the server again, now that the real data is back in place.
        app.act("pull:videoXlistView");
        assertTrue(texts(app).contains("基层治理实践"));

        // a device's player fails in a state that doesn't allow the call: used after its release, or started after a stop
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // java.util.Timer names its threads "Timer-" plus a number; this counts them before the
        // video starts.
        long timers = timerThreads();
        try {
            app.act("tap:基层治理实践,tap:start_btn,wait:1500");
            assertTrue(app.top() instanceof VideoActivity);
            int progress = seekBar(app), played = counter(app);
            // A ringing phone state, sent as the system would, stands for an incoming call during
            // playback.
            app.top().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
            app.act("wait:200,tap:stopandstart,wait:2100"); // after the call the user plays on from where it was
            // The counter moves on from where it was, while the seek bar stays within 5 steps of
            // its earlier point, so playback neither restarted nor jumped ahead.
            assertTrue(counter(app) > played && seekBar(app) < progress + 5);
            app.act("back,wait:4500"); // the crash handler ends the process 3 s after an uncaught exception
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
        // processEnded stays false only if nothing went to the crash handler during the wait.
        assertFalse(app.processEnded);
        assertTrue(app.top() instanceof VideoListActivity);
        assertTrue(timerThreads() <= timers); // the video's timers end with it
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theStudentBlockShowsNoticesAndInfo() throws Exception {
        AppRunner app = hub("13900000000");
        app.act("tap:student_block");
        assertTrue(texts(app).containsAll(List.of("王建国", "GB2026001", "关于年度学时考核的通知", "网院动态：新课程上线")));
        JsonObject notice = app.server.data.getAsJsonArray("studentNotices").get(0).getAsJsonObject();
        // The notice's items are taken out so the first open fails, then put back before the list
        // is pulled.
        JsonElement items = notice.remove("items");
        notice.addProperty("items", "down"); // the portal answers the notice's list with an error
        app.act("tap:关于年度学时考核的通知");
        notice.add("items", items);
        // The pull reloads the first page and the swipe loads the next one.
        app.act("pull:simpxlist,swipe:simpxlist");
        assertEquals(12, ((ListView) app.find("simpxlist")).getAdapter().getCount() - 2); // both pages, a header and a footer row
        app.act("tap:年度学时考核安排（第2期）");
        assertTrue(app.top() instanceof LoadURLActivity);
        // The notice opens its page in the first WebView of the screen, which must be loaded with
        // that notice's id.
        assertEquals("http://portal.example/it/notice_html?id=n1-1",
                shadowOf(AppRunner.views(app.top().getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        app.act("back,back,tap:student_block_info_enter");
        assertTrue(app.top() instanceof StudentInfoActivity);
        assertTrue(texts(app).containsAll(List.of("13900000000", "本年学时", "32")));
    }

    @Test
    public void theStudentBlockShowsACadreWithoutCardEntriesOrASecondNotice() throws Exception {
        AppRunner app = hub("13900000000");
        // The cadre's info record is left with an empty data array, and only the first notice is
        // kept.
        app.server.data.getAsJsonArray("studentInfo").get(0).getAsJsonObject().add("data", new JsonArray());
        JsonArray notices = app.server.data.getAsJsonArray("studentNotices");
        while (notices.size() > 1) notices.remove(1);
        app.act("tap:student_block");
        assertTrue(texts(app).containsAll(List.of("王建国", "关于年度学时考核的通知")));
        Object block = app.top();
        app.act("tap:student_block_wydt");
        // With no second notice, tapping that entry opens nothing and the same activity stays on
        // top.
        assertTrue(app.top() == block);
    }

    @Test
    public void theStudentBlockSendsACadreTheStudySiteDoesNotKnowToLogIn() throws Exception {
        AppRunner app = hub("13900000000");
        // Removing the only info record means the study site no longer knows this cadre, which
        // must send him back to log in.
        app.server.data.getAsJsonArray("studentInfo").remove(0);
        app.act("tap:student_block");
        assertEquals("请重新登录", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.top() instanceof MyUserLoginActivity);
    }
}
