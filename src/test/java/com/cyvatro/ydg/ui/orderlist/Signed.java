package com.cyvatro.ydg.ui.orderlist;

import com.cyvatro.ydg.BackendRule;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.db.AppDataManager;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Signs a seeded customer or provider in, and runs the main looper (clock included) until a condition holds. */
public class Signed {

    public static final String CUSTOMER = "{\"userId\":11,\"token\":\"customer-token\"}";
    public static final String PROVIDER = "{\"userId\":21,\"enterpriseId\":\"7\",\"enterpriseName\":\"蓉电工程\",\"bidElectricityStatus\":true,\"token\":\"provider-token\"}";

    public static void in(Backend backend, String user) {
        JSONObject row = JSON.parseObject(user);
        backend.store.table("users").add(row);
        AppDataManager.getInstance().saveToken(row.getString("token"));
        AppDataManager.getInstance().saveUserInfo(user);
    }

    /** Like BackendRule.idleUntil, but lets the looper's clock run too (animations, delayed posts). */
    public static void waitFor(BooleanSupplier condition) {
        BackendRule.runUntil(condition);
    }
}
