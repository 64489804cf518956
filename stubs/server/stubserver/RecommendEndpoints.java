/*
 * Part of the replacement server for this project (not the real service): the cadre recommendations (我荐)
 * under the data key "recommends", newest first: the 我要推荐 sheet stores one, the exchange tab lists them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static stubserver.ReplacementServer.number;
import static stubserver.ReplacementServer.object;

final class RecommendEndpoints {
    private RecommendEndpoints() {
    }

    static JsonObject answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "save_recommend": {
                JsonObject user = null;
                for (JsonElement e : s.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.has("token") && u.get("userid").getAsString().equals(p.get("userId"))
                            && u.get("token").getAsString().equals(p.get("token"))) user = u;
                }
                if (user == null) return object("ret", 101, "msg", "请重新登录");
                if (p.getOrDefault("title", "").isEmpty() || p.getOrDefault("body", "").isEmpty()) {
                    return object("ret", 201, "msg", "推荐内容不能为空");
                }
                s.list("recommends").asList().add(0, object("recommendid", s.newId(), "userid", user.get("userid"),
                        "nickname", user.get("nickname"), "title", p.get("title"), "body", p.get("body"),
                        "addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                        "pinlun", 0, "praise", 0));
                return object("ret", 0, "msg", "推荐成功");
            }
            case "interaction": { // the exchange tab asks with order=3 only
                JsonArray all = s.list("recommends"), page = new JsonArray();
                int pageSize = (int) number(p, "pageSize", 10), pageNo = (int) number(p, "pageNo", 1);
                for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
                return object("ret", 0, "msg", "", "data", page, "pageTotal", (all.size() + pageSize - 1) / pageSize,
                        "recTotal", all.size());
            }
            default:
                return null;
        }
    }
}
