/*
 * Stand-in for the app's server: users and sign-in by phone and SMS code. The SMS gateway is
 * stood in for by printing the code on standard output.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

class UserRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        Store store = backend.store;
        // Makes a 5-digit code for the phone, replacing the one it had.
        backend.route("POST", "/user/sendVerifyCode", request -> {
            String phone = phone(request);
            String code = String.format("%05d", RANDOM.nextInt(100_000));
            JSONObject row = store.first("verifyCodes", "phone", phone);
            if (row == null) {
                row = store.insert("verifyCodes", new JSONObject());
                row.put("phone", phone);
            }
            row.put("code", code);
            System.out.println("SMS to " + phone + ": 您的验证码是" + code);
            return true;
        });
        backend.route("POST", "/user/checkCode", request -> {
            check(store, phone(request), request.param("code"));
            return true;
        });
        // Finds or creates the phone's user and gives it a new token.
        backend.route("POST", "/user/login", request -> {
            String phone = phone(request);
            check(store, phone, request.param("code"));
            store.table("verifyCodes").remove(store.first("verifyCodes", "phone", phone));
            JSONObject user = store.first("users", "mobile", phone);
            if (user == null) {
                user = store.insert("users", new JSONObject());
                user.put("userId", user.get("id"));
                user.put("mobile", phone);
                JSONObject station = (JSONObject) store.table("stations").get(0);
                user.put("defaultStationId", station.get("id"));
            }
            user.put("token", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("token", user.get("token"));
            data.put("userInfo", info(user));
            return data;
        });
        backend.route("GET", "/user/info", request -> info(request.user()));
    }

    /** The user as the app sees it: without its token. */
    static JSONObject info(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        info.remove("token");
        return info;
    }

    private static String phone(Backend.Request request) {
        String phone = request.param("phone");
        if (phone == null || phone.isEmpty()) {
            throw new Backend.Failure(400, "请输入手机号");
        }
        return phone;
    }

    private static void check(Store store, String phone, String code) {
        JSONObject row = store.first("verifyCodes", "phone", phone);
        if (row == null || code == null || !code.equals(row.getString("code"))) {
            throw new Backend.Failure(400, "验证码错误");
        }
    }
}
