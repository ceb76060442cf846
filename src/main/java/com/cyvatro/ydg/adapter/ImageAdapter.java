/*
 * Binds a row of images; a null or empty entry shows the add-image drawable instead.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

/**
 * A row of photos by path or URL; an empty item is the add button.
 */
public class ImageAdapter extends BaseRecyclerAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public void bindData(BaseViewHolder holder, String item, int position) {
        ImageView image = holder.getView(R.id.img_item);
        // TextUtils.isEmpty is true for both null and "", so either one becomes the add button.
        if (TextUtils.isEmpty(item)) {
            image.setImageResource(R.drawable.icon_add_image);
        } else {
            // A non-empty entry is handed to Glide, which loads it as a path or a URL.
            Glide.with(context).load(item).into(image);
        }
    }
}
