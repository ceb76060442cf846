/*
 * Binds each order-state entry's icon, label and count badge; showBadge is shared with
 * MyUserTabAdapter.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MyOrderStateBean;

/**
 * A service provider's order grid: icon, label and a badge when the count is above 0.
 */
public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderStateBean> {

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_tab;
    }

    @Override
    public void bindData(BaseViewHolder holder, MyOrderStateBean item, int position) {
        holder.setImageResource(R.id.img_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
        showBadge(holder.getView(R.id.tv_number), item.getNumber());
    }

    /**
     * A count of 0 or below hides the badge, 1 to 99 show as they are, and anything larger shows
     * "99+", so 150 shows as "99+".
     */
    static void showBadge(TextView badge, int number) {
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
