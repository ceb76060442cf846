// Stand-in for zyq's EasyPermission library: the callbacks of one permission request.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    public void onPermissionsAccess(int requestCode) {
    }

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }
}
