/*
 * Wraps the instant messaging SDK (NIMClient) for the app as a lazily created singleton. config
 * initialises the SDK with status bar notification and push settings. login signs in and, on
 * success, registers a message listener that republishes received messages on the EventBus; the
 * send, history, insert and update methods then use the message service reference that login
 * stored. Outgoing messages carry a push payload whose click intent reopens the app on the
 * session, and send results, failures and progress are posted as EventBus events. The static
 * helpers save downloaded videos and bitmaps to the device gallery, picking the storage route by
 * Android version, and use the context stored by the most recent getInstance call.
 */
package com.cyvatro.ydg.ui.IM;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.event.ImgSaveBean;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusBarNotificationFilter;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageDeletedNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePinNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageQuickCommentNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRevokeNotification;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.V2NIMP2PMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAntispamConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRobotConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageRouteConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IMManager {

    private String TAG="IMManager";
    /**
     * Created on the first getInstance call and kept for the life of the process; logout does not
     * clear it.
     */
    private static IMManager instance;
    /**
     * Obtained in login after the login request is issued. Every V2 send, history, insert and
     * update method here dereferences it, so those need a prior login call that got past the
     * already-logged-in check.
     */
    private V2NIMMessageService v2MessageService;
    /**
     * Built once in login and reused across later logins; observeReceiveMessage adds it and logout
     * removes it. Only onReceiveMessages forwards anything, as one ReceiveMessagesEvent per batch
     * on the default EventBus; the other callbacks only log.
     */
    private V2NIMMessageListener messageListener;
    /**
     * Static so the static save helpers can reach it; each getInstance call replaces it, so those
     * helpers use the context passed most recently.
     */
    private static Context mContext;

    /**
     * Returns the shared instance, creating it on first use. The context argument always
     * overwrites mContext, even when the instance already exists.
     */
    public static IMManager getInstance(Context context) {
        mContext=context;
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * Builds the notification settings and push options and hands them to NIMClient.initV2 with
     * the stored context, so getInstance must have stored a context before this runs. A tapped
     * notification opens MainActivity, the title shows only the app name, and the LED blinks green
     * with 1000 ms on and 1500 ms off.
     */
    public void config() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSound = "raw/msg";
        config.notificationFolded = true;
        config.notificationFoldStyle=NotificationFoldStyle.ALL;
        config.downTimeEnableNotification = true; // 勿扰模式
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.titleOnlyShowAppName = true; // 通知栏标题是否只显示应用名称
        config.customTitleWhenTeamNameEmpty = "易电够"; // 群名称为空时，通知栏标题自定义的内容
        config.showBadge = true; // 是否需要显示桌面图标右上角的消息数
        config.notificationFilter = new StatusBarNotificationFilter() {
            @Override
            public FilterPolicy apply(IMMessage message) {
                // 所有消息都允许显示通知
                return FilterPolicy.PERMIT;
            }
        };

        // autoSelectPushType lets the SDK pick among the vendor push channels configured below;
        // each block supplies the identifiers and certificate name for its channel, and the
        // honorCertificateName entry sets only a certificate name.
        MixPushConfig pushConfig = new MixPushConfig();
        // 第三方推送配置
        pushConfig.autoSelectPushType = true;
        // 小米推送
        pushConfig.xmAppId = "YOUR_XIAOMI_APP_ID";
        pushConfig.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        pushConfig.xmCertificateName = "xiaomi_ydg_push";
        // 华为推送
        pushConfig.hwAppId = "YOUR_HUAWEI_APP_ID";
        pushConfig.hwCertificateName = "huawei_ydg_push";

        pushConfig.honorCertificateName="rongyao_ydg_push";

        // OPPO推送
        pushConfig.oppoAppId = "YOUR_OPPO_APP_ID";
        pushConfig.oppoAppKey = "YOUR_OPPO_APP_KEY";
        pushConfig.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        pushConfig.oppoCertificateName = "oppo_ydg_push";

        // The options combine the notification config, the push config and the app key; useXLog
        // and asyncInitSDK are passed to the SDK unchanged.
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = config;
        options.mixPushConfig = pushConfig;
        options.appKey = "YOUR_NIM_APP_KEY";
        options.teamNotificationMessageMarkUnread = true; // 是否显示群消息红点
        options.useXLog=true;
        options.asyncInitSDK=true;
        NIMClient.initV2(mContext,options);

    }

     /**
      * Signs in with the account id and token unless the login service already reports status
      * value 1, in which case it returns at once. The success callback calls
      * observeReceiveMessage, which relies on v2MessageService and messageListener; both are
      * assigned further down in this same call, after the login request is issued.
      */
     public void login(String id,String token){
        Log.e(TAG,"id:"+id);

        // 判断登录状态，已登录则不再重复登录
        if (NIMClient.getService(V2NIMLoginService.class).getLoginStatus().getValue() == 1) {
            return;
        }
        // 未登录或登录失败，执行登录操作
        NIMClient.getService(V2NIMLoginService.class).
                login(id, token, null, new V2NIMSuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.e(TAG,"登录成功");
                        observeReceiveMessage();
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        int code = error.getCode();
                        String desc = error.getDesc();//返回的错误描述
                        // 登录失败，打印错误码
                        Log.e(TAG, "登录错误" + code + "--" + desc);
                    }
                });
        // Both fields are filled only once and then kept, so repeated logins reuse the same
        // listener object and logout can remove exactly the listener that was added.
        if(v2MessageService==null){
            v2MessageService = NIMClient.getService(V2NIMMessageService.class);
        }
        if(messageListener==null){
            messageListener = new V2NIMMessageListener() {
                @Override
                public void onReceiveMessages(List<V2NIMMessage> messages) {
                    Log.e(TAG, "onReceiveMessages");
                    // Messages are passed on unchanged; nothing is stored or filtered here.
                    EventBus.getDefault().post(new ReceiveMessagesEvent(messages));
                }

                @Override
                public void onReceiveP2PMessageReadReceipts(List<V2NIMP2PMessageReadReceipt> readReceipts) {
                    Log.e(TAG, "onReceiveP2PMessageReadReceipts");
                }

                @Override
                public void onReceiveTeamMessageReadReceipts(List<V2NIMTeamMessageReadReceipt> readReceipts) {
                    Log.e(TAG, "onReceiveTeamMessageReadReceipts");
                }

                @Override
                public void onMessageRevokeNotifications(List<V2NIMMessageRevokeNotification> revokeNotifications) {
                    Log.e(TAG, "onMessageRevokeNotifications");
                }

                @Override
                public void onMessagePinNotification(V2NIMMessagePinNotification pinNotification) {
                    Log.e(TAG, "onMessagePinNotification");
                }

                @Override
                public void onMessageQuickCommentNotification(V2NIMMessageQuickCommentNotification quickCommentNotification) {
                    Log.e(TAG, "onMessageQuickCommentNotification");
                }

                @Override
                public void onMessageDeletedNotifications(List<V2NIMMessageDeletedNotification> messageDeletedNotifications) {
                    Log.e(TAG, "onMessageDeletedNotifications");
                }

                @Override
                public void onClearHistoryNotifications(List<V2NIMClearHistoryNotification> clearHistoryNotifications) {
                    Log.e(TAG, "onClearHistoryNotifications");
                }

                @Override
                public void onSendMessage(V2NIMMessage message) {
                    Log.e(TAG, "onSendMessage");
                }

                @Override
                public void onReceiveMessagesModified(List<V2NIMMessage> messages) {
                    Log.e(TAG, "onReceiveMessagesModified");
                }

            };
        }
    }
    //获取全部未读数量
    public int getTotalUnreadCount(){
        // Reads the count synchronously through the older MsgService rather than through a V2
        // service.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
    }
 /**
  * Asks the login service to log out; only on success is the message listener removed. The fields
  * stay set, so a later login reuses them. The failure callback reads the code and description but
  * does nothing with them.
  */
 public void logout(){
     // 注销登录
     NIMClient.getService(V2NIMLoginService.class)
             .logout(new V2NIMSuccessCallback() {
                 @Override
                 public void onSuccess(Object o) {
                     // 注销成功后移除消息监听; without a login through this manager there is none
                     if (v2MessageService != null) {
                         v2MessageService.removeMessageListener(messageListener);
                     }
                 }
             }, new V2NIMFailureCallback() {
                 @Override
                 public void onFailure(V2NIMError error) {
                     error.getCode();//返回的错误码
                     error.getDesc(); // 返回的错误描述
                 }
             });
 }

    /**
     * Sends an already created message, for example one from generateMessage, with a push config
     * whose payload makes a tapped notification reopen the app on this session. Success posts
     * SendMessageResultEvent. A failure posts SendMessageFailEvent with the message's client id,
     * and each progress update posts MessageProgressEvent with the progress value and that client
     * id, so subscribers can match events to the message they display.
     */
    public void sendMessage( String id, V2NIMMessage message, SessionTypeEnum sessionTypeEnum) {
            // The id is always turned into a team conversation id; sessionTypeEnum is written only
            // into the click intent and does not choose the conversation type.
            String conversationId = V2NIMConversationIdUtil.conversationId(id, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
            // The antispam, message, robot and route configs are all built with builder defaults.
            V2NIMMessageAntispamConfig antispamConfig = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder().build();
            V2NIMMessageConfig messageConfig = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().build();
            // 创建Intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 指定Uri Scheme，存储跳转目标
            intent.setData(Uri.parse("ydg://open_app_ydg/open_with?"));
            intent.putExtra("sessionId",id);
            intent.putExtra("sessionType",sessionTypeEnum);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The intent is serialised in intent: scheme form, with the ydg data URI, the launch
            // flags and the extras that form can encode. This string becomes the click action's
            // intent.
            String customContent = intent.toUri(Intent.URI_INTENT_SCHEME);
            // 定义click_action对象
            JSONObject clickAction = new JSONObject();
            // 定义int_result对象
            JSONObject intResult = new JSONObject();
            // The check result only goes to the log; the payload is built the same way whether or
            // not an activity in this app resolves the intent.
            boolean intentResolves=checkIntent(mContext,customContent);
            Log.e(TAG,"checkIntent:"+intentResolves+"内容："+customContent);
            // 使用try-catch块来处理可能抛出的JSONException
            try {
                // 填充click_action对象
                clickAction.put("type", 1)
                        .put("intent", customContent);
                // 填充int_result对象
                intResult.put("click_action", clickAction);
                intResult.put("importance","NORMAL");
                intResult.put("title", "易电够");
                intResult.put("body", "您有一条新信息");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 创建Map对象
            Map<String, Object> payloadMap = new HashMap<>();
            // 将int_result对象放入map中
            payloadMap.put("sessionId",id);
            // Example for id "42": the payload serialises to
            // {"sessionId":"42","channel_id":129230,"honorField":{...},"hwField":{...},"vivoField":"{\"classification\":1}"},
            // with keys in HashMap order. vivoField is written as a quoted JSON string, not as a
            // nested object.
            payloadMap.put("channel_id", 129230);
            // The Honor and Huawei fields each get their own copy of intResult's content, as fastjson
            // objects: fastjson writes Android's org.json objects as null, and a shared object as "$ref".
            payloadMap.put("honorField",JSON.parseObject(intResult.toString()));
            payloadMap.put("hwField",JSON.parseObject(intResult.toString()));
            payloadMap.put("vivoField","{\"classification\":1}");
            // WriteMapNullValue keeps null map values as explicit nulls, so a null id still
            // produces a "sessionId":null entry.
            String payload= JSON.toJSONString(payloadMap, SerializerFeature.WriteMapNullValue);
            V2NIMMessagePushConfig pushConfig;
            //消息推送
            pushConfig = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder()
                    .withContent("您有一条新信息") //设置推送内容
                    .withPayload(payload)
                    .withPushNickEnabled(false)
                    .build();
            V2NIMMessageRobotConfig robotConfig= V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder().build();
            V2NIMMessageRouteConfig routeConfig=V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder().build();
            V2NIMSendMessageParams params=V2NIMSendMessageParams.V2NIMSendMessageParamsBuilder.builder()
                    .withAntispamConfig(antispamConfig)
                    .withClientAntispamEnabled(false)
                    .withClientAntispamReplace("")
                    .withMessageConfig(messageConfig)
                    .withPushConfig(pushConfig)
                    .withRobotConfig(robotConfig)
                    .withRouteConfig(routeConfig)
                    .build();
            // The callbacks capture message, so the failure and progress events carry its client
            // id even though they fire after this method returns.
            v2MessageService.sendMessage(message, conversationId, params,
                    new V2NIMSuccessCallback<V2NIMSendMessageResult>() {
                        @Override
                        public void onSuccess(V2NIMSendMessageResult v2NIMSendMessageResult) {
                            Log.e(TAG, "发送消息成功");
                            EventBus.getDefault().post(new SendMessageResultEvent(v2NIMSendMessageResult));
                        }
                    }, new V2NIMFailureCallback() {

                        @Override
                        public void onFailure(V2NIMError error) {
                            Log.e(TAG, "发送消息失败" + error.getDesc());
                                String messageClientId = message.getMessageClientId();
                                EventBus.getDefault().post(new SendMessageFailEvent(messageClientId));
                        }
                    }, new V2NIMProgressCallback() {
                        @Override
                        public void onProgress(int progress) {
                            String messageClientId = message.getMessageClientId();
                            EventBus.getDefault().post(new MessageProgressEvent(progress, messageClientId));
                        }
                    });
        }

    /**
     * Creates a text message from text and sends it with the same push payload and configs as
     * sendMessage. Unlike sendMessage, only success posts an event: a failure is just logged and
     * progress is ignored, so subscribers cannot follow this message by client id.
     */
    public void sendTextMessage(String id, String text, SessionTypeEnum sessionTypeEnum) {
        Log.e(TAG, "发送消息" + text);
        V2NIMMessage v2NIMMessage = V2NIMMessageCreator.createTextMessage(text);
        String conversationId = V2NIMConversationIdUtil.conversationId(id, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
        V2NIMMessageAntispamConfig antispamConfig = V2NIMMessageAntispamConfig.V2NIMMessageAntispamConfigBuilder.builder().build();
        V2NIMMessageConfig messageConfig = V2NIMMessageConfig.V2NIMMessageConfigBuilder.builder().build();
        // 创建Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 指定Uri Scheme，存储跳转目标
        intent.setData(Uri.parse("ydg://open_app_ydg/open_with?"));
        intent.putExtra("sessionId",id);
        intent.putExtra("sessionType",sessionTypeEnum);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String customContent = intent.toUri(Intent.URI_INTENT_SCHEME);
        // 定义click_action对象
        JSONObject clickAction = new JSONObject();
        // 定义int_result对象
        JSONObject intResult = new JSONObject();
        boolean intentResolves=checkIntent(mContext,customContent);
        Log.e(TAG,"checkIntent:"+intentResolves+"内容："+customContent);
        // 使用try-catch块来处理可能抛出的JSONException
        try {
            // 填充click_action对象
            clickAction.put("type", 1)
                    .put("intent", customContent);
            // 填充int_result对象
            intResult.put("click_action", clickAction);
            intResult.put("importance","NORMAL");
            intResult.put("title", "易电够");
            intResult.put("body", "您有一条新信息");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 创建Map对象
        Map<String, Object> payloadMap = new HashMap<>();
        // 将int_result对象放入map中
        payloadMap.put("sessionId",id);
        payloadMap.put("channel_id", 129230);
        payloadMap.put("honorField",JSON.parseObject(intResult.toString()));
        payloadMap.put("hwField",JSON.parseObject(intResult.toString()));
        payloadMap.put("vivoField","{\"classification\":1}");
        String payload= JSON.toJSONString(payloadMap, SerializerFeature.WriteMapNullValue);
        V2NIMMessagePushConfig pushConfig;
            //消息推送
            pushConfig = V2NIMMessagePushConfig.V2NIMMessagePushConfigBuilder.builder()
                    .withContent("您有一条新信息") //设置推送内容
                    .withPayload(payload)
                    .withPushNickEnabled(false)
                    .build();
        V2NIMMessageRobotConfig robotConfig= V2NIMMessageRobotConfig.V2NIMMessageRobotConfigBuilder.builder().build();
        V2NIMMessageRouteConfig routeConfig=V2NIMMessageRouteConfig.V2NIMMessageRouteConfigBuilder.builder().build();
        V2NIMSendMessageParams params=V2NIMSendMessageParams.V2NIMSendMessageParamsBuilder.builder()
                .withAntispamConfig(antispamConfig)
                .withClientAntispamEnabled(false)
                .withClientAntispamReplace("")
                .withMessageConfig(messageConfig)
                .withPushConfig(pushConfig)
                .withRobotConfig(robotConfig)
                .withRouteConfig(routeConfig)
                .build();
        v2MessageService.sendMessage(v2NIMMessage, conversationId, params,
                new V2NIMSuccessCallback<V2NIMSendMessageResult>() {
                    @Override
                    public void onSuccess(V2NIMSendMessageResult v2NIMSendMessageResult) {
                        Log.e(TAG, "发送消息成功");
                        EventBus.getDefault().post(new SendMessageResultEvent(v2NIMSendMessageResult));
                    }
                }, new V2NIMFailureCallback() {

                    @Override
                    public void onFailure(V2NIMError error) {
                        Log.e(TAG, "发送消息失败" + error.getDesc());
                    }
                }, new V2NIMProgressCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * Returns true only when the intent string parses and at least one activity in this app's own
     * package answers it. A parse error or any other exception gives false.
     */
    public static boolean checkIntent(Context context, String intentStr) {
        try {
            Intent intent = Intent.parseUri(intentStr, 0);
            // Adding BROWSABLE limits matches to activities that declare that category. Clearing
            // the selector makes the query use this intent itself rather than a selector intent
            // parsed from the string.
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setSelector(null);
            PackageManager packageManager = context.getPackageManager();
            // 能接收此intent的所有Activity对象的列表，如果这个列表是空的，则说明intent无法明确地与设备上的应用匹配
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
                    intent,
                    0
            );
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    // A match from another package does not count. For example, if only another
                    // app handles the ydg scheme, the loop finishes and false is returned.
                    if (resolveInfo.activityInfo != null && context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //获取最近会话
    public void getSessionList(SessionListListener listener){
        // The listener receives the recents list as delivered, whatever the result code. The code
        // is only logged, so after a failed query the list passed on can be null.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                Log.e(TAG,code+"---");
                listener.onSessionList(recents);
            }
        });
    }

    /**
     * Callback for getSessionList; it receives the raw recent contact list, which may be null.
     */
    public interface SessionListListener {
        void onSessionList(List<RecentContact> recents);
    }

    //获取历史消息
    public void getMessageList(String id,V2NIMMessage anchorMessage,V2NIMSuccessCallbackListener successCallbackListener) {
        // Loads up to 20 messages of the team conversation for id, going back from anchorMessage,
        // with begin and end times 0 and no type filter. A failure is reported through the same
        // onSuccess with an empty list, so callers see a failed query exactly like an empty
        // history.
        String conversationId = V2NIMConversationIdUtil.conversationId(id, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);

        // 构建查询参数选项
        V2NIMMessageListOption option = V2NIMMessageListOption.V2NIMMessageListOptionBuilder.builder(conversationId) // 目标会话
                // 锚点消息
                .withAnchorMessage(anchorMessage)
                .withBeginTime(0L) // 开始时间
                .withDirection(V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC) // 查询方向
                .withEndTime(0L) // 结束时间
                .withLimit(20) // 查询条数
                .withMessageTypes(null) // 查询的消息类型
                .withStrictMode(false) // 严格模式
                .build();

        // 调用 API
        v2MessageService.getMessageList(option, new V2NIMSuccessCallback<List<V2NIMMessage>>() {

            @Override
            public void onSuccess(List<V2NIMMessage> messages) {
                Log.e(TAG, "获取消息列表:"+messages);
                successCallbackListener.onSuccess(messages);
            }

        }, new V2NIMFailureCallback() {

            @Override
            public void onFailure(V2NIMError error) {
                Log.e(TAG, "获取消息列表错误:"+error.getDesc());
                successCallbackListener.onSuccess(new ArrayList<>());
            }

        });
    }
    /**
     * Receives history pages from getMessageList. It is also the only path for failures, which
     * arrive as an empty list.
     */
    public interface V2NIMSuccessCallbackListener {
        void onSuccess(List<V2NIMMessage> messages);
    }

    /**************************** 监听接收消息 ****************************/
    public void observeReceiveMessage() {
        // Relies on v2MessageService and messageListener having been set by login; login's success
        // callback calls this.
        v2MessageService.addMessageListener(messageListener);
    }

    /**
     * Resets the unread count of one session through MsgService. Success, failure code and
     * exception are only logged, so callers get no result.
     */
    public void clearUnreadCount(String account,SessionTypeEnum sessionType){
        // 清空account对应的会话(最近联系人列表)的未读数
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Log.e(TAG,"清除未读数成功");
            }

            @Override
            public void onFailed(int code) {
                String errMsg ="清除未读数失败，code="+code;
                Log.e(TAG,errMsg);
            }

            @Override
            public void onException(Throwable e) {
                String errMsg ="清除未读数错误，e="+e;
                Log.e(TAG,errMsg);
            }
        });
    }

    /**
     * Deletes the recent contact entry for the session with DeleteTypeEnum.LOCAL_AND_REMOTE. All
     * three callbacks are empty, so the outcome is not reported.
     */
    public void deleteTeam(String sessionId,SessionTypeEnum sessionTypeEnum){
        NIMClient.getService(MsgService.class).deleteRecentContact(sessionId,sessionTypeEnum,DeleteTypeEnum.LOCAL_AND_REMOTE,true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Creates a text, image or video message and gives each the local extension
     * {"messageState":0}; any other type returns null. For image and video, the LocalMedia's
     * available path is parsed as a Uri and resolved to a file path through FileUtil, and the
     * name, width and height come from the LocalMedia, with an empty third argument.
     */
    public V2NIMMessage generateMessage(V2NIMMessageType messageType,String text, LocalMedia localmedia) {
        HashMap<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("messageState", 0);
        // The extension is serialised once and shared by all three branches; with its one non-null
        // value it is always {"messageState":0}.
        String jsonString = JSON.toJSONString(localMap, SerializerFeature.WriteMapNullValue);
        V2NIMMessage message = null;
        if (messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
            message = V2NIMMessageCreator.createTextMessage(text);
            message.setLocalExtension(jsonString);
        } else if (messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) {
            String path= FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localmedia.getAvailablePath()),mContext);
            message = V2NIMMessageCreator.createImageMessage(
                    path,
                    localmedia.getFileName(),
                    "",
                    localmedia.getWidth(),
                    localmedia.getHeight());
            message.setLocalExtension(jsonString);
        }else if (messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO) {
            String path= FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(localmedia.getAvailablePath()),mContext);
            message = V2NIMMessageCreator.createVideoMessage(
                    path,
                    localmedia.getFileName(),
                    "",
                    (int)localmedia.getDuration(),
                    localmedia.getWidth(),
                    localmedia.getHeight());
            message.setLocalExtension(jsonString);
        }
        return message;
    }

    /**************************** 插入消息到本地会话 ****************************/
    public void insertMessageToLocal(V2NIMMessage message,String toId) {
        // Stores message locally in the team conversation for toId, with the current user's
        // numeric id, turned into a string, as the sender. The callbacks are empty, so neither the
        // stored message nor an error reaches the caller.
        String conversationId = V2NIMConversationIdUtil.conversationId(toId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM);
        v2MessageService.insertMessageToLocal(
                message,
                conversationId,
                AppDataManager.getInstance().getUserInfo().getUserId()+"",
                0,
                new V2NIMSuccessCallback<V2NIMMessage>() {

                    @Override
                    public void onSuccess(V2NIMMessage message) {
                    }
                }, new V2NIMFailureCallback() {

                    @Override
                    public void onFailure(V2NIMError error) {
                    }
                });
    }

    /**************************** 更新本地扩展字段 ****************************/
    public void updateMessageLocalExtension(V2NIMMessage message,String localExtension) {
        // Replaces the message's local extension, for example the {"messageState":0} JSON set by
        // generateMessage. Both callbacks are empty, so the result is not reported.
        v2MessageService.updateMessageLocalExtension(
                message,
                localExtension,
                new V2NIMSuccessCallback<V2NIMMessage>() {

                    @Override
                    public void onSuccess(V2NIMMessage res) {
                    }
                }, new V2NIMFailureCallback() {

                    @Override
                    public void onFailure(V2NIMError error) {
                    }
                });
    }

    //根据会话id来查询与这个会话的最新一条消息。
    public IMMessage queryLastMessage(String account,SessionTypeEnum sessionTypeEnum){
         // Returns synchronously from MsgService, unlike the callback-based queries in this class.
         return NIMClient.getService(MsgService.class).queryLastMessage(account, sessionTypeEnum);
    }

    //查询最近有过会话的用户的  最近聊天时间
    public void getSessionLatestTime(SessionLatestTimeListener sessionLatestTimeListener) {
        // Runs the same recent contact query as getSessionList but passes on only one timestamp.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                Log.e(TAG+":getSessionLatestTime",code+"---");
                // The first recent contact is taken as the latest. A failed query delivers null
                // recents.
                if(recents != null && recents.size() >0){
                    long latestTime = recents.get(0).getTime();
                    sessionLatestTimeListener.onSessionLatestTime(latestTime);
                }else {
                    // With no recent contacts, or a failed query, the listener receives 0.
                    sessionLatestTimeListener.onSessionLatestTime(0l);
                }
            }
        });
    }
    public interface SessionLatestTimeListener {
        void onSessionLatestTime(long latestTime);
    }

    public static void saveVideo(String url){
        String[] urlParts = url.split("\\.");
        String path=mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/ydg/video/"+System.currentTimeMillis()+"."+urlParts[urlParts.length-1];
        NIMClient.getService(V2NIMStorageService.class).downloadFile(url,
                path,
                new V2NIMSuccessCallback<String>() {

                    @Override
                    public void onSuccess(String path) {
                        ToastUtil.show("保存成功");
                        // The path used here is the one the download callback reports, which
                        // shadows the outer path variable.
                        saveVideoToGallery(mContext,path);
                    }
                }, new V2NIMFailureCallback() {

                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.info("下载失败："+error.getDesc());
                    }
                }, new V2NIMProgressCallback() {

                    @Override
                    public void onProgress(int progress) {
                        LogUtil.info("下载进度："+progress);
                    }
                });
    }
    //保存视频
    public static void saveVideoToGallery(Context context, String inputFilePath) {
        // Inserts a video row with a fixed display name, MIME type video/mp4 and the file path in
        // DATA, then asks the media scanner to scan that path. The MediaStore.Images.Media column
        // names used are the shared MediaColumns keys, so they also apply to the video table.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "video_name");
        values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.Media.DATA, inputFilePath);
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // 通知系统媒体扫描器更新媒体库
        MediaScannerConnection.scanFile(context,
                new String[]{inputFilePath},
                new String[]{"video/mp4"},
                null);
    }
    //保存图片
    public static void saveImage(Bitmap bitmap) {
        // Returns without a toast for a null bitmap. Below Android Q it writes a JPEG file under
        // external storage, and from Q on it writes a PNG through MediaStore. In both routes a
        // success posts ImgSaveBean, and the toast reports the boolean result.
        if (bitmap == null) {
            return;
        }
        boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? saveImageToGallery(mContext, bitmap) : saveImageToMediaStore(mContext, bitmap);
        if (result) {
            Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    //保存图片
    public static void saveImageWithoutToast(Bitmap bitmap) {
        // Uses the same choice of save route as saveImage, but the result is neither shown nor
        // returned.
        if (bitmap == null) {
            return;
        }
        boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? saveImageToGallery(mContext, bitmap) : saveImageToMediaStore(mContext, bitmap);
    }

    /**
     * Writes bmp as a JPEG to <external storage>/dearxy/<millis>.jpg, then broadcasts a media scan
     * for that file. It returns true and posts ImgSaveBean with the file Uri only when compress
     * reports success; an IOException returns false.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess = false;
        try {
            // The JPEG is written at quality 60 with a millisecond timestamp name. The stream is
            // closed also when an IOException is thrown.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                //通过io流的方式来压缩保存图片
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            }

            Uri uri = Uri.fromFile(file);
            //保存图片后发送广播通知更新数据库
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                EventBus.getDefault().post(new ImgSaveBean(uri));
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 保存图片到图库
     *
     * @param context
     * @param bitmap
     */
    public static boolean saveImageToMediaStore(Context context,Bitmap bitmap) {
        // Saves bitmap as a PNG named winetalk_<yyyyMMdd>-<HHmmss>.png under Pictures/winetalk
        // through MediaStore, marked as pending until it is written. Times are stored in seconds:
        // for a clock of 1,000,500 ms, DATE_ADDED is 1000 and DATE_EXPIRES is (1,000,500 +
        // 86,400,000) / 1000 = 87,400, one day later.
        Long currentTimeMillis = System.currentTimeMillis();
        String dateStr = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(currentTimeMillis));
        String filename = String.format("winetalk_%s.png",dateStr);


        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+ File.separator+"winetalk");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000l);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000l);
        contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTimeMillis + 86400000) / 1000l);
        // IS_PENDING 1 keeps the item hidden from other apps while its bytes are written, and the
        // expiry lets the system drop the entry if it is never finished.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            try (OutputStream fos = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality value 100 has no effect. If compress fails, the
                // method returns false without clearing IS_PENDING, so the row is left to its
                // one-day expiry.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    return false;
                }
            }

            // Finishing clears the pending flag and removes the expiry, which makes the image
            // visible and permanent.
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, contentValues, null, null);
        } catch (IOException e) {
            // The two-argument delete(Uri, Bundle) overload exists only from Android R, hence the
            // version check; on Q the pending row stays until it expires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
            return false;
        }
        EventBus.getDefault().post(new ImgSaveBean(uri));
        return true;
    }


    /**
     * Joins the URLs with commas and no spaces: [a, b, c] gives "a,b,c", and null or an empty list
     * gives "". A null element is appended as "null", and a URL that contains a comma does not
     * split back into the same list in stringToList.
     */
    public String listToString(List<String> imageUrls){
       String imageUrl ="";
        if(imageUrls==null||imageUrls.size()==0){
            return "";
        }else{
            for (int i = 0; i <imageUrls.size() ; i++) {
                if(i==imageUrls.size()-1){
                    imageUrl+=imageUrls.get(i);
                }else{
                    imageUrl+=imageUrls.get(i)+",";
                }
            }
        }
        return imageUrl;
    };
    /**
     * This is the inverse of listToString: "a,b" gives [a, b], and null or "" gives an empty list.
     * The returned list is always mutable.
     */
    public List<String> stringToList(String imageUrl){
        List<String> imageUrls=new ArrayList<>();
        if(TextUtils.isEmpty(imageUrl))return imageUrls;
        // String.split drops trailing empty pieces: "a,b," gives [a, b] and "," gives an empty
        // list, while ",a" keeps a leading "" element.
        if(imageUrl.contains(",")){
            String[] arr = imageUrl.split(",");
            imageUrls=new ArrayList<>(Arrays.asList(arr));
        }else{
            imageUrls.add(imageUrl);
        }
        return imageUrls;
    }
}
