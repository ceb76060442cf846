/*
 * Routes a home shortcut to its screen by its type and content string, and hands the steps that
 * need the caller (location prompt, scanner, enterprise check) back through a listener. Each
 * getInstance call builds a new manager around the given activity, and it holds nothing else.
 */
package com.cyvatro.ydg.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cyvatro.ydg.data.UserAppListBean;
import com.cyvatro.ydg.ui.activity.EnergyCarbonCalculatorActivity;
import com.cyvatro.ydg.ui.activity.OfferActivity2;
import com.cyvatro.ydg.ui.activity.WebViewActivity;

/**
 * Opens the target of a home shortcut, checking what it needs first: location for the estimate,
 * the camera flow for the scanner, the enterprise checks for publishing a demand.
 */
public class AccessPermissionManager {

    /**
     * Implemented by the calling screen; a jump calls at most one of these, in place of opening a
     * screen itself.
     */
    public interface HomeTopFunctionJumpListener {
        void locateTips();

        void startQrCode();

        void getUserEnterprise(int applicationSpaceId);
    }

    private final Activity activity;

    private AccessPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static AccessPermissionManager getInstance(Activity activity) {
        return new AccessPermissionManager(activity);
    }

    /** source: where the shortcut sits (1 = the home grid). */
    public void homeTopFunctionJump(int source, UserAppListBean data, HomeTopFunctionJumpListener listener) {
        // A null content becomes empty so the contains checks below can run; an empty content
        // matches no branch, so nothing opens.
        String content = data.getContent() == null ? "" : data.getContent();
        // The type is checked first, so a URL shortcut always opens the web view even if its
        // content looks like an app link.
        if ("URL".equals(data.getType())) {
            activity.startActivity(new Intent(activity, WebViewActivity.class)
                    .putExtra("EXTRA_DATA", content).putExtra("EXTRA_TITLE", data.getName()));
        } else if ("app:main/estimate".equals(content)) {
            // Only an exact match reaches this branch, and the estimate opens only once coarse
            // location is granted; otherwise the caller shows its location tips.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(new Intent(activity, OfferActivity2.class));
            } else {
                listener.locateTips();
            }
        } else if (content.contains("app://scanQRCode")) {
            listener.startQrCode();
        } else if (content.contains("app://publishNeed")) {
            listener.getUserEnterprise(data.getApplicationSpaceId());
        } else if (content.contains("app://energyCarbonCalculator")) {
            activity.startActivity(new Intent(activity, EnergyCarbonCalculatorActivity.class));
        }
    }
}
