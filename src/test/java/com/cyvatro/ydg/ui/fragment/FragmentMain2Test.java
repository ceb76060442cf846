/*
 * Tests the home tab of MainActivity end to end against the stub backend: the energy panel, icon
 * strips, banner, demand hall, message badge, startup page cache, publish check, customer service
 * link and city picker. signIn() stores user 7 both in the backend's users table and in
 * AppDataManager. start() binds site 1 in the application and then calls open(), which builds the
 * activity and waits for the demand hall to fill. The helpers read views of that activity, lay out
 * lists so their items can be clicked, and add energy usage rows dated yesterday. signedOut() and
 * close() reset shared state around each test.
 */
package com.cyvatro.ydg.ui.fragment;

import static com.cyvatro.ydg.BackendRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.HomeDemandListAdapter;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.config.Constant;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.DemandListDataBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.db.SharePreferenceUtil;
import com.cyvatro.ydg.db.ai.AppDBManager;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.activity.CitySelectActivity;
import com.cyvatro.ydg.ui.activity.EnergyCarbonCalculatorActivity;
import com.cyvatro.ydg.ui.activity.FenshiWebActivity;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.ServiceListActivity;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.viewmodel.FragmentMainViewModel;
import com.cyvatro.ydg.ui.viewmodel.FragmentNewsViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

