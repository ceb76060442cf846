/*
 * Binds FragmentInformationAndAi's tab layout and pager from a layout root and nulls both on
 * unbind. Each lookup is required, so a missing id or a view of another type throws while the
 * binding is being built.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentInformationAndAi_ViewBinding implements Unbinder {
  private FragmentInformationAndAi target;

  @UiThread
  public FragmentInformationAndAi_ViewBinding(FragmentInformationAndAi target, View source) {
    this.target = target;

    target.viewInfoTableLayout = Utils.findRequiredViewAsType(source, R.id.view_info_table_layout, "field 'viewInfoTableLayout'", TabLayout.class);
    target.viewInfoPager = Utils.findRequiredViewAsType(source, R.id.view_info_pager, "field 'viewInfoPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentInformationAndAi target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means this binding can be used only once.
    this.target = null;

    target.viewInfoTableLayout = null;
    target.viewInfoPager = null;
  }
}
