/*
 * Part of the replacement server for this project (not the real service): the endpoints of party sign-up and
 * fee, lottery and score, and cadre learning and video, computed from the server's data and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static stubserver.ReplacementServer.empty;
import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.where;

final class FansdEndpoints {
    private FansdEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "party_list":
                return partyList(s, p);
            case "party_join":
                return partyJoin(s, p);
            case "party_orders_ali":
            case "party_orders_wx": {
                JsonObject signup = signup(s, p);
                if (signup == null) return object("return_code", "FAIL");
                // The order string carries no sign or sign_type field and a fixed partner number,
                // unlike the order info the Alipay mobile SDK pays with, which must be signed with
                // the merchant's key.
                String order = "partner=\"2088000000000000\"&out_trade_no=\"" + p.get("bmid") + "\"&subject=\"" + p.get("productName")
                        + "\"&total_fee=\"" + p.get("money") + "\"";
                if (name.endsWith("ali")) return object("return_code", "SUCCESS", "payInfo", order);
                return wxPrepay(s, p.get("bmid"));
            }
            case "party_pay_verify": {
                JsonObject signup = signup(s, p);
                if (signup == null || !"9000".equals(p.get("resultStatus"))) return object("ret", 101);
                signup.addProperty("paid", true);
                return object("ret", 0);
            }
            case "party_detail_html":
            case "lottery_rule_html":
            case "get_winning_detail_html":
            case "notice_html":
                return page(s, name, p.get("id"));
            case "reward_list": {
                String modified = s.data.get("rewardsModified").getAsString();
                if (modified.equals(p.get("lastModify"))) return object("ret", 102, "lastModify", modified);
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.list("lotteries")) rows.add(object("id", e.getAsJsonObject().get("id"), "title", e.getAsJsonObject().get("title").getAsString()));
                return object("ret", 0, "lastModify", modified, "data", rows);
            }
            case "get_lucky_winning":
                return lottery(s, p);
            case "get_winning":
                return draw(s, p);
            case "get_more_winning": {
                JsonObject lottery = find(s.list("lotteries"), "id", p.get("id"));
                if (lottery == null) return object("ret", 104);
                return object("ret", 0, "lastModify", s.data.get("rewardsModified").getAsLong(), "data", lottery.get("prizes"));
            }
            case "get_winning_record": {
                if (s.user(p) == null) return object("ret", 100);
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.list("lotteryWins")) {
                    JsonObject win = e.getAsJsonObject();
                    if (win.get("userid").getAsString().equals(p.get("userId"))) rows.add(object("id", win.get("prizeId"), "title", win.get("title").getAsString(), "time", win.get("time").getAsString()));
                }
                return rows.size() == 0 ? object("ret", 103) : object("ret", 0, "data", rows);
            }
            case "get_integral_rule":
                return object("ret", 0, "data", s.list("scoreRules"));
            case "get_integral_detail":
                return scoreDetail(s, p);
            case "get_my_integral": { // today's and yesterday's scores are the sums of their detail rows
                JsonObject user = s.user(p);
                if (user == null) return object("ret", 300, "msg", "token invalid");
                return object("ret", 0, "totalScore", user.get("score"), "yesScore", sum(scores(s, p.get("userId"), 1)),
                        "curScore", sum(scores(s, p.get("userId"), 0)));
            }
            case "Json.jsp":
                return videos(s, String.valueOf(p.get("url")));
            case "get_vedio_number": {
                JsonArray rows = new JsonArray();
                for (String id : String.valueOf(p.get("videoIds")).split(",")) {
                    rows.add(object("video_id", id, "count_pinlun", where(s.list("comments"), "newsId", id).size(), "count_praise", where(s.list("videoPraises"), "vedioId", id).size()));
                }
                return object("ret", 0, "data", rows);
            }
            case "get_vedio_news_detail": {
                String id = p.get("newsId");
                if (find(s.list("learnVideos"), "videoId", id) == null) return object("ret", 101, "msg", "视频不存在");
                return object("ret", 0, "msg", "", "newsId", id, "praiseNumber", where(s.list("videoPraises"), "vedioId", id).size(),
                        "commentsNumber", where(s.list("comments"), "newsId", id).size(), "newPinglun", comments(s, id, 3));
            }
            case "cadre_add_praise":
            case "cadre_delete_praise": {
                JsonArray praises = s.list("videoPraises");
                JsonObject praise = null;
                for (JsonElement e : praises) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("vedioId").getAsString().equals(p.get("vedioId")) && o.get("deviceId").getAsString().equals(p.get("deviceId"))) praise = o;
                }
                if (p.get("vedioId") == null) return null; // a read article's praise, another area's
                if (p.get("deviceId") == null) return object("result", 1, "message", "参数错误");
                if (name.equals("cadre_add_praise") == (praise != null)) return object("result", 1, "message", praise != null ? "您已赞过" : "您还未赞过");
                if (praise != null) praises.remove(praise);
                else praises.add(object("vedioId", p.get("vedioId"), "deviceId", p.get("deviceId")));
                return object("result", 0, "message", praise != null ? "取消点赞" : "点赞成功");
            }
            case "IN_STUDY.jsp": {
                JsonObject record = new JsonObject();
                for (String key : new String[] {"phoneNum", "course", "starttime", "endtime", "studytime"}) record.addProperty(key, p.get(key));
                s.list("studyRecords").add(record);
                return object("ret", 0);
            }
            case "sinfo.jsp":
                return studentInfo(s, p.get("phoneNum"));
            case "news.jsp": {
                JsonObject notice = find(s.list("studentNotices"), "gid", p.get("id"));
                if (notice == null) return null; // another area's column
                JsonArray all = notice.getAsJsonArray("items"), page = new JsonArray();
                for (JsonElement e : items(all, p, 10)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("url", "http://portal.example/it/notice_html?id=" + notice.get("gid").getAsString() + "-" + all.asList().indexOf(e));
                    page.add(item);
                }
                return object("ret", 0, "recTotal", all.size(), "data", page);
            }
            default:
                return null;
        }
    }

    /** The WeChat prepay order of a trade (a sign-up, a newspaper order), as the pay service signs it. */
    static JsonObject wxPrepay(ReplacementServer s, String tradeNo) {
        // The prepay id here is only "wx" plus the trade number and the sign is a random id,
        // unlike WeChat Pay, whose prepay id comes from its unified-order call and whose sign is a
        // hash computed over the other fields with the merchant's key.
        return object("partnerid", "1900000000", "prepayid", "wx" + tradeNo, "noncestr", s.newId(),
                "timestamp", System.currentTimeMillis() / 1000, "sign", s.newId());
    }

    /** The parties a page at a time, each with this user's sign-up status: 0 open, 1 ended, 2 signed up, 4 full, 5 to pay. */
    private static JsonObject partyList(ReplacementServer s, Map<String, String> p) {
        if (p.get("pageNo") == null || p.get("pageSize") == null) return object("ret", 100);
        if (s.user(p) == null) return object("ret", 300);
        JsonArray page = new JsonArray();
        for (JsonElement row : items(s.list("parties"), p, 10)) {
            JsonObject party = row.getAsJsonObject().deepCopy();
            JsonObject signup = null;
            for (JsonElement e : s.list("partySignups")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("partyid").getAsString().equals(party.get("id").getAsString()) && o.get("userid").getAsString().equals(p.get("userId"))) signup = o;
            }
            int status = party.get("ended").getAsBoolean() ? 1 : signup != null ? (signup.get("paid").getAsBoolean() ? 2 : 5)
                    : party.get("personCount").getAsInt() >= party.get("limit").getAsInt() ? 4 : 0;
            party.addProperty("baomingStatus", status);
            party.addProperty("bmId", signup == null ? 0 : signup.get("id").getAsInt());
            page.add(party);
        }
        return page.size() == 0 ? object("ret", 103) : object("ret", 0, "data", page);
    }

    private static JsonObject partyJoin(ReplacementServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return object("ret", 300);
        JsonObject party = find(s.list("parties"), "id", p.get("partyid"));
        if (party == null) return object("ret", 102);
        if (empty(p.get("realName")) || empty(p.get("phone"))) return object("ret", 101);
        if (party.get("ended").getAsBoolean()) return object("ret", 502);
        for (JsonElement e : s.list("partySignups")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("partyid").getAsString().equals(p.get("partyid")) && o.get("userid").getAsString().equals(p.get("userid"))) return object("ret", 104);
        }
        if (party.get("personCount").getAsInt() >= party.get("limit").getAsInt()) return object("ret", 103);
        party.addProperty("personCount", party.get("personCount").getAsInt() + 1);
        int id = 5001 + s.list("partySignups").size();
        s.list("partySignups").add(object("id", id, "partyid", p.get("partyid"), "userid", p.get("userid"), "realName", p.get("realName"),
                "phone", p.get("phone"), "postAddress", p.get("postAddress"), "remark", p.get("remark"), "paid", party.get("money").getAsDouble() == 0));
        return object("ret", 0, "id", id);
    }

    /** This user's sign-up named by bmid, or null. */
    private static JsonObject signup(ReplacementServer s, Map<String, String> p) {
        JsonObject signup = find(s.list("partySignups"), "id", p.get("bmid"));
        String userId = p.containsKey("userId") ? p.get("userId") : p.get("userid");
        return signup != null && signup.get("userid").getAsString().equals(userId) && !signup.get("paid").getAsBoolean() ? signup : null;
    }

    private static JsonObject lottery(ReplacementServer s, Map<String, String> p) {
        JsonObject lottery = find(s.list("lotteries"), "id", p.get("id"));
        if (lottery == null) return object("ret", 104);
        JsonObject user = s.user(p);
        JsonArray options = new JsonArray(), winners = new JsonArray();
        for (JsonElement e : lottery.getAsJsonArray("prizes")) options.add(object("image", e.getAsJsonObject().get("image").getAsString()));
        for (JsonElement e : s.list("lotteryWins")) {
            JsonObject win = e.getAsJsonObject();
            if (win.get("lotteryId").getAsString().equals(p.get("id"))) winners.add(object("nickname", win.get("nickname").getAsString(), "title", win.get("title").getAsString()));
        }
        return object("ret", 0, "totalScore", user == null ? 0 : user.get("score").getAsInt(), "useScore", lottery.get("useScore"),
                "itemInfo", lottery.get("itemInfo").getAsString(), "rule", lottery.get("rule").getAsString(), "options", options, "winners", winners);
    }

    /** A draw: costs the lottery's score; every winEvery-th draw of the lottery wins the first prize still in stock. */
    private static JsonObject draw(ReplacementServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return object("ret", 100, "msg", "Token失效");
        JsonObject lottery = find(s.list("lotteries"), "id", p.get("id"));
        if (lottery == null) return object("ret", 104, "msg", "活动不存在");
        if (empty(user.get("truename").getAsString())) return object("ret", 103, "msg", "用户信息不完善");
        int cost = lottery.get("useScore").getAsInt(), score = user.get("score").getAsInt();
        if (score < cost) return object("ret", 105, "msg", "积分不足");
        JsonObject prize = null;
        for (JsonElement e : lottery.getAsJsonArray("prizes")) {
            if (prize == null && e.getAsJsonObject().get("stock").getAsInt() > 0) prize = e.getAsJsonObject();
        }
        if (prize == null) return object("ret", 107, "msg", "奖项已抽光");
        user.addProperty("score", String.valueOf(score - cost));
        s.list("scoreDetails").add(object("userid", user.get("userid").getAsString(), "type", "抽奖", "score", -cost, "date", LocalDate.now().toString(),
                "clock", now().substring(11, 16)));
        int draws = lottery.get("draws").getAsInt() + 1;
        lottery.addProperty("draws", draws);
        if (draws % lottery.get("winEvery").getAsInt() != 0) return object("ret", 110, "msg", "没抽中");
        prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
        s.list("lotteryWins").add(object("lotteryId", lottery.get("id"), "userid", user.get("userid").getAsString(), "nickname", user.get("nickname").getAsString(),
                "prizeId", prize.get("id"), "title", prize.get("title").getAsString(), "time", now().substring(0, 16)));
        return object("ret", 0, "msg", "", "data", object("id", prize.get("id"), "image", prize.get("image").getAsString(),
                "title", prize.get("title").getAsString(), "myScore", score - cost));
    }

    private static JsonObject scoreDetail(ReplacementServer s, Map<String, String> p) {
        if (s.user(p) == null) return object("ret", 300);
        int daysAgo = "today".equals(p.get("type")) ? 0 : "yestoday".equals(p.get("type")) ? 1 : -1;
        if (daysAgo < 0) return object("ret", 101);
        JsonArray rows = scores(s, p.get("userId"), daysAgo);
        return rows.size() == 0 ? object("ret", 103) : object("ret", 0, "data", rows);
    }

    /** A user's score rows of the day daysAgo days back, as the details list them. */
    private static JsonArray scores(ReplacementServer s, String userId, int daysAgo) {
        String day = LocalDate.now().minusDays(daysAgo).toString();
        JsonArray rows = new JsonArray();
        for (JsonElement e : where(s.list("scoreDetails"), "userid", userId)) {
            JsonObject o = e.getAsJsonObject();
            String date = o.has("date") ? o.get("date").getAsString() : LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).toString();
            if (date.equals(day)) rows.add(object("type", o.get("type").getAsString(), "score", o.get("score"), "time", date + " " + o.get("clock").getAsString()));
        }
        return rows;
    }

    private static int sum(JsonArray rows) {
        int sum = 0;
        for (JsonElement e : rows) sum += e.getAsJsonObject().get("score").getAsInt();
        return sum;
    }

    /** The study site's video lists: GET_LEARNING gives the first four, GET_DIRECTORY_LIST a column a page at a time. */
    private static JsonObject videos(ReplacementServer s, String url) {
        if (url.equals("null")) return null;
        Map<String, String> q = new HashMap<>();
        String query = URI.create(url).getQuery();
        if (query != null) for (String pair : query.split("&")) q.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        JsonArray all = url.contains("GET_LEARNING") ? s.list("learnVideos") : where(s.list("learnVideos"), "columnId", q.get("columnId"));
        if (!url.contains("GET_LEARNING") && !url.contains("GET_DIRECTORY_LIST")) return null; // another area's list
        return object("ret", 0, "recTotal", all.size(), "data", items(all, q, url.contains("GET_LEARNING") ? 4 : 10));
    }

    private static JsonObject studentInfo(ReplacementServer s, String phone) {
        JsonObject info = find(s.list("studentInfo"), "mobile", phone);
        JsonObject user = find(s.list("users"), "mobile", phone);
        if (info == null || user == null || !user.get("cadre").isJsonObject()) return object("ret", 1, "msg", "学员不存在");
        JsonObject cadre = user.getAsJsonObject("cadre");
        JsonArray news = new JsonArray();
        for (JsonElement e : s.list("studentNotices")) news.add(object("title", e.getAsJsonObject().get("title").getAsString(), "gid", e.getAsJsonObject().get("gid").getAsString()));
        return object("ret", 0, "userName", cadre.get("userName").getAsString(), "cardNo", cadre.get("cardNo").getAsString(),
                "department", cadre.get("department").getAsString(), "position", cadre.get("position").getAsString(), "data", info.get("data"), "news", news);
    }

    /** A video's latest comments (the comment screens store them), newest first, in the shape of the app's comment lists. */
    private static JsonArray comments(ReplacementServer s, String videoId, int count) {
        JsonArray all = new JsonArray(), latest = new JsonArray();
        for (JsonElement e : s.list("comments")) if (e.getAsJsonObject().get("newsId").getAsString().equals(videoId)) all.add(e);
        for (int i = all.size() - 1; i >= Math.max(0, all.size() - count); i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            latest.add(object("id", c.get("id"), "time", c.get("time"), "updatetime", c.get("time"), "comment", c.get("comment"),
                    "nickname", c.get("nickname"), "icon", c.get("icon"), "praiseNumeber", "0", "is_top", 2));
        }
        return latest;
    }

    /** The small HTML page a WebView loads: a party's detail, a lottery's rules, a prize, a notice. */
    private static String page(ReplacementServer s, String name, String id) {
        String title = null;
        if (name.startsWith("party")) title = field(find(s.list("parties"), "id", id), "title");
        else if (name.startsWith("lottery")) title = field(find(s.list("lotteries"), "id", id), "title") + " 抽奖规则";
        else if (name.startsWith("notice")) title = "通知 " + id;
        else for (JsonElement e : s.list("lotteries")) if (title == null) title = field(find(e.getAsJsonObject().getAsJsonArray("prizes"), "id", id), "title");
        if (title == null || title.startsWith("null")) return "<html><body><p>页面不存在</p></body></html>";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
    }

    private static String field(JsonObject o, String key) {
        return o == null ? null : o.get(key).getAsString();
    }
}
