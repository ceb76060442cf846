/*
 * Binds each publish type's name and marks the row at the selected index as selected. Taps are
 * passed to the listener, which decides whether to change the selection.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.View;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ServiceProviderListBean;

/**
 * The publish types (row 2) beside the publish button; the chosen one is marked selected.
 */
public class HomeServiceType1Adapter extends BaseRecyclerAdapter<ServiceProviderListBean> {

    public interface HomeServiceTypeAdapterOnItemClick {
        void onItemClick(View view, ServiceProviderListBean bean, int position);
    }

    /**
     * The index of the selected row; it starts at 0, so the first row is selected until set.
     */
    private int serviceTypeSelect;
    private HomeServiceTypeAdapterOnItemClick onItemClick;

    public HomeServiceType1Adapter(Context context) {
        super(context);
    }

    /**
     * Redraws every row, so the old row clears and the new row shows as selected.
     */
    public void setServiceTypeSelect(int serviceTypeSelect) {
        this.serviceTypeSelect = serviceTypeSelect;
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
        holder.setText(R.id.tv_service_type, item.getServiceProvider());
        // Sets the view's selected state, which the layout's drawables can show; the row's index
        // is compared, not its bean.
        holder.itemView.setSelected(position == serviceTypeSelect);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                // Sends the clicked view, its bean and the row's current position.
                onItemClick.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }
}
