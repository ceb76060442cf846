/*
 * Checks LoginActivity's phone and SMS code sign-in against the BackendRule fake backend. A full
 * sign-in must store the backend's token and user id through AppDataManager. A missing phone
 * number must be refused with a toast, and the activity must stay open.
 */
package com.cyvatro.ydg.ui.login;

import static com.cyvatro.ydg.BackendRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.db.AppDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void signInStoresTheToken() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000001");
        activity.findViewById(R.id.tv_get_code).performClick();
        // Waits for the toast confirming the code was sent before reading it from the backend.
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the backend generated for this phone from its verifyCodes table, so no
        // fixed code is needed.
        String code = server.backend.store.first("verifyCodes", "phone", "13900000001").getString("code");
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.tv_login).performClick();
        // A successful sign-in finishes the activity, so finishing marks completion.
        idleUntil(activity::isFinishing);
        JSONObject user = server.backend.store.first("users", "mobile", "13900000001");
        assertEquals(user.getString("token"), AppDataManager.getInstance().getToken());
        assertEquals(user.getIntValue("userId"), AppDataManager.getInstance().getUserInfo().getUserId());
        // Blanks the token and user info this test saved.
        AppDataManager.getInstance().saveToken("");
        AppDataManager.getInstance().saveUserInfo("");
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login).performClick();
        // Checked right after the click, so the refusal must happen synchronously, before any
        // request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
