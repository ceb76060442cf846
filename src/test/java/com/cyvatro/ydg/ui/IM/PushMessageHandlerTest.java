package com.cyvatro.ydg.ui.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.cyvatro.ydg.ui.activity.MainActivity;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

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
