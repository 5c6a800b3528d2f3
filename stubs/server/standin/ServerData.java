package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in server's data, in memory: the seed file's JSON tree (users, company settings and
 * each part's lists), changed in place by the handlers, plus the signed-in sessions. Handlers run
 * one at a time (StandInServer locks this object around each).
 */
public final class ServerData {
    private final JsonObject root;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String baseUrl = "";

    public ServerData(JsonObject root) {
        this.root = root;
    }

    public static ServerData load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new ServerData(JsonParser.parseString(text).getAsJsonObject());
    }

    public JsonObject root() {
        return root;
    }

    /**
     * The top-level object of that name, made empty when the seed has none.
     */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /**
     * The top-level list of that name (tickets, schedules ...), made empty when the seed has none.
     */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /**
     * The next free numeric "id" in the list: one more than the largest there.
     */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement element : list(listName)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    public JsonObject findById(String listName, int id) {
        return first(listName, item -> item.get("id").getAsInt() == id);
    }

    /**
     * The first item of the list that passes the test, or null.
     */
    public JsonObject first(String listName, Predicate<JsonObject> test) {
        for (JsonElement element : list(listName)) {
            if (test.test(element.getAsJsonObject())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The last item of the list that passes the test, or null.
     */
    public JsonObject last(String listName, Predicate<JsonObject> test) {
        JsonArray found = filter(listName, test);
        return found.size() == 0 ? null : found.get(found.size() - 1).getAsJsonObject();
    }

    /**
     * The items of the list (the same objects, in its order) that pass the test.
     */
    public JsonArray filter(String listName, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list(listName)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element);
            }
        }
        return found;
    }

    /**
     * The same items, last first (newest first).
     */
    public static JsonArray reversed(JsonArray all) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Page "page" (from 1) of "count" rows (10 when not given) the body asks for. */
    public static JsonArray page(JsonArray all, JsonObject body) {
        return page(all, body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1,
                body.has("count") ? Math.max(1, body.get("count").getAsInt()) : 10);
    }

    /** Page "page" (from 1) of "count" rows. */
    public static JsonArray page(JsonArray all, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * Keeps an uploaded file and returns the path it is served at ("uploads/3-photo.jpg").
     */
    public String saveFile(String filename, byte[] bytes) {
        String path = "uploads/" + (files.size() + 1) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    /** The server's own base URL ("http://127.0.0.1:port/"), set when it starts listening. */
    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The address the app loads a saved file's path from: the server's base URL + path (an address already whole as it is). */
    public String url(String path) {
        return path.startsWith("http") ? path : baseUrl + path;
    }

    /** A saved file, or one the seed's "files" holds (path -> text). */
    public byte[] file(String path) {
        JsonObject seeded = object("files");
        if (files.containsKey(path) || !seeded.has(path)) {
            return files.get(path);
        }
        return seeded.get(path).getAsString().getBytes(StandardCharsets.UTF_8);
    }

    public JsonObject userByEmail(String email) {
        return first("users", user -> user.get("emailid").getAsString().equalsIgnoreCase(email.trim()));
    }

    /**
     * Opens a session for the user and returns its token.
     */
    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }

    /** Closes every session of the user (sign out). */
    public void endSessions(int userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    public JsonObject userForToken(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : findById("users", id);
    }
}
