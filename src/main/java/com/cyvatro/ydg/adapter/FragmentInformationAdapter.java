/*
 * Serves a fixed list of fragments to a ViewPager and titles each page from the tab bean at the
 * same index. Both lists are indexed in parallel.
 */
package com.cyvatro.ydg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvatro.ydg.data.InformationTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed pager, titled by their type names. Pages get setUserVisibleHint as they
 * come into view.
 */
public class FragmentInformationAdapter extends FragmentPagerAdapter {

    private final List<InformationTypeListBean> tabList;
    private final ArrayList<Fragment> fragmentList;

    public FragmentInformationAdapter(FragmentManager fm, List<InformationTypeListBean> tabList, ArrayList<Fragment> fragmentList) {
        // This mode has the pager call setUserVisibleHint on pages as they become visible or
        // hidden.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabList = tabList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the supplied instance rather than creating one, so the caller owns the
        // fragments.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, so tabList needs at least as many entries, or
        // getPageTitle will fail.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the tab bean at the same index as the page.
        return tabList.get(position).getTypeName();
    }
}
