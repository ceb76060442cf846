/*
 * Drives the AI query page inside MainActivity under Robolectric, against the fake backend that
 * BackendRule supplies. Each test signs in through signIn and opens the page for a chosen city
 * with open. It then walks the upload dialog with analyse and reads the chat list straight from
 * the adapter through chat. The main looper is idled by hand after UI steps because posted work
 * only runs then, and BackendRule.idleUntil waits out the asynchronous analysis and save.
 * Destroying the activity in close keeps one test's page from receiving another test's event bus
 * posts.
 */
package com.cyvatro.ydg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.AIQueryDataMessageAdapter;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.data.AIQueryDataBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.event.InvoicesManagementUpImgEvent;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.ReportListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FragmentQueryDataTest {

    /**
     * Invoice JSON fed to the analysis. Its four period amounts 1000+3000+4000+2000 give the 10000
     * the card reports as current electricity, and gaoPeriod's 3000 over that 10000 matches the
     * 30.00% expected after saving. The six charges 2000+4000-50+300+150+1600 add up to the
     * expected total of 8000.00.
     */
    private static final String INVOICE = "{\"companyName\":\"成都某某制造有限公司\",\"month\":\"2024-03\","
            + "\"jianPeriod\":1000,\"gaoPeriod\":3000,\"pingPeriod\":4000,\"guPeriod\":2000,"
            + "\"basicPrice\":2000,\"marketPrice\":4000,\"pfAdjustmentPrice\":-50,\"govFund\":300,\"lineLossPrice\":150,"
            + "\"transmissionPrice\":1600,\"purchasePriceR\":0.62,\"purchasePriceD\":0.45,\"purchasePriceF\":0.28,"
            + "\"retailPriceR\":0.68,\"retailPriceF\":0.50,\"retailPriceD\":0.31}";

    /**
     * Fake backend whose store the tests seed and inspect.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Kept so close can destroy the activity; the last test destroys it itself and sets this to
     * null.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Root of the activity's window, so views anywhere on the page can be found; dialogs have
     * their own windows and are reached through ShadowDialog.
     */
    private View root;

    @Before
    public void signIn() {
        JSONObject user = new JSONObject();
        user.put("userId", 9);
        user.put("avatarUrl", "");
        // Registers user 9 with token t9 in the backend's users table, and the same token and user
        // JSON are then saved locally, so the app starts already signed in.
        server.backend.store.table("users").add(new JSONObject(user).fluentPut("token", "t9"));
        AppDataManager.getInstance().saveToken("t9");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
    }

    private void open(String city) {
        // Set before the activity is built so the page sees the chosen city; the second test uses
        // a city without invoice support.
        CustomApplication.getInstance().setSelectCity(city);
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Switches to the news tab and then to its second inner tab, which holds the query page.
        activity.setSelect(TabType.NEWS);
        activity.fragmentInformationAndAi.selectTab(1);
        // Runs the work posted by the tab switches so the page's views exist before root is read.
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.findViewById(R.id.layout_up_data).getRootView();
    }

    /** Ends the page, so it stops listening on the app-wide event bus. */
    @After
    public void close() {
        // Null when the test has already destroyed the activity itself.
        if (controller != null) {
            controller.destroy();
        }
    }

    private List<AIQueryDataBean> chat() {
        // Reads the adapter's backing list, so entries count even when their rows are not laid
        // out.
        return ((AIQueryDataMessageAdapter) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter()).getDataList();
    }

    /** Picks the file in the upload dialog and starts the analysis. */
    private void analyse(String content) throws Exception {
        // Lets the upload dialog opened by the previous click appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView images = dialog.findViewById(R.id.recycler_view_img);
        // Tapping the first image slot starts a file picker for a result, which is answered below.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File invoice = File.createTempFile("invoice", ".json");
        // Written as UTF-8 so the page reads back exactly the given content, Chinese text
        // included.
        Files.write(invoice.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Answers the picker with the file's Uri, as if the user had chosen it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(invoice)));
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_analysis).performClick();
    }

    /**
     * Clicks the first view under root whose text matches; throws IndexOutOfBoundsException when
     * none does.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    @Test
    public void uploadedInvoiceIsReadIntoTheCardThenSavedAndShared() throws Exception {
        open("成都市");
        root.findViewById(R.id.layout_up_data).performClick();
        analyse(INVOICE);
        // Right after the analysis starts, the chat holds four entries and the fourth is the type
        // 5 card.
        assertEquals(4, chat().size());
        assertEquals(5, chat().get(3).getType());

        // The analysis finishes asynchronously; it is done once a fifth entry appears and the card
        // reports completion.
        BackendRule.idleUntil(() -> chat().size() == 5 && chat().get(3).isAnalysisCompleted());
        // 8000.00 and 10000 are the sums traced on INVOICE.
        assertEquals("8000.00", chat().get(3).getBean().getTotalPrice());
        assertEquals("10000", chat().get(3).getBean().getCurrentElectricity());
        assertEquals(1, chat().get(4).getType());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Row 3 may be off screen. Scrolling and idling binds its view holder, which would
        // otherwise be null.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(((TextView) card.findViewById(R.id.tv_card_title)).getText().toString().contains("成都某某制造有限公司"));

        // Granted first so saving is not stopped by a permission request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tv_save).performClick();
        // Waits for any toast with the save prefix, so a failure message also ends the wait and
        // then fails the equality check instead of timing out.
        BackendRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("保存"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving fills the page's report views: a title with the company name, one built from the
        // invoice month, and the 30.00% share from 3000 of 10000.
        assertEquals("成都某某制造有限公司电费发票分析", ((TextView) root.findViewById(R.id.tv_enterprise)).getText().toString());
        assertEquals("2024年3月电费分析", ((TextView) root.findViewById(R.id.tv_title_analysis)).getText().toString());
        assertEquals("30.00%", ((TextView) root.findViewById(R.id.tv_peak_segment_content)).getText().toString());

        card.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog hides its link option; clicking the friend option must run without
        // throwing.
        assertEquals(View.GONE, share.findViewById(R.id.view_share_url).getVisibility());
        share.findViewById(R.id.view_share_friend).performClick();
    }

    @Test
    public void unsupportedCityCanContinueAndAnUnreadableFileFails() throws Exception {
        open("北京市");
        root.findViewById(R.id.layout_up_data).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        // For an unsupported city, tapping upload first shows a tips dialog naming that city.
        assertEquals("当前不支持北京市的发票识别", ((TextView) tips.findViewById(R.id.tv_tips_content)).getText().toString());
        // Searched from the dialog's decor view, because the dialog is its own window and not
        // under root.
        clickText(tips.getWindow().getDecorView(), "继续上传");
        // Content that is not JSON, so the analysis must fail.
        analyse("not an invoice");

        BackendRule.idleUntil(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the chat holds four entries of types 1, 2, 3, 1, with no type 5 card
        // left.
        int[] types = chat().stream().mapToInt(AIQueryDataBean::getType).toArray();
        assertEquals("[1, 2, 3, 1]", java.util.Arrays.toString(types));
    }

    @Test
    public void moreMenuOpensTheReports() {
        open("成都市");
        // getMore is called directly on the query page rather than through its button.
        activity.fragmentInformationAndAi.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof FragmentQueryData).findFirst().map(page -> (FragmentQueryData) page).get().getMore();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is tracked on the application's shadow; its report entry must start
        // ReportListActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_report).performClick();
        assertEquals(ReportListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private FragmentQueryData page() {
        // First FragmentQueryData among the news tab's child fragments; get() throws
        // NoSuchElementException when none is attached.
        return activity.fragmentInformationAndAi.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof FragmentQueryData).findFirst().map(page -> (FragmentQueryData) page).get();
    }

    @Test
    public void anEarlierBatchKeepsItsImagesAndACommaLocaleSharesThenSaveAfterLeavingIsDropped() throws Exception {
        // The default locale is saved and restored in finally, so German formatting, with its
        // comma as decimal separator, does not leak into other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            open("成都市");
            // Posts an earlier image batch over the event bus before the upload; the page keeps it
            // as the entry at index 2.
            EventBus.getDefault().post(new InvoicesManagementUpImgEvent(new ArrayList<>(Arrays.asList("https://files.example/a.png")), new ArrayList<>(Arrays.asList("f1"))));
            root.findViewById(R.id.layout_up_data).performClick();
            analyse(INVOICE);
            // With the batch's entries ahead of it, the chat grows to eight and the analysis card
            // sits at index 6.
            BackendRule.idleUntil(() -> chat().size() == 8 && chat().get(6).isAnalysisCompleted());
            assertEquals("[https://files.example/a.png]", chat().get(2).getImgList().toString());

            page().onClickShare(chat().get(6).getBean());
            // Even under the German locale the share view must show the percentage with a dot.
            assertEquals("30.00%", ((TextView) root.findViewById(R.id.tv_peak_segment_content)).getText().toString());

            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Save is started and the activity torn down at once. Idling afterwards runs whatever
            // the save left pending against the destroyed page, which must not throw.
            page().onClickSave(chat().get(6).getBean());
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // Nulled so close does not destroy the activity a second time.
            controller = null;
        } finally {
            Locale.setDefault(locale);
        }
    }
}
