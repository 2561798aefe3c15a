package local;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local replacement of the token servers of the planet, diltv/dhamaka and swift channels, which
 * can't be had here. On 127.0.0.1:8702 (where the settings' Live_Streams_Setting points) it gives a
 * token for the right password (POST /swift/token, /dhamaka/token: password=...; JSON {"token"}),
 * lists the planet categories and channels (GET /planet/api.php, ?category_id=), and serves a
 * channel's stream (GET /&lt;provider&gt;/&lt;id&gt;.m3u8?token=...) only to a token it gave: the
 * playlist of stubs/local/files/media/live, whose segments FileHost serves.
 */
public final class TokenServer {

    public static final int PORT = 8702;
    public static final Map<String, String> PASSWORDS = Map.of("/swift/token", "swift-pass", "/dhamaka/token", "dhamaka-pass");
    public static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** What was asked, in order: "METHOD path?query". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (java.net.BindException e) {
            return; // already served, by this host loaded in another test sandbox
        }
        server.createContext("/", TokenServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        String body = null;
        if (PASSWORDS.containsKey(path)) {
            String password = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("password");
            if (PASSWORDS.get(path).equals(password)) body = "{\"token\":\"" + newToken() + "\"}";
        } else if (path.equals("/planet/api.php")) {
            body = query.containsKey("category_id")
                    ? "{\"channels\":[{\"id\":21,\"url\":\"http://127.0.0.1:" + PORT + "/planet/21.m3u8?token=" + newToken() + "\"}]}"
                    : "{\"categories\":[{\"id\":7,\"url\":\"http://127.0.0.1:" + PORT + "/planet/api.php?category_id=7\"}]}";
        } else if (path.endsWith(".m3u8") && tokens.contains(query.getOrDefault("token", ""))) {
            String base = "http://127.0.0.1:" + FileHost.PORT + "/media/live/";
            body = Files.readString(FileHost.ROOT.resolve("media/live/index.m3u8")).replaceAll("(?m)^(seg\\d+\\.ts)$", base + "$1");
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "application/json");
        exchange.sendResponseHeaders(body == null ? 403 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String newToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null) return params;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }
}
