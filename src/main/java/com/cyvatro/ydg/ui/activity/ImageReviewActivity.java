/*
 * Shows one image in img_review. "EXTRA_TAG" decides both the title and the source, so the two
 * always match. When the flag is absent it counts as false, and the "EXTRA_DATA" string goes to
 * Glide.
 */
package com.cyvatro.ydg.ui.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * Shows one picture: the path or URL in "EXTRA_DATA", or the sample picture when "EXTRA_TAG" is true.
 */
public class ImageReviewActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_image_review;
    }

    @Override
    protected String setTitle() {
        return getIntent().getBooleanExtra("EXTRA_TAG", false) ? "示例图片" : "查看图片";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ImageView image = findViewById(R.id.img_review);
        if (getIntent().getBooleanExtra("EXTRA_TAG", false)) {
            // The sample comes from a bundled resource, so "EXTRA_DATA" is not read in this case.
            image.setImageResource(R.mipmap.icon_power_sample);
        } else {
            Glide.with(this).load(getIntent().getStringExtra("EXTRA_DATA")).into(image);
        }
    }
}
