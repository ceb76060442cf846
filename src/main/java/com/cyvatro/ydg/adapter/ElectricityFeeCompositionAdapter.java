/*
 * Binds each fee entry's name and its amount followed by the yuan unit.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ElectricityBean;

import java.util.List;

/**
 * The electricity fee breakdown of the share card: name and amount.
 */
public class ElectricityFeeCompositionAdapter extends BaseRecyclerAdapter<ElectricityBean> {

    public ElectricityFeeCompositionAdapter(Context context, List<ElectricityBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_electricity_fee;
    }

    @Override
    public void bindData(BaseViewHolder holder, ElectricityBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        // The unit is appended to whatever getValue returns, so a value of 12.5 shows as 12.5元.
        holder.setText(R.id.tv_value, item.getValue() + "元");
    }
}
