/*
 * Robolectric tests for the business card details screen. card() seeds a "vcards" row and open()
 * launches the screen with a "Type" and a user id in "data". Type 1 with id 0 shows the signed-in
 * user's own card with image review, edit and share. Type 2 with another id shows that user's card
 * with edit and send hidden. One test also checks that sending after a failed load does not crash.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardDetailsActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private JSONObject card(int userId, String name) {
        JSONObject card = new JSONObject();
        card.put("userId", userId);
        card.put("name", name);
        card.put("enterpriseName", "易电够科技");
        card.put("telephone", "028-6666");
        // Two comma-separated image URLs, matching the two items the image list is expected to
        // hold.
        card.put("enterpriseInfo", "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
        card.put("businessCardStyle", 2);
        // The card is returned so a test can change it after the screen has loaded. The edit test
        // clears telephone this way and then expects an empty landline after the reload.
        server.backend.store.table("vcards").add(card);
        return card;
    }

    private BusinessCardDetailsActivity open(int type, int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardDetailsActivity.class)
                .putExtra("Type", type).putExtra("data", userId);
        return Robolectric.buildActivity(BusinessCardDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownCardShowsImagesEditsAndShares() {
        SignedInUser.signIn(server, 7);
        JSONObject card = card(7, "张三");
        // Type 1 with id 0 loads the signed-in user's card, here user 7's.
        BusinessCardDetailsActivity activity = open(1, 0);
        BackendRule.idleUntil(() -> "张三".equals(text(activity, R.id.tv_user_name)));
        assertEquals("易电够科技", text(activity, R.id.tv_card_enterprise_name));
        assertEquals("028-6666", text(activity, R.id.tv_enterprise_landline));
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // Tapping the second image opens ImageReviewList2Activity with both images passed in
        // EXTRA_DATA.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageReviewList2Activity.class.getName(), review.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) review.getSerializableExtra("EXTRA_DATA")).size());

        activity.mTvEdit.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BusinessCardEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        card.put("telephone", "");
        // Even a cancelled result from the edit screen makes the card reload, which is how the
        // cleared telephone becomes visible.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        BackendRule.idleUntil(() -> text(activity, R.id.tv_enterprise_landline).isEmpty());

        // The share dialog hides the timeline option. The other three options are tapped only to
        // show they run without crashing.
        activity.mTvSend.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(View.GONE, share.findViewById(R.id.view_share_TimeLine).getVisibility());
        share.findViewById(R.id.view_share_friend).performClick();
        share.findViewById(R.id.view_share_url).performClick();
        share.findViewById(R.id.view_share_img).performClick();
    }

    @Test
    public void sendAfterAFailedLoadDoesNotCrash() {
        SignedInUser.signIn(server, 7);
        // With the backend stopped, the load fails. The test waits for the loading dialog to close
        // before tapping send.
        server.backend.stop();
        BusinessCardDetailsActivity activity = open(1, 0);
        BackendRule.idleUntil(() -> !activity.mSimpleLoadingDialog.isShowing());
        activity.mTvSend.performClick();
        View friend = ShadowDialog.getLatestDialog().findViewById(R.id.view_share_friend);
        // The friend option is clicked only when the latest dialog contains it.
        if (friend != null) {
            friend.performClick();
        }
    }

    @Test
    public void anotherUsersCardCannotBeEditedOrSent() {
        SignedInUser.signIn(server, 7);
        card(8, "李四");
        // Type 2 with user 8 shows that user's card under the title "名片", with the edit button and
        // bottom bar hidden.
        BusinessCardDetailsActivity activity = open(2, 8);
        BackendRule.idleUntil(() -> "李四".equals(text(activity, R.id.tv_user_name)));
        assertEquals("名片", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.mTvEdit.getVisibility());
        assertEquals(View.GONE, activity.mLayoutBottom.getVisibility());
    }
}
