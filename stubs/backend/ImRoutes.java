/*
 * Stand-in for the app's server: the team chat's paths. Every chat message is reviewed against the
 * server's word list (seed/imBannedWords.json) and saved; a team's demand card and member roles come
 * from seed/imDemands.json; disbanding a team dismisses it in the IM cloud, with
 * the notice from the member who disbanded it.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.cloud.IMCloud;

class ImRoutes {

    static void register(Backend backend) {
        backend.route("POST", "/im/checkAndSaveMsg", request -> review(backend, request, "TEXT"));
        backend.route("POST", "/im/checkImageAndSaveMsg", request -> review(backend, request, "IMAGE"));
        backend.route("POST", "/im/checkVideoAndSaveMsg", request -> review(backend, request, "VIDEO"));
        backend.route("GET", "/im/getDemandInfo", request -> demand(backend, request));
        backend.route("POST", "/im/deleteTeam", request -> {
            JSONObject demand = demand(backend, request);
            try {
                IMCloud.get().dismissTeam(demand.getString("teamId"), request.user().getString("userId"));
            } catch (IllegalStateException e) {
                throw new Backend.Failure(404, "群聊不存在");
            }
            return demand.getString("teamId");
        });
    }

    /** Saves the message; answers its text (or file URL), or refuses it when a listed word is in it. */
    private static String review(Backend backend, Backend.Request request, String type) {
        request.user();
        String message = request.body.getString("message");
        if (message == null || message.isEmpty() || !type.equals(request.body.getString("messageType"))) {
            throw new Backend.Failure(400, "消息内容有误");
        }
        JSONObject saved = new JSONObject(request.body);
        saved.put("passed", true);
        for (Object row : backend.store.table("imBannedWords")) {
            if ("TEXT".equals(type) && message.contains(((JSONObject) row).getString("word"))) {
                saved.put("passed", false);
            }
        }
        backend.store.insert("imMessages", saved);
        if (!saved.getBooleanValue("passed")) {
            throw new Backend.Failure(400, "消息包含违规内容");
        }
        return message;
    }

    /** The demand of the team, for a member of it. */
    private static JSONObject demand(Backend backend, Backend.Request request) {
        int userId = request.user().getIntValue("userId");
        JSONObject demand = backend.store.first("imDemands", "teamId", request.param("teamId"));
        if (demand == null || (request.param("needId") != null && !request.param("needId").equals(demand.getString("needId")))) {
            throw new Backend.Failure(404, "需求不存在");
        }
        for (Object role : demand.getJSONArray("roles")) {
            if (((JSONObject) role).getIntValue("userId") == userId) {
                return demand;
            }
        }
        throw new Backend.Failure(403, "不在当前群聊");
    }
}
