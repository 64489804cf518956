/*
 * Part of the replacement server for this project (not the real service): the answer of each endpoint,
 * computed from the server's data and the request's parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.ReplacementServer.number;
import static stubserver.ReplacementServer.object;

final class Endpoints {
    private Endpoints() {
    }

    static JsonObject answer(ReplacementServer s, String name, Map<String, String> p, String body) {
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
                return object("ret", 101, "lastModify", modified, "data", d.get("startAds"));
            }
            case "get_news_list":
                return newsPage(s, p);
            case "get_news_ads": {
                JsonArray ads = new JsonArray();
                for (JsonElement e : s.list("newsAds")) {
                    if (e.getAsJsonObject().get("channelId").getAsString().equals(p.get("channelId"))) ads.add(e);
                }
                return object("ret", ads.size() == 0 ? 102 : 101, "lastModify", d.get("newsAdsModified"), "total", ads.size(), "data", ads);
            }
            case "get_my_integral": {
                JsonObject user = userByToken(s, p.get("userId"), p.get("token"));
                if (user == null) return object("ret", 300, "msg", "token invalid");
                return object("ret", 0, "totalScore", user.get("score"), "yesScore", user.get("yesScore"), "curScore", user.get("curScore"));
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
                return login(s, p);
            default:
                return null;
        }
    }

    /** One channel's news, newest first, a page at a time; "100" when page 1 is unchanged, "101" past the last page. */
    private static JsonObject newsPage(ReplacementServer s, Map<String, String> p) {
        String channel = p.get("channelid");
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("news")) {
            if (e.getAsJsonObject().get("channelid").getAsString().equals(channel)) all.add(e);
        }
        int pageSize = (int) number(p, "pageSize", 20);
        int pageNo = (int) number(p, "pageNo", 1);
        int pageTotal = (all.size() + pageSize - 1) / pageSize;
        String lastModify = s.data.get("newsModified").getAsString();
        if (pageNo > Math.max(pageTotal, 1)) return object("ret", "101", "msg", "没有更多新闻了", "lastModify", lastModify);
        if (pageNo == 1 && lastModify.equals(p.get("lastModify"))) return object("ret", "100", "msg", "", "lastModify", lastModify);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
        JsonElement across = pageNo == 1 && s.data.getAsJsonObject("across").has(channel)
                ? s.data.getAsJsonObject("across").get(channel) : null;
        return object("ret", "0", "msg", "", "lastModify", lastModify, "pageTotal", pageTotal, "recTotal", all.size(),
                "data", page, "across", across);
    }

    private static JsonObject login(ReplacementServer s, Map<String, String> p) {
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(p.get("username"))
                    && user.get("password").getAsString().equals(p.get("password"))) {
                user.addProperty("token", s.newId());
                JsonObject info = user.deepCopy();
                info.remove("password");
                info.remove("cadre");
                return object("ret", 0, "msg", "登录成功", "data", info, "cadre", user.get("cadre"));
            }
        }
        return object("ret", 101, "msg", "用户名或密码错误");
    }

    private static JsonObject userByToken(ReplacementServer s, String userId, String token) {
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("token") && user.get("userid").getAsString().equals(userId)
                    && user.get("token").getAsString().equals(token)) return user;
        }
        return null;
    }
}
