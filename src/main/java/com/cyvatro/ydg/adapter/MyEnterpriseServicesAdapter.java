package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MyListBean;
import com.cyvatro.ydg.utils.GlideUtils;

/**
 * The enterprise services grid: each entry's icon and name. An icon named "R.mipmap.x" is the
 * app's own picture, any other is loaded from its URL.
 */
public class MyEnterpriseServicesAdapter extends BaseRecyclerAdapter<MyListBean> {

    private static final String MIPMAP = "R.mipmap.";

    public MyEnterpriseServicesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_service;
    }

    @Override
    public void bindData(BaseViewHolder holder, MyListBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView icon = holder.getView(R.id.img_icon);
        String name = item.getIcon();
        if (name != null && name.startsWith(MIPMAP)) {
            icon.setImageResource(context.getResources().getIdentifier(name.substring(MIPMAP.length()), "mipmap", context.getPackageName()));
        } else {
            GlideUtils.loadImage(context, name, icon, R.mipmap.icon_order_all);
        }
    }
}
