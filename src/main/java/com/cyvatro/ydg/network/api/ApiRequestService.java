package com.cyvatro.ydg.network.api;

import com.cyvatro.ydg.ui.evaluate.EvaluationTextVo;
import com.cyvatro.ydg.ui.orderlist.OrderListBean;
import com.cyvatro.ydg.ui.universalStandard.CommentListV3Bean;
import com.cyvatro.ydg.ui.universalStandard.UniversalStandardIntroBean;

import java.util.ArrayList;
import java.util.List;
import com.cyvatro.ydg.data.AuthenticationResultBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.LoginBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.data.SelectSiteBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's API. Each call answers the data of the {code, msg, data} envelope.
 */
public interface ApiRequestService {

    // orders and reviews (ui.orderlist, ui.universalStandard)
    @POST("order/provider/page")
    Observable<OrderListBean> getOrderList(@Body RequestBody body);

    @POST("order/customer/page")
    Observable<OrderListBean> queryMobileNormalOrderPage(@Body RequestBody body);

    @POST("order/take")
    Observable<Object> takeOrder(@Query("orderId") String orderId);

    @POST("order/appointTime")
    Observable<Object> updateOrderTime(@Body RequestBody body);

    @POST("order/workInfo")
    Observable<Object> uploadWorkInfo(@Body RequestBody body);

    @POST("order/contract")
    Observable<Object> uploadContract(@Body RequestBody body);

    @GET("evaluation/standard/page")
    Observable<CommentListV3Bean> getCommentListV3(@Query("index") int index, @Query("pageSize") int pageSize, @Query("orderTypeStandardId") String orderTypeStandardId);

    @GET("evaluation/general/page")
    Observable<CommentListV3Bean> getGeneralPublishCommentPage(@Query("index") int index, @Query("pageSize") int pageSize, @Query("generalServiceProviderId") String generalServiceProviderId);

    @GET("evaluation/tags")
    Observable<List<EvaluationTextVo>> getEvaluationTags(@Query("tagType") String tagType, @Query("generalServiceProviderId") Integer generalServiceProviderId, @Query("orderTypeStandardId") Integer orderTypeStandardId);

    @GET("orderTypeStandard/info")
    Observable<UniversalStandardIntroBean> getOrderTypeStandardInfo(@Query("id") String id);

    @GET("orderTypeStandard/sku")
    Observable<ArrayList<String>> getOrderTypeStandardSku(@Query("id") String id);

    @GET("generalServiceProvider/info")
    Observable<UniversalStandardIntroBean> getGeneralByServiceProviderId(@Query("id") String id);
    // enterprise: shortcuts, business card, enterprise
    @POST("app/user/save")
    Observable<Object> setUserAppList(@Query("userId") int userId, @Body RequestBody body);

    @GET("vcard/get")
    Observable<EnterpriseVCadeBean> getVCard(@Query("userId") int userId);

    @POST("enterprise/resetInvitationCode")
    Observable<String> resettingQRCode(@Query("id") Integer id);

    @POST("enterprise/edit")
    Observable<Object> editEnterprise(@Body RequestBody body);

    @GET("enterprise/info")
    Observable<AuthenticationResultBean> getEnterpriseInfo();

    @GET("enterprise/unDealJoinRecord")
    Observable<Boolean> getUnDealJoinRecord();
    // start flow and sign-in
    @POST("station/bind")
    Observable<BindStationBean> bindStation(@Body RequestBody body);

    @POST("station/detail")
    Observable<MainInfoData> stationDetail(@Body RequestBody body);

    @POST("station/list")
    Observable<SelectSiteBean> stationList(@Body RequestBody body);

    @POST("user/sendVerifyCode")
    Observable<Object> sendVerifyCode(@Body RequestBody body);

    @POST("user/checkCode")
    Observable<Object> checkCode(@Body RequestBody body);

    @POST("user/login")
    Observable<LoginBean> login(@Body RequestBody body);
    // config
    @GET("config/list")
    Observable<java.util.Map<String, String>> getConfig();
}
