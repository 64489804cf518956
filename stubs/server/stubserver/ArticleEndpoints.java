/*
 * Part of the replacement server for this project (not the real service): the article endpoints (the page,
 * its detail and ads, praise, collections, comments and replies, votes, topics, shares), computed from the
 * server's data and the request's parameters. What the app posts is stored and counted in later answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.ReplacementServer.find;
import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.number;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.pages;
import static stubserver.ReplacementServer.where;

final class ArticleEndpoints {
    private ArticleEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        JsonObject d = s.data;
        String newsId = p.get("newsId");
        switch (name) {
            case "get_news_detail_html": // the page, for the WebView's GET and the status POST alike
                return page(s, newsId, "0".equals(p.get("isImgShow")));
            case "get_ad_list": {
                long modified = d.get("detailAdsModified").getAsLong();
                if (number(p, "lastModify", 0) >= modified) return object("ret", 100, "lastModify", modified);
                return object("ret", 101, "msg", "", "lastModify", modified, "data", d.get("detailAds"));
            }
            case "get_news_detail": {
                if (news(s, newsId) == null) return object("ret", 201, "msg", "新闻不存在");
                JsonObject vote = vote(s, newsId, null);
                JsonArray votes = new JsonArray();
                if (vote != null) votes.add(voteBean(s, vote, p.get("deviceId")));
                JsonArray hot = new JsonArray();
                for (JsonObject c : hot(s, newsId, 3)) hot.add(comment(s, c, 1));
                return object("ret", 0, "msg", "", "newsId", newsId, "commentsNumber", comments(s, newsId).size(),
                        "praiseNumber", praises(s, newsId), "isCollection", collected(s, newsId, p.get("userId")) ? 1 : 0,
                        "isVote", vote == null ? 0 : 1, "data", votes, "newPinglun", hot);
            }
            case "get_project_detail":
            case "get_project_list": {
                JsonObject topic = find(s.list("topics"), "id", p.get("topicId"));
                if (topic == null) return object("ret", 101, "msg", "专题不存在");
                JsonArray rows = new JsonArray();
                for (JsonElement e : where(s.list("news"), "topicid", p.get("topicId"))) {
                    JsonObject n = e.getAsJsonObject();
                    rows.add(object("newsid", n.get("newsid"), "title", n.get("title"), "tb1", n.get("tb1"), "time", n.get("time"),
                            "pinglun", comments(s, n.get("newsid").getAsString()).size()));
                }
                if (name.equals("get_project_detail")) {
                    return object("ret", 0, "msg", "", "newsId", newsId, "img", topic.get("img"), "content", topic.get("content"),
                            "flag", rows.size() > 0 ? 1 : 0, "commentsNumber", comments(s, newsId).size(),
                            "praiseNumber", praises(s, newsId), "isCollection", collected(s, newsId, p.get("userId")) ? 1 : 0,
                            "data", items(rows, Map.of(), 3));
                }
                JsonArray page = items(rows, p, 20);
                return page.size() == 0 ? object("ret", 101, "msg", "没有更多新闻了") : object("ret", 0, "msg", "", "data", page);
            }
            case "add_praise":
            case "delete_praise": {
                boolean add = name.equals("add_praise");
                if (p.containsKey("commentsId")) { // a comment row, counted per device
                    JsonObject c = find(s.list("comments"), "id", p.get("commentsId"));
                    if (c == null) return object("ret", 101, "msg", "评论不存在");
                    JsonArray praisers = c.getAsJsonArray("praisers");
                    JsonPrimitive device = new JsonPrimitive(p.get("deviceId"));
                    if (add == praisers.contains(device)) return object("ret", 101, "msg", add ? "您已经赞过了" : "您还没有赞过");
                    if (add) praisers.add(device);
                    else praisers.remove(device);
                    return object("ret", 0, "msg", "", "praise", praisers.size());
                }
                if (news(s, newsId) == null) return null;
                String userId = p.getOrDefault("userId", "");
                if (!userId.isEmpty() && find(s.list("users"), "userid", userId) == null) return object("ret", 300, "msg", "用户不存在");
                String who = userId.isEmpty() ? p.get("deviceId") : userId;
                JsonObject mine = null;
                for (JsonElement e : s.list("praises")) {
                    JsonObject pr = e.getAsJsonObject();
                    if (pr.get("newsId").getAsString().equals(newsId) && pr.get("who").getAsString().equals(who)) mine = pr;
                }
                if (add == (mine != null)) return object("ret", 101, "msg", add ? "您已经赞过了" : "您还没有赞过");
                if (add) s.list("praises").add(object("newsId", newsId, "who", who));
                else s.list("praises").remove(mine);
                return object("ret", 0, "msg", "", "praise", praises(s, newsId));
            }
            case "add_collect":
            case "delete_collect": {
                if (s.user(p) == null) return object("ret", 300, "msg", "请重新登录");
                if (news(s, newsId) == null) return object("ret", 101, "msg", "新闻不存在");
                boolean has = collected(s, newsId, p.get("userId"));
                if (name.equals("add_collect") == has) return object("ret", 101, "msg", has ? "已收藏" : "未收藏");
                JsonArray all = s.list("collections");
                if (!has) all.add(object("userid", p.get("userId"), "newsid", newsId));
                else for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject c = all.get(i).getAsJsonObject();
                    if (c.get("userid").getAsString().equals(p.get("userId")) && c.get("newsid").getAsString().equals(newsId)) all.remove(i);
                }
                return object("ret", 0, "msg", "");
            }
            case "add_comments":
            case "add_video_comments": { // a video's comment has the video's id for newsId
                boolean video = name.equals("add_video_comments");
                JsonObject user = s.user(p);
                JsonObject answer = user == null ? object("ret", video ? 301 : 101, "msg", "请重新登录")
                        : !video && news(s, newsId) == null ? object("ret", 201, "msg", "新闻不存在")
                        : p.getOrDefault("content", "").trim().isEmpty() ? object("ret", 201, "msg", "评论内容不能为空") : null;
                if (answer == null) {
                    JsonArray all = s.list("comments");
                    int id = 1;
                    for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
                    all.add(object("id", id, "newsId", newsId, "userid", user.get("userid"), "nickname", user.get("nickname"),
                            "icon", user.get("icon"), "type", user.get("type"), "comment", p.get("content"), "time", now().substring(0, 16), "praisers", new JsonArray()));
                    answer = object("ret", 0, "msg", "评论成功");
                }
                if (video) { // the video screen reads result and message
                    answer.addProperty("result", answer.get("ret").getAsInt() / 100);
                    answer.add("message", answer.get("msg"));
                }
                return answer;
            }
            case "comments_list":
            case "look_comments_list": {
                String userId = s.user(p) == null ? null : p.get("userid");
                List<JsonObject> hot = hot(s, newsId, 3);
                JsonArray rest = new JsonArray(), my = new JsonArray(), hots = new JsonArray();
                for (JsonObject c : comments(s, newsId)) {
                    boolean mine = userId != null && userId.equals(c.get("userid").getAsString());
                    if (mine) my.add(comment(s, c, 2));
                    else if (!hot.contains(c)) rest.add(comment(s, c, 2));
                }
                for (JsonObject c : hot) hots.add(comment(s, c, 1));
                JsonArray page = items(rest, p, 20);
                if (page.size() == 0 && (number(p, "pageNo", 1) > 1 || hots.size() + my.size() == 0)) return object("ret", 101, "msg", "无更多评论");
                boolean first = number(p, "pageNo", 1) == 1;
                return object("ret", 0, "msg", "", "pageTotal", Math.max(1, pages(rest, p, 20)), "data", page,
                        "hot", first ? hots : new JsonArray(), "my", first ? my : new JsonArray());
            }
            case "comments_again_list": {
                JsonArray others = new JsonArray(), my = new JsonArray();
                for (JsonElement e : s.list("replies")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!r.get("commentsId").getAsString().equals(p.get("commentsId"))) continue;
                    JsonObject shown = object("nickname", r.get("nickname"), "comment", r.get("comment"));
                    (r.get("userid").getAsString().equals(p.get("userId")) ? my : others).add(shown);
                }
                JsonArray page = items(others, p, 20);
                boolean first = number(p, "pageNo", 1) == 1;
                if (page.size() == 0 && !(first && my.size() > 0)) return object("ret", 101, "msg", "无更多评论");
                return object("ret", 0, "msg", "", "pageTotal", pages(others, p, 20), "data", page,
                        "my", first ? my : new JsonArray());
            }
            case "to_comments": {
                JsonObject user = s.user(p);
                if (user == null) return object("ret", 101, "msg", "请重新登录");
                if (find(s.list("comments"), "id", p.get("commentsId")) == null) return object("ret", 201, "msg", "评论不存在");
                if (p.getOrDefault("content", "").trim().isEmpty()) return object("ret", 201, "msg", "回复内容不能为空");
                s.list("replies").add(object("commentsId", p.get("commentsId"), "userid", user.get("userid"),
                        "nickname", user.get("nickname"), "comment", p.get("content")));
                return object("ret", 0, "msg", "评论成功");
            }
            case "share_news":
                if (news(s, newsId) == null) return object("ret", 101, "msg", "新闻不存在");
                s.list("shares").add(object("newsId", newsId, "type", p.get("type"), "userId", p.get("userId"), "deviceId", p.get("deviceId")));
                return object("ret", 0, "msg", "");
            case "send_vote": {
                JsonObject vote = vote(s, null, p.get("voteId"));
                if (vote == null) return object("ret", 101, "msg", "投票不存在");
                List<String> chosen = Arrays.asList(p.getOrDefault("optionsId", "").split(","));
                if (voted(s, vote, p.get("deviceId")) != null) return object("ret", 101, "msg", "您已经投过票了");
                if (chosen.get(0).isEmpty() || chosen.size() > vote.get("voteMax").getAsInt()) return object("ret", 101, "msg", "选项不符");
                for (String option : chosen) {
                    if (find(vote.getAsJsonArray("options"), "id", option) == null) return object("ret", 101, "msg", "选项不存在");
                }
                s.list("ballots").add(object("voteId", vote.get("id"), "deviceId", p.get("deviceId"), "optionsId", p.get("optionsId")));
                JsonArray counts = new JsonArray();
                for (JsonElement o : vote.getAsJsonArray("options")) {
                    counts.add(object("id", o.getAsJsonObject().get("id"), "voteCount", votes(s, vote, o.getAsJsonObject().get("id").getAsString())));
                }
                return object("ret", 0, "msg", "", "data", counts);
            }
            default:
                return null;
        }
    }

    /** The article as a small HTML page: title, time, its pictures (xSrc feeds the image viewer) and text. */
    private static String page(ReplacementServer s, String newsId, boolean noImages) {
        JsonObject n = news(s, newsId);
        if (n == null) return null;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(n.get("title").getAsString())
                .append("</title></head><body><h1>").append(n.get("title").getAsString()).append("</h1><p>")
                .append(n.get("time").getAsString()).append("</p>");
        for (String key : new String[] {"tb1", "tb2", "tb3"}) {
            if (!n.has(key)) continue;
            String img = n.get(key).getAsString();
            html.append(noImages ? "<img xSrc=\"" : "<img src=\"" + img + "\" xSrc=\"").append(img).append("\"/>");
        }
        JsonElement text = s.data.getAsJsonObject("articleText").get(newsId);
        for (JsonElement para : text == null ? new JsonArray() : text.getAsJsonArray()) html.append("<p>").append(para.getAsString()).append("</p>");
        return html.append("</body></html>").toString();
    }

    private static JsonObject news(ReplacementServer s, String newsId) {
        return find(s.list("news"), "newsid", newsId);
    }

    private static int praises(ReplacementServer s, String newsId) {
        return where(s.list("praises"), "newsId", newsId).size();
    }

    private static boolean collected(ReplacementServer s, String newsId, String userId) {
        for (JsonElement e : s.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("newsid").getAsString().equals(newsId) && c.get("userid").getAsString().equals(userId)) return true;
        }
        return false;
    }

    /** The comments on a news item (or a video), newest first. */
    private static List<JsonObject> comments(ReplacementServer s, String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("comments")) {
            if (e.getAsJsonObject().get("newsId").getAsString().equals(newsId)) out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    /** The most praised comments that have praise, at most max of them. */
    private static List<JsonObject> hot(ReplacementServer s, String newsId, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments(s, newsId)) if (c.getAsJsonArray("praisers").size() > 0) out.add(c);
        out.sort((a, b) -> b.getAsJsonArray("praisers").size() - a.getAsJsonArray("praisers").size());
        return out.subList(0, Math.min(max, out.size()));
    }

    /** A comment as the app reads it: its praise and reply counts and its latest reply. */
    private static JsonObject comment(ReplacementServer s, JsonObject c, int tag) {
        JsonObject latest = null;
        int replies = 0;
        for (JsonElement e : s.list("replies")) {
            if (e.getAsJsonObject().get("commentsId").getAsString().equals(c.get("id").getAsString())) {
                replies++;
                latest = object("nickname", e.getAsJsonObject().get("nickname"), "comment", e.getAsJsonObject().get("comment"));
            }
        }
        return object("id", c.get("id"), "time", c.get("time"), "updatetime", c.get("time"), "nickname", c.get("nickname"),
                "icon", c.get("icon"), "type", c.get("type"), "comment", c.get("comment"), "is_top", tag, "pinglun", replies,
                "praiseNumeber", c.getAsJsonArray("praisers").size(), "child", latest);
    }

    /** The vote of a news item, or the vote with this id. */
    private static JsonObject vote(ReplacementServer s, String newsId, String voteId) {
        for (JsonElement e : s.list("votes")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("newsId").getAsString().equals(newsId) || v.get("id").getAsString().equals(voteId)) return v;
        }
        return null;
    }

    private static JsonObject voted(ReplacementServer s, JsonObject vote, String deviceId) {
        for (JsonElement e : s.list("ballots")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("voteId").getAsString().equals(vote.get("id").getAsString()) && b.get("deviceId").getAsString().equals(deviceId)) return b;
        }
        return null;
    }

    private static int votes(ReplacementServer s, JsonObject vote, String optionId) {
        int count = 0;
        for (JsonElement e : s.list("ballots")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("voteId").getAsString().equals(vote.get("id").getAsString())
                    && Arrays.asList(b.get("optionsId").getAsString().split(",")).contains(optionId)) count++;
        }
        return count;
    }

    /** The vote as the article shows it to this device: the counts, and whether and what it chose. */
    private static JsonObject voteBean(ReplacementServer s, JsonObject vote, String deviceId) {
        JsonObject ballot = voted(s, vote, deviceId);
        JsonArray options = new JsonArray();
        for (JsonElement e : vote.getAsJsonArray("options")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            boolean chose = ballot != null && Arrays.asList(ballot.get("optionsId").getAsString().split(",")).contains(id);
            options.add(object("id", e.getAsJsonObject().get("id"), "options", e.getAsJsonObject().get("options"),
                    "voteCount", votes(s, vote, id), "isChoose", chose ? 1 : 0));
        }
        return object("id", vote.get("id"), "title", vote.get("title"), "content", vote.get("content"), "voteMax", vote.get("voteMax"),
                "isVoteUse", ballot == null ? 0 : 1, "options", options);
    }
}
