/*
 * Robolectric tests for the IM session list screen. Each test signs in a fresh ImFixture user,
 * creates teams through IMCloud, and then calls open(), which both launches the activity and
 * stores the controller that tearDown disposes of. Loading and refreshing happen asynchronously,
 * so every check polls with until() instead of asserting straight after an action.
 */
package com.cyvatro.ydg.ui.IM;

import static com.cyvatro.ydg.ui.IM.ImFixture.text;
import static com.cyvatro.ydg.ui.IM.ImFixture.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.ClearEditText;
import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IMSessionListActivityTest {

    private ActivityController<IMSessionListActivity> controller;

    @After
    public void tearDown() {
        // This steps the lifecycle down in reverse of setup(). It needs controller to be set, so
        // every test must call open() before it ends.
        controller.pause().stop().destroy();
    }

    private RecyclerView open() {
        // setup() runs create, start and resume, so the RecyclerView is attached and can be laid
        // out once its data arrives.
        controller = Robolectric.buildActivity(IMSessionListActivity.class).setup();
        return controller.get().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsTeamsWithLastMessageAndUnreadAndOpensTheTappedChat() {
        // With a null backend, the fixture skips the backend store inserts and only saves the
        // local token and user info and signs in to IM.
        ImFixture user = new ImFixture(null);
        String team = user.team("SN1001");
        // The supplier's message is sent before the screen opens, so the first load already shows
        // it as the last message with an unread count of 1.
        ImFixture.say(user.supplier, team, "报价已更新");
        RecyclerView list = open();
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("购电群(SN1001)", text(row, R.id.tv_message_title));
        assertEquals("报价已更新", text(row, R.id.tv_message_content));
        assertEquals("1", text(row, R.id.tv_message_number));

        // This message arrives while the screen is open. The count reaching 2 shows that the row
        // refreshes on incoming messages without reopening the screen.
        ImFixture.say(user.manager, team, "已核实");
        until(() -> text(list.getChildAt(0), R.id.tv_message_number).equals("2"));

        list.getChildAt(0).performClick();
        // The tap starts IMChatActivity, and the team id it was created with travels in the "id"
        // extra.
        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(team, chat.getStringExtra("id"));
    }

    @Test
    public void searchesBySerialNumberAndABlankSearchShowsAll() {
        ImFixture user = new ImFixture(null);
        user.team("SN2001");
        user.team("SN3002");
        RecyclerView list = open();
        until(() -> list.getAdapter().getItemCount() == 2);
        ClearEditText edit = controller.get().findViewById(R.id.edit);
        // The lowercase "sn2" matches only SN2001, so the serial match ignores case.
        edit.setText("sn2");
        until(() -> list.getChildCount() == 1);
        assertEquals("购电群(SN2001)", text(list.getChildAt(0), R.id.tv_message_title));
        // A whitespace-only query counts as blank and brings both rows back.
        edit.setText("  ");
        until(() -> list.getChildCount() == 2);
    }

    @Test
    public void searchingPassesOverASessionWhoseTeamIsNotCached() {
        ImFixture user = new ImFixture(null);
        user.team("SN5001");
        String left = user.team("SN5002");
        // This recreates the SN5002 team under the same id, with the supplier as owner and only
        // the manager as member. Both sessions still list, but the search drops this one.
        IMCloud.get().createTeam(left, "购电群", user.supplier, Collections.singletonList(user.manager), "{\"serialNumber\":\"SN5002\"}");
        RecyclerView list = open();
        until(() -> list.getChildCount() == 2);
        ((ClearEditText) controller.get().findViewById(R.id.edit)).setText("sn5");
        until(() -> list.getChildCount() == 1);
        assertEquals("购电群(SN5001)", text(list.getChildAt(0), R.id.tv_message_title));
    }

    @Test
    public void signedOutTheRecentQueryFailsWithoutACrash() {
        new ImFixture(null);
        new IMManager().logout();
        // This waits until the login status leaves the value the fixture waited for at sign-in, so
        // the query below runs signed out.
        until(() -> NIMClient.getService(V2NIMLoginService.class).getLoginStatus().getValue() != 1);
        // A one-slot array lets the callback lambda write the result. The -1 start value tells "no
        // callback yet" apart from the expected 0.
        long[] latest = {-1};
        // This queries before the screen opens. The test then waits for the callback to report 0
        // and checks the list stays empty.
        IMManager.getInstance(ApplicationProvider.getApplicationContext()).getSessionLatestTime(time -> latest[0] = time);
        RecyclerView list = open();
        until(() -> latest[0] == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
