/*
 * Binds each tag chip's text.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.HomeDemandHallTabBean;

import java.util.List;

/**
 * A row of a demand's tag chips.
 */
public class HomeDemandHallTabAdapter extends BaseRecyclerAdapter<HomeDemandHallTabBean> {

    public HomeDemandHallTabAdapter(Context context, List<HomeDemandHallTabBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_demand_hall_tab;
    }

    @Override
    public void bindData(BaseViewHolder holder, HomeDemandHallTabBean item, int position) {
        // Only the tag's text is bound.
        holder.setText(R.id.tv_tab, item.getText());
    }
}
