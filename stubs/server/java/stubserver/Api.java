// Stand-in for the news backend: the endpoints. Each one computes its reply from the data file
// and the request (the column or article asked for, paging by lastFileID/rowNumber, the user);
// what clients send is kept in the Store so later replies show it. Field names are the ones the
// app's beans and parsers read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Api {

    /** OPEN: never signed. MAYBE: checked when a sign is sent. SIGNED: a sign is required. */
    enum Kind { APP_TOKEN, OPEN, MAYBE, SIGNED }

    static final class Endpoint {
        final Kind kind;
        final boolean encrypted;
        final Function<NewsServer.Call, Object> handler;

        Endpoint(Kind kind, boolean encrypted, Function<NewsServer.Call, Object> handler) {
            this.kind = kind;
            this.encrypted = encrypted;
            this.handler = handler;
        }
    }

    /** Key the app uses to hide the mobile number, password and login reply (protocol, not a secret here). */
    static final String FIELD_KEY = "AES_KEY_PLACEHOLDER";
    /** Key the register, password-reset and change-password screens hide the password with. */
    static final String PASSWORD_KEY = "YOUR_AES_KEY";
    static final int PAGE = 10;

    private final NewsServer server;
    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Random random = new Random();
    /** Objects put to the OSS stand-in, by path. */
    private final Map<String, NewsServer.Raw> objects = new java.util.concurrent.ConcurrentHashMap<>();
    /** OSS multipart uploads under way, by upload id: their parts by number. */
    private final Map<String, java.util.concurrent.ConcurrentSkipListMap<Integer, NewsServer.Raw>> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    Api(NewsServer server) {
        this.server = server;
        this.store = server.store;
        startUp();
        lists();
        articles();
        comments();
        members();
        tipOffs();
        politics();
        askBar();
        topics();
        social();
        subscriptions();
        activities();
        media();
        epaper();
        creation();
        messages();
        payments();
    }

    Endpoint find(String endpoint) {
        Endpoint e = endpoints.get(endpoint);
        if (e == null && endpoint.contains("/")) {
            String[] segs = endpoint.split("/");
            if (segs.length > 2) {
                e = endpoints.get(segs[segs.length - 2] + "/" + segs[segs.length - 1]);
            }
            if (e == null) {
                e = endpoints.get(segs[segs.length - 1]);
            }
        }
        return e;
    }

    /** A signed endpoint whose reply the app decrypts. */
    private void signed(String name, Function<NewsServer.Call, Object> h) {
        endpoints.put(name, new Endpoint(Kind.SIGNED, true, h));
    }

    /** Checked if signed; reply encrypted only when the request was signed. */
    private void maybe(String name, Function<NewsServer.Call, Object> h) {
        endpoints.put(name, new Endpoint(Kind.MAYBE, true, h));
    }

    /** Signed, but the callers read the reply without decrypting it. */
    private void signedPlain(String name, Function<NewsServer.Call, Object> h) {
        endpoints.put(name, new Endpoint(Kind.SIGNED, false, h));
    }

    private void open(String name, Function<NewsServer.Call, Object> h) {
        endpoints.put(name, new Endpoint(Kind.OPEN, false, h));
    }

    // ================================================================ helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject ok(String msg) {
        JsonObject o = ok();
        o.addProperty("msg", msg);
        return o;
    }

    /** A value the app URL-encoded before sending (StringUtils.getEncodeStr). */
    static String urlDecoded(String s) {
        try {
            return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return s;
        }
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    static String s(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull()
                ? (o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : o.get(field).toString()) : "";
    }

    static int n(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(s(o, field));
    }

    /** One page of items: after the item whose idField is lastFileID, else from rowNumber on. */
    static List<JsonObject> page(List<JsonObject> items, NewsServer.Call c, String idField) {
        int from = 0;
        String last = c.any("lastFileID", "lastFileId", "lastID", "lastId");
        if (last != null && !"0".equals(last)) {
            for (int i = 0; i < items.size(); i++) {
                if (last.equals(s(items.get(i), idField))) {
                    from = i + 1;
                    break;
                }
            }
        } else {
            int pageNum = c.num("pageNum", c.num("pageNo", 0));
            if (pageNum > 0) {
                from = (pageNum - 1) * PAGE;
            } else {
                from = Math.max(0, c.num("rowNumber", c.num("rowNum", 0)));
            }
        }
        int size = c.num("count", c.num("pageSize", PAGE));
        if (size <= 0 || size > 50) {
            size = PAGE;
        }
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    /** {success, list, lastFileID, rowNumber, hasMore, total} for one page. */
    static JsonObject listReply(List<JsonObject> items, NewsServer.Call c, String idField) {
        List<JsonObject> page = page(items, c, idField);
        // the list presenters take a reply as one only with both success and msg
        JsonObject o = ok("");
        JsonArray arr = new JsonArray();
        page.forEach(arr::add);
        o.add("list", arr);
        int index = page.isEmpty() ? items.size() : items.indexOf(page.get(page.size() - 1)) + 1;
        o.addProperty("lastFileID", page.isEmpty() ? c.get("lastFileID", "0") : s(page.get(page.size() - 1), idField));
        o.addProperty("rowNumber", index);
        o.addProperty("hasMore", index < items.size());
        o.addProperty("total", items.size());
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        return arr;
    }

    /** The logged-in user of the request, or null. */
    JsonObject user(NewsServer.Call c) {
        String uid = c.uid();
        return uid.isEmpty() ? null : store.find("users", "uid", uid);
    }

    JsonObject userById(String uid) {
        return store.find("users", "uid", uid);
    }

    String userName(String uid) {
        JsonObject u = userById(uid);
        return u == null ? "" : s(u, "nickName");
    }

    String face(String uid) {
        JsonObject u = userById(uid);
        return u == null ? "" : s(u, "faceUrl");
    }

    /** The value the app hid with AESCrypt.encrypt(FIELD_KEY, value), or the value as sent. */
    static String unhide(String value) {
        if (value == null) {
            return null;
        }
        String plain = Crypto.decrypt(FIELD_KEY, value);
        if (plain == null) {
            plain = Crypto.decrypt(PASSWORD_KEY, value);
        }
        return plain != null ? plain : value;
    }

    static Object page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new NewsServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Pages (H5), images and files that are not API endpoints. */
    Object page(NewsServer.Call c) {
        String path = c.path;
        // OSS multipart (a resumable upload): begun (POST ?uploads), its parts put (?partNumber&uploadId), then
        // completed (POST ?uploadId) into the object; part 0 holds the object's type
        if (c.params.containsKey("uploads") || uploads.containsKey(c.get("uploadId", ""))) {
            String id = c.params.containsKey("uploads") ? String.valueOf(store.newId()) : c.get("uploadId");
            String key = "<Bucket>news</Bucket><Key>" + esc(path.substring(1)) + "</Key><UploadId>" + id + "</UploadId>";
            if (c.params.containsKey("uploads")) {
                uploads.put(id, new java.util.concurrent.ConcurrentSkipListMap<>(Map.of(0, new NewsServer.Raw(c.header("Content-Type") == null ? "application/octet-stream" : c.header("Content-Type"), new byte[0]))));
                return new NewsServer.Raw("application/xml", ("<InitiateMultipartUploadResult>" + key + "</InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8));
            }
            if ("PUT".equals(c.method)) {
                uploads.get(id).put(c.num("partNumber", 0), new NewsServer.Raw(null, c.bytes));
                return new NewsServer.Raw("text/plain", new byte[0]);
            }
            // Completion joins every part received for the upload in part-number order and ignores
            // the part list and ETags in the request body, whereas OSS builds the object only from
            // the parts that body names.
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            uploads.get(id).values().forEach(part -> whole.writeBytes(part.bytes));
            objects.put(path, new NewsServer.Raw(uploads.remove(id).get(0).type, whole.toByteArray()));
            return new NewsServer.Raw("application/xml", ("<CompleteMultipartUploadResult>" + key + "</CompleteMultipartUploadResult>").getBytes(StandardCharsets.UTF_8));
        }
        // OSS (the upload settings' endpoint): an object put is kept under its key and served back
        if ("PUT".equals(c.method)) {
            // This branch also takes a part PUT whose uploadId was never begun here, so that part
            // is stored as a whole object at its path, whereas OSS rejects such a part with a
            // NoSuchUpload error.
            objects.put(path, new NewsServer.Raw(c.header("Content-Type") == null ? "application/octet-stream" : c.header("Content-Type"), c.bytes));
            return new NewsServer.Raw("text/plain", new byte[0]);
        }
        NewsServer.Raw file = objects.containsKey(path) ? objects.get(path) : path.startsWith("/img/") ? image(path) : null;
        if (file != null) {
            // Only the image/info process is answered: any other x-oss-process value, such as a
            // resize or crop, gets the stored bytes back unchanged, whereas OSS returns the
            // processed image.
            return "image/info".equals(c.get("x-oss-process")) ? imageInfo(file) : file;
        }
        if (path.endsWith(".zip")) {
            return template();
        }
        if (path.endsWith(".mp3")) {
            return audio(path);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        String id = last.replaceAll("\\.html?$", "").replaceAll("_.*$", "");
        // a published tip (tipOff_detail/<id>_zwbd.html): its text and the newsroom's reply
        JsonObject tip = path.contains("tipOff_detail") ? store.find("tipOffs", "id", id) : null;
        if (tip != null) {
            return page(s(tip, "topic"), "<p>" + esc(s(tip, "content")) + "</p>" + pictures(s(tip, "attachment")) + videos(s(tip, "attachment")) + "<p>" + esc(s(tip, "reply")) + "</p>");
        }
        JsonObject article = store.find("articles", "fileID", c.any("newsid", "aid", "id", "fileID") != null
                ? c.any("newsid", "aid", "id", "fileID").replaceAll("_.*$", "") : id);
        if (article != null) {
            return page(s(article, "title"), "<div>" + s(article, "content") + "</div>");
        }
        JsonObject active = path.contains("activeInfo") ? store.find("activities", "fileID", id) : null;
        if (active != null) {
            return page(s(active, "title"), "<p>" + esc(s(active, "content")) + "</p>");
        }
        JsonObject question = path.contains("politicsDetail") ? store.find("politics", "fileID", id) : null;
        if (question != null) {
            return page(s(question, "title"), "<p>" + esc(s(question, "content")) + "</p>" + pictures(s(question, "attachment"))
                    + "<p>" + esc(s(question, "answerContent")) + "</p>");
        }
        if (path.endsWith(".html") || path.endsWith(".htm") || !last.contains(".")) {
            String title = last.isEmpty() ? s(store.obj("site"), "name") : last.replaceAll("\\.html?$", "");
            return page(title, "<p>" + esc(s(store.obj("site"), "name")) + "</p>");
        }
        return new NewsServer.Raw("text/plain", null);
    }

    /** The pictures of an attachment (a tip's {"pics": [url...]}, a question's [{url, type}...]) as the page shows them. */
    private static String pictures(String attachment) {
        StringBuilder html = new StringBuilder();
        try {
            JsonElement a = JsonParser.parseString(attachment);
            for (JsonElement p : a.isJsonObject() ? a.getAsJsonObject().getAsJsonArray("pics") : a.getAsJsonArray()) {
                if (!p.isJsonObject() || "jpg".equals(s(p.getAsJsonObject(), "type"))) {
                    html.append("<img src=\"").append(esc((p.isJsonObject() ? p.getAsJsonObject().get("url") : p).getAsString())).append("\">");
                }
            }
        } catch (RuntimeException noPictures) {
            // no attachment, or none of pictures
        }
        return html.toString();
    }

    /** The videos of a tip's attachment ({"videos": [url...], "videoPics": [cover...]}), each with its cover. */
    private static String videos(String attachment) {
        StringBuilder html = new StringBuilder();
        try {
            JsonObject a = JsonParser.parseString(attachment).getAsJsonObject();
            for (int i = 0; a.has("videos") && i < a.getAsJsonArray("videos").size(); i++) {
                JsonArray covers = a.has("videoPics") ? a.getAsJsonArray("videoPics") : new JsonArray();
                html.append("<video src=\"").append(esc(a.getAsJsonArray("videos").get(i).getAsString())).append("\" poster=\"")
                        .append(i < covers.size() ? esc(covers.get(i).getAsString()) : "").append("\" controls></video>");
            }
        } catch (RuntimeException noVideos) {
            // no attachment, or none of videos
        }
        return html.toString();
    }

    /** OSS's image/info of a picture: its size and format, each as {"value": text}. */
    private static Object imageInfo(NewsServer.Raw file) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.bytes));
            JsonObject info = new JsonObject();
            String[][] values = {{"FileSize", String.valueOf(file.bytes.length)}, {"Format", file.type.replaceAll("^.*/", "")},
                    {"ImageHeight", String.valueOf(img.getHeight())}, {"ImageWidth", String.valueOf(img.getWidth())}};
            for (String[] v : values) {
                JsonObject value = new JsonObject();
                value.addProperty("value", v[1]);
                info.add(v[0], value);
            }
            return new NewsServer.Raw("application/json", NewsServer.GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException notAPicture) {
            return new NewsServer.Raw("application/json", null);
        }
    }

    /** A small solid PNG, its colour taken from the name. */
    private static NewsServer.Raw image(String path) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x406080 + (path.hashCode() & 0x3f3f3f);
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return new NewsServer.Raw("image/png", out.toByteArray());
        } catch (IOException e) {
            return new NewsServer.Raw("image/png", null);
        }
    }

    /** An audio file that the data names (an episode's audioUrl...): five seconds of silent MP3 (MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono). */
    private NewsServer.Raw audio(String path) {
        boolean named;
        synchronized (store) {
            named = store.data.toString().contains("\"{origin}" + path + "\"");
        }
        int frame = 104;
        byte[] bytes = new byte[named ? frame * 192 : 0];
        for (int i = 0; i < bytes.length; i += frame) {
            bytes[i] = (byte) 0xFF;
            bytes[i + 1] = (byte) 0xFB;
            bytes[i + 2] = 0x10;
            bytes[i + 3] = (byte) 0xC0;
        }
        return new NewsServer.Raw("audio/mpeg", named ? bytes : null);
    }

    /** The article template zip (config templateUrl): news_detail.html shows gArticleJson from article.js. */
    private static Object template() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script src=\"article.js\"></script></head><body>"
                + "<h1 id=\"t\"></h1><div id=\"c\"></div><script>if(window.gArticleJson){"
                + "document.getElementById('t').textContent=gArticleJson.title||'';"
                + "document.getElementById('c').innerHTML=gArticleJson.content||'';}</script></body></html>";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (String name : new String[]{"news_detail.html", "food_template.html", "content_template_gift.html"}) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(html.getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return new NewsServer.Raw("application/zip", out.toByteArray());
        } catch (IOException e) {
            return new NewsServer.Raw("application/zip", null);
        }
    }

    // ================================================================ start-up

    private void startUp() {
        endpoints.put("getAppToken", new Endpoint(Kind.APP_TOKEN, false, c -> {
            JsonObject o = ok();
            o.addProperty("authtoken", server.issueToken(c.get("deviceID")));
            o.addProperty("expires_in", NewsServer.TOKEN_SECONDS);
            o.addProperty("msg", "");
            return o;
        }));
        signed("getConfigDy", c -> {
            JsonObject o = copy(store.obj("config"));
            o.addProperty("success", true);
            o.addProperty("code", "200");
            o.addProperty("closeApp", "0");
            for (String f : new String[]{"ucUrl", "configUrl", "webUrl", "mallUrl", "duibaMallUrl", "youZanMallUrl", "founderNewBDUrl"}) {
                o.addProperty(f, "{origin}/api/");
            }
            // an auto-login URL with its own query: CreditActivity appends &uid=...
            o.addProperty("duibaMallUrl", "{origin}/api/duibaLogin?sid=" + NewsServer.SITE);
            // Callers append "/protocol.html", "/news_detail?..." to these two.
            o.addProperty("configUrl", "{origin}");
            o.addProperty("webUrl", "{origin}");
            o.addProperty("templateUrl", "{origin}/template/localClientTemplate.zip");
            o.addProperty("androidUrl", "{origin}/app/news.apk");
            JsonArray adv = new JsonArray();
            for (JsonObject a : where("advs", a -> eq(a, "type", "0"))) {
                adv.add(a);
            }
            o.add("adv", adv);
            return o;
        });
        // Replies without success/msg: the column parser treats a body with both as a failure.
        signed("getColumnsDy", c -> columns(c.any("parentColumnId", "parentID", "cid", "columnId", "columnID")));
        signed("getSunColumnsDy", c -> columns(c.any("cid", "columnId", "columnID", "parentColumnId")));
        signed("getColumnDy", c -> {
            JsonObject col = store.find("columns", "columnID", c.any("cid", "columnId", "columnID", "parentColumnId"));
            return col == null ? fail("no such column") : col;
        });
        signed("getArticleStatDy", c -> stat(c.any("aid", "articleID", "id")));
        signed("getColumnAllAdv", c -> advs(c, "1"));
        signed("getColumnWindowAdv", c -> advs(c, "10|11"));
        maybe("appIPLBSAddress", c -> {
            JsonObject o = ok();
            o.addProperty("ip", "127.0.0.1");
            o.add("data", store.obj("location"));
            // IPLBSAddressBean reads the place flat (a reply with success and msg is an error)
            o.addProperty("nation", "中国");
            for (String f : new String[]{"province", "city", "district"}) {
                o.addProperty(f, s(store.obj("location"), f));
            }
            return o;
        });
    }

    private static final int MY_CHANNEL = 1;

    /** {column, columns[each with its own columns], channel} for a parent column (0 = home). */
    private JsonObject columns(String parentId) {
        String parent = parentId == null || parentId.isEmpty() ? "0" : parentId;
        JsonObject o = new JsonObject();
        o.addProperty("closeApp", "0");
        JsonObject column = store.find("columns", "columnID", parent);
        if (column == null) {
            column = new JsonObject();
            column.addProperty("columnID", Integer.parseInt(parent.replaceAll("\\D", "0")));
            column.addProperty("columnName", s(store.obj("site"), "name"));
        }
        o.add("column", column);
        JsonArray children = new JsonArray();
        for (JsonObject child : where("columns", x -> eq(x, "parentID", parent))) {
            JsonObject copy = copy(child);
            copy.add("columns", array(where("columns", x -> eq(x, "parentID", s(child, "columnID")))));
            if (!copy.has("defaultShow")) {
                copy.addProperty("defaultShow", MY_CHANNEL);
            }
            children.add(copy);
        }
        o.add("columns", children);
        // one "my" channel (type 1) that every sub-column shows in unless it names another
        JsonObject my = new JsonObject();
        my.addProperty("id", MY_CHANNEL);
        my.addProperty("name", "我的栏目");
        my.addProperty("type", 1);
        my.addProperty("cid", Integer.parseInt(parent.replaceAll("\\D", "0")));
        JsonArray channels = new JsonArray();
        channels.add(my);
        o.add("channel", channels);
        return o;
    }

    private JsonObject stat(String aid) {
        String id = aid == null ? "" : aid.split(",")[0];
        JsonObject a = store.find("articles", "fileID", id);
        JsonObject o = new JsonObject();
        o.addProperty("sid", NewsServer.SITE);
        o.addProperty("aid", id);
        int clicks = n(a, "countClick") + store.count("read", id);
        o.addProperty("countClick", clicks);
        o.addProperty("countClickInit", n(a, "countClick"));
        o.addProperty("countSumClick", clicks);
        o.addProperty("countDiscuss", where("comments", x -> eq(x, "rootID", id)).size());
        o.addProperty("countPraise", n(a, "countPraise") + store.count("praise", id));
        o.addProperty("countShare", n(a, "countShare") + store.count("share", id));
        o.addProperty("countShareClick", 0);
        o.addProperty("countRatio", 0);
        o.addProperty("countWxLiteClick", 0);
        return o;
    }

    /** Adverts of a column of the types (a pattern): "1" in-column, "10" pop-up window, "11" floating. */
    private JsonObject advs(NewsServer.Call c, String types) {
        String cid = c.any("cid", "columnId", "columnID");
        JsonObject o = ok();
        o.add("list", array(where("advs", a -> s(a, "type").matches(types) && (eq(a, "columnID", cid) || eq(a, "columnID", "0")))));
        return o;
    }

    // ================================================================ news lists, tags, search

    private void lists() {
        // The list parser reads these without decrypting: answered in plain JSON.
        signedPlain("getArticlesDy", c -> articleList(c, c.any("cid", "columnId", "columnID")));
        signedPlain("getMyFollowTagArticles", c -> {
            JsonObject o = articleList(c, c.any("cid", "columnId"));
            o.addProperty("currentFollowRowNumber", n(o, "rowNumber"));
            return o;
        });
        signed("getSubColumnsDy", c -> {
            String cid = c.any("cid", "columnId", "linkID");
            JsonObject o = ok();
            JsonObject col = store.find("columns", "columnID", cid);
            o.add("column", col == null ? new JsonObject() : col);
            JsonArray subs = new JsonArray();
            // NewsSpecialDataResponse: one {column, list} per sub-column; the column itself when it has none.
            JsonArray special = new JsonArray();
            for (JsonObject sub : where("columns", x -> eq(x, "parentID", cid))) {
                JsonObject item = copy(sub);
                item.add("list", array(articlesOf(s(sub, "columnID"))));
                subs.add(item);
                JsonObject entry = new JsonObject();
                entry.add("column", sub);
                entry.add("list", array(articlesOf(s(sub, "columnID"))));
                special.add(entry);
            }
            if (special.size() == 0 && col != null) {
                JsonObject entry = new JsonObject();
                entry.add("column", col);
                entry.add("list", array(articlesOf(cid)));
                special.add(entry);
            }
            o.add("columns", subs);
            o.add("list", special);
            return o;
        });
        signed("getAllColumnTag", c -> {
            JsonObject o = ok();
            o.add("list", store.list("classTags"));
            return o;
        });
        signed("getMyColumnTags", c -> {
            JsonObject o = ok();
            List<String> mine = store.targets("tag", c.uid());
            o.add("list", array(where("classTags", t -> mine.contains(s(t, "id")))));
            return o;
        });
        signed("setMyColumnTag", c -> {
            String uid = c.uid();
            for (String t : store.targets("tag", uid)) {
                store.mark("tag", uid, t, false);
            }
            for (String id : c.get("channelId", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    store.mark("tag", uid, id.trim(), true);
                }
            }
            return ok("保存成功");
        });
        signed("searchAllDy", c -> {
            String keyword = c.get("keyword", "").trim();
            List<JsonObject> hits = where("articles", a -> !keyword.isEmpty()
                    && (s(a, "title").contains(keyword) || s(a, "abstract").contains(keyword) || s(a, "content").contains(keyword)));
            String colID = c.get("colID", "");
            if (!colID.isEmpty() && !"0".equals(colID)) {
                // a 订阅 search: the articles of the column's sub-columns (its accounts) too
                boolean sub = "订阅".equals(c.get("colStyle", ""));
                hits.removeIf(a -> !eq(a, "columnID", colID) && !(sub && !where("subColumns", x -> eq(x, "parentID", colID) && eq(x, "columnID", s(a, "columnID"))).isEmpty()));
            }
            // SearchPresenterIml pages by 20 (a full page of 20 means there is more)
            c.params.putIfAbsent("count", "20");
            JsonObject o = listReply(listItems(hits), c, "fileID");
            o.add("columns", array(where("columns", x -> !keyword.isEmpty() && s(x, "columnName").contains(keyword))));
            return o;
        });
        // SearchHotBean is read from "info": wordList (hot words), topicList, articleList.
        signed("getHotSearch", c -> {
            JsonObject info = new JsonObject();
            info.add("wordList", store.list("hotSearch"));
            JsonArray topics = new JsonArray();
            for (JsonObject t : all("topics")) {
                JsonObject item = new JsonObject();
                item.addProperty("topicId", n(t, "topicID"));
                item.addProperty("title", s(t, "title"));
                item.addProperty("pic", s(t, "imgUrl"));
                topics.add(item);
            }
            info.add("topicList", topics);
            List<JsonObject> hot = listItems(all("articles"));
            hot.sort((x, y) -> (n(y, "countClick") + store.count("read", s(y, "fileID"))) - (n(x, "countClick") + store.count("read", s(x, "fileID"))));
            info.add("articleList", array(hot.subList(0, Math.min(5, hot.size()))));
            JsonObject o = ok();
            o.add("info", info);
            return o;
        });
        signed("getMyArticlesStat", c -> {
            // reqType 2: the favourites (MyCollectFragment); else the read history
            List<String> read = store.targets("2".equals(c.get("reqType")) ? "collect" : "read", c.uid());
            List<JsonObject> items = new ArrayList<>();
            for (int i = read.size() - 1; i >= 0; i--) {
                JsonObject a = store.find("articles", "fileID", read.get(i));
                if (a != null) {
                    items.add(listItem(a));
                }
            }
            // ReadListService takes a reply with both success and msg as an error
            JsonObject o = listReply(items, c, "fileID");
            o.remove("success");
            o.remove("msg");
            return o;
        });
        open("checkQRCodeDy", c -> ok());
        open("wxSubMsg/getWXMsgList", c -> {
            JsonObject o = ok();
            o.add("wxList", store.list("wxMsgs"));
            return o;
        });
    }

    List<JsonObject> articlesOf(String cid) {
        return listItems(where("articles", a -> eq(a, "columnID", cid)));
    }

    /** An article as list items carry it: everything but the body. */
    static JsonObject listItem(JsonObject a) {
        JsonObject o = copy(a);
        o.remove("content");
        o.remove("images");
        if (!o.has("contentUrl")) {
            o.addProperty("contentUrl", "{origin}/api/getOSSArticle?sid=zwbd&aid=" + s(a, "fileID"));
        }
        // a live the data file places around now: liveHours "from,to", in hours from this hour
        if (o.has("liveHours")) {
            String[] hours = s(a, "liveHours").split(",");
            long hour = System.currentTimeMillis() / 3600000L * 3600000L;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            o.addProperty("直播开始时间", format.format(new Date(hour + Long.parseLong(hours[0].trim()) * 3600000L)));
            o.addProperty("直播结束时间", format.format(new Date(hour + Long.parseLong(hours[1].trim()) * 3600000L)));
            o.remove("liveHours");
        }
        return o;
    }

    static List<JsonObject> listItems(List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            out.add(listItem(a));
        }
        return out;
    }

    /** getArticlesDy: one page of the column's articles, with the column's adverts on the first page. */
    private JsonObject articleList(NewsServer.Call c, String cid) {
        List<JsonObject> items = articlesOf(cid);
        boolean first = c.num("rowNumber", 0) == 0 && c.num("lastFileID", 0) == 0;
        // A recommend list's next page starts after its last item; after the first page that is a
        // bigList article of another column, so the column's second page follows.
        if ("true".equals(c.get("rec")) && !first && items.stream().noneMatch(a -> eq(a, "fileID", c.get("lastFileID")))) {
            items = new ArrayList<>(items.subList(Math.min(c.num("count", PAGE), items.size()), items.size()));
        }
        JsonObject o = listReply(items, c, "fileID");
        o.remove("success");
        o.add("adv", first ? array(where("advs", a -> eq(a, "type", "1") && eq(a, "columnID", cid))) : new JsonArray());
        o.addProperty("recLastID", 0);
        o.addProperty("adLastID", 0);
        o.addProperty("closeApp", "0");
        o.addProperty("version", "0");
        // A recommend column (rec=true, NewsColumnPresenterIml's isRec path) reads its own page from
        // colList {list, adv} and, on the first page, the most-read articles of the other columns
        // from bigList {list}.
        if ("true".equals(c.get("rec"))) {
            JsonObject colList = new JsonObject();
            colList.add("list", o.get("list"));
            colList.add("adv", o.get("adv"));
            o.add("colList", colList);
            List<JsonObject> others = listItems(where("articles", a -> !eq(a, "columnID", cid)));
            others.sort((x, y) -> (n(y, "countClick") + store.count("read", s(y, "fileID"))) - (n(x, "countClick") + store.count("read", s(x, "fileID"))));
            JsonObject bigList = new JsonObject();
            bigList.add("list", first ? array(others.subList(0, Math.min(5, others.size()))) : new JsonArray());
            o.add("bigList", bigList);
        }
        return o;
    }

    // ================================================================ article detail, stats, behaviour

    private void articles() {
        open("getArticle", c -> {
            JsonObject a = store.find("articles", "fileID", c.any("aid", "id", "fileID"));
            // an audio episode is an article too (the player checks it before playing)
            a = a != null ? a : store.find("audios", "fileID", c.any("aid", "id", "fileID"));
            if (a == null) {
                return fail("no such article");
            }
            JsonObject o = listItem(a);
            o.add("images", a.has("images") ? a.get("images") : new JsonArray());
            o.addProperty("content", s(a, "content"));
            // The article screen reads articleType and ipSwitch as numbers (ipSwitch 0: no IP location shown).
            o.addProperty("articleType", n(a, "articleType"));
            o.addProperty("ipSwitch", 0);
            // VideoDetailResponse / the small-video list read these two.
            o.addProperty("publishtime", s(a, "publishTime"));
            JsonArray videos = new JsonArray();
            if (!s(a, "videoUrl").isEmpty()) {
                JsonObject video = new JsonObject();
                video.addProperty("videoUrl", s(a, "videoUrl"));
                videos.add(video);
            }
            o.add("videos", videos);
            o.add("related", related(a, s(a, "fileID")));
            o.addProperty("success", true);
            return o;
        });
        open("getOSSArticle", c -> articleFile(c.any("aid", "id")));
        open("getArticleContent", c -> {
            JsonObject a = store.find("articles", "fileID", c.any("articleId", "aid"));
            return a == null ? new NewsServer.Raw("text/html", null)
                    : new NewsServer.Raw("text/html; charset=utf-8", s(a, "content").getBytes(StandardCharsets.UTF_8));
        });
        open("event", c -> behaviour(c));
        maybe("eventPro", c -> behaviour(c));
        maybe("scoreEventPro", c -> {
            JsonObject u = user(c);
            int gained = 0;
            if (u != null) {
                gained = 5;
                u.addProperty("scores", n(u, "scores") + gained);
            }
            JsonObject o = ok();
            o.addProperty("score", gained);
            o.addProperty("scores", n(u, "scores"));
            return o;
        });
        maybe("getLiveListDy", c -> {
            String aid = c.any("aid", "id");
            JsonObject a = store.find("articles", "fileID", aid);
            List<JsonObject> items = where("lives", l -> eq(l, "aid", aid));
            JsonObject o = listReply(items, c, "fileID");
            o.add("main", a == null ? new JsonObject() : listItem(a));
            // the live's own settings (pages, channel line, start) come as main.articleInfo
            o.getAsJsonObject("main").add("articleInfo", a == null ? new JsonObject() : listItem(a));
            o.add("top", new JsonArray());
            return o;
        });
        signedPlain("getLiveExtParamsDy", c -> {
            JsonObject a = store.find("articles", "fileID", c.get("aid"));
            JsonObject stream = new JsonObject();
            stream.addProperty("playStatus", a == null ? 0 : n(a, "livingStatus"));
            stream.addProperty("title", a == null ? "" : s(a, "title"));
            stream.addProperty("hlsUrl", a == null ? "" : s(a, "videoUrl"));
            stream.addProperty("rtmpUrl", "");
            stream.addProperty("playbackUrl", "");
            stream.addProperty("isStartLive", a == null ? 0 : n(a, "livingStatus"));
            JsonObject o = ok();
            o.add("liveStream", stream);
            o.add("liveStreamArray", new JsonArray());
            return o;
        });
        open("getPaperArticleStat", c -> stat(c.get("aid")));
        open("removeInteractionStatus", c -> ok());
        open("sharePoster", c -> image("/img/poster" + c.get("fileID", "")));
    }

    /** The article file the detail screen downloads (contentUrl): "var gArticleJson = {...}"; e-paper articles too. */
    private Object articleFile(String aid) {
        JsonObject a = store.find("articles", "fileID", aid) != null ? store.find("articles", "fileID", aid) : store.find("paperArticles", "fileID", aid);
        if (a == null) {
            return new NewsServer.Raw("application/javascript", null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("fileId", s(a, "fileID"));
        o.addProperty("version", s(a, "version"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("attAbstract", s(a, "abstract"));
        o.addProperty("content", s(a, "content"));
        o.addProperty("columnID", n(a, "columnID"));
        o.addProperty("countPraise", n(a, "countPraise") + store.count("praise", aid));
        o.addProperty("discussClosed", n(a, "discussClosed"));
        o.addProperty("shareClosed", n(a, "shareClosed"));
        o.addProperty("thumbsClosed", 0);
        o.addProperty("publishtime", s(a, "publishTime"));
        o.addProperty("source", s(a, "source"));
        o.addProperty("articleType", n(a, "articleType"));
        o.addProperty("editorVersion", "1");
        o.add("images", a.has("images") ? a.get("images") : new JsonArray());
        o.add("related", related(a, aid));
        String js = "var gArticleJson = " + NewsServer.GSON.toJson(o);
        return new NewsServer.Raw("application/javascript; charset=utf-8", js.replace("{origin}", server.origin()).getBytes(StandardCharsets.UTF_8));
    }

    /** The (at most three) other articles of the article's column, shown under it as related. */
    private JsonArray related(JsonObject a, String aid) {
        JsonArray related = new JsonArray();
        for (JsonObject r : where("articles", x -> eq(x, "columnID", s(a, "columnID")) && !eq(x, "fileID", aid))) {
            if (related.size() < 3) {
                JsonObject rel = new JsonObject();
                rel.addProperty("relId", n(r, "fileID"));
                rel.addProperty("title", s(r, "title"));
                rel.addProperty("publishtime", s(r, "publishTime"));
                rel.addProperty("source", s(r, "source"));
                rel.addProperty("articleType", n(r, "articleType"));
                rel.addProperty("relUrl", "{origin}/api/getOSSArticle?sid=zwbd&aid=" + s(r, "fileID"));
                related.add(rel);
            }
        }
        return related;
    }

    /** eventPro/event: read, praise, share, collect marks on an article (eventType 0 read, 2 praise, 3 share (11 by a poster), 6 collect, 7 uncollect). */
    private JsonObject behaviour(NewsServer.Call c) {
        String id = c.any("id", "aid", "fileID");
        String who = c.uid().isEmpty() ? "device-" + c.get("deviceID", "") : c.uid();
        String type = c.get("eventType", c.get("type", "0"));
        // an event (type 10) collected (eventType 6) or no longer (7) by the user: their "我收藏的活动"
        if ("10".equals(c.get("type")) && ("6".equals(type) || "7".equals(type))) {
            store.mark("activeCollect", who, id, "6".equals(type));
            JsonObject o = ok();
            o.add("stat", stat(id));
            return o;
        }
        String kind = "3".equals(type) || "11".equals(type) ? "share" : "2".equals(type) ? "praise" : "6".equals(type) || "7".equals(type) ? "collect" : "read";
        store.mark(kind, who, id, !"7".equals(type));
        JsonObject o = ok();
        o.add("stat", stat(id));
        return o;
    }

    // ================================================================ comments

    private void comments() {
        signedPlain("getCommentsDy", c -> commentList(c, false));
        signed("getHotCommentsDy", c -> commentList(c, true));
        signed("submitCommentPro", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("commentID", store.newId());
            cm.addProperty("rootID", c.num("rootID", 0));
            cm.addProperty("parentID", c.num("parentID", -1));
            cm.addProperty("sourceType", c.num("sourceType", 0));
            cm.addProperty("articleType", c.num("articleType", 0));
            // the comment box sends the article title URL-encoded (StringUtils.getEncodeStr)
            cm.addProperty("topic", java.net.URLDecoder.decode(c.get("topic", ""), StandardCharsets.UTF_8));
            cm.addProperty("content", c.get("content", ""));
            cm.addProperty("userID", n(u, "uid"));
            cm.addProperty("userName", s(u, "nickName"));
            cm.addProperty("faceUrl", s(u, "faceUrl"));
            cm.addProperty("createTime", now());
            cm.addProperty("countPraise", 0);
            cm.addProperty("ipLocation", "本地");
            JsonObject parent = store.find("comments", "commentID", c.get("parentID"));
            if (parent != null) {
                cm.addProperty("parentUserID", n(parent, "userID"));
                cm.addProperty("parentUserName", s(parent, "userName"));
                cm.addProperty("parentContent", s(parent, "content"));
            }
            store.add("comments", cm);
            JsonObject o = ok("评论成功");
            o.addProperty("noAudit", 1);
            o.add("data", cm);
            return o;
        });
        signed("delMyCommentDy", c -> {
            JsonObject cm = store.find("comments", "commentID", c.any("id", "commentID"));
            if (cm == null || !eq(cm, "userID", c.uid())) {
                return fail("无此评论");
            }
            store.remove("comments", "commentID", s(cm, "commentID"));
            JsonObject o = ok("删除成功");
            o.addProperty("commentID", s(cm, "commentID"));
            return o;
        });
        signed("getMyCommentDy", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject cm : where("comments", x -> eq(x, "userID", c.uid()))) {
                JsonObject item = copy(cm);
                JsonObject a = store.find("articles", "fileID", s(cm, "rootID"));
                item.addProperty("title", a == null ? "" : s(a, "title"));
                item.addProperty("aid", s(cm, "rootID"));
                item.addProperty("articleID", s(cm, "rootID"));
                mine.add(item);
            }
            return listReply(mine, c, "commentID");
        });
        open("submitCommentPraise", c -> praise(c, "comment", "commentID", "comments"));
    }

    private JsonObject commentList(NewsServer.Call c, boolean hot) {
        String root = c.any("rootID", "aid", "id");
        String sourceType = c.get("sourceType", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cm : where("comments", x -> eq(x, "rootID", root)
                && (sourceType.isEmpty() || s(x, "sourceType").isEmpty() || eq(x, "sourceType", sourceType)))) {
            JsonObject item = copy(cm);
            item.addProperty("countPraise", n(cm, "countPraise") + store.count("commentPraise", s(cm, "commentID")));
            items.add(item);
        }
        if (hot) {
            items.removeIf(x -> n(x, "countPraise") < 1);
            items.sort((a, b) -> n(b, "countPraise") - n(a, "countPraise"));
            items.forEach(x -> x.addProperty("isHotComment", true));
        }
        JsonObject o = listReply(items, c, "commentID");
        o.addProperty("discussShowType", "0");
        return o;
    }

    private JsonObject praise(NewsServer.Call c, String what, String idField, String listName) {
        String id = c.any("id", idField, "aid");
        String who = c.uid().isEmpty() ? "device-" + c.get("deviceID", "") : c.uid();
        boolean on = !"0".equals(c.get("type", "1")) && !"cancel".equals(c.get("type"));
        store.mark(what + "Praise", who, id, on);
        JsonObject o = ok();
        o.addProperty("countPraise", store.count(what + "Praise", id));
        return o;
    }

    // ================================================================ member centre

    private void members() {
        signed("sendSMSVerifyCode", c -> {
            String mobile = unhide(c.get("mobile", ""));
            if (!mobile.matches("\\d{5,15}")) {
                return fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (store) {
                store.smsCodes.put(mobile, code);
            }
            return ok("验证码已发送");
        });
        signed("loginDy", c -> {
            String mobile = unhide(c.get("mobile", ""));
            String secret = unhide(c.any("password", "code", "verifyCode"));
            JsonObject u = store.find("users", "mobile", mobile);
            String sms;
            synchronized (store) {
                sms = store.smsCodes.get(mobile);
            }
            boolean byCode = sms != null && sms.equals(secret);
            if (u == null && byCode) {
                u = newUser(mobile, "", "", c);
            }
            if (u == null) {
                return fail("用户不存在");
            }
            if (!byCode && !(s(u, "password").equals(secret) || Crypto.md5Hex(s(u, "password")).equals(secret))) {
                return fail("密码错误");
            }
            return loginReply(c, u, "登录成功");
        });
        signed("registerDy", c -> {
            String mobile = unhide(c.get("mobile", ""));
            String code = c.any("verifyCode", "code");
            String sms;
            synchronized (store) {
                sms = store.smsCodes.get(mobile);
            }
            if (sms == null || !sms.equals(code)) {
                return fail("验证码错误");
            }
            if (store.find("users", "mobile", mobile) != null) {
                return fail("该手机号已注册");
            }
            JsonObject u = newUser(mobile, unhide(c.get("password", "")), c.get("nickName", ""), c);
            u.addProperty("isFirstRegister", true);
            // the person the real-name check found (UserInfoVerifyActivity)
            if (c.get("otherID") != null) {
                u.addProperty("otherID", c.get("otherID"));
            }
            return loginReply(c, u, "注册成功");
        });
        signed("forgetPasswordDy", c -> {
            String mobile = unhide(c.get("mobile", ""));
            String sms;
            synchronized (store) {
                sms = store.smsCodes.get(mobile);
            }
            JsonObject u = store.find("users", "mobile", mobile);
            if (u == null) {
                return fail("用户不存在");
            }
            if (sms == null || !sms.equals(c.any("verifyCode", "code"))) {
                return fail("验证码错误");
            }
            u.addProperty("password", unhide(c.get("password", "")));
            return ok("密码已重置");
        });
        signed("loginByOtherDy", c -> {
            String otherId = c.get("code", "");
            JsonObject u = store.find("users", "otherID", otherId);
            if (u == null) {
                u = newUser("", "", c.get("nickName", ""), c);
                u.addProperty("otherID", otherId);
                u.addProperty("uType", c.num("uType", 2));
                u.addProperty("isThirdPartyLogin", true);
            }
            return loginReply(c, u, "登录成功");
        });
        maybe("getAppDypnsUserInfo", c -> {
            String mobile = c.get("mobile", "");
            JsonObject u = store.find("users", "mobile", mobile);
            if (u == null) {
                return fail("一键登录不可用");
            }
            return loginReply(c, u, "登录成功");
        });
        signed("modifyUserInfoDy", c -> {
            JsonObject u = user(c);
            if (u == null) {
                u = store.find("users", "mobile", unhide(c.get("mobile", "")));
            }
            if (u == null) {
                return fail("请先登录");
            }
            for (String f : new String[]{"nickName", "faceUrl", "sex", "birthday", "address", "email", "userDes", "userCover", "countryCode", "region"}) {
                if (c.get(f) != null) {
                    u.addProperty(f, c.get(f));
                }
            }
            if (c.get("newPassword") != null) {
                String old = unhide(c.get("password", ""));
                if (!s(u, "password").equals(old)) {
                    return fail("原密码错误");
                }
                u.addProperty("password", unhide(c.get("newPassword")));
            } else if (c.get("password") != null && c.get("mobile") != null && c.get("verifyCode") == null) {
                u.addProperty("password", unhide(c.get("password")));
            }
            if (c.get("otherPhone") != null) {
                u.addProperty("mobile", unhide(c.get("otherPhone")));
            }
            return loginReply(c, u, "修改成功");
        });
        maybe("getUserBaseInfoDy", c -> {
            String target = c.get("to_uid", "");
            JsonObject u = !target.isEmpty() && !"0".equals(target) ? userById(target) : user(c);
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject o = baseInfo(u);
            o.addProperty("success", true);
            // relateType of the viewer to this user: 0 none, 1 follows, 2 followed by, 3 both
            String viewer = c.get("from_uid", c.uid());
            boolean follows = store.marked("followUser", viewer, s(u, "uid"));
            boolean followed = store.marked("followUser", s(u, "uid"), viewer);
            o.addProperty("relateType", String.valueOf(follows && followed ? 3 : follows ? 1 : followed ? 2 : 0));
            return o;
        });
        maybe("activateInviteDy", c -> {
            JsonObject inviter = store.find("users", "inviteCode", c.get("code", ""));
            JsonObject u = user(c);
            if (inviter == null || u == null) {
                return fail("邀请码无效");
            }
            inviter.addProperty("inviteNum", n(inviter, "inviteNum") + 1);
            return ok("激活成功");
        });
        open("invitecode", c -> ok());
        // real-name check against the verified persons of the data file: their otherID, and
        // whether an account was already registered with it
        open("verifyBaseUserInfo", c -> {
            JsonObject person = null;
            for (JsonObject x : where("verifiedPersons", x -> eq(x, "name", c.get("name")) && eq(x, "pwd", c.get("pwd")))) {
                person = x;
            }
            if (person == null) {
                return fail("姓名或身份验证码不正确");
            }
            JsonObject o = ok("验证通过");
            o.addProperty("otherID", s(person, "otherID"));
            o.addProperty("isRegister", store.find("users", "otherID", s(person, "otherID")) != null);
            return o;
        });
        open("feedBack", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", store.newId());
            c.params.forEach(f::addProperty);
            f.addProperty("createTime", now());
            store.add("feedbacks", f);
            return ok("提交成功");
        });
        open("logout", c -> ok());
        // The OSS file /global/config/country-code.json: [{country, code}], codes as "0086".
        open("country-code.json", c -> store.list("countryCodes"));
    }

    private JsonObject newUser(String mobile, String password, String nickName, NewsServer.Call c) {
        JsonObject u = new JsonObject();
        int uid = store.newId();
        u.addProperty("uid", uid);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickName", nickName.isEmpty() ? "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : uid) : nickName);
        u.addProperty("faceUrl", "{origin}/img/face" + uid + ".png");
        u.addProperty("sex", 0);
        u.addProperty("scores", 0);
        u.addProperty("inviteCode", Integer.toString(uid, 36).toUpperCase(Locale.ROOT));
        u.addProperty("inviteNum", 0);
        u.addProperty("countryCode", c.get("countryCode", "0086"));
        u.addProperty("uType", 1);
        u.addProperty("createTime", now());
        store.add("users", u);
        return u;
    }

    /** The account the app stores: the user without the password. */
    private JsonObject account(JsonObject u) {
        JsonObject a = copy(u);
        a.remove("password");
        a.addProperty("success", true);
        a.addProperty("msg", "");
        a.addProperty("userID", n(u, "uid"));
        a.addProperty("sid", NewsServer.SITE);
        a.addProperty("fullName", s(u, "nickName"));
        if (!a.has("userGroupInfo")) {
            a.add("userGroupInfo", new JsonArray());
        }
        return a;
    }

    private JsonObject baseInfo(JsonObject u) {
        JsonObject o = account(u);
        o.remove("msg");
        o.add("auditStatusList", new JsonArray());
        String uid = s(u, "uid");
        // AccountBaseInfo.InteractionEntity: what has been answered to the user (the centre shows a dot)
        JsonObject interaction = new JsonObject();
        interaction.addProperty("commentReply", where("comments", x -> eq(x, "parentUserID", uid)).isEmpty() ? 0 : 1);
        interaction.addProperty("couponReply", 0);
        interaction.addProperty("activityReply", 0);
        interaction.addProperty("tipoffReply", where("tipOffs", t -> eq(t, "userID", uid) && !s(t, "reply").isEmpty()).isEmpty() ? 0 : 1);
        interaction.addProperty("politicsReply", where("politics", p -> eq(p, "userID", uid) && !s(p, "answerContent").isEmpty()).size());
        interaction.addProperty("unRedMsgReply", where("sysMessages", m -> !store.marked("msgRead", uid, s(m, "id"))).size());
        interaction.addProperty("askPlusReply", where("askQuestions", q -> eq(q, "uid", uid) && !s(q, "answerContent").isEmpty()).isEmpty() ? 0 : 1);
        o.add("interaction", interaction);
        // AccountBaseInfo.relateTotalNumBean: counts as text
        JsonObject totals = new JsonObject();
        totals.addProperty("postNum", String.valueOf(where("posts", p -> eq(p, "uid", uid)).size()));
        totals.addProperty("fansNum", String.valueOf(store.count("followUser", uid)));
        totals.addProperty("followNum", String.valueOf(store.targets("followUser", uid).size()));
        totals.addProperty("contributeNum", String.valueOf(where("contributions", x -> eq(x, "uid", uid) && n(x, "isDarft") == 0).size()));
        o.add("relateTotalNum", totals);
        return o;
    }

    /** Login-type replies: the account, hidden in signStr with FIELD_KEY + nonce + deviceID. */
    private JsonObject loginReply(NewsServer.Call c, JsonObject u, String msg) {
        JsonObject o = ok(msg);
        String key = FIELD_KEY + c.header("nonce") + c.get("deviceID");
        String json = NewsServer.GSON.toJson(account(u)).replace("{origin}", server.origin());
        o.addProperty("signStr", Crypto.encrypt(key, json));
        return o;
    }

    // ================================================================ tip-offs

    private void tipOffs() {
        maybe("tipOffDy", c -> saveTip(c, null));
        maybe("modiifyTipOff", c -> {
            JsonObject t = store.find("tipOffs", "id", c.get("id"));
            if (t == null || !eq(t, "userID", c.uid())) {
                return fail("无此报料");
            }
            return saveTip(c, t);
        });
        maybe("getTipOffMsgDy", c -> {
            JsonObject o = ok();
            JsonArray msgs = new JsonArray();
            for (JsonObject t : where("tipOffs", t -> eq(t, "userID", c.uid()) && !s(t, "reply").isEmpty())) {
                msgs.add(s(t, "topic") + "：" + s(t, "reply"));
            }
            o.add("list", msgs);
            o.addProperty("count", msgs.size());
            // the tip form and the tips list show rollMsg in their marquee (switchRoll 0 hides it)
            List<String> roll = new ArrayList<>();
            msgs.forEach(m -> roll.add(m.getAsString()));
            o.addProperty("rollMsg", String.join("　", roll));
            o.addProperty("switchRoll", 1);
            return o;
        });
        // TipOffListBean reads shStatus, replyStatus, replyTime, classifyName and attachments, as in the user's own list.
        maybe("getTipOffList", c -> listReply(where("tipOffs", t -> n(t, "status") == 1).stream().map(this::myTip).collect(java.util.stream.Collectors.toList()), c, "id"));
        maybe("getTipOffClassify", c -> {
            JsonObject o = ok();
            o.add("list", store.list("tipOffClassify"));
            return o;
        });
        // replyType 1 awaiting reply, 2 replied, 3 not approved, else all
        maybe("getMyTipOffsDy", c -> {
            String replyType = c.get("replyType", "0");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : where("tipOffs", t -> eq(t, "userID", c.uid()))) {
                JsonObject item = myTip(t);
                boolean replied = n(item, "replyStatus") == 1;
                boolean refused = n(item, "shStatus") == 3;
                if ("1".equals(replyType) ? !replied && !refused : "2".equals(replyType) ? replied : !"3".equals(replyType) || refused) {
                    items.add(item);
                }
            }
            // MySourceReplyPresenterIml reads the list only from a reply without msg
            JsonObject o = listReply(items, c, "id");
            o.remove("msg");
            return o;
        });
        maybe("ossApi/getOssAccessTokenInfoDy", c -> {
            JsonObject info = new JsonObject();
            // by host name: with an address the OSS SDK sends no Host; with a name it puts the object's key in the path
            info.addProperty("endpoint", "http://localhost:" + server.ossPort());
            info.addProperty("region", "local");
            info.addProperty("bucket", "news");
            info.addProperty("accessKeyId", "local");
            info.addProperty("accessKeySecret", "local");
            info.addProperty("stsToken", "local");
            info.addProperty("uploadDir", "upload/" + NewsServer.SITE + "/");
            // the name this upload's files start with, new each time so that no upload overwrites another
            info.addProperty("uploadFile", "u" + store.newId());
            // the app adds "/" and the object's key
            info.addProperty("webUrl", "{origin}");
            info.addProperty("webRoot", "{origin}");
            info.addProperty("picRoot", "{origin}");
            info.addProperty("siteID", 1);
            info.addProperty("code", NewsServer.SITE);
            // the upload presenters take the reply only when it has both success and msg
            JsonObject o = ok("");
            o.add("info", info);
            return o;
        });
    }

    /** A tip as MySourceReplyListResponse reads it: review and reply state, attachments as an object. */
    private JsonObject myTip(JsonObject t) {
        JsonObject item = copy(t);
        item.addProperty("shStatus", n(t, "status"));
        item.addProperty("replyStatus", s(t, "reply").isEmpty() ? 0 : 1);
        item.addProperty("replyContent", s(t, "reply"));
        item.addProperty("replyTime", t.has("replyTime") ? s(t, "replyTime") : s(t, "createTime"));
        JsonObject classify = store.find("tipOffClassify", "id", s(t, "classifyID"));
        item.addProperty("classifyName", classify == null ? "" : s(classify, "name"));
        try {
            item.add("attachments", JsonParser.parseString(s(t, "attachment")).getAsJsonObject());
        } catch (RuntimeException notAnObject) {
            item.remove("attachments");
        }
        return item;
    }

    private JsonObject saveTip(NewsServer.Call c, JsonObject existing) {
        JsonObject t = existing != null ? existing : new JsonObject();
        if (existing == null) {
            t.addProperty("id", store.newId());
            t.addProperty("createTime", now());
            t.addProperty("status", 0);
            t.addProperty("reply", "");
        }
        for (String f : new String[]{"topic", "content", "classifyID", "attachment", "phone", "userName", "location", "longitude", "latitude"}) {
            if (c.get(f) != null) {
                t.addProperty(f, c.get(f));
            }
        }
        t.addProperty("userID", c.uid());
        if (existing == null) {
            store.add("tipOffs", t);
        }
        JsonObject o = ok("提交成功");
        o.addProperty("id", n(t, "id"));
        return o;
    }

    // ================================================================ politics (questions to government)

    private void politics() {
        maybe("politics/getPoliticalList", c -> {
            String uid = c.get("userID", c.get("uid", ""));
            // type 2 is the user's own list (TokenUtils.getMyPoliticalUrl), type 1 the column's
            boolean mine = "1".equals(c.get("isMy")) || c.path.contains("My") || c.get("type", "").equals("my") || "2".equals(c.get("type"));
            // a catalog tab sends its catalog as columnID ("0" on the 全部 tab)
            String catalog = c.get("columnID", "");
            List<JsonObject> items = where("politics", p -> (mine ? eq(p, "userID", uid) : n(p, "status") >= 1)
                    && (catalog.isEmpty() || "0".equals(catalog) || eq(p, "catalogID", catalog)));
            JsonObject o = listReply(items, c, "fileID");
            o.addProperty("msg", "");
            return o;
        });
        maybe("getPoliticalListDy", c -> listReply(where("politics", p -> n(p, "status") >= 1), c, "fileID"));
        // "list" is one object: question types, accepting departments and the region tree
        maybe("politics/getCatalogList", c -> {
            JsonObject o = ok("");
            JsonObject list = new JsonObject();
            list.add("type", store.list("politicsCatalogs"));
            list.add("acceptDep", store.list("politicsDepartments"));
            list.add("region", store.list("politicsRegions"));
            o.add("list", list);
            return o;
        });
        maybe("politics/getColumnsInfo", c -> {
            JsonObject o = ok("");
            o.add("info", copy(store.obj("politicsColumn")));
            o.add("list", store.list("politicsCatalogs"));
            return o;
        });
        maybe("politics/getPoliticsInfo", c -> {
            JsonObject p = store.find("politics", "fileID", c.any("id", "aid", "fileID"));
            if (p == null) {
                return fail("无此问政");
            }
            JsonObject o = copy(p);
            o.addProperty("success", true);
            o.addProperty("msg", "");
            o.add("info", copy(p));
            return o;
        });
        maybe("politics/getPoliticalStatDy", c -> {
            String id = c.any("id", "aid", "fileID");
            JsonObject o = ok();
            o.addProperty("countClick", store.count("read", "p" + id));
            o.addProperty("countPraise", store.count("politicsPraise", id));
            o.addProperty("countDiscuss", where("comments", x -> eq(x, "rootID", id) && eq(x, "sourceType", "4")).size());
            o.addProperty("evaluate", store.marked("evaluate", c.uid(), id) ? 1 : 0);
            o.addProperty("isPraise", store.marked("politicsPraise", c.uid(), id) ? 1 : 0);
            o.addProperty("isCollect", 0);
            o.addProperty("msg", "");
            o.add("info", copy(o));
            return o;
        });
        maybe("politics/evaluatePolitical", c -> {
            String id = c.any("id", "aid", "fileID");
            store.mark("evaluate", c.uid(), id, true);
            JsonObject p = store.find("politics", "fileID", id);
            if (p != null) {
                p.addProperty("evaluateResult", c.get("result", c.get("type", "1")));
            }
            return ok("评价成功");
        });
        maybe("politics/search", c -> {
            String kw = c.get("keyword", "").trim();
            return listReply(where("politics", p -> !kw.isEmpty() && (s(p, "title").contains(kw) || s(p, "content").contains(kw))), c, "fileID");
        });
        maybe("politics/submitPolitical", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject p = new JsonObject();
            p.addProperty("fileID", store.newId());
            for (String f : new String[]{"title", "content", "catalogID", "groupID", "regionID", "acceptDep", "phone", "realName", "userName", "isAnonymous", "attachment", "pics", "isOpen"}) {
                if (c.get(f) != null) {
                    p.addProperty(f, c.get(f));
                }
            }
            p.addProperty("userID", s(u, "uid"));
            p.addProperty("userName", s(u, "nickName"));
            p.addProperty("createTime", now());
            p.addProperty("status", 0);
            p.addProperty("currentStatus", 0);
            p.addProperty("answerContent", "");
            store.add("politics", p);
            return ok("提交成功");
        });
    }

    // ================================================================ AskBar+ (Q&A rooms)

    private void askBar() {
        open("getAskBarPlusList", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : all("askbars")) {
                JsonObject item = copy(a);
                item.addProperty("isFollow", store.marked("askFollow", c.uid(), s(a, "aid")) ? 1 : 0);
                item.addProperty("interestCount", n(a, "interestCount") + store.count("askFollow", s(a, "aid")));
                item.addProperty("askCount", where("askQuestions", q -> eq(q, "askbarID", s(a, "aid"))).size());
                items.add(item);
            }
            return listReply(items, c, "aid");
        });
        open("getAskBarPlusDetail", c -> {
            JsonObject a = store.find("askbars", "aid", c.any("aid", "id"));
            if (a == null) {
                return fail("无此问答");
            }
            JsonObject o = copy(a);
            o.addProperty("success", true);
            o.addProperty("isFollow", store.marked("askFollow", c.uid(), s(a, "aid")) ? 1 : 0);
            o.addProperty("interestCount", n(a, "interestCount") + store.count("askFollow", s(a, "aid")));
            o.addProperty("askCount", where("askQuestions", q -> eq(q, "askbarID", s(a, "aid"))).size());
            // AskBarPlusMainInfoResponse reads the ask bar under "model"
            o.add("model", copy(o));
            return o;
        });
        open("getAskPlusQuestionList", c -> {
            String aid = c.any("askID", "aid");
            // the room's question list counts its pages from 0 (AskBarPlusDetailActivity)
            c.params.put("pageNum", String.valueOf(c.num("pageNum", 0) + 1));
            return listReply(questions(where("askQuestions", q -> eq(q, "askbarID", aid) && (!s(q, "answerContent").isEmpty() || eq(q, "uid", c.uid())))), c, "qid");
        });
        open("getAskBarPlusQuestionDetail", c -> {
            JsonObject q = store.find("askQuestions", "qid", c.any("qid", "id"));
            if (q == null) {
                return fail("无此提问");
            }
            JsonObject o = copy(q);
            o.addProperty("success", true);
            o.addProperty("praiseCount", store.count("askPraise", s(q, "qid")));
            return o;
        });
        open("submitAskBarPlusFollow", c -> {
            String aid = c.any("aid", "askID");
            boolean on = !"0".equals(c.get("type", "1"));
            store.mark("askFollow", c.uid(), aid, on);
            return ok(on ? "关注成功" : "已取消关注");
        });
        open("addAskBarPlusQuestion", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject q = new JsonObject();
            q.addProperty("qid", store.newId());
            q.addProperty("askbarID", c.any("aid", "askID"));
            q.addProperty("content", c.get("content", ""));
            q.addProperty("uid", s(u, "uid"));
            q.addProperty("askUserName", s(u, "nickName"));
            q.addProperty("askFaceUrl", s(u, "faceUrl"));
            q.addProperty("createTime", now());
            q.addProperty("answerContent", "");
            q.addProperty("askStatus", 0);
            store.add("askQuestions", q);
            return ok("提问成功");
        });
        open("submitAskPlusQuestionEvent", c -> {
            String qid = c.any("qid", "id");
            store.mark("askPraise", c.uid().isEmpty() ? c.get("deviceID", "") : c.uid(), qid, true);
            JsonObject o = ok();
            o.addProperty("praiseCount", store.count("askPraise", qid));
            o.addProperty("qid", qid);
            return o;
        });
        open("getMyAskPlusQuestionList", c -> listReply(questions(where("askQuestions", q -> eq(q, "uid", c.uid()))), c, "qid"));
        open("getMyAskBarPlusFollows", c -> {
            List<String> mine = store.targets("askFollow", c.uid());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : where("askbars", a -> mine.contains(s(a, "aid")))) {
                JsonObject item = copy(a);
                item.addProperty("isFollow", 1);
                items.add(item);
            }
            return listReply(items, c, "aid");
        });
    }

    /** Questions with their praise count and the title, images of the ask bar they were put to. */
    private List<JsonObject> questions(List<JsonObject> found) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : found) {
            JsonObject item = copy(q);
            item.addProperty("praiseCount", store.count("askPraise", s(q, "qid")));
            JsonObject a = store.find("askbars", "aid", s(q, "askbarID"));
            if (a != null) {
                item.addProperty("askbarTitle", s(a, "title"));
                item.addProperty("askbarTopImg", s(a, "askbarTopImg"));
                item.addProperty("sharePic", s(a, "sharePic"));
            }
            items.add(item);
        }
        return items;
    }

    // ================================================================ topics and discussions

    private void topics() {
        maybe("topicApi/getTopicListDy", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : all("topics")) {
                items.add(topic(t, c));
            }
            return withTopicConfig(listReply(items, c, "topicID"));
        });
        maybe("topicApi/getTopicInfoDy", c -> {
            JsonObject t = store.find("topics", "topicID", c.any("topicID", "id"));
            if (t == null) {
                return fail("无此话题");
            }
            JsonObject o = topic(t, c);
            o.addProperty("success", true);
            return withTopicConfig(o);
        });
        maybe("topicApi/getDiscussListDy", c -> {
            String topicID = c.any("topicID", "id");
            return withTopicConfig(listReply(discussions(d -> eq(d, "topicID", topicID) && (n(d, "publishStatus") == 1 || eq(d, "uid", c.uid())), c), c, "discussID"));
        });
        maybe("topicApi/getTopicDiscussContentDy", c -> {
            JsonObject d = store.find("discussions", "discussID", c.any("discussID", "id"));
            if (d == null) {
                return fail("无此讨论");
            }
            JsonObject o = discussion(d, c);
            o.addProperty("success", true);
            return withTopicConfig(o);
        });
        maybe("topicApi/getTopicAdv", c -> {
            JsonObject o = ok();
            o.add("list", array(where("advs", a -> eq(a, "type", "3"))));
            return o;
        });
        maybe("topicApi/getMyFollowListDy", c -> {
            List<String> mine = store.targets("topicFollow", c.uid());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : where("topics", t -> mine.contains(s(t, "topicID")))) {
                items.add(topic(t, c));
            }
            return withTopicConfig(listReply(items, c, "topicID"));
        });
        maybe("topicApi/getMyDiscussListDy", c -> withTopicConfig(listReply(discussions(d -> eq(d, "uid", c.uid()), c), c, "discussID")));
        maybe("topicApi/getMyDiscussCommentsList", c -> {
            List<JsonObject> items = where("comments", x -> eq(x, "userID", c.uid()) && eq(x, "sourceType", "3"));
            return listReply(items, c, "commentID");
        });
        maybe("topicApi/getMyDiscussCommentPraiseList", c -> {
            List<String> mine = store.targets("discussPraise", c.uid());
            return listReply(discussions(d -> mine.contains(s(d, "discussID")), c), c, "discussID");
        });
        Function<NewsServer.Call, Object> saveDiscuss = c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject d = c.get("discussID") != null ? store.find("discussions", "discussID", c.get("discussID")) : null;
            boolean fresh = d == null;
            if (fresh) {
                d = new JsonObject();
                d.addProperty("discussID", store.newId());
                d.addProperty("topicID", c.num("topicID", 0));
                d.addProperty("uid", s(u, "uid"));
                d.addProperty("nickName", s(u, "nickName"));
                d.addProperty("faceUrl", s(u, "faceUrl"));
                d.addProperty("createTime", now());
                d.addProperty("ipLocation", "本地");
            }
            for (String f : new String[]{"content", "pics", "videos", "videoPics", "attUrls"}) {
                if (c.get(f) != null) {
                    d.addProperty(f, c.get(f));
                }
            }
            // 0 draft; 1 published (this stand-in publishes at once, there is no reviewer)
            d.addProperty("publishStatus", "0".equals(c.get("publishStatus")) ? 0 : 1);
            if (fresh) {
                store.add("discussions", d);
            }
            JsonObject o = ok("发布成功");
            o.addProperty("discussID", n(d, "discussID"));
            return o;
        };
        maybe("topicApi/insertDiscussDy", saveDiscuss);
        maybe("topicApi/modifyDiscussDy", saveDiscuss);
        maybe("topicApi/modifyDiscuss", saveDiscuss);
        maybe("topicApi/topicFollowDy", c -> {
            boolean on = !"0".equals(c.get("type", "1"));
            String topicID = c.any("topicID", "id");
            store.mark("topicFollow", c.uid(), topicID, on);
            JsonObject o = ok(on ? "关注成功" : "已取消关注");
            JsonObject t = store.find("topics", "topicID", topicID);
            o.addProperty("topicID", topicID);
            o.addProperty("interestCount", (t == null ? 0 : n(t, "interestCount")) + store.count("topicFollow", topicID));
            return o;
        });
        maybe("topicApi/discussPraiseDy", c -> {
            String id = c.any("discussID", "id");
            boolean on = !"0".equals(c.get("type", "1"));
            store.mark("discussPraise", c.uid().isEmpty() ? c.get("deviceID", "") : c.uid(), id, on);
            JsonObject o = ok();
            o.addProperty("praiseCount", store.count("discussPraise", id));
            return o;
        });
    }

    /** Adds the topic words ("config": attention, hasAttention, myAttention ...) the topic screens show. */
    private JsonObject withTopicConfig(JsonObject o) {
        o.add("config", store.obj("topicConfig"));
        return o;
    }

    private JsonObject topic(JsonObject t, NewsServer.Call c) {
        JsonObject o = copy(t);
        String id = s(t, "topicID");
        o.addProperty("isFollow", store.marked("topicFollow", c.uid(), id) ? 1 : 0);
        o.addProperty("interestCount", n(t, "interestCount") + store.count("topicFollow", id));
        o.addProperty("discussCount", where("discussions", d -> eq(d, "topicID", id) && n(d, "publishStatus") == 1).size());
        return o;
    }

    private List<JsonObject> discussions(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : where("discussions", p)) {
            out.add(discussion(d, c));
        }
        return out;
    }

    private JsonObject discussion(JsonObject d, NewsServer.Call c) {
        JsonObject o = copy(d);
        String id = s(d, "discussID");
        o.addProperty("praiseCount", n(d, "praiseCount") + store.count("discussPraise", id));
        o.addProperty("isPraise", store.marked("discussPraise", c.uid(), id) ? 1 : 0);
        o.addProperty("commentCount", where("comments", x -> eq(x, "rootID", id) && eq(x, "sourceType", "3")).size());
        JsonObject t = store.find("topics", "topicID", s(d, "topicID"));
        o.addProperty("topicTitle", t == null ? "" : s(t, "title"));
        // the topic's title and picture, which the discussion screens show above it
        o.addProperty("title", t == null ? "" : s(t, "title"));
        o.addProperty("imgUrl", t == null ? "" : s(t, "imgUrl"));
        // 1 passed, 2 rejected (with its reason), 0 under review
        o.addProperty("discussStatus", n(d, "publishStatus") == 1 || n(d, "publishStatus") == 2 ? n(d, "publishStatus") : 0);
        // attUrls as the app reads it: {"pics":[{"url":..}], "videos":[..], "videoPics":[..]}; the app
        // sends it as that JSON text, the data file holds the plain pics/videos/videoPics lists
        JsonObject att = new JsonObject();
        try {
            if (!s(d, "attUrls").isEmpty()) {
                att = JsonParser.parseString(s(d, "attUrls")).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            att = new JsonObject();
        }
        for (String f : new String[]{"pics", "videos", "videoPics"}) {
            if (!att.has(f) && !s(d, f).isEmpty()) {
                JsonArray urls = new JsonArray();
                for (String url : s(d, f).split(",")) {
                    JsonObject u = new JsonObject();
                    u.addProperty("url", url);
                    urls.add(u);
                }
                att.add(f, urls);
            }
        }
        o.add("attUrls", att);
        return o;
    }

    // ================================================================ social circles

    private void social() {
        maybe("socialCircle/getSocialCircleList", c -> {
            String cat = c.get("categoryID", "");
            // isMine 1: the circles the user created; isMyFollow 1: the circles the user joined
            boolean mine = "1".equals(c.get("isMine")), joined = "1".equals(c.get("isMyFollow"));
            List<String> joinedIds = store.targets("circleJoin", c.uid());
            return listReply(circles(x -> (cat.isEmpty() || "0".equals(cat) || eq(x, "categoryID", cat))
                    && (!mine || eq(x, "ownerID", c.uid())) && (!joined || joinedIds.contains(s(x, "fileID"))), c), c, "fileID");
        });
        maybe("socialCircle/getRecommendCircle", c -> listReply(circles(x -> n(x, "isRecommend") == 1, c), c, "fileID"));
        maybe("socialCircle/getSocialInfo", c -> {
            JsonObject x = store.find("circles", "fileID", c.any("aid", "id", "fileID", "socialID"));
            if (x == null) {
                return fail("无此社圈");
            }
            JsonObject o = ok();
            o.add("info", circle(x, c));
            o.add("relArticle", new JsonArray());
            o.add("noticeList", array(where("circleNotices", m -> eq(m, "aid", s(x, "fileID")))));
            return o;
        });
        maybe("socialCircle/follow", c -> {
            String id = c.any("aid", "id", "fileID", "socialID");
            boolean on = !"0".equals(c.any("isFollow", "type"));
            store.mark("circleJoin", c.uid(), id, on);
            return ok(on ? "加入成功" : "已退出");
        });
        maybe("socialCircle/getPostList", c -> {
            String aid = c.get("aid", c.get("id", ""));
            String uid = c.get("to_uid", "");
            // to_uid 0 (a circle's list) names no user, as aid 0 names no circle
            return listReply(posts(p -> (aid.isEmpty() || "0".equals(aid) || eq(p, "aid", aid)) && (uid.isEmpty() || "0".equals(uid) || eq(p, "uid", uid)), c), c, "id");
        });
        maybe("socialCircle/getPostInfo", c -> {
            // the post page sends the post's id as aid (TokenUtils.getSocialDynamicDetailsUrl)
            JsonObject p = store.find("posts", "id", c.any("id", "postID", "aid"));
            if (p == null) {
                return fail("无此动态");
            }
            JsonObject o = ok();
            o.add("info", post(p, c));
            return o;
        });
        maybe("socialCircle/creatSocialPost", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", store.newId());
            for (String f : new String[]{"aid", "attach", "attachType", "gpsPosition"}) {
                p.addProperty(f, c.get(f, ""));
            }
            // the app sends the text URL-encoded (as it signs it); the post list reads the ids as numbers
            p.addProperty("content", urlDecoded(c.get("content", "")));
            p.addProperty("categoryID", c.num("categoryID", 0));
            p.addProperty("areaID", c.num("areaID", 0));
            p.addProperty("uid", s(u, "uid"));
            p.addProperty("creatTime", now());
            store.add("posts", p);
            JsonObject o = ok("发布成功");
            o.addProperty("id", n(p, "id"));
            return o;
        });
        maybe("socialCircle/deleteSocialCirclePost", c -> store.remove("posts", "id", c.any("id", "postID")) ? ok("删除成功") : fail("无此动态"));
        maybe("socialCircle/creatSocialCircle", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject x = new JsonObject();
            x.addProperty("fileID", String.valueOf(store.newId()));
            // the app sends the name and description URL-encoded (as it signs them)
            x.addProperty("title", c.any("title", "name") == null ? "" : urlDecoded(c.any("title", "name")));
            x.addProperty("description", urlDecoded(c.get("description", "")));
            x.addProperty("imageUrl", c.any("imageUrl", "imgUrl") == null ? "" : c.any("imageUrl", "imgUrl"));
            x.addProperty("circleAvatar", c.get("circleAvatar", s(x, "imageUrl")));
            x.addProperty("categoryID", c.get("categoryID", ""));
            x.addProperty("areaID", c.get("areaID", ""));
            x.addProperty("ownerID", s(u, "uid"));
            x.addProperty("status", "1");
            x.addProperty("creatTime", now());
            store.add("circles", x);
            store.mark("circleJoin", s(u, "uid"), s(x, "fileID"), true);
            JsonObject o = ok("创建成功");
            o.addProperty("aid", s(x, "fileID"));
            return o;
        });
        maybe("socialCircle/deleteSocialCircle", c -> store.remove("circles", "fileID", c.any("aid", "id", "fileID")) ? ok("删除成功") : fail("无此社圈"));
        maybe("socialCircle/getSocialCircleNoticeList", c -> {
            String aid = c.any("aid", "id");
            return listReply(where("circleNotices", x -> eq(x, "aid", aid)), c, "id");
        });
        maybe("socialCircle/getSocialCircleNoticeInfo", c -> {
            JsonObject x = store.find("circleNotices", "id", c.any("id", "noticeID"));
            if (x == null) {
                return fail("无此公告");
            }
            // SocialConfigPresenterIml reads the notice under "info"
            JsonObject o = ok();
            o.add("info", x);
            return o;
        });
        maybe("socialCircle/operateSocialCircleNotice", c -> {
            String noticeID = c.any("noticeID", "id");
            JsonObject x = noticeID != null && !noticeID.isEmpty() ? store.find("circleNotices", "id", noticeID) : null;
            if ("delete".equals(c.get("type")) || "3".equals(c.get("type"))) {
                return store.remove("circleNotices", "id", noticeID) ? ok("删除成功") : fail("无此公告");
            }
            boolean fresh = x == null;
            if (fresh) {
                x = new JsonObject();
                x.addProperty("id", store.newId());
                x.addProperty("noticeID", s(x, "id"));
                x.addProperty("aid", c.get("aid", ""));
                x.addProperty("status", "1");
                x.addProperty("createTime", now());
                x.addProperty("creatTime", now());
            }
            // the app sends both URL-encoded (StringUtils.getEncodeStr)
            x.addProperty("title", urlDecoded(c.get("title", s(x, "title"))));
            x.addProperty("content", urlDecoded(c.get("content", s(x, "content"))));
            if (fresh) {
                store.add("circleNotices", x);
            }
            return ok("保存成功");
        });
        maybe("socialCircle/getCircleSetting", c -> {
            JsonObject o = ok();
            o.add("data", store.obj("circleSetting"));
            return o;
        });
        maybe("socialCircle/getCategory", c -> {
            JsonObject o = ok();
            o.add("list", store.list("circleCategories"));
            return o;
        });
        maybe("socialCircle/getAreaList", c -> {
            JsonObject o = ok();
            o.add("list", store.list("areas"));
            return o;
        });
        maybe("userFollow", c -> {
            String from = c.get("from_uid", c.uid());
            String to = c.get("to_uid", "");
            // type "follow" / "unfollow" (the social pages), or 1 / 0; the reply repeats it
            String type = c.get("type", "1");
            boolean on = !"0".equals(type) && !"unfollow".equals(type);
            store.mark("followUser", from, to, on);
            JsonObject o = ok(on ? "关注成功" : "已取消关注");
            o.addProperty("type", type);
            return o;
        });
        maybe("getUserRelationList", c -> {
            String uid = c.get("to_uid", c.uid());
            boolean fans = "1".equals(c.get("type", "0"));
            List<String> ids = new ArrayList<>();
            if (fans) {
                for (JsonObject u : all("users")) {
                    if (store.marked("followUser", s(u, "uid"), uid)) {
                        ids.add(s(u, "uid"));
                    }
                }
            } else {
                ids.addAll(store.targets("followUser", uid));
            }
            List<JsonObject> items = new ArrayList<>();
            for (String id : ids) {
                JsonObject u = userById(id);
                if (u != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", id);
                    item.addProperty("relateUid", id);
                    item.addProperty("relateType", fans ? "1" : "0");
                    item.addProperty("isEachFollow", store.marked("followUser", uid, id) && store.marked("followUser", id, uid));
                    item.addProperty("nickName", s(u, "nickName"));
                    item.addProperty("faceUrl", s(u, "faceUrl"));
                    item.addProperty("postNum", String.valueOf(where("posts", p -> eq(p, "uid", id)).size()));
                    item.addProperty("followNum", String.valueOf(store.targets("followUser", id).size()));
                    item.addProperty("fansNum", String.valueOf(store.count("followUser", id)));
                    items.add(item);
                }
            }
            JsonObject o = listReply(items, c, "id");
            o.addProperty("type", fans ? "1" : "0");
            return o;
        });
    }

    private List<JsonObject> circles(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("circles", p)) {
            out.add(circle(x, c));
        }
        return out;
    }

    private JsonObject circle(JsonObject x, NewsServer.Call c) {
        JsonObject o = copy(x);
        String id = s(x, "fileID");
        o.addProperty("isFollow", store.marked("circleJoin", c.uid(), id) ? "1" : "0");
        o.addProperty("countHot", String.valueOf(n(x, "countHot") + store.count("circleJoin", id)));
        o.addProperty("relArticle", String.valueOf(where("posts", p -> eq(p, "aid", id)).size()));
        // the circle's owner, whom the circle page shows under its title (RecSocialListBean.userInfo)
        JsonObject owner = userById(s(x, "ownerID"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("uid", s(x, "ownerID"));
        userInfo.addProperty("nickName", owner == null ? "" : s(owner, "nickName"));
        userInfo.addProperty("avatar", owner == null ? "" : s(owner, "faceUrl"));
        userInfo.addProperty("userTpye", "0");
        o.add("userInfo", userInfo);
        return o;
    }

    private List<JsonObject> posts(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("posts", p)) {
            out.add(post(x, c));
        }
        return out;
    }

    private JsonObject post(JsonObject x, NewsServer.Call c) {
        JsonObject o = copy(x);
        String id = s(x, "id");
        o.addProperty("countPraise", String.valueOf(store.count("postPraise", id)));
        o.addProperty("isPraise", store.marked("postPraise", c.uid(), id) ? "1" : "0");
        o.addProperty("countDiscuss", String.valueOf(where("comments", m -> eq(m, "rootID", id) && eq(m, "sourceType", "5")).size()));
        o.addProperty("countClick", String.valueOf(store.count("read", "post" + id)));
        o.addProperty("countShare", "0");
        o.addProperty("isFollow", store.marked("followUser", c.uid(), s(x, "uid")) ? "1" : "0");
        // posts go out unreviewed (circleSetting postAudit 0): "1", approved
        o.addProperty("status", x.has("status") ? s(x, "status") : "1");
        JsonObject author = userById(s(x, "uid"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("uid", s(x, "uid"));
        userInfo.addProperty("nickName", author == null ? "" : s(author, "nickName"));
        userInfo.addProperty("avatar", author == null ? "" : s(author, "faceUrl"));
        userInfo.addProperty("isFollow", s(o, "isFollow"));
        o.add("userInfo", userInfo);
        JsonObject attach = new JsonObject();
        o.addProperty("attachmentType", "2".equals(s(x, "attachType")) ? "2" : "1");
        attach.addProperty("type", "2".equals(s(x, "attachType")) ? "video" : "image");
        JsonArray images = new JsonArray();
        for (String url : s(x, "attach").split(",")) {
            if (!url.isEmpty() && !"2".equals(s(x, "attachType"))) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("width", "64");
                image.addProperty("height", "48");
                images.add(image);
            }
        }
        attach.add("images", images);
        // the app sends attach as its own JSON ({type, images:[{url, width, height}]} or the video's): handed back as sent
        o.add("attachements", s(x, "attach").startsWith("{\"") ? JsonParser.parseString(s(x, "attach")) : attach);
        JsonObject circle = store.find("circles", "fileID", s(x, "aid"));
        JsonObject circleInfo = new JsonObject();
        circleInfo.addProperty("fileID", s(x, "aid"));
        circleInfo.addProperty("title", circle == null ? "" : s(circle, "title"));
        o.add("circleInfo", circleInfo);
        return o;
    }

    // ================================================================ subscriptions (media accounts)

    private void subscriptions() {
        // RecSubscribeBean reads the columns as recSubCols, with the block's title.
        Function<NewsServer.Call, Object> recommended = c -> {
            JsonObject o = listReply(subColumns(x -> n(x, "isRecommend") == 1, c), c, "columnID");
            o.add("recSubCols", o.get("list"));
            o.addProperty("recName", "推荐订阅号");
            o.addProperty("recTag", "");
            o.addProperty("subShowStyle", 0);
            return o;
        };
        open("subscribe/getRecSubColumns", recommended);
        // A special column's recommended specials (subRecType 9), as RecSubColumnsTypeBean reads
        // them: one recSubList block whose recSubs are the other 专题 and 专栏 columns.
        maybe("subscribe/getRecSubColumnsType", c -> {
            String cid = c.get("cid", "");
            JsonObject block = new JsonObject();
            block.addProperty("recName", "推荐专题");
            JsonArray recSubs = new JsonArray();
            for (JsonObject x : where("columns", x -> ("专题".equals(s(x, "columnStyle")) || "专栏".equals(s(x, "columnStyle"))) && !eq(x, "columnID", cid))) {
                // RecSubsBean's boxed fields that ExchangeColumnBean unboxes (videoType: 0, the plain video channel)
                JsonObject col = copy(x);
                for (String f : new String[]{"videoType", "topCount", "isHide", "hasSubColumn"}) {
                    col.addProperty(f, n(x, f));
                }
                recSubs.add(col);
            }
            block.add("recSubs", recSubs);
            JsonArray recSubList = new JsonArray();
            recSubList.add(block);
            JsonObject o = ok("");
            o.add("recSubList", recSubList);
            return o;
        });
        // MoreSubscribeBean and SearchSubscribeBean read the columns as subCols.
        maybe("subscribe/getSubColumns", c -> {
            String type = c.get("typeID", c.get("cid", ""));
            JsonObject o = listReply(subColumns(x -> type.isEmpty() || "0".equals(type) || eq(x, "typeID", type) || eq(x, "parentID", type), c), c, "columnID");
            o.add("subCols", o.get("list"));
            return o;
        });
        // HomeSubscribeBean (isShowAr=1) reads each followed column as subcolumn with its latest
        // articles in subArticallist; MySubscribeBean reads the same entries' flat fields. Both callers
        // (signed or not) read the reply without decrypting it.
        endpoints.put("subscribe/getMySubscribeDy", new Endpoint(Kind.MAYBE, false, c -> {
            List<String> mine = store.targets("subscribe", c.uid());
            JsonObject o = listReply(subColumns(x -> mine.contains(s(x, "columnID")), c), c, "columnID");
            JsonArray sublist = new JsonArray();
            for (int i = 0; i < o.getAsJsonArray("list").size(); i++) {
                JsonObject col = o.getAsJsonArray("list").get(i).getAsJsonObject();
                JsonObject item = copy(col);
                List<JsonObject> arts = articlesOf(s(col, "columnID"));
                item.addProperty("lastetArTitle", arts.isEmpty() ? "" : s(arts.get(0), "title"));
                item.addProperty("updateTime", arts.isEmpty() ? "" : s(arts.get(0), "publishTime"));
                item.addProperty("flowID", s(col, "columnID"));
                item.add("subcolumn", col);
                item.add("subArticallist", array(arts.subList(0, Math.min(1, arts.size()))));
                sublist.add(item);
            }
            o.add("sublist", sublist);
            o.addProperty("sublistSize", mine.size());
            return o;
        }));
        maybe("subscribe/searchSubColumns", c -> {
            String kw = c.get("searchColName", "").trim();
            JsonObject o = listReply(subColumns(x -> !kw.isEmpty() && s(x, "columnName").contains(kw), c), c, "columnID");
            o.add("subCols", o.get("list"));
            return o;
        });
        // DetailSubscribeBean reads the column as subcolumn; the page reads subArticallist.
        maybe("subscribe/getSubDetail", c -> {
            String id = c.any("cid", "subID", "columnID", "id");
            JsonObject x = store.find("subColumns", "columnID", id);
            if (x == null) {
                return fail("无此订阅号");
            }
            JsonObject o = subColumn(x, c);
            o.addProperty("success", true);
            o.add("list", array(articlesOf(id)));
            JsonObject col = subColumn(x, c);
            col.addProperty("colSubCount", n(col, "subCount"));
            o.add("subcolumn", col);
            o.add("subArticallist", o.get("list"));
            return o;
        });
        // TokenCallback reads this reply without decrypting it. FolSubscribeBean reads one result
        // per column of cid (comma separated) in cids, and the request's type.
        signedPlain("subscribe/subColFollowDy", c -> {
            String ids = c.any("cid", "columnID", "subID");
            String type = c.get("type", "1");
            boolean on = !"0".equals(type);
            JsonArray cids = new JsonArray();
            int subCount = 0;
            for (String id : (ids == null ? "" : ids).split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                store.mark("subscribe", c.uid(), id.trim(), on);
                subCount = store.count("subscribe", id.trim());
                JsonObject r = ok(on ? "订阅成功" : "已取消订阅");
                r.addProperty("cid", id.trim());
                cids.add(r);
            }
            JsonObject o = ok(on ? "订阅成功" : "已取消订阅");
            o.addProperty("subCount", subCount);
            o.addProperty("type", type);
            o.add("cids", cids);
            return o;
        });
        maybe("subscribe/getSubRankPhaseList", c -> {
            JsonObject o = ok();
            o.add("rankPhaseList", store.list("subRankPhases"));
            return o;
        });
        Function<NewsServer.Call, Object> rank = c -> {
            List<JsonObject> items = subColumns(x -> true, c);
            items.sort((a, b) -> n(b, "subCount") - n(a, "subCount"));
            for (int i = 0; i < items.size(); i++) {
                items.get(i).addProperty("rank", i + 1);
            }
            JsonObject o = listReply(items, c, "columnID");
            // SubRankListBean: one block of the top subscriptions (recType 12) for the list page.
            JsonObject block = new JsonObject();
            block.addProperty("recType", "12");
            block.addProperty("recName", "订阅号排行");
            block.addProperty("columnID", c.get("cid", ""));
            block.add("recSubs", array(items.subList(0, Math.min(3, items.size()))));
            JsonArray phases = store.list("subRankPhases");
            if (phases.size() > 0) {
                block.add("rankPhaseInfor", phases.get(0));
            }
            JsonArray recSubList = new JsonArray();
            recSubList.add(block);
            o.add("recSubList", recSubList);
            return o;
        };
        maybe("subscribe/getSubRankList", rank);
        maybe("subscribe/getRecSubRankList", rank);
        maybe("getSubList", c -> listReply(subColumns(x -> true, c), c, "columnID"));
    }

    private List<JsonObject> subColumns(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("subColumns", p)) {
            out.add(subColumn(x, c));
        }
        return out;
    }

    private JsonObject subColumn(JsonObject x, NewsServer.Call c) {
        JsonObject o = copy(x);
        String id = s(x, "columnID");
        o.addProperty("isSubscribed", store.marked("subscribe", c.uid(), id));
        o.addProperty("isFollow", store.marked("subscribe", c.uid(), id) ? 1 : 0);
        o.addProperty("subCount", n(x, "subCount") + store.count("subscribe", id));
        List<JsonObject> arts = articlesOf(id);
        o.add("articles", array(arts.subList(0, Math.min(3, arts.size()))));
        return o;
    }

    // ================================================================ activities (events)

    private void activities() {
        maybe("activity/getActiveList", c -> {
            String type = c.get("activeType", c.get("type", ""));
            // mine=2: the events the user signed up for ("我报名的活动")
            List<String> joined = store.targets("activeJoin", c.uid());
            boolean mine = "2".equals(c.get("mine"));
            return withMsg(listReply(activities(x -> (!mine || joined.contains(s(x, "fileID")))
                    && (type.isEmpty() || "0".equals(type) || eq(x, "activeType", type)), c), c, "fileID"));
        });
        maybe("activity/getCollectList", c -> {
            List<String> mine = store.targets("activeCollect", c.uid());
            return withMsg(listReply(activities(x -> mine.contains(s(x, "fileID")), c), c, "fileID"));
        });
        maybe("activity/getActiveInfo", c -> {
            JsonObject x = store.find("activities", "fileID", c.any("aid", "id", "fileID"));
            if (x == null) {
                return fail("无此活动");
            }
            JsonObject o = ok("");
            o.add("info", activity(x, c));
            return o;
        });
        maybe("activity/getActiveSata", c -> {
            String id = c.any("aid", "id", "fileID");
            JsonObject o = ok();
            o.addProperty("sid", NewsServer.SITE);
            o.addProperty("isCollect", store.marked("activeCollect", c.uid(), id) ? "1" : "0");
            o.addProperty("isPraise", store.marked("activePraise", c.uid(), id) ? "1" : "0");
            o.addProperty("countClick", String.valueOf(store.count("read", id)));
            o.addProperty("countDiscuss", String.valueOf(where("comments", x -> eq(x, "rootID", id)).size()));
            o.addProperty("countPraise", String.valueOf(store.count("activePraise", id)));
            o.addProperty("countShare", "0");
            o.addProperty("countShareClick", "0");
            o.addProperty("countSign", String.valueOf(store.count("activeJoin", id)));
            // ActivitesSataBean is read from "info"
            o.add("info", copy(o));
            o.addProperty("msg", "");
            return o;
        });
        maybe("activity/cancleActive", c -> {
            store.mark("activeJoin", c.uid(), c.any("aid", "id", "fileID"), false);
            return ok("已取消报名");
        });
        maybe("activity/getGroup", c -> {
            JsonObject o = ok("");
            o.add("list", store.list("activityGroups"));
            return o;
        });
        maybe("activity/signUp", c -> {
            store.mark("activeJoin", c.uid(), c.any("aid", "id", "fileID"), true);
            return ok("报名成功");
        });
    }

    /** The activity presenters read a reply as data only when it carries both success and msg. */
    private static JsonObject withMsg(JsonObject o) {
        o.addProperty("msg", "");
        return o;
    }

    private List<JsonObject> activities(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("activities", p)) {
            out.add(activity(x, c));
        }
        return out;
    }

    private JsonObject activity(JsonObject x, NewsServer.Call c) {
        JsonObject o = copy(x);
        String id = s(x, "fileID");
        o.addProperty("takepartStatus", store.marked("activeJoin", c.uid(), id) ? 1 : 0);
        o.addProperty("countSign", store.count("activeJoin", id));
        o.addProperty("contentUrl", "{origin}/activeInfo/" + id + "_zwbd.html");
        // the detail page (ActivitesDetailsBean.InfoBean) reads these
        o.addProperty("takePartStatus", store.marked("activeJoin", c.uid(), id) ? 1 : 0);
        o.addProperty("activeContent", s(x, "content"));
        JsonObject top = new JsonObject();
        JsonArray pics = new JsonArray();
        if (!s(x, "pic1").isEmpty()) {
            pics.add(s(x, "pic1"));
        }
        top.add("pics", pics);
        o.add("activeTopPic", top);
        o.addProperty("countClick", store.count("read", id));
        o.addProperty("countPraise", store.count("activePraise", id));
        return o;
    }

    // ================================================================ audio, TV and radio

    private void media() {
        maybe("audio/getAudios", c -> {
            String cid = c.any("cid", "columnID");
            JsonObject o = new JsonObject();
            JsonObject column = store.find("columns", "columnID", cid);
            o.add("column", column == null ? new JsonObject() : column);
            JsonArray albums = new JsonArray();
            for (JsonObject album : where("audioAlbums", x -> cid == null || "0".equals(cid) || eq(x, "parentID", cid))) {
                JsonObject item = copy(album);
                List<JsonObject> items = where("audios", x -> eq(x, "columnID", s(album, "columnID")));
                item.add("list", array(items.subList(0, Math.min(3, items.size()))));
                item.addProperty("total", String.valueOf(items.size()));
                // AudioColumnsBean.ColumnsBean: the album's plays and its latest episode's time, as strings
                int clicks = 0;
                String last = "";
                for (JsonObject a : items) {
                    clicks += a.has("countClick") ? a.get("countClick").getAsInt() : 0;
                    last = s(a, "publishTime").compareTo(last) > 0 ? s(a, "publishTime") : last;
                }
                item.addProperty("countClick", String.valueOf(clicks));
                item.addProperty("lastPubTime", last);
                albums.add(item);
            }
            o.add("columns", albums);
            return o;
        });
        maybe("audio/getAudoList", c -> {
            String album = c.any("cid", "columnID", "id");
            JsonObject o = listReply(where("audios", x -> eq(x, "columnID", album)), c, "fileID");
            JsonObject column = store.find("audioAlbums", "columnID", album);
            o.add("column", column == null ? new JsonObject() : column);
            return o;
        });
        // a play of an album's (cid) episode (aid)
        maybe("audio/columnStatEvent", c -> {
            JsonObject play = new JsonObject();
            play.addProperty("cid", c.get("cid", ""));
            play.addProperty("aid", c.get("aid", ""));
            play.addProperty("user", c.uid().isEmpty() ? c.get("deviceID", "") : c.uid());
            store.add("audioPlays", play);
            return ok();
        });
        // A channel is a sub-column of the TV column (liveAddress); its programmes repeat daily.
        // One programme day is {fileId = channel * 100 + days back, svaTime, svaList}.
        // getSvaListDy: the svaList of the day linkID, or (linkID 0) of the channel cid on datetime.
        maybe("getSvaListDy", c -> {
            int link = c.num("linkID", 0);
            String cid = link > 0 ? String.valueOf(link / 100) : c.get("cid", "");
            String date = link > 0 ? daysBack(link % 100) : c.get("datetime", "");
            return programmes(cid, date.isEmpty() ? daysBack(0) : date, link);
        });
        // getSvaProListDy: the programme days (day before yesterday to today) of a channel, or of
        // every channel under the column cid.
        maybe("getSvaProListDy", c -> {
            String cid = c.get("cid", "");
            List<JsonObject> channels = where("columns", x -> eq(x, "parentID", cid) && !where("programmes", p -> eq(p, "columnID", s(x, "columnID"))).isEmpty());
            if (!where("programmes", p -> eq(p, "columnID", cid)).isEmpty()) {
                channels.add(0, store.find("columns", "columnID", cid));
            }
            JsonArray days = new JsonArray();
            for (JsonObject channel : channels) {
                int id = n(channel, "columnID");
                for (int back = 2; back >= 0; back--) {
                    JsonObject day = new JsonObject();
                    day.addProperty("fileId", id * 100 + back);
                    day.addProperty("columnID", id);
                    day.addProperty("articleType", 40);
                    day.addProperty("status", "1");
                    day.addProperty("editor", "");
                    day.addProperty("publishTime", daysBack(back));
                    day.addProperty("svaTime", daysBack(back));
                    day.add("svaList", programmes(String.valueOf(id), daysBack(back), id * 100 + back));
                    days.add(day);
                }
            }
            return days;
        });
    }

    /** yyyy-MM-dd of the day this many days before today. */
    private static String daysBack(int back) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - back * 86400000L));
    }

    /** The channel's programmes on a date, in start-time order, as TvcastProgrammeBean.SvaListBean. */
    private JsonArray programmes(String channel, String date, int dayId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : where("programmes", x -> eq(x, "columnID", channel))) {
            JsonObject item = copy(p);
            item.remove("columnID");
            item.addProperty("linkId", dayId);
            item.addProperty("createTime", date + " " + s(p, "startTime") + ":00");
            // the menu compares full date-times (DateUtils.timeCompare)
            item.addProperty("startTime", s(item, "createTime"));
            items.add(item);
        }
        items.sort((x, y) -> s(x, "startTime").compareTo(s(y, "startTime")));
        return array(items);
    }

    // ================================================================ e-paper

    private void epaper() {
        maybe("getPapersDy", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", 1);
            o.add("papers", store.list("papers"));
            return o;
        });
        // PerEpaperResponse: dates [{date, id (the date's first layout)}]
        open("getPaperDates", c -> {
            String cid = c.any("cid", "paperID");
            JsonArray dates = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject l : where("paperLayouts", x -> eq(x, "cid", cid))) {
                if (!list.contains(new JsonPrimitive(s(l, "date")))) {
                    list.add(s(l, "date"));
                    JsonObject d = new JsonObject();
                    d.addProperty("date", s(l, "date"));
                    d.addProperty("id", n(l, "id"));
                    dates.add(d);
                }
            }
            JsonObject o = ok("");
            o.addProperty("version", 1);
            o.add("dates", dates);
            o.add("list", list);
            return o;
        });
        // EPaperLayoutResponse: layouts of the paper on the date (latest when none given), each
        // with its articles (list) and their hot areas (mapping: articleID and "x%,y%" corners)
        open("getLayouts", c -> {
            String cid = c.any("cid", "paperID");
            String date = c.get("date", "");
            List<JsonObject> layouts = where("paperLayouts", x -> eq(x, "cid", cid) && (date.isEmpty() || eq(x, "date", date)));
            if (date.isEmpty() && !layouts.isEmpty()) {
                String latest = s(layouts.get(0), "date");
                layouts.removeIf(x -> !eq(x, "date", latest));
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : layouts) {
                JsonObject layout = copy(l);
                layout.addProperty("width", "1000");
                layout.addProperty("height", "1500");
                layout.add("list", paperArticles(x -> eq(x, "layoutID", s(l, "id"))));
                JsonArray mapping = new JsonArray();
                for (JsonObject a : where("paperArticles", x -> eq(x, "layoutID", s(l, "id")))) {
                    String[] box = (s(a, "mapping").isEmpty() ? "0,0,100,100" : s(a, "mapping")).split(",");
                    JsonObject hot = new JsonObject();
                    hot.addProperty("articleID", n(a, "fileID"));
                    JsonArray corners = new JsonArray();
                    for (String[] xy : new String[][]{{box[0], box[1]}, {box[2], box[1]}, {box[2], box[3]}, {box[0], box[3]}}) {
                        corners.add(xy[0].trim() + "%," + xy[1].trim() + "%");
                    }
                    hot.add("mapping", corners);
                    mapping.add(hot);
                }
                layout.add("mapping", mapping);
                out.add(layout);
            }
            JsonObject o = ok("");
            o.addProperty("version", 1);
            o.addProperty("date", layouts.isEmpty() ? date : s(layouts.get(0), "date"));
            o.add("layouts", out);
            o.add("list", out);
            return o;
        });
        // EPaperLayoutListResponse: the articles of the paper (cid) on the date, or of one layout
        open("getPaperArticles", c -> {
            String layout = c.any("id", "layoutID");
            String cid = c.get("cid", "");
            String date = c.get("date", "");
            List<String> ids = new ArrayList<>();
            for (JsonObject l : where("paperLayouts", x -> layout != null ? eq(x, "id", layout) : eq(x, "cid", cid) && (date.isEmpty() || eq(x, "date", date)))) {
                ids.add(s(l, "id"));
            }
            JsonObject o = ok();
            o.add("list", paperArticles(x -> ids.contains(s(x, "layoutID"))));
            return o;
        });
        open("getPaperArticle", c -> {
            JsonObject a = store.find("paperArticles", "fileID", c.any("aid", "id"));
            if (a == null) {
                return fail("无此稿件");
            }
            JsonObject o = copy(a);
            o.addProperty("success", true);
            return o;
        });
        // The reading card (amuc/api/pcard): a card is only good if the data file lists it.
        open("pcard/activate", c -> {
            JsonObject card = store.find("paperCards", "cardNo", c.any("cardNo", "cardNum", "card"));
            if (card == null) {
                return fail("卡号无效");
            }
            card.addProperty("uid", c.uid());
            return ok("激活成功");
        });
        open("pcard/getCurPCard", c -> {
            JsonObject card = store.find("paperCards", "uid", c.uid());
            JsonObject o = card == null ? fail("未激活读报卡") : ok();
            if (card != null) {
                o.add("data", card);
            }
            return o;
        });
    }

    /** E-paper articles as EPaperPerResponse: id, layoutIndex (page number), curl (article file), date, title, version, pic1. */
    private JsonArray paperArticles(Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject a : where("paperArticles", p)) {
            JsonObject layout = store.find("paperLayouts", "id", s(a, "layoutID"));
            JsonObject item = copy(a);
            item.addProperty("id", n(a, "fileID"));
            item.addProperty("layoutIndex", layout == null ? "" : String.format("%02d", where("paperLayouts",
                    x -> eq(x, "cid", s(layout, "cid")) && eq(x, "date", s(layout, "date")) && n(x, "id") <= n(layout, "id")).size()));
            item.addProperty("curl", "{origin}/api/getOSSArticle?sid=zwbd&aid=" + s(a, "fileID"));
            item.addProperty("date", layout == null ? "" : s(layout, "date"));
            item.addProperty("version", "1");
            item.addProperty("pic1", s(a, "pic1"));
            item.remove("mapping");
            item.remove("content");
            out.add(item);
        }
        return out;
    }

    // ================================================================ user contributions

    private void creation() {
        maybe("getUserContributeStat", c -> {
            List<JsonObject> mine = where("contributions", x -> eq(x, "uid", c.uid()));
            JsonObject o = ok();
            o.addProperty("articleCount", mine.stream().filter(x -> n(x, "isDarft") == 0).count());
            o.addProperty("draftCount", mine.stream().filter(x -> n(x, "isDarft") == 1).count());
            o.addProperty("readCount", mine.stream().mapToInt(x -> store.count("read", s(x, "aid"))).sum());
            return o;
        });
        maybe("getContributeConfig", c -> {
            JsonObject o = ok();
            o.add("data", store.obj("contributeConfig"));
            // the contribution screen reads its default topic (topicID, topicTitle) from "info"
            o.add("info", store.obj("contributeConfig"));
            return o;
        });
        maybe("getContributeArticleInfo", c -> contribution(c));
        // the 投稿 column's list (page_type 2): the published contributions
        maybe("getContributeArticle", c -> listReply(contributions(x -> n(x, "isDarft") == 0 && n(x, "status") == 1, c), c, "fileID"));
        maybe("getUserContributeArticleList", c -> {
            String draft = c.get("isDarft", c.get("isDraft", ""));
            String uid = c.get("to_uid", c.uid());
            String status = c.get("status", "");
            return listReply(contributions(x -> eq(x, "uid", uid) && (draft.isEmpty() || eq(x, "isDarft", draft)) && listedUnder(x, status), c), c, "fileID");
        });
        maybe("deleteUserContribute", c -> {
            boolean removed = false;
            // the draft box sends all it deletes at once: "12, 15"
            for (String aid : String.valueOf(c.any("aid", "id")).split(",")) {
                removed |= store.remove("contributions", "aid", aid.trim());
            }
            return removed ? ok("删除成功") : fail("无此稿件");
        });
        maybe("submitContributeArticle", c -> {
            JsonObject u = user(c);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject x = c.get("aid") != null && !"0".equals(c.get("aid")) ? store.find("contributions", "aid", c.get("aid")) : null;
            boolean fresh = x == null;
            if (fresh) {
                x = new JsonObject();
                x.addProperty("aid", store.newId());
                x.addProperty("uid", s(u, "uid"));
                x.addProperty("nickName", s(u, "nickName"));
                x.addProperty("createTime", now());
            }
            for (String f : new String[]{"title", "pic1", "pic2", "pic3", "bigPic", "linkId"}) {
                if (c.get(f) != null) {
                    x.addProperty(f, c.get(f));
                }
            }
            // the app sends the body URL-encoded
            if (c.get("content") != null) {
                x.addProperty("content", urlDecoded(c.get("content")));
            }
            x.addProperty("isDarft", c.num("isDarft", 0));
            x.addProperty("status", 0);
            if (fresh) {
                store.add("contributions", x);
            }
            JsonObject o = ok("提交成功");
            o.addProperty("aid", n(x, "aid"));
            return o;
        });
    }

    /** The list a contribution shows in: status -1 all sent, 0 the drafts, 1 published, 2 in review (kept as 0), 3 not passed (5). */
    private static boolean listedUnder(JsonObject x, String status) {
        boolean draft = n(x, "isDarft") == 1;
        switch (status) {
            case "":
                return true;
            case "0":
                return draft;
            case "-1":
                return !draft;
            default:
                return !draft && n(x, "status") == ("1".equals(status) ? 1 : "2".equals(status) ? 0 : 5);
        }
    }

    /** Contributions as the list rows read them (AudioArticleBean): fileID, status (10 a draft), publishTime, userInfo. */
    private List<JsonObject> contributions(Predicate<JsonObject> p, NewsServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : where("contributions", p)) {
            JsonObject o = copy(x);
            o.addProperty("fileID", n(x, "aid"));
            o.addProperty("status", n(x, "isDarft") == 1 ? 10 : n(x, "status"));
            o.addProperty("publishTime", s(x, "createTime"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("uid", s(x, "uid"));
            userInfo.addProperty("nickName", userName(s(x, "uid")));
            userInfo.addProperty("avatar", face(s(x, "uid")));
            userInfo.addProperty("isFollow", store.marked("followUser", c.uid(), s(x, "uid")) ? "1" : "0");
            o.add("userInfo", userInfo);
            out.add(o);
        }
        return out;
    }

    private JsonObject contribution(NewsServer.Call c) {
        JsonObject x = store.find("contributions", "aid", c.any("aid", "id"));
        if (x == null) {
            return fail("无此稿件");
        }
        JsonObject o = copy(x);
        o.addProperty("success", true);
        return o;
    }

    // ================================================================ messages and push history

    private void messages() {
        maybe("getAppSysMsgList", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : all("sysMessages")) {
                JsonObject item = copy(m);
                item.addProperty("isRead", store.marked("msgRead", c.uid(), s(m, "id")) ? 1 : 0);
                item.addProperty("msgStatus", n(item, "isRead") == 1 ? "4" : "3");
                items.add(item);
            }
            JsonObject o = listReply(items, c, "id");
            o.addProperty("unReadCount", items.stream().filter(x -> n(x, "isRead") == 0).count());
            return o;
        });
        maybe("getAppSysMsgInfo", c -> {
            JsonObject m = store.find("sysMessages", "id", c.any("id", "msgID"));
            if (m == null) {
                return fail("无此消息");
            }
            store.mark("msgRead", c.uid(), s(m, "id"), true);
            JsonObject o = copy(m);
            o.addProperty("success", true);
            o.addProperty("isRead", 1);
            o.addProperty("msgStatus", "4");
            return o;
        });
        maybe("readAppSysMsg", c -> {
            // id -1 marks every message read ("clear all" in the app)
            for (JsonObject m : all("sysMessages")) {
                if ("-1".equals(c.any("id", "msgID")) || eq(m, "id", c.any("id", "msgID"))) {
                    store.mark("msgRead", c.uid(), s(m, "id"), true);
                }
            }
            return ok();
        });
        maybe("getPushHistoryList", c -> listReply(all("pushHistory"), c, "fileID"));
    }

    // ================================================================ payments (always unpaid)

    private void payments() {
        Function<NewsServer.Call, Object> create = c -> {
            String orderId = "ORD" + store.newId();
            JsonObject order = new JsonObject();
            order.addProperty("orderID", orderId);
            order.addProperty("uid", c.uid());
            order.addProperty("aid", c.get("aid", c.get("otherOrderNo", "")));
            order.addProperty("amount", c.get("amount", c.get("money", c.get("total_fee", "0"))));
            order.addProperty("createTime", now());
            store.add("orders", order);
            // The app takes a reply with success and msg as "not paid" and shows the msg.
            JsonObject o = ok("订单已创建，尚未支付");
            o.addProperty("orderID", orderId);
            o.addProperty("orderId", orderId);
            o.addProperty("payStatus", 0);
            return o;
        };
        maybe("wxPay/payDy", create);
        maybe("payApi/createPayment", create);
        maybe("aliPay/getClientPayConfigDy", create);
        maybe("wxPay/orderResultDy", c -> {
            String orderId = c.any("orderID", "orderId", "out_trade_no");
            boolean paid = orderId != null && store.paid(orderId);
            // WXPayEntryPresenterIml shows status and order_msg (a reply with success and msg is an error)
            JsonObject o = new JsonObject();
            o.addProperty("status", paid ? "支付成功" : "未支付");
            o.addProperty("order_msg", orderId == null ? "" : orderId);
            o.addProperty("payStatus", paid ? 1 : 0);
            return o;
        });
        Function<NewsServer.Call, Object> paidList = c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject order : all("orders")) {
                if (store.paid(s(order, "orderID")) && (eq(order, "aid", c.get("aid")) || eq(order, "uid", c.uid()))) {
                    JsonObject item = copy(order);
                    // PayCommentBean.ListBean: amount in fen, status, time and the article title.
                    item.addProperty("payAmount", n(order, "amount"));
                    item.addProperty("payStatus", 1);
                    item.addProperty("payTime", s(order, "createTime"));
                    item.addProperty("articalTitle", s(store.find("articles", "fileID", s(order, "aid")), "title"));
                    item.addProperty("nickName", userName(s(order, "uid")));
                    item.addProperty("faceUrl", face(s(order, "uid")));
                    items.add(item);
                }
            }
            return listReply(items, c, "orderID");
        };
        open("payApi/getArticalPayUserList", paidList);
        open("payApi/getMyPayList", paidList);
        open("getMall", c -> fail("积分商城未开通"));
        open("duibaLogin", c -> page("积分商城", "<p>积分商城未开通</p>"));
        open("getCiticbankSignAndEncryptBody", c -> fail("未开通"));
        open("youzanInitToken", c -> fail("有赞未开通"));
        open("youzanLogin", c -> fail("有赞未开通"));
        maybe("xiaoe/xiaoeLogin", c -> fail("小鹅通未开通"));
        maybe("xiaoe/xiaoeLogout", c -> ok());
        open("wxSubMsg/sendWxSubMsg", c -> ok());
        open("upload/client/info", c -> ok());
    }
}
