/*
 * Gives static access to device location and to reverse geocoding. register picks the best enabled
 * provider, reports its last known fix at once and then streams updates. The updates pass through
 * one shared LocationListener to whichever listener was registered last, until unregister clears
 * it. Addresses come either from the platform Geocoder, synchronously, or from the server's
 * geocoder endpoint, asynchronously, with the answer posted back to the main thread.
 */
package com.cyvatro.ydg.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.data.GeocodeBean;
import com.cyvatro.ydg.network.NetworkManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The device's location through the platform LocationManager, and addresses of a point: the
 * platform Geocoder, or the reverse geocoding service over HTTP.
 */
public class LocationUtils {

    /**
     * getLastKnownLocation is called at most once, from inside register, before any
     * onLocationChanged calls arrive.
     */
    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    public interface httpGetAddressesListener {
        void addresses(GeocodeBean geocodeBean);
    }

    /**
     * Only one listener is held at a time, so a second register replaces the first, and its
     * updates go to the newer caller.
     */
    private static OnLocationChangeListener mListener;
    /**
     * This is a single static instance, so the same object that was passed to
     * requestLocationUpdates can be removed in unregister.
     */
    private static final LocationListener LOCATION_LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mListener != null) {
                mListener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Starts location updates to the listener; false when no provider is enabled. */
    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, float minDistance, OnLocationChangeListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers, so null here means location is
        // turned off.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return false;
        }
        mListener = listener;
        // A cached fix may be stale or absent; null is skipped, and the caller then waits for the
        // first update.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            listener.getLastKnownLocation(last);
        }
        // Callbacks run on the main looper, so listeners may touch views directly.
        manager.requestLocationUpdates(provider, minTime, minDistance, LOCATION_LISTENER, Looper.getMainLooper());
        return true;
    }

    public static void unregister(Context context) {
        // The listener is cleared first, so any update still in flight is dropped by the null
        // check rather than delivered.
        mListener = null;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(LOCATION_LISTENER);
    }

    /** The platform geocoder's address of the point, or null. */
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            // This asks for at most one result. Geocoder throws IOException when its backend is
            // unreachable and IllegalArgumentException for out-of-range coordinates, and both lead
            // to null below.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The street address of the point, or "" when the geocoder has none. */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // Only the first address line is used; a missing address or line yields an empty string
        // rather than null.
        return address == null || address.getAddressLine(0) == null ? "" : address.getAddressLine(0);
    }

    /** Asks the reverse geocoding service; the listener gets the answer, or null, on the main thread. */
    public static void httpGetAddresses(double latitude, double longitude, httpGetAddressesListener listener) {
        // A handler on the main looper is needed because OkHttp calls back on its own thread.
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(NetworkManager.getBaseUrl() + "geocoder?lat=" + latitude + "&lng=" + longitude).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any network failure reaches the listener as null, just like an answer whose code
                // is not 200.
                main.post(() -> listener.addresses(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully here, on OkHttp's thread, before anything is posted.
                JSONObject answer = JSONObject.parseObject(response.body().string());
                // Only a code of 200 yields a bean; any other code gives null, so the listener
                // sees no difference between a refused request and a failed one.
                GeocodeBean bean = answer.getIntValue("code") == 200 ? answer.getObject("data", GeocodeBean.class) : null;
                main.post(() -> listener.addresses(bean));
            }
        });
    }
}
