package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.config.TabType;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.ui.IM.IMChatActivity;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.fragment.FragmentInformationAndAi;
import com.cyvatro.ydg.ui.fragment.FragmentMain2;
import com.cyvatro.ydg.ui.fragment.FragmentMy2;
import com.cyvatro.ydg.ui.fragment.FragmentPower;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

/**
 * The tab host: home, power-use form, news/AI and mine. The tab bar shows each tab whose fragment
 * the app has; tabs switch by show/hide.
 */
public class MainActivity extends BaseActivity {

    /** Unread count that the home tab reads off the server. */
    public static int fragmentMainMessageNumber;

    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    public FragmentInformationAndAi fragmentInformationAndAi;

    private final Map<TabType, Fragment> fragments = new EnumMap<>(TabType.class);
    private final Map<TabType, TextView> tabs = new EnumMap<>(TabType.class);
    private TabType current;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected String setTitle() {
        hideHeader();
        return null;
    }

    @Override
    protected void initListener() {
        tabs.put(TabType.MAIN, findViewById(R.id.tab_main));
        tabs.put(TabType.POWER, findViewById(R.id.tab_power));
        tabs.put(TabType.NEWS, findViewById(R.id.tab_news));
        tabs.put(TabType.MY, findViewById(R.id.tab_my));
        for (TabType type : TabType.values()) {
            Fragment fragment = newTab(type);
            TextView tab = tabs.get(type);
            if (fragment == null) {
                tab.setVisibility(View.GONE);
                continue;
            }
            fragments.put(type, fragment);
            tab.setOnClickListener(v -> setSelect(type));
        }
    }

    /** The fragment of each tab, or null for a tab the app does not have. */
    private Fragment newTab(TabType type) {
        switch (type) {
            case MAIN:
                return new FragmentMain2();
            case POWER:
                return new FragmentPower();
            case NEWS:
                fragmentInformationAndAi = new FragmentInformationAndAi();
                return fragmentInformationAndAi;
            case MY:
                return new FragmentMy2();
            default:
                return null;
        }
    }

    @Override
    protected void initData() {
        if (!fragments.isEmpty()) {
            setSelect(fragments.keySet().iterator().next());
        }
        openNotifiedChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotifiedChat(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signs in to IM once the user has signed in to the app (this screen shows again after sign-in).
        if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            IMManager.getInstance(this).login(AppDataManager.getInstance().getUserInfo().getUserId() + "", AppDataManager.getInstance().getToken());
        }
    }

    /**
     * A tapped IM notification names its team: NOTIFY_CONTENT from PushMessageHandler (or the SDK's
     * own notification), "sessionId" from a vendor's click intent (ydg://open_app_ydg/open_with).
     * Opens that chat.
     */
    @SuppressWarnings("unchecked")
    private void openNotifiedChat(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra(NOTIFY_CONTENT);
        String teamId = messages != null && !messages.isEmpty() ? messages.get(0).getSessionId() : intent.getStringExtra("sessionId");
        if (teamId == null) {
            return;
        }
        intent.removeExtra(NOTIFY_CONTENT);
        intent.removeExtra("sessionId");
        Bundle bundle = new Bundle();
        bundle.putString("id", teamId);
        jumpToActivityBundle(IMChatActivity.class, bundle);
    }

    /**
     * Results of pickers a tab starts from this activity go on to the tab shown. Codes above 0xFFFF
     * are the result registry's (requests of fragments and launchers); it has delivered them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current != null && requestCode <= 0xFFFF) {
            fragments.get(current).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setSelect(TabType type) {
        Fragment fragment = fragments.get(type);
        if (fragment == null || type == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : fragments.values()) {
            if (other.isAdded() && other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        for (Map.Entry<TabType, TextView> entry : tabs.entrySet()) {
            entry.getValue().setSelected(entry.getKey() == type);
        }
        current = type;
    }

    /** Plays the home video at path over the tabs; the player hides when it ends. */
    public void initializePlayer(String path) {
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnCompletionListener(mp -> videoView.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }
}
