/*
 * Part of the replacement server for this project (not the real service): accounts (third-party sign-in,
 * SMS codes, registration, password reset), the server's clock and file uploads, computed from the
 * server's data and the request. A local login is Endpoints' user_login.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import static stubserver.ReplacementServer.object;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "user_login":
                return p.containsKey("openId") ? thirdPartyLogin(s, p) : null;
            case "get_identifying_code": {
                String phone = String.valueOf(p.get("username"));
                if (!phone.matches("1\\d{10}")) return object("ret", 101, "msg", "手机号有误");
                // The SMS the phone receives: a code of this number, printed as the device would show it.
                String code = String.valueOf(100000 + new Random(phone.hashCode()).nextInt(900000));
                s.data.getAsJsonObject("smsCodes").addProperty(phone, code);
                System.out.println("   (SMS to " + phone + ": " + code + ")");
                return object("ret", 0, "msg", "发送成功", "code", code);
            }
            case "user_register": {
                String phone = p.get("username");
                if (!usedCode(s, phone, p.get("inviteCode"))) return object("ret", 101, "msg", "验证码错误");
                if (user(s, phone) != null) return object("ret", 102, "msg", "该手机号已注册");
                String id = newUserId(s);
                s.list("users").add(object("username", phone, "password", p.get("password"), "userid", id,
                        "nickname", p.get("nickname"), "icon", "", "type", "local", "score", "0", "yesScore", 0, "curScore", 0,
                        "recommendcode", "YP" + id, "integralMark", "0", "sex", "1", "truename", "", "ic", "",
                        "otherRecommendcode", p.get("recommendcode"), "mobile", phone));
                return object("ret", 0, "msg", "注册成功");
            }
            case "password_update": {
                JsonObject user = user(s, p.get("userName"));
                if (user == null) return object("ret", 102, "msg", "该用户不存在");
                if (!usedCode(s, p.get("userName"), p.get("code"))) return object("ret", 101, "msg", "验证码错误");
                user.addProperty("password", p.get("password"));
                return object("ret", 0, "msg", "修改成功");
            }
            case "getCurTime":
                return object("curTime", String.valueOf(System.currentTimeMillis()));
            case "UploadFile": {
                JsonArray urls = new JsonArray();
                if (s.uploads.containsKey(p.get("images"))) urls.add("http://app.news-portal.example/FileServer/upload/" + p.get("images"));
                return object("url", urls);
            }
            default: // an uploaded file, fetched by its address
                return s.uploads.get(name);
        }
    }

    /** Signs in the platform's account, made a user of its own at its first sign-in. */
    private static JsonObject thirdPartyLogin(ReplacementServer s, Map<String, String> p) {
        String openId = p.get("openId");
        if (openId == null || openId.isEmpty()) return object("ret", 101, "msg", "授权失败");
        JsonObject user = user(s, p.get("type") + ":" + openId);
        if (user == null) {
            String id = newUserId(s);
            user = object("username", p.get("type") + ":" + openId, "password", s.newId(), "userid", id, "type", p.get("type"),
                    "score", "0", "yesScore", 0, "curScore", 0, "recommendcode", "YP" + id, "integralMark", "0");
            s.list("users").add(user);
        }
        user.addProperty("nickname", p.get("nickname"));
        user.addProperty("icon", p.get("icon"));
        user.addProperty("token", s.newId());
        JsonObject info = user.deepCopy();
        info.remove("password");
        return object("ret", 0, "msg", "登录成功", "data", info);
    }

    private static JsonObject user(ReplacementServer s, String username) {
        for (JsonElement e : s.list("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String newUserId(ReplacementServer s) {
        long max = 1000;
        for (JsonElement e : s.list("users")) max = Math.max(max, e.getAsJsonObject().get("userid").getAsLong());
        return String.valueOf(max + 1);
    }

    /** Whether this is the code last sent to the phone; a code serves once. */
    private static boolean usedCode(ReplacementServer s, String phone, String code) {
        JsonObject codes = s.data.getAsJsonObject("smsCodes");
        if (phone == null || code == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) return false;
        codes.remove(phone);
        return true;
    }
}
