/*
 * Binds each shortcut of the user's app grid to an item_home_app cell. It always sets the name,
 * and for each item it picks between the bundled icon and a remote one.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.UserAppListBean;

/**
 * The user's app grid on the home page: icon and name; the last cell is "更多".
 */
public class UserAppListAdapter extends BaseRecyclerAdapter<UserAppListBean> {

    public UserAppListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_app;
    }

    @Override
    public void bindData(BaseViewHolder holder, UserAppListBean item, int position) {
        holder.setText(R.id.tv_app_name, item.getName());
        ImageView icon = holder.getView(R.id.img_app_icon);
        // A null or empty icon URL shows the bundled icon directly. Otherwise Glide loads the URL
        // with the same icon as placeholder, so a recycled cell shows that icon rather than the
        // previous row's image while the load runs.
        if (TextUtils.isEmpty(item.getIcon())) {
            icon.setImageResource(R.mipmap.icon_home_app);
        } else {
            Glide.with(context).load(item.getIcon()).placeholder(R.mipmap.icon_home_app).into(icon);
        }
    }
}
