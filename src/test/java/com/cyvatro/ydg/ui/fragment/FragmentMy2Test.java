/*
 * Robolectric tests that drive the "mine" tab fragment, FragmentMy2, inside MainActivity against
 * the fake backend held by BackendRule. Each test seeds rows into server.backend.store tables and
 * the local AppDataManager session, then calls openMineTab, taps views, and checks either the
 * texts shown or the Intent recorded by the shadow activity. signIn must run before openMineTab,
 * because the tab's first loads happen while the tab opens. click clears the recorded starts
 * before each tap, so the Intent it returns belongs to that tap alone. The last tests drive the
 * avatar upload through the picker's result listener and through the fragment's handler.
 */
package com.cyvatro.ydg.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.MyUserTabAdapter;
import com.cyvatro.ydg.data.MyListDaataBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.activity.AppVersionActivity;
import com.cyvatro.ydg.ui.activity.AuthCenterActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardDetailsActivity;
import com.cyvatro.ydg.ui.activity.BusinessCardEditActivity;
import com.cyvatro.ydg.ui.activity.ContractInformationActivity;
import com.cyvatro.ydg.ui.activity.InternalSystemActivity;
import com.cyvatro.ydg.ui.activity.MainActivity;
import com.cyvatro.ydg.ui.activity.MyPromotionActivity;
import com.cyvatro.ydg.ui.activity.PopularizeAgentActivity;
import com.cyvatro.ydg.ui.activity.ReviewNewsInfoActivity;
import com.cyvatro.ydg.ui.activity.SafetyReportActivity;
import com.cyvatro.ydg.ui.activity.ServiceEnterpriseAuthCenterAddActivity;
import com.cyvatro.ydg.ui.activity.SystemSettingActivity;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.discountcoupon.DiscountCouponListActivity;
import com.cyvatro.ydg.ui.login.LoginActivity;
import com.cyvatro.ydg.ui.orderlist.OrderListActivity;
import com.cyvatro.ydg.ui.orderlist.OrderListAdapter;
import com.cyvatro.ydg.ui.orderlist.OrderListBean;
import com.cyvatro.ydg.ui.serviceorderlist.parity.ServiceParityOrderActivity;
import com.cyvatro.ydg.ui.subscriptioninformation.SubscriptionInformationActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMy2Test {

    /**
     * Gives each test its own fake backend; its store tables are both what the tests seed and what
     * they inspect afterwards.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity activity;
    private FragmentMy2 fragment;

    /**
     * Writes the same user both as a backend "users" row and as the local token and user info, so
     * the token sent with requests matches the row's "token". Tests vary only the enterprise id
     * and provider types: "7" with {1} makes line_service_tab visible.
     */
    private JSONObject signIn(String enterpriseId, int[] providerTypes) {
        JSONObject user = new JSONObject();
        user.put("userId", 11);
        user.put("mobile", "13812345678");
        user.put("perfectType", 1);
        user.put("contactName", "张三丰");
        // Points are a string; the sign-in test expects "120" plus 5 to show as "125".
        user.put("integral", "120");
        user.put("enterpriseId", enterpriseId);
        user.put("generalReleaseCertifiedServiceProviderTypes", providerTypes);
        user.put("token", "token11");
        server.backend.store.table("users").add(user);
        AppDataManager.getInstance().saveToken("token11");
        AppDataManager.getInstance().saveUserInfo(user.toJSONString());
        return user;
    }

    /** The app up to the mine tab, its first loads done. */
    private void openMineTab() {
        // setup() takes the activity through create, start, resume and visible, so the bottom tab
        // views exist before the click below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_my).performClick();
        // Keeps the last FragmentMy2 found; fragment stays null if none is attached, and every
        // helper that follows would then fail.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMy2) {
                fragment = (FragmentMy2) f;
            }
        }
        // A non-empty "other" grid is taken as the sign that the tab's first loads are done.
        BackendRule.idleUntil(() -> list(R.id.my_other_RecyclerView).getAdapter().getItemCount() > 0);
        frames();
    }

    /**
     * Advances the main looper clock by 100 ms, so posted and delayed work due in that window
     * runs, such as RecyclerView layout that creates view holders.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns null when the id is not in the fragment's view.
     */
    private RecyclerView list(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started nothing within the 100 ms of frames; callers that can see
     * a later start must wait for it themselves.
     */
    private Intent click(View view) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        frames();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * position must be on screen.
     */
    private Intent clickItem(int listId, int position) {
        return click(list(listId).findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Throws a NullPointerException for a null or implicit Intent; the dial Intent below is
     * checked through its action for that reason.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutEveryGatedEntryOpensLogin() {
        // An empty token and empty user info put the app in the logged-out state.
        AppDataManager.getInstance().saveToken("");
        AppDataManager.getInstance().saveUserInfo("");
        openMineTab();
        assertEquals("点击添加名片", text(R.id.tv_card_title));
        // The user tab grid still shows four entries when logged out.
        assertEquals(4, list(R.id.user_tab_recyclerView).getAdapter().getItemCount());
        // Every view listed here must route to LoginActivity when tapped.
        int[] gated = {R.id.layout_user_info, R.id.user_head, R.id.tv_sign_in, R.id.img_message, R.id.img_icon_integral,
                R.id.to_sign_activity, R.id.to_integral_activity, R.id.layout_card, R.id.view_add_or_share};
        for (int id : gated) {
            assertEquals(LoginActivity.class.getName(), target(click(fragment.getView().findViewById(id))));
        }
        assertEquals(LoginActivity.class.getName(), target(clickItem(R.id.user_tab_recyclerView, 0)));
        assertEquals(LoginActivity.class.getName(), target(clickItem(R.id.my_enterprise_RecyclerView, 0)));
        // Position 1 of the "other" grid is the exception that opens AppVersionActivity without a
        // login.
        assertEquals(AppVersionActivity.class.getName(), target(clickItem(R.id.my_other_RecyclerView, 1)));
    }

    @Test
    public void loggedInShowsHeaderPointsAndBadges() {
        signIn("", null);
        // typeId runs 1, 2, 1 for i = 0, 1, 2; the test expects the message badge to read "3" and
        // the second user-tab entry to count 1.
        for (int i = 0; i < 3; i++) {
            JSONObject message = new JSONObject();
            message.put("userId", 11);
            message.put("typeId", 1 + i % 2);
            server.backend.store.table("push_messages").add(message);
        }
        openMineTab();
        // Waits on both the adapter data and the badge text, as each can arrive on its own.
        BackendRule.idleUntil(() -> ((MyUserTabAdapter) list(R.id.user_tab_recyclerView).getAdapter()).getData().get(1).getNumber() == 1
                && "3".equals(text(R.id.tv_message_number)));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_message_number).getVisibility());
        // The masked forms keep the first character of the name, and the first three and last four
        // digits of the phone: "13812345678" becomes "138****5678".
        assertEquals("张**", text(R.id.tv_name1));
        assertEquals("138****5678", text(R.id.tv_user_phone));
        assertEquals("120", text(R.id.tv_integral1));
        assertEquals("点击签到", text(R.id.tv_sign_in));
        // Lets the RecyclerView rebind after its data changed, before the view holder at position
        // 1 is read.
        frames();
        TextView pendingEvaluate = list(R.id.user_tab_recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number);
        assertEquals(View.VISIBLE, pendingEvaluate.getVisibility());
        assertEquals("1", pendingEvaluate.getText().toString());
    }

    @Test
    public void dailySignInEarnsPointsOncePerDay() {
        signIn("", null);
        openMineTab();
        click(fragment.getView().findViewById(R.id.tv_sign_in));
        // Points go from 120 to 125, matching the "+5" in the toast.
        BackendRule.idleUntil(() -> "已签到".equals(text(R.id.tv_sign_in)) && "已签到1天".equals(text(R.id.tv_sign_number)));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("125", text(R.id.tv_integral1));
        // A second tap on the same day must leave exactly one row in "sign_ins".
        click(fragment.getView().findViewById(R.id.tv_sign_in));
        frames();
        assertEquals(1, server.backend.store.table("sign_ins").size());
    }

    @Test
    public void aCustomerReachesTheOrdersToReview() {
        signIn("3", null);
        openMineTab();
        // Robolectric only records started activities, so the Intent from tapping the second
        // user-tab entry is used to build OrderListActivity by hand.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, clickItem(R.id.user_tab_recyclerView, 1)).setup().get();
        TabLayout tabs = orders.findViewById(R.id.view_info_table_layout);
        assertEquals("待评价", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Only the page fragment with a visible hint and a view is checked; it must show exactly
        // one record, coded "YDG20240010".
        BackendRule.runUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null) {
                    List<OrderListBean.RecordsBean> shown = ((OrderListAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
                    return shown.size() == 1 && "YDG20240010".equals(shown.get(0).getOrderCode());
                }
            }
            return false;
        });
    }

    @Test
    public void plainUserGridsOpenTheirTargets() {
        signIn("3", null);
        openMineTab();
        // Expected screen per user-tab position; positions 0 and 1 both open OrderListActivity.
        Class<?>[] tabs = {OrderListActivity.class, OrderListActivity.class, DiscountCouponListActivity.class, PopularizeAgentActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i].getName(), target(clickItem(R.id.user_tab_recyclerView, i)));
        }
        Class<?>[] services = {ServiceEnterpriseAuthCenterAddActivity.class, AuthCenterActivity.class, MyPromotionActivity.class,
                PopularizeAgentActivity.class, ContractInformationActivity.class, SafetyReportActivity.class,
                SubscriptionInformationActivity.class, DiscountCouponListActivity.class, WebViewActivity.class, ReviewNewsInfoActivity.class};
        for (int i = 0; i < services.length; i++) {
            Intent intent = clickItem(R.id.my_enterprise_RecyclerView, i);
            // A null here means the start came later than click's 100 ms, so the loop idles until
            // a start is recorded and then takes it.
            if (intent == null) {
                BackendRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(services[i].getName(), target(intent));
        }
        // the internal systems come first, then the entries of the "other" grid
        Intent more = clickItem(R.id.my_other_RecyclerView, 0);
        assertEquals(InternalSystemActivity.class.getName(), target(more));
        // The "data" extra is a MyListDaataBean carrying two more entries.
        assertEquals(2, ((MyListDaataBean) more.getSerializableExtra("data")).getMoreEntities().size());
        assertEquals(WebViewActivity.class.getName(), target(clickItem(R.id.my_other_RecyclerView, 1)));
        assertEquals(AppVersionActivity.class.getName(), target(clickItem(R.id.my_other_RecyclerView, 2)));
        assertEquals(SystemSettingActivity.class.getName(), target(clickItem(R.id.my_other_RecyclerView, 3)));
        // The dial Intent has no component, so it is checked by action and number.
        Intent dial = clickItem(R.id.my_other_RecyclerView, 4);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // Only the title and URL extras of the help entry are checked.
        Intent help = clickItem(R.id.my_other_RecyclerView, 5);
        assertEquals("帮助中心", help.getStringExtra("EXTRA_TITLE"));
        assertEquals("https://www.example.com/ydg/help", help.getStringExtra("EXTRA_DATA"));
    }

    @Test
    public void providerOrderGridsOpenTheListOnTheLabelledTab() {
        signIn("7", new int[]{1});
        openMineTab();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.line_service_tab).getVisibility());
        frames();
        // The first provider order entry shows a count of "2".
        TextView toAccept = list(R.id.my_order_RecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number);
        assertEquals("2", toAccept.getText().toString());
        // Position 2 is labelled "待传合同", and the list it opens has its pager on index 2 as well.
        Intent order = clickItem(R.id.my_order_RecyclerView, 2);
        assertEquals("待传合同", order.getStringExtra("name"));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, order).setup().get();
        assertEquals(2, ((ViewPager) list.findViewById(R.id.view_info_pager)).getCurrentItem());
        // Position 1 of the parity grid passes type 1; -1 is only the missing-extra default.
        Intent parity = clickItem(R.id.my_parity_order_RecyclerView, 1);
        assertEquals(ServiceParityOrderActivity.class.getName(), target(parity));
        assertEquals(1, parity.getIntExtra("type", -1));
    }

    @Test
    public void businessCardOpensSharesAndGoesWhenDeleted() {
        signIn("", null);
        JSONObject card = new JSONObject();
        card.put("userId", 11);
        card.put("name", "张三丰");
        card.put("enterpriseName", "武当电力");
        card.put("phone", "13912345678");
        // Style 1 is the starting layout; the card is switched to style 3 further down.
        card.put("businessCardStyle", 1);
        server.backend.store.table("vcards").add(card);
        openMineTab();
        // The card title switching to "点击分享名片" is taken as the sign that the card has loaded.
        BackendRule.idleUntil(() -> "点击分享名片".equals(text(R.id.tv_card_title)));
        // The front shows the masked phone, the share view shows it in full, and a card without a
        // landline shows "--".
        assertEquals("139****5678", text(R.id.tv_enterprise_phone));
        assertEquals("13912345678", text(R.id.tv_card_share_enterprise_phone));
        assertEquals("--", text(R.id.tv_enterprise_landline));
        Intent details = click(fragment.getView().findViewById(R.id.layout_card));
        assertEquals(BusinessCardDetailsActivity.class.getName(), target(details));
        assertEquals(1, details.getIntExtra("Type", 0));

        // Opens the share dialog; its timeline option is hidden, and tapping view_share_img must
        // close it.
        click(fragment.getView().findViewById(R.id.view_add_or_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, share.findViewById(R.id.view_share_TimeLine).getVisibility());
        share.findViewById(R.id.view_share_img).performClick();
        assertTrue(!share.isShowing());

        // style 3 after style 1: the enterprise name leaves the start edge style 1 centred it on
        card.put("businessCardStyle", 3);
        card.put("name", "李四");
        // onHiddenChanged(false) stands for the tab being shown again, which is what reloads the
        // card here.
        fragment.onHiddenChanged(false);
        BackendRule.idleUntil(() -> "李四".equals(text(R.id.tv_user_name)));
        frames();
        // Style 3 constrains the enterprise name to end at img_icon_r, with its start constraint
        // unset.
        ConstraintLayout.LayoutParams name = (ConstraintLayout.LayoutParams) fragment.getView().findViewById(R.id.tv_enterprise_name).getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.UNSET, name.startToStart);
        assertEquals(R.id.img_icon_r, name.endToEnd);

        // With no card row, the title returns to "点击添加名片" and layout_card opens the edit screen.
        server.backend.store.table("vcards").clear();
        fragment.onHiddenChanged(false);
        BackendRule.idleUntil(() -> "点击添加名片".equals(text(R.id.tv_card_title)));
        assertEquals(BusinessCardEditActivity.class.getName(), target(click(fragment.getView().findViewById(R.id.layout_card))));
    }

    @Test
    public void avatarUploadSendsTheCompressedPictureAndUpdatesTheHeader() throws Exception {
        signIn("", null);
        openMineTab();
        // Grants camera and storage permissions up front, so the picker does not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the picker ignores a tap within 600 ms of its last one (the clock restarts with each test)
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // Moves the clock one second past the reset click time, well beyond the 600 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.getView().findViewById(R.id.user_head).performClick();
        File compressed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head_compressed.jpg");
        // The four bytes are what the upload must deliver; they are read back from the avatar URL
        // below.
        Files.write(compressed.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setCompressPath(compressed.getAbsolutePath());
        media.setCompressed(true);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the picker's result listener directly, as if one compressed image had been picked.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BackendRule.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar URL saved in the local user info must equal the backend row's "avatarUrl".
        String url = AppDataManager.getInstance().getUserInfo().getAvatarUrl();
        assertEquals(server.backend.store.first("users", "userId", 11).getString("avatarUrl"), url);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
        assertTrue(!fragment.mSimpleLoadingDialog.isShowing());
    }

    @Test
    public void aFailedAvatarUploadClosesTheLoadingDialog() {
        signIn("", null);
        openMineTab();
        // Points the upload at a file that does not exist, so the upload fails.
        fragment.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getAbsolutePath();
        fragment.mSimpleLoadingDialog.showFirst("数据加载中...");
        // Message 0 on the fragment's handler starts the upload of filePath; the failure toast
        // proves it ran.
        fragment.handler.sendEmptyMessage(0);
        BackendRule.idleUntil(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!fragment.mSimpleLoadingDialog.isShowing());
    }
}
