package com.cyvatro.ydg.network.api;

import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.LoginBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.data.SelectSiteBean;
import com.cyvatro.ydg.ui.IM.TeamUserData;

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

    @POST("im/checkImageAndSaveMsg")
    Observable<String> checkImageAndSaveMsg(@Body RequestBody body);

    @POST("im/checkVideoAndSaveMsg")
    Observable<String> checkVideoAndSaveMsg(@Body RequestBody body);

    @GET("im/getDemandInfo")
    Observable<TeamUserData> getDemandInfo(@Query("needId") String needId, @Query("priceId") String priceId,
                                           @Query("isBid") boolean isBid, @Query("teamId") String teamId);

    @POST("im/deleteTeam")
    Observable<String> deleteTeam(@Query("teamId") String teamId);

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
