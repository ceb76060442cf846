/*
 * Builds a two-page tab view. A ViewPager holds the news list and the query-data fragment, and a
 * TabLayout takes its labels from a parallel list of tab beans. The fragment also observes isToOne
 * on the activity-scoped FragmentNewsViewModel and moves to page 1 when the value becomes true, so
 * any other fragment of the same activity can request that switch.
 */
package com.cyvatro.ydg.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.viewmodel.FragmentNewsViewModel;
import com.cyvatro.ydg.adapter.FragmentInformationAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.data.InformationTypeListBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab: page 0 the news list, page 1 the AI invoice analysis.
 */
public class FragmentInformationAndAi extends BaseFragment {

    @BindView(R.id.view_info_table_layout)
    TabLayout viewInfoTableLayout;
    @BindView(R.id.view_info_pager)
    ViewPager viewInfoPager;

    @Override
    protected int injectContentResId() {
        return R.layout.fragment_information_and_ai;
    }

    @Override
    protected void bindUI() {
        List<InformationTypeListBean> tabList = new ArrayList<>();
        tabList.add(new InformationTypeListBean("资讯"));
        tabList.add(new InformationTypeListBean("AI发票分析"));
        // The order must match tabList: page 0 is labelled 资讯 and page 1 AI发票分析.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentNewsList());
        fragmentList.add(new FragmentQueryData());
        viewInfoPager.setAdapter(new FragmentInformationAdapter(getChildFragmentManager(), tabList, fragmentList));
        // The tabs read their titles from the pager's adapter, so the adapter has to be set before
        // this call.
        viewInfoTableLayout.setupWithViewPager(viewInfoPager);
        // The activity scope makes this the same ViewModel instance its sibling fragments get.
        // Null and false values are ignored, and the observer stops with this fragment's
        // lifecycle.
        new ViewModelProvider(requireActivity()).get(FragmentNewsViewModel.class).isToOne.observe(this, toOne -> {
            if (Boolean.TRUE.equals(toOne)) {
                selectTab(1);
            }
        });
    }

    /**
     * The index goes straight to the pager. With two pages, only 0 and 1 select anything.
     */
    public void selectTab(int index) {
        viewInfoPager.setCurrentItem(index);
    }
}
