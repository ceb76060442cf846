/*
 * Binds each content entry of a home-tab module to one item_main_content row. The base adapter
 * inflates the layout and calls bindData for each position, and bindData loads the entry's image
 * through GlideUtils and sets its name.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.utils.GlideUtils;

/**
 * The products of the home tabs: picture and name.
 */
public class ProductAdapter extends BaseRecyclerAdapter<MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_content;
    }

    @Override
    public void bindData(BaseViewHolder holder, MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean item, int position) {
        // The image view comes from the holder's per-id cache, so rebinding a recycled row skips
        // findViewById.
        GlideUtils.loadImage(context, item.getImg(), holder.getView(R.id.img_content));
        holder.setText(R.id.tv_content_name, item.getName());
    }
}
