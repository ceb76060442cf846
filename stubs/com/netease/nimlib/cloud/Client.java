// Stand-in for the NetEase IM SDK and its cloud (not to be had here): this process's IM client, the
// services NIMClient hands out, over the in-memory IMCloud. Answers arrive on the main thread, after
// the call returns, as the SDK's do.
package com.netease.nimlib.cloud;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Client implements MsgService, TeamService, V2NIMLoginService, V2NIMMessageService, V2NIMStorageService {

    private static final Client INSTANCE = new Client();
    private final ExecutorService transfers = Executors.newSingleThreadExecutor();
    private final List<V2NIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private SDKOptions options = new SDKOptions();
    private volatile String account;
    private V2NIMLoginStatus status = V2NIMLoginStatus.LOGOUT;

    public static Client get() {
        return INSTANCE;
    }

    /** The process starts: signed out, no listeners. */
    public void init(SDKOptions options) {
        this.options = options;
        account = null;
        status = V2NIMLoginStatus.LOGOUT;
        listeners.clear();
        IMCloud.get();
    }

    /** The signed-in account, or null. */
    public String account() {
        return account;
    }

    boolean teamNotificationsUnread() {
        return options.teamNotificationMessageMarkUnread;
    }

    /** The cloud took a message for this team: tells the listeners when this account is in it. */
    void deliver(TeamRecord team, V2NIMMessage message) {
        String me = account;
        if (me == null || !team.members.contains(me)) {
            return;
        }
        post(() -> {
            for (V2NIMMessageListener listener : listeners) {
                if (me.equals(message.getSenderId())) {
                    listener.onSendMessage(message);
                } else {
                    listener.onReceiveMessages(new ArrayList<>(Collections.singletonList(message)));
                }
            }
        });
    }

    // ---- V2NIMLoginService

    @Override
    public V2NIMLoginStatus getLoginStatus() {
        return status;
    }

    @Override
    public void login(String accountId, String token, V2NIMLoginOption option, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (accountId == null || accountId.isEmpty() || token == null || token.isEmpty()) {
            post(() -> failure.onFailure(new V2NIMError(302, "account or token is empty")));
            return;
        }
        status = V2NIMLoginStatus.LOGINING;
        post(() -> {
            account = accountId;
            status = V2NIMLoginStatus.LOGINED;
            success.onSuccess(null);
        });
    }

    @Override
    public void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        post(() -> {
            if (account == null) {
                failure.onFailure(new V2NIMError(403, "not signed in"));
                return;
            }
            account = null;
            status = V2NIMLoginStatus.LOGOUT;
            success.onSuccess(null);
        });
    }

    // ---- MsgService and TeamService

    @Override
    public int getTotalUnreadCount(boolean notifyOnly) {
        // notifyOnly is ignored here and every session's unread count is summed, whereas the SDK,
        // given true, counts only sessions whose notifications are on.
        return IMCloud.get().totalUnread(account);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (account == null) {
            return callback -> post(() -> callback.onFailed(403));
        }
        List<RecentContact> recents = IMCloud.get().recentContacts(account);
        return callback -> post(() -> callback.onSuccess(recents));
    }

    @Override
    public InvocationFuture<Void> clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        IMCloud.get().clearUnread(account, contactId);
        return done(account != null);
    }

    /**
     * sessionType, deleteType and sendAck are ignored, and the session is just dropped from this
     * account's list in the shared cloud, whereas the SDK uses deleteType to choose between local
     * and server-side deletion.
     */
    @Override
    public InvocationFuture<Void> deleteRecentContact(String contactId, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
        IMCloud.get().deleteSession(account, contactId);
        return done(account != null);
    }

    @Override
    public IMMessage queryLastMessage(String contactId, SessionTypeEnum sessionType) {
        V2NIMMessage last = IMCloud.get().lastMessage(account, contactId);
        return last == null ? null : new V1Message(contactId, sessionType, last.getLocalExtension());
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        TeamRecord team = IMCloud.get().team(teamId);
        return team != null && team.members.contains(account) ? team : null;
    }

    // ---- V2NIMMessageService

    @Override
    public void addMessageListener(V2NIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(V2NIMMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams params,
                            V2NIMSuccessCallback<V2NIMSendMessageResult> success, V2NIMFailureCallback failure,
                            V2NIMProgressCallback progress) {
        String from = account;
        message.setPushConfig(params == null ? null : params.getPushConfig());
        Runnable send = () -> {
            try {
                IMCloud.get().send(from, teamOf(conversationId), message);
                success.onSuccess(new V2NIMSendMessageResult(message));
            } catch (IllegalStateException e) {
                failure.onFailure(new V2NIMError(from == null ? 403 : 803, e.getMessage()));
            }
        };
        if (!(message.getAttachment() instanceof V2NIMMessageFileAttachment)
                || ((V2NIMMessageFileAttachment) message.getAttachment()).getUrl() != null) {
            post(send);
            return;
        }
        V2NIMMessageFileAttachment file = (V2NIMMessageFileAttachment) message.getAttachment();
        transfers.execute(() -> {
            try {
                File source = new File(file.getPath());
                File stored = new File(IMCloud.get().storage(), message.getMessageClientId() + "-" + source.getName());
                copy(new FileInputStream(source), source.length(), stored, progress);
                file.setUrl("file://" + stored.getAbsolutePath());
                post(send);
            } catch (IOException | NullPointerException e) {
                post(() -> failure.onFailure(new V2NIMError(414, "upload failed: " + e)));
            }
        });
    }

    @Override
    public void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> success, V2NIMFailureCallback failure) {
        String me = account;
        if (me == null) {
            post(() -> failure.onFailure(new V2NIMError(403, "not signed in")));
            return;
        }
        List<V2NIMMessage> page = IMCloud.get().history(me, teamOf(option.getConversationId()), option);
        post(() -> success.onSuccess(page));
    }

    @Override
    public void insertMessageToLocal(V2NIMMessage message, String conversationId, String senderId, long createTime,
                                     V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure) {
        String me = account;
        boolean inserted = me != null && IMCloud.get().insertLocal(me, teamOf(conversationId), senderId, createTime, message);
        post(() -> {
            if (inserted) {
                success.onSuccess(message);
            } else {
                failure.onFailure(new V2NIMError(me == null ? 403 : 414, "not stored: signed out, no such team or stored already"));
            }
        });
    }

    /** The store holds the message objects the app holds, so setting it on the object updates both. */
    @Override
    public void updateMessageLocalExtension(V2NIMMessage message, String localExtension,
                                            V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure) {
        message.setLocalExtension(localExtension);
        post(() -> success.onSuccess(message));
    }

    // ---- V2NIMStorageService

    @Override
    public void downloadFile(String url, String filePath, V2NIMSuccessCallback<String> success, V2NIMFailureCallback failure,
                             V2NIMProgressCallback progress) {
        transfers.execute(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                copy(connection.getInputStream(), connection.getContentLengthLong(), new File(filePath), progress);
                post(() -> success.onSuccess(filePath));
            } catch (IOException e) {
                post(() -> failure.onFailure(new V2NIMError(404, "download failed: " + e)));
            }
        });
    }

    private static String teamOf(String conversationId) {
        return conversationId.substring(conversationId.lastIndexOf('|') + 1);
    }

    private static InvocationFuture<Void> done(boolean ok) {
        return callback -> post(() -> {
            if (ok) {
                callback.onSuccess(null);
            } else {
                callback.onFailed(403);
            }
        });
    }

    /** Copies the stream to the file, telling the percentage as it changes, 100 at the end. */
    private static void copy(InputStream in, long length, File to, V2NIMProgressCallback progress) throws IOException {
        to.getParentFile().mkdirs();
        int told = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = length > 0 ? (int) Math.min(100, done * 100 / length) : 0;
                if (percent != told) {
                    told = percent;
                    post(() -> progress.onProgress(percent));
                }
            }
        }
        if (told != 100) {
            post(() -> progress.onProgress(100));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
