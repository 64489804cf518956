/*
 * Part of the replacement server for this project (not the real service): the cadre recommendations (我荐)
 * under the data key "recommends", newest first: the 我要推荐 sheet stores one, the exchange tab lists them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.pages;

final class RecommendEndpoints {
    private RecommendEndpoints() {
    }

    static JsonObject answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "save_recommend": {
                JsonObject user = s.user(p);
                if (user == null) return object("ret", 101, "msg", "请重新登录");
                if (p.getOrDefault("title", "").isEmpty() || p.getOrDefault("body", "").isEmpty()) {
                    return object("ret", 201, "msg", "推荐内容不能为空");
                }
                s.list("recommends").asList().add(0, object("recommendid", s.newId(), "userid", user.get("userid"),
                        "nickname", user.get("nickname"), "title", p.get("title"), "body", p.get("body"),
                        "addtime", now(), "pinlun", 0, "praise", 0));
                return object("ret", 0, "msg", "推荐成功");
            }
            case "interaction": { // the exchange tab asks with order=3 only
                JsonArray all = s.list("recommends");
                return object("ret", 0, "msg", "", "data", items(all, p, 10), "pageTotal", pages(all, p, 10), "recTotal", all.size());
            }
            default:
                return null;
        }
    }
}
