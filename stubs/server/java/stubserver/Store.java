// Stand-in for the news backend: its data. It loads stubs/server/data.json once and keeps, in
// memory, what clients send afterwards (accounts, comments, likes, follows, posts, tips,
// questions, sign-ups, read marks), so later replies show it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

    final JsonObject data;
    private final AtomicInteger nextId = new AtomicInteger(900000);
    /** "kind:userId:targetId" for follows, likes, joins, read marks... */
    private final Set<String> marks = new java.util.LinkedHashSet<>();
    private final Set<String> paidOrders = new HashSet<>();
    /** mobile -> SMS code issued */
    final Map<String, String> smsCodes = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** Reads the file named by the system property news.server.data, else stubs/server/data.json. */
    static Store load() throws IOException {
        String named = System.getProperty("news.server.data");
        Path file = named != null ? Paths.get(named) : find();
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private static Path find() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.exists(p)) {
                return p;
            }
        }
        throw new IOException("stubs/server/data.json not found (set -Dnews.server.data)");
    }

    synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    synchronized JsonObject obj(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** Adds an item at the front (newest first) and returns it. */
    synchronized JsonObject add(String name, JsonObject item) {
        JsonArray old = list(name);
        JsonArray fresh = new JsonArray();
        fresh.add(item);
        fresh.addAll(old);
        data.add(name, fresh);
        return item;
    }

    /** The first item of the list whose field equals the value (compared as text). */
    synchronized JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    synchronized boolean remove(String name, String field, String value) {
        JsonArray arr = list(name);
        for (int i = 0; i < arr.size(); i++) {
            JsonObject o = arr.get(i).getAsJsonObject();
            if (o.has(field) && value != null && value.equals(o.get(field).getAsString())) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    int newId() {
        return nextId.incrementAndGet();
    }

    synchronized boolean mark(String kind, String user, String target, boolean on) {
        String key = kind + ":" + user + ":" + target;
        return on ? marks.add(key) : marks.remove(key);
    }

    synchronized boolean marked(String kind, String user, String target) {
        return marks.contains(kind + ":" + user + ":" + target);
    }

    synchronized int count(String kind, String target) {
        int n = 0;
        String suffix = ":" + target;
        for (String m : marks) {
            if (m.startsWith(kind + ":") && m.endsWith(suffix)) {
                n++;
            }
        }
        return n;
    }

    /** Targets the user has marked with this kind, newest last. */
    synchronized java.util.List<String> targets(String kind, String user) {
        java.util.List<String> out = new java.util.ArrayList<>();
        String prefix = kind + ":" + user + ":";
        for (String m : marks) {
            if (m.startsWith(prefix)) {
                out.add(m.substring(prefix.length()));
            }
        }
        return out;
    }

    synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    synchronized boolean paid(String orderId) {
        return paidOrders.contains(orderId);
    }
}
