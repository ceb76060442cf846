/*
 * Loads each URL in the list into its own row's image view.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

/**
 * A list of images, one per row, loaded from their URLs.
 */
public class ImageAdapter2 extends BaseRecyclerAdapter<String> {

    public ImageAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_image2;
    }

    @Override
    public void bindData(BaseViewHolder holder, String item, int position) {
        // There is no placeholder, so the view shows nothing until the load completes.
        Glide.with(context).load(item).into((ImageView) holder.getView(R.id.img_image));
    }
}
