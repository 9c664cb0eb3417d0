// Stands in for the app's servers: one small HTTP server with the three roots /s0/, /s1/, /s2/, answering the
// app's requests (config, wallpaper sync, counts, images) from wallpapers.json and config.json. A wallpaper
// <filename>.jpg has a smaller thumbnail of its own, thumbs/<filename>.jpg.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class WallpaperServer {
    static class Row {
        String filename, title, downloads, ratings, category, icheck, tags, colors;
        String favorite = "";
    }

    private static final int SYNC_NUM = 32;
    private static final String THUMBS = "thumbs/";
    private final Gson gson = new Gson();
    private final byte[] config;
    private final List<String> adPackages = new ArrayList<>();
    private final List<Row> rows;
    private HttpServer http;
    private ExecutorService executor;

    private WallpaperServer(File dataDir) throws IOException {
        config = Files.readAllBytes(new File(dataDir, "config.json").toPath());
        for (JsonElement ad : JsonParser.parseString(new String(config, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("MyADs"))
            adPackages.add(ad.getAsJsonObject().get("myadpkg").getAsString());
        rows = gson.fromJson(new String(Files.readAllBytes(new File(dataDir, "wallpapers.json").toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Row>>() {}.getType());
        rows.sort(Comparator.comparingInt(r -> Integer.parseInt(r.filename)));
    }

    public static WallpaperServer start(int port, File dataDir) throws IOException {
        WallpaperServer s = new WallpaperServer(dataDir);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String root : new String[]{"/s0/", "/s1/", "/s2/"})
            s.http.createContext(root, ex -> s.handle(ex, ex.getRequestURI().getPath().substring(root.length())));
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    private void handle(HttpExchange ex, String name) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean thumb = name.startsWith(THUMBS);
            Row row;
            if (name.equals("config_alpha_idom.json")) {
                body = config;
            } else if (name.equals("db_sync_new_remote.php")) {
                int after = Integer.parseInt(q.get("whereValue"));
                body = answer(select(q, r -> Integer.parseInt(r.filename) > after, 0, Integer.MAX_VALUE), null);
            } else if (name.equals("db_sync_downloads_remote.php") || name.equals("db_sync_ratings_remote.php")) {
                String category = q.get("category");
                List<Row> found = select(q, r -> "All".equals(category) || r.category.equals(category),
                        Integer.parseInt(q.get("startIndex")), SYNC_NUM);
                body = answer(found, name.contains("downloads") ? "downloads" : "ratings");
            } else if (name.equals("db_set_ratings.php") || name.equals("db_set_downloads.php")) {
                row = find(q.get("filename"));
                if (row != null) {
                    synchronized (this) {
                        if (name.contains("ratings")) row.ratings = String.valueOf(Integer.parseInt(row.ratings) + 1);
                        else row.downloads = String.valueOf(Integer.parseInt(row.downloads) + 1);
                    }
                }
                body = ("{\"success\":\"" + (row != null ? 1 : 0) + "\"}").getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith(".jpg") && (row = find(name.substring(thumb ? THUMBS.length() : 0, name.length() - 4))) != null) {
                type = "image/jpeg";
                body = image(Color.decode(row.colors), thumb ? 180 : 360, thumb ? 320 : 640, "jpg");
            } else if (name.endsWith(".png") && adPackages.contains(name.substring(0, name.length() - 4))) {
                type = "image/png";
                body = image(new Color(name.substring(0, name.length() - 4).hashCode() & 0xFFFFFF), 96, 96, "png");
            } else {
                code = 404;
                type = "text/plain; charset=utf-8";
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 400;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    // rows (ascending by filename) matching the filter with icheck in [icheckStart, icheckEnd], from index from on, at most max
    private synchronized List<Row> select(Map<String, String> q, Predicate<Row> filter, int from, int max) {
        int start = Integer.parseInt(q.get("icheckStart")), end = Integer.parseInt(q.get("icheckEnd"));
        List<Row> found = new ArrayList<>();
        for (Row r : rows) {
            int icheck = Integer.parseInt(r.icheck);
            if (filter.test(r) && start <= icheck && icheck <= end) found.add(r);
        }
        int a = Math.min(from, found.size());
        return new ArrayList<>(found.subList(a, a + Math.min(max, found.size() - a)));
    }

    // {"success":"1","wps":[...]}: whole rows, or filename and the one count field
    private synchronized byte[] answer(List<Row> found, String field) {
        JsonArray wps = new JsonArray();
        for (Row r : found) {
            JsonObject o = gson.toJsonTree(r).getAsJsonObject();
            if (field != null) {
                JsonObject c = new JsonObject();
                c.add("filename", o.get("filename"));
                c.add(field, o.get(field));
                o = c;
            }
            wps.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", "1");
        result.add("wps", wps);
        return gson.toJson(result).getBytes(StandardCharsets.UTF_8);
    }

    private Row find(String filename) {
        for (Row r : rows)
            if (r.filename.equals(filename)) return r;
        return null;
    }

    private static byte[] image(Color color, int width, int height, String format) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] line = new int[width];
        Arrays.fill(line, color.getRGB());
        for (int y = 0; y < height; y++) img.setRGB(0, y, width, 1, line, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        start(port, dir);
        System.out.println("serving " + dir + " on http://127.0.0.1:" + port + "/s0/ /s1/ /s2/");
    }
}
