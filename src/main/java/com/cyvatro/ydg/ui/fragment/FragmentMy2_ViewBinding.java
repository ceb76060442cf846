/*
 * Holds a FragmentMy2 from construction until unbind. The constructor assigns 48 view fields on it
 * by id from the given root, and unbind nulls the same 48, so the fragment holds no views after
 * the binding is released. The two lists mirror each other field for field: a field added to one
 * must be added to the other, or it either stays unbound or keeps its view after unbind. The
 * target is the only state. Clearing it on unbind makes each binding good for exactly one bind and
 * one unbind.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

/**
 * Binds the views of a FragmentMy2 from a layout root and releases them again. Every lookup is
 * required: a missing id or a view of another type throws.
 */
public class FragmentMy2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the views were already
   * released.
   */
  private FragmentMy2 target;

  /**
   * Lookups run in order, so the first missing or mistyped view aborts the constructor after the
   * earlier fields have already been assigned on target.
   */
  public FragmentMy2_ViewBinding(FragmentMy2 target, View source) {
    this.target = target;

    // In each call, the third argument is only the label used in the exception message; the id is
    // what selects the view.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'mImgHeadBg'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mImgIconIntegral = Utils.findRequiredViewAsType(source, R.id.img_icon_integral, "field 'mImgIconIntegral'", ImageView.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mImgIconR = Utils.findRequiredViewAsType(source, R.id.img_icon_r, "field 'mImgIconR'", ImageView.class);
    // This comes from R.id.layout_card. The similarly named mLayoutCard further down comes from
    // R.id.layout_card2, so the two are different views.
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", ConstraintLayout.class);
    // The ids title_0 to title_2 go to fields with mixed prefixes (tvTitle0, mTitle1, mTitle2), so
    // match them by id rather than by name pattern.
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.title_0, "field 'tvTitle0'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle2'", TextView.class);
    target.mImgIconSign = Utils.findRequiredViewAsType(source, R.id.img_icon_sign, "field 'mImgIconSign'", ImageView.class);
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'tvSignNumber'", TextView.class);
    // This lookup has no type, so the field only needs to be a View and only the id's presence is
    // checked; mToIntegralActivity and viewAddOrShare are bound the same way.
    target.mToSignActivity = Utils.findRequiredView(source, R.id.to_sign_activity, "field 'mToSignActivity'");
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'mTvIntegral1'", TextView.class);
    target.mToIntegralActivity = Utils.findRequiredView(source, R.id.to_integral_activity, "field 'mToIntegralActivity'");
    // The tab list and the four RecyclerViews that follow are found by ids with mixed casing, such
    // as user_tab_recyclerView and my_order_RecyclerView, which must be written exactly as
    // declared in the layout.
    target.userTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_tab_recyclerView, "field 'userTabRecyclerView'", RecyclerView.class);
    target.lineServiceTab = Utils.findRequiredViewAsType(source, R.id.line_service_tab, "field 'lineServiceTab'", LinearLayout.class);
    target.mMyOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_RecyclerView, "field 'mMyOrderRecyclerView'", RecyclerView.class);
    target.mMyParityOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_parity_order_RecyclerView, "field 'mMyParityOrderRecyclerView'", RecyclerView.class);
    target.mMyEnterpriseRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_enterprise_RecyclerView, "field 'mMyEnterpriseRecyclerView'", RecyclerView.class);
    target.mMyOtherRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_other_RecyclerView, "field 'mMyOtherRecyclerView'", RecyclerView.class);
    // The card_share fields bind their own ids. They are separate views from the plain
    // tv_enterprise_* text views bound further down, even where the field names match.
    target.mImgCardShareIcon = Utils.findRequiredViewAsType(source, R.id.img_card_share_icon, "field 'mImgCardShareIcon'", ImageView.class);
    target.mTvCardShareUserName = Utils.findRequiredViewAsType(source, R.id.tv_card_share_user_name, "field 'mTvCardShareUserName'", TextView.class);
    // tvJobName and mTvCardShareJobName bind two different ids, tv_jobName and
    // tv_card_share_jobName.
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'tvJobName'", TextView.class);
    target.mTvCardShareJobName = Utils.findRequiredViewAsType(source, R.id.tv_card_share_jobName, "field 'mTvCardShareJobName'", TextView.class);
    target.mTvCardShareEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_card_share_enterprise_name, "field 'mTvCardShareEnterpriseName'", TextView.class);
    target.mTvCardShareEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.tv_card_share_enterprise_phone, "field 'mTvCardShareEnterprisePhone'", TextView.class);
    // The phone, mail and landline icons are ImageViews bound beside their text views; each icon
    // and its text have separate ids.
    target.mImgCardShareIconPhone = Utils.findRequiredViewAsType(source, R.id.img_card_share_icon_phone, "field 'mImgCardShareIconPhone'", ImageView.class);
    target.mTvCardShareEnterpriseMail = Utils.findRequiredViewAsType(source, R.id.tv_card_share_enterprise_mail, "field 'mTvCardShareEnterpriseMail'", TextView.class);
    target.mImgCardShareIconMail = Utils.findRequiredViewAsType(source, R.id.img_card_share_icon_mail, "field 'mImgCardShareIconMail'", ImageView.class);
    target.mImgCardShareIconLandline = Utils.findRequiredViewAsType(source, R.id.img_card_share_icon_landline, "field 'mImgCardShareIconLandline'", ImageView.class);
    target.mTvCardShareEnterpriseLandline = Utils.findRequiredViewAsType(source, R.id.tv_card_share_enterprise_landline, "field 'mTvCardShareEnterpriseLandline'", TextView.class);
    target.mImgCardShareEnterpriseLocation = Utils.findRequiredViewAsType(source, R.id.img_card_share_enterprise_location, "field 'mImgCardShareEnterpriseLocation'", ImageView.class);
    target.mTvCardShareEnterpriseLocation = Utils.findRequiredViewAsType(source, R.id.tv_card_share_enterprise_location, "field 'mTvCardShareEnterpriseLocation'", TextView.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    // This is an untyped lookup like the two above, so any view type with this id satisfies it.
    target.viewAddOrShare = Utils.findRequiredView(source, R.id.view_add_or_share, "field 'viewAddOrShare'");
    target.mTvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'mTvEnterpriseName'", TextView.class);
    target.mTvEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_phone, "field 'mTvEnterprisePhone'", TextView.class);
    target.mTvEnterpriseLandline = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_landline, "field 'mTvEnterpriseLandline'", TextView.class);
    target.mTvEnterpriseMail = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_mail, "field 'mTvEnterpriseMail'", TextView.class);
    target.mTvEnterpriseLocation = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_location, "field 'mTvEnterpriseLocation'", TextView.class);
    // This is R.id.layout_card2, not layout_card: mLayoutCard and layoutCard point at different
    // views.
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card2, "field 'mLayoutCard'", ConstraintLayout.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the nulling below still reaches
    // the fragment.
    FragmentMy2 target = this.target;
    // A second unbind fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before the view fields are reset, and nothing afterwards
    // reads this.target.
    this.target = null;

    // The fields are nulled in the order they were bound, and each field set in the constructor
    // appears here exactly once.
    target.mSwipeRefreshLayout = null;
    target.mImgHeadBg = null;
    target.imgMessage = null;
    target.tvMessageNumber = null;
    target.userHead = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mImgIconIntegral = null;
    target.mTvSignIn = null;
    target.mImgIconR = null;
    target.layoutCard = null;
    target.tvTitle0 = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mImgIconSign = null;
    target.tvSignNumber = null;
    target.mToSignActivity = null;
    target.mTvName1 = null;
    target.mTvIntegral1 = null;
    target.mToIntegralActivity = null;
    target.userTabRecyclerView = null;
    target.lineServiceTab = null;
    target.mMyOrderRecyclerView = null;
    target.mMyParityOrderRecyclerView = null;
    target.mMyEnterpriseRecyclerView = null;
    target.mMyOtherRecyclerView = null;
    target.mImgCardShareIcon = null;
    target.mTvCardShareUserName = null;
    target.tvJobName = null;
    target.mTvCardShareJobName = null;
    target.mTvCardShareEnterpriseName = null;
    target.mTvCardShareEnterprisePhone = null;
    target.mImgCardShareIconPhone = null;
    target.mTvCardShareEnterpriseMail = null;
    target.mImgCardShareIconMail = null;
    target.mImgCardShareIconLandline = null;
    target.mTvCardShareEnterpriseLandline = null;
    target.mImgCardShareEnterpriseLocation = null;
    target.mTvCardShareEnterpriseLocation = null;
    target.mTvCardTitle = null;
    target.viewAddOrShare = null;
    target.mTvEnterpriseName = null;
    target.mTvEnterprisePhone = null;
    target.mTvEnterpriseLandline = null;
    target.mTvEnterpriseMail = null;
    target.mTvEnterpriseLocation = null;
    target.mLayoutCard = null;
    target.mLayoutUserInfo = null;
  }
}
