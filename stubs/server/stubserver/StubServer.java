/*
 * Stand-in for the app's server (HttpCode.URL), which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's form POSTs from an in-memory store seeded from the data files in
 * stubs/data/, and serves the files under stubs/files/ at their paths. Each part of the app
 * registers its endpoints in its own *Api class.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** The system property that points the app at a server: scheme, host and port. */
    public static final String SERVER_PROPERTY = "xiningrenda.server";

    public interface Endpoint {
        /** Answers one POST; the result is sent as JSON. */
        Object handle(Request request) throws Exception;
    }

    /** One request: its form fields, and its raw body for the multipart ones. */
    public static class Request {
        public final Map<String, String> form;
        public final byte[] body;
        public final String contentType;

        Request(Map<String, String> form, byte[] body, String contentType) {
            this.form = form;
            this.body = body;
            this.contentType = contentType;
        }

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    /** The tables of the store, by name: each a list of JSON rows. */
    public final Map<String, JSONArray> tables = new ConcurrentHashMap<>();
    /** The files served for download, by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final HttpServer http;

    private static StubServer shared;

    public StubServer(int port, File stubsDir) throws IOException {
        seed(new File(stubsDir, "data"), new File(stubsDir, "files"));
        LoginApi.register(this);
        // each part's endpoints
        NewsApi.register(this);
        MeetFileApi.register(this);
        SuggestApi.register(this);
        MyApi.register(this);
        ResumeApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * The server the tests share: started once on a free port and set as the app's server, unless
     * one is already set.
     */
    public static synchronized String ensureStarted() throws IOException {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            shared = new StubServer(0, new File("stubs"));
            url = shared.url();
            System.setProperty(SERVER_PROPERTY, url);
        }
        return url;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void seed(File dataDir, File filesDir) throws IOException {
        File[] dataFiles = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (dataFiles != null) {
            for (File file : dataFiles) {
                JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (String name : data.keySet()) {
                    tables.computeIfAbsent(name, k -> new JSONArray()).addAll(data.getJSONArray(name));
                }
            }
        }
        File[] served = filesDir.listFiles();
        if (served != null) {
            for (File file : served) {
                files.put("/files/" + file.getName(), Files.readAllBytes(file.toPath()));
            }
        }
    }

    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The first row of a table whose field has the value, or null. */
    public JSONObject find(String table, String field, String value) {
        for (JSONObject row : rows(table)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            rows.add((JSONObject) row);
        }
        return rows;
    }

    /** Starts a session for a user and returns its token. */
    public String openSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The user whose token the request carries, or null. */
    public JSONObject user(Request request) {
        return sessions.get(request.get("token"));
    }

    /** The page of rows that the request's pageindex (from 1) and pagesize ask for. */
    public static <T> List<T> page(List<T> rows, Request request) {
        int index = Math.max(1, Integer.parseInt(request.get("pageindex").isEmpty() ? "1" : request.get("pageindex")));
        int size = Integer.parseInt(request.get("pagesize").isEmpty() ? "10" : request.get("pagesize"));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static JSONObject ok(Object body) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("code", "1");
        answer.put("message", "成功");
        if (body != null) {
            answer.put("body", body);
        }
        return answer;
    }

    public static JSONObject fail(String message) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("code", "0");
        answer.put("message", message);
        return answer;
    }

    /** {"data": value}, the body most answers carry. */
    public static JSONObject data(Object value) {
        JSONObject body = new JSONObject(new LinkedHashMap<>());
        body.put("data", value);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = files.get(path);
            if (file != null) {
                send(exchange, 200, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream", file);
                return;
            }
            Endpoint endpoint = path.startsWith("/mobileApi/") ? endpoints.get(path.substring("/mobileApi/".length())) : null;
            if (endpoint == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
            Object answer;
            synchronized (this) {
                answer = endpoint.handle(new Request(form, body, contentType));
            }
            send(exchange, 200, "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
