/*
 * Binds the shortcuts being edited: each cell gets its icon and name, plus a visible minus mark.
 * bindApplication is the shared icon-and-name binding, and ApplicationAdapter3 reuses it.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ApplicationItemBean;

import java.util.List;

/**
 * The home shortcuts being edited: icon, name and a remove mark; a hidden entry keeps its cell
 * empty while its copy flies.
 */
public class ApplicationAdapter2 extends BaseRecyclerAdapter<ApplicationItemBean> {

    public ApplicationAdapter2(Context context, List<ApplicationItemBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_application;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the shared item_application layout into this class's own holder type.
        return new MyViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void bindData(BaseViewHolder holder, ApplicationItemBean item, int position) {
        bindApplication(holder, item);
        // The select view always shows the minus mark here, unlike the catalogue, where it can be
        // hidden.
        holder.setText(R.id.select, "－");
        holder.getView(R.id.select).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden entry's cell size, so the grid around it
        // does not shift.
        holder.itemView.setVisibility(item.isHide() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sets the name and loads the icon into the cell, showing the placeholder mipmap until Glide
     * delivers the image.
     */
    static void bindApplication(BaseViewHolder holder, ApplicationItemBean item) {
        holder.setText(R.id.tv_app_name, item.getName());
        Glide.with(holder.itemView.getContext()).load(item.getIcon()).placeholder(R.mipmap.icon_application)
                .into((ImageView) holder.getView(R.id.img_app_icon));
    }

    /**
     * A holder subclass so onCreateViewHolder can build one from the inflated view.
     */
    public static class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
