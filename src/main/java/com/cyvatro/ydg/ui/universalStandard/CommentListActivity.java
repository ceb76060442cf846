/*
 * Shows a paged, pull-to-refresh list of all reviews for one item, plus a row of review tags. The
 * item id and entry type arrive as intent extras. Entry type 2 switches both the comment request
 * and the tag request to their general-publish variants. Refresh resets the page index to 1 and
 * reloads, while load-more increments it first. getCommentList then either replaces the shared
 * records list or appends to it, depending on whether index is 1. The tags, fetched from initData,
 * are shown in a wrapping flexbox row.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.evaluate.CommentListBean;
import com.cyvatro.ydg.ui.evaluate.EvaluateAdapter;
import com.cyvatro.ydg.ui.evaluate.EvaluateTabAdapter;
import com.cyvatro.ydg.ui.evaluate.EvaluateTabBean;
import com.cyvatro.ydg.ui.evaluate.EvaluationTagsEntity;
import com.cyvatro.ydg.ui.evaluate.EvaluationTextVo;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView tabsRecyclerView;
    private EvaluateAdapter adapter;
    /**
     * This same list instance is handed to EvaluateAdapter and is cleared and refilled on page 1.
     */
    private final List<CommentListBean.RecordsBean> records = new ArrayList<>();
    private View layoutNoData;
    /**
     * Id of the item whose reviews are listed; it is sent with every comment request and parsed as
     * an integer for the tag request.
     */
    private String orderTypeId = "";
    /** 1 普通；2 通用 */
    private int mEntryType = 1;
    /**
     * One-based page number of the latest comment request; page 1 means a full replace.
     */
    private int index = 1;
    /**
     * Also the last-page threshold: any response shorter than 20 disables load-more.
     */
    private final int pageSize = 20;

    @Override
    protected String setTitle() {
        hideHeader();
        return "全部评价";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initListener() {
        StatusBarUtil.setTransparentForWindow(this);
        changeStatusIconColor(true);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutNoData = findViewById(R.id.layout_no_data);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EvaluateAdapter(this, records);
        recyclerView.setAdapter(adapter);
        tabsRecyclerView = findViewById(R.id.recycler_view_comment_tabs);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tabsRecyclerView.setLayoutManager(flexboxLayoutManager);
        tabsRecyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty tag adapter; loadEvaluationTags swaps in a filled one when its
        // request succeeds, and on failure this empty one stays.
        tabsRecyclerView.setAdapter(new EvaluateTabAdapter(this, new ArrayList<>()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index = 1;
                getCommentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the request; the error handler rolls it back so the
                // next load-more retries the same page.
                index++;
                getCommentList();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the defaults stay: an empty id and entry type 1.
            this.orderTypeId = extras.getString("data", "");
            this.mEntryType = extras.getInt("entryType", 1);
        }
        // Only the comment request callbacks dismiss this dialog, not the tag request.
        mSimpleLoadingDialog.showFirst("加载中...");
        loadEvaluationTags();
        getCommentList();
    }

    private void getCommentList() {
        // Entry type 2 calls the general-publish endpoint and anything else calls the standard
        // list; both take the same page, size and id and return the same response type.
        ApiRequestService apiService = NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class);
        (mEntryType == 2
                ? apiService.getGeneralPublishCommentPage(index, pageSize, orderTypeId)
                : apiService.getCommentListV3(index, pageSize, orderTypeId))
                .compose(ResponseTransformer.obtain()).subscribe(new Consumer<CommentListV3Bean>() {
            @Override
            public void accept(CommentListV3Bean response) throws Exception {
                mSimpleLoadingDialog.dismiss();
                // A null response or null page wrapper is treated as an empty page rather than an
                // error.
                CommentListV3Bean.CommentListBean commentResponse = response == null ? null : response.getEvaluationVoPage();
                List<CommentListBean.RecordsBean> list = commentResponse == null ? null : commentResponse.getRecords();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // On page 1 the list is replaced and the empty-state view toggled; later pages
                // only append.
                if (index == 1) {
                    refreshLayout.finishRefresh();
                    records.clear();
                    records.addAll(list);
                    adapter.setData(records);
                    if (records.isEmpty()) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A first page with fewer than 20 records, including an empty one, marks the
                    // end; exactly 20 leaves load-more enabled, so a following empty page ends it.
                    refreshLayout.setNoMoreData(list.size() < pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                    if (list.size() < pageSize) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Empty follow-up pages are not passed to the adapter.
                    if (!list.isEmpty()) {
                        adapter.addList(list);
                    }
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                mSimpleLoadingDialog.dismiss();
                // A failed first page clears existing rows and shows the empty state, so rows from
                // before the refresh do not remain.
                if (index == 1) {
                    refreshLayout.finishRefresh();
                    records.clear();
                    adapter.setData(records);
                    layoutNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore; the guard keeps index at 1 or above.
                    if (index > 1) {
                        index--;
                    }
                }
            }
        });
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * 按 {@link #mEntryType} 拉取评价标签并填充分类 tab。
     */
    private void loadEvaluationTags() {
        // Entry type 2 asks for general tags keyed by service-provider id; otherwise it asks for
        // normal tags keyed by standard id, with the other id sent as null.
        String tagType = mEntryType == 2 ? "general" :"normal";
        Integer generalServiceProviderId = mEntryType == 2 ? Integer.parseInt(orderTypeId) : null;
        Integer orderTypeStandardId = mEntryType != 2 ? Integer.parseInt(orderTypeId) : null;
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getEvaluationTags(tagType, generalServiceProviderId, orderTypeStandardId)
                .compose(ResponseTransformer.obtain()).subscribe(new Consumer<List<EvaluationTextVo>>() {
            @Override
            public void accept(List<EvaluationTextVo> response) throws Exception {
                List<EvaluateTabBean> rowsBeans = new ArrayList<>();
                if (response != null) {
                    // Flattens the tags of every group into one list, skipping groups without
                    // tags; every tab starts unselected.
                    for (EvaluationTextVo vo : response) {
                        if (vo.getEvaluationText() != null) {
                            for (EvaluationTagsEntity labelsBean : vo.getEvaluationText()) {
                                EvaluateTabBean bean = new EvaluateTabBean();
                                bean.setText(labelsBean.getTagText());
                                bean.setSelect(false);
                                rowsBeans.add(bean);
                            }
                        }
                    }
                }
                // A new adapter replaces the placeholder instead of updating it.
                tabsRecyclerView.setAdapter(new EvaluateTabAdapter(CommentListActivity.this, rowsBeans));
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
            }
        });
    }
}
