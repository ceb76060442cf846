/*
 * Exercises OrderListActivity as a customer or a service provider against the BackendRule fake
 * backend. It covers tabs, search, paging, taking an order, booking a visit time, uploading work
 * and contract PDFs, and opening the detail page. Each test opens the screen through screen and
 * waits with Signed.waitFor until the shown tab's RecyclerView holds the expected number of
 * laid-out rows. It then acts on the first row's buttons and checks the order as stored in the
 * backend. Other tests cover a server answer that arrives after the screen closed, copying a
 * content Uri on an older SDK, repeated location starts, and recreation.
 */
package com.cyvatro.ydg.ui.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.gps.AndroidLocationManager;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Signs the user in through Signed.in, then builds the activity with the tab to select passed
     * in the "name" extra.
     */
    private ActivityController<OrderListActivity> screen(String user, String tab) {
        Signed.in(server.backend, user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("name", tab);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup();
    }

    private OrderListActivity open(String user, String tab) {
        return screen(user, tab).get();
    }

    /**
     * Returns the view of the first fragment whose user-visible hint is set and whose view exists,
     * and fails with AssertionError when there is none.
     */
    private static View shownTab(OrderListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static RecyclerView list(OrderListActivity activity) {
        return shownTab(activity).findViewById(R.id.recyclerView);
    }

    /** Waits for the shown tab to list this many orders, laid out, and answers the first one's row. */
    private static View rows(OrderListActivity activity, int count) {
        // Both conditions are needed: the count shows the tab's data arrived, and a bound holder
        // at position 0 means there is a row to click.
        Signed.waitFor(() -> list(activity).getAdapter().getItemCount() == count && list(activity).findViewHolderForAdapterPosition(0) != null);
        return list(activity).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String firstCode(OrderListActivity activity) {
        // Reads the order code from the adapter's data rather than from the row's text.
        return ((OrderListAdapter) list(activity).getAdapter()).getData().get(0).getOrderCode();
    }

    private JSONObject order(String orderId) {
        // Looks the order up in the backend store by orderId, so assertions see what the app sent.
        return server.backend.store.first("orders", "orderId", orderId);
    }

    private static File pdf(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A minimal PDF made of header and end marker: 9 + 6 = 15 bytes, the length the SDK
            // copy test expects.
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        return file;
    }

    /** Answers the PDF chooser the activity started with this file. */
    private static void choose(Activity activity, File file) {
        // The chooser is the next activity started; answering it with RESULT_OK and the file Uri
        // plays the user's pick.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void customerGetsFourTabsAndTheFirstTabsOrders() {
        OrderListActivity activity = open(Signed.CUSTOMER, "");
        TabLayout tabs = activity.findViewById(R.id.view_info_table_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("进行中", tabs.getTabAt(0).getText().toString());
        assertEquals("请输入流水号", ((EditText) activity.findViewById(R.id.edit_content)).getHint().toString());
        // The first tab lists five orders for the customer, and each row's view button is padded
        // with two spaces on each side.
        View row = rows(activity, 5);
        assertEquals("  查看  ", ((TextView) row.findViewById(R.id.tv_button4)).getText().toString());
    }

    @Test
    public void providerGetsSixTabsAndTheNamedTabsOrders() {
        OrderListActivity activity = open(Signed.PROVIDER, "已取消");
        TabLayout tabs = activity.findViewById(R.id.view_info_table_layout);
        assertEquals(6, tabs.getTabCount());
        // The tab named in the extra is selected at position 4 of the provider's six, and it holds
        // a single order.
        assertEquals(4, tabs.getSelectedTabPosition());
        rows(activity, 1);
        assertEquals("YDG20240008", firstCode(activity));
    }

    @Test
    public void searchFindsByAddressAndAnEmptySearchListsAllAgain() {
        OrderListActivity activity = open(Signed.PROVIDER, "全部");
        rows(activity, 5);
        EditText edit = activity.findViewById(R.id.edit_content);
        // Searching by district text narrows the list to one order.
        edit.setText("武侯区");
        activity.findViewById(R.id.tv_search).performClick();
        rows(activity, 1);
        assertEquals("YDG20240002", firstCode(activity));
        edit.setText("没有的地址");
        // The keyboard's search action runs the same search as the button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match shows the no-data layout instead of rows.
        Signed.waitFor(() -> shownTab(activity).findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        // An emptied query lists all five orders again.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(activity, 5);
    }

    @Test
    public void loadMoreAddsTheNextPage() {
        OrderListActivity activity = open(Signed.CUSTOMER, "进行中");
        rows(activity, 5);
        // The first page's refresh may still be closing; loading more starts once it is done.
        Signed.waitFor(((SmartRefreshLayout) shownTab(activity).findViewById(R.id.refresh))::autoLoadMore);
        // Loading more appends the next page, taking the tab from five to seven rows.
        rows(activity, 7);
    }

    @Test
    public void takingAnOrderMovesItOnAndReloadsTheTab() {
        OrderListActivity activity = open(Signed.PROVIDER, "待接单");
        // The fourth button on the first of two rows takes the order, and the tips dialog confirms
        // it.
        rows(activity, 2).findViewById(R.id.layout_shadow_button4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_agree).performClick();
        // The tab reloads without the taken order, and the backend moves it to TO_SERVED.
        rows(activity, 1);
        assertEquals("TO_SERVED", order("A1001").getString("orderStatus"));
    }

    @Test
    public void theChosenVisitTimeGoesToTheServer() {
        OrderListActivity activity = open(Signed.PROVIDER, "待传作业信息");
        rows(activity, 2).findViewById(R.id.layout_shadow_button2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.recycler_view_day);
        RecyclerView times = dialog.findViewById(R.id.recycler_view_time);
        // Both lists fill asynchronously; the day list needs at least two items for position 1 to
        // exist.
        Signed.waitFor(() -> days.getChildCount() > 1 && times.getChildCount() > 0);
        // Day position 1 is tomorrow, as the expected dates show.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        Signed.waitFor(() -> times.findViewHolderForAdapterPosition(0) != null);
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.layout_shadow_confirm).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow's date is formatted in a fixed locale and pattern so it compares with the
        // stored appointment strings.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());
        Signed.waitFor(() -> (day + " 08:00:00").equals(order("A1003").getString("appointTime")));
        // The first time slot runs from 08:00 to 10:00 on the chosen day.
        assertEquals(day + " 10:00:00", order("A1003").getString("appointTimeEnd"));
    }

    @Test
    public void aPickedPdfIsUploadedAsTheOrdersWorkInfo() throws IOException {
        OrderListActivity activity = open(Signed.PROVIDER, "待传作业信息");
        // The third button opens the work-info upload dialog.
        rows(activity, 2).findViewById(R.id.layout_shadow_button3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_file_upload).performClick();
        choose(activity, pdf(activity, "work.pdf"));
        // After the pick, the dialog shows the chosen file's name.
        assertEquals("work.pdf", ((TextView) dialog.findViewById(R.id.tv_file_name)).getText().toString());
        dialog.findViewById(R.id.tv_submit).performClick();
        Signed.waitFor(() -> "TO_UPLOAD_CONTRACT".equals(order("A1003").getString("orderStatus")));
        JSONObject workInfo = order("A1003").getJSONObject("workInfo");
        // Submitting moves order A1003 on, records fileType 2 for the PDF, and stores a URL ending
        // in the file name.
        assertEquals(2, workInfo.getIntValue("fileType"));
        assertTrue(workInfo.getJSONArray("fileUrls").getString(0).endsWith("/work.pdf"));
    }

    @Test
    public void aContractPdfIsUploadedWithItsAmount() throws IOException {
        // Granted before the activity is built so the contract dialog's camera and storage paths
        // are not stopped by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderListActivity activity = open(Signed.PROVIDER, "待传合同");
        rows(activity, 2).findViewById(R.id.layout_shadow_button3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount field arrives prefilled with the order's 9800.
        assertEquals("9800", ((EditText) dialog.findViewById(R.id.edit_price)).getText().toString());
        // Switches the dialog to PDF mode before the file is picked.
        dialog.findViewById(R.id.layout_shadow_select_pdf).performClick();
        dialog.findViewById(R.id.img_file_upload).performClick();
        choose(activity, pdf(activity, "contract.pdf"));
        dialog.findViewById(R.id.layout_shadow_bottom_submit).performClick();
        // Waits for the uploadContract flag, then checks the amount, the TO_COMMENT status and the
        // stored PDF URL.
        Signed.waitFor(() -> order("A1005").getIntValue("uploadContract") == 1);
        assertEquals("9800", order("A1005").getString("contractAmount"));
        assertEquals("TO_COMMENT", order("A1005").getString("orderStatus"));
        assertTrue(order("A1005").getJSONObject("contract").getJSONArray("fileUrls").getString(0).endsWith("/contract.pdf"));
    }

    @Test
    public void tappingARowOpensTheOrdersDetailPage() {
        OrderListActivity activity = open(Signed.PROVIDER, "待接单");
        rows(activity, 2).findViewById(R.id.layout_shadow_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the row body opens WebViewActivity on the order's detail URL, with isService=1
        // for the provider.
        assertTrue(started.getStringExtra("EXTRA_DATA").endsWith("/orderDetail?orderId=A1001&isService=1"));
    }

    @Test
    public void aProviderListAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        // asked is released when the backend receives the list request; closed holds back the
        // answer until the screen is gone.
        CountDownLatch asked = new CountDownLatch(1), closed = new CountDownLatch(1);
        server.backend.route("POST", "/order/provider/page", request -> {
            asked.countDown();
            closed.await();
            return new JSONObject().fluentPut("records", new JSONArray());
        });
        ActivityController<OrderListActivity> screen = screen(Signed.PROVIDER, "");
        Signed.waitFor(() -> asked.getCount() == 0);
        // Takes the screen fully down while the request is still open.
        screen.pause().stop().destroy();
        List<Throwable> thrown = new ArrayList<>();
        // Collects errors RxJava cannot deliver, which a response arriving for a destroyed screen
        // could raise.
        RxJavaPlugins.setErrorHandler(thrown::add);
        closed.countDown();
        // Gives the background thread time to return the answer, then idling runs anything it
        // posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the default handler before asserting, so a failure leaves no handler behind for
        // other tests.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void aContentPdfIsCopiedBelowAndroid10() {
        OrderListActivity activity = open(Signed.PROVIDER, "");
        Uri uri = Uri.parse("content://downloads/work.pdf");
        // A content Uri backed by the same 15-byte PDF stream.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("%PDF-1.4\n%%EOF\n".getBytes()));
        int sdk = Build.VERSION.SDK_INT;
        // Fakes SDK 28 by reflection to take the pre-Android 10 copy path; finally restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // The copied file must hold all 15 bytes.
            assertEquals(15, activity.uriToFileApiQ(activity, uri).length());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void locatingTwiceLeavesOneGpsListener() {
        // Fine location is granted so the GPS path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderListActivity activity = open(Signed.PROVIDER, "");
        BDAbstractLocationListener fix = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
            }
        };
        // The same listener is started twice, yet only one GPS update listener may be registered.
        AndroidLocationManager.getInstance().startLocate(activity, fix);
        AndroidLocationManager.getInstance().startLocate(activity, fix);
        LocationManager gps = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
    }

    @Test
    public void aRecreatedScreenListsTheSameTabAgain() {
        ActivityController<OrderListActivity> screen = screen(Signed.PROVIDER, "已取消");
        rows(screen.get(), 1);
        // After recreation, the new instance must select the same tab and list the same single
        // order.
        screen.recreate();
        rows(screen.get(), 1);
        assertEquals("YDG20240008", firstCode(screen.get()));
    }
}
