// Stand-in for the app's backend: a small working replacement on the JDK's HTTP server, with in-memory state.
// Every ApiService path is served under /api/ by the area files (AccountApi, HomeApi, ReleaseApi, MineApi, ChatApi),
// each registering its handlers; WechatApi stands in for WeChat's web sign-in API under /sns/; uploaded files are kept and served back under the image root (/uploads/...).
// Run: java -cp <classes and gson> server.StubServer [port]   (default 8080; 0 = a free port)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public final Db db = new Db();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private int uploads;
    private HttpServer http;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        AccountApi.register(s);
        HomeApi.register(s);
        ReleaseApi.register(s);
        MineApi.register(s);
        ChatApi.register(s);
        MyReleaseApi.register(s);
        WechatApi.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("stub server listening on " + s.host());
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
        System.out.flush();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The image root ("http://127.0.0.1:port/"); the API is under host() + "api/". */
    public String host() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves an ApiService path (as spelled there, e.g. "Member/getMyInfo") under /api/. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Serves fixed content (a page, an image) at a path under the root, e.g. "index/index/yszc.html". */
    public void put(String path, String type, byte[] data) {
        files.put(path, data);
        types.put(path, type);
    }

    /** Keeps a file under uploads/ and serves it back; returns the relative path. */
    public synchronized String save(String filename, byte[] data) {
        String name = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + (++uploads) + "_" + name;
        String lower = name.toLowerCase();
        put(path, lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png" : "image/jpeg", data);
        return path;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    /** A row or answer: keys and values in turn. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A success answer with a message and no data. */
    public static Map<String, Object> answer(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    /** A stored value as a whole number (0 when it is none). */
    public static int num(Object o) {
        try {
            return o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A stored value as text ("" for none). */
    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** The time as the app shows it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            boolean wechat = path.startsWith("sns/"); // WeChat's web API (WechatApi): answers go out as they are
            if (path.startsWith("api/") || wechat) {
                String api = wechat ? path : path.substring(4);
                Handler h = routes.get(api);
                Object answer;
                if (h == null) {
                    answer = error(404, "接口不存在：" + api);
                } else {
                    Req r = new Req(api, this);
                    parse(ex, r);
                    try {
                        Object data = h.handle(r);
                        answer = wechat || data instanceof Map && ((Map<?, ?>) data).containsKey("code") ? data : ok(data);
                    } catch (Fail f) {
                        answer = error(f.code, f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(path)) {
                send(ex, 200, types.get(path), files.get(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(error(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.fields);
        }
    }

    private static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) marks.add(i);
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length + 2; // CRLF after the delimiter
            int end = marks.get(m + 1) - 2;              // CRLF before the next one
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) continue;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name == null) continue;
            if (filename != null) {
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Req.Upload(name, filename, data));
            } else {
                r.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
