/*
 * Tests the create-enterprise entry of the auth center. open() builds the screen and waits until
 * its loading dialog closes, which marks the end of its startup requests. With no enterprise on
 * record, tapping add shows a role dialog. Closing that dialog starts nothing, while its cancel
 * button starts the form for result with AuthType CONSIGNOR under request 20023, and an OK result
 * finishes the screen. When an enterprise already holds an authType, add goes straight to the form
 * with that type. A user flagged unDealJoin gets a blocking toast instead.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceEnterpriseAuthCenterAddActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private ServiceEnterpriseAuthCenterAddActivity open() {
        ServiceEnterpriseAuthCenterAddActivity activity = Robolectric.buildActivity(ServiceEnterpriseAuthCenterAddActivity.class).setup().get();
        // The loading dialog is created in setup and hidden once loading ends. Polling it avoids
        // reading state before the enterprise check has returned.
        BackendRule.idleUntil(() -> !activity.mSimpleLoadingDialog.isShowing());
        return activity;
    }

    @Test
    public void createAsksTheRoleThenOpensTheForm() {
        SignedInUser.signIn(server, 7);
        ServiceEnterpriseAuthCenterAddActivity activity = open();
        activity.findViewById(R.id.tv_add).performClick();
        BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TwoTipsDialog);
        Dialog roles = ShadowDialog.getLatestDialog();
        roles.findViewById(R.id.tv_tips_close).performClick();
        assertFalse(roles.isShowing());
        // Closing the role dialog must leave no screen started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_add).performClick();
        // getLatestDialog still returns the closed dialog, so the test waits for a new
        // TwoTipsDialog instance, not just any TwoTipsDialog.
        BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() != roles && ShadowDialog.getLatestDialog() instanceof TwoTipsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_cancel).performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20023, form.requestCode);
        assertEquals("CONSIGNOR", form.intent.getStringExtra("AuthType"));
        shadowOf(activity).receiveResult(form.intent, Activity.RESULT_OK, null);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void knownAuthTypeGoesStraightOnAndAPendingJoinBlocks() {
        JSONObject user = SignedInUser.signIn(server, 7);
        JSONObject enterprise = new JSONObject();
        enterprise.put("userId", 7);
        enterprise.put("authType", "LEGAL_PERSON");
        server.backend.store.insert("enterprises", enterprise);
        ServiceEnterpriseAuthCenterAddActivity activity = open();
        activity.findViewById(R.id.tv_add).performClick();
        // With an authType on record there is no dialog, but the start still waits on a backend
        // answer.
        BackendRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("LEGAL_PERSON", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("AuthType"));

        // user is the object stored in the backend's users table, so setting the flag here changes
        // what the next add click is told.
        user.put("unDealJoin", true);
        activity.findViewById(R.id.tv_add).performClick();
        BackendRule.idleUntil(() -> "当前有加入申请，请撤销后再创建企业".equals(ShadowToast.getTextOfLatestToast()));
    }
}
