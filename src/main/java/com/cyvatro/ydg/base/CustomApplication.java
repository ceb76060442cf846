package com.cyvatro.ydg.base;

import android.app.Application;

import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.PushMessageHandler;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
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
        IMManager.getInstance(this).config();
        NIMPushClient.registerMixPushMessageHandler(new PushMessageHandler());
    }
}
