/*
 * Binds each suggestion string as a numbered line, reusing the fee row layout, with the number in
 * the name cell.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import java.util.List;

/**
 * The numbered suggestions of the share card.
 */
public class ElectricityPropsalShareAdapter extends BaseRecyclerAdapter<String> {

    public ElectricityPropsalShareAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_electricity_fee;
    }

    @Override
    public void bindData(BaseViewHolder holder, String item, int position) {
        // Numbers start at 1, so the item at position 0 shows "1.".
        holder.setText(R.id.tv_name, (position + 1) + ".");
        holder.setText(R.id.tv_value, item);
    }
}
