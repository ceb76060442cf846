package com.cyvatro.ydg.ui.IM;

import com.cyvatro.ydg.BackendRule;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.db.AppDataManager;
import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * A user signed in to the app, the backend and IM (a new one per test), with a supplier and a
 * manager to share teams with.
 */
class ImFixture {

    private static int next = 500;
    final int userId = ++next;
    final String me = String.valueOf(userId);
    final String supplier = String.valueOf(++next);
    final String manager = String.valueOf(++next);
    private final Backend backend;

    ImFixture(Backend backend) {
        this.backend = backend;
        String token = "token-" + me;
        if (backend != null) {
            backend.store.insert("users", JSON.parseObject("{\"userId\":" + userId + ",\"token\":\"" + token + "\"}"));
        }
        AppDataManager.getInstance().saveToken(token);
        AppDataManager.getInstance().saveUserInfo("{\"userId\":" + userId + ",\"enterpriseId\":\"e" + me + "\"}");
        IMManager.getInstance(ApplicationProvider.getApplicationContext()).login(me, token);
        until(() -> NIMClient.getService(V2NIMLoginService.class).getLoginStatus().getValue() == 1);
    }

    /** A team this user (the customer) made with the supplier and the manager, and its demand. */
    String team(String serial) {
        String id = "team-" + me + "-" + serial;
        IMCloud.get().createTeam(id, "购电群", me, Arrays.asList(supplier, manager),
                "{\"serialNumber\":\"" + serial + "\",\"needId\":\"n" + serial + "\",\"priceId\":\"p1\",\"isBid\":false}");
        if (backend != null) {
            JSONObject demand = JSON.parseObject("{\"needId\":\"n" + serial + "\",\"quotedId\":\"q1\",\"enterpriseName\":\"川能售电\","
                    + "\"serviceProviderName\":\"常规购电\",\"quotationDescription\":\"按月结算\",\"groupId\":7,\"roles\":["
                    + "{\"userId\":" + me + ",\"role\":\"CUSTOMER\",\"contactName\":\"张三\"},"
                    + "{\"userId\":" + supplier + ",\"role\":\"SUPPLIER\",\"contactName\":\"李四\"},"
                    + "{\"userId\":" + manager + ",\"role\":\"CUSTOMER_MANAGER\",\"contactName\":\"王五\"}]}");
            demand.put("teamId", id);
            backend.store.insert("imDemands", demand);
        }
        return id;
    }

    /** Another member sends a text to the team; this user's client gets it. */
    static void say(String from, String teamId, String text) {
        IMCloud.get().send(from, teamId, new V2NIMMessage(from, V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, text, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock moving, until the condition holds (at most 30 s). */
    static void until(BooleanSupplier condition) {
        BackendRule.runUntil(condition);
    }
}
