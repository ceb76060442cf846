/*
 * Sets up a vertical RecyclerView with an ImageAdapter2 and hands the adapter the list of image
 * URLs passed in "EXTRA_DATA". The title is fixed and no listeners are set.
 */
package com.cyvatro.ydg.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ImageAdapter2;
import com.cyvatro.ydg.base.BaseActivity;

import java.util.List;

/**
 * Shows the images whose URLs it is handed in "EXTRA_DATA".
 */
public class ImageReviewList2Activity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_image_review_list2;
    }

    @Override
    protected String setTitle() {
        return "查看图片";
    }

    @Override
    protected void initListener() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ImageAdapter2 adapter = new ImageAdapter2(this);
        recyclerView.setAdapter(adapter);
        // The unchecked cast trusts the caller to pass a serializable List of strings. When the
        // extra is absent, setData receives null.
        adapter.setData((List<String>) getIntent().getSerializableExtra("EXTRA_DATA"));
    }
}
