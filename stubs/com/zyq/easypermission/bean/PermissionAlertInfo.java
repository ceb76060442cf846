// Stand-in for zyq's EasyPermission library: the text of the dialog that leads to the app's settings.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {

    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
