/*
 * Sends order-list queries and order actions to the backend. Each method packs its arguments into
 * a map, serializes it to JSON with null values kept, wraps the JSON in a request body and calls
 * the matching ApiRequestService endpoint, passing the stream through ResponseTransformer before
 * subscribing the caller's consumers. takeOrder alone passes its id straight to the service
 * instead of a JSON body. No method returns anything, so results and errors arrive only through
 * the consumers.
 */
package com.cyvatro.ydg.ui.orderlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyvatro.ydg.base.BaseModel;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ErrorConsumer;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Has no fields. Each call gets its own service from NetworkManager, so no request state is shared
 * through this class.
 */
public class OrderListModel extends BaseModel {

    /**
     * Paged list query that sends the search text under "keyword". A null orderStatus or searchKey
     * is written as an explicit JSON null because of WriteMapNullValue. Example: page 1, size 10
     * and no filters give index 1, pageSize 10, orderStatus null and keyword null, with key order
     * not fixed because the map is a HashMap.
     */
    public void getOrderList(int pageIndex, int pageSize, Integer orderStatus, String searchKey,
                             Consumer<OrderListBean> onSuccess, ErrorConsumer onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", pageIndex);
        map.put("pageSize", pageSize);
        map.put("orderStatus", orderStatus);
        map.put("keyword", searchKey);
        String jsonString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(jsonString);
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getOrderList(requestBody)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }

    /**
     * Same shape as getOrderList, but it calls a different endpoint and sends the search text
     * under "searchKey". Callers switching between the two must keep each endpoint's key name.
     */
    public void queryMobileNormalOrderPage(int pageIndex, int pageSize, Integer orderStatus, String searchKey,
                             Consumer<OrderListBean> onSuccess, ErrorConsumer onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", pageIndex);
        map.put("pageSize", pageSize);
        map.put("orderStatus", orderStatus);
        map.put("searchKey", searchKey);
        String jsonString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(jsonString);
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .queryMobileNormalOrderPage(requestBody)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }

    /**
     * The id goes to the service method as a plain argument; how it is encoded depends on that
     * method's declaration.
     */
    public void takeOrder(String orderId,
                                    Consumer<Object> onSuccess, ErrorConsumer onError) {
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .takeOrder(orderId)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }

    /**
     * Both appointment times are sent as the strings given, with no parsing or checks. Null values
     * go out as JSON null.
     */
    public void updateOrderTime(String orderId, String appointTime, String appointTimeEnd,
                              Consumer<Object> onSuccess, ErrorConsumer onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("appointTime", appointTime);
        map.put("appointTimeEnd", appointTimeEnd);
        String jsonString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(jsonString);
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .updateOrderTime(requestBody)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }

    /**
     * The order id is sent as "bizId".
     */
    public void uploadWorkInfo(String orderId, int orderType, List<String> fileUrls, int fileType,
                             Consumer<Object> onSuccess, ErrorConsumer onError) {
        // fileUrls is serialized as a JSON array: an empty list becomes [] and a null list becomes
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", orderId);
        map.put("orderType", orderType);
        map.put("fileUrls", fileUrls);
        map.put("fileType", fileType);
        String jsonString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(jsonString);
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .uploadWorkInfo(requestBody)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }

    /**
     * contractAmount is a String, so the JSON carries it as a quoted string, not a number. Apart
     * from that extra field, the body has the same keys as uploadWorkInfo.
     */
    public void uploadContract(String orderId, int orderType, List<String> fileUrls, int fileType,
                               String contractAmount, Consumer<Object> onSuccess, ErrorConsumer onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizId", orderId);
        map.put("orderType", orderType);
        map.put("fileUrls", fileUrls);
        map.put("fileType", fileType);
        map.put("contractAmount", contractAmount);
        String jsonString = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        RequestBody requestBody = ApiRequestBody.shareInstance().createRequestBody(jsonString);
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .uploadContract(requestBody)
                .compose(ResponseTransformer.obtain())
                .subscribe(onSuccess, onError);
    }
}
