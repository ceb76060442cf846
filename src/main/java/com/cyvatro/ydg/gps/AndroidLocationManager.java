package com.cyvatro.ydg.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;

/**
 * Lazily created singleton with no synchronization, so it is meant to be reached from the main
 * thread only; the client it holds is replaced on every startLocate call.
 */
public class AndroidLocationManager {
    private static AndroidLocationManager manager;
    private LocationClient mLocationClient;
    private LocationListener gpsListener;

    public static AndroidLocationManager getInstance() {
        if (manager == null) {
            manager = new AndroidLocationManager();
        }
        return manager;
    }


    public LocationClient startLocate(FragmentActivity activity, BDAbstractLocationListener listener) {
        // The application's location service, so the next call removes the listener from the same
        // one.
        LocationManager locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // A plain GPS listener with 0 ms and 0 m thresholds, replacing the one of the last call; its
        // only effects are logging and a toast when the GPS provider is disabled.
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                LogUtil.error("xxxxxxxxxxxxxxxxonLocationChangedxxxxxxxx");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtil.error("xxxxxxxxxxxxxxxonStatusChangedxxxxxxxxx");
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtil.error("xxxxxxxxxxxxxxxxxxonProviderEnabledxxxxxx");
            }

            @Override
            public void onProviderDisabled(String provider) {
                ToastUtil.show("获取位置信息失败，请开启位置信息后重试");
                LogUtil.error("xxxxxxxxxxxxxxxxxxonProviderDisabledxxxxxx" + provider);
            }
        });


        // A new Baidu client is built on every call and overwrites the field, so a client from an
        // earlier call is no longer referenced here and is not stopped by this class.
        mLocationClient = new LocationClient(activity);

        // 注册监听函数
        mLocationClient.registerLocationListener(listener);

        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        // Called again further down; setting it twice has the same effect as once.
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);  //设置定位模式：高精度
        option.setCoorType("bd09ll");  //设置返回经纬度坐标类型：百度经纬度坐标系
        option.setScanSpan(0);  //设置发起定位请求的间隔，单位ms
        //设置为0，则代表单次定位，即仅定位一次
        option.setIsNeedAddress(true);  //设置需要地址信息
        option.setOpenGps(true);  //设置使用gps
        option.setIsNeedLocationDescribe(true);  //设置需要地址描述
        option.setIsNeedLocationPoiList(true);  //设置需要POI结果
        // False means the location process is stopped together with the client.
        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);  //设置是否需要过滤GPS仿真结果
        //设置locationClientOption
        mLocationClient.setLocOption(option);

        // 启动定位
        mLocationClient.start();

        // Returned after start() has already been called, so a caller calling start() again issues
        // a second request on the same client.
        return mLocationClient;
    }

    /**
     * The same one-shot Baidu client without an activity, for screens that hold no location
     * permission: the plain GPS listener, which needs it, is left out. The caller starts it.
     */
    public LocationClient startLocate(BDAbstractLocationListener listener) {
        mLocationClient = new LocationClient(CustomApplication.getInstance());
        mLocationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        return mLocationClient;
    }
}
