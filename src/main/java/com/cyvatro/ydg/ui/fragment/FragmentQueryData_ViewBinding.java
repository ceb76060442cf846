/*
 * Binds 47 view fields of FragmentQueryData by id from a layout root and nulls the same 47 on
 * unbind, so the fragment drops its view references when the binding is released. The fields cover
 * a list, a scroll container, bill totals, purchase and retail price text, period sections, and
 * several ShadowLayout cards from the com.lihang library. Each lookup is required and throws on a
 * missing id or a wrong view type. The target field is the only state, and clearing it makes the
 * binding single use.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;
import com.lihang.ShadowLayout;

public class FragmentQueryData_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on it to detect a second call.
   */
  private FragmentQueryData target;

  /**
   * Marked for the UI thread, because Android views may only be touched from the main thread.
   */
  @UiThread
  public FragmentQueryData_ViewBinding(FragmentQueryData target, View source) {
    this.target = target;

    // This is an untyped lookup: mViewLine only needs to be a View, and only the id's presence is
    // checked.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'mLineLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // ShadowLayout fields require the layout to declare com.lihang.ShadowLayout at these ids; any
    // other view class there fails the type check and throws.
    target.mLayoutUpData = Utils.findRequiredViewAsType(source, R.id.layout_up_data, "field 'mLayoutUpData'", ShadowLayout.class);
    target.imgScrollBottom = Utils.findRequiredViewAsType(source, R.id.img_scroll_bottom, "field 'imgScrollBottom'", ImageView.class);
    target.mLayoutShadowAveragePrice = Utils.findRequiredViewAsType(source, R.id.layout_shadow_average_price, "field 'mLayoutShadowAveragePrice'", ShadowLayout.class);
    target.mLineAveragePrice = Utils.findRequiredViewAsType(source, R.id.line_average_price, "field 'mLineAveragePrice'", LinearLayout.class);
    // The scroll container is a NestedScrollView, while mLayoutContentMore below is a
    // ConstraintLayout with its own id.
    target.layoutContentScroll = Utils.findRequiredViewAsType(source, R.id.layout_content_scroll, "field 'layoutContentScroll'", NestedScrollView.class);
    target.mLayoutContentMore = Utils.findRequiredViewAsType(source, R.id.layout_content_more, "field 'mLayoutContentMore'", ConstraintLayout.class);
    // Labels and values come in pairs: the mTvName… fields hold the labels for total bill and
    // current consumption, and the next two fields hold the matching values.
    target.mTvNameTotalElectricityBill = Utils.findRequiredViewAsType(source, R.id.tv_name_total_electricity_bill, "field 'mTvNameTotalElectricityBill'", TextView.class);
    target.mTvNameCurrentElectricityConsumption = Utils.findRequiredViewAsType(source, R.id.tv_name_current_electricity_consumption, "field 'mTvNameCurrentElectricityConsumption'", TextView.class);
    target.mTvTotalElectricityBill = Utils.findRequiredViewAsType(source, R.id.tv_total_electricity_bill, "field 'mTvTotalElectricityBill'", TextView.class);
    target.mTvCurrentElectricityConsumption = Utils.findRequiredViewAsType(source, R.id.tv_current_electricity_consumption, "field 'mTvCurrentElectricityConsumption'", TextView.class);
    target.mTvTitleAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_title_analysis, "field 'mTvTitleAnalysis'", TextView.class);
    // Besides mRecyclerView there are two more lists, proposals here and fee composition below,
    // each under its own id.
    target.mRecyclerViewProposal = Utils.findRequiredViewAsType(source, R.id.recyclerView_proposal, "field 'mRecyclerViewProposal'", RecyclerView.class);
    target.mTvTitleProposal = Utils.findRequiredViewAsType(source, R.id.tv_title_proposal, "field 'mTvTitleProposal'", TextView.class);
    target.mRecyclerViewElectricityFeeComposition = Utils.findRequiredViewAsType(source, R.id.recyclerView_electricity_fee_composition, "field 'mRecyclerViewElectricityFeeComposition'", RecyclerView.class);
    // Purchase prices bind in R, D, F order, but retail prices below bind in R, F, D, so pair
    // fields with ids by name, not by position.
    target.mTvPurchasePriceR = Utils.findRequiredViewAsType(source, R.id.tv_purchasePriceR, "field 'mTvPurchasePriceR'", TextView.class);
    target.mTvPurchasePriceD = Utils.findRequiredViewAsType(source, R.id.tv_purchasePriceD, "field 'mTvPurchasePriceD'", TextView.class);
    target.mTvPurchasePriceF = Utils.findRequiredViewAsType(source, R.id.tv_purchasePriceF, "field 'mTvPurchasePriceF'", TextView.class);
    target.mTvTitleConstitute = Utils.findRequiredViewAsType(source, R.id.tv_title_constitute, "field 'mTvTitleConstitute'", TextView.class);
    target.mTvRetailPriceR = Utils.findRequiredViewAsType(source, R.id.tv_retailPriceR, "field 'mTvRetailPriceR'", TextView.class);
    target.mTvRetailPriceF = Utils.findRequiredViewAsType(source, R.id.tv_retailPriceF, "field 'mTvRetailPriceF'", TextView.class);
    target.mTvRetailPriceD = Utils.findRequiredViewAsType(source, R.id.tv_retailPriceD, "field 'mTvRetailPriceD'", TextView.class);
    target.mTvTitleElectricityPriceAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_title_electricity_price_analysis, "field 'mTvTitleElectricityPriceAnalysis'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    // The content text views bind in sharp, peak, valley, flat order, while the section layouts
    // further down bind in sharp, peak, flat, valley.
    target.mTvSharpSectionContent = Utils.findRequiredViewAsType(source, R.id.tv_sharp_section_content, "field 'mTvSharpSectionContent'", TextView.class);
    target.mTvPeakSegmentContent = Utils.findRequiredViewAsType(source, R.id.tv_peak_segment_content, "field 'mTvPeakSegmentContent'", TextView.class);
    target.mTvValleySectionContent = Utils.findRequiredViewAsType(source, R.id.tv_valley_section_content, "field 'mTvValleySectionContent'", TextView.class);
    target.mTvFlatSectionContent = Utils.findRequiredViewAsType(source, R.id.tv_flat_section_content, "field 'mTvFlatSectionContent'", TextView.class);
    // mLayoutContent is a ShadowLayout, unlike the LinearLayout and ConstraintLayout section
    // containers below it.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ShadowLayout.class);
    // Both ids carry a title segment (layout_title_…) that these two field names leave out.
    target.layoutPeakValleyElectricityConsumption = Utils.findRequiredViewAsType(source, R.id.layout_title_peak_valley_electricity_consumption, "field 'layoutPeakValleyElectricityConsumption'", ConstraintLayout.class);
    target.layoutElectricityPriceAnalysis = Utils.findRequiredViewAsType(source, R.id.layout_title_electricity_price_analysis, "field 'layoutElectricityPriceAnalysis'", ConstraintLayout.class);
    // Each period has an outer LinearLayout and an inner ConstraintLayout for its content, bound
    // as consecutive pairs.
    target.mLayoutSharpSection = Utils.findRequiredViewAsType(source, R.id.layout_sharp_section, "field 'mLayoutSharpSection'", LinearLayout.class);
    target.mLayoutSharpSectionContent = Utils.findRequiredViewAsType(source, R.id.layout_sharp_section_content, "field 'mLayoutSharpSectionContent'", ConstraintLayout.class);
    target.mLayoutPeakSegment = Utils.findRequiredViewAsType(source, R.id.layout_peak_segment, "field 'mLayoutPeakSegment'", LinearLayout.class);
    target.mLayoutPeakSegmentContent = Utils.findRequiredViewAsType(source, R.id.layout_peak_segment_content, "field 'mLayoutPeakSegmentContent'", ConstraintLayout.class);
    target.mLayoutFlatSection = Utils.findRequiredViewAsType(source, R.id.layout_flat_section, "field 'mLayoutFlatSection'", LinearLayout.class);
    target.mLayoutFlatSectionContent = Utils.findRequiredViewAsType(source, R.id.layout_flat_section_content, "field 'mLayoutFlatSectionContent'", ConstraintLayout.class);
    target.mLayoutValleySection = Utils.findRequiredViewAsType(source, R.id.layout_valley_section, "field 'mLayoutValleySection'", LinearLayout.class);
    target.mLayoutValleySectionContent = Utils.findRequiredViewAsType(source, R.id.layout_valley_section_content, "field 'mLayoutValleySectionContent'", ConstraintLayout.class);
    // layout_shadow_all_electricity_level and layout_shadow_electricity_level are two separate
    // ids, despite the near-identical field names.
    target.mLayoutShadowAllElectricityLevel = Utils.findRequiredViewAsType(source, R.id.layout_shadow_all_electricity_level, "field 'mLayoutShadowAllElectricityLevel'", ShadowLayout.class);
    target.mLayoutShadowElectricityLevel = Utils.findRequiredViewAsType(source, R.id.layout_shadow_electricity_level, "field 'mLayoutShadowElectricityLevel'", ShadowLayout.class);
    target.mLayoutShadowType = Utils.findRequiredViewAsType(source, R.id.layout_shadow_type, "field 'mLayoutShadowType'", ShadowLayout.class);
    // mTvEnterprise is a TextView, and mLayoutEnterprise is bound from its own id as a
    // ShadowLayout.
    target.mTvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'mTvEnterprise'", TextView.class);
    target.mLayoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_enterprise, "field 'mLayoutEnterprise'", ShadowLayout.class);
    target.mLayoutAnalysis = Utils.findRequiredViewAsType(source, R.id.layout_analysis, "field 'mLayoutAnalysis'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the fields can still be nulled after the binding
    // clears its own reference.
    FragmentQueryData target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 47 fields as the constructor, in the same order. A field bound above but left out
    // here would keep its view after unbind.
    target.mViewLine = null;
    target.mLineLayout = null;
    target.mRecyclerView = null;
    target.mLayoutUpData = null;
    target.imgScrollBottom = null;
    target.mLayoutShadowAveragePrice = null;
    target.mLineAveragePrice = null;
    target.layoutContentScroll = null;
    target.mLayoutContentMore = null;
    target.mTvNameTotalElectricityBill = null;
    target.mTvNameCurrentElectricityConsumption = null;
    target.mTvTotalElectricityBill = null;
    target.mTvCurrentElectricityConsumption = null;
    target.mTvTitleAnalysis = null;
    target.mRecyclerViewProposal = null;
    target.mTvTitleProposal = null;
    target.mRecyclerViewElectricityFeeComposition = null;
    target.mTvPurchasePriceR = null;
    target.mTvPurchasePriceD = null;
    target.mTvPurchasePriceF = null;
    target.mTvTitleConstitute = null;
    target.mTvRetailPriceR = null;
    target.mTvRetailPriceF = null;
    target.mTvRetailPriceD = null;
    target.mTvTitleElectricityPriceAnalysis = null;
    target.mTvAnalysis = null;
    target.mTvSharpSectionContent = null;
    target.mTvPeakSegmentContent = null;
    target.mTvValleySectionContent = null;
    target.mTvFlatSectionContent = null;
    target.mLayoutContent = null;
    target.layoutPeakValleyElectricityConsumption = null;
    target.layoutElectricityPriceAnalysis = null;
    target.mLayoutSharpSection = null;
    target.mLayoutSharpSectionContent = null;
    target.mLayoutPeakSegment = null;
    target.mLayoutPeakSegmentContent = null;
    target.mLayoutFlatSection = null;
    target.mLayoutFlatSectionContent = null;
    target.mLayoutValleySection = null;
    target.mLayoutValleySectionContent = null;
    target.mLayoutShadowAllElectricityLevel = null;
    target.mLayoutShadowElectricityLevel = null;
    target.mLayoutShadowType = null;
    target.mTvEnterprise = null;
    target.mLayoutEnterprise = null;
    target.mLayoutAnalysis = null;
  }
}
