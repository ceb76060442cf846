/*
 * Connects a FragmentPower's widget fields to the views in its inflated layout, and later releases
 * them. The constructor looks up each widget by resource id under the source view and assigns it
 * straight into the fragment's field. unbind sets those same fields back to null. Calls must run
 * in order: construct once, then unbind at most once, because a second unbind throws.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

/**
 * Holds the fragment between binding and unbinding, and exposes release through the library's
 * Unbinder interface so the owner can call unbind without knowing this class.
 */
public class FragmentPower_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call; unbind uses it as the marker
   * that bindings are still live.
   */
  private FragmentPower target;

  /**
   * source must be the root of a layout containing every id below; a missing id or wrong view type
   * makes the lookup fail with an error that quotes the field description, so no partial binding
   * is left silently usable.
   */
  public FragmentPower_ViewBinding(FragmentPower target, View source) {
    // Stored before the lookups so unbind can later find the same fragment to clear.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.viewMore1 = Utils.findRequiredViewAsType(source, R.id.viewMore1, "field 'viewMore1'", LinearLayout.class);
    target.viewMore2 = Utils.findRequiredViewAsType(source, R.id.viewMore2, "field 'viewMore2'", LinearLayout.class);
    target.viewMore3 = Utils.findRequiredViewAsType(source, R.id.viewMore3, "field 'viewMore3'", LinearLayout.class);
    // The three divider views are looked up without a type, so their fields stay plain View and
    // need no cast.
    target.viewMore1Line = Utils.findRequiredView(source, R.id.view_more1_line, "field 'viewMore1Line'");
    target.viewMore2Line = Utils.findRequiredView(source, R.id.view_more2_line, "field 'viewMore2Line'");
    target.viewMore3Line = Utils.findRequiredView(source, R.id.view_more3_line, "field 'viewMore3Line'");
    // The radio group and its three buttons are bound separately, letting the fragment read the
    // group's selection and touch each button directly.
    target.viewUseYear = Utils.findRequiredViewAsType(source, R.id.view_useYear, "field 'viewUseYear'", RadioGroup.class);
    target.viewRadio1 = Utils.findRequiredViewAsType(source, R.id.view_Radio1, "field 'viewRadio1'", RadioButton.class);
    target.viewRadio2 = Utils.findRequiredViewAsType(source, R.id.view_Radio2, "field 'viewRadio2'", RadioButton.class);
    target.viewRadio3 = Utils.findRequiredViewAsType(source, R.id.view_Radio3, "field 'viewRadio3'", RadioButton.class);
    target.viewUserLinear = Utils.findRequiredViewAsType(source, R.id.view_userLinear, "field 'viewUserLinear'", LinearLayout.class);
    target.viewCodeLinear = Utils.findRequiredViewAsType(source, R.id.view_codeLinear, "field 'viewCodeLinear'", LinearLayout.class);
    target.viewContactLinear = Utils.findRequiredViewAsType(source, R.id.view_contact_linear, "field 'viewContactLinear'", LinearLayout.class);
    target.viewCustomerLinear = Utils.findRequiredViewAsType(source, R.id.view_customer_linear, "field 'viewCustomerLinear'", LinearLayout.class);
    target.viewDutyLinear = Utils.findRequiredViewAsType(source, R.id.view_dutyLinear, "field 'viewDutyLinear'", LinearLayout.class);
    target.viewUserCode = Utils.findRequiredViewAsType(source, R.id.view_UserCode, "field 'viewUserCode'", TextView.class);
    target.viewUserName = Utils.findRequiredViewAsType(source, R.id.view_User_name, "field 'viewUserName'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.view_customer_name, "field 'customerName'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactDuty = Utils.findRequiredViewAsType(source, R.id.contact_duty, "field 'contactDuty'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.viewUseNature = Utils.findRequiredViewAsType(source, R.id.view_useNature, "field 'viewUseNature'", TextView.class);
    target.viewUseGrade = Utils.findRequiredViewAsType(source, R.id.view_UseGrade, "field 'viewUseGrade'", TextView.class);
    // The two numeric-looking inputs are EditText rather than TextView, so the fragment can read
    // what the user typed into them.
    target.viewUseQuantity = Utils.findRequiredViewAsType(source, R.id.view_useQuantity, "field 'viewUseQuantity'", EditText.class);
    target.viewUseOldYear = Utils.findRequiredViewAsType(source, R.id.view_useOldYear, "field 'viewUseOldYear'", EditText.class);
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", CheckBox.class);
    target.viewPrivacy = Utils.findRequiredViewAsType(source, R.id.view_privacy, "field 'viewPrivacy'", TextView.class);
    target.viewLookPic = Utils.findRequiredViewAsType(source, R.id.view_look_pic, "field 'viewLookPic'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be nulled before the fragment's fields are
    // cleared.
    FragmentPower target = this.target;
    // A second unbind finds the field already null and fails here rather than clearing the
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the widgets, so it no longer holds the
    // old view hierarchy; the list must match the constructor's fields one for one.
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.viewMore1 = null;
    target.viewMore2 = null;
    target.viewMore3 = null;
    target.viewMore1Line = null;
    target.viewMore2Line = null;
    target.viewMore3Line = null;
    target.viewUseYear = null;
    target.viewRadio1 = null;
    target.viewRadio2 = null;
    target.viewRadio3 = null;
    target.viewUserLinear = null;
    target.viewCodeLinear = null;
    target.viewContactLinear = null;
    target.viewCustomerLinear = null;
    target.viewDutyLinear = null;
    target.viewUserCode = null;
    target.viewUserName = null;
    target.customerName = null;
    target.contactName = null;
    target.contactDuty = null;
    target.contactPhone = null;
    target.commit = null;
    target.viewUseNature = null;
    target.viewUseGrade = null;
    target.viewUseQuantity = null;
    target.viewUseOldYear = null;
    target.viewState = null;
    target.viewPrivacy = null;
    target.viewLookPic = null;
  }
}
