package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on this machine's
 * loopback that answers the app's endpoints from data kept in memory (seeded from
 * stubs/server/standin-data.json) and changes that data as the requests say.
 *
 * It is a router: each endpoint path (the path ApiEndpoints appends to the base URL, e.g.
 * "/login") is registered once with {@link #route(String, Handler)}. The handlers of each part of
 * the app live in their own class beside this one (StartHandlers for the start) with a
 * static {@code register(StandInServer)}; {@link #start(int)} registers them all.
 *
 * Every endpoint takes a JSON body (POST) and answers a JSON object, 200, in the app's envelope:
 * {"status": true|false, "message": "...", "response": {...}}. A handler that needs the signed-in
 * user calls {@link Request#user()}; without a valid "Authorization: Bearer token" header the reply
 * is 401.
 */
public final class StandInServer {
    /**
     * One endpoint. Returns the whole reply object.
     */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /**
     * Thrown by a handler to answer with an HTTP error status and the app's envelope.
     */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One request: its path, its JSON body ({} when empty) and its session.
     */
    public static final class Request {
        private final String path;
        private final JsonObject json;
        private final String authorization;
        private final ServerData data;

        Request(String path, JsonObject json, String authorization, ServerData data) {
            this.path = path;
            this.json = json;
            this.authorization = authorization;
            this.data = data;
        }

        public String path() {
            return path;
        }

        public JsonObject json() {
            return json;
        }

        /**
         * The signed-in user of this request's token; 401 when there is none.
         */
        public JsonObject user() {
            String token = authorization == null ? "" : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
            JsonObject user = data.userForToken(token);
            if (user == null) {
                throw new HttpError(401, "Session expired, please log in again");
            }
            return user;
        }
    }

    private final ServerData data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    public StandInServer(ServerData data) {
        this.data = data;
    }

    /**
     * A server seeded from stubs/server/standin-data.json under the project directory.
     */
    public static StandInServer fromSeedFile() throws IOException {
        return new StandInServer(ServerData.load(Path.of("stubs", "server", "standin-data.json")));
    }

    public ServerData data() {
        return data;
    }

    /**
     * Registers the handler of one endpoint path ("/login"); a path registered twice is an error.
     */
    public StandInServer route(String path, Handler handler) {
        if (routes.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + path);
        }
        return this;
    }

    /**
     * Registers every part's handlers and starts listening on 127.0.0.1:port (0 picks a free port).
     */
    public StandInServer start(int port) throws IOException {
        StartHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /**
     * The base URL the app takes as its server address, e.g. "http://127.0.0.1:8080/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject reply;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new HttpError(404, "No such endpoint: " + path);
            }
            Request request = new Request(path, readJson(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Authorization"), data);
            synchronized (data) {
                reply = handler.handle(request);
            }
        } catch (HttpError e) {
            status = e.status;
            reply = fail(e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fail(e.toString());
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) {
            throw new HttpError(400, "Body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    /**
     * {"status": true, "message": message, "response": response}
     */
    public static JsonObject ok(String message, JsonObject response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", message);
        reply.add("response", response);
        return reply;
    }

    /**
     * {"status": false, "message": message}
     */
    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    /**
     * Runs the server by itself: {@code StandInServer [port]} (default 8080).
     */
    public static void main(String[] args) throws IOException {
        StandInServer server = fromSeedFile().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }
}
