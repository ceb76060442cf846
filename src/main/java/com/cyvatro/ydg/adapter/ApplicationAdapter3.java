/*
 * Binds one category's shortcuts using the same layout and binding as the edit grid. The select
 * view carries a plus mark, shown only for entries whose select flag is false.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ApplicationItemBean;

import java.util.List;

/**
 * The shortcuts of one catalogue category; an entry not yet on the home page carries an add mark.
 */
public class ApplicationAdapter3 extends BaseRecyclerAdapter<ApplicationItemBean> {

    public ApplicationAdapter3(Context context, List<ApplicationItemBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_application;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void bindData(BaseViewHolder holder, ApplicationItemBean item, int position) {
        // Reuses the edit grid's name and icon binding so both grids draw entries alike.
        ApplicationAdapter2.bindApplication(holder, item);
        holder.setText(R.id.select, "＋");
        // A selected entry hides the mark, so a cell offers "add" only while its select flag is
        // false.
        holder.getView(R.id.select).setVisibility(item.isSelect() ? View.GONE : View.VISIBLE);
    }

    public static class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
