/*
 * Lists the user's team chat sessions and filters them by the serial number stored in each team's
 * server extension. getData() loads the recent sessions through IMManager on every onResume and on
 * every ReceiveMessagesEvent. On API 24 and above it drops non-team sessions. It keeps the full
 * result and then reapplies the current search text, so performSearch() always filters the latest
 * list into filteredItems and hands that to the adapter. Tapping a row opens IMChatActivity for
 * that contact. EventBus registration in initListener is paired with unregistration in onDestroy.
 */
package com.cyvatro.ydg.ui.IM;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.IMSessionListAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.ui.view.ClearEditText;
import com.cyvatro.ydg.utils.GsonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMSessionListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    ConstraintLayout mLayoutNoData;
    @BindView(R.id.edit)
    ClearEditText mEdit;
    private IMSessionListAdapter imSessionListAdapter;
    /**
     * Full, unfiltered session list from the latest successful query; it is replaced by reference
     * on each load, never merged.
     */
    private List<RecentContact> recentContactList = new ArrayList<>();
    /**
     * One list instance reused for every search: it is cleared, refilled and passed to the adapter
     * each time.
     */
    List<RecentContact> filteredItems = new ArrayList<>();
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_img_session_list;
    }

    @Override
    protected String setTitle() {
        hideHeader();
        return "";
    }

    @Override
    protected void initData() {

    }
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Any received-messages event reloads the whole list; MAIN delivery is needed because the
     * reload updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessagesEvent(ReceiveMessagesEvent msgEvent) {
        if (msgEvent != null) {
            getData();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
    @Override
    protected void initListener() {
        // Registered once here and unregistered in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive from getData(), which onResume calls.
        imSessionListAdapter = new IMSessionListAdapter(mCtx, new ArrayList<RecentContact>());
        imSessionListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RecentContact>() {
            @Override
            public void onClick(RecentContact bean, int position) {
                Bundle bundle = new Bundle();
                // The "id" extra carries the contact id, which for these sessions is the team id.
                bundle.putString("id", bean.getContactId());
                jumpToActivityBundle(IMChatActivity.class, bundle);
            }
        });
        // 设置适配器。
        mRecyclerView.setAdapter(imSessionListAdapter);
        // Each edit reruns the search, so the keyboard search action below repeats the filter
        // already applied.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                performSearch(s.toString());
            }
        });
        // 处理键盘搜索按钮事件
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = v.getText().toString();
                    performSearch(searchText);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A blank query gives the whole list. Otherwise the query is trimmed and lowercased and
     * matched as a substring of the lowercased serial number, e.g. " ab " becomes "ab" and matches
     * serial "XAB12".
     */
    private void performSearch(String query) {
        List<RecentContact> items = recentContactList;
        // 清空之前的搜索结果
        filteredItems.clear();
        if (query == null || query.trim().length() == 0) {
            // 如果查询为空，显示原始列表
            filteredItems.addAll(items);
        } else {
            query = query.trim().toLowerCase(); // 转换为小写并去除首尾空格
            // 遍历列表，检查每一项的编号是否包含查询字符串
            for (RecentContact item : items) {
                // Sessions whose team is not in the local cache (left or dismissed), has no server
                // extension, or whose extension does not parse, never match a non-empty query.
                Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
                if (team != null && !TextUtils.isEmpty(team.getExtServer())){
                    TeamExtServer extServer = GsonUtil.getBean(team.getExtServer(), TeamExtServer.class);
                    if (extServer != null && extServer.getSerialNumber().toLowerCase().contains(query)) {
                        filteredItems.add(item);
                    }
                }
            }
        }
        // 更新RecyclerView的适配器数据
        imSessionListAdapter.setData(filteredItems);
    }


    private void getData() {
        IMManager.getInstance(mCtx).getSessionList(new IMManager.SessionListListener() {
            @Override
            public void onSessionList(List<RecentContact> items) {
                // A failed query gives null; the list keeps what it shows.
                if (items == null) {
                    return;
                }
                // removeIf exists only from API 24, so below that non-team sessions stay in the
                // list and are shown as teams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    items.removeIf(item -> item.getSessionType() != SessionTypeEnum.Team);
                }
                recentContactList = items;
                // The empty state follows the full list, not the filtered one, so a search with no
                // match shows an empty list rather than the no-data layout.
                if (items.size()>0){
                    mLayoutNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // The search in the box, if any, is applied again to the new list.
                performSearch(mEdit.getText().toString());
            }
        });
    }

    /**
     * Unregistering here ends event-driven reloads once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
