/*
 * Binds one comment row of the carousel: a divider, a thumbnail image, a StarBar and four text
 * views under a LinearLayout root. inflate creates the row's layout and passes its root to bind.
 * bind resolves the seven children by id in order and either returns an instance holding them or
 * throws, naming the first id it could not find. ItemCommentCarouselPageBinding calls this bind on
 * each of its three row views, so it also runs for rows nested in a page, not only for rows
 * inflated on their own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.StarBar;

/**
 * 评论轮播中单条评论行。
 */
public final class ItemCommentCarouselEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final StarBar starBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemCommentCarouselEntryBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgThumb, @NonNull StarBar starBar, @NonNull TextView tvContent,
      @NonNull TextView tvFraction, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgThumb = imgThumb;
    this.starBar = starBar;
    this.tvContent = tvContent;
    this.tvFraction = tvFraction;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCarouselEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCarouselEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added to parent only after inflation, so bind receives the row itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_comment_carousel_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCarouselEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.star_bar;
      // The generic lookup casts to StarBar at this assignment, so a view of another type under
      // star_bar throws ClassCastException here.
      StarBar starBar = ViewBindings.findChildViewById(rootView, id);
      if (starBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fraction;
      TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout. The page binding passes its entry_0 to entry_2
      // views here, so those views must be LinearLayouts as well.
      return new ItemCommentCarouselEntryBinding((LinearLayout) rootView, divider, imgThumb, starBar,
          tvContent, tvFraction, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
