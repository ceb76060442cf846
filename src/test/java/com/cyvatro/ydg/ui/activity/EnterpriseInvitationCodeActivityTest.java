/*
 * Tests the enterprise invitation code screen. open() signs in user 7, inserts an enterprise row
 * holding code ABC234 into the stub store, and passes a matching EnterpriseBean as the "data"
 * extra. scan() decodes the displayed QR image with ZXing, so the test checks what a scanner would
 * read rather than the label alone. One test covers showing the code, copying it to the clipboard
 * and resetting it through the backend. The other covers the storage permission refusal, then
 * saving and sharing once permission is granted.
 */
package com.cyvatro.ydg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.data.EnterpriseBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseInvitationCodeActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private EnterpriseInvitationCodeActivity open() {
        SignedInUser.signIn(server, 7);
        JSONObject row = new JSONObject();
        row.put("userId", 7);
        row.put("invitationCode", "ABC234");
        server.backend.store.insert("enterprises", row);
        EnterpriseBean bean = new EnterpriseBean();
        // The id is read back after the insert, so the store must assign it. This makes the bean
        // name the same row that the reset later rewrites.
        bean.setId(row.getInteger("id"));
        bean.setInvitationCode("ABC234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseInvitationCodeActivity.class).putExtra("data", bean);
        return Robolectric.buildActivity(EnterpriseInvitationCodeActivity.class, intent).setup().get();
    }

    /** The text of the QR code shown, read on white as a scanner sees it. */
    private static String scan(EnterpriseInvitationCodeActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) activity.mImgErCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource ignores alpha, so a fully transparent pixel (0x00000000) would read
        // as black. The unsigned shift isolates alpha as 0..255. Each pixel with alpha 0 becomes
        // opaque white 0xFFFFFFFF, and opaque dark modules such as 0xFF000000 stay as they are.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xFFFFFFFF : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws when it finds no QR code, which fails the test instead of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsCopiesAndResetsTheCode() throws Exception {
        EnterpriseInvitationCodeActivity activity = open();
        assertEquals("ABC234", activity.mTvNumberCode.getText().toString());
        // The QR payload is the code with a fixed prefix in front of it, while the label shows the
        // bare code.
        assertEquals("YDGInviteCode:ABC234", scan(activity));

        activity.mTvNumberCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        activity.mTvResetting.performClick();
        // The reset goes through the backend, so the test waits until the label no longer shows
        // the old code.
        BackendRule.idleUntil(() -> !"ABC234".equals(activity.mTvNumberCode.getText().toString()));
        // Only one enterprise row exists in this test, so index 0 is the row that was reset.
        String code = server.backend.store.table("enterprises").getJSONObject(0).getString("invitationCode");
        assertNotEquals("ABC234", code);
        assertEquals(code, activity.mTvNumberCode.getText().toString());
        assertEquals("YDGInviteCode:" + code, scan(activity));
    }

    @Test
    public void savesAndSharesTheQrOnceStorageIsAllowed() {
        EnterpriseInvitationCodeActivity activity = open();
        activity.mTvDownload.performClick();
        // The permission result is answered directly, with both permissions denied (-1 is
        // PackageManager.PERMISSION_DENIED) under request code 20. The toast that follows asks the
        // user to add the permission in settings.
        activity.onRequestPermissionsResult(20, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        assertEquals("请前往设置中，手动添加权限", ShadowToast.getTextOfLatestToast());

        // Once both permissions are granted, the second download click saves straight away. The
        // save runs in the background, so the test waits for the success toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.mTvDownload.performClick();
        BackendRule.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is asserted after share. The test passes as long as the click does not throw.
        activity.mTvShare.performClick();
    }
}
