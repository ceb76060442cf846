// Stand-in for the Baidu location SDK's LocationClient (location service and device). start() delivers
// one fix to the registered listeners on the main looper; its city is the system property
// ydg.location.city (default 成都市).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts the client; a client already started keeps running and gives no new fix. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        BDLocation location = new BDLocation(System.getProperty("ydg.location.city", "成都市"));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
