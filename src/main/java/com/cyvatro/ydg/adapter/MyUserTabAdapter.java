/*
 * Binds each tab entry's icon, label and count badge, in the same layout as the order grid.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MyUserTabBean;

/**
 * The plain user's tab grid: icon, label and a badge when the count is above 0.
 */
public class MyUserTabAdapter extends BaseRecyclerAdapter<MyUserTabBean> {

    public MyUserTabAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_tab;
    }

    @Override
    public void bindData(BaseViewHolder holder, MyUserTabBean item, int position) {
        holder.setImageResource(R.id.img_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
        // Uses the order grid's badge rule, so a count of 0 hides the badge and one above 99 shows
        // "99+".
        MyOrderAdapter.showBadge(holder.getView(R.id.tv_number), item.getNumber());
    }
}
