/*
 * Binds each home-page content entry's picture and name.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.utils.GlideUtils;

/**
 * The direct-purchase entries of the home page: picture and name.
 */
public class DirectAdapter extends BaseRecyclerAdapter<MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean> {

    public DirectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_content;
    }

    @Override
    public void bindData(BaseViewHolder holder, MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean item, int position) {
        // The picture is loaded from the entry's img value through GlideUtils.
        GlideUtils.loadImage(context, item.getImg(), holder.getView(R.id.img_content));
        holder.setText(R.id.tv_content_name, item.getName());
    }
}
