// Stand-in for zyq's EasyPermission library: tracks the top activity and hands each permission result
// to every request still waiting on its code whose permissions the result covers; the others keep
// waiting, and an empty (cancelled) result answers none of them.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single shared instance. init must run first: getTopActivity throws until then, and init
 * empties the pending map that requestPermission fills. The top activity is the one most recently
 * created or resumed, and it is held weakly, so it can be null. The host activity must forward its
 * permission results here. Matched requests leave the map before their onResult runs.
 */
public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    final Map<Integer, List<EasyPermission>> pending = new HashMap<>();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private boolean initialized;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** The process starts: no request is waiting. */
    public void init(Application application) {
        initialized = true;
        pending.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    Activity getTopActivity() {
        if (!initialized) {
            throw new IllegalStateException("请先完成初始化");
        }
        return topActivity.get();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        List<EasyPermission> waiting = grantResults.length == 0 ? null : pending.get(requestCode);
        if (waiting == null) {
            return;
        }
        List<EasyPermission> requests = new ArrayList<>();
        for (EasyPermission request : waiting) {
            if (Arrays.asList(permissions).containsAll(Arrays.asList(request.perms))) {
                requests.add(request);
            }
        }
        waiting.removeAll(requests);
        if (waiting.isEmpty()) {
            pending.remove(requestCode);
        }
        for (EasyPermission request : requests) {
            request.onResult(activity, permissions, grantResults);
        }
    }
}
