/*
 * Tests of signing up for events from the user centre: the paged list, the detail screen, the free
 * sign-up form, and paid sign-up through Alipay and WeChat. openList switches to tab index 4 and
 * taps the sign-up entry while logged out, which must open the login screen. After logging in it
 * taps the entry again to reach the list. rowButton finds a row's sign-up button by counting
 * bm_btn views. The paid-answer test switches the Alipay stub on and switches it off in finally.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.fansd.activity.Party.PartyDetialActivity;
import com.obrenia.yongpai.fansd.activity.Party.PartyJoinInfoCommitActivity;
import com.obrenia.yongpai.fansd.activity.Party.PartyListActivity;
import com.obrenia.yongpai.fansd.activity.Party.PayWayActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.dcloud.H55BDF6BE.R;

@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /** From the user centre: logged out it asks for the login, then the logged-in user gets the party list. */
    private AppRunner openList() throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        AppRunner.views(app.top().getWindow().getDecorView(), TabHost.class).get(0).setCurrentTab(4);
        app.settle(500);
        app.tap("baoming");
        assertTrue(app.top() instanceof MyUserLoginActivity);
        app.logIn("13800000000");
        app.act("wait:1000,tap:baoming,wait:500");
        assertTrue(app.top() instanceof PartyListActivity);
        return app;
    }

    /** The sign-up button of the list's row. */
    private static TextView rowButton(AppRunner app, int row) {
        // Counts bm_btn views in the order views lists them, so row is zero-based. get throws when
        // fewer rows are laid out.
        return AppRunner.views(app.top().getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> v.getId() == R.id.bm_btn).skip(row).findFirst().get();
    }

    private static void tapRowButton(AppRunner app, int row) {
        rowButton(app, row).performClick();
        // Settles for 500 ms so the screen the button opens becomes the top activity.
        app.settle(500);
    }

    @Test
    public void theListPagesShowsADetailAndSignsUpForAFreeParty() throws Exception {
        AppRunner app = openList();
        List<String> texts = AppRunner.texts(app.top().getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("冬季登山徒步", "2026-12-18-2026-12-19", "亲子手工课")));
        app.act("swipe:lv_baoming,swipe:lv_baoming");
        assertEquals("2", app.server.lastRequest("party_list").get("pageNo"));
        // After two swipes the list requests page 2, and the adapter then holds 12 parties.
        assertEquals(12, ((ListView) app.find("lv_baoming")).getAdapter().getCount() - 2); // a header and a footer row

        app.act("pull:lv_baoming,tap:bm_haibao");
        assertTrue(app.top() instanceof PartyDetialActivity);
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("报名"));
        app.act("back");
        tapRowButton(app, 0);
        assertTrue(app.top() instanceof PartyJoinInfoCommitActivity);
        app.act("tap:zf_queding");
        assertEquals("姓名不能为空", app.toasts.get(app.toasts.size() - 1));
        app.act("type:zf_name=王小明,type:zf_shouji=1380000,tap:zf_queding");
        assertEquals("请填写正确的手机号码", app.toasts.get(app.toasts.size() - 1));
        // An empty name and a short phone number are refused. A valid form goes through after the
        // confirm dialog's 确定.
        app.act("type:zf_shouji=13812345678,type:zf_dizhi=海曙区,tap:zf_queding,tap:确定");
        assertTrue(app.top() instanceof PartyListActivity);
        Map<String, String> join = app.server.lastRequest("party_join");
        assertEquals("101", join.get("partyid"));
        assertEquals("王小明", join.get("realName"));
        // find returns the first bm_btn, which is row 0, the party just joined.
        assertEquals("已报名", ((TextView) app.find("bm_btn")).getText().toString());
    }

    @Test
    public void aPaidSignUpStaysUnpaidWithAlipayAndWechat() throws Exception {
        AppRunner app = openList();
        tapRowButton(app, 1);
        // The second row's party is a paid one, and the form shows its price.
        assertTrue(AppRunner.texts(app.top().getWindow().getDecorView()).contains("30.0元"));
        app.act("type:zf_name=王小明,type:zf_shouji=13812345678,tap:zf_queding");
        assertTrue(app.top() instanceof PayWayActivity);
        app.act("tap:payway_check");
        // payway_check shows the stub's check result, which is false here.
        assertEquals("检查结果为：false", app.toasts.get(app.toasts.size() - 1));
        app.act("tap:payway_submit");
        // Without a paid answer, payment fails and returns to the form. Submitting again reports
        // that the user has already signed up.
        assertEquals("支付失败", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.top() instanceof PartyJoinInfoCommitActivity);
        app.act("tap:zf_queding");
        assertEquals("已报名", app.toasts.get(app.toasts.size() - 1));

        app.act("back,tap:待支付,tap:payway_wechat,tap:payway_submit");
        assertTrue(app.top() instanceof PayWayActivity);
        assertEquals(app.server.lastRequest("party_join").get("partyid"), "102");
        // The pending-payment button reopens payment for party 102. WeChat sends party_orders_wx
        // with payType 1, and the row still reads as pending.
        assertEquals("1", app.server.lastRequest("party_orders_wx").get("payType"));
        app.act("back");
        assertEquals("待支付", rowButton(app, 1).getText().toString());
    }

    @Test
    public void aPaidSignUpIsPaidWhenAlipayAnswersPaid() throws Exception {
        PayTask.answerPaidForTest(true);
        try {
            AppRunner app = openList();
            tapRowButton(app, 1);
            app.act("type:zf_name=王小明,type:zf_shouji=13812345678,tap:zf_queding");
            assertTrue(app.top() instanceof PayWayActivity);
            app.act("tap:payway_submit");
            assertTrue(app.top() instanceof PartyListActivity);
            Map<String, String> verify = app.server.lastRequest("party_pay_verify");
            assertEquals("9000", verify.get("resultStatus"));
            // The verify request carries Alipay's 9000 result and the same bmid as the order
            // request.
            assertEquals(app.server.lastRequest("party_orders_ali").get("bmid"), verify.get("bmid"));
            assertEquals("已报名", rowButton(app, 1).getText().toString());
            JsonObject signUp = app.server.data.getAsJsonArray("partySignups").get(1).getAsJsonObject();
            assertEquals(verify.get("bmid"), signUp.get("id").getAsString());
            // The server marks the sign-up at index 1 as paid under that bmid.
            assertTrue(signUp.get("paid").getAsBoolean());
        } finally {
            PayTask.answerPaidForTest(false);
        }
    }
}
