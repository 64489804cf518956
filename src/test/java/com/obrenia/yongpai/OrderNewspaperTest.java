/*
 * Tests of ordering newspapers, plus the helpers that MyOrdersTest and NewsTipTest also use. open
 * signs in from a user-centre entry. texts and lastToast read the top screen, and orders reads the
 * fake server's paperOrders. The tests cover building a cart of two papers, checking the
 * subscriber form, creating the order, refusing a paper with no subscription dates, and the limit
 * on copies per issue.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperCheckActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperMainActivity;

import io.dcloud.H55BDF6BE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrderNewspaperTest {

    /** Signs in from the user centre's entry (order papers, news tips) and comes back to it. */
    static AppRunner open(String user, String entry) throws Exception {
        AppRunner app = AppRunner.startAtHome(false);
        app.act("tap:我的,tap:" + entry);
        app.logIn(user);
        // Waits up to 5000 ms for Home after login, so the second tap lands on the user centre and
        // not on the login screen.
        app.settleUntil(() -> app.top() instanceof HomeActivity, 5000);
        app.act("tap:" + entry);
        return app;
    }

    static List<String> texts(AppRunner app) {
        return AppRunner.texts(app.top().getWindow().getDecorView());
    }

    static String lastToast(AppRunner app) {
        // Throws IndexOutOfBoundsException if no toast has been shown.
        return app.toasts.get(app.toasts.size() - 1);
    }

    static List<JsonObject> orders(AppRunner app, String userId) {
        List<JsonObject> orders = new ArrayList<>();
        // Keeps every order whose userid matches, in the server's order. Returns an empty list
        // when there are none.
        for (JsonElement e : app.server.data.getAsJsonArray("paperOrders")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(userId)) orders.add(e.getAsJsonObject());
        }
        return orders;
    }

    @Test
    public void aNewSubscriberOrdersTwoPapersAndFindsTheOrderUnpaid() throws Exception {
        AppRunner app = open("13600000018", "rl_order_paper");
        // Adds the first paper with one extra copy. Adds the second paper with its end month moved
        // by one pull of the month wheel.
        app.act("tap:iv_add#1,tap:rl_paper_num_plus,tap:btn_save,tap:iv_add#2,tap:rl_paper_month_end,pull:month,tap:确定");
        // The second paper's month count is read from the screen, because it depends on where the
        // picker starts.
        String months = texts(app).stream().filter(t -> t.matches("共\\d+个月")).findFirst().get();
        app.act("tap:btn_save");
        String total = texts(app).stream().filter(t -> t.startsWith("合计：￥")).findFirst().get();
        // The cart shows both items, the first paper's 12 months at ￥720, and the month count
        // without its leading 共.
        assertTrue(texts(app).containsAll(List.of("去结算(2)", "12个月", "￥720", months.substring(1))));

        app.act("tap:rl_order_go,wait:1100,tap:rl_order_go");
        assertEquals("请您填写个人信息", lastToast(app));
        app.act("tap:iv_person,tap:btn_person_save");
        assertEquals("个人信息不完整，请补充", lastToast(app));
        app.act("type:et_person_address=中山东路8号,type:et_person_name=李甬,type:et_person_mobile=13912345678,tap:btn_person_save");
        assertTrue(app.top() instanceof OrderNewspaperCheckActivity);
        assertTrue(texts(app).containsAll(List.of("李甬", "139***5678", "中山东路8号", total)));
        // No order exists on the server before the check screen's button is tapped.
        assertTrue(orders(app, "1018").isEmpty());

        app.act("wait:1100,tap:rl_order_go");
        assertTrue(app.top() instanceof OrderNewspaperMainActivity);
        JsonObject order = orders(app, "1018").get(0);
        // The stored totalPrice matches the cart total, and child holds one entry per ordered
        // paper.
        assertEquals(total, "合计：￥" + order.get("totalPrice").getAsString());
        assertEquals(2, order.getAsJsonArray("child").size());
        assertTrue(texts(app).containsAll(List.of(order.get("orderid").getAsString(), "¥" + order.get("totalPrice").getAsString())));
        // Once the order is placed, the cart's checkout count is gone.
        assertFalse(texts(app).contains("去结算(2)"));
    }

    @Test
    public void aSubscriberSavedOnTheOrderPageOrdersAndTooManyCopiesAreRefusedUntilMended() throws Exception {
        AppRunner app = open("13800000000", "rl_order_paper");
        app.act("swipe:newspagerGridView"); // the last paper has no subscription dates
        // Counts the visible add buttons so that the next tap targets the last one.
        long cells = AppRunner.views(app.top().getWindow().getDecorView(), View.class).stream()
                .filter(v -> v.getId() == R.id.iv_add && v.isShown()).count();
        app.act("tap:iv_add#" + cells);
        assertEquals("报纸订阅开始、截止日期为空,不能订阅", lastToast(app));

        app.act("tap:个人信息");
        assertTrue(texts(app).containsAll(List.of("王小甬", "13800000000", "中山西路1号"))); // the saved subscriber
        app.act("type:et_person_name=,tap:btn_person_save");
        assertEquals("个人信息不完整，请补充", lastToast(app));
        app.act("type:et_person_name=王小甬,type:et_person_mobile=1380000,tap:btn_person_save");
        assertEquals("手机号码格式不正确", lastToast(app));
        app.act("type:et_person_mobile=,type:et_person_phone=87654321,tap:btn_person_save");
        // An empty name and a short mobile number are refused. An empty mobile with a landline is
        // accepted.
        assertEquals("保存成功", lastToast(app));
        // The saved subscriber row for user 1001 must hold the landline in phone.
        for (JsonElement p : app.server.data.getAsJsonArray("bookUsers")) {
            JsonObject person = p.getAsJsonObject();
            if (person.get("userid").getAsString().equals("1001")) assertEquals("王小甬 87654321 海曙区",
                    person.get("name").getAsString() + " " + person.get("phone").getAsString() + " " + person.get("city").getAsString());
        }

        int before = orders(app, "1001").size();
        app.act("tap:订阅报纸,pull:newspagerGridView,tap:iv_add#3");
        // One minus tap is later enough to be accepted, so these five pluses leave the third paper
        // at six copies, one over the limit.
        for (int i = 0; i < 5; i++) app.act("tap:rl_paper_num_plus");
        app.act("tap:btn_save,tap:rl_order_go,wait:1100,tap:rl_order_go");
        assertEquals("东南商报每期最多订阅5份", lastToast(app));
        // The refused checkout stays on the order page with the saved subscriber.
        assertTrue(texts(app).contains("王小甬"));

        app.act("tap:东南商报,tap:rl_paper_num_minus,tap:btn_save,wait:1100,tap:rl_order_go");
        assertTrue(app.top() instanceof OrderNewspaperMainActivity);
        JsonArray sent = JsonParser.parseString(app.server.lastRequest("generate_child_orders").get("bookChildOrderJson")).getAsJsonArray();
        // Only the mended paper is sent as a child order. The new order is stored with a total of
        // 600.00.
        assertEquals(1, sent.size());
        assertEquals(before + 1, orders(app, "1001").size());
        // get(before) is the new order, because orders keeps the server's order and the new one
        // comes last.
        assertEquals("600.00", orders(app, "1001").get(before).get("totalPrice").getAsString());
    }
}
