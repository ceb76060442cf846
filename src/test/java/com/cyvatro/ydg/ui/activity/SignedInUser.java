package com.cyvatro.ydg.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.db.AppDataManager;

/** Signs a user of the stub backend in, as the login screen leaves it. */
final class SignedInUser {

    static JSONObject signIn(BackendRule server, int userId) {
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("mobile", "1380000000" + userId);
        user.put("token", "token" + userId);
        server.backend.store.table("users").add(user);
        AppDataManager.getInstance().saveToken("token" + userId);
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        return user;
    }
}
