/*
 * Part of the replacement server for this project (not the real service): accounts (third-party sign-in,
 * registration and password reset with the SMS code) and the server's clock, computed from the server's data
 * and the request. A local login is Endpoints' user_login.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.object;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "user_login":
                return p.containsKey("openId") ? thirdPartyLogin(s, p) : null;
            case "user_register": { // the legacy screens send fAccountID: Endpoints' part
                String phone = p.get("username");
                if (phone == null) return null;
                if (!usedCode(s, phone, p.get("inviteCode"))) return object("ret", 101, "msg", "验证码错误");
                if (find(s.list("users"), "username", phone) != null) return object("ret", 102, "msg", "该手机号已注册");
                String id = newUserId(s);
                s.list("users").add(object("username", phone, "password", p.get("password"), "userid", id,
                        "nickname", p.get("nickname"), "icon", "", "type", "local", "score", "0",
                        "recommendcode", "YP" + id, "integralMark", "0", "sex", "1", "truename", "", "ic", "",
                        "otherRecommendcode", p.get("recommendcode"), "mobile", phone));
                return object("ret", 0, "msg", "注册成功");
            }
            case "password_update": {
                if (!p.containsKey("userName")) return null;
                JsonObject user = find(s.list("users"), "username", p.get("userName"));
                if (user == null) return object("ret", 102, "msg", "该用户不存在");
                if (!usedCode(s, p.get("userName"), p.get("code"))) return object("ret", 101, "msg", "验证码错误");
                user.addProperty("password", p.get("password"));
                return object("ret", 0, "msg", "修改成功");
            }
            case "getCurTime":
                return object("curTime", String.valueOf(System.currentTimeMillis()));
            default:
                return null;
        }
    }

    /** Signs in the platform's account, made a user of its own at its first sign-in. */
    private static JsonObject thirdPartyLogin(ReplacementServer s, Map<String, String> p) {
        String openId = p.get("openId");
        if (openId == null || openId.isEmpty()) return object("ret", 101, "msg", "授权失败");
        JsonObject user = find(s.list("users"), "username", p.get("type") + ":" + openId);
        if (user == null) {
            String id = newUserId(s);
            user = object("username", p.get("type") + ":" + openId, "password", s.newId(), "userid", id, "type", p.get("type"),
                    "score", "0", "recommendcode", "YP" + id, "integralMark", "0");
            s.list("users").add(user);
        }
        user.addProperty("nickname", p.get("nickname"));
        user.addProperty("icon", p.get("icon"));
        user.addProperty("token", s.newId());
        JsonObject info = user.deepCopy();
        info.remove("password");
        return object("ret", 0, "msg", "登录成功", "data", info);
    }

    private static String newUserId(ReplacementServer s) {
        long max = 1000;
        for (JsonElement e : s.list("users")) {
            JsonElement id = e.getAsJsonObject().get("userid"); // ids the legacy screens' users get are not numbers
            if (id != null && id.getAsString().matches("\\d+")) max = Math.max(max, id.getAsLong());
        }
        return String.valueOf(max + 1);
    }

    /** Whether this is the code last texted (GbxxEndpoints' get_identifying_code), and to the phone; a code serves once. */
    private static boolean usedCode(ReplacementServer s, String phone, String code) {
        JsonObject sms = s.texted(null);
        if (sms == null || !sms.get("to").getAsString().equals(phone) || !sms.get("code").getAsString().equals(code)) return false;
        s.list("sms").remove(sms);
        return true;
    }
}
