package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in school server (the real school backends cannot be reached): an HTTP server on 127.0.0.1
 * that routes on the request path and computes its answers from what it is sent and from its data
 * ({@link Store}), in the JSON shapes the app's beans parse. Each area of the app registers its
 * endpoints in a class of {@code schoolserver.routes}. The app reaches it through
 * {@link ServerSetting} ({@code -Dparents.server=http://127.0.0.1:PORT}).
 *
 * <p>Run on its own: {@code java schoolserver.SchoolServer [port]} (data kept in target/school-server).
 */
public class SchoolServer {

    /** One endpoint: returns a JsonElement or bean (sent as JSON), a String (HTML) or byte[]. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** What the app sent: query, form or JSON fields as strings, and the JSON body itself. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;

    public SchoolServer(File seedDir, File workDir) throws IOException {
        store = new Store(seedDir, workDir);
        for (Routes r : Routes.ALL) {
            r.register(this);
        }
    }

    /** Starts a server with the committed data on a free port; its updates stay in memory. */
    public static SchoolServer startForTest() throws IOException {
        SchoolServer s = new SchoolServer(new File("stubs/school-server/data"), null);
        s.start(0);
        return s;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Request req = new Request(ex.getRequestMethod(), path);
        parse(ex.getRequestURI().getRawQuery(), req);
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            req.json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!text.isEmpty()) {
            parse(text, req);
        }
        Route route = routes.get(path);
        byte[] out;
        String type;
        int status = 200;
        try {
            Object answer = route == null ? null : route.answer(req);
            if (route == null) {
                status = 404;
                type = "application/json;charset=utf-8";
                out = "{\"ERRCODE\":\"404\",\"ERRMSG\":\"无此接口\"}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = "application/octet-stream";
                out = (byte[]) answer;
            } else if (answer instanceof String) {
                type = "text/html;charset=utf-8";
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                type = "application/json;charset=utf-8";
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain;charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Request req) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.params.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer s = new SchoolServer(new File("stubs/school-server/data"), new File("target/school-server"));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("school server on " + s.url());
    }
}
