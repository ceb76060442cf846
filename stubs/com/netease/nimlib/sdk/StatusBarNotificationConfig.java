// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the status-bar notification settings (kept, not acted on).
package com.netease.nimlib.sdk;

import android.app.Activity;
import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public String notificationSound;
    public boolean notificationFolded;
    public NotificationFoldStyle notificationFoldStyle;
    public boolean downTimeEnableNotification;
    public NotificationExtraTypeEnum notificationExtraType;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean titleOnlyShowAppName;
    public String customTitleWhenTeamNameEmpty;
    public boolean showBadge;
    public StatusBarNotificationFilter notificationFilter;
}
