/*
 * Stand-in for the app's server: the stations (sites) by city, the signed-in user's bound
 * station and a station's detail with its home-page modules and the features it grants.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class StationRoutes {

    static void register(Backend backend) {
        Store store = backend.store;
        // The stations of a city; "0" (no located city) answers all of them.
        backend.route("POST", "/station/list", request -> {
            String city = request.param("city");
            JSONArray list = new JSONArray();
            for (Object row : store.table("stations")) {
                JSONObject station = (JSONObject) row;
                if ("0".equals(city) || station.getString("cityName").equals(city)) {
                    list.add(station);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        // Binds the station to the signed-in user; without an id, the user's default station.
        backend.route("POST", "/station/bind", request -> {
            JSONObject user = request.user();
            String id = request.param("id");
            JSONObject station = station(store, id != null ? id : user.getString("defaultStationId"));
            user.put("stationId", station.get("id"));
            JSONObject data = new JSONObject();
            data.put("siteId", station.get("id"));
            data.put("siteName", station.get("siteName"));
            data.put("userInfoVo", UserRoutes.info(user));
            return data;
        });
        backend.route("POST", "/station/detail", request -> {
            JSONObject station = station(store, request.param("id"));
            JSONArray modules = new JSONArray();
            for (Object row : store.table("modules")) {
                if (station.get("id").equals(((JSONObject) row).get("siteId"))) {
                    modules.add(row);
                }
            }
            // The features the station grants (AuthBean ids).
            JSONArray auths = new JSONArray();
            for (Object row : store.table("auths")) {
                if (station.get("id").equals(((JSONObject) row).get("siteId"))) {
                    auths.add(row);
                }
            }
            JSONObject data = (JSONObject) station.clone();
            data.put("siteId", station.get("id"));
            data.put("moduleDetailVoList", modules);
            data.put("authList", auths);
            return data;
        });
    }

    /** The site a request names; no site (0) is the default station, the one the app binds by default. */
    static String site(String id) {
        return id == null || id.isEmpty() || "0".equals(id) ? "1" : id;
    }

    private static JSONObject station(Store store, String id) {
        JSONObject station = store.first("stations", "id", site(id));
        if (station == null) {
            throw new Backend.Failure(404, "站点不存在");
        }
        return station;
    }
}
