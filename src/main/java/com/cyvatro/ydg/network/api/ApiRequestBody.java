package com.cyvatro.ydg.network.api;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.data.UserIndexMenusBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON bodies of the server calls.
 */
public class ApiRequestBody {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static ApiRequestBody instance;

    public static synchronized ApiRequestBody shareInstance() {
        if (instance == null) {
            instance = new ApiRequestBody();
        }
        return instance;
    }

    public RequestBody createRequestBody(String json) {
        return RequestBody.create(JSON_TYPE, json);
    }

    private RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return createRequestBody(JSON.toJSONString(map));
    }

    // enterprise
    public RequestBody setUserAppList(List<UserIndexMenusBean> list) {
        return createRequestBody(JSON.toJSONString(list));
    }

    // start flow and sign-in
    public RequestBody bindStation(Integer id) {
        return body("id", id);
    }

    public RequestBody stationDetail(Integer id) {
        return body("id", id);
    }

    public RequestBody stationList(String city) {
        return body("city", city);
    }

    public RequestBody sendVerifyCode(String phone) {
        return body("phone", phone);
    }

    public RequestBody checkCode(String phone, String code) {
        return body("phone", phone, "code", code);
    }

    public RequestBody login(String phone, String code) {
        return body("phone", phone, "code", code);
    }

    // power form, AI invoice analysis
    public RequestBody submitPrice(String useNature, String lastYearQuantity, String useYear, String voltLevel,
                                   String useQuantity, String invoiceImg, String licenseImg) {
        return body("useNature", useNature, "lastYearQuantity", lastYearQuantity, "useYear", useYear, "voltLevel", voltLevel,
                "useQuantity", useQuantity, "invoiceImg", invoiceImg, "licenseImg", licenseImg);
    }

    public RequestBody parsingInvoice(List<String> fileIds, List<String> urls) {
        return body("fileIds", fileIds, "urls", urls);
    }
}
