/*
 * Binds one row per category, with the category title above a nested 4-column grid of that
 * category's shortcuts. Every bind builds a new ApplicationAdapter3 for the category's list. A tap
 * inside a grid reaches the listener with both the category row and the shortcut index.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.AllApplicationBean;

import java.util.List;

/**
 * The shortcut catalogue: one row per category, its title above a 4-column grid of its shortcuts.
 */
public class AllApplicationAdapter2 extends BaseRecyclerAdapter<AllApplicationBean> {

    /**
     * superPosition is the category row in this list, and position is the shortcut's index inside
     * that row's grid.
     */
    public interface OnItemSubClickListener<T> {
        void onClick(T item, int superPosition, int position);
    }

    private OnItemSubClickListener onItemSubClickListener;

    public AllApplicationAdapter2(Context context, List<AllApplicationBean> data) {
        super(context, data);
    }

    public void setOnItemSubClickListener(OnItemSubClickListener listener) {
        this.onItemSubClickListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_all_application;
    }

    @Override
    public void bindData(BaseViewHolder holder, AllApplicationBean item, int position) {
        holder.setText(R.id.tv_classify_title, item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A recycled row keeps the grid manager it already has, so the manager and the disabled
        // animator are set only the first time a row view is bound.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setItemAnimator(null);
        }
        // A new child adapter is built on each bind, so the grid always shows the category now
        // bound to this row.
        ApplicationAdapter3 adapter = new ApplicationAdapter3(context, item.getDataList());
        adapter.setOnItemClickListener((sub, subPosition) -> {
            if (onItemSubClickListener != null) {
                // The row index is read when the tap happens, so it stays correct after rows move.
                onItemSubClickListener.onClick(sub, holder.getAdapterPosition(), subPosition);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
