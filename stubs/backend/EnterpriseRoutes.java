/*
 * Stand-in for the app's server: the user's home shortcuts and their catalogue, business cards,
 * and enterprises (creation for review, invitation codes, authentication type).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

class EnterpriseRoutes {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        Store store = backend.store;

        // Replaces the user's home shortcuts by the posted list (1 to 11 catalogue entries).
        backend.route("POST", "/app/user/save", request -> {
            JSONObject user = request.user();
            if (!user.getString("userId").equals(request.param("userId"))) {
                throw new Backend.Failure(403, "只能修改自己的常用功能");
            }
            JSONArray list = request.body.getJSONArray("list");
            if (list == null || list.isEmpty() || list.size() > 11) {
                throw new Backend.Failure(400, "常用功能需保留1到11个");
            }
            JSONArray saved = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject app = store.first("apps", "id", list.getJSONObject(i).get("id"));
                if (app == null) {
                    throw new Backend.Failure(400, "没有这个功能: " + list.getJSONObject(i).getString("name"));
                }
                JSONObject row = new JSONObject();
                row.put("userId", user.get("userId"));
                row.put("appId", app.get("id"));
                row.put("name", app.get("name"));
                row.put("sort", i);
                saved.add(row);
            }
            synchronized (store) {
                store.table("user_apps").removeIf(row -> user.get("userId").equals(((JSONObject) row).get("userId")));
                store.table("user_apps").addAll(saved);
            }
            return true;
        });

        // A user's business card with the link that shares it; no card: no vcardEntity.
        backend.route("GET", "/vcard/get", request -> {
            JSONObject user = request.user();
            String userId = request.param("userId");
            JSONObject card = store.first("vcards", "userId", userId);
            if (card == null && !user.getString("userId").equals(userId)) {
                throw new Backend.Failure(404, "名片不存在");
            }
            JSONObject data = new JSONObject();
            data.put("sharedLink", backend.url() + "vcard/share?userId=" + userId);
            data.put("vcardEntity", card);
            return data;
        });
        backend.route("GET", "/vcard/share", request -> {
            JSONObject card = store.first("vcards", "userId", request.param("userId"));
            if (card == null) {
                throw new Backend.Failure(404, "名片不存在");
            }
            return card;
        });

        // Creates (no id) or edits the user's enterprise; either way it goes to review as PENDING.
        backend.route("POST", "/enterprise/edit", request -> {
            JSONObject user = request.user();
            JSONObject posted = request.body;
            if (posted.getString("businessLicense") == null || posted.getString("businessLicense").isEmpty()) {
                throw new Backend.Failure(400, "请上传营业执照");
            }
            posted.remove("invitationCode");
            posted.remove("userId");
            posted.put("authenticated", "PENDING");
            if (posted.getIntValue("id") == 0) {
                posted.remove("id");
                posted.put("userId", user.get("userId"));
                posted.put("invitationCode", newCode(store));
                return store.insert("enterprises", posted);
            }
            JSONObject enterprise = ownEnterprise(store, user, posted.getString("id"));
            enterprise.putAll(posted);
            return enterprise;
        });

        backend.route("POST", "/enterprise/resetInvitationCode", request -> {
            JSONObject enterprise = ownEnterprise(store, request.user(), request.param("id"));
            enterprise.put("invitationCode", newCode(store));
            return enterprise.getString("invitationCode");
        });

        // The user's enterprise and how it was authenticated ({} when the user has none).
        backend.route("GET", "/enterprise/info", request -> {
            JSONObject enterprise = store.first("enterprises", "userId", request.user().get("userId"));
            return enterprise == null ? new JSONObject() : enterprise;
        });

        // True when the user has no join application waiting, so may create an enterprise.
        backend.route("GET", "/enterprise/unDealJoinRecord", request -> !request.user().getBooleanValue("unDealJoin"));
    }

    private static JSONObject ownEnterprise(Store store, JSONObject user, String id) {
        JSONObject enterprise = store.first("enterprises", "id", id);
        if (enterprise == null) {
            throw new Backend.Failure(404, "企业不存在");
        }
        if (!String.valueOf(enterprise.get("userId")).equals(user.getString("userId"))) {
            throw new Backend.Failure(403, "只有企业创建者可以操作");
        }
        return enterprise;
    }

    private static String newCode(Store store) {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            if (store.first("enterprises", "invitationCode", code) == null) {
                return code.toString();
            }
        }
    }
}
