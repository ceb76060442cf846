/*
 * Connects FragmentMain's bound view fields to its inflated layout: the constructor looks up each
 * id in the root view and stores the result in the matching field, and unbind later clears those
 * fields so the fragment no longer holds its views.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class FragmentMain_ViewBinding implements Unbinder {
  private FragmentMain target;

  /**
   * Each required lookup fails at once, with the quoted field name in the message, if its id is
   * missing from the layout or has the wrong type.
   */
  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    target.viewBannerImage = Utils.findRequiredViewAsType(source, R.id.view_banner_image, "field 'viewBannerImage'", ImageView.class);
    target.viewBannerRelative = Utils.findRequiredViewAsType(source, R.id.view_banner_relative, "field 'viewBannerRelative'", RelativeLayout.class);
    target.viewCity = Utils.findRequiredViewAsType(source, R.id.view_city, "field 'viewCity'", TextView.class);
    target.viewMainLogo = Utils.findRequiredViewAsType(source, R.id.view_main_logo, "field 'viewMainLogo'", ImageView.class);
    target.viewScanCode = Utils.findRequiredViewAsType(source, R.id.view_scan_code, "field 'viewScanCode'", ImageView.class);
    target.viewScanKnowledge = Utils.findRequiredViewAsType(source, R.id.view_scan_knowledge, "field 'viewScanKnowledge'", ImageView.class);
    target.viewShowVideo = Utils.findRequiredViewAsType(source, R.id.view_show_video, "field 'viewShowVideo'", TextView.class);
    target.viewMainBannerWaist = Utils.findRequiredViewAsType(source, R.id.view_main_banner_waist, "field 'viewMainBannerWaist'", ImageView.class);
    target.viewGridTabMain = Utils.findRequiredViewAsType(source, R.id.view_grid_tab_main, "field 'viewGridTabMain'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemDirectHeader = Utils.findRequiredViewAsType(source, R.id.item_direct_header, "field 'itemDirectHeader'", TextView.class);
    // These two fields are declared as plain View, so they are looked up without a type cast.
    target.viewMainMyReward = Utils.findRequiredView(source, R.id.view_main_MyReward, "field 'viewMainMyReward'");
    target.iconMainRewardRedPackage = Utils.findRequiredView(source, R.id.icon_main_reward_red_package, "field 'iconMainRewardRedPackage'");
  }

  @Override
  public void unbind() {
    FragmentMain target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so a call that fails midway still
    // cannot run again.
    this.target = null;

    target.viewBannerImage = null;
    target.viewBannerRelative = null;
    target.viewCity = null;
    target.viewMainLogo = null;
    target.viewScanCode = null;
    target.viewScanKnowledge = null;
    target.viewShowVideo = null;
    target.viewMainBannerWaist = null;
    target.viewGridTabMain = null;
    target.mRecyclerView = null;
    target.itemDirectHeader = null;
    target.viewMainMyReward = null;
    target.iconMainRewardRedPackage = null;
  }
}
