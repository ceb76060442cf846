/*
 * Stand-in for the app's server: the home page's data (apps, banners, demand hall, figures,
 * energy panel, push-message counts, startup pages, publish checks, cities with stations).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

class HomeRoutes {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("GET", "/app/user/list/noToken", request -> rows(store, "home_apps", bySite(request)));
        // The shortcuts the user chose from the catalogue (user_apps of apps) when any, else the site's.
        backend.route("GET", "/app/user/list", request -> {
            JSONObject user = request.user();
            JSONArray list = new JSONArray();
            for (JSONObject chosen : rows(store, "user_apps", row -> Objects.equals(row.get("userId"), user.get("userId")))) {
                JSONObject app = store.first("apps", "id", chosen.get("appId"));
                if (app != null) {
                    list.add(app);
                }
            }
            return list.isEmpty() ? rows(store, "home_apps", bySite(request)) : list;
        });
        backend.route("GET", "/app/list", request -> rows(store, "site_apps", bySite(request)));
        backend.route("GET", "/special/list", request -> page(request, rows(store, "specials",
                bySite(request).and(row -> !"true".equals(request.param("onShelf")) || row.getBooleanValue("onShelf")))));
        backend.route("GET", "/energy/dayEnergy", request -> {
            JSONObject usage = energy(store, request);
            JSONArray list = new JSONArray();
            if (usage != null) {
                JSONObject item = new JSONObject();
                item.put("id", usage.getString("id"));
                item.put("value", usage.getString("value"));
                list.add(item);
            }
            return list;
        });
        backend.route("GET", "/energy/dayCarbonEmission", request -> {
            JSONObject usage = energy(store, request);
            return usage == null ? "" : usage.getString("carbon");
        });
        backend.route("GET", "/need/count", request -> {
            String userId = request.param("userId");
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JSONArray quotes = store.table("quotes");
            Set<Object> suppliers = new LinkedHashSet<>();
            int priceNum = 0;
            for (Object row : quotes) {
                JSONObject quote = (JSONObject) row;
                suppliers.add(quote.get("userId"));
                if (userId == null || userId.isEmpty() || userId.equals(quote.getString("userId"))) {
                    priceNum++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("needNum", store.table("demands").size());
            data.put("newTodayNum", rows(store, "demands", row -> row.getLongValue("createTime") >= today).size());
            data.put("completedNum", rows(store, "demands", row -> "DONE".equals(row.getString("status"))).size());
            data.put("priceNum", priceNum);
            data.put("supplierNum", suppliers.size());
            data.put("supplierShow", !suppliers.isEmpty());
            return data;
        });
        backend.route("GET", "/need/general/check", request -> publishCheck(store, request, request.param("serviceProviderId")));
        backend.route("GET", "/need/bidding/check", request -> publishCheck(store, request, "0"));
        // Each push-message type with the user's unread messages of it.
        backend.route("GET", "/message/pushTypes", request -> {
            JSONObject user = request.user();
            List<JSONObject> types = rows(store, "push_msg_types", row -> true);
            for (JSONObject type : types) {
                type.put("unreadCount", rows(store, "push_messages", row -> Objects.equals(row.get("userId"), user.get("userId"))
                        && Objects.equals(row.get("typeId"), type.get("id")) && !row.getBooleanValue("read")).size());
            }
            return types;
        });
        backend.route("GET", "/serviceProvider/list", request -> store.table("service_providers"));
        backend.route("GET", "/enterprise/user/permission", request -> {
            request.user();
            return rows(store, "enterprise_user_roles", row -> row.getString("userId").equals(request.param("userId")));
        });
        backend.route("GET", "/user/authentication", request -> {
            JSONObject data = new JSONObject();
            data.put("contactName", request.user().getString("contactName"));
            return data;
        });
        backend.route("GET", "/startup/pages", request -> rows(store, "startup_pages", bySite(request)));
        backend.route("GET", "/need/home", request -> {
            String min = request.param("purchaseMin");
            String max = request.param("purchaseMax");
            String nowRelease = request.param("isNowRelease");
            List<JSONObject> list = demands(store, request, "0", row ->
                    (min == null || min.isEmpty() || row.getDoubleValue("quantity") >= Double.parseDouble(min))
                            && (max == null || max.isEmpty() || row.getDoubleValue("quantity") <= Double.parseDouble(max))
                            && (nowRelease == null || Boolean.parseBoolean(nowRelease) == row.getLongValue("endTime") > System.currentTimeMillis()));
            if ("1".equals(request.param("sort"))) {
                list.sort(Comparator.comparingDouble(row -> -row.getDoubleValue("quantity")));
            }
            return page(request, list);
        });
        backend.route("GET", "/need/general/list", request -> page(request, demands(store, request, request.param("serviceProviderId"), row -> true)));
        backend.route("GET", "/station/cities", request -> {
            Set<String> cities = new LinkedHashSet<>();
            for (Object row : store.table("stations")) {
                cities.add(((JSONObject) row).getString("cityName"));
            }
            return cities;
        });
    }

    private static Predicate<JSONObject> bySite(Backend.Request request) {
        String site = StationRoutes.site(request.param("siteId"));
        return row -> row.getString("siteId").equals(site);
    }

    /** Copies of the rows that pass. */
    private static List<JSONObject> rows(Store store, String table, Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : store.table(table)) {
            if (filter.test((JSONObject) row)) {
                list.add((JSONObject) ((JSONObject) row).clone());
            }
        }
        return list;
    }

    private static JSONObject page(Backend.Request request, List<JSONObject> list) {
        int index = Integer.parseInt(request.param("index"));
        int size = Integer.parseInt(request.param("pageSize"));
        JSONObject data = new JSONObject();
        data.put("total", list.size());
        data.put("records", list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size)));
        return data;
    }

    /** A site's demands of a provider type (0: bidding), newest first, marked with the caller's quote. */
    private static List<JSONObject> demands(Store store, Backend.Request request, String serviceProviderId, Predicate<JSONObject> filter) {
        JSONObject caller = store.first("users", "token", request.headers.get("token"));
        List<JSONObject> list = rows(store, "demands", bySite(request).and(filter)
                .and(row -> row.getString("serviceProviderId").equals(serviceProviderId)));
        list.sort(Comparator.comparingLong(row -> -row.getLongValue("createTime")));
        for (JSONObject demand : list) {
            for (Object row : store.table("quotes")) {
                JSONObject quote = (JSONObject) row;
                if (caller != null && Objects.equals(quote.get("needId"), demand.get("id")) && Objects.equals(quote.get("userId"), caller.get("userId"))) {
                    demand.put("supplierQuoted", true);
                    demand.put("reQuoted", quote.getBooleanValue("reQuoted"));
                    demand.put("quotedId", quote.get("id"));
                }
            }
        }
        return list;
    }

    /** The usage row of the queried day and enterprise (by id when given, else by name). */
    private static JSONObject energy(Store store, Backend.Request request) {
        request.user();
        JSONObject query = new JSONObject();
        for (String pair : request.param("queryParam").split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        for (JSONObject row : rows(store, "energy_usage", row -> row.getString("days").equals(query.getString("days")))) {
            if (query.containsKey("enterpriseId") ? row.getString("enterpriseId").equals(query.getString("enterpriseId"))
                    : row.getString("enterpriseName").equals(query.getString("enterpriseName"))) {
                return row;
            }
        }
        return null;
    }

    /** A user may publish unless a demand of theirs of this type is still open. */
    private static JSONObject publishCheck(Store store, Backend.Request request, String serviceProviderId) {
        JSONObject user = request.user();
        boolean open = !rows(store, "demands", row -> Objects.equals(row.get("userId"), user.get("userId"))
                && row.getString("serviceProviderId").equals(serviceProviderId)
                && row.getLongValue("endTime") > System.currentTimeMillis()).isEmpty();
        JSONObject data = new JSONObject();
        data.put("success", !open);
        data.put("message", open ? "您有进行中的需求，请勿重复发布" : "");
        return data;
    }
}
