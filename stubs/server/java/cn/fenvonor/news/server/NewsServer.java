// Stand-in for the news app's server: a small HTTP server on 127.0.0.1 that answers the API calls
// (query parameter func_name at path "/") from a JSON data file, and serves the article pages and
// images that the data names.
package cn.fenvonor.news.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves everything from memory. The data file is read once at start, and pages, images and added
 * files are built or held in memory, so an edit to the file takes effect only after a restart.
 */
public class NewsServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject data;
    private final NewsFunctions functions;
    private final NewsV2Functions v2;
    /** Page path → the data object it shows (title and text). */
    private final Map<String, JsonObject> pages = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private final Map<String, Map.Entry<String, byte[]>> files = new ConcurrentHashMap<>();

    /** Args: port (default 8080), data file (default stubs/server/data.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("News server at " + start(port, data).getBaseUrl());
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public static NewsServer start(int port, File data) throws IOException {
        return new NewsServer(port, data);
    }

    private NewsServer(int port, File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        index(data, null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        functions = new NewsFunctions(this, data);
        v2 = new NewsV2Functions(this, data);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public JsonObject getData() {
        return data;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Serves body at path (e.g. "/app/version.json") from now on. */
    public void addFile(String path, String contentType, byte[] body) {
        files.put(path, new AbstractMap.SimpleEntry<>(contentType, body));
    }

    /** The absolute URL of a path that this server serves; other strings come back unchanged. */
    public String url(String path) {
        return isServed(path) ? getBaseUrl() + path : path;
    }

    /** A copy of e in which every string naming a served path is an absolute URL. */
    public JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), withUrls(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) {
                a.add(withUrls(c));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(url(e.getAsString()));
        }
        return e;
    }

    private boolean isServed(String path) {
        return path.startsWith("/") && !path.contains("..") && (pages.containsKey(path)
                || images.contains(path) || files.containsKey(path));
    }

    /** Notes every page (".html") and image path named in the data, with the object naming a page. */
    private void index(JsonElement e, JsonObject owner) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                index(m.getValue(), e.getAsJsonObject());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                index(c, owner);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (!s.startsWith("/") || s.contains("..")) {
                return;
            }
            if (s.endsWith(".html") && owner != null && (!pages.containsKey(s) || owner.has("text"))) {
                pages.put(s, owner);
            } else if (s.matches(".*\\.(png|jpg|jpeg|gif)")) {
                images.add(s);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            // NewsApi does not encode query values, so a "+" there is a plus sign.
            parse(ex.getRequestURI().getRawQuery(), false, params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), true, params);
            String func = params.get("func_name");
            if ("/".equals(path) && func != null) {
                String body = func.startsWith("xxcb.newsv2.") ? v2.handle(func, params) : functions.handle(func, params);
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else {
                serveStatic(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        Map.Entry<String, byte[]> file = files.get(path);
        if (file != null) {
            send(ex, 200, file.getKey(), file.getValue());
        } else if (pages.containsKey(path)) {
            send(ex, 200, "text/html; charset=utf-8", page(pages.get(path)).getBytes(StandardCharsets.UTF_8));
        } else if (images.contains(path)) {
            // Each image path found in the data gets a generated 320×200 PNG of one solid colour
            // instead of a picture, and it is always sent as image/png. The colour comes from the
            // path's hash, with each channel kept between 0x40 and 0x7F.
            send(ex, 200, "image/png", png(320, 200, 0x404040 | path.hashCode() & 0x7f7f7f));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An article page made from the object's title (or classname), image and text. */
    private String page(JsonObject o) {
        String title = html(text(o, o.has("title") ? "title" : "classname"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>");
        if (o.has("img")) {
            b.append("<img style=\"width:100%\" src=\"").append(url(text(o, "img"))).append("\">");
        }
        for (String p : text(o, o.has("text") ? "text" : "summary").split("\n")) {
            b.append("<p>").append(html(p)).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A PNG of one solid colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    private static void parse(String s, boolean plusIsSpace, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) {
                into.put(decode(i < 0 ? kv : kv.substring(0, i), plusIsSpace), i < 0 ? "" : decode(kv.substring(i + 1), plusIsSpace));
            }
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
