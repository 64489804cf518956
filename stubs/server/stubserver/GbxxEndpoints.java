/*
 * Part of the replacement server for this project (not the real service): cadre reading ("我读"; "我荐" under
 * the key "recommends" that RecommendEndpoints keeps; "我思" with their pages, praise and comments), the cadre
 * study hosts' .jsp lists, and the user's settings (account and real-name info, SMS codes, avatar upload,
 * feedback, FAQ, the APK file), computed from the server's data and the request's parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.ReplacementServer.empty;
import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.page;
import static stubserver.ReplacementServer.where;

final class GbxxEndpoints {
    private GbxxEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "get_read_news_list":
                return page(s.list("gbRead"), p, 101);
            case "get_recommend_list":
                return page(s.list("recommends"), p, 101);
            case "get_my_recommend_list": {
                JsonObject user = s.user(p);
                if (user == null) return object("ret", 300, "msg", "请重新登录");
                return page(where(s.list("recommends"), "userid", p.get("userId")), p, 100);
            }
            case "news.jsp": // the cadre study site's write-ups (column 0030), newest first
                return "0030".equals(p.get("id")) ? page(s.list("gbWrite"), p, 101) : null;
            case "GET_DSJP.jsp": // one user's write-ups, by phone number
                return page(where(s.list("gbWrite"), "phone", p.get("phoneNum")), p, 100);
            case "get_write_prais_pinlun": {
                JsonArray counts = new JsonArray();
                for (String id : String.valueOf(p.get("writeids")).split(",")) {
                    JsonObject w = find(s.list("gbWrite"), "gid", id);
                    if (w != null) counts.add(object("writeid", id, "pinlun", comments(s, "write", id).size(), "praise", w.get("praise")));
                }
                return object("ret", 0, "data", counts);
            }
            case "get_red_news_detail": {
                JsonObject item = find(s.list("gbRead"), "newsid", p.get("newsId"));
                if (item == null) return object("ret", 101, "msg", "文章不存在");
                JsonArray all = comments(s, "read", p.get("newsId"));
                return object("ret", 0, "msg", "", "praiseNumber", item.get("praise"), "commentsNumber", all.size(),
                        "newPinglun", items(all, Map.of(), 3));
            }
            case "get_recommend_detail": {
                JsonObject item = find(s.list("recommends"), "recommendid", p.get("id"));
                if (item == null) return object("ret", 101, "msg", "推荐不存在");
                JsonArray all = comments(s, "recommend", p.get("id"));
                JsonObject detail = item.deepCopy();
                detail.addProperty("pinlun", all.size());
                return object("ret", 0, "msg", "", "detail", detail, "data", items(all, Map.of(), 3));
            }
            case "get_write_detail": {
                JsonObject item = find(s.list("gbWrite"), "gid", p.get("id"));
                if (item == null) return object("ret", 101, "msg", "文章不存在");
                JsonArray all = comments(s, "write", p.get("id"));
                return object("ret", 0, "msg", "", "prais", object("writeid", p.get("id"), "pinlun", all.size(),
                        "praise", item.get("praise")), "data", items(all, Map.of(), 3));
            }
            case "get_gb_news_detail_html":
                return html(find(s.list("gbRead"), "newsid", p.get("newsId")), !"0".equals(p.get("isImgShow")));
            case "write.jsp": // a write-up's page on the cadre study site
                return html(find(s.list("gbWrite"), "gid", p.get("gid")), true);
            case "cadre_add_praise": // a read article's; a video's (vedioId) is FansdEndpoints'
            case "cadre_delete_praise":
                return praise(find(s.list("gbRead"), "newsid", p.get("newsId")), name.endsWith("add_praise"));
            case "praise_recommend":
            case "praise_recommend_none":
                return praise(find(s.list("recommends"), "recommendid", p.get("id")), !name.endsWith("none"));
            case "praise_write":
            case "praise_write_none":
                return praise(find(s.list("gbWrite"), "gid", p.get("id")), !name.endsWith("none"));
            case "add_read_comments": // 3xx asks the read screen to log in again
                return comment(s, p, "read", find(s.list("gbRead"), "newsid", p.get("newsId")), p.get("content"), 300, 201);
            case "save_recommend_comment": // 1xx asks these screens to log in again, 2xx shows msg
                return comment(s, p, "recommend", find(s.list("recommends"), "recommendid", p.get("id")), p.get("comment"), 101, 201);
            case "save_write_comment":
                return comment(s, p, "write", find(s.list("gbWrite"), "gid", p.get("id")), p.get("comment"), 101, 201);
            case "read_comments_list":
                return commentPage(comments(s, "read", p.get("newsId")), p);
            case "get_recommend_comment_list":
                return commentPage(comments(s, "recommend", p.get("id")), p);
            case "get_write_comment_list":
                return commentPage(comments(s, "write", p.get("id")), p);
            case "info_update":
                return infoUpdate(s, p);
            case "get_identifying_code": {
                String phone = String.valueOf(p.get("username"));
                if (!phone.matches("1\\d{10}")) return object("ret", 101, "msg", "手机号有误");
                s.text(phone);
                return object("ret", 0, "msg", "发送成功");
            }
            case "info_update_safe":
                return infoUpdateSafe(s, p);
            case "UploadFile": {
                String file = p.get("images");
                if (file == null || !s.uploads.containsKey(file)) return object("ret", 101, "msg", "没有文件");
                JsonArray urls = new JsonArray();
                urls.add("http://app.news-portal.example/FileServer/upload/" + file);
                return object("url", urls);
            }
            case "getFaq":
                return object("ret", 0, "data", s.list("faq"));
            case "faq.html": {
                JsonObject faq = find(s.list("faq"), "id", p.get("id"));
                return faq == null ? null : "<html><body><h3>" + faq.get("title").getAsString() + "</h3><p>"
                        + faq.get("answer").getAsString() + "</p></body></html>";
            }
            case "get_feedback": {
                String content = String.valueOf(p.get("content"));
                if (content.length() < 10) return object("ret", 101, "msg", "反馈内容最少10字");
                if (!p.getOrDefault("userId", "").isEmpty() && s.user(p) == null) {
                    return object("ret", 201, "msg", "账号异常,请重新登录");
                }
                s.list("feedback").add(object("userId", p.get("userId"), "content", content, "email", p.get("email"),
                        "mobile", p.get("mobile"), "time", now()));
                return object("ret", 0, "msg", "提交成功");
            }
            default:
                return name.endsWith(".apk") ? apk(s, name) : s.uploads.get(name); // an uploaded file, by its address
        }
    }

    private static JsonObject commentPage(JsonArray all, Map<String, String> p) {
        JsonObject page = page(all, p, 101);
        page.add("hot", new JsonArray());
        page.add("my", new JsonArray());
        return page;
    }

    /** The comments on one item, newest first. */
    private static JsonArray comments(ReplacementServer s, String kind, String id) {
        return where(s.list("gbComments"), "target", kind + ":" + id);
    }

    private static JsonObject praise(JsonObject item, boolean add) {
        if (item == null) return object("ret", 101, "msg", "内容不存在");
        item.addProperty("praise", Math.max(0, item.get("praise").getAsInt() + (add ? 1 : -1)));
        return object("ret", 0, "msg", "", "praise", item.get("praise"));
    }

    private static JsonObject comment(ReplacementServer s, Map<String, String> p, String kind, JsonObject item, String text,
                                      int relogin, int error) {
        JsonObject user = s.user(p);
        if (user == null) return object("ret", relogin, "msg", "请重新登录");
        if (item == null) return object("ret", error, "msg", "内容不存在");
        if (empty(text)) return object("ret", error, "msg", "评论内容不能为空");
        JsonArray all = s.list("gbComments");
        JsonArray sorted = new JsonArray();
        JsonObject comment = object("target", kind + ":" + p.getOrDefault("newsId", p.get("id")), "userid", user.get("userid"),
                "id", all.size() + 1, "time", now(), "pinglun", "0", "comment", text, "praiseNumeber", "0", "icon", user.get("icon"),
                "nickname", user.get("nickname"), "type", user.get("type"), "updatetime", now(), "is_top", 2);
        if (kind.equals("read")) { // also one of the user's own cadre comments, as Endpoints lists them
            for (String key : new String[] {"newsid", "title", "tb1"}) comment.add(key, item.get(key));
            comment.addProperty("userId", user.get("userid").getAsString());
            comment.addProperty("leixing", "我读");
        }
        sorted.add(comment);
        sorted.addAll(all);
        s.data.add("gbComments", sorted);
        item.addProperty("pinlun", comments(s, kind, p.getOrDefault("newsId", p.get("id"))).size());
        return object("ret", 0, "msg", "评论成功");
    }

    private static JsonObject infoUpdate(ReplacementServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return object("ret", 101, "msg", "账号异常,请重新登录");
        String nick = p.getOrDefault("nickName", "").trim();
        if (nick.isEmpty()) return object("ret", 201, "msg", "昵称不能为空");
        String code = p.getOrDefault("otherRecommendcode", "");
        if (!code.isEmpty() && !code.equals(user.get("otherRecommendcode").getAsString())) {
            JsonObject inviter = find(s.list("users"), "recommendcode", code);
            if (inviter == null || inviter == user) return object("ret", 202, "msg", "邀请码无效");
        }
        user.addProperty("nickname", nick);
        user.addProperty("sex", p.get("sex"));
        user.addProperty("otherRecommendcode", code);
        if (p.containsKey("trueName")) user.addProperty("truename", p.get("trueName"));
        if (p.get("icon") != null && !p.get("icon").isEmpty()) user.addProperty("icon", p.get("icon"));
        return object("ret", 0, "msg", "修改成功");
    }

    private static JsonObject infoUpdateSafe(ReplacementServer s, Map<String, String> p) {
        JsonObject user = s.user(p);
        if (user == null) return object("ret", 301, "msg", "请重新登录");
        // the code last texted, to whichever phone: it serves once
        JsonObject sms = s.texted(null);
        if (sms == null || !sms.get("code").getAsString().equals(p.get("code"))) return object("ret", 101, "msg", "验证码错误");
        if (!sms.get("to").getAsString().equals(p.get("phone"))) return object("ret", 102, "msg", "手机号与验证码不符");
        s.list("sms").remove(sms);
        user.addProperty("truename", p.get("trueName"));
        user.addProperty("ic", p.get("ic"));
        user.addProperty("mobile", p.get("phone"));
        return object("ret", 0, "msg", "修改成功", "data", user.get("cadre"));
    }

    /** A small HTML page made from an item: title, time, body, and its pictures (xSrc, for the image viewer). */
    private static String html(JsonObject item, boolean images) {
        if (item == null) return null;
        StringBuilder html = new StringBuilder("<html><body><h2>" + item.get("title").getAsString() + "</h2><p>"
                + (item.has("updatetime") ? item.get("updatetime") : item.get("articletime")).getAsString() + "</p>");
        if (images && item.has("tb1")) {
            html.append("<img src=\"").append(item.get("tb1").getAsString()).append("\" xSrc=\"")
                    .append(item.get("tb1").getAsString()).append("\"/>");
        }
        String text = (item.has("body") ? item.get("body") : item.get("title")).getAsString();
        return html.append("<p>").append(text).append("</p></body></html>").toString();
    }

    /**
     * An APK file the data names: a zip with the manifest text and a classes part of the listed size, sent after
     * the time the file takes at the download site's rate (bytes per second).
     */
    private static byte[] apk(ReplacementServer s, String file) {
        JsonObject apk = find(s.list("apks"), "file", file);
        if (apk == null) return null;
        try {
            // The whole simulated transfer time passes before any byte is sent, unlike a real
            // download, which streams the file so the client sees progress throughout.
            Thread.sleep(1000L * apk.get("size").getAsInt() / apk.get("rate").getAsInt());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The manifest entry is plain text and the classes entry is seeded random bytes,
                // unlike a real APK, whose AndroidManifest.xml is binary XML, whose classes.dex
                // starts with a dex header and which carries a signature. The file therefore has
                // the listed size and a zip layout, but Android's package installer will not
                // install it.
                ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
                manifest.setTime(0L);
                zip.putNextEntry(manifest);
                zip.write(("versionCode=" + apk.get("versionCode").getAsString() + " versionName="
                        + apk.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
                byte[] classes = new byte[apk.get("size").getAsInt()];
                new Random(classes.length).nextBytes(classes);
                ZipEntry entry = new ZipEntry("classes.dex");
                entry.setMethod(ZipEntry.STORED);
                entry.setTime(0L);
                entry.setSize(classes.length);
                CRC32 crc = new CRC32();
                crc.update(classes);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(classes);
            }
            return out.toByteArray();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
