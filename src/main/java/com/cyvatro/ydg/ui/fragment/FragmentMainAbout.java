/*
 * Fills the About tab from the application-wide main tab list. It hides the back image and, when
 * that list has a third entry, shows that entry's image list in a vertical list through
 * ImageAdapter2. injectContentResId names the layout, and bindUI configures the views bound to it.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ImageAdapter2;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;

import java.util.List;

public class FragmentMainAbout extends BaseFragment {

    @BindView(R.id.view_about_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.review_back)
    ImageView reviewBack;

    @Override
    protected void bindUI() {
        reviewBack.setVisibility(View.GONE);
        // The third tab (index 2) feeds this screen. With two or fewer tabs the guard fails, so
        // the RecyclerView gets no layout manager and no adapter and shows nothing.
        if (CustomApplication.getInstance().getMainTabList().size() > 2) {
            List<String> imgList=CustomApplication.getInstance().getMainTabList().get(2).getConfigJsonBean().getImgList();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
            ImageAdapter2 adaptor=new ImageAdapter2(getActivity());
            mRecyclerView.setAdapter(adaptor);
            // Disables nested scrolling, so this list does not send nested scroll events to an
            // enclosing scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            adaptor.setData(imgList);
        }
    }

    @Override
    protected int injectContentResId() {
        return R.layout.activity_fragment_main_about;
    }
}
