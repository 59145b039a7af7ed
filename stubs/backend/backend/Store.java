// The backend replacement's state: named tables of rows (maps), seeded from seed.json and changed
// by the calls, plus the login tokens and the SMS codes sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<String, Object> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    public static Store load(File seed) throws IOException {
        String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        return new Store(gson.fromJson(json, new TypeToken<Map<String, List<Map<String, Object>>>>() {
        }.getType()));
    }

    /** The rows of a table; an unknown table is made empty. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field has the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(text(row.get(field)), text(value))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field has the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(text(row.get(field)), text(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id for the table, above every id it holds. */
    public long nextId(String table) {
        long max = lastIds.getOrDefault(table, 0L);
        for (Map<String, Object> row : table(table)) {
            Object id = row.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).longValue());
            }
        }
        lastIds.put(table, max + 1);
        return max + 1;
    }

    public String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id"));
        return token;
    }

    public void dropTokens(Map<String, Object> user) {
        tokens.values().removeIf(id -> Objects.equals(text(id), text(user.get("id"))));
    }

    public Map<String, Object> userOfToken(String token) {
        Object id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** A value as the app would print it: whole numbers without ".0". */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /** A row (or reply part) of the given names and values, in that order. */
    public static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** A value as a whole number; 0 when it is none. */
    public static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : (long) amount(value);
    }

    /** A value as an amount; 0 when it is none. */
    public static double amount(Object value) {
        try {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The time now, as the app reads times: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
