/*
 * Declares the server's endpoints for Retrofit with RxJava; each method maps a relative path and
 * HTTP method to an Observable of the answer's type. The POST bodies mostly come from the
 * ApiRequestBody method of the same name, which builds the matching JSON. Other arguments go into
 * the query string, and Retrofit leaves out a parameter whose value is null. Callers create the
 * service from NetworkManager's Retrofit and compose ResponseTransformer.obtain(), so the request
 * runs on the io scheduler and the answer arrives on the main thread.
 */
package com.cyvatro.ydg.network.api;

import com.cyvatro.ydg.data.ApplicationItemBean;
import com.cyvatro.ydg.data.AuthenticationResultBean;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.CommitPowerBean;
import com.cyvatro.ydg.data.DemandListDataBean;
import com.cyvatro.ydg.data.EnrgyUsageBean;
import com.cyvatro.ydg.data.EnterpriseUserPermissionBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.HomeNeedCountBean;
import com.cyvatro.ydg.data.InvoiceCardQuotePriceBean;
import com.cyvatro.ydg.data.KiMiReturnBean;
import com.cyvatro.ydg.data.LoginBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.data.MessageBean;
import com.cyvatro.ydg.data.NewsListBean;
import com.cyvatro.ydg.data.PublishNeedDetermineBean;
import com.cyvatro.ydg.data.SelectSiteBean;
import com.cyvatro.ydg.data.ServiceProviderListBean;
import com.cyvatro.ydg.data.SpecialListBean;
import com.cyvatro.ydg.data.StartupPageBean;
import com.cyvatro.ydg.data.UserAppListBean;
import com.cyvatro.ydg.data.UserAuthentication;
import com.cyvatro.ydg.ui.IM.TeamUserData;
import com.cyvatro.ydg.data.AuthenticationResultBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.CornerMarkBean;
import com.cyvatro.ydg.data.EnterpriseBean;
import com.cyvatro.ydg.data.MyListDaataBean;
import com.cyvatro.ydg.data.ServicePriceComparisonOrderNumberBean;
import com.cyvatro.ydg.data.ServiceTotalBean;
import com.cyvatro.ydg.data.SignInListBean;
import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.ui.evaluate.EvaluationTextVo;
import com.cyvatro.ydg.ui.orderlist.OrderListBean;
import com.cyvatro.ydg.ui.universalStandard.CommentListV3Bean;
import com.cyvatro.ydg.ui.universalStandard.UniversalStandardIntroBean;

