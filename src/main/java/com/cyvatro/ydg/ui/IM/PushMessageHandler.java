/*
 * Handles taps on mixed-push notifications for the NetEase IM SDK. A tap whose payload has a
 * session id is turned into an empty team message. That message is wrapped in a one-element list
 * and sent to MainActivity in an explicit intent, and the tap is reported as handled. A tap
 * without that id is logged and left to the SDK by returning false.
 */
package com.cyvatro.ydg.ui.IM;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Map;

public class PushMessageHandler implements MixPushMessageHandler {
    /**
     * The payload map is looked up with this key, and a missing key or null value makes the tap
     * unhandled.
     */
    public static final String PAYLOAD_SESSION_ID = "sessionId";

    @Override
    public boolean cleanMixPushNotifications(int pushType){
        return false;
    }

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> data) {

        String sessionId = data.get(PAYLOAD_SESSION_ID);
        LogUtil.error("离线消息："+sessionId);
        if (sessionId != null) {

            // The session type is fixed, so every handled tap opens a team session, whatever kind
            // of conversation the push came from.
            SessionTypeEnum sessionType = SessionTypeEnum.Team;


            // 将推送传递的数据封装为IMMessage对象
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0L);
            // The message goes into an ArrayList, which is Serializable, so putExtra below
            // resolves to its Serializable overload.
            ArrayList<IMMessage> messages=new ArrayList<>();
            messages.add(message);
            // 定义启动入口Activity的Intent
            ComponentName entranceActivity = initLaunchComponent(context);
            Intent i = new Intent();
            i.setComponent(entranceActivity);
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the
            // activities above it removed and gets this intent through onNewIntent instead of
            // being recreated.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the given context may not be an Activity, and starting an
            // activity from such a context without this flag fails.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 将推送消息列表传给入口Activity
            i.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
            context.startActivity(i);
            return true; // 表示通知已被处理完毕
        }
        LogUtil.error("离线消息2："+sessionId);
        return false; // 其它通知返回false，由SDK处理
    }

    /**
     * Builds an explicit component so the intent always targets MainActivity, with no intent
     * resolution step.
     */
    private ComponentName initLaunchComponent(Context context) {
        return new ComponentName(context, MainActivity.class);
    }
}
