/*
 * Stand-in for the app's server: orders (provider and customer pages, take order, visit time,
 * work info, contract), reviews and their tags, the product intros, and the reverse geocoding
 * service LocationUtils asks.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class OrderRoutes {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("POST", "/order/provider/page", request -> {
            String provider = request.user().getString("enterpriseId");
            List<String> statuses = statuses(request.body.getInteger("orderStatus"),
                    new String[][]{{"TO_ACCEPT"}, {"TO_SERVED"}, {"TO_UPLOAD_CONTRACT"}, {}, {}, {}, {"TO_COMMENT", "FINISHED"}, {"USER_CANCELED", "ADMIN_CANCELED"}}, 2);
            String keyword = request.body.getString("keyword");
            return page(store.table("orders"), request, order -> String.valueOf(order.get("serviceProviderId")).equals(provider)
                    && (statuses == null || statuses.contains(order.getString("orderStatus")))
                    && (keyword == null || order.getString("orderCode").contains(keyword) || order.getString("address").contains(keyword)));
        });
        backend.route("POST", "/order/customer/page", request -> {
            int userId = request.user().getIntValue("userId");
            List<String> statuses = statuses(request.body.getInteger("orderStatus"),
                    new String[][]{{"TO_DISPATCH", "TO_ACCEPT", "TO_SERVED", "TO_UPLOAD_CONTRACT"}, {"TO_COMMENT"}, {"FINISHED"}}, 1);
            String searchKey = request.body.getString("searchKey");
            return page(store.table("orders"), request, order -> order.getIntValue("userId") == userId
                    && (statuses == null || statuses.contains(order.getString("orderStatus")))
                    && (searchKey == null || order.getString("orderCode").contains(searchKey)));
        });
        backend.route("POST", "/order/take", request -> {
            JSONObject order = providerOrder(request, "orderId");
            if (!"TO_ACCEPT".equals(order.getString("orderStatus"))) {
                throw new Backend.Failure(400, "订单已被接单或已取消");
            }
            order.put("orderStatus", "TO_SERVED");
            return true;
        });
        backend.route("POST", "/order/appointTime", request -> {
            JSONObject order = providerOrder(request, "orderId");
            order.put("appointTime", request.param("appointTime"));
            order.put("appointTimeEnd", request.param("appointTimeEnd"));
            return true;
        });
        backend.route("POST", "/order/workInfo", request -> {
            JSONObject order = providerOrder(request, "bizId");
            order.put("workInfo", files(request));
            if ("TO_SERVED".equals(order.getString("orderStatus"))) {
                order.put("orderStatus", "TO_UPLOAD_CONTRACT");
            }
            return true;
        });
        backend.route("POST", "/order/contract", request -> {
            JSONObject order = providerOrder(request, "bizId");
            order.put("contract", files(request));
            order.put("contractAmount", request.param("contractAmount"));
            order.put("uploadContract", 1);
            if ("TO_UPLOAD_CONTRACT".equals(order.getString("orderStatus"))) {
                order.put("orderStatus", "TO_COMMENT");
            }
            return true;
        });
        backend.route("GET", "/evaluation/standard/page", request -> evaluations(store, request, "orderTypeStandardId"));
        backend.route("GET", "/evaluation/general/page", request -> evaluations(store, request, "generalServiceProviderId"));
        backend.route("GET", "/evaluation/tags", request -> {
            String field = "general".equals(request.param("tagType")) ? "generalServiceProviderId" : "orderTypeStandardId";
            JSONArray tags = new JSONArray();
            for (Object row : store.table("evaluation_tags")) {
                JSONObject tag = (JSONObject) row;
                if (tag.getString("tagType").equals(request.param("tagType")) && String.valueOf(tag.get(field)).equals(request.param(field))) {
                    tags.add(tag);
                }
            }
            return tags;
        });
        backend.route("GET", "/orderTypeStandard/info", request -> row(store, "order_type_standards", request.param("id")));
        backend.route("GET", "/orderTypeStandard/sku", request -> row(store, "order_type_standards", request.param("id")).getJSONArray("sku"));
        backend.route("GET", "/generalServiceProvider/info", request -> row(store, "general_service_providers", request.param("id")));
        backend.route("GET", "/geocoder", request -> {
            double lat = Double.parseDouble(request.param("lat"));
            double lng = Double.parseDouble(request.param("lng"));
            JSONObject nearest = null;
            for (Object row : store.table("places")) {
                JSONObject place = (JSONObject) row;
                if (nearest == null || distance(place, lat, lng) < distance(nearest, lat, lng)) {
                    nearest = place;
                }
            }
            if (nearest == null) {
                throw new Backend.Failure(404, "无地址");
            }
            JSONObject result = new JSONObject();
            result.put("addressComponent", nearest);
            JSONObject answer = new JSONObject();
            answer.put("result", result);
            return answer;
        });
    }

    /** The statuses of a tab's status code (codes counted from first), or null for every status. */
    private static List<String> statuses(Integer code, String[][] byCode, int first) {
        return code == null ? null : Arrays.asList(byCode[code - first]);
    }

    private static JSONObject page(JSONArray table, Backend.Request request, Predicate<JSONObject> filter) {
        List<Object> matching = new ArrayList<>();
        for (Object row : table) {
            if (filter.test((JSONObject) row)) {
                matching.add(row);
            }
        }
        int index = Integer.parseInt(request.param("index"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        int from = Math.min((index - 1) * pageSize, matching.size());
        JSONObject page = new JSONObject();
        page.put("records", matching.subList(from, Math.min(from + pageSize, matching.size())));
        page.put("total", matching.size());
        page.put("current", index);
        page.put("size", pageSize);
        return page;
    }

    /** The signed-in provider's order named by the field. */
    private static JSONObject providerOrder(Backend.Request request, String field) {
        String provider = request.user().getString("enterpriseId");
        JSONObject order = request.backend.store.first("orders", "orderId", request.param(field));
        if (order == null || !String.valueOf(order.get("serviceProviderId")).equals(provider)) {
            throw new Backend.Failure(404, "订单不存在");
        }
        return order;
    }

    private static JSONObject files(Backend.Request request) {
        JSONArray urls = request.body.getJSONArray("fileUrls");
        if (urls == null || urls.isEmpty()) {
            throw new Backend.Failure(400, "请上传文件");
        }
        JSONObject files = new JSONObject();
        files.put("fileType", request.body.getInteger("fileType"));
        files.put("fileUrls", urls);
        return files;
    }

    private static JSONObject evaluations(Store store, Backend.Request request, String field) {
        JSONObject answer = new JSONObject();
        answer.put("evaluationVoPage", page(store.table("evaluations"), request,
                row -> String.valueOf(row.get(field)).equals(request.param(field))));
        return answer;
    }

    private static JSONObject row(Store store, String table, String id) {
        JSONObject row = store.first(table, "id", id);
        if (row == null) {
            throw new Backend.Failure(404, "不存在");
        }
        return row;
    }

    private static double distance(JSONObject place, double lat, double lng) {
        return Math.hypot(place.getDoubleValue("lat") - lat, place.getDoubleValue("lng") - lng);
    }
}
