/*
 * Part of the replacement server for this project (not the real service): reading newspapers (pages of an
 * issue, article pages), ordering newspapers (papers, subscriber, orders, payment) and news tips (with the
 * photos uploaded for them), computed from the server's data and the request's parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.ReplacementServer.empty;
import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.str;
import static stubserver.ReplacementServer.where;

final class NewspaperEndpoints {
    private NewspaperEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "readpaper_pages":
                return pages(s, p);
            case "get_paper_detail_html": {
                JsonObject article = article(s, p.get("paperid"));
                if (article == null) return "<html><body><p>文章不存在</p></body></html>";
                return "<html><head><meta charset=\"utf-8\"><title>" + str(article, "title") + "</title></head><body><h1>"
                        + str(article, "title") + "</h1><p>" + str(article, "content") + "</p></body></html>";
            }
        }
        if (!name.matches("get_newspapers_list|get_book_user|save_book_user|get_orders|del_orders|generate_child_orders"
                + "|generate_orders_ali|generate_orders_wx|book_paper|record_source|reported_material_list|reported_material_detail")) return null;
        String userId = p.containsKey("userid") ? p.get("userid") : p.get("userId");
        if (s.user(p) == null) return object("ret", "300", "msg", "请重新登录");
        switch (name) {
            case "get_newspapers_list":
                return object("ret", "0", "msg", "", "data", s.list("orderPapers"));
            case "get_book_user": {
                JsonObject person = find(s.list("bookUsers"), "userid", userId);
                return person == null ? object("ret", "103", "msg", "未填写订报人") : object("ret", "0", "msg", "", "data", person);
            }
            case "save_book_user":
                return saveBookUser(s, p, userId);
            case "get_orders": {
                JsonArray orders = new JsonArray();
                for (JsonElement e : s.list("paperOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "userid").equals(userId) && str(o, "paid").equals("1".equals(p.get("type")) ? "1" : "0")) orders.add(o);
                }
                return object("ret", "0", "msg", "", "data", orders);
            }
            case "del_orders": {
                JsonObject order = order(s, userId, p.get("orderId"));
                if (order == null || str(order, "paid").equals("1")) return object("ret", "101", "msg", "订单不存在或已支付");
                s.list("paperOrders").remove(order);
                return object("ret", "0", "msg", "删除成功");
            }
            case "generate_child_orders":
                return newOrder(s, p, userId);
            case "generate_orders_ali": {
                BigDecimal money = decimal(p.get("money"));
                if (money == null || money.signum() <= 0) return object("ret", "101", "msg", "支付金额错误");
                return object("ret", "0", "msg", "", "data", "out_trade_no=\"" + s.newId() + "\"&subject=\"" + p.get("productName")
                        + "\"&total_fee=\"" + money.toPlainString() + "\"");
            }
            case "generate_orders_wx": {
                // the order's number is in the body the app builds ("...订单号:<orderid>,...")
                JsonObject order = order(s, userId, String.valueOf(p.get("body")).replaceAll(".*订单号:([^,]*),.*", "$1"));
                if (order == null || str(order, "paid").equals("1")) return object("ret", "101", "msg", "订单不存在或已支付");
                return FansdEndpoints.wxPrepay(s, str(order, "orderid"));
            }
            case "book_paper": {
                JsonObject order = order(s, userId, p.get("orderid"));
                if (!signed(p, "token", "userId", "orderid", "price", "globalDateitem")) return object("ret", "102", "msg", "签名错误");
                if (order == null || str(order, "paid").equals("1")) return object("ret", "101", "msg", "订单不存在或已支付");
                JsonObject raw = p.get("rawdata") == null ? new JsonObject() : JsonParser.parseString(p.get("rawdata")).getAsJsonObject();
                BigDecimal price = decimal(p.get("price"));
                if (!"9000".equals(str(raw, "resultStatus")) || price == null || price.compareTo(decimal(str(order, "totalPrice"))) != 0) {
                    return object("ret", "103", "msg", "支付未完成");
                }
                order.addProperty("paid", "1");
                return object("ret", "0", "msg", "支付成功");
            }
            case "record_source":
                return recordTip(s, p, userId);
            case "reported_material_list": {
                JsonArray tips = where(s.list("tips"), "userid", userId);
                return tips.size() == 0 ? object("ret", "100", "msg", "暂无报料") : object("ret", "0", "msg", "", "data", tips);
            }
            default: {
                JsonObject tip = find(s.list("tips"), "id", p.get("bid"));
                if (tip == null || !str(tip, "userid").equals(userId)) return object("ret", "101", "msg", "报料不存在");
                JsonArray one = new JsonArray();
                one.add(tip);
                return object("ret", "0", "msg", "", "data", one);
            }
        }
    }

    /** The pages of a paper's issue: the given date's (yyyyMMdd), or the latest when none is given. */
    private static JsonObject pages(ReplacementServer s, Map<String, String> p) {
        String paper = String.valueOf(p.get("paperName"));
        while (paper.contains("%")) paper = URLDecoder.decode(paper, StandardCharsets.UTF_8);
        JsonObject issue = null;
        boolean known = false;
        for (JsonElement e : s.list("paperIssues")) {
            JsonObject i = e.getAsJsonObject();
            if (!str(i, "paper").equals(paper)) continue;
            known = true;
            if (p.get("paperDate") == null ? issue == null || str(i, "date").compareTo(str(issue, "date")) > 0 : str(i, "date").equals(p.get("paperDate"))) issue = i;
        }
        if (!known) return object("ret", "101", "msg", "当前栏目无导读区");
        if (issue == null) return object("ret", "102", "msg", "无数据");
        return object("ret", "100", "paperdate", str(issue, "date"), "data", issue.get("pages"));
    }

    private static JsonObject saveBookUser(ReplacementServer s, Map<String, String> p, String userId) {
        if (!signed(p, "token", "userid", "mobile", "globalDateitem")) return object("ret", "102", "msg", "签名错误");
        String mobile = String.valueOf(p.get("mobile")), phone = p.get("phone") == null ? "" : p.get("phone");
        if (empty(p.get("name")) || empty(p.get("address")) || (mobile.isEmpty() && phone.isEmpty())) {
            return object("ret", "101", "msg", "订报人信息不完整");
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return object("ret", "101", "msg", "手机号码格式不正确");
        JsonObject person = find(s.list("bookUsers"), "userid", userId);
        if (person == null) s.list("bookUsers").add(person = object("userid", userId));
        for (String key : new String[] {"name", "mobile", "phone", "city", "address"}) person.addProperty(key, p.get(key) == null ? "" : p.get(key));
        return object("ret", "0", "msg", "保存成功");
    }

    /** A new unpaid order of the subscriber's papers; its total is worked out from the papers' monthly prices. */
    private static JsonObject newOrder(ReplacementServer s, Map<String, String> p, String userId) {
        if (!signed(p, "token", "userId", "globalDateitem")) return object("ret", "102", "msg", "签名错误");
        JsonObject person = find(s.list("bookUsers"), "userid", userId);
        if (person == null) return object("ret", "103", "msg", "请先填写订报人信息");
        JsonArray wanted = JsonParser.parseString(String.valueOf(p.get("bookChildOrderJson"))).getAsJsonArray();
        if (wanted.size() == 0) return object("ret", "101", "msg", "请选择报纸");
        JsonArray child = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : wanted) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject paper = find(s.list("orderPapers"), "id", str(c, "paperid"));
            BigDecimal month = decimal(str(c, "month")), count = decimal(str(c, "papercount"));
            if (paper == null || month == null || count == null || month.signum() <= 0 || count.signum() <= 0) {
                return object("ret", "101", "msg", "订阅信息有误");
            }
            if (count.intValue() > 5) return object("ret", "101", "msg", str(paper, "papername") + "每期最多订阅5份");
            c.addProperty("id", s.newId());
            c.addProperty("price", str(paper, "mprice"));
            c.addProperty("papername", str(paper, "papername"));
            c.addProperty("imageurl", str(paper, "imageurl"));
            total = total.add(decimal(str(paper, "mprice")).multiply(month).multiply(count));
            child.add(c);
        }
        String now = now();
        JsonObject order = person.deepCopy();
        order.addProperty("orderid", now.replaceAll("\\D", "") + s.list("paperOrders").size());
        order.addProperty("addtime", now);
        order.addProperty("paid", "0");
        order.addProperty("totalPrice", total.setScale(2).toPlainString());
        order.add("child", child);
        s.list("paperOrders").add(order);
        return object("ret", "0", "msg", "订单已生成");
    }

    /** A tip with its text and the photos uploaded for it. */
    private static JsonObject recordTip(ReplacementServer s, Map<String, String> p, String userId) {
        if (!signed(p, "imageList", "token", "userId", "globalDateitem")) return object("ret", "102", "msg", "签名错误");
        if (empty(p.get("content"))) return object("ret", "101", "msg", "内容为空");
        JsonArray child = new JsonArray();
        if (!empty(p.get("imageList"))) {
            for (JsonElement url : JsonParser.parseString(p.get("imageList")).getAsJsonArray()) {
                if (!s.uploads.containsKey(url.getAsString().replaceAll(".*/", ""))) return object("ret", "101", "msg", "图片未上传");
                child.add(object("cid", s.newId(), "url", url.getAsString()));
            }
        }
        JsonArray tips = s.list("tips");
        JsonArray newest = new JsonArray();
        newest.add(object("id", s.newId(), "userid", userId, "data", p.get("content"), "child", child));
        newest.addAll(tips);
        s.data.add("tips", newest);
        return object("ret", "0", "msg", "报料成功");
    }

    /** The signature the app makes: the signed fields sorted by name, name and value joined, the key, MD5 in upper case. */
    private static boolean signed(Map<String, String> p, String... keys) {
        StringBuilder text = new StringBuilder();
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String key : keys) sorted.put(key, p.get(key));
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue() == null) return false;
            text.append(e.getKey()).append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.append("YOUR_SIGN_KEY").toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString().equals(p.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject order(ReplacementServer s, String userId, String orderId) {
        JsonObject order = find(s.list("paperOrders"), "orderid", orderId);
        return order != null && str(order, "userid").equals(userId) ? order : null;
    }

    /** An article of any issue, by its paperid. */
    private static JsonObject article(ReplacementServer s, String paperId) {
        for (JsonElement issue : s.list("paperIssues")) {
            for (JsonElement page : issue.getAsJsonObject().getAsJsonArray("pages")) {
                for (JsonElement a : page.getAsJsonObject().getAsJsonArray("pageInfos")) {
                    if (str(a, "paperid").equals(paperId)) return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            return null;
        }
    }
}
