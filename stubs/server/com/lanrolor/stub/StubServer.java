/*
 * Stand-in for the app's backend server (which can't be had here): a small HTTP server on loopback
 * that speaks the app's protocol (a form or multipart POST with a "command" field to
 * /wap/appapi/invoke, replied with {code, message, data[, total]}), keeps real state in memory,
 * seeded from the JSON files in stubs/server/data, and serves the pages, pictures and files the
 * app opens. Each area of the app registers its commands from its own class (see register()).
 *
 * Run alone: java com.lanrolor.stub.StubServer [port]   (prints its base address)
 */
package com.lanrolor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** A command's work: reads the request, changes the state, returns the reply. */
    public interface Command {
        Reply run(Request request) throws Exception;
    }

    /** A page or file served with GET; path is what follows the registered prefix. */
    public interface Page {
        Response get(Request request, String path) throws Exception;
    }

    /** The folder of the seed files and the server's static files. */
    static final File DATA = new File("stubs/server/data");

    private static StubServer shared;

    private final HttpServer http;
    private final String base;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();

    /** The whole state; reset() puts the seed back. */
    JsonObject state;
    final Map<String, Session> sessions = new HashMap<>();
    Session latest;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonArray> pushes = new HashMap<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        register();
        http.start();
    }

    /** The server of this process, started on a free port the first time. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("stub server at " + server.base());
    }

    private void register() {
        CoreCommands.register(this);
        MerchCommands.register(this);
        OrderCommands.register(this);
        GroupCommands.register(this);
        MoneyCommands.register(this);
        PeopleCommands.register(this);
        AreaCommands.register(this);
    }

    public String base() {
        return base;
    }

    /** Puts the seed data back and forgets sessions, uploads and queued pushes. */
    public synchronized void reset() throws IOException {
        JsonObject seed = new JsonObject();
        File[] data = DATA.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(data);
        for (File file : data) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        state = seed;
        sessions.clear();
        latest = null;
        files.clear();
        pushes.clear();
    }

    public JsonObject state() {
        return state;
    }

    /** The supplier's rows under a top-level key of the state (made empty for a new supplier). */
    public JsonArray rows(String key, String supplierId) {
        JsonObject all = state.has(key) ? state.getAsJsonObject(key) : new JsonObject();
        state.add(key, all);
        if (!all.has(supplierId)) {
            all.add(supplierId, new JsonArray());
        }
        return all.getAsJsonArray(supplierId);
    }

    /** The supplier's record under a top-level key of the state (made empty for a new supplier). */
    public JsonObject record(String key, String supplierId) {
        JsonObject all = state.has(key) ? state.getAsJsonObject(key) : new JsonObject();
        state.add(key, all);
        if (!all.has(supplierId)) {
            all.add(supplierId, new JsonObject());
        }
        return all.getAsJsonObject(supplierId);
    }

    public void command(String name, Command command) {
        commands.put(name, command);
    }

    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** Keeps an uploaded file and returns the absolute address it is served at. */
    public String store(String name, byte[] content) {
        String key = UUID.randomUUID().toString().substring(0, 8) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        files.put(key, content);
        return base + "files/" + key;
    }

    /** The stored bytes behind an address store() gave, or null. */
    public byte[] stored(String url) {
        return url != null && url.startsWith(base + "files/") ? files.get(url.substring((base + "files/").length())) : null;
    }

    /** Queues a push message for every device logged in to the supplier. */
    public void push(String supplierId) {
        for (Session session : sessions.values()) {
            if (supplierId.equals(session.supplierId()) && session.clientId != null) {
                JsonObject message = new JsonObject();
                message.addProperty("messageid", UUID.randomUUID().toString());
                pushes.computeIfAbsent(session.clientId, k -> new JsonArray()).add(message);
            }
        }
    }

    /** Starts a session for an account: a new token and imei, which become the latest login. */
    public Session login(JsonObject account, String clientId) {
        Session session = new Session(account, UUID.randomUUID().toString().replace("-", ""),
                "hsc" + UUID.randomUUID().toString().substring(0, 12), clientId);
        sessions.put(session.token, session);
        latest = session;
        return session;
    }

    public void logout(Session session) {
        sessions.remove(session.token);
        if (latest == session) {
            latest = null;
        }
    }

    /** Ends every session of an account (password changed, staff removed). */
    public void logoutAll(JsonObject account) {
        for (Session session : new ArrayList<>(sessions.values())) {
            if (session.account == account) {
                logout(session);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = Request.parse(this, exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/wap/appapi/invoke")) {
                response = invoke(request);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                response = new Response(200, "application/octet-stream", files.get(path.substring(7)));
            } else if (path.equals("/push/poll")) {
                JsonArray queued = pushes.remove(request.get("clientId"));
                response = Response.json(queued == null ? new JsonArray() : queued);
            } else {
                response = null;
                for (Map.Entry<String, Page> e : pages.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        response = e.getValue().get(request, path.substring(e.getKey().length()));
                        break;
                    }
                }
                if (response == null) {
                    response = new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private Response invoke(Request request) throws Exception {
        Command command = commands.get(request.get("command"));
        Reply reply;
        if (command == null) {
            reply = Reply.fail("未知的接口：" + request.get("command"));
        } else {
            try {
                reply = command.run(request);
            } catch (Reply.Timeout timeout) {
                reply = new Reply("TIMEOUT", "请重新登录", null);
            }
        }
        return Response.json(reply.toJson());
    }

    /** A reply body with its status and type. */
    public static class Response {
        final int status;
        final String type;
        final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(JsonElement json) {
            return new Response(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Escapes text for a page. */
    public static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The value under the key as text ("" when there is none). */
    static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** The number the text names, or otherwise (no text, or not a number). */
    static Double number(String text, Double otherwise) {
        try {
            return Double.valueOf(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** An amount with two decimals. */
    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** The first row whose key holds the value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
