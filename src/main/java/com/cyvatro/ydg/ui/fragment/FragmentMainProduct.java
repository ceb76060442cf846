/*
 * Shows the second main tab's content as a two-column staggered grid under a header holding the
 * tab's name. Tapping an item opens ImageReviewList2Activity with that item's substance list.
 * bindUI builds the layout manager and ProductAdapter, and fills them from the application's main
 * tab list only when it holds at least two entries. It then adds item spacing and attaches the
 * click listener.
 */
package com.cyvatro.ydg.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ProductAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.ui.activity.ImageReviewList2Activity;
import com.cyvatro.ydg.ui.view.SpacesItemDecoration;

public class FragmentMainProduct extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_product_header)
    TextView itemProductHeader;

    @Override
    protected void bindUI() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ProductAdapter adapter = new ProductAdapter(getActivity());
        // The adapter is attached before data is set, so with too few tabs the grid stays empty
        // but valid.
        mRecyclerView.setAdapter(adapter);
        // Index 1 is this screen's tab. A list of size 0 or 1 fails the guard, which leaves the
        // header's layout text in place and the adapter empty.
        if (CustomApplication.getInstance().getMainTabList().size() > 1) {
            itemProductHeader.setText(CustomApplication.getInstance().getMainTabList().get(1).getName());
            adapter.setData(CustomApplication.getInstance().getMainTabList().get(1).getConfigJsonBean().getContent());
        }
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, 15, true));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean>() {
            @Override
            public void onClick(MainInfoData.ModuleDetailVoListBean.ConfigJsonListBean.ContentBean bean, int position) {
                // Only the substance list is sent under "EXTRA_DATA", not the bean itself. If
                // getContentvalues() returns null, the tap throws a NullPointerException.
                startActivity(new Intent(getActivity(), ImageReviewList2Activity.class).putExtra("EXTRA_DATA", bean.getContentvalues().getSubstanceList()));
            }
        });

    }

    @Override
    protected int injectContentResId() {
        return R.layout.activity_fragment_main_product;
    }
}
