package com.cyvatro.ydg.base;

import android.app.Application;

import com.zyq.easypermission.EasyPermissionHelper;

/**
 * The application: a singleton that holds what the screens share.
 */
public class CustomApplication extends Application {

    private static CustomApplication instance;

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EasyPermissionHelper.getInstance().init(this);
    }
}
