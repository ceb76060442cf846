/*
 * Tests the IM side of MainActivity against an in-process IM cloud (IMCloud and its Client). The
 * first test checks that starting MainActivity with a saved token and user logs into IM under that
 * user's id. sent() creates a team, logs in as account 88, sends a text through IMManager and
 * captures the result from EventBus with a Sent subscriber, which yields a real delivered message.
 * The two tap tests pass that message to NIMPushClient.tapNotification, once with the default
 * handler and once after clearing the mix-push handler. opensChat then checks that MainActivity
 * starts IMChatActivity with the team id.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.IM.IMChatActivity;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.SendMessageResultEvent;
import com.netease.nimlib.cloud.Client;
import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The IM parts MainActivity joins: sign-in to IM after the app's, and notification taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityImTest {

    @Test
    public void signsInToImWithTheAppsUserAndToken() {
        AppDataManager.getInstance().saveToken("token-77");
        AppDataManager.getInstance().saveUserInfo("{\"userId\":77}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // IM login happens asynchronously after the app's own sign-in. The account is the userId
        // 77 written as text.
        BackendRule.idleUntil(() -> "77".equals(Client.get().account()));
    }

    public static class Sent {
        V2NIMMessage message;

        @Subscribe
        public void onSent(SendMessageResultEvent event) {
            // Keeps the message from the most recent send result.
            message = event.getV2NIMSendMessageResult().getMessage();
        }
    }

    /** A message the app sent, as the cloud delivered it to the team. */
    private V2NIMMessage sent(Application app, String team) {
        // The team must exist in the cloud before a message can be sent to it. Account 88, used to
        // log in below, is passed here as well.
        IMCloud.get().createTeam(team, "购电群", "88", Collections.singletonList("89"), "{}");
        IMManager.getInstance(app).login("88", "token-88");
        BackendRule.idleUntil(() -> "88".equals(Client.get().account()));
        Sent sent = new Sent();
        // The subscriber is registered before sending, so the result event cannot be missed. It is
        // unregistered afterwards, so it does not outlive this call.
        EventBus.getDefault().register(sent);
        IMManager.getInstance(app).sendTextMessage(team, "报价已更新", SessionTypeEnum.Team);
        BackendRule.idleUntil(() -> sent.message != null);
        EventBus.getDefault().unregister(sent);
        return sent.message;
    }

    /** MainActivity, started by this intent, opens the chat of this team. */
    private static void opensChat(Intent main, String team) {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity starts the chat during setup, so the intent is already recorded when setup
        // returns.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(team, chat.getStringExtra("id"));
    }

    @Test
    public void aTappedNotificationOpensItsTeamChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        V2NIMMessage message = sent(app, "team-9");
        assertTrue(NIMPushClient.tapNotification(app, message));
        opensChat(shadowOf(app).getNextStartedActivity(), "team-9");
    }

    @Test
    public void theVendorsClickIntentOpensItsTeamChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        V2NIMMessage message = sent(app, "team-10");
        // With the handler cleared, the tap starts an intent without an explicit component.
        // resolveActivity finds the activity that answers it. That class name is then set on the
        // intent so Robolectric can build it, and opensChat checks that it is MainActivity.
        NIMPushClient.registerMixPushMessageHandler(null);
        assertTrue(NIMPushClient.tapNotification(app, message));
        Intent view = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        opensChat(view.setClassName(app, target.activityInfo.name), "team-10");
    }
}
