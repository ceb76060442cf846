package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.IM.IMChatActivity;
import com.netease.nimlib.cloud.Client;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;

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
        BackendRule.idleUntil(() -> "77".equals(Client.get().account()));
    }

    @Test
    public void aTappedNotificationOpensItsTeamChat() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(NIMPushClient.tapNotification(app, Collections.singletonMap("sessionId", "team-9")));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("team-9", chat.getStringExtra("id"));
    }
}
