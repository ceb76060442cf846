/*
 * Reads a MyListDaataBean from the "data" extra and shows its more-entities list through
 * MyOtherAdapter in a grid. No listeners are set on this screen.
 */
package com.cyvatro.ydg.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.MyOtherAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.MyListDaataBean;

/**
 * 内部系统: the internal systems of the list in "data" (its moreEntities), as a grid.
 */
public class InternalSystemActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_internal_system;
    }

    @Override
    protected String setTitle() {
        return "内部系统";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        MyListDaataBean data = (MyListDaataBean) getIntent().getSerializableExtra("data");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four cells per row, so a list of 10 entries fills two full rows and two cells of a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        MyOtherAdapter adapter = new MyOtherAdapter(this);
        recyclerView.setAdapter(adapter);
        // The "data" extra is required: without it, data is null and this call throws.
        adapter.setData(data.getMoreEntities());
    }
}
