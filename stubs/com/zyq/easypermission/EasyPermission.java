// Stand-in for zyq's EasyPermission library: one runtime permission request, made through the top
// activity that EasyPermissionHelper tracks.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request: chained setters collect the code, permissions, dialog text and
 * callbacks. requestPermission answers at once when nothing is missing; otherwise it files the
 * request in the helper's pending list under its code and asks the system. The helper then calls
 * onResult, which counts only refusals of this request's own permissions. When a refused
 * permission can no longer be asked for, and both the switch and the dialog text are set, it shows
 * a dialog leading to the app's settings and reports the refusal without waiting for the dialog.
 * The helper must be initialised first, or the request throws.
 */
public class EasyPermission {

    private int requestCode;
    String[] perms = new String[0];
    private boolean autoOpenAppDetails = true;
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** Answers at once when every permission is held; otherwise asks the user through the activity. */
    public void requestPermission() {
        Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        if (denied(activity, perms).isEmpty()) {
            if (result != null) {
                result.onPermissionsAccess(requestCode);
            }
            return;
        }
        EasyPermissionHelper.getInstance().pending.computeIfAbsent(requestCode, code -> new ArrayList<>()).add(this);
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * The user's answer to this request's permissions: a refusal with "don't ask again" leads to the app's
     * settings when asked to.
     */
    void onResult(Activity activity, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && Arrays.asList(perms).contains(permissions[i])) {
                refused.add(permissions[i]);
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (result == null) {
            return;
        }
        if (refused.isEmpty()) {
            result.onPermissionsAccess(requestCode);
            return;
        }
        if (neverAsk && autoOpenAppDetails && alertInfo != null) {
            new AlertDialog.Builder(activity).setTitle(alertInfo.getTitle()).setMessage(alertInfo.getMessage())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                    .show();
        }
        result.onPermissionsDismiss(requestCode, refused);
    }

    private static List<String> denied(Activity activity, String[] perms) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }
}
