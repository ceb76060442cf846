/*
 * Robolectric test of the message centre screen. It seeds backend push messages and an IM team
 * with unread texts for user 61, then checks the push-type rows, the team-chat row and its unread
 * count. Finally it checks that tapping the team-chat row opens the IM session list. The IM login
 * is reset first so the screen reads this user's session.
 */
package com.cyvatro.ydg.ui.activity;

import static com.cyvatro.ydg.BackendRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.IMSessionListActivity;
import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ALLMessagesActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPushTypesAndTeamChatWithUnreadCountsAndOpensTheChats() {
        JSONObject user = new JSONObject();
        user.put("userId", 61);
        user.put("token", "token61");
        // The same token is written to the backend users table and saved locally below, so both
        // sides hold matching credentials for user 61.
        server.backend.store.table("users").add(user);
        AppDataManager.getInstance().saveToken("token61");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        // This inserts two messages of type 2 and one of type 1. The assertions then expect "系统消息"
        // with 1 in row 0 and "交易消息" with 2 in row 1.
        for (int typeId : new int[]{2, 2, 1}) {
            JSONObject message = new JSONObject();
            message.put("userId", 61);
            message.put("typeId", typeId);
            server.backend.store.insert("push_messages", message);
        }
        V2NIMLoginService im = NIMClient.getService(V2NIMLoginService.class);
        // This logs out any session left over from earlier and waits until the status is no longer
        // LOGINED. Without that wait, the LOGINED wait after login could pass at once on the old
        // session.
        im.logout(v -> { }, e -> { });
        idleUntil(() -> im.getLoginStatus() != V2NIMLoginStatus.LOGINED);
        IMManager.getInstance(RuntimeEnvironment.getApplication()).login("61", "token61");
        idleUntil(() -> im.getLoginStatus() == V2NIMLoginStatus.LOGINED);
        // The team is owned by "62" with 61 as its only member, so both texts sent by 62 arrive as
        // unread for 61.
        IMCloud.get().createTeam("centre-team", "购电群", "62", Arrays.asList("61"), "{}");
        for (String words : new String[]{"在吗", "报价已发"}) {
            IMCloud.get().send("62", "centre-team", new V2NIMMessage("62", V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, words, null));
        }

        ALLMessagesActivity activity = Robolectric.buildActivity(ALLMessagesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only the push-type rows are in the RecyclerView; the team-chat row is a separate layout.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("系统消息", text(list.getChildAt(0), R.id.tv_message_name));
        assertEquals("1", text(list.getChildAt(0), R.id.tv_message_number));
        assertEquals("交易消息", text(list.getChildAt(1), R.id.tv_message_name));
        assertEquals("2", text(list.getChildAt(1), R.id.tv_message_number));
        View teamChat = activity.findViewById(R.id.layout_team_chat);
        assertEquals("群聊", text(teamChat, R.id.tv_message_name));
        // The expected count is read from the SDK rather than fixed at 2. The row must show
        // exactly that total, and the total must include at least the two texts sent above.
        int imUnread = NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
        assertTrue(imUnread >= 2);
        assertEquals(imUnread + "", text(teamChat, R.id.tv_message_number));

        teamChat.performClick();
        assertEquals(IMSessionListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
