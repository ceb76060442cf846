package com.cyvatro.ydg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.activity.ImageReviewActivity;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentPowerTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity activity;
    private View root;

    @Before
    public void signIn() {
        JSONObject user = new JSONObject();
        user.put("userId", 7);
        user.put("perfectType", 1);
        user.put("customerName", "成都某某制造有限公司");
        user.put("contactName", "王强");
        user.put("mobile", "13800000007");
        server.backend.store.table("users").add(new JSONObject(user).fluentPut("token", "t7"));
        AppDataManager.getInstance().saveToken("t7");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        CustomApplication.getInstance().setHasVoltLevel(1);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.setSelect(TabType.POWER);
        root = activity.findViewById(R.id.commit).getRootView();
    }

    private String toastAfterCommit() {
        ShadowToast.reset();
        root.findViewById(R.id.commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void pick(int labelId, int position) {
        root.findViewById(labelId).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Picks a photo from the album for the list whose add slot is the last item. */
    private void addPhoto(int listId) throws Exception {
        RecyclerView list = root.findViewById(listId);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        clickMenuRow("从相册选择");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickMenuRow(String text) {
        ArrayList<View> rows = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo;
    }

    @Test
    public void formShowsUserAndPicksNatureAndGrade() {
        open();
        assertEquals("13800000007", ((TextView) root.findViewById(R.id.contact_phone)).getText().toString());
        assertEquals("成都某某制造有限公司", ((TextView) root.findViewById(R.id.view_customer_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.view_userLinear).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewMore1).getVisibility());

        pick(R.id.view_useNature, 1);
        assertEquals("一般工商业用电", ((TextView) root.findViewById(R.id.view_useNature)).getText().toString());
        pick(R.id.view_UseGrade, 2);
        assertEquals("35千伏", ((TextView) root.findViewById(R.id.view_UseGrade)).getText().toString());
    }

    @Test
    public void albumPhotosReachTheListsAndOpenInPreview() throws Exception {
        open();
        addPhoto(R.id.mRecyclerView);
        RecyclerView invoices = root.findViewById(R.id.mRecyclerView);
        assertEquals(2, invoices.getAdapter().getItemCount());

        RecyclerView licences = root.findViewById(R.id.mRecyclerView2);
        licences.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickMenuRow("拍照");
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, licences.getAdapter().getItemCount());

        invoices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("EXTRA_DATA").endsWith(".jpg"));

        root.findViewById(R.id.view_look_pic).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("EXTRA_TAG", false));

        MainInfoData.ModuleDetailVoListBean privacy = new MainInfoData.ModuleDetailVoListBean();
        privacy.setConfigJsonBean(new MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean());
        privacy.getConfigJsonBean().setUrl(server.backend.url() + "files/disclaimer.pdf");
        CustomApplication.getInstance().setPrivacy(privacy);
        root.findViewById(R.id.view_privacy).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void twelvePhotosAreTheLimitButStillOpen() throws Exception {
        open();
        FragmentPower power = (FragmentPower) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        for (int i = 0; i < 12; i++) {
            power.onActivityResult(999, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView invoices = root.findViewById(R.id.mRecyclerView);
        invoices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ImageReviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        invoices.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        invoices.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals("最多上传12张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(13, invoices.getAdapter().getItemCount());
    }

    @Test
    public void submitChecksEachFieldInOrderThenUploadsAndSends() throws Exception {
        open();
        assertEquals("请选择用电性质", toastAfterCommit());
        pick(R.id.view_useNature, 0);
        assertEquals("请选择用电等级", toastAfterCommit());
        pick(R.id.view_UseGrade, 1);
        assertEquals("请输入去年用电量", toastAfterCommit());
        ((EditText) root.findViewById(R.id.view_useOldYear)).setText("120");
        assertEquals("请选择发票", toastAfterCommit());
        addPhoto(R.id.mRecyclerView);
        assertEquals("请选择营业执照", toastAfterCommit());
        addPhoto(R.id.mRecyclerView2);
        assertEquals("请输入预计用电量", toastAfterCommit());
        ((EditText) root.findViewById(R.id.view_useQuantity)).setText("150");
        assertEquals("请阅读免责声明后勾选", toastAfterCommit());
        ((CheckBox) root.findViewById(R.id.view_state)).setChecked(true);

        shadowOf(activity).clearNextStartedActivities();
        root.findViewById(R.id.commit).performClick();
        BackendRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        JSONObject form = server.backend.store.first("power_forms", "userId", 7);
        assertTrue(web.getStringExtra("EXTRA_DATA").endsWith("power/detail?id=" + form.get("id")));
        assertEquals("大工业用电", form.getString("useNature"));
        assertEquals("1", form.getString("voltLevel"));
        assertEquals("120", form.getString("lastYearQuantity"));
        assertEquals(((TextView) root.findViewById(R.id.view_Radio1)).getText().toString(), form.getString("useYear"));
        assertTrue(form.getString("invoiceImg").startsWith(server.backend.url() + "files/"));
        assertTrue(form.getString("licenseImg").startsWith(server.backend.url() + "files/"));
    }

    @Test
    public void withoutVoltLevelTheFormGoesStraightOutAndShowsTheServerError() {
        CustomApplication.getInstance().setHasVoltLevel(0);
        AppDataManager.getInstance().saveToken("unknown");
        open();
        assertEquals(View.GONE, root.findViewById(R.id.viewMore1).getVisibility());
        ((EditText) root.findViewById(R.id.view_useQuantity)).setText("80");
        ((CheckBox) root.findViewById(R.id.view_state)).setChecked(true);
        root.findViewById(R.id.commit).performClick();
        BackendRule.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.backend.store.table("power_forms").size());
    }
}
