/*
 * The message centre screen. A fixed team-chat row shows IMManager's unread count and opens
 * IMSessionListActivity. Below it, AllMessagesAdapter lists push-message types fetched from the
 * server. Both are refreshed in onResume, which relies on initListener and initData having set
 * layoutTeamChat and adapter first.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.AllMessagesAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.IMSessionListActivity;
import com.cyvatro.ydg.utils.log.LogUtil;

/**
 * All the user's messages: the push-message types and the team chats, each with its unread count.
 */
public class ALLMessagesActivity extends BaseActivity {

    private View layoutTeamChat;
    private AllMessagesAdapter adapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_all_messages;
    }

    @Override
    protected String setTitle() {
        return "消息中心";
    }

    @Override
    protected void initListener() {
        layoutTeamChat = findViewById(R.id.layout_team_chat);
        layoutTeamChat.setOnClickListener(v -> jumpToActivity(IMSessionListActivity.class));
    }

    @Override
    protected void initData() {
        ((TextView) layoutTeamChat.findViewById(R.id.tv_message_name)).setText("群聊");
        // Created empty; rows appear only after getPushMsgTypeList succeeds.
        adapter = new AllMessagesAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Counts change while the user reads, so they are fetched again on each return. */
    @Override
    protected void onResume() {
        super.onResume();
        // The local unread total is shown at once, before the network call returns.
        AllMessagesAdapter.showNumber(layoutTeamChat.findViewById(R.id.tv_message_number),
                IMManager.getInstance(this).getTotalUnreadCount());
        // A new service is created on each resume. On failure setData is not called, so the
        // adapter keeps its previous rows and the message is only logged.
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getPushMsgTypeList()
                .compose(ResponseTransformer.obtain())
                .subscribe(messageBeans -> adapter.setData(messageBeans), new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // This is ErrorConsumer's text, such as its network-failure message when
                        // the failure was an IOException.
                        LogUtil.error(e.getDisplayMessage());
                    }
                });
    }
}
