/*
 * Robolectric tests of the team chat screen run against the stub backend and the IM cloud that
 * IMCloud.get() controls. Each test seeds a user and a team for serial SN4001 through ImFixture,
 * opens IMChatActivity with the team id, drives it through its real views and waits on
 * asynchronous work with ImFixture.until. Messages are found by text, either in the adapter's data
 * (at, texts) or among the rows shown (row). send types into the edit box and taps send. The
 * controller built in open is torn down after every test, so each test must call open.
 */
package com.cyvatro.ydg.ui.IM;

import static com.cyvatro.ydg.ui.IM.ImFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.cyvatro.ydg.BackendRule;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.YunXinChatMessageAdapter;
import com.cyvatro.ydg.base.YunXinMessageBean;
import com.cyvatro.ydg.ui.IM.browse.BrowseActivity;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A fixed 360×800 dp screen gives the list a definite size, so rows are laid out and attached for
 * row() to find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class IMChatActivityTest {

    /**
     * JUnit runs the rule around setUp and tearDown, so the backend is up before ImFixture is
     * built and still up while the activity is destroyed.
     */
    @Rule
    public BackendRule backendRule = new BackendRule();
    private ImFixture user;
    private String team;
    private ActivityController<IMChatActivity> controller;
    private IMChatActivity activity;
    private YunXinChatMessageAdapter adapter;

    @Before
    public void setUp() {
        user = new ImFixture(backendRule.backend);
        // team returns the id of the team created for that serial, which open passes as the "id"
        // extra.
        team = user.team("SN4001");
    }

    @After
    public void tearDown() {
        // controller is set only in open, so a test that never opens the chat would fail here.
        controller.pause().stop().destroy();
    }

    /** Opens the team's chat and waits for its demand card. */
    private void open() {
        open(team);
        // The status text on the demand card stays empty until the card data arrives, so a
        // non-empty value marks the screen as loaded.
        until(() -> ((TextView) activity.findViewById(R.id.tv_status)).getText().length() > 0);
    }

    private void open(String teamId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IMChatActivity.class).putExtra("id", teamId);
        // setup takes the activity through create, start, resume and first layout before the views
        // are read.
        controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        activity = controller.get();
        adapter = (YunXinChatMessageAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Where the message with this text is in the adapter. */
    private int at(String text) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Beans without a message are passed over; -1 means no entry carries this text.
            if (adapter.getData().get(i).getMessage() != null && text.equals(adapter.getData().get(i).getMessage().getText())) {
                return i;
            }
        }
        return -1;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (YunXinMessageBean bean : adapter.getData()) {
            // Only text rows from me or from others are collected, so image beans and other types
            // never show in the result.
            if (bean.getType() == adapter.TYPE_MESSAGE_USER || bean.getType() == adapter.TYPE_MESSAGE_OTHERS) {
                texts.add(bean.getMessage().getText());
            }
        }
        return texts;
    }

    /** The shown row of the message with this text. */
    private View row(String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only rows attached as children are searched, so a message scrolled out of view gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView bubble = list.getChildAt(i).findViewById(R.id.tv_text);
            if (bubble != null && bubble.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types and sends the text, a second after any earlier tap (NoFastClickUtils drops quicker ones). */
    private void send(String text) throws InterruptedException {
        Thread.sleep(1000);
        ((EditText) activity.findViewById(R.id.edit)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void opensWithHistoryOldestFirstAndTheCustomerCard() {
        // Two messages from other members become the history that is loaded when the chat opens.
        ImFixture.say(user.supplier, team, "第一条");
        ImFixture.say(user.manager, team, "第二条");
        open();
        assertEquals("购电群(2)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("流水号：SN4001", ((TextView) activity.findViewById(R.id.tv_title_serial_number)).getText().toString());
        assertEquals(Arrays.asList("第一条", "第二条"), texts());
        // Opening the chat clears the unread count that the two incoming messages had raised.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount(true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_card_demand_side).getVisibility());
        assertEquals("按月结算", ((TextView) activity.findViewById(R.id.tv_quotation_text_demand_side)).getText().toString());
        assertEquals("查看方案", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.layout_manage).performClick();
        // After the tap on manage the whole card is gone, yet the status button inside it can
        // still be clicked from code below.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_card).getVisibility());
        activity.findViewById(R.id.tv_status).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("EXTRA_DATA").endsWith("selectPrice?quotedId=q1&isBid=false&authenticatorName=null"));
        // The back arrow finishes the activity instead of starting another one.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsAReviewedTextToTheTeam() throws Exception {
        open();
        send("明天签合同");
        // The wait ends only when the row is shown and the last adapter entry names the team as
        // receiver, the point at which the send has gone to the cloud.
        until(() -> row("明天签合同") != null && team.equals(adapter.getData().get(adapter.getItemCount() - 1).getMessage().getReceiverId()));
        // The backend's store keeps every reviewed message, and first finds this one by its
        // message field.
        JSONObject saved = backendRule.backend.store.first("imMessages", "message", "明天签合同");
        assertEquals(true, saved.getBooleanValue("passed"));
        // An accepted text shows no review warning on its row.
        assertEquals(View.GONE, row("明天签合同").findViewById(R.id.tv_warn).getVisibility());
    }

    @Test
    public void aRefusedTextShowsTheBlockedWarning() throws Exception {
        open();
        send("来赌博吧");
        // A refused text keeps its row but turns tv_warn visible, and the stored record has passed
        // set to false.
        until(() -> row("来赌博吧") != null && row("来赌博吧").findViewById(R.id.tv_warn).getVisibility() == View.VISIBLE);
        assertFalse(backendRule.backend.store.first("imMessages", "message", "来赌博吧").getBooleanValue("passed"));
    }

    @Test
    public void sendsAnImageFromTheAlbum() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The three permissions are granted ahead, so a permission check in the album flow passes
        // without a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "photo.jpg");
        Files.write(picture.toPath(), new byte[20_000]);
        // Describes the file as the picker's result would: its path, the jpeg type and a 400×300
        // size.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setWidth(400);
        media.setHeight(300);
        open();
        activity.findViewById(R.id.img_edit_more).performClick();
        RecyclerView panel = activity.findViewById(R.id.recycler_view_edit_more);
        // The panel holds two entries, and the wait makes sure they are laid out before one is
        // tapped.
        until(() -> panel.getChildCount() == 2);
        // Moves the main looper's clock one second, so work posted with a delay runs before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.getChildAt(0).performClick();
        // The picker UI is not driven. The selection goes straight into the result listener the
        // picker keeps in its shared config, as a confirm in the picker would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // Read right after the result with no wait, so the image bean must be appended at once,
        // before its upload ends.
        YunXinMessageBean bean = adapter.getData().get(adapter.getItemCount() - 1);
        assertEquals(adapter.TYPE_IMAGE_MESSAGE_USER, bean.getType());
        V2NIMMessageImageAttachment image = (V2NIMMessageImageAttachment) bean.getMessage().getAttachment();
        // The upload counts as done once the attachment has a URL, progress reaches 100 and the
        // message names the team as receiver.
        until(() -> image.getUrl() != null && bean.getProgress() == 100 && team.equals(bean.getMessage().getReceiverId()));
        // The backend records the message under its client id with the type IMAGE.
        assertEquals("IMAGE", backendRule.backend.store.first("imMessages", "messageId", bean.getMessage().getMessageClientId()).getString("messageType"));

        activity.findViewById(R.id.img_edit_more).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the last row on screen is one that contains an image view.
        until(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.imgView) != null);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.imgView).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        // The browser is built from the recorded intent, and "1/1" shows that the chat's single
        // image is the one opened.
        BrowseActivity browser = Robolectric.buildActivity(BrowseActivity.class, browse).setup().get();
        assertEquals("1/1", ((TextView) browser.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void pullingDownLoadsOlderHistory() {
        List<String> all = new ArrayList<>();
        // There are 25 messages, more than the first load brings in. open shows the newest 20, 消息6
        // to 消息25, oldest first, as the subList(5, 25) check expects.
        for (int i = 1; i <= 25; i++) {
            all.add("消息" + i);
            ImFixture.say(user.supplier, team, "消息" + i);
        }
        open();
        assertEquals(all.subList(5, 25), texts());
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoRefresh();
        until(() -> texts().size() == 25);
        assertEquals(all, texts());
    }

    @Test
    public void anIncomingMessageShowsAndClearsTheUnreadCount() {
        open();
        ImFixture.say(user.manager, team, "请尽快确认");
        until(() -> row("请尽快确认") != null);
        // A message that arrives while the chat is open is marked read at once.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount(true));
    }

    /** Texts of the sends the IM cloud took. */
    public static class Sent {
        final List<String> texts = new ArrayList<>();

        /**
         * Registered on the default EventBus only inside the resend test, and it collects the text
         * of every SendMessageResultEvent posted meanwhile.
         */
        @Subscribe
        public void onSent(SendMessageResultEvent event) {
            texts.add(event.getV2NIMSendMessageResult().getMessage().getText());
        }
    }

    @Test
    public void aFailedTextIsResentByTappingItsWarning() throws Exception {
        open();
        // Removing the team before sending makes the send fail, so the row ends with img_warn
        // visible.
        IMCloud.get().dismissTeam(team, user.me);
        send("还在吗");
        until(() -> row("还在吗") != null && row("还在吗").findViewById(R.id.img_warn).getVisibility() == View.VISIBLE);
        // Recreating the team with the same id and members lets the resend succeed.
        IMCloud.get().createTeam(team, "购电群", user.me, Arrays.asList(user.supplier, user.manager), "{}");
        Sent sent = new Sent();
        EventBus.getDefault().register(sent);
        row("还在吗").findViewById(R.id.img_warn).performClick();
        // The wait ends when the send event for this text has arrived and the warning icon is
        // hidden again.
        until(() -> sent.texts.contains("还在吗") && row("还在吗").findViewById(R.id.img_warn).getVisibility() == View.GONE);
        EventBus.getDefault().unregister(sent);
    }

    @Test
    public void theCustomerDisbandsTheGroup() {
        open();
        activity.findViewById(R.id.img_more).performClick();
        // The more dialog offers disband, and the next dialog asks to agree before anything is
        // done.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disband).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_agree).performClick();
        until(() -> activity.isFinishing());
        // After the confirm the activity finishes, and the team no longer counts as mine.
        assertFalse(NIMClient.getService(TeamService.class).queryTeamBlock(team).isMyTeam());
    }

    @Test
    public void aFailedDemandIsToldAndTheTextWaitsInTheBox() throws Exception {
        // The id follows the team-<user>-<serial> shape, and the extension below names SN4009, a
        // demand the backend answers with 需求不存在.
        String bare = "team-" + user.me + "-SN4009";
        IMCloud.get().createTeam(bare, "购电群", user.me, Arrays.asList(user.supplier, user.manager),
                "{\"serialNumber\":\"SN4009\",\"needId\":\"nSN4009\",\"priceId\":\"p1\",\"isBid\":false}");
        open(bare);
        until(() -> "需求不存在".equals(ShadowToast.getTextOfLatestToast()));
        send("在吗");
        // After a second of looper time the text is still in the box and no text row was added, so
        // no message goes out without a demand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("在吗", ((EditText) activity.findViewById(R.id.edit)).getText().toString());
        assertTrue(texts().isEmpty());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnSenderAndState() throws Exception {
        // A member id that no fixture user has, made by putting 9 in front of my id.
        String stranger = "9" + user.me;
        // The team is recreated with a third member who is neither supplier nor manager.
        IMCloud.get().createTeam(team, "购电群", user.me, Arrays.asList(user.supplier, user.manager, stranger),
                "{\"serialNumber\":\"SN4001\",\"needId\":\"nSN4001\",\"priceId\":\"p1\",\"isBid\":false}");
        ImFixture.say(user.supplier, team, "报价已发");
        ImFixture.say(stranger, team, "新同事报到");
        // A text from my own id goes straight to the cloud without this screen's send, so it loads
        // as one of my rows with no send state of its own.
        IMCloud.get().send(user.me, team, new V2NIMMessage(user.me, V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "电脑上发的", null));
        open();
        send("来赌博吧");
        until(() -> row("来赌博吧") != null && row("来赌博吧").findViewById(R.id.tv_warn).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One hand-made holder is bound twice, first to the supplier's message and then to the
        // stranger's, to check that the second bind clears what the first one set. Role and name
        // must end hidden.
        RecyclerView.ViewHolder other = adapter.createViewHolder(list, adapter.TYPE_MESSAGE_OTHERS);
        adapter.bindViewHolder(other, at("报价已发"));
        adapter.bindViewHolder(other, at("新同事报到"));
        assertEquals(View.GONE, other.itemView.findViewById(R.id.tv_role).getVisibility());
        assertEquals(View.GONE, other.itemView.findViewById(R.id.tv_name).getVisibility());
        RecyclerView.ViewHolder mine = adapter.createViewHolder(list, adapter.TYPE_MESSAGE_USER);
        // The refused message turns its warning on, and the next bind on the same holder must turn
        // it off again.
        adapter.bindViewHolder(mine, at("来赌博吧"));
        adapter.bindViewHolder(mine, at("电脑上发的"));
        assertEquals(View.GONE, mine.itemView.findViewById(R.id.tv_warn).getVisibility());
        assertEquals(View.GONE, mine.itemView.findViewById(R.id.img_warn).getVisibility());
        // The tap ends the test, and it passes as long as the click handler bound for the second
        // message returns without throwing.
        mine.itemView.findViewById(R.id.img_warn).performClick();
    }
}
