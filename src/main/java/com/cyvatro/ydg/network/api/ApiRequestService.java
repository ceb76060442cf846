package com.cyvatro.ydg.network.api;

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
}
