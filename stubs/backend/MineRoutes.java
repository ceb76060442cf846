/*
 * Stand-in for the app's server: the mine tab's paths (user info with today's sign-in, avatar,
 * points and sign-in calendar, the tab's menus, order badge counts, profile visit statistics).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class MineRoutes {

    /** The order status codes of a provider's order list. */
    private static final Map<String, Integer> STATUS_CODES = Map.of("TO_ACCEPT", 2, "TO_SERVED", 3,
            "TO_UPLOAD_CONTRACT", 4, "TO_COMMENT", 8, "FINISHED", 8, "USER_CANCELED", 9, "ADMIN_CANCELED", 9);

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("GET", "/mine/userInfo", request -> userInfo(store, request.user()));
        backend.route("POST", "/mine/updateHeadImg", request -> {
            JSONObject user = request.user();
            String url = request.param("avatarUrl");
            if (url == null || url.isEmpty()) {
                throw new Backend.Failure(400, "头像地址不能为空");
            }
            user.put("avatarUrl", url);
            return userInfo(store, user);
        });
        // the month's signed days (yyyy-MM-dd) and the count of all days signed
        backend.route("GET", "/integral/signInList", request -> {
            JSONObject user = request.user();
            String month = request.param("month");
            JSONArray days = new JSONArray();
            int all = 0;
            for (JSONObject row : rowsOf(store, "sign_ins", user)) {
                all++;
                if (month != null && row.getString("day").startsWith(month)) {
                    days.add(row.getString("day"));
                }
            }
            JSONObject data = new JSONObject();
            data.put("allSignInDays", all);
            data.put("signInDays", days);
            return data;
        });
        // today's sign-in, once a day: records the day and adds the rule's points
        backend.route("POST", "/integral/signIn", request -> {
            JSONObject user = request.user();
            if (signedToday(store, user)) {
                throw new Backend.Failure(400, "今日已签到");
            }
            int points = store.first("integral_rules", "code", "SIGN_IN").getIntValue("points");
            JSONObject signIn = new JSONObject();
            signIn.put("userId", user.get("userId"));
            signIn.put("day", LocalDate.now().toString());
            store.insert("sign_ins", signIn);
            user.put("integral", String.valueOf(parseInt(user.getString("integral")) + points));
            return points;
        });
        backend.route("GET", "/integral/rule", request -> {
            StringBuilder text = new StringBuilder();
            for (Object rule : store.table("integral_rules")) {
                JSONObject row = (JSONObject) rule;
                text.append(row.getString("name")).append("：+").append(row.getIntValue("points")).append("积分\n");
            }
            return text.toString().trim();
        });
        backend.route("GET", "/mine/list", request -> {
            JSONObject user = request.user();
            String enterpriseId = user.getString("enterpriseId");
            return menus(store, enterpriseId != null && !enterpriseId.isEmpty());
        });
        backend.route("GET", "/mine/listByNoMore", request -> menus(store, false));
        // a plain user's orders waiting for their review
        backend.route("GET", "/mine/orderCornerMark", request -> {
            int pending = 0;
            for (JSONObject order : rowsOf(store, "orders", request.user())) {
                if ("TO_COMMENT".equals(order.getString("orderStatus"))) {
                    pending++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("countPendingEvaluate", pending);
            return data;
        });
        // the provider's orders (serviceProviderId: the user's enterprise), counted by status code
        backend.route("GET", "/mine/serviceTotal", request -> {
            String provider = request.user().getString("enterpriseId");
            Map<Integer, Integer> counts = new TreeMap<>();
            synchronized (store) {
                for (Object row : store.table("orders")) {
                    JSONObject order = (JSONObject) row;
                    Integer code = STATUS_CODES.get(order.getString("orderStatus"));
                    if (code != null && String.valueOf(order.get("serviceProviderId")).equals(provider)) {
                        counts.merge(code, 1, Integer::sum);
                    }
                }
            }
            JSONArray data = new JSONArray();
            counts.forEach((status, total) -> {
                JSONObject row = new JSONObject();
                row.put("order_status", status);
                row.put("totalNum", total);
                data.add(row);
            });
            return data;
        });
        // a service provider's price-comparison orders waiting for a contract, photos or a voucher
        backend.route("GET", "/mine/supplierNeedTotal", request -> {
            JSONObject data = new JSONObject();
            data.put("pendingContractNumber", 0);
            data.put("pendingPhotoNumber", 0);
            data.put("pendingVoucherNumber", 0);
            for (JSONObject order : rowsOf(store, "parity_orders", request.user())) {
                String key = "pending" + order.getString("pending") + "Number";
                if (data.containsKey(key)) {
                    data.put(key, data.getIntValue(key) + 1);
                }
            }
            return data;
        });
        backend.route("POST", "/mine/userInfoStatistics", request -> {
            JSONObject visit = new JSONObject();
            visit.put("userId", request.user().get("userId"));
            visit.put("page", "USER_INFO");
            visit.put("source", request.param("source"));
            visit.put("time", System.currentTimeMillis());
            store.insert("visit_statistics", visit);
            return true;
        });
    }

    /** The user's row without its token, "sign" telling whether they signed in today. */
    private static JSONObject userInfo(Store store, JSONObject user) {
        JSONObject info = new JSONObject(new HashMap<>(user));
        info.remove("token");
        info.put("sign", signedToday(store, user));
        return info;
    }

    private static boolean signedToday(Store store, JSONObject user) {
        String today = LocalDate.now().toString();
        for (JSONObject row : rowsOf(store, "sign_ins", user)) {
            if (today.equals(row.getString("day"))) {
                return true;
            }
        }
        return false;
    }

    /** The table's rows whose userId is the user's. */
    private static List<JSONObject> rowsOf(Store store, String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (store) {
            for (Object row : store.table(table)) {
                if (String.valueOf(user.get("userId")).equals(String.valueOf(((JSONObject) row).get("userId")))) {
                    rows.add((JSONObject) row);
                }
            }
        }
        return rows;
    }

    /** The tab's entries; the internal systems ("more") only for a member of an enterprise. */
    private static JSONObject menus(Store store, boolean withMore) {
        JSONArray mine = new JSONArray();
        JSONArray more = new JSONArray();
        for (Object item : store.table("mine_menus")) {
            JSONObject menu = (JSONObject) item;
            if (!menu.getBooleanValue("more")) {
                mine.add(menu);
            } else if (withMore) {
                more.add(menu);
            }
        }
        JSONObject data = new JSONObject();
        data.put("mineEntities", mine);
        data.put("moreEntities", more);
        return data;
    }

    private static int parseInt(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
