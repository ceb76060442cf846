/*
 * Connects the views of FragmentMain2's layout to the fragment's fields and later releases them.
 * The constructor looks up each resource id under the given root view and assigns the match to the
 * field of the same description. unbind then nulls every one of those fields and drops the
 * fragment reference. The constructor must run before unbind, and unbind may run only once. A
 * second call throws because the target is already null.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvatro.ydg.R;
import com.youth.banner.Banner;

/**
 * 主页界面的视图绑定
 *
 */
public class FragmentMain2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value is how unbind detects that the bindings
   * were already cleared.
   */
  private FragmentMain2 target;

  /**
   * source must be the root that contains every listed id. The lookups run in order, and the first
   * missing or wrongly typed view throws. That leaves earlier fields assigned and later ones
   * untouched.
   */
  public FragmentMain2_ViewBinding(FragmentMain2 target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is absent or the
    // view has a different type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The type argument must match the declared type of the layout view. A mismatch fails here, at
    // binding time.
    target.layoutLeftNumber = Utils.findRequiredViewAsType(source, R.id.layout_left_number, "field 'layoutLeftNumber'", ConstraintLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'linearLayout1'", LinearLayout.class);
    target.layoutRightNumber = Utils.findRequiredViewAsType(source, R.id.layout_right_number, "field 'layoutRightNumber'", ConstraintLayout.class);
    target.mTvTodayNumber = Utils.findRequiredViewAsType(source, R.id.tv_today_number, "field 'mTvTodayNumber'", TextView.class);
    target.mTvYesterdayNumber = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_number, "field 'mTvYesterdayNumber'", TextView.class);
    target.mLinearScan = Utils.findRequiredViewAsType(source, R.id.linear_scan, "field 'mLinearScan'", LinearLayout.class);
    target.mLinearCount = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'mLinearCount'", LinearLayout.class);
    target.mLinearPersonalCode = Utils.findRequiredViewAsType(source, R.id.linear_personal_code, "field 'mLinearPersonalCode'", LinearLayout.class);
    target.mLinearBusinessCard = Utils.findRequiredViewAsType(source, R.id.linear_business_card, "field 'mLinearBusinessCard'", LinearLayout.class);
    target.mIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.icon_recyclerView, "field 'mIconRecyclerView'", RecyclerView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", AdapterViewFlipper.class);
    target.viewFlipper2 = Utils.findRequiredViewAsType(source, R.id.view_flipper2, "field 'viewFlipper2'", AdapterViewFlipper.class);
    // Banner comes from a third-party library and is checked like any platform view.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mSeverRecyclerView = Utils.findRequiredViewAsType(source, R.id.sever_recycler_view, "field 'mSeverRecyclerView'", RecyclerView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.view_city, "field 'mViewCity'", TextView.class);
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.homeTopImg = Utils.findRequiredViewAsType(source, R.id.home_top_img, "field 'homeTopImg'", ImageView.class);
    target.viewScanCode = Utils.findRequiredViewAsType(source, R.id.view_scan_code, "field 'viewScanCode'", ImageView.class);
    // Uses the untyped lookup, so the view is assigned without a type check, and any View class in
    // the layout will do.
    target.viewTopBg = Utils.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    // The id and the field name differ, so this line alone links them. Renaming either one means
    // editing this line.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.view_ScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.layoutTopTips = Utils.findRequiredViewAsType(source, R.id.layout_top_tips, "field 'layoutTopTips'", ConstraintLayout.class);
    target.tvTopTipsOpen = Utils.findRequiredViewAsType(source, R.id.tv_top_tips_open, "field 'tvTopTipsOpen'", TextView.class);
    target.imgTipsClear = Utils.findRequiredViewAsType(source, R.id.img_tips_clear, "field 'imgTipsClear'", ImageView.class);
    target.recyclerViewDemandHall = Utils.findRequiredViewAsType(source, R.id.recyclerView_demand_hall, "field 'recyclerViewDemandHall'", RecyclerView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", ConstraintLayout.class);
    // AppBarLayout is the Material Components class, so the layout must use that exact class or a
    // subclass.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tvDemandNumber = Utils.findRequiredViewAsType(source, R.id.tv_demand_number, "field 'tvDemandNumber'", TextView.class);
    target.tvNewlyAddedNumber = Utils.findRequiredViewAsType(source, R.id.tv_newly_added_number, "field 'tvNewlyAddedNumber'", TextView.class);
    target.tvDealNumber = Utils.findRequiredViewAsType(source, R.id.tv_deal_number, "field 'tvDealNumber'", TextView.class);
    target.tvQuotationNumber = Utils.findRequiredViewAsType(source, R.id.tv_quotation_number, "field 'tvQuotationNumber'", TextView.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", LinearLayout.class);
    target.imgServiceMore = Utils.findRequiredViewAsType(source, R.id.img_service_more, "field 'imgServiceMore'", ImageView.class);
    target.tvServiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvServiceNumber'", TextView.class);
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'layoutSend'", LinearLayout.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.imgCustomerService = Utils.findRequiredViewAsType(source, R.id.img_customer_service, "field 'imgCustomerService'", ImageView.class);
    // The unread message count view is bound like the other text views, with no special handling.
    target.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'mTvMessageNumber'", TextView.class);
    // The field really is spelled recyclerViewServiceType; the name here must match the field in
    // FragmentMain2.
    target.recyclerViewServiceType = Utils.findRequiredViewAsType(source, R.id.recyclerView_service_type, "field 'recyclerViewServiceType'", RecyclerView.class);
    target.imgServiceTypeSelect = Utils.findRequiredViewAsType(source, R.id.img_service_type_select, "field 'imgServiceTypeSelect'", ImageView.class);
    // This line is separate from recyclerViewServiceType above. The two ids are different views.
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'recyclerViewType'", RecyclerView.class);
    // Last binding. Any new field added above also needs a matching null assignment in unbind.
    target.tvSelectServiceType = Utils.findRequiredViewAsType(source, R.id.tv_select_service_type, "field 'tvSelectServiceType'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the fields can still be reached after
    // this.target is cleared.
    FragmentMain2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call fails at the check above
    // instead of nulling twice.
    this.target = null;

    // Nulling each field lets go of the fragment's hold on the views, so the view tree can be
    // garbage-collected. The fragment must not use these fields after unbind.
    target.swipeRefreshLayout = null;
    target.layoutLeftNumber = null;
    target.linearLayout1 = null;
    target.layoutRightNumber = null;
    target.mTvTodayNumber = null;
    target.mTvYesterdayNumber = null;
    target.mLinearScan = null;
    target.mLinearCount = null;
    target.mLinearPersonalCode = null;
    target.mLinearBusinessCard = null;
    target.mIconRecyclerView = null;
    target.mViewFlipper = null;
    target.viewFlipper2 = null;
    target.mBanner = null;
    target.mSeverRecyclerView = null;
    target.mViewCity = null;
    target.mRecyclerViewTop = null;
    target.homeTopImg = null;
    target.viewScanCode = null;
    target.viewTopBg = null;
    target.nestedScrollView = null;
    target.tvCompanyName = null;
    target.layoutTopTips = null;
    target.tvTopTipsOpen = null;
    target.imgTipsClear = null;
    target.recyclerViewDemandHall = null;
    target.mLayoutNoData = null;
    target.mAppBarLayout = null;
    target.tvDemandNumber = null;
    target.tvNewlyAddedNumber = null;
    target.tvDealNumber = null;
    target.tvQuotationNumber = null;
    target.layoutService = null;
    target.imgServiceMore = null;
    target.tvServiceNumber = null;
    target.layoutSend = null;
    target.imgMessage = null;
    target.imgCustomerService = null;
    target.mTvMessageNumber = null;
    // Every field set in the constructor has a null assignment here in the same order, so the two
    // lists must be changed together.
    target.recyclerViewServiceType = null;
    target.imgServiceTypeSelect = null;
    target.recyclerViewType = null;
    // After this line the fragment holds no view from this binding, and a new binding needs a new
    // instance.
    target.tvSelectServiceType = null;
  }
}
