// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the cloud, in memory, for all
// accounts: teams with their extServer JSON, one message store (V1 and V2 read it), each account's
// sessions with unread counts. Teams come from im-seed.json beside this file and from the server
// calls createTeam, dismissTeam and send, which the app's server (and tests) make.
package com.netease.nimlib.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageNotificationAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMCloud {

    private static IMCloud instance;
    private final Map<String, TeamRecord> teams = new HashMap<>();
    /** Every message, by creation time, then arrival. */
    private final List<V2NIMMessage> messages = new ArrayList<>();
    /** Client id of a message kept in one account's own store only, and that account. */
    private final Map<String, String> localOwners = new HashMap<>();
    /** Per account, per team: the unread count of the account's session with that team. */
    private final Map<String, Map<String, Integer>> sessions = new HashMap<>();
    private File storage;

    public static synchronized IMCloud get() {
        if (instance == null) {
            instance = new IMCloud();
            instance.seed();
        }
        return instance;
    }

    /** Server call: a team of these accounts (with the owner); each gets its invite notification. */
    public synchronized TeamRecord createTeam(String teamId, String name, String owner, List<String> members, String extServer) {
        TeamRecord team = new TeamRecord(name, owner, members, extServer);
        teams.put(teamId, team);
        send(owner, teamId, notification(owner, V2NIMMessageNotificationType.V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE));
        return team;
    }

    /** Server call: the member who disbands it tells the others, then the team is dismissed. */
    public synchronized void dismissTeam(String teamId, String by) {
        TeamRecord team = teams.get(teamId);
        if (team == null || team.dismissed) {
            throw new IllegalStateException("no team " + teamId);
        }
        send(by, teamId, notification(by, V2NIMMessageNotificationType.V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_DISMISS));
        team.dismissed = true;
    }

    /** Server call (and a client's send): stores the message from this member and delivers it. */
    public synchronized void send(String from, String teamId, V2NIMMessage message) {
        TeamRecord team = teams.get(teamId);
        if (team == null || team.dismissed || !team.members.contains(from)) {
            throw new IllegalStateException(from + " is not in team " + teamId);
        }
        localOwners.remove(message.getMessageClientId());
        if (find(message.getMessageClientId()) == null) {
            message.route(from, teamId, 0);
            store(message);
        }
        boolean counts = message.getMessageType() != V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION
                || Client.get().teamNotificationsUnread();
        for (String member : team.members) {
            int unread = sessions(member).getOrDefault(teamId, 0);
            sessions(member).put(teamId, counts && !member.equals(from) ? unread + 1 : unread);
        }
        Client.get().deliver(team, message);
    }

    /** The message is in the cloud, sent to its team (not kept in one account's own store). */
    public synchronized boolean delivered(V2NIMMessage message) {
        return find(message.getMessageClientId()) != null && !localOwners.containsKey(message.getMessageClientId());
    }

    synchronized TeamRecord team(String teamId) {
        return teams.get(teamId);
    }

    /** Keeps the message in the account's own store; false when it is stored already. */
    synchronized boolean insertLocal(String account, String teamId, String senderId, long createTime, V2NIMMessage message) {
        if (find(message.getMessageClientId()) != null || !teams.containsKey(teamId)) {
            return false;
        }
        message.route(senderId, teamId, createTime);
        store(message);
        localOwners.put(message.getMessageClientId(), account);
        sessions(account).putIfAbsent(teamId, 0);
        return true;
    }

    /** One page of the team's messages that the account sees. */
    synchronized List<V2NIMMessage> history(String account, String teamId, V2NIMMessageListOption option) {
        List<V2NIMMessage> list = new ArrayList<>();
        for (V2NIMMessage message : messages) {
            long time = message.getCreateTime();
            if (teamId.equals(message.getReceiverId()) && visible(account, message)
                    && (option.getBeginTime() == 0 || time >= option.getBeginTime())
                    && (option.getEndTime() == 0 || time <= option.getEndTime())
                    && (option.getMessageTypes() == null || option.getMessageTypes().contains(message.getMessageType()))) {
                list.add(message);
            }
        }
        V2NIMMessage anchor = option.getAnchorMessage();
        int at = list.size();
        boolean found = false;
        if (anchor != null) {
            for (at = 0; at < list.size() && list.get(at).getCreateTime() <= anchor.getCreateTime(); at++) {
                if (list.get(at).getMessageClientId().equals(anchor.getMessageClientId())) {
                    found = true;
                    break;
                }
            }
        }
        boolean desc = option.getDirection() == V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;
        int from = desc ? Math.max(0, at - option.getLimit()) : anchor == null ? 0 : found ? at + 1 : at;
        int to = desc ? at : Math.min(list.size(), from + option.getLimit());
        List<V2NIMMessage> page = new ArrayList<>(list.subList(from, to));
        if (desc) {
            Collections.reverse(page);
        }
        return page;
    }

    synchronized V2NIMMessage lastMessage(String account, String teamId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (teamId.equals(messages.get(i).getReceiverId()) && visible(account, messages.get(i))) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** The account's sessions, newest first. */
    synchronized List<RecentContact> recentContacts(String account) {
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, Integer> session : sessions(account).entrySet()) {
            V2NIMMessage last = lastMessage(account, session.getKey());
            if (last != null) {
                list.add(new Contact(session.getKey(), session.getValue(), last));
            }
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    synchronized int totalUnread(String account) {
        int total = 0;
        for (int unread : sessions(account).values()) {
            total += unread;
        }
        return total;
    }

    synchronized void clearUnread(String account, String teamId) {
        sessions(account).computeIfPresent(teamId, (team, unread) -> 0);
    }

    /** Takes the session off the account's list (a new message brings it back). */
    synchronized void deleteSession(String account, String teamId) {
        sessions(account).remove(teamId);
    }

    /** Where uploaded files are kept. */
    synchronized File storage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("im-cloud").toFile();
        }
        return storage;
    }

    private Map<String, Integer> sessions(String account) {
        return account == null ? new HashMap<>() : sessions.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private boolean visible(String account, V2NIMMessage message) {
        String owner = localOwners.get(message.getMessageClientId());
        return owner == null || owner.equals(account);
    }

    private V2NIMMessage find(String clientId) {
        for (V2NIMMessage message : messages) {
            if (message.getMessageClientId().equals(clientId)) {
                return message;
            }
        }
        return null;
    }

    private void store(V2NIMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getCreateTime() > message.getCreateTime()) {
            i--;
        }
        messages.add(i, message);
    }

    private static V2NIMMessage notification(String from, V2NIMMessageNotificationType type) {
        return new V2NIMMessage(from, V2NIMMessageType.V2NIM_MESSAGE_TYPE_NOTIFICATION, null,
                new V2NIMMessageNotificationAttachment(type, null));
    }

    /** im-seed.json: {"teams": [{id, name, owner, members, extServer: {...}, messages: [{from, text}]}]}. */
    private void seed() {
        try (InputStream in = IMCloud.class.getResourceAsStream("im-seed.json")) {
            if (in == null) {
                return;
            }
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object item : seed.getJSONArray("teams")) {
                JSONObject team = (JSONObject) item;
                String id = team.getString("id");
                createTeam(id, team.getString("name"), team.getString("owner"),
                        team.getJSONArray("members").toJavaList(String.class), team.getString("extServer"));
                JSONArray texts = team.getJSONArray("messages");
                for (int i = 0; texts != null && i < texts.size(); i++) {
                    String from = texts.getJSONObject(i).getString("from");
                    send(from, id, new V2NIMMessage(from, V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT,
                            texts.getJSONObject(i).getString("text"), null));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
