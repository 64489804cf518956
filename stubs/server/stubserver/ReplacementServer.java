/*
 * Replacement server for this project (not the real service): one small in-process HTTP/HTTPS server that
 * answers, for every host name the app calls (mapped to 127.0.0.1 by stubs/hosts), the endpoints the app
 * uses. It keeps its data in memory, seeded from stubs/server/data.json, and computes each answer from that
 * data and from the request; what the app posts is stored and comes back in later answers.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {
    private static ReplacementServer instance;

    /** The server's data: the seed file, then what the app posted. */
    public final JsonObject data;
    /** The files the app uploaded (multipart), by the file name it gave. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Every request the app made: the endpoint name and its parameters, in order. */
    public final List<Map<String, String>> requests = new ArrayList<>();
    private final Gson gson = new Gson();

    /** A part of the server: the answer to one request (JSON, an HTML page as a String, or bytes), or null if not its. */
    interface Part {
        Object answer(ReplacementServer s, String name, Map<String, String> p, String body);
    }

    /** The parts of the server, asked in order. */
    private static final Part[] PARTS = {AccountEndpoints::answer, Endpoints::answer, RecommendEndpoints::answer, JobEndpoints::answer, NewspaperEndpoints::answer, FansdEndpoints::answer, ArticleEndpoints::answer, GbxxEndpoints::answer};

    private final JsonObject seed;
    private Runnable stopper;

    private ReplacementServer(JsonObject data) {
        this.data = data;
        this.seed = data.deepCopy();
    }

    /** Back to the seed data, with no requests or uploads: each run of the app meets the same server. */
    public synchronized void reset() {
        for (String key : new ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> e : seed.deepCopy().entrySet()) data.add(e.getKey(), e.getValue());
        requests.clear();
        uploads.clear();
    }

    /**
     * Starts the server once per Robolectric sandbox on 127.0.0.1 ports 80 and 443 (https when the build made its
     * keystore). A sandbox loads this class anew: the server of the sandbox before gives up the ports to it.
     */
    public static synchronized ReplacementServer start() throws Exception {
        // A sandbox coming back after another took over the ports listens again, with its own data.
        if (instance != null && System.getProperties().get("stubserver.stop") == instance.stopper) return instance;
        Object before = System.getProperties().remove("stubserver.stop");
        if (before instanceof Runnable) ((Runnable) before).run();
        String base = System.getProperty("stubs.dir", "stubs");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(base, "server", "data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Each area's seed file (data-<area>.json) adds its keys; a list under a key already there is extended.
        try (Stream<Path> files = Files.list(Paths.get(base, "server"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (!file.getFileName().toString().matches("data-.*\\.json")) continue;
                JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                    if (data.has(e.getKey()) && e.getValue().isJsonArray()) data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else data.add(e.getKey(), e.getValue());
                }
            }
        }
        ReplacementServer server = instance != null ? instance : new ReplacementServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        HttpsServer https = null;
        String keystore = System.getProperty("javax.net.ssl.trustStore");
        if (keystore != null && Files.exists(Paths.get(keystore))) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server::handle);
            https.setExecutor(Executors.newFixedThreadPool(2));
            https.start();
        }
        HttpServer tls = https;
        server.stopper = () -> {
            http.stop(0);
            if (tls != null) tls.stop(0);
        };
        System.getProperties().put("stubserver.stop", server.stopper);
        instance = server;
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), params);
            else if (!type.contains("xml")) parseForm(body, params);
            if (path.startsWith("/img/")) {
                reply(exchange, 200, "image/png", image(name));
                return;
            }
            Object answer = null;
            synchronized (this) {
                Map<String, String> logged = new HashMap<>(params);
                logged.put("endpoint", name);
                requests.add(logged);
                for (int i = 0; i < PARTS.length && answer == null; i++) answer = PARTS[i].answer(this, name, params, body);
            }
            if (answer == null) {
                reply(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                reply(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                reply(exchange, 200, (((String) answer).startsWith("<?xml") ? "text/xml" : "text/html") + "; charset=utf-8",
                        ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The last request made to an endpoint, or null. */
    public synchronized Map<String, String> lastRequest(String endpoint) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (endpoint.equals(requests.get(i).get("endpoint"))) return requests.get(i);
        }
        return null;
    }

    /** A list of the data, made when first asked for. */
    JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** The signed-in user the request names (userid or userId; userName on the settings screens) with its login token, or null. */
    JsonObject user(Map<String, String> p) {
        JsonObject user = p.containsKey("userName") ? find(list("users"), "username", p.get("userName"))
                : find(list("users"), "userid", p.containsKey("userid") ? p.get("userid") : p.get("userId"));
        return user != null && user.has("token") && user.get("token").getAsString().equals(p.get("token")) ? user : null;
    }

    /** Texts a new code to the phone (kept under "sms": to, code, its check number); the same run of requests gets the same codes. */
    JsonObject text(String phone) {
        JsonObject sms = object("to", phone, "code", String.format("%06d", Math.abs((phone + list("sms").size()).hashCode()) % 1000000),
                "checkNo", newId());
        list("sms").add(sms);
        System.out.println("   (SMS to " + phone + ": " + sms.get("code").getAsString() + ")");
        return sms;
    }

    /** The code last texted to the phone (to any phone when it is null), or null. */
    JsonObject texted(String phone) {
        JsonArray sent = phone == null ? list("sms") : where(list("sms"), "to", phone);
        return sent.size() == 0 ? null : sent.get(sent.size() - 1).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to the parameters; each file part is kept in uploads under its file name, which its parameter holds. */
    private void parseMultipart(byte[] raw, String boundary, Map<String, String> params) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(head);
            if (!n.find()) continue;
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            if (n.group(3) != null) {
                synchronized (this) {
                    uploads.put(n.group(3), content.getBytes(StandardCharsets.ISO_8859_1));
                }
                params.put(n.group(1), n.group(3));
            } else {
                params.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A plain one-colour PNG whose colour follows its name, for every image the data names. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static long number(Map<String, String> params, String key, long def) {
        try {
            return Long.parseLong(params.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    /** The items of the list whose key has this value. */
    static JsonArray where(JsonArray list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) found.add(e);
        }
        return found;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        JsonArray found = where(list, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The items of the page the request asks for by pageNo and pageSize (size to a page when it names none). */
    static JsonArray items(JsonArray all, Map<String, String> p, int size) {
        int pageSize = (int) number(p, "pageSize", size), pageNo = (int) number(p, "pageNo", 1);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
        return page;
    }

    /** A page of a list with its totals (ret 0); none when the list is empty, 101 past its end. */
    static JsonObject page(JsonArray all, Map<String, String> p, int none) {
        JsonArray page = items(all, p, 20);
        if (page.size() == 0) return object("ret", all.size() == 0 ? none : 101, "msg", "无数据");
        return object("ret", 0, "msg", "", "pageTotal", pages(all, p, 20), "recTotal", all.size(), "data", page);
    }

    /** How many pages the list fills at the request's pageSize (size when it names none). */
    static long pages(JsonArray all, Map<String, String> p, int size) {
        long pageSize = number(p, "pageSize", size);
        return (all.size() + pageSize - 1) / pageSize;
    }

    /** The time now as the lists show it; the ones that show no seconds cut them off. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A field as text, "" when it is missing or null. */
    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else if (v != null) o.addProperty((String) keyValues[i], String.valueOf(v));
        }
        return o;
    }
}
