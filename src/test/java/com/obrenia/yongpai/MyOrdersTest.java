/*
 * Robolectric tests of the "my orders" screens of the newspaper subscription flow, run as the
 * seeded account that OrderNewspaperTest.open signs in. Each test starts a fresh app and opens the
 * order-paper entry. It then scripts taps with AppRunner.act and checks the top activity, the
 * visible texts, the fake server's recorded requests and its stored paperOrders. The Alipay stub
 * is switched to answer paid with PayTask.answerPaidForTest, and a finally block switches it back
 * so the setting does not carry into later tests. The last test also replaces the JVM-wide default
 * ProxySelector and puts the original back the same way.
 */
package com.obrenia.yongpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewpaperOrderBrowseActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperMainActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperPayActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperPayBrowseActivity;
import com.obrenia.yongpai.activity.ordernewspaper.OrderNewspaperPrePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyOrdersTest {

    /** User 1001's order with that number as the server holds it now, or null when it has none. */
    private static JsonObject order(AppRunner app, String orderId) {
        // Filters on server user id "1001", the id these tests pair with the account they sign in
        // with. findFirst means that if an order number were stored twice, only its earliest entry
        // would be returned.
        return OrderNewspaperTest.orders(app, "1001").stream().filter(o -> o.get("orderid").getAsString().equals(orderId)).findFirst().orElse(null);
    }

    /**
     * Takes the first text in the latest dialog's view tree as its title. Returns an empty string
     * once that dialog is dismissed, so a caller can assert that no prompt is open.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? AppRunner.texts(dialog.getWindow().getDecorView()).get(0) : "";
    }

    @Test
    public void myOrdersShowUnpaidAndPaidOrdersAPaidOrderAndDeleteAnUnpaidOne() throws Exception {
        AppRunner app = OrderNewspaperTest.open("13800000000", "rl_order_paper");
        app.act("tap:我的订单");
        // The default tab lists both unpaid orders of the seed data, each with its total.
        assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("202612011420003", "¥120.00", "202612081005004", "¥360.00")));

        app.act("tap:已支付,tap:ll_paper_arraw#2");
        // Tapping a paid order's arrow opens the read-only browse screen, which shows the order
        // time, each paper and the amount paid.
        assertTrue(app.top() instanceof OrderNewspaperPayBrowseActivity);
        assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("202611150815002", "2026-11-15 08:15", "宁波晚报", "新侨报", "已支付：￥170.00")));

        app.act("back,tap:未支付,tap:编辑,tap:删除");
        assertEquals("确认删除该订单吗？", dialogTitle());
        // Cancelling the confirm dialog must leave the order on the server. Only the second
        // delete, confirmed with 确定, removes it.
        app.act("tap:取消");
        assertTrue(order(app, "202612011420003") != null);
        app.act("tap:删除,tap:确定");
        assertNull(order(app, "202612011420003"));
        assertFalse(OrderNewspaperTest.texts(app).contains("202612011420003"));
        // Deleting one unpaid order must not drop the other unpaid order from the list.
        assertTrue(OrderNewspaperTest.texts(app).contains("202612081005004"));
    }

    @Test
    public void payingAnUnpaidOrderWithAlipayLeavesItUnpaid() throws Exception {
        AppRunner app = OrderNewspaperTest.open("13800000000", "rl_order_paper");
        app.act("tap:我的订单,tap:tv_order_gopay#2");
        assertTrue(app.top() instanceof OrderNewspaperPrePayActivity);
        // The pre-pay screen shows the subscriber, each paper with its copy count, and the order
        // total. Tapping a paper opens that paper's month span and price.
        assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("王小甬", "新侨报", "×3", "合计：￥360.00")));
        app.act("tap:新侨报");
        assertTrue(app.top() instanceof OrderNewpaperOrderBrowseActivity);
        assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("共12个月", "¥360.00")));

        app.act("back,tap:直接支付,tap:btn_pay");
        assertTrue(app.top() instanceof OrderNewspaperPayActivity);
        // The amount sent to generate_orders_ali is the order total as a string with two decimals,
        // the same ¥360.00 that the list shows.
        assertEquals("360.00", app.server.lastRequest("generate_orders_ali").get("money"));
        // When the stub does not answer paid, the pay screen asks whether to give up. Giving up
        // returns to the pre-pay screen.
        assertEquals("确认要放弃付款？", dialogTitle());
        app.act("tap:放弃付款");
        assertTrue(app.top() instanceof OrderNewspaperPrePayActivity);
        assertEquals("0", order(app, "202612081005004").get("paid").getAsString());
        // The order stays unpaid ("0"), and no book_paper request is sent. book_paper is the
        // request that the paid paths below send.
        assertNull(app.server.lastRequest("book_paper"));
    }

    @Test
    public void payingAnUnpaidOrderWithWeChatHandsTheServersPrepayOrderToWeChatAndLeavesItUnpaid() throws Exception {
        AppRunner app = OrderNewspaperTest.open("13800000000", "rl_order_paper");
        app.act("tap:我的订单,tap:tv_order_gopay#2,tap:直接支付,tap:rb_pay_wechat,tap:btn_pay");
        // The WeChat prepay request's body names both the order number and the amount.
        assertTrue(app.server.lastRequest("generate_orders_wx").get("body").contains("订单号:202612081005004,共支付:360.00元."));
        assertTrue(app.top() instanceof OrderNewspaperPayActivity);
        // the loading closed once the answer went to WeChat; no abandon dialog
        assertEquals("", dialogTitle());
        // Just as with Alipay, handing the payment to WeChat leaves the order unpaid on the
        // server.
        assertEquals("0", order(app, "202612081005004").get("paid").getAsString());
        assertNull(app.server.lastRequest("book_paper"));
    }

    @Test
    public void payingAnUnpaidOrderWithAlipayThatAnswersPaidMovesItToPaid() throws Exception {
        // The stub is set before the app starts, so the first payment is already answered paid.
        PayTask.answerPaidForTest(true);
        try {
            AppRunner app = OrderNewspaperTest.open("13800000000", "rl_order_paper");
            app.act("tap:我的订单,tap:tv_order_gopay#2,tap:直接支付,tap:btn_pay");
            // A paid answer skips the give-up dialog and returns to the order main screen. That
            // screen now lists the just-paid order next to the earlier paid one.
            assertTrue(app.top() instanceof OrderNewspaperMainActivity);
            assertTrue(OrderNewspaperTest.texts(app).containsAll(List.of("202611020930001", "202612081005004")));
            app.act("tap:未支付");
            // The unpaid tab no longer lists the paid order but keeps the other unpaid one.
            assertFalse(OrderNewspaperTest.texts(app).contains("202612081005004"));
            assertTrue(OrderNewspaperTest.texts(app).contains("202612011420003"));
            Map<String, String> book = app.server.lastRequest("book_paper");
            assertEquals("202612081005004", book.get("orderid"));
            // the pay screen's own book_paper was answered paid: the order screen sent none again
            assertEquals(1, app.server.requests.stream().filter(r -> "book_paper".equals(r.get("endpoint"))).count());
            // rawdata carries the Alipay result as JSON. resultStatus 9000 is Alipay's code for a
            // successful payment.
            assertTrue(book.get("rawdata").contains("\"resultStatus\":\"9000\""));
            // The server now stores the order as paid ("1").
            assertEquals("1", order(app, "202612081005004").get("paid").getAsString());
        } finally {
            PayTask.answerPaidForTest(false);
        }
    }

    @Test
    public void anAlipayPaymentWhoseBookingIsLostOnTheWayIsBookedAgainByTheOrderScreen() throws Exception {
        // The default selector is kept for two reasons: to route every URI other than book_paper,
        // and to be restored in finally.
        ProxySelector device = ProxySelector.getDefault();
        PayTask.answerPaidForTest(true);
        // the pay screen's own book_paper meets a network that drops the connection; the order screen's goes through
        try (ServerSocket dropping = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Accepts each connection and closes it at once, so a client that reaches the proxy
            // loses its connection. The loop ends when the socket is closed and accept throws.
            new Thread(() -> {
                try {
                    while (true) dropping.accept().close();
                } catch (IOException closed) {
                }
            }).start();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Only URIs whose path starts with the book_paper endpoint are sent through
                    // the dropping socket as an HTTP proxy. All other URIs go through the device's
                    // own selector.
                    return uri.getPath().startsWith("/news_api/yh/book_paper")
                            ? List.of(new Proxy(Proxy.Type.HTTP, dropping.getLocalSocketAddress())) : device.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            AppRunner app = OrderNewspaperTest.open("13800000000", "rl_order_paper");
            // The 3000 ms wait gives the order screen time to send its own booking after the pay
            // screen's booking is lost.
            app.act("tap:我的订单,tap:tv_order_gopay#2,tap:直接支付,tap:btn_pay,wait:3000");
            assertTrue(app.server.lastRequest("book_paper").get("rawdata").contains("\"resultStatus\":\"9000\""));
            // The paid result still reaches the server and the order is stored as paid, even
            // though the pay screen's booking was dropped.
            assertEquals("1", order(app, "202612081005004").get("paid").getAsString());
            assertTrue(app.top() instanceof OrderNewspaperMainActivity);
            assertTrue(OrderNewspaperTest.texts(app).contains("202612081005004"));
        } finally {
            // Restores the JVM-wide selector so later tests use the normal network path.
            ProxySelector.setDefault(device);
            PayTask.answerPaidForTest(false);
        }
    }
}
