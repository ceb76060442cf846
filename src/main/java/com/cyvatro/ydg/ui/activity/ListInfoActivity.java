/*
 * Reuses the home list item layout as a whole screen and fills it from the ContentBean passed in
 * "EXTRA_DATA". Its image goes into img_content through GlideUtils and its name into
 * tv_content_name.
 */
package com.cyvatro.ydg.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.utils.GlideUtils;

/**
 * A home-page entry handed in "EXTRA_DATA": its picture and name.
 */
public class ListInfoActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.item_main_content;
    }

    @Override
    protected String setTitle() {
        return "详情";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean bean =
                (MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean) getIntent().getSerializableExtra("EXTRA_DATA");
        // bean is not null-checked, so starting this screen without the extra throws here.
        GlideUtils.loadImage(this, bean.getImg(), (ImageView) findViewById(R.id.img_content));
        ((TextView) findViewById(R.id.tv_content_name)).setText(bean.getName());
    }
}
