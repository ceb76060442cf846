/*
 * Binds the views of the activity_universal_standard_intro layout to twelve typed fields.
 * Inflating through either inflate method, or passing an inflated root, reaches bind. bind looks
 * each child up by id in a fixed order and stops at the first one it cannot find. Only when every
 * lookup succeeds does it call the private constructor, so a returned binding never holds a null
 * view. The root is a ConstraintLayout, and getRoot returns it with that type so callers need no
 * cast.
 */
package com.cyvatro.ydg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvatro.ydg.R;
import com.lihang.ShadowLayout;

/**
 * Binding for activity_universal_standard_intro: a product's intro, its review carousel and the order button.
 */
public final class ActivityUniversalStandardIntroBinding implements ViewBinding {
  /**
   * This is kept private and exposed only through getRoot, unlike the child views, which are
   * public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSubjectToQuotation;

  @NonNull
  public final LinearLayout layoutEquipment;

  /**
   * This is a third-party ShadowLayout, so the layout must declare that exact class under this id
   * for bind to succeed.
   */
  @NonNull
  public final ShadowLayout layoutShadowPrice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCommentAll;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTags;

  /**
   * This is a ViewPager2, which is a different class from the ViewPager used by the order list
   * binding; the layout must declare this one.
   */
  @NonNull
  public final ViewPager2 viewPagerComment;

  /**
   * The constructor is private and only stores the references; all checking happens in bind before
   * it runs.
   */
  private ActivityUniversalStandardIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSubjectToQuotation,
      @NonNull LinearLayout layoutEquipment,
      @NonNull ShadowLayout layoutShadowPrice,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCommentAll,
      @NonNull TextView tvEquipment,
      @NonNull TextView tvName,
      @NonNull TextView tvOrderNum,
      @NonNull TextView tvPrice,
      @NonNull TextView tvSubmit,
      @NonNull TextView tvTags,
      @NonNull ViewPager2 viewPagerComment) {
    this.rootView = rootView;
    this.imgSubjectToQuotation = imgSubjectToQuotation;
    this.layoutEquipment = layoutEquipment;
    this.layoutShadowPrice = layoutShadowPrice;
    this.scrollView = scrollView;
    this.tvCommentAll = tvCommentAll;
    this.tvEquipment = tvEquipment;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTags = tvTags;
    this.viewPagerComment = viewPagerComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalStandardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is inflated free of any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalStandardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching is done by hand below so that inflate
    // returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_universal_standard_intro, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches addView on null, so callers that attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalStandardIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so if the block is left early, id names the view
    // that was absent.
    missingId: {
      // The lookups run in the same order as the constructor's arguments. The first missing view
      // ends the search, so only one missing id is ever reported even when several are absent.
      id = R.id.img_subject_to_quotation;
      ImageView imgSubjectToQuotation = ViewBindings.findChildViewById(rootView, id);
      if (imgSubjectToQuotation == null) {
        break missingId;
      }

      id = R.id.layout_equipment;
      LinearLayout layoutEquipment = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquipment == null) {
        break missingId;
      }

      id = R.id.layout_shadow_price;
      ShadowLayout layoutShadowPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadowPrice == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment_all;
      TextView tvCommentAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAll == null) {
        break missingId;
      }

      id = R.id.tv_equipment;
      TextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all twelve were found.
      id = R.id.view_pager_comment;
      ViewPager2 viewPagerComment = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerComment == null) {
        break missingId;
      }

      // The cast depends on the layout's root tag being a ConstraintLayout.
      return new ActivityUniversalStandardIntroBinding((ConstraintLayout) rootView, imgSubjectToQuotation, layoutEquipment, layoutShadowPrice, scrollView, tvCommentAll, tvEquipment, tvName, tvOrderNum, tvPrice, tvSubmit, tvTags, viewPagerComment);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is not a known resource,
    // in which case the NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
