// Stand-in for the news backend that the app talks to. It serves, on 127.0.0.1 only, the endpoints
// the app's jobs call, from its own data file (stubs/server/data.json) and from what clients have
// sent since it started. It checks each signed request the way the app signs it and encrypts the
// replies the app decrypts (see README, "The request-signing scheme"). Payments always answer
// unpaid; only a test's own call on this object (markOrderPaid) may mark an order paid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class NewsServer {

    /** The one site this server answers for. */
    static final String SITE = "zwbd";
    /** Lifetime of an app token, in seconds. */
    static final int TOKEN_SECONDS = 7200;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final String origin;
    final Store store;
    private final Api api;
    private OssPort oss;
    /** app token -> [deviceID, expiry millis] */
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();

    private NewsServer(HttpServer http, Store store) {
        this.http = http;
        this.origin = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = store;
        this.api = new Api(this);
    }

    /** Starts a server on 127.0.0.1 and the given port (0 takes a free one). */
    public static NewsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        NewsServer server = new NewsServer(http, Store.load());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        server.oss = new OssPort(server.api);
        return server;
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("news stand-in server listening on " + server.origin());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the origin every URL this server hands out starts with. */
    public String origin() {
        return origin;
    }

    /** The port of OSS's upload endpoint (OssPort). */
    int ossPort() {
        return oss.port();
    }

    public void stop() {
        oss.stop();
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** For a test's own use only: marks a payment order paid (no endpoint can do this). */
    public void markOrderPaid(String orderId) {
        store.markPaid(orderId);
    }

    /** For a test's own use: the SMS code last issued to a mobile number (the stand-in sends no SMS). */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** For a test's own use: what the server keeps under a name (e.g. "feedbacks", "users"), as JSON. */
    public String records(String name) {
        return store.list(name).toString();
    }

    /** For a test's own use: a copy of the first record under a name whose field reads the value, or null. */
    public JsonObject record(String name, String field, String value) {
        synchronized (store) {
            JsonObject found = store.find(name, field, value);
            return found == null ? null : found.deepCopy();
        }
    }

    // ---------------------------------------------------------------- request handling

    /** One request, as the handlers see it. */
    static final class Call {
        String method;
        String path;
        String endpoint;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        JsonObject json;
        String body = "";
        byte[] bytes = new byte[0];

        String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            }
            return v;
        }

        String get(String name, String fallback) {
            String v = get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? fallback : v;
        }

        /** The first of these parameters that is set. */
        String any(String... names) {
            for (String n : names) {
                String v = get(n, null);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(get(name, "").trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The logged-in user as the request names it (uid parameter or header), or "". */
        String uid() {
            String uid = any("uid", "userID", "userId", "from_uid");
            if (uid == null) {
                uid = header("uid");
            }
            return uid == null || uid.startsWith("-") || "0".equals(uid) || "null".equals(uid) ? "" : uid;
        }
    }

    /** A reply that is not JSON (pages, files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Object reply = dispatch(parse(ex));
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                send(ex, raw.bytes == null ? 404 : 200, raw.type, raw.bytes == null ? "not found".getBytes(StandardCharsets.UTF_8) : raw.bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", error("server error").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getRawPath();
        ex.getRequestHeaders().forEach((k, v) -> c.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        decodeForm(ex.getRequestURI().getRawQuery(), c.params);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            c.bytes = buf.toByteArray();
            c.body = buf.toString(StandardCharsets.UTF_8);
        }
        String type = c.header("Content-Type") == null ? "" : c.header("Content-Type");
        if (type.contains("json") || c.body.trim().startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(c.body);
                if (e.isJsonObject()) {
                    c.json = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!type.contains("multipart")) {
            decodeForm(c.body, c.params);
        }
        c.endpoint = endpointOf(c.path);
        return c;
    }

    static void decodeForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(urlDecode(k), urlDecode(v));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** "/api/topicApi/getTopicListDy" -> "topicApi/getTopicListDy"; "/api/getArticlesDy" -> "getArticlesDy". */
    static String endpointOf(String path) {
        List<String> segs = new ArrayList<>(Arrays.asList(path.split("/")));
        segs.removeIf(String::isEmpty);
        while (segs.size() > 1 && "api".equals(segs.get(0))) {
            segs.remove(0);
        }
        return String.join("/", segs);
    }

    private Object dispatch(Call c) {
        Api.Endpoint ep = api.find(c.endpoint);
        if (ep == null) {
            return api.page(c);
        }
        String sid = c.get("sid");
        // Some callers still send the placeholder the site code stood in for (sid=YOUR_SID).
        if (sid != null && !sid.isEmpty() && !SITE.equals(sid) && !"null".equals(sid) && !sid.startsWith("YOUR_")) {
            return error("no such site: " + sid);
        }
        String nonce = c.header("nonce");
        String deviceID = c.get("deviceID");
        boolean signed = false;
        if (ep.kind == Api.Kind.APP_TOKEN) {
            if (!verifyAppTokenSign(c)) {
                return signError();
            }
        } else if ((c.get("sign") != null && ep.kind != Api.Kind.OPEN) || ep.kind == Api.Kind.SIGNED) {
            String failure = verify(c);
            if (failure != null) {
                return failure;
            }
            signed = true;
        }
        Object reply = ep.handler.apply(c);
        if (reply instanceof Raw) {
            return reply;
        }
        String json = reply instanceof String ? (String) reply : GSON.toJson((JsonElement) reply);
        json = json.replace("{origin}", origin);
        if (signed && ep.encrypted && nonce != null && deviceID != null) {
            return Crypto.encrypt(nonce + deviceID, json);
        }
        return json;
    }

    // ---------------------------------------------------------------- signing

    static String signError() {
        return "{\"success\":false,\"msg\":\"sign error\"}";
    }

    static String error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    /** getAppToken: the sign is keyed with the deviceID parameter itself. */
    private boolean verifyAppTokenSign(Call c) {
        String deviceID = c.get("deviceID");
        String plain = Crypto.decrypt(deviceID, c.get("sign"));
        return plain != null && framed(c, plain);
    }

    /** Checks prefix (tenant+nonce+timestamp+version headers) and suffix (deviceID+source). */
    private static boolean framed(Call c, String plain) {
        String tenant = c.header("tenant");
        String nonce = c.header("nonce");
        String timestamp = c.header("timestamp");
        String version = c.header("version");
        if (tenant != null && nonce != null && timestamp != null && version != null
                && !plain.startsWith(tenant + nonce + timestamp + version)) {
            return false;
        }
        String deviceID = c.get("deviceID", "");
        String source = c.get("source", "");
        if (deviceID.isEmpty() && source.isEmpty()) {
            return true;
        }
        // Several callers (getArticleStatDy, getSubColumnsDy) put uid between them.
        return plain.endsWith(deviceID + source) || plain.endsWith(deviceID + c.get("uid", "") + source)
                || plain.endsWith(deviceID + c.header("uid") + source);
    }

    /** Null when the request is signed with a token this server issued, else the reply to send. */
    private String verify(Call c) {
        String sign = c.get("sign");
        if (sign == null || sign.isEmpty()) {
            return signError();
        }
        List<String> candidates = new ArrayList<>();
        String token = c.header("authtoken");
        long now = System.currentTimeMillis();
        if (token != null && !token.isEmpty()) {
            Object[] t = tokens.get(token);
            if (t == null || (long) t[1] < now) {
                return error("appToken invalid or expired");
            }
            candidates.add(token);
        } else {
            String deviceID = c.get("deviceID", "");
            tokens.forEach((k, v) -> {
                if (deviceID.equals(v[0]) && (long) v[1] >= now) {
                    candidates.add(k);
                }
            });
            if (candidates.isEmpty()) {
                return error("appToken missing");
            }
        }
        for (String t : candidates) {
            for (String path : signPaths(c)) {
                String plain = Crypto.decrypt(Crypto.md5Hex(t + path), sign);
                if (plain != null && framed(c, plain)) {
                    return null;
                }
            }
        }
        return signError();
    }

    /** The forms of this request's path that callers key their sign with ("/api/x", "/folder/x"...). */
    private static List<String> signPaths(Call c) {
        List<String> paths = new ArrayList<>();
        String e = "/" + c.endpoint;
        // wxPay/payDy is signed with the key of /aliPay/getClientPayConfigDy (PayUtils does so)
        String other = "/wxPay/payDy".equals(e) ? "/aliPay/getClientPayConfigDy" : e;
        for (String p : new String[]{c.path, e, "/api" + e, other}) {
            if (!paths.contains(p)) {
                paths.add(p);
            }
            if (!paths.contains(p + "?")) {
                paths.add(p + "?");
            }
        }
        return paths;
    }

    /** Issues an app token for a device and remembers it. */
    String issueToken(String deviceID) {
        String token = Crypto.md5Hex(deviceID + System.nanoTime() + Math.random());
        tokens.put(token, new Object[]{deviceID, System.currentTimeMillis() + TOKEN_SECONDS * 1000L});
        return token;
    }
}
