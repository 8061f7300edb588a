// Stand-in for the app's backend (stub server): in-memory tables of rows keyed by the JSON field names.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row with the next "id" of its table (1, 2, ...) unless it has one; returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        if (!r.containsKey("id")) {
            int id = ids.merge(table, 1, Integer::sum);
            r.put("id", id);
        }
        table(table).add(r);
        return r;
    }

    /** The row whose "id" equals id as text, or null. */
    public synchronized Map<String, Object> get(String table, Object id) {
        return first(table, "id", id);
    }

    /** Rows whose key equals value as text, in insertion order. */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (value == null) return out;
        for (Map<String, Object> r : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) out.add(r);
        }
        return out;
    }

    public synchronized Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized boolean remove(String table, Map<String, Object> row) {
        return table(table).remove(row);
    }

    /** The user row ("users" table) whose "token" is this token, or null for a missing or empty token. */
    public synchronized Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return first("users", "token", token);
    }

    /** A page of a list: page from 1, limit rows. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        if (limit <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
