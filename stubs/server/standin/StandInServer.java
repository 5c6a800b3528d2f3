package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on this machine's
 * loopback that answers the app's endpoints from data kept in memory (seeded from
 * stubs/server/standin-data.json) and changes that data as the requests say.
 *
 * It is a router: each endpoint path (the path ApiEndpoints appends to the base URL, e.g.
 * "/login") is registered once with {@link #route(String, Handler)}; a path the app posts several
 * different requests to is split by a key of the JSON body with
 * {@link #routeByBodyKey(String, String, Handler)}. The handlers of each part of
 * the app live in their own class beside this one (StartHandlers for the start) with a
 * static {@code register(StandInServer)}; {@link #start(int)} registers them all.
 *
 * Every endpoint takes a JSON body, or a multipart form for uploads (POST), and answers a JSON
 * object, 200, in the app's envelope:
 * {"status": true|false, "message": "...", "response": {...}}. A handler that needs the signed-in
 * user calls {@link Request#user()}; without a valid "Authorization: Bearer token" header the reply
 * is 401. A GET of a path ServerData.saveFile gave answers the stored file's bytes (the app loads
 * images as base URL + path, and uploads at the address ServerData.url gives).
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
        private final Map<String, UploadedFile> files;
        private final String authorization;
        private final ServerData data;

        Request(String path, JsonObject json, Map<String, UploadedFile> files, String authorization, ServerData data) {
            this.path = path;
            this.json = json;
            this.files = files;
            this.authorization = authorization;
            this.data = data;
        }

        /**
         * The file part of a multipart request with that field name (ApiClient.uploadFileRequest
         * sends "file"), or null.
         */
        public UploadedFile file(String name) {
            return files.get(name);
        }

        public String path() {
            return path;
        }

        public JsonObject json() {
            return json;
        }

        /** The same request (its user) with another body: the offline sync replays each record so. */
        public Request withJson(JsonObject body) {
            return new Request(path, body, files, authorization, data);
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

    /**
     * One file part of a multipart request.
     */
    public static final class UploadedFile {
        public final String filename;
        public final byte[] bytes;

        UploadedFile(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final ServerData data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Handler>> keyedRoutes = new ConcurrentHashMap<>();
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
     * On a path that also has handlers by body key, it answers the requests none of them takes.
     */
    public StandInServer route(String path, Handler handler) {
        if (routes.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + path);
        }
        return this;
    }

    /**
     * Registers the handler of one request of a path the app posts several different requests to
     * (getBaseUrl() serves the start-up data, the dashboard calendar and more): the request whose
     * JSON body has bodyKey goes to this handler. Keys are tried in registration order.
     */
    public StandInServer routeByBodyKey(String path, String bodyKey, Handler handler) {
        if (keyedRoutes.computeIfAbsent(path, p -> Collections.synchronizedMap(new LinkedHashMap<>())).putIfAbsent(bodyKey, handler) != null) {
            throw new IllegalStateException("Route registered twice: " + path + " " + bodyKey);
        }
        return this;
    }

    /**
     * Registers every part's handlers and starts listening on 127.0.0.1:port (0 picks a free port).
     */
    public StandInServer start(int port) throws IOException {
        StartHandlers.register(this);
        MediaHandlers.register(this);
        TicketsHandlers.register(this);
        ScheduleHandlers.register(this);
        AssetHandlers.register(this);
        MonitoringHandlers.register(this);
        PeopleHandlers.register(this);
        AmcHandlers.register(this);
        WorkOrderHandlers.register(this);
        SiteInsHandlers.register(this);
        AppointmentHandlers.register(this);
        SpareStockHandlers.register(this);
        PaymentHandlers.register(this);
        ContractHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        data.setBaseUrl(baseUrl());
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
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange, path);
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject json = new JsonObject();
            Map<String, UploadedFile> files = new HashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                readMultipart(body, contentType, json, files);
            } else {
                json = readJson(body);
            }
            Handler handler = handlerFor(path, json);
            Request request = new Request(path, json, files,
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

    private Handler handlerFor(String path, JsonObject json) {
        Handler handler = routes.get(path);
        Map<String, Handler> byKey = keyedRoutes.get(path);
        if (byKey == null) {
            if (handler != null) {
                return handler;
            }
            throw new HttpError(404, "No such endpoint: " + path);
        }
        synchronized (byKey) {
            for (Map.Entry<String, Handler> entry : byKey.entrySet()) {
                if (json.has(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        if (handler != null) {
            return handler;
        }
        throw new HttpError(404, "No handler of " + path + " for a body with keys " + json.keySet());
    }

    /**
     * GET of a stored upload's path (ServerData.saveFile) answers its bytes; anything else is 404.
     */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        synchronized (data) {
            bytes = data.file(path.substring(1));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Splits a multipart/form-data body: text fields go into json, file parts into files.
     */
    private static void readMultipart(byte[] body, String contentType, JsonObject json, Map<String, UploadedFile> files) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                files.put(name.group(1), new UploadedFile(filename.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                json.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject readJson(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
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
     * {"status": true, "message": message, "response": {"message": message}}
     */
    public static JsonObject okMessage(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        return ok(message, response);
    }

    /**
     * {"status": true, "message": message, "response": {"list": list}}
     */
    public static JsonObject okList(String message, JsonElement list) {
        JsonObject response = new JsonObject();
        response.add("list", list);
        return ok(message, response);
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
