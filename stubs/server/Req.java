// Stand-in for the app's backend (stub server): one request's fields (query, url-encoded or multipart) and files.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String path;
    public final Db db;
    public final StubServer server;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();

    public static class Upload {
        public final String field;
        public final String filename;
        public final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    Req(String path, StubServer server) {
        this.path = path;
        this.server = server;
        this.db = server.db;
    }

    /** A field's value, or null when it was not sent. */
    public String get(String name) {
        return fields.get(name);
    }

    /** A field's value, or def when it was not sent or is empty. */
    public String str(String name, String def) {
        String v = fields.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A field that must be present and not empty; else Fail(msg). */
    public String need(String name, String msg) {
        String v = fields.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(0, msg);
        return v.trim();
    }

    /** A request header (name in lower case), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(fields.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public Map<String, String> fields() {
        return fields;
    }

    /** The user of the "token" field, or null. */
    public Map<String, Object> user() {
        return db.userByToken(fields.get("token"));
    }

    /** The user of the "token" field; a guest gets Fail(401, "请先登录"). */
    public Map<String, Object> needUser() {
        Map<String, Object> u = user();
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** Files sent under a field name (multipart), possibly none. */
    public List<Upload> files(String field) {
        List<Upload> l = files.get(field);
        return l == null ? new ArrayList<>() : l;
    }

    /** All files sent, in order. */
    public List<Upload> allFiles() {
        List<Upload> all = new ArrayList<>();
        for (List<Upload> l : files.values()) all.addAll(l);
        return all;
    }

    /** Keeps an uploaded file under the image root; returns its relative path ("uploads/..."). */
    public String save(Upload u) {
        return server.save(u.filename, u.data);
    }
}
