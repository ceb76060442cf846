/*
 * Supplies the server base URL and builds a Retrofit instance that uses RxJava2 call adapters and
 * the app's RestResultConverterFactory. An OkHttp interceptor adds the stored token as a token
 * header on every request. The singleton carries no state, so each initRetrofitRxJava call builds
 * a new client.
 */
package com.cyvatro.ydg.network;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.db.AppDataManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client for the server at the base URL setting (string base_url, or the
 * system property ydg.base.url), sending the stored token with each call.
 */
public class NetworkManager {

    private static NetworkManager instance;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public static String getBaseUrl() {
        // A set system property takes precedence; the string resource is used only when the
        // property is absent.
        return System.getProperty("ydg.base.url", CustomApplication.getInstance().getString(R.string.base_url));
    }

    public Retrofit initRetrofitRxJava() {
        // The timeouts are 15 seconds to connect and 30 seconds per read; a call that exceeds them
        // fails with an IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", AppDataManager.getInstance().getToken())
                        .build()))
                .build();
        // Retrofit's builder rejects a base URL that does not end in a slash, so the base_url
        // setting must end with one.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(RestResultConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
