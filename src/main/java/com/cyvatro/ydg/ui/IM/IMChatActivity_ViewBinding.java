/*
 * Connects IMChatActivity's view fields to the views of its layout and releases them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field of
 * the activity. Each lookup requires the view to exist and, where a type is given, to be of that
 * type, so a layout change must keep these ids and types in step with the fields. unbind() sets
 * every assigned field back to null and can run only once per binding.
 */
package com.cyvatro.ydg.ui.IM;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.StarBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IMChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private IMChatActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public IMChatActivity_ViewBinding(IMChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing under source; the quoted text names the
   * field in that error message.
   */
  public IMChatActivity_ViewBinding(IMChatActivity target, View source) {
    this.target = target;

    // Header, message list, input and send views come first; these are the fields the chat
    // screen's basic flow works with.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.invalid = Utils.findRequiredViewAsType(source, R.id.invalid, "field 'invalid'", ShadowLayout.class);
    target.mTvTitleSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_serial_number, "field 'mTvTitleSerialNumber'", TextView.class);
    target.mImgManage = Utils.findRequiredViewAsType(source, R.id.img_manage, "field 'mImgManage'", ImageView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // view1 and the other plain findRequiredView calls are bound as View with no type check,
    // because their fields are declared as plain View.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'mStarBar'", StarBar.class);
    target.mLayoutLineContent = Utils.findRequiredViewAsType(source, R.id.layout_line_content, "field 'mLayoutLineContent'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", ConstraintLayout.class);
    // The AI switch image, the shadow containers and the occlusion view over the edit box are
    // bound together with the bottom input area.
    target.mImgAiSwitch = Utils.findRequiredViewAsType(source, R.id.img_ai_switch, "field 'mImgAiSwitch'", ImageView.class);
    target.mLayoutShadow0 = Utils.findRequiredViewAsType(source, R.id.layout_shadow_0, "field 'mLayoutShadow0'", ShadowLayout.class);
    target.mEditOcclusion = Utils.findRequiredView(source, R.id.edit_occlusion, "field 'mEditOcclusion'");
    target.mLayoutShadow1 = Utils.findRequiredViewAsType(source, R.id.layout_shadow_1, "field 'mLayoutShadow1'", ShadowLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // The currency layout, the "more" image and the manage panel complete the bottom and
    // management controls.
    target.mLayoutCurrency = Utils.findRequiredViewAsType(source, R.id.layout_currency, "field 'mLayoutCurrency'", LinearLayout.class);
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImgMore'", ImageView.class);
    target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.layout_manage, "field 'mLayoutManage'", ConstraintLayout.class);
    target.mTvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'mTvManage'", TextView.class);
    // Views for the demand-side card: a fixed price, a price by water-splitting period, their
    // units, and the quotation text.
    target.mTvDemandSideTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_side_title, "field 'mTvDemandSideTitle'", TextView.class);
    target.mTvFixedPriceDemandSide = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price_demand_side, "field 'mTvFixedPriceDemandSide'", TextView.class);
    target.mTvUnitDemandSide = Utils.findRequiredViewAsType(source, R.id.tv_unit_demand_side, "field 'mTvUnitDemandSide'", TextView.class);
    target.mLayoutFixedPriceDemandSide = Utils.findRequiredViewAsType(source, R.id.layout_fixed_price_demand_side, "field 'mLayoutFixedPriceDemandSide'", ConstraintLayout.class);
    target.mTvWaterSplittingPeriodPriceDemandSide = Utils.findRequiredViewAsType(source, R.id.tv_water_splitting_period_price_demand_side, "field 'mTvWaterSplittingPeriodPriceDemandSide'", TextView.class);
    target.mTvUnit2DemandSide = Utils.findRequiredViewAsType(source, R.id.tv_unit2_demand_side, "field 'mTvUnit2DemandSide'", TextView.class);
    target.mLayoutWaterSplittingPeriodPriceDemandSide = Utils.findRequiredViewAsType(source, R.id.layout_water_splitting_period_price_demand_side, "field 'mLayoutWaterSplittingPeriodPriceDemandSide'", ConstraintLayout.class);
    // The quote shadow and the demand-side card layout wrap the price rows above them.
    target.mLineAccountManagerDemandSidePrice = Utils.findRequiredViewAsType(source, R.id.line_account_manager_demand_side_price, "field 'mLineAccountManagerDemandSidePrice'", LinearLayout.class);
    target.mTvQuotationTextDemandSide = Utils.findRequiredViewAsType(source, R.id.tv_quotation_text_demand_side, "field 'mTvQuotationTextDemandSide'", TextView.class);
    target.mLayoutShadowQuote = Utils.findRequiredViewAsType(source, R.id.layout_shadow_quote, "field 'mLayoutShadowQuote'", ShadowLayout.class);
    target.mLayoutCardDemandSide = Utils.findRequiredViewAsType(source, R.id.layout_card_demand_side, "field 'mLayoutCardDemandSide'", LinearLayout.class);
    // Views for the service card: address, time, divider line, title and serial number.
    target.mTvAddressService = Utils.findRequiredViewAsType(source, R.id.tv_address_service, "field 'mTvAddressService'", TextView.class);
    target.mTvTimeService = Utils.findRequiredViewAsType(source, R.id.tv_time_service, "field 'mTvTimeService'", TextView.class);
    target.mViewCardLineService = Utils.findRequiredView(source, R.id.view_card_line_service, "field 'mViewCardLineService'");
    target.mTvCardTitleService = Utils.findRequiredViewAsType(source, R.id.tv_card_title_service, "field 'mTvCardTitleService'", TextView.class);
    target.mTvSerialNumberService = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_service, "field 'mTvSerialNumberService'", TextView.class);
    target.mLayoutCardService = Utils.findRequiredViewAsType(source, R.id.layout_card_service, "field 'mLayoutCardService'", ConstraintLayout.class);
    // Views for the customer-manager card, which repeats the address, time, title and serial
    // number fields and adds the enterprise name, quotation text and both price forms.
    target.mTvAddressCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_address_customer_manager, "field 'mTvAddressCustomerManager'", TextView.class);
    target.mTvTimeCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_time_customer_manager, "field 'mTvTimeCustomerManager'", TextView.class);
    target.mViewCardLineCustomerManager = Utils.findRequiredView(source, R.id.view_card_line_customer_manager, "field 'mViewCardLineCustomerManager'");
    target.mTvCardTitleCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_card_title_customer_manager, "field 'mTvCardTitleCustomerManager'", TextView.class);
    target.mTvSerialNumberCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_customer_manager, "field 'mTvSerialNumberCustomerManager'", TextView.class);
    target.mTvEnterpriseNameCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name_customer_manager, "field 'mTvEnterpriseNameCustomerManager'", TextView.class);
    target.mTvQuotationTextCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_quotation_text_customer_manager, "field 'mTvQuotationTextCustomerManager'", TextView.class);
    target.mTvFixedPriceCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price_customer_manager, "field 'mTvFixedPriceCustomerManager'", TextView.class);
    target.mTvUnitCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_unit_customer_manager, "field 'mTvUnitCustomerManager'", TextView.class);
    target.mLayoutFixedPriceCustomerManager = Utils.findRequiredViewAsType(source, R.id.layout_fixed_price_customer_manager, "field 'mLayoutFixedPriceCustomerManager'", ConstraintLayout.class);
    target.mTvWaterSplittingPeriodPriceCustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_water_splitting_period_price_customer_manager, "field 'mTvWaterSplittingPeriodPriceCustomerManager'", TextView.class);
    target.mTvUnit2CustomerManager = Utils.findRequiredViewAsType(source, R.id.tv_unit2_customer_manager, "field 'mTvUnit2CustomerManager'", TextView.class);
    target.mLayoutWaterSplittingPeriodPriceCustomerManager = Utils.findRequiredViewAsType(source, R.id.layout_water_splitting_period_price_customer_manager, "field 'mLayoutWaterSplittingPeriodPriceCustomerManager'", ConstraintLayout.class);
    // The price line and the containers for the customer-manager block hold the price views bound
    // just above.
    target.mLinePriceCustomerManager = Utils.findRequiredViewAsType(source, R.id.line_price_customer_manager, "field 'mLinePriceCustomerManager'", LinearLayout.class);
    target.mLayoutCustomerManager = Utils.findRequiredViewAsType(source, R.id.layout_customer_manager, "field 'mLayoutCustomerManager'", LinearLayout.class);
    target.mLayoutCardCustomerManager = Utils.findRequiredViewAsType(source, R.id.layout_card_customer_manager, "field 'mLayoutCardCustomerManager'", ShadowLayout.class);
    // The status shadow and the outer card layout contain the role-specific cards above.
    target.mLayoutShadowStatus = Utils.findRequiredViewAsType(source, R.id.layout_shadow_status, "field 'mLayoutShadowStatus'", ShadowLayout.class);
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mLayoutCard'", ConstraintLayout.class);
    // The expandable "edit more" panel and its own list are bound after the cards.
    target.mImgEditMore = Utils.findRequiredViewAsType(source, R.id.img_edit_more, "field 'mImgEditMore'", ImageView.class);
    target.mLayoutEditMore = Utils.findRequiredViewAsType(source, R.id.layout_edit_more, "field 'mLayoutEditMore'", LinearLayout.class);
    target.mRecyclerViewEditMore = Utils.findRequiredViewAsType(source, R.id.recycler_view_edit_more, "field 'mRecyclerViewEditMore'", RecyclerView.class);
    // Each of the three role cards gets its own RecyclerView, separate from the main message list.
    target.recyclerViewDemandSide = Utils.findRequiredViewAsType(source, R.id.recycler_view_demand_side, "field 'recyclerViewDemandSide'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recyclerViewService'", RecyclerView.class);
    target.recyclerViewCustomerManager = Utils.findRequiredViewAsType(source, R.id.recyclerView_customer_manager, "field 'recyclerViewCustomerManager'", RecyclerView.class);
  }

  /**
   * Must be called at most once; after it returns every field it set is null, so the activity must
   * not touch these views again.
   */
  @Override
  public void unbind() {
    IMChatActivity target = this.target;
    // A null target means unbind() already ran; the method throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding stops referring to the activity
    // even if the activity outlives it.
    this.target = null;

    // Fields are cleared in the same order they were bound, so that each assignment in the
    // constructor has a matching null here.
    target.refresh = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mEdit = null;
    target.mTvSend = null;
    target.invalid = null;
    target.mTvTitleSerialNumber = null;
    target.mImgManage = null;
    target.mImgBack = null;
    // Untyped views are cleared the same way as the typed ones.
    target.mView1 = null;
    target.mStarBar = null;
    target.mLayoutLineContent = null;
    target.mTvStatus = null;
    target.mLayoutTitle = null;
    target.mImgAiSwitch = null;
    target.mLayoutShadow0 = null;
    target.mEditOcclusion = null;
    target.mLayoutShadow1 = null;
    target.mLayoutBottom = null;
    target.mLayoutCurrency = null;
    target.mImgMore = null;
    target.mLayoutManage = null;
    target.mTvManage = null;
    // The demand-side card fields are cleared here.
    target.mTvDemandSideTitle = null;
    target.mTvFixedPriceDemandSide = null;
    target.mTvUnitDemandSide = null;
    target.mLayoutFixedPriceDemandSide = null;
    target.mTvWaterSplittingPeriodPriceDemandSide = null;
    target.mTvUnit2DemandSide = null;
    target.mLayoutWaterSplittingPeriodPriceDemandSide = null;
    target.mLineAccountManagerDemandSidePrice = null;
    target.mTvQuotationTextDemandSide = null;
    target.mLayoutShadowQuote = null;
    target.mLayoutCardDemandSide = null;
    // The service card fields are cleared here.
    target.mTvAddressService = null;
    target.mTvTimeService = null;
    target.mViewCardLineService = null;
    target.mTvCardTitleService = null;
    target.mTvSerialNumberService = null;
    target.mLayoutCardService = null;
    // The customer-manager card fields are cleared here.
    target.mTvAddressCustomerManager = null;
    target.mTvTimeCustomerManager = null;
    target.mViewCardLineCustomerManager = null;
    target.mTvCardTitleCustomerManager = null;
    target.mTvSerialNumberCustomerManager = null;
    target.mTvEnterpriseNameCustomerManager = null;
    target.mTvQuotationTextCustomerManager = null;
    target.mTvFixedPriceCustomerManager = null;
    target.mTvUnitCustomerManager = null;
    target.mLayoutFixedPriceCustomerManager = null;
    target.mTvWaterSplittingPeriodPriceCustomerManager = null;
    target.mTvUnit2CustomerManager = null;
    target.mLayoutWaterSplittingPeriodPriceCustomerManager = null;
    target.mLinePriceCustomerManager = null;
    target.mLayoutCustomerManager = null;
    target.mLayoutCardCustomerManager = null;
    // The status and outer card containers are cleared after the cards they hold.
    target.mLayoutShadowStatus = null;
    target.mLayoutCard = null;
    target.mImgEditMore = null;
    target.mLayoutEditMore = null;
    target.mRecyclerViewEditMore = null;
    // The last three lists close the set; any field added to the constructor needs a matching line
    // in this method.
    target.recyclerViewDemandSide = null;
    target.recyclerViewService = null;
    target.recyclerViewCustomerManager = null;
  }
}