import zxing.activity.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class FragmentMain2Test {

    @Rule
    public BackendRule server = new BackendRule();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Settings and statics outlive a test's application: start signed out. */
    @Before
    public void signedOut() {
        AppDataManager.getInstance().saveToken("");
        AppDataManager.getInstance().saveUserInfo("");
        // These statics on Constant would otherwise carry an earlier test's customer into this
        // one.
        Constant.HomeCustomerName = "";
        Constant.HomeCustomerId = 0;
    }

    private JSONObject signIn() {
        JSONObject user = new JSONObject();
        user.put("userId", 7);
        user.put("token", "token7");
        user.put("contactName", "张三");
        // customerName and customerId select which enterprise the energy panel shows. The id 9
        // matches the usage rows that addUsage writes for enterprise 9.
        user.put("customerName", "成都某工厂");
        user.put("customerId", 9);
        server.backend.store.table("users").add(user);
        AppDataManager.getInstance().saveToken("token7");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        return user;
    }

    /** Opens the app with site 1 bound, and waits for the demand hall. */
    private void start() {
        BindStationBean site = new BindStationBean();
        site.setSiteId(1);
        // The station must be bound before the activity starts, because the first load requests
        // data for the bound station.
        CustomApplication.getInstance().setBindStation(site);
        open();
    }

    /** Opens the app with the station bound now (none for a new user), and waits for the demand hall. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Only the demand hall is awaited here. Other panels may fill later, so each test waits
        // again for the views it reads.
        idleUntil(() -> demands().size() > 0);
    }

    /** Ends the screen, so its tabs stop listening on the app-wide event bus. */
    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private List<String> demands() {
        List<String> titles = new ArrayList<>();
        RecyclerView hall = view(R.id.recyclerView_demand_hall);
        // Until the home fragment inflates, the list is absent. Returning an empty list lets
        // idleUntil keep polling instead of throwing.
        if (hall != null) {
            ((HomeDemandListAdapter) hall.getAdapter()).getData().forEach(record -> titles.add(record.getTitle()));
        }
        return titles;
    }

    /** The laid-out view of an item of a list. */
    private View item(int listId, int position) {
        RecyclerView list = view(listId);
        // The list is given an exact width of 1080 and up to 4000 of height, so it lays out its
        // items. findViewHolderForAdapterPosition returns null for any position that has no
        // laid-out view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started() {
        // This pops the recorded intent, so each call returns the next one. Plain starts are
        // recorded too, because Activity.startActivity goes through startActivityForResult with
        // request code -1.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String yesterday() {
        // Rows carry yesterday's date in yyyyMMdd form, for example 20240312. The panel checks in
        // this class find these rows.
        return LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    private void addUsage(String enterpriseName, int enterpriseId, String value, String carbon) {
        JSONObject usage = new JSONObject();
        // The id is built from the enterprise id, so rows for different enterprises get distinct
        // ids, for example u9 and u12.
        usage.put("id", "u" + enterpriseId);
        usage.put("days", yesterday());
        usage.put("enterpriseName", enterpriseName);
        usage.put("enterpriseId", enterpriseId);
        usage.put("value", value);
        usage.put("carbon", carbon);
        server.backend.store.insert("energy_usage", usage);
    }

    @Test
    public void firstLoadShowsHomeDataOfBoundStation() {
        signIn();
        addUsage("成都某工厂", 9, "1200.5", "684.6");
        start();
        // The today figure and the demand count arrive through later requests than the hall, so
        // both are awaited.
        idleUntil(() -> text(R.id.tv_today_number).equals("1200.5") && text(R.id.tv_demand_number).equals("6"));
        assertEquals("[商业综合体月度购电 80万千瓦时, 高新区工厂年度竞价购电 500万千瓦时, 园区上半年竞价购电]", demands().toString());
        assertEquals("684.6", text(R.id.tv_yesterday_number));
        assertEquals("成都某工厂", text(R.id.tv_company_name));
        assertEquals(6, ((RecyclerView) view(R.id.icon_recyclerView)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) view(R.id.recyclerView_top)).getAdapter().getItemCount());
        // The ticker text varies, so only its form is checked: 0, a point, three digits and then
        // the unit.
        String ticker = ((com.cyvatro.ydg.data.HomeViewFlipperBean) ((android.widget.AdapterViewFlipper) view(R.id.view_flipper2))
                .getAdapter().getItem(0)).getElectricityNumber();
        assertTrue(ticker, ticker.matches("0\\.\\d{3}兆瓦时"));
    }

    @Test
    public void pullToRefreshReloadsAndStopsEvenOnError() throws Exception {
        signIn();
        start();
        JSONObject demand = new JSONObject();
        demand.put("siteId", 1);
        demand.put("serviceProviderId", 0);
        demand.put("title", "新发布的竞价需求");
        demand.put("createTime", System.currentTimeMillis());
        server.backend.store.insert("demands", demand);
        SwipeRefreshLayout refresh = view(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling the
        // listener directly stands in for the pull gesture. The spinner is switched on first so
        // that the test can see the refresh handler clear it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The demand just inserted is the newest, so the hall grows from 3 to 4 with it first.
        idleUntil(() -> !refresh.isRefreshing() && demands().size() == 4);
        assertEquals("新发布的竞价需求", demands().get(0));

        // With the backend stopped, the refresh request fails. The spinner must still be cleared,
        // or the wait below never ends.
        server.backend.stop();
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idleUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void aRefreshAnsweredWhileAnotherTabShowsFillsTheHallOnReturn() throws Exception {
        start();
        SwipeRefreshLayout refresh = view(R.id.swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        FragmentMainViewModel model = new ViewModelProvider(activity).get(FragmentMainViewModel.class);
        // The previous value is compared by reference. A new DemandListDataBean replaces it when
        // the answer is posted.
        DemandListDataBean before = model.mDemandListBean.getValue();
        activity.setSelect(TabType.NEWS);
        idleUntil(() -> model.mDemandListBean.getValue() != before);
        activity.setSelect(TabType.MAIN);
        // Checked with no wait after returning to the tab, so the hall must be filled from the
        // answer posted while the news tab was showing.
        assertEquals(3, demands().size());
    }

    @Test
    public void appsCoreIconsAndBannerOpenTheirTargets() {
        start();
        idleUntil(() -> ((RecyclerView) view(R.id.icon_recyclerView)).getAdapter().getItemCount() == 6);
        // The icon at position 3 first opens the login screen. After signIn(), the same icon opens
        // the calculator, so sign-in is read at click time rather than when the screen opened.
        item(R.id.icon_recyclerView, 3).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        signIn();
        item(R.id.icon_recyclerView, 3).performClick();
        assertEquals(EnergyCarbonCalculatorActivity.class.getName(), started().getComponent().getClassName());

        // The Banner wraps a ViewPager2 whose first child is its internal RecyclerView. That
        // RecyclerView must be laid out before a page holder exists, and position 1 holds the page
        // whose link is checked.
        RecyclerView pages = (RecyclerView) ((com.youth.banner.Banner) view(R.id.banner)).getViewPager2().getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 300);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/policy", web.getStringExtra("EXTRA_DATA"));
    }

    @Test
    public void timeSharingAndScanResultsReloadTheEnergyPanel() {
        signIn();
        addUsage("某园区", 12, "88", "50");
        addUsage("成都某工厂", 9, "1200.5", "684.6");
        start();
        // Strip item 2 opens the time-sharing page with request 202. The result's EXTRA_DATA and
        // EXTRA_TAG give the enterprise name and id the panel switches to. For example, id 12
        // selects the row with value 88.
        item(R.id.recyclerView_top, 2).performClick();
        ShadowActivity.IntentForResult fenshi = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FenshiWebActivity.class.getName(), fenshi.intent.getComponent().getClassName());
        assertEquals(202, fenshi.requestCode);
        shadowOf(activity).receiveResult(fenshi.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_DATA", "某园区").putExtra("EXTRA_TAG", 12));
        idleUntil(() -> text(R.id.tv_today_number).equals("88"));
        assertEquals("某园区", text(R.id.tv_company_name));

        // With the camera permission granted, the scan view opens CaptureActivity directly with
        // request 11002. Its result switches the panel the same way, here back to enterprise 9.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view(R.id.view_scan_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(11002, scan.requestCode);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_DATA", "成都某工厂").putExtra("EXTRA_TAG", 9));
        idleUntil(() -> text(R.id.tv_today_number).equals("1200.5"));
    }

    @Test
    public void demandHallTabsSwitchLists() {
        start();
        idleUntil(() -> ((RecyclerView) view(R.id.recyclerView_service_type)).getAdapter().getItemCount() == 4);
        item(R.id.recyclerView_service_type, 1).performClick();
        idleUntil(() -> demands().toString().equals("[配电房年度运维]"));
        item(R.id.recyclerView_service_type, 0).performClick();
        idleUntil(() -> demands().size() == 3);
    }

    @Test
    public void messageBadgeCountsPushAndImUnread() {
        JSONObject user = signIn();
        for (int i = 0; i < 3; i++) {
            JSONObject message = new JSONObject();
            message.put("userId", user.get("userId"));
            // typeId alternates between 1 and 2 across the loop (1 + i % 2 gives 1, 2, 1), so both
            // types are counted in the three pushes.
            message.put("typeId", 1 + i % 2);
            server.backend.store.insert("push_messages", message);
        }
        V2NIMLoginService im = NIMClient.getService(V2NIMLoginService.class);
        // Any login left over is dropped first, so the wait below sees a fresh login as account 7.
        // That account is the team member that the message from 8 counts as unread for.
        im.logout(v -> { }, e -> { });
        idleUntil(() -> im.getLoginStatus() != V2NIMLoginStatus.LOGINED);
        IMManager.getInstance(RuntimeEnvironment.getApplication()).login("7", "token7");
        idleUntil(() -> im.getLoginStatus() == V2NIMLoginStatus.LOGINED);
        IMCloud.get().createTeam("home-badge", "购电群", "8", Arrays.asList("7"), "{}");
        IMCloud.get().send("8", "home-badge", new V2NIMMessage("8", V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "在吗", null));
        // The IM unread count comes from the SDK instead of being fixed, and the badge must show
        // the three pushes plus that count.
        int total = 3 + NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
        assertTrue(total > 3);
        start();
        idleUntil(() -> text(R.id.tv_message_number).equals(total + ""));
        assertEquals(View.VISIBLE, view(R.id.tv_message_number).getVisibility());
        // The badge total is also kept in a static field on MainActivity.
        assertEquals(total, MainActivity.fragmentMainMessageNumber);
    }

    @Test
    public void startupPagesOfTheSiteAreDownloadedAndCached() throws Exception {
        // Uploading through the backend's file endpoint yields a resource URL that the app can
        // actually download.
        okhttp3.Response upload = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.backend.url() + "file/upload?name=splash.gif")
                .post(okhttp3.RequestBody.create(null, new byte[]{'G', 'I', 'F'})).build()).execute();
        JSONObject page = new JSONObject();
        page.put("siteId", 1);
        // The upload response JSON carries the stored file's URL at data.url.
        page.put("resource", JSONObject.parseObject(upload.body().string()).getJSONObject("data").getString("url"));
        page.put("displayFrequency", "EVERY_TIME");
        page.put("displayDuration", 3);
        server.backend.store.insert("startup_pages", page);
        start();
        android.database.sqlite.SQLiteDatabase db = AppDBManager.getInstance().getReadableDatabase();
        // Downloading and caching run in the background, so the test polls until the app_start
        // table holds a row.
        idleUntil(() -> count(db) == 1);
        try (android.database.Cursor row = db.rawQuery("SELECT display_category, local_path FROM app_start WHERE resource = ?",
                new String[]{page.getString("resource")})) {
            assertTrue(row.moveToFirst());
            // The cached row's display category is expected to be 2 for this page, which is set to
            // show EVERY_TIME.
            assertEquals(2, row.getInt(0));
            // local_path must point to a file that was actually written, not just to a recorded
            // path.
            assertTrue(new java.io.File(row.getString(1)).isFile());
        }
    }

    private static long count(android.database.sqlite.SQLiteDatabase db) {
        return android.database.DatabaseUtils.queryNumEntries(db, "app_start");
    }

    @Test
    public void publishChecksTheUserThenOpensTheReleasePage() {
        signIn();
        start();
        idleUntil(() -> ((RecyclerView) view(R.id.recyclerView_type)).getAdapter().getItemCount() == 4);
        view(R.id.layout_send).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent release = started();
        assertEquals(WebViewActivity.class.getName(), release.getComponent().getClassName());
        // The release page URL carries the bound site id and the stored access token as query
        // parameters.
        assertTrue(release.getStringExtra("EXTRA_DATA"), release.getStringExtra("EXTRA_DATA").contains("releaseDemand?siteId=1&accessToken=token7"));

        JSONObject open = new JSONObject();
        open.put("userId", 7);
        open.put("siteId", 1);
        open.put("serviceProviderId", 0);
        // An open demand by user 7 on site 1 ending 3_600_000 ms, one hour, from now blocks a
        // second publish with a toast.
        open.put("endTime", System.currentTimeMillis() + 3_600_000);
        server.backend.store.insert("demands", open);
        view(R.id.layout_send).performClick();
        idleUntil(() -> "您有进行中的需求，请勿重复发布".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerServiceOpensTheNewsTab() {
        start();
        view(R.id.img_customer_service).performClick();
        // ViewModelProvider scoped to the activity returns the same FragmentNewsViewModel the tabs
        // share, so its isToOne flag shows the request to open the one-to-one page.
        idleUntil(() -> Boolean.TRUE.equals(new ViewModelProvider(activity).get(FragmentNewsViewModel.class).isToOne.getValue()));
        assertTrue(activity.fragmentInformationAndAi.isVisible());
        assertTrue(view(R.id.tab_news).isSelected());
        // The pager moves to page 1 only after the flag has been handled, so the test waits for
        // it.
        idleUntil(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_info_pager)).getCurrentItem() == 1);
    }

    @Test
    public void withoutLocationTheStripAndTheCityLabelOfferIt() {
        // open() without start() leaves no station bound and no location permission granted, which
        // keeps the location tips strip visible.
        open();
        idleUntil(() -> ((RecyclerView) view(R.id.icon_recyclerView)).getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, view(R.id.layout_top_tips).getVisibility());
        view(R.id.view_city).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前无定位城市", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        // Cancelling the dialog records IS_LOCATION_PERMISSIONS as true in shared preferences.
        assertTrue(SharePreferenceUtil.getInstance().getPrefBoolean("IS_LOCATION_PERMISSIONS", false));
        view(R.id.img_tips_clear).performClick();
        assertEquals(View.GONE, view(R.id.layout_top_tips).getVisibility());
    }

    @Test
    public void serviceFiguresOpenTheServiceList() {
        start();
        // The more icon appears once the service figures have loaded, so the layout is clicked
        // only after that.
        idleUntil(() -> view(R.id.img_service_more).getVisibility() == View.VISIBLE);
        view(R.id.layout_service).performClick();
        assertEquals(ServiceListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void cityPickerRebindsStation() {
        signIn();
        start();
        // With location permission granted and a city set, the city label opens CitySelectActivity
        // for result instead of the no-location dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CustomApplication.getInstance().setCity("成都市");
        view(R.id.view_city).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), picker.intent.getComponent().getClassName());

        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, picker.intent).setup().get();
        android.widget.ListView list = cities.findViewById(R.id.list_city);
        idleUntil(() -> list.getAdapter() != null);
        // Position 1 of the city list is the city that the result intent is expected to carry.
        list.performItemClick(null, 1, 1);
        assertEquals("重庆市", shadowOf(cities).getResultIntent().getStringExtra("EXTRA_DATA"));

        // The picker's own result intent is fed back to the home screen, which rebinds to the
        // chosen city's station, site 4, and reloads the hall with its single demand.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idleUntil(() -> demands().toString().equals("[渝北制造企业竞价购电]"));
        assertEquals(4, CustomApplication.getInstance().getBindStation().getSiteId());
        assertEquals("重庆市", CustomApplication.getInstance().getSelectCity());
    }
}