import java.util.ArrayList;
import java.util.List;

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

    // ---- team chat: content review (answers the text or file URL), demand card, disband
    @POST("im/checkAndSaveMsg")
    Observable<String> checkAndSaveMsg(@Body RequestBody body);

    /**
     * Same contract as checkAndSaveMsg, for an image message; the caller builds the body, as
     * ApiRequestBody has no method for it.
     */
    @POST("im/checkImageAndSaveMsg")
    Observable<String> checkImageAndSaveMsg(@Body RequestBody body);

    /**
     * Video version of the same review-and-save call, also answering a String.
     */
    @POST("im/checkVideoAndSaveMsg")
    Observable<String> checkVideoAndSaveMsg(@Body RequestBody body);

    /**
     * All four values go in the query; isBid is a primitive, so it is always sent as true or
     * false.
     */
    @GET("im/getDemandInfo")
    Observable<TeamUserData> getDemandInfo(@Query("needId") String needId, @Query("priceId") String priceId,
                                           @Query("isBid") boolean isBid, @Query("teamId") String teamId);

    /**
     * A POST whose only argument is the teamId query parameter; it carries no body.
     */
    @POST("im/deleteTeam")
    Observable<String> deleteTeam(@Query("teamId") String teamId);

    // enterprise: shortcuts, business card, enterprise
    @POST("app/user/save")
    Observable<Object> setUserAppList(@Query("userId") int userId, @Body RequestBody body);

    /**
     * userId is a primitive int, so it is always sent, unlike the nullable Integer parameters
     * elsewhere.
     */
    @GET("vcard/get")
    Observable<EnterpriseVCadeBean> getVCard(@Query("userId") int userId);

    /**
     * id is an Integer, so passing null drops the parameter from the query.
     */
    @POST("enterprise/resetInvitationCode")
    Observable<String> resettingQRCode(@Query("id") Integer id);

    /**
     * Answers Object, so callers only learn success or failure.
     */
    @POST("enterprise/edit")
    Observable<Object> editEnterprise(@Body RequestBody body);

    /**
     * Same path as getMyEnterprise, read into AuthenticationResultBean instead of EnterpriseBean.
     */
    @GET("enterprise/info")
    Observable<AuthenticationResultBean> getEnterpriseInfo();

    @GET("enterprise/unDealJoinRecord")
    Observable<Boolean> getUnDealJoinRecord();

    // orders and reviews (ui.orderlist, ui.universalStandard)
    @POST("order/provider/page")
    Observable<OrderListBean> getOrderList(@Body RequestBody body);

    /**
     * Pages orders from the customer path, where getOrderList uses the provider path; both take a
     * caller-built JSON body.
     */
    @POST("order/customer/page")
    Observable<OrderListBean> queryMobileNormalOrderPage(@Body RequestBody body);

    /**
     * orderId travels in the query of a POST without a body.
     */
    @POST("order/take")
    Observable<Object> takeOrder(@Query("orderId") String orderId);

    @POST("order/appointTime")
    Observable<Object> updateOrderTime(@Body RequestBody body);

    @POST("order/workInfo")
    Observable<Object> uploadWorkInfo(@Body RequestBody body);

    @POST("order/contract")
    Observable<Object> uploadContract(@Body RequestBody body);

    /**
     * index and pageSize are primitive ints and always sent; orderTypeStandardId selects whose
     * reviews are paged.
     */
    @GET("evaluation/standard/page")
    Observable<CommentListV3Bean> getCommentListV3(@Query("index") int index, @Query("pageSize") int pageSize, @Query("orderTypeStandardId") String orderTypeStandardId);

    /**
     * Same paging as getCommentListV3, keyed by generalServiceProviderId instead.
     */
    @GET("evaluation/general/page")
    Observable<CommentListV3Bean> getGeneralPublishCommentPage(@Query("index") int index, @Query("pageSize") int pageSize, @Query("generalServiceProviderId") String generalServiceProviderId);

    /**
     * Both ids are Integer, so a caller can send one and pass null for the other to leave it out
     * of the query.
     */
    @GET("evaluation/tags")
    Observable<List<EvaluationTextVo>> getEvaluationTags(@Query("tagType") String tagType, @Query("generalServiceProviderId") Integer generalServiceProviderId, @Query("orderTypeStandardId") Integer orderTypeStandardId);

    @GET("orderTypeStandard/info")
    Observable<UniversalStandardIntroBean> getOrderTypeStandardInfo(@Query("id") String id);

    /**
     * Answers a bare list of strings for the standard's id.
     */
    @GET("orderTypeStandard/sku")
    Observable<ArrayList<String>> getOrderTypeStandardSku(@Query("id") String id);

    /**
     * Reads the same bean type as getOrderTypeStandardInfo, keyed by a general service provider's
     * id.
     */
    @GET("generalServiceProvider/info")
    Observable<UniversalStandardIntroBean> getGeneralByServiceProviderId(@Query("id") String id);

    // start flow and sign-in
    @POST("station/bind")
    Observable<BindStationBean> bindStation(@Body RequestBody body);

    /**
     * Body {"id": id} from ApiRequestBody.stationDetail.
     */
    @POST("station/detail")
    Observable<MainInfoData> stationDetail(@Body RequestBody body);

    /**
     * Body {"city": city} from ApiRequestBody.stationList.
     */
    @POST("station/list")
    Observable<SelectSiteBean> stationList(@Body RequestBody body);

    /**
     * Body {"phone": phone} from ApiRequestBody.sendVerifyCode.
     */
    @POST("user/sendVerifyCode")
    Observable<Object> sendVerifyCode(@Body RequestBody body);

    /**
     * checkCode and login send the same two-field body, phone and code, built by the matching
     * ApiRequestBody methods.
     */
    @POST("user/checkCode")
    Observable<Object> checkCode(@Body RequestBody body);

    @POST("user/login")
    Observable<LoginBean> login(@Body RequestBody body);

    // config
    @GET("config/list")
    Observable<java.util.Map<String, String>> getConfig();

    // power form, news, AI invoice analysis
    @POST("power/submitPrice")
    Observable<CommitPowerBean> submitPrice(@Body RequestBody body);

    @GET("news/list")
    Observable<NewsListBean> getNewsList(@Query("index") int index, @Query("pageSize") int pageSize);

    /**
     * The file's name and an int type go in the query; the body is the raw file content the caller
     * supplies.
     */
    @POST("ai/file/upload")
    Observable<KiMiReturnBean> upInvoiceFile(@Query("name") String name, @Query("type") int type, @Body RequestBody file);

    /**
     * Body {"fileIds": [...], "urls": [...]} from ApiRequestBody.parsingInvoice; answers an
     * Integer.
     */
    @POST("ai/invoice/parse")
    Observable<Integer> parsingInvoice(@Body RequestBody body);

    @GET("ai/invoice/quote")
    Observable<InvoiceCardQuotePriceBean> getInvoiceCardQuotePrice(@Query("id") int id);

    // home (FragmentMain2)
    @GET("app/user/list/noToken")
    Observable<List<UserAppListBean>> getUserAppListNoToken(@Query("siteId") int siteId);

    /**
     * Adds userId to the siteId query of the list/noToken call.
     */
    @GET("app/user/list")
    Observable<List<UserAppListBean>> getUserAppList(@Query("userId") int userId, @Query("siteId") int siteId);

    /**
     * onShelf is a primitive boolean, so it is always sent.
     */
    @GET("special/list")
    Observable<SpecialListBean> getSpecialList(@Query("siteId") int siteId, @Query("index") int index, @Query("pageSize") int pageSize, @Query("onShelf") boolean onShelf);

    @GET("app/list")
    Observable<List<ApplicationItemBean>> getAppList(@Query("siteId") int siteId);

    /** The energy platform's path and query, passed through the server. */
    @GET("energy/dayEnergy")
    Observable<List<EnrgyUsageBean>> getDayEnergyApi(@Query("path") String path, @Query("queryParam") String queryParam);

    /**
     * Same path and queryParam pass-through as getDayEnergyApi, but answers a plain String.
     */
    @GET("energy/dayCarbonEmission")
    Observable<String> getDayCarbonEmissionApi(@Query("path") String path, @Query("queryParam") String queryParam);

    /**
     * userId is a String here, unlike the int userId of other calls, so null leaves it out.
     */
    @GET("need/count")
    Observable<HomeNeedCountBean> getNeedCount(@Query("userId") String userId);

    @GET("need/general/check")
    Observable<PublishNeedDetermineBean> generalPublishNeed(@Query("serviceProviderId") String serviceProviderId);

    @GET("need/bidding/check")
    Observable<PublishNeedDetermineBean> checkPublishCondition();

    /**
     * ALLMessagesActivity loads its list of push-message types from this call.
     */
    @GET("message/pushTypes")
    Observable<List<MessageBean>> getPushMsgTypeList();

    @GET("serviceProvider/list")
    Observable<List<ServiceProviderListBean>> getServiceProviderList();

    @GET("enterprise/user/permission")
    Observable<List<EnterpriseUserPermissionBean>> getUserPermission(@Query("userId") int userId);

    @GET("user/authentication")
    Observable<UserAuthentication> getAuthenticationInfo();

    @GET("startup/pages")
    Observable<List<StartupPageBean>> startupPage(@Query("siteId") int siteId);

    /**
     * siteId, index, pageSize and sort are always sent. purchaseMin, purchaseMax, isNowRelease and
     * userId are objects, so each null one is left out of the query.
     */
    @GET("need/home")
    Observable<DemandListDataBean> getNeedHome(@Query("siteId") int siteId, @Query("index") int index, @Query("pageSize") int pageSize, @Query("sort") int sort,
                                               @Query("purchaseMin") String purchaseMin, @Query("purchaseMax") String purchaseMax, @Query("isNowRelease") Boolean isNowRelease, @Query("userId") String userId);

    /**
     * All four parameters are primitive ints and always sent.
     */
    @GET("need/general/list")
    Observable<DemandListDataBean> getGPNeedHome(@Query("siteId") int siteId, @Query("serviceProviderId") int serviceProviderId, @Query("index") int index, @Query("pageSize") int pageSize);

    @GET("station/cities")
    Observable<List<String>> getStationCities();

    // mine tab
    @GET("mine/userInfo")
    Observable<UseInfoBean> getMineUserInfo();

    /**
     * Body {"avatarUrl": url} from ApiRequestBody.updateHeadImg; answers a UseInfoBean.
     */
    @POST("mine/updateHeadImg")
    Observable<UseInfoBean> updateHeadImg(@Body RequestBody body);

    /**
     * month is passed through as a String; its format is up to the caller.
     */
    @GET("integral/signInList")
    Observable<SignInListBean> signInList(@Query("month") String month);

    /**
     * A POST with no parameters and no body; answers an Integer.
     */
    @POST("integral/signIn")
    Observable<Integer> signIn();

    @GET("integral/rule")
    Observable<String> getIntegralRule();

    @GET("mine/list")
    Observable<MyListDaataBean> getMyList();

    /**
     * Same bean type as getMyList, from the listByNoMore path.
     */
    @GET("mine/listByNoMore")
    Observable<MyListDaataBean> getlistByNoMore();

    @GET("mine/orderCornerMark")
    Observable<CornerMarkBean> getOrderCornerMark();

    @GET("mine/serviceTotal")
    Observable<List<ServiceTotalBean>> getServiceTotal();

    @GET("mine/supplierNeedTotal")
    Observable<ServicePriceComparisonOrderNumberBean> getSupplierNeedTotal();

    /**
     * Same path as getEnterpriseInfo, read into EnterpriseBean.
     */
    @GET("enterprise/info")
    Observable<EnterpriseBean> getMyEnterprise();

    /**
     * Body {"source": source} from ApiRequestBody.toUserInfoStatistics.
     */
    @POST("mine/userInfoStatistics")
    Observable<Boolean> toUserInfoStatistics(@Body RequestBody body);
}
