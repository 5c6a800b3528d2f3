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

/**
 * The stand-in server's data, in memory: the seed file's JSON tree (users, company settings and
 * each part's lists), changed in place by the handlers, plus the signed-in sessions. Handlers run
 * one at a time (StandInServer locks this object around each).
 */
public final class ServerData {
    private final JsonObject root;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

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
        for (JsonElement element : list(listName)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keeps an uploaded file and returns the path it is served at ("uploads/3-photo.jpg").
     */
    public String saveFile(String filename, byte[] bytes) {
        String path = "uploads/" + (files.size() + 1) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    public JsonObject userByEmail(String email) {
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("emailid").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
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
