/*
 * Walks the enterprise phone verification screen through one scenario. The bean carries the
 * corporate phone and a business licence made of two file URIs joined by a comma. Only the front
 * file exists at first. Opening the screen sends an SMS code. A blank code, a wrong code and then
 * the stored code are entered in turn. With the back file missing, the upload fails and no
 * enterprise row is written. Once the file exists, submitting finishes the screen with result 1003
 * and a PENDING enterprise, both in the result intent and in the store.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.data.EnterpriseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EnterprisePhoneCodeActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private static void waitForToast(String text) {
        BackendRule.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeWrongThenRightUploadsTheLicenceAndSubmitsForReview() throws Exception {
        SignedInUser.signIn(server, 7);
        File front = File.createTempFile("licence", ".png");
        Files.write(front.toPath(), new byte[]{1, 2, 3});
        // back is only named here, not written, so the first upload of both licence files fails.
        File back = new File(front.getParent(), "back-" + front.getName());
        EnterpriseBean bean = new EnterpriseBean();
        bean.setCorporatePhone("13912345678");
        bean.setBusinessLicense(Uri.fromFile(front) + "," + Uri.fromFile(back));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterprisePhoneCodeActivity.class).putExtra("data", bean);
        EnterprisePhoneCodeActivity activity = Robolectric.buildActivity(EnterprisePhoneCodeActivity.class, intent).setup().get();
        waitForToast("操作成功");
        // The phone is masked to its first three and last four digits: 13912345678 becomes
        // 139****5678.
        assertEquals("验证码已发送至139****5678\n请在下方输入框内输入5位数字验证码", activity.mTvContent.getText().toString());
        // After a send, the send button hides and the countdown shows.
        assertEquals(View.GONE, activity.mTvSend.getVisibility());
        assertEquals(View.VISIBLE, activity.mTvTime.getVisibility());

        activity.mTvAgree.performClick();
        // An empty code is rejected locally with a toast, with no backend call, so no waiting is
        // needed.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        activity.mEdit.setText("1");
        activity.mTvAgree.performClick();
        waitForToast("验证码错误");

        // Reads the code the stub backend generated for this phone, so the value never has to be
        // known in advance.
        activity.mEdit.setText(server.backend.store.first("verifyCodes", "phone", "13912345678").getString("code"));
        activity.mTvAgree.performClick();
        waitForToast("图片上传失败，请重试");
        // The failed upload stops the flow before any enterprise is created.
        assertTrue(server.backend.store.table("enterprises").isEmpty());

        // Writing the back file makes both URIs readable, so the retry gets past the upload.
        Files.write(back.toPath(), new byte[]{4, 5});
        activity.mTvAgree.performClick();
        BackendRule.idleUntil(activity::isFinishing);
        assertEquals(1003, shadowOf(activity).getResultCode());
        EnterpriseBean sent = (EnterpriseBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("PENDING", sent.getAuthenticated());
        // Both uploaded files come back as URLs, joined by a comma just like the input.
        assertEquals(2, sent.getBusinessLicense().split(",").length);
        JSONObject row = server.backend.store.table("enterprises").getJSONObject(0);
        assertEquals("PENDING", row.getString("authenticated"));
        assertEquals(sent.getBusinessLicense(), row.getString("businessLicense"));
        assertEquals(7, row.getIntValue("userId"));
        back.delete();
        front.delete();
    }
}
