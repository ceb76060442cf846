/*
 * Binds the views of the activity_order_list layout to typed fields. A caller can inflate the
 * layout through either inflate method or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each required child by id and builds the binding only when all five are
 * found. The fields are final and set once in the private constructor, so a binding always refers
 * to the view tree it was made from.
 */
package com.cyvatro.ydg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvatro.ydg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_order_list: the search box and the status tabs over their pages.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * This is the view getRoot hands back and the one a host sets as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewInfoPager;

  @NonNull
  public final TabLayout viewInfoTableLayout;

  private ActivityOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContent,
      @NonNull TextView imgBack,
      @NonNull TextView tvSearch,
      @NonNull ViewPager viewInfoPager,
      @NonNull TabLayout viewInfoTableLayout) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.imgBack = imgBack;
    this.tvSearch = tvSearch;
    this.viewInfoPager = viewInfoPager;
    this.viewInfoTableLayout = viewInfoTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching even when a parent is given, so the parent only supplies
    // layout params. Attaching happens at most once, just below.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since it is used here without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. At that
    // point id still holds the id that was not found.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.img_back;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_info_pager;
      ViewPager viewInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoPager == null) {
        break missingId;
      }

      id = R.id.view_info_table_layout;
      TabLayout viewInfoTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoTableLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityOrderListBinding((LinearLayout) rootView, editContent, imgBack, tvSearch, viewInfoPager, viewInfoTableLayout);
    }
    // The missing id is turned into its resource name, such as package:id/tv_search, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
