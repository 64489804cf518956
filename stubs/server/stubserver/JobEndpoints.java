/*
 * Part of the replacement server for this project (not the real service): the job and subsidy SOAP
 * service (WssJy) and the two subsidy endpoints of the JSON API. Each SOAP envelope's request document
 * (its FWM service and TZB fields) is answered from the server's data in the <TZM> reply document the app
 * parses; submitted applications, persons and photos are stored and come back in later answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.ReplacementServer.items;
import static stubserver.ReplacementServer.object;
import static stubserver.ReplacementServer.str;

final class JobEndpoints {
    private static final Pattern FIELD = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
    private static final String[] POSTING = {"R0007", "ACA111X0", "ACB216", "ACB217X0", "AAB020X0", "CCB008X0", "AAC048X0",
            "AAB022X0", "BAC299X0", "ACB21F", "ACB21D", "ACB21E", "AAC011X0", "AAC034", "AAC036", "CAC001", "ACB222", "ACB221",
            "ACB21I", "AAE017X0", "CCB010", "ACB228X0", "ACB21K", "AAE036", "AAE031", "AAE136", "AAE004", "AAE005", "ACB20C", "ACB205"};
    private static final String[] APPLICATION = {"BBC017", "AAE004", "AAB003", "R00046", "AAE006", "R00048", "AAC002", "AAC003",
            "R0004B", "R0004H", "R0004J", "SHZT", "SHSM", "SHRQ", "SHR", "R0005P", "R0005Q", "R0005R"};

    private JobEndpoints() {
    }

    static Object answer(ReplacementServer s, String name, Map<String, String> p, String body) {
        switch (name) {
            case "WssJy":
                return soap(s, body);
            case "getSubsidys": {
                String user = p.getOrDefault("userId", "");
                if (user.isEmpty()) return object("ret", 101, "msg", "请先登录");
                JsonArray persons = new JsonArray();
                for (JsonElement e : s.list("subsidyPersons")) {
                    JsonObject person = object("name", str(e, "name"), "ic", str(e, "ic"));
                    if (str(e, "userid").equals(user) && !persons.contains(person)) persons.add(person);
                }
                return object("ret", 0, "msg", "", "data", persons);
            }
            case "saveSubsidy": {
                if (p.getOrDefault("userid", "").isEmpty() || p.getOrDefault("ic", "").isEmpty()) return object("ret", 101, "msg", "参数不完整");
                JsonObject person = new JsonObject();
                p.forEach(person::addProperty);
                s.list("subsidyPersons").add(person);
                return object("ret", 0, "msg", "保存成功");
            }
            default:
                return null;
        }
    }

    /** Reads the request document out of the envelope's <cs> and answers its service. */
    private static String soap(ReplacementServer s, String body) {
        int start = body.indexOf("<cs>"), end = body.indexOf("</cs>");
        Map<String, String> q = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(start < 0 || end < 0 ? "" : unescape(body.substring(start + 4, end)));
        while (m.find()) q.put(m.group(1), unescape(m.group(2)));
        String service = q.getOrDefault("FWM", ""), hm = q.getOrDefault("HM", "");
        String[] fy = q.getOrDefault("FY", "1※20").split("※");
        Map<String, String> page = Map.of("pageNo", fy[0], "pageSize", fy[1]);
        JsonArray found = new JsonArray();
        switch (service) {
            case "DM_CX": {
                JsonObject tables = s.data.getAsJsonObject("jobCodeTables");
                String table = q.getOrDefault("DML", "");
                if (!tables.has(table)) return reply(service, -1, "无此代码表", "");
                return reply(service, 0, "", records(tables.getAsJsonArray(table), "AAA102", "AAA103"));
            }
            case "DM_GW_CX": {
                for (JsonObject type : all(s.list("jobTypes"))) {
                    String code = str(type, "AAA102");
                    if (code.length() == hm.length() + 2 && code.startsWith(hm)) {
                        int count = 0;
                        for (JsonObject sub : all(s.list("jobTypes"))) {
                            if (str(sub, "AAA102").length() == code.length() + 2 && str(sub, "AAA102").startsWith(code)) count++;
                        }
                        JsonObject row = type.deepCopy();
                        row.addProperty("XJS", count);
                        found.add(row);
                    }
                }
                if (found.isEmpty()) return reply(service, -1, "无下级工种", "");
                return reply(service, 0, "", records(items(found, page, 20), "AAA102", "AAA103", "XJS"));
            }
            case "ZYJS_WTZP_CX": {
                String[] key = (hm + "※※").split("※", -1);
                JsonObject defaults = s.data.getAsJsonObject("jobPostingDefaults");
                for (JsonObject post : all(s.list("jobPostings"))) {
                    boolean match;
                    switch (q.getOrDefault("LX", "")) {
                        case "GR":
                            match = (key[0].isEmpty() || !str(post, "ACB21F").equals("0")
                                    || !str(post, key[0].equals("1") ? "ACB21D" : "ACB21E").equals("0"))
                                    && str(post, "ACA111").startsWith(key[1])
                                    && (key[2].isEmpty() || str(post, "AAC011").equals(key[2]));
                            break;
                        case "DQ":
                            match = str(post, "ACB217").equals(hm);
                            break;
                        default:
                            match = true;
                    }
                    if (!match) continue;
                    JsonObject row = defaults.deepCopy();
                    post.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    found.add(row);
                }
                JsonArray rows = items(found, page, 20);
                if (rows.isEmpty()) return reply(service, -1, fy[0].equals("1") ? "没有符合条件的岗位信息" : "没有更多岗位信息了", "");
                return reply(service, 0, "查询成功", records(rows, POSTING));
            }
            case "DM_JG_CX": {
                String parent = hm.startsWith("※") ? "" : hm.split("※")[0];
                for (JsonObject agency : all(s.list("jobAgencies"))) {
                    if (str(agency, "parent").equals(parent)) found.add(agency);
                }
                if (found.isEmpty()) return reply(service, -1, "无下级机构", "");
                return reply(service, 0, "", records(found, "BSC001", "AAB300"));
            }
            case "CY_SBBT_SB": {
                for (String required : new String[] {"AAE004", "R00046", "AAE006", "R00048", "AAC002", "AAC003", "R0004B"}) {
                    if (q.getOrDefault(required, "").isEmpty()) return reply(service, -1, "申报信息不完整", "");
                }
                if (!q.get("AAC002").matches("\\d{17}[\\dXx]")) return reply(service, -2, "身份证号码格式不正确", "");
                JsonObject application = null;
                for (JsonObject stored : all(s.list("subsidyApplications"))) {
                    if (str(stored, "BBC017").equals(q.get("BBC017"))) application = stored;
                }
                if (application == null) {
                    application = object("BBC017", "SB" + s.newId().substring(0, 8).toUpperCase());
                    s.list("subsidyApplications").add(application);
                }
                for (String field : APPLICATION) {
                    if (q.containsKey(field) && !field.equals("BBC017")) application.addProperty(field, q.get(field));
                }
                for (String[] review : new String[][] {{"SHZT", "1"}, {"SHSM", "已提交，等待预审"}, {"SHRQ", ""}, {"SHR", ""}}) {
                    application.addProperty(review[0], review[1]);
                }
                return reply(service, 1, "申报成功", "<NM>" + str(application, "BBC017") + "</NM>");
            }
            case "CY_SBBT_CX": {
                String[] person = (hm + "※").split("※", -1);
                for (JsonObject application : all(s.list("subsidyApplications"))) {
                    if (str(application, "AAC002").equals(person[0]) && str(application, "AAC003").equals(person[1])) found.add(application);
                }
                if (found.isEmpty()) return reply(service, -1, "没有申报记录", "");
                return reply(service, 0, "", records(items(found, page, 20), APPLICATION));
            }
            case "PUB_CL_SB": {
                boolean known = false;
                for (JsonObject application : all(s.list("subsidyApplications"))) known |= str(application, "BBC017").equals(q.get("NMSB"));
                if (!known) return reply(service, -1, "申报记录不存在", "");
                if (q.getOrDefault("NR", "").isEmpty()) return reply(service, -2, "材料内容为空", "");
                JsonObject material = object("NM", "CL" + s.newId().substring(0, 8).toUpperCase());
                q.forEach(material::addProperty);
                s.list("subsidyMaterials").add(material);
                return reply(service, 1, "上传成功", "<NM>" + str(material, "NM") + "</NM>");
            }
            case "PUB_CL_CX": {
                for (JsonObject material : all(s.list("subsidyMaterials"))) {
                    if (str(material, "NMSB").equals(hm)) found.add(material);
                }
                if (found.isEmpty()) return reply(service, -1, "未上传材料", "");
                return reply(service, 0, "", records(found.asList().subList(found.size() - 1, found.size()), "NM", "WJM", "NR"));
            }
            default:
                return reply(service, -1, "未知服务", "");
        }
    }

    /** The SOAP reply: the <TZM> document, escaped, as the one string property of the response element. */
    private static String reply(String service, int code, String message, String records) {
        String tzm = "<TZM><TZH><FWM>" + service + "</FWM><FHM>" + code + "</FHM><FHSM>" + escape(message) + "</FHSM></TZH><TZB>"
                + records + "</TZB></TZM>";
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><tzc_sys_apiResponse xmlns=\"http://ws.example/\"><return>" + escape(tzm)
                + "</return></tzc_sys_apiResponse></soap:Body></soap:Envelope>";
    }

    /** One <SJ> per object, holding the given fields in that order (the app starts a record at the first). */
    private static String records(Iterable<JsonElement> rows, String... fields) {
        StringBuilder out = new StringBuilder();
        for (JsonElement row : rows) {
            out.append("<SJ>");
            for (String field : fields) out.append('<').append(field).append('>').append(escape(str(row, field))).append("</").append(field).append('>');
            out.append("</SJ>");
        }
        return out.toString();
    }

    private static List<JsonObject> all(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
