/*
 * Part of the replacement server for this project (not the real service): the answer of each endpoint,
 * computed from the server's data and the request's parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.number;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.page;
import static stubserver.ReplacementServer.pages;
import static stubserver.ReplacementServer.where;

final class Endpoints {
    private Endpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        JsonObject d = s.data;
        switch (name) {
            case "get_column": {
                long modified = d.get("columnsModified").getAsLong();
                if (number(p, "lastModify", 0) >= modified) return object("ret", "100", "lastModify", modified);
                return object("ret", "101", "lastModify", modified, "data", d.get("channels"));
            }
            case "edit_device_info":
            case "saveAdLog": // kept in the server's request log
                return object("ret", 0);
            case "get_update": {
                JsonObject version = d.getAsJsonObject("version");
                if (number(p, "version", 0) >= version.get("versionCode").getAsLong()) return object("ret", 101, "msg", "已是最新版本");
                return object("ret", 0, "msg", "", "data", version);
            }
            case "get_start_ads": {
                long modified = d.get("startAdsModified").getAsLong();
                if (number(p, "lastModify", 0) >= modified) return object("ret", 100, "lastModify", modified);
                if (s.list("startAds").size() == 0) return object("ret", 102, "lastModify", modified); // withdrawn: clear the cache
                return object("ret", 101, "lastModify", modified, "data", d.get("startAds"));
            }
            case "get_news_list":
                return newsPage(s, p);
            case "get_news_ads": {
                long modified = d.get("newsAdsModified").getAsLong();
                if (number(p, "lastModify", 0) >= modified) return object("ret", 100, "lastModify", modified);
                JsonArray ads = where(s.list("newsAds"), "channelId", p.get("channelId"));
                return object("ret", ads.size() == 0 ? 102 : 101, "lastModify", modified, "total", ads.size(), "data", ads);
            }
            case "get_weather": {
                JsonObject weather = d.getAsJsonObject("weather");
                if (!weather.has(String.valueOf(p.get("cityname")))) return object("ret", "101", "msg", "no data");
                return object("ret", "0", "data", weather.get(p.get("cityname")));
            }
            case "get_lift_type": {
                JsonArray types = s.list("lifeTypes");
                return types.size() == 0 ? object("ret", "101") : object("ret", "0", "data", types);
            }
            case "user_login":
                return p.containsKey("fAccountID") ? legacyLogin(s, p) : login(s, p);
            case "yh":
                return legacyAccount(s, p);
            case "user_register": {
                JsonObject code = s.texted(p.get("fAccountID"));
                if (code == null || !code.get("token").getAsString().equals(p.get("token"))) return object("ret", "1", "msg", "验证已过期");
                s.list("users").add(object("username", p.get("fAccountID"), "password", p.get("fPass"), "userid", s.newId(), "nickname", p.get("fAccountID")));
                return object("ret", "0", "msg", "注册成功");
            }
            case "password_update": {
                JsonObject user = find(s.list("users"), "username", p.get("fAccountID"));
                if (user == null || !user.get("password").getAsString().equals(p.get("fOldPass"))) return object("ret", "1", "msg", "原密码错误");
                user.addProperty("password", p.get("fNewPass"));
                return object("ret", "0", "msg", "");
            }
            case "get_my_collect": { // the articles the user collected (kept by the article part), with their titles and pictures
                JsonArray mine = new JsonArray();
                for (JsonElement e : s.list("collections")) {
                    JsonObject news = find(s.list("news"), "newsid", e.getAsJsonObject().get("newsid").getAsString());
                    if (news != null && e.getAsJsonObject().get("userid").getAsString().equals(p.get("userId"))) {
                        mine.add(object("newsid", news.get("newsid"), "title", news.get("title"), "tb1", news.get("tb1"), "tb2", news.get("tb2"), "tb3", news.get("tb3")));
                    }
                }
                return page(mine, p, 101);
            }
            case "get_my_gb_comments": { // the user's comments on cadre readings, as the study part keeps them
                if (s.user(p) == null) return object("ret", 300, "msg", "请先登录");
                return page(where(s.list("gbComments"), "userId", p.get("userId")), p, 101);
            }
            case "get_my_comments": { // the user's comments on articles (kept by the article part), with the article
                if (s.user(p) == null) return object("ret", 300, "msg", "请先登录");
                JsonArray mine = new JsonArray();
                for (JsonElement e : s.list("comments")) {
                    JsonObject c = e.getAsJsonObject(), news = find(s.list("news"), "newsid", c.get("newsId").getAsString());
                    if (news != null && c.get("userid").getAsString().equals(p.get("userId"))) {
                        mine.add(object("id", c.get("id"), "newsid", news.get("newsid"), "title", news.get("title"), "tb1", news.get("tb1"),
                                "comment", c.get("comment"), "nickname", c.get("nickname"), "icon", c.get("icon"), "type", c.get("type"),
                                "updatetime", c.get("time"), "praiseNumber", c.getAsJsonArray("praisers").size()));
                    }
                }
                return page(mine, p, 101);
            }
            default:
                return null;
        }
    }

    /** One channel's news, newest first, a page at a time; "100" when page 1 is unchanged, "101" past the last page. */
    private static JsonObject newsPage(ReplacementServer s, Map<String, String> p) {
        String channel = p.get("channelid");
        JsonArray all = where(s.list("news"), "channelid", channel);
        long pageNo = number(p, "pageNo", 1), pageTotal = pages(all, p, 20);
        String lastModify = s.data.get("newsModified").getAsString();
        if (pageNo > Math.max(pageTotal, 1)) return object("ret", "101", "msg", "没有更多新闻了", "lastModify", lastModify);
        if (pageNo == 1 && lastModify.equals(p.get("lastModify"))) return object("ret", "100", "msg", "", "lastModify", lastModify);
        JsonArray page = items(all, p, 20);
        JsonElement across = pageNo == 1 && s.data.getAsJsonObject("across").has(channel)
                ? s.data.getAsJsonObject("across").get(channel) : null;
        return object("ret", "0", "msg", "", "lastModify", lastModify, "pageTotal", pageTotal, "recTotal", all.size(),
                "data", page, "across", across);
    }

    /** The legacy login (fAccountID, fPass): "0" for a stored user and password. */
    private static JsonObject legacyLogin(ReplacementServer s, Map<String, String> p) {
        JsonObject user = find(s.list("users"), "username", p.get("fAccountID"));
        if (user == null || !user.get("password").getAsString().equals(p.get("fPass"))) return object("ret", "1", "msg", "用户名或密码错误");
        return object("ret", "0", "msg", "");
    }

    /**
     * The bare app_api/yh address of the legacy account screens, told apart by their fields: a code and the
     * check number submit the code (the token comes back); a new password and token reset it; the account alone
     * (check, send code, resend, forgotten password: alike on the wire) is free ("0") the first time for a new account, and
     * otherwise sends a new code by SMS, its check number back.
     */
    private static JsonObject legacyAccount(ReplacementServer s, Map<String, String> p) {
        String account = p.getOrDefault("fAccountID", "");
        JsonObject code = s.texted(account);
        if (p.containsKey("fCheck")) {
            if (code == null || !code.get("checkNo").getAsString().equals(p.get("fCheckNo")) || !code.get("code").getAsString().equals(p.get("fCheck"))) {
                return object("ret", "1", "msg", "验证码错误");
            }
            code.addProperty("token", s.newId());
            return object("ret", "0", "msg", code.get("token"));
        }
        if (p.containsKey("fNewPass")) {
            JsonObject user = find(s.list("users"), "username", account);
            if (user == null || code == null || !code.has("token") || !code.get("token").getAsString().equals(p.get("token"))) {
                return object("ret", "1", "msg", "验证已过期");
            }
            user.addProperty("password", p.get("fNewPass"));
            return object("ret", "0", "msg", "");
        }
        if (account.isEmpty()) return object("ret", "1", "msg", "账号不能为空");
        if (code == null && find(s.list("users"), "username", account) == null && !s.list("checked").contains(new JsonPrimitive(account))) {
            s.list("checked").add(account); // a new account's first request is the check: it is free
            return object("ret", "0", "msg", "");
        }
        JsonObject sent = s.text(account);
        // a resend keeps the check number of the code still waiting; a new code has its own
        if (code != null && !code.has("token")) sent.add("checkNo", code.get("checkNo"));
        return object("ret", "0", "msg", sent.get("checkNo"));
    }

    private static JsonObject login(ReplacementServer s, Map<String, String> p) {
        JsonObject user = find(s.list("users"), "username", p.get("username"));
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) return object("ret", 101, "msg", "用户名或密码错误");
        user.addProperty("token", s.newId());
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("cadre");
        return object("ret", 0, "msg", "登录成功", "data", info, "cadre", user.get("cadre"));
    }
}
