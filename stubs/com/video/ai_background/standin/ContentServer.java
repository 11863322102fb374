// Stand-in for the app maker's content server (AppConst.URL_SEVER and AppConst.URL_SEVER_LOGO: the
// /public_html/android_ads/ PHP lists, icons, zipped packs and music files) and for the Pixabay
// stock-photo API (AppConst.URL_PIXABAY_API). A JDK-only HTTP server on 127.0.0.1 that answers from
// its data folder stubs/server-data/ (or the folder named by -Dcontentserver.data):
//   tables/<table>.tsv            the rows of each list (first line: column names); the PHP scripts
//                                 below pick, filter (by the "style" parameter) and order them
//   public_html/android_ads/...   icons, music and pack folders, served as files; a missing
//                                 "<folder>/<name>.ip" is the zip of that folder, built per request
//                                 (files under data/ stay at data/..., the rest go under <folder>/)
//   api/photos, api/users         stock photos and user pictures; tables/table_photos.tsv names them
// Run alone: java ... com.video.ai_background.standin.ContentServer [port]
package com.video.ai_background.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.video.ai_background.photo.AppConst;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    /** Stock photos per page when the request gives no per_page (the data folder holds only a few). */
    static final int PER_PAGE = 3;

    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) {
        ContentServer contentServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(contentServer.baseUrl());
    }

    public static ContentServer start() {
        return start(0);
    }

    static ContentServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ContentServer contentServer = new ContentServer(http,
                    new File(System.getProperty("contentserver.data", "stubs/server-data")).getAbsoluteFile());
            http.createContext("/", exchange -> contentServer.handle(exchange));
            // Requests on their own threads: the app opens a second connection while one is unread.
            http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "content-server");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
            return contentServer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the app's server settings at baseUrl (ending in "/", as the app's own bases do). */
    public static void pointAppAt(String baseUrl) {
        AppConst.URL_SEVER = baseUrl;
        AppConst.URL_SEVER_LOGO = baseUrl;
        AppConst.URL_PIXABAY_API = baseUrl + "api/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app joins its base "http://host/" with "/public_html/...", so paths carry "//",
            // which URI would read as an authority: the path is taken from the request line as sent.
            String path = URLDecoder.decode(exchange.getRequestURI().toString().split("\\?")[0], "UTF-8").replaceAll("/+", "/");
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1)));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/api/")) {
                send(exchange, 200, "application/json", json(stockPhotos(params, base)));
            } else if (path.endsWith(".php")) {
                Map<String, Object> reply = script(path.substring(path.lastIndexOf('/') + 1), params.get("style"));
                if (reply == null) {
                    send(exchange, 404, "text/plain", ("no script " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", json(reply));
                }
            } else {
                File file = new File(dataDir, path.substring(1));
                if (file.isFile()) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else if (path.endsWith(".ip") && file.getParentFile().isDirectory()) {
                    send(exchange, 200, "application/zip", zipFolder(file.getParentFile()));
                } else {
                    send(exchange, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The PHP scripts: which table, which rows, in what order; null for a script it does not know. */
    private Map<String, Object> script(String name, String style) throws IOException {
        String key = "table_gaming_logo_maker";
        List<Map<String, String>> rows;
        switch (name) {
            case "get_background_cutout.php":
                key = "table_background_cutout";
                rows = table("table_background_cutout", style);
                break;
            case "get_all_logo_maker_gaming2.php":
                rows = table("table_logo_maker_gaming", style);
                break;
            case "get_type_sticker_logo_gaming_maker_cutout.php":
                rows = styles(table("table_logo_maker_gaming", style));
                break;
            case "get_type_background_logo_gaming_maker.php":
                rows = styles(table("table_intro_glitch", style));
                break;
            case "get_intro_glitch.php": // newest first
                rows = table("table_intro_glitch", style);
                Collections.reverse(rows);
                break;
            case "get_all_intro_glitch_hot.php":
                rows = new ArrayList<>();
                for (Map<String, String> row : table("table_intro_glitch", style)) {
                    if ("2".equals(row.get("new_hot"))) {
                        rows.add(row);
                    }
                }
                break;
            case "get_all_glitch_theme_oldest.php":
                rows = table("table_intro_glitch", style);
                break;
            case "get_data_music_new.php":
                key = "table_music_online_new";
                rows = table("table_music_online_new", style);
                break;
            default:
                return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", rows.isEmpty() ? 0 : 1);
        if (!rows.isEmpty()) {
            reply.put(key, rows);
        } else {
            reply.put("message", "No rows found");
        }
        return reply;
    }

    /** Rows of tables/<name>.tsv ordered by id, those of another style left out when style is given. */
    private List<Map<String, String>> table(String name, String style) throws IOException {
        List<String> lines = Files.readAllLines(new File(dataDir, "tables/" + name + ".tsv").toPath(), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < values.length ? values[i] : "");
            }
            if (style == null || !row.containsKey("style") || style.equals(row.get("style"))) {
                rows.add(row);
            }
        }
        if (!rows.isEmpty() && rows.get(0).containsKey("id")) {
            rows.sort(Comparator.comparingInt(row -> Integer.parseInt(row.get("id"))));
        }
        return rows;
    }

    /** One row {"logo_style": ...} per distinct logo_style, in row order. */
    private static List<Map<String, String>> styles(List<Map<String, String>> rows) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            names.add(row.get("logo_style"));
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String logoStyle : names) {
            out.add(Collections.singletonMap("logo_style", logoStyle));
        }
        return out;
    }

    /** Pixabay's search: photos whose file-name words and tags hold every word of q, one page of them. */
    private Map<String, Object> stockPhotos(Map<String, String> params, String base) throws IOException {
        // No key parameter is checked here, while Pixabay refuses a request without a valid key.
        List<String> wanted = words(params.containsKey("q") ? params.get("q") : "");
        List<Map<String, String>> matched = new ArrayList<>();
        for (Map<String, String> photo : table("table_photos", null)) {
            List<String> has = words(photo.get("file").replaceFirst("\\.[^.]*$", "") + " " + photo.get("tags"));
            if (has.containsAll(wanted)) {
                matched.add(photo);
            }
        }
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        int perPage = params.containsKey("per_page") ? Integer.parseInt(params.get("per_page")) : PER_PAGE;
        List<Map<String, String>> hits = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * perPage); i < Math.min(matched.size(), page * perPage); i++) {
            Map<String, String> photo = matched.get(i);
            // Each hit carries only these fields; Pixabay's hits also have an id, image sizes, a
            // webformatURL and more.
            Map<String, String> hit = new LinkedHashMap<>();
            String url = base + "api/photos/" + photo.get("file");
            // Preview, large image and page URL all name the same file here; Pixabay gives a small
            // preview, a large version and the photo's web page.
            hit.put("previewURL", url);
            hit.put("largeImageURL", url);
            hit.put("user", photo.get("user"));
            hit.put("userImageURL", base + "api/users/" + photo.get("userImage"));
            hit.put("pageURL", url);
            hit.put("tags", photo.get("tags"));
            hits.add(hit);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", matched.size());
        // Equal to total here; Pixabay caps totalHits, by default at 500, to what its API will
        // page through.
        reply.put("totalHits", matched.size());
        reply.put("hits", hits);
        return reply;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase().split("[^a-z0-9]+")));
        words.remove("");
        return words;
    }

    /** Zip of a pack folder: files under data/ keep their path, the others go under <folder>/. */
    private static byte[] zipFolder(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, folder.getName() + "/");
            File data = new File(folder, "data");
            if (data.isDirectory()) {
                addToZip(zip, data, "data/");
            }
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().equals("data")) {
                    addToZip(zip, file, prefix + file.getName() + "/");
                }
            } else if (!file.getName().endsWith(".ip")) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] json(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                writeJson(out, String.valueOf(entry.getKey()));
                out.append(':');
                writeJson(out, entry.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                out.append(sep);
                writeJson(out, item);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20 || c > 0x7e) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
