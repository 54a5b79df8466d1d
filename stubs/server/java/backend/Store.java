package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see BackendServer): the object store behind every model URL of the SDK's REST API. Rows are JSON
 * objects keyed by their id; every write stamps updated_at from one counter that only grows, and a delete only marks the row
 * deleted, so a client syncing with updated_at_gte sees each change and each deletion once.
 * Tests change the data between two syncs through create, update and delete.
 */
public final class Store {
    private final Map<String, TreeMap<Long, JsonObject>> tables = new TreeMap<>();
    private final Gson gson = new Gson();
    private long lastUpdate;

    /**
     * Loads every *.json file of the folder: an object whose keys starting with "/" are model URLs holding arrays of rows. Its
     * "application" key is the application of the rows that name none.
     */
    void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (!entry.getKey().startsWith("/"))
                    continue;
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    JsonObject object = row.getAsJsonObject();
                    if (!object.has("application") && data.has("application"))
                        object.add("application", data.get("application"));
                    insert(entry.getKey(), object, object.get("id").getAsLong());
                }
            }
        }
    }

    /** Stores a new row under the next id of the URL (ids and time stamps sent by a client are ignored); returns the row. */
    public synchronized JsonObject create(String url, JsonObject fields) {
        TreeMap<Long, JsonObject> table = table(url);
        return copy(insert(url, fields.deepCopy(), table.isEmpty() ? 1 : table.lastKey() + 1));
    }

    /** Creates a row from plain values (numbers, strings, booleans, null); returns its id. */
    public long create(String url, Map<String, ?> fields) {
        return create(url, gson.toJsonTree(fields).getAsJsonObject()).get("id").getAsLong();
    }

    private JsonObject insert(String url, JsonObject object, long id) {
        object.addProperty("id", id);
        object.addProperty("created_at", System.currentTimeMillis() / 1000);
        object.addProperty("updated_at", nextUpdate());
        object.addProperty("deleted", 0);
        table(url).put(id, object);
        return object;
    }

    /** Sets the given fields of a row and stamps it as changed; returns the row, or null when there is none. */
    public synchronized JsonObject update(String url, long id, JsonObject fields) {
        JsonObject object = table(url).get(id);
        if (object == null)
            return null;
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("created_at") && !entry.getKey().equals("updated_at"))
                object.add(entry.getKey(), entry.getValue());
        }
        object.addProperty("updated_at", nextUpdate());
        return copy(object);
    }

    /** Sets fields from plain values; false when there is no such row. */
    public boolean update(String url, long id, Map<String, ?> fields) {
        return update(url, id, gson.toJsonTree(fields).getAsJsonObject()) != null;
    }

    /** Marks a row deleted (it stays, so that clients learn of the deletion); returns it, or null when there is none. */
    public synchronized JsonObject delete(String url, long id) {
        JsonObject object = table(url).get(id);
        if (object == null)
            return null;
        object.addProperty("deleted", 1);
        object.addProperty("updated_at", nextUpdate());
        return copy(object);
    }

    /** A copy of one row (deleted ones included), or null. */
    public synchronized JsonObject get(String url, long id) {
        return copy(table(url).get(id));
    }

    /** Copies of the rows that are not deleted and whose key holds one of the values. */
    public synchronized List<JsonObject> find(String url, String key, Object... values) {
        Set<String> wanted = new HashSet<>();
        for (Object value : values)
            wanted.add(normal(String.valueOf(value)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject object : table(url).values()) {
            if (object.get("deleted").getAsInt() == 0 && wanted.contains(normal(object.get(key))))
                rows.add(copy(object));
        }
        return rows;
    }

    /**
     * The rows a GET of the URL answers: each query parameter is a filter on the JSON key of the same name, as the SDK sends
     * them: a comma list of values, or a bound when the name ends in _gte or _lte (updated_at_gte, deleted_lte and
     * lat_gte alike). A parameter named "null" (what the SDK sends for a filter it can't name) is left out.
     */
    public synchronized JsonArray query(String url, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (JsonObject object : table(url).values()) {
            if (matches(object, params))
                rows.add(copy(object));
        }
        return rows;
    }

    static boolean matches(JsonObject object, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            if (key.equals("null"))
                continue;
            if (key.endsWith("_gte") || key.endsWith("_lte")) {
                BigDecimal value = number(object.get(key.substring(0, key.length() - 4)));
                BigDecimal bound = number(param.getValue());
                if (value == null || bound == null)
                    return false;
                int c = value.compareTo(bound);
                if (key.endsWith("_gte") ? c < 0 : c > 0)
                    return false;
            } else {
                Set<String> values = new HashSet<>();
                for (String value : param.getValue().split(","))
                    values.add(normal(value));
                if (!values.contains(normal(object.get(key))))
                    return false;
            }
        }
        return true;
    }

    private static BigDecimal number(Object value) {
        try {
            return new BigDecimal(value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One text per value: 1, 1.0 and "1" are the same, null matches nothing sent. */
    private static String normal(Object value) {
        if (value == null || value instanceof JsonElement && ((JsonElement) value).isJsonNull())
            return "\0null";
        BigDecimal n = number(value);
        if (n != null)
            return n.stripTrailingZeros().toPlainString();
        return value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
    }

    private long nextUpdate() {
        lastUpdate = Math.max(lastUpdate + 1, System.currentTimeMillis() / 1000);
        return lastUpdate;
    }

    private TreeMap<Long, JsonObject> table(String url) {
        return tables.computeIfAbsent(url, u -> new TreeMap<>());
    }

    private static JsonObject copy(JsonObject object) {
        return object == null ? null : object.deepCopy();
    }
}
