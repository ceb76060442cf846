package com.cyvatro.ydg.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.data.UseInfoBean;

/**
 * The signed-in user's token and info, kept in the app's settings.
 */
public class AppDataManager {

    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER_INFO = "USER_INFO";
    private static AppDataManager instance;

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public String getToken() {
        return SharePreferenceUtil.getInstance().getPrefString(KEY_TOKEN, "");
    }

    /** The token the H5 pages take. */
    public String getAccessToken() {
        return getToken();
    }

    public void saveToken(String token) {
        SharePreferenceUtil.getInstance().setPrefString(KEY_TOKEN, token);
    }

    /** The stored user, or an empty one when nobody is signed in. */
    public UseInfoBean getUserInfo() {
        String json = SharePreferenceUtil.getInstance().getPrefString(KEY_USER_INFO, "");
        return TextUtils.isEmpty(json) ? new UseInfoBean() : JSON.parseObject(json, UseInfoBean.class);
    }

    public void saveUserInfo(String json) {
        SharePreferenceUtil.getInstance().setPrefString(KEY_USER_INFO, json);
    }
}
