package com.cyvatro.ydg.network.api;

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
}
