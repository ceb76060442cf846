/*
 * Binds each core function's name and icon.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.ApplicationItemBean;

/**
 * The core-function icons at the top of the home page.
 */
public class HomeTopFunctionListAdapter extends BaseRecyclerAdapter<ApplicationItemBean> {

    public HomeTopFunctionListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_app;
    }

    @Override
    public void bindData(BaseViewHolder holder, ApplicationItemBean item, int position) {
        holder.setText(R.id.tv_app_name, item.getName());
        ImageView icon = holder.getView(R.id.img_app_icon);
        // Shows the home placeholder mipmap until Glide has loaded the icon.
        Glide.with(context).load(item.getIcon()).placeholder(R.mipmap.icon_home_app).into(icon);
    }
}
