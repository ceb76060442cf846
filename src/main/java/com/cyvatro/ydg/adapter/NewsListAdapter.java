/*
 * Binds each news record's title and creation time.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.NewsListBean;

/**
 * News records: title and time.
 */
public class NewsListAdapter extends BaseRecyclerAdapter<NewsListBean.RecordsDTO> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_news;
    }

    @Override
    public void bindData(BaseViewHolder holder, NewsListBean.RecordsDTO item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        // The creation time is shown as the bean returns it, with no formatting.
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
