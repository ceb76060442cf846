/*
 * Shows a list of news records fetched when the view is bound. bindUI wires a RecyclerView to a
 * NewsListAdapter and hands the records of one getNewsList response to that adapter. A tapped item
 * opens ReviewNewsInfoActivity with the item under "EXTRA_DATA", and a failed request shows a
 * toast instead.
 */
package com.cyvatro.ydg.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.NewsListAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.ReviewNewsInfoActivity;

/**
 * The news page of the news tab: the latest records; a tap opens one.
 */
public class FragmentNewsList extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int injectContentResId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void bindUI() {
        NewsListAdapter adapter = new NewsListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The item itself travels in the intent, so its type must be one Intent extras can carry,
        // such as Serializable or Parcelable.
        adapter.setOnItemClickListener((item, position) ->
                startActivity(new Intent(getActivity(), ReviewNewsInfoActivity.class).putExtra("EXTRA_DATA", item)));
        // The layout manager, adapter and click listener are set before the request, so the
        // records have a ready list to fill when they arrive; each run of bindUI sends the request
        // again.
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getNewsList(1, 20)
                .compose(ResponseTransformer.obtain())
                .subscribe(data -> adapter.setData(data.getRecords()), new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }
                });
    }
}
