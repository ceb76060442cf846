/*
 * Fetches the server configuration as a key-to-text map and hands it to the listener; each call
 * makes a new request and nothing is kept between calls.
 */
package com.cyvatro.ydg.utils;

import android.content.Context;

import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.utils.log.LogUtil;

import java.util.Map;

/**
 * The app's switches and values from the server, as key -> text.
 */
public class ConfigUtils {

    public interface ConfigOnItemClickListener {
        void onConfig(Map<String, String> config);
    }

    /**
     * On failure only the error's display message is logged and the listener is never called, so
     * callers keep whatever values they already had.
     */
    public static void getConfigBean(Context context, ConfigOnItemClickListener listener) {
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getConfig()
                .compose(ResponseTransformer.obtain())
                .subscribe(listener::onConfig, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        LogUtil.error(e.getDisplayMessage());
                    }
                });
    }
}
