/*
 * Stand-in for the app's server: its in-memory data, tables of JSON objects by name, each
 * seeded on first use from seed/<name>.json beside this file when there is one.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class Store {

    private final JSONObject tables = new JSONObject();

    /** The named table; an empty one when there is no seed for it. */
    public synchronized JSONArray table(String name) {
        JSONArray table = tables.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            try (InputStream in = Store.class.getResourceAsStream("/backend/seed/" + name + ".json")) {
                if (in != null) {
                    table = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            tables.put(name, table);
        }
        return table;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public synchronized JSONObject first(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && Objects.equals(String.valueOf(object.get(field)), String.valueOf(value))) {
                return object;
            }
        }
        return null;
    }

    /** Adds the row with the next free "id" and answers it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (Object other : table(table)) {
            max = Math.max(max, ((JSONObject) other).getIntValue("id"));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }
}
