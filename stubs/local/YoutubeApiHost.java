package local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the YouTube Data API v3, which can't be had here. On 127.0.0.1:8703 it answers
 * search, playlistItems and videos in the API's JSON shapes from the videos of
 * files/youtube/videos.json: search keeps the videos whose title or description holds every word
 * of q, playlistItems those listing the playlist, videos the given ids; pages follow maxResults and
 * pageToken. A request without the file's key is refused as the API does.
 */
public final class YoutubeApiHost {

    public static final int PORT = 8703;
    private static HttpServer server;
    private static String key;
    private static List<JsonObject> videos;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        JsonObject data = JsonParser.parseString(Files.readString(FileHost.ROOT.resolve("youtube/videos.json"))).getAsJsonObject();
        key = data.get("key").getAsString();
        videos = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("videos")) videos.add(video.getAsJsonObject());
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (java.net.BindException e) {
            return; // already served, by this host loaded in another test sandbox
        }
        server.createContext("/youtube/v3/", YoutubeApiHost::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        JsonObject body;
        int status = 200;
        try {
            if (!key.equals(q.get("key"))) throw new ApiError(400, "badRequest", "API key not valid. Please pass a valid API key.");
            if (!q.containsKey("part")) throw new ApiError(400, "required", "Required parameter: part");
            switch (method) {
                case "search": body = search(q); break;
                case "playlistItems": body = playlistItems(q); break;
                case "videos": body = videos(q); break;
                default: throw new ApiError(404, "notFound", "Not Found");
            }
        } catch (ApiError e) {
            status = e.code;
            body = e.json();
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject search(Map<String, String> q) throws ApiError {
        String[] words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            String text = (video.get("title").getAsString() + " " + video.get("description").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= text.contains(word);
            if (all) found.add(video);
        }
        // Unlike the YouTube Data API, search items here carry only the id whatever part asks for,
        // never a snippet. They come in the file's order rather than by relevance.
        return page("youtube#searchListResponse", found, q, (video, item) -> {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video.get("id").getAsString());
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
        });
    }

    static JsonObject playlistItems(Map<String, String> q) throws ApiError {
        String playlistId = q.get("playlistId");
        if (playlistId == null) throw new ApiError(400, "required", "Required parameter: playlistId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (video.getAsJsonArray("playlists").contains(JsonParser.parseString('"' + playlistId + '"'))) found.add(video);
        }
        // The API answers an existing but empty playlist with an empty item list, while here a
        // playlist that no video lists is reported as not found.
        if (found.isEmpty()) throw new ApiError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        // Items always hold contentDetails and never a snippet, whatever part names, unlike the
        // API, which returns just the parts requested.
        return page("youtube#playlistItemListResponse", found, q, (video, item) -> {
            JsonObject details = new JsonObject();
            details.addProperty("videoId", video.get("id").getAsString());
            item.addProperty("kind", "youtube#playlistItem");
            item.addProperty("id", playlistId + "." + video.get("id").getAsString());
            item.add("contentDetails", details);
        });
    }

    static JsonObject videos(Map<String, String> q) {
        List<String> parts = Arrays.asList(q.get("part").split(","));
        JsonArray items = new JsonArray();
        for (String id : q.getOrDefault("id", "").split(",")) {
            for (JsonObject video : videos) {
                if (!video.get("id").getAsString().equals(id)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#video");
                item.addProperty("id", id);
                if (parts.contains("snippet")) item.add("snippet", snippet(video));
                if (parts.contains("contentDetails")) {
                    JsonObject details = new JsonObject();
                    details.addProperty("duration", video.get("duration").getAsString());
                    item.add("contentDetails", details);
                }
                if (parts.contains("statistics")) {
                    JsonObject statistics = new JsonObject();
                    // The API sends counts as strings and leaves out the ones a video hides.
                    for (String count : new String[]{"viewCount", "likeCount", "favoriteCount", "commentCount"}) {
                        if (video.has(count)) statistics.addProperty(count, video.get(count).getAsString());
                    }
                    item.add("statistics", statistics);
                }
                items.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#videoListResponse");
        response.add("items", items);
        response.add("pageInfo", pageInfo(items.size(), items.size()));
        return response;
    }

    static JsonObject snippet(JsonObject video) {
        JsonObject thumbnails = new JsonObject();
        // All three sizes share one URL and carry no width or height, while the API gives each
        // size its own image and dimensions.
        for (String size : new String[]{"default", "medium", "high"}) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", video.get("thumbnail").getAsString());
            thumbnails.add(size, thumbnail);
        }
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", video.get("title").getAsString());
        snippet.addProperty("description", video.get("description").getAsString());
        snippet.addProperty("channelTitle", video.get("channel").getAsString());
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    interface ItemWriter {
        void write(JsonObject video, JsonObject item);
    }

    /** One page of found: maxResults (0..50, default 5) from the offset the page token names. */
    static JsonObject page(String kind, List<JsonObject> found, Map<String, String> q, ItemWriter writer) throws ApiError {
        int max, start;
        try {
            max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
            String token = q.get("pageToken");
            // Tokens are "p" and the offset of the page's first video.
            start = token == null || token.isEmpty() ? 0 : token.startsWith("p") ? Integer.parseInt(token.substring(1)) : -1;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        if (max < 0 || max > 50) throw new ApiError(400, "invalidValue", "Invalid value for maxResults");
        if (start < 0 || start > found.size()) throw new ApiError(400, "invalidPageToken", "The request specifies an invalid page token.");
        int end = Math.min(found.size(), start + max);
        JsonArray items = new JsonArray();
        for (JsonObject video : found.subList(start, end)) {
            JsonObject item = new JsonObject();
            writer.write(video, item);
            items.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("kind", kind);
        if (end < found.size()) response.addProperty("nextPageToken", "p" + end);
        if (start > 0) response.addProperty("prevPageToken", "p" + Math.max(0, start - max));
        response.add("pageInfo", pageInfo(found.size(), max));
        response.add("items", items);
        return response;
    }

    static JsonObject pageInfo(int total, int perPage) {
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", total);
        info.addProperty("resultsPerPage", perPage);
        return info;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.merge(name, value, (a, b) -> a + "," + b);
        }
        return q;
    }

    static final class ApiError extends Exception {
        final int code;
        final String reason;

        ApiError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }

        JsonObject json() {
            JsonObject detail = new JsonObject();
            detail.addProperty("message", getMessage());
            detail.addProperty("domain", "youtube.api");
            detail.addProperty("reason", reason);
            JsonArray errors = new JsonArray();
            errors.add(detail);
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", getMessage());
            error.add("errors", errors);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return body;
        }
    }
}
