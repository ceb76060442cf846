/*
 * Stand-in for the app's server: the app's switches and values (table "config": key, value).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class ConfigRoutes {

    static void register(Backend backend) {
        backend.route("GET", "/config/list", request -> {
            JSONObject config = new JSONObject();
            for (Object row : backend.store.table("config")) {
                config.put(((JSONObject) row).getString("key"), ((JSONObject) row).getString("value"));
            }
            return config;
        });
    }
}
