/*
 * Binds the demand hall's tab names; the tab at the selected index is drawn bold in the primary
 * colour. While the animator flag is set, no tab is highlighted at all. Both setters redraw every
 * tab, so the host turns the flag on, animates the indicator, then turns it off to highlight the
 * new tab.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ServiceProviderListBean;

/**
 * The demand hall's tabs (row 1): the selected tab is drawn bold, except while the sliding
 * indicator animates to it.
 */
public class HomeServiceTypeAdapter extends BaseRecyclerAdapter<ServiceProviderListBean> {

    public interface HomeServiceTypeAdapterOnItemClick {
        void onItemClick(View view, ServiceProviderListBean bean, int position);
    }

    private int serviceTypeSelect;
    /**
     * While true, bindData highlights no tab.
     */
    private boolean animator;
    private HomeServiceTypeAdapterOnItemClick onItemClick;

    public HomeServiceTypeAdapter(Context context) {
        super(context);
    }

    public void setServiceTypeSelect(int serviceTypeSelect) {
        this.serviceTypeSelect = serviceTypeSelect;
        notifyDataSetChanged();
    }

    /**
     * Redraws all tabs, so turning the flag off highlights the selected tab again.
     */
    public void isAnimator(boolean animator) {
        this.animator = animator;
        notifyDataSetChanged();
    }

    public void setHomeServiceTypeAdapterOnItemClick(HomeServiceTypeAdapterOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_service_type;
    }

    @Override
    public void bindData(BaseViewHolder holder, ServiceProviderListBean item, int position) {
        TextView name = holder.getView(R.id.tv_service_type);
        name.setText(item.getServiceProvider());
        // Both conditions must hold: with the selection at 2 and animator true, no tab is bold;
        // once animator is false, tab 2 is.
        boolean selected = position == serviceTypeSelect && !animator;
        name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The colour follows the same flag as the bold typeface, so the two always change
        // together.
        name.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_dark));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                // The position is read when the tap happens, so the listener gets the tab's
                // current index.
                onItemClick.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }
}
