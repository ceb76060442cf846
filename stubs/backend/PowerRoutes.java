/*
 * Stand-in for the app's server: the power-use form (price quote request). Stores each submitted
 * form for its user and answers the URL of the page that shows it.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class PowerRoutes {

    static void register(Backend backend) {
        backend.route("POST", "/power/submitPrice", request -> {
            JSONObject row = new JSONObject();
            row.putAll(request.body);
            row.put("userId", request.user().get("userId"));
            row.put("createTime", System.currentTimeMillis());
            row = backend.store.insert("power_forms", row);
            JSONObject data = new JSONObject();
            data.put("h5Url", backend.url() + "power/detail?id=" + row.get("id"));
            return data;
        });
        backend.route("GET", "/power/detail", request -> {
            JSONObject row = backend.store.first("power_forms", "id", request.param("id"));
            if (row == null) {
                throw new Backend.Failure(404, "记录不存在");
            }
            return row;
        });
    }
}
