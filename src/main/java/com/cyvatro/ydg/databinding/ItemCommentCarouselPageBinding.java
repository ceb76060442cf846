/*
 * Binds one carousel page, a LinearLayout holding three comment rows found under entry_0, entry_1
 * and entry_2. bind looks up each row and immediately delegates to
 * ItemCommentCarouselEntryBinding.bind. A page binding therefore exists only when all three rows,
 * and every view inside them, resolve.
 */
package com.cyvatro.ydg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatro.ydg.R;

/**
 * 评论轮播每页：包含 3 条评论条目。
 */
public final class ItemCommentCarouselPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemCommentCarouselEntryBinding entry0;

  @NonNull
  public final ItemCommentCarouselEntryBinding entry1;

  @NonNull
  public final ItemCommentCarouselEntryBinding entry2;

  private ItemCommentCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommentCarouselEntryBinding entry0,
      @NonNull ItemCommentCarouselEntryBinding entry1,
      @NonNull ItemCommentCarouselEntryBinding entry2) {
    this.rootView = rootView;
    this.entry0 = entry0;
    this.entry1 = entry1;
    this.entry2 = entry2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_carousel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCarouselPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing row breaks to the shared error path with the row's own id. A missing view inside
      // a row instead throws from the nested bind, naming the inner id, such as tv_name rather
      // than entry_0.
      id = R.id.entry_0;
      View entry0 = ViewBindings.findChildViewById(rootView, id);
      if (entry0 == null) {
        break missingId;
      }
      ItemCommentCarouselEntryBinding binding_entry0 = ItemCommentCarouselEntryBinding.bind(entry0);

      id = R.id.entry_1;
      View entry1 = ViewBindings.findChildViewById(rootView, id);
      if (entry1 == null) {
        break missingId;
      }
      ItemCommentCarouselEntryBinding binding_entry1 = ItemCommentCarouselEntryBinding.bind(entry1);

      id = R.id.entry_2;
      View entry2 = ViewBindings.findChildViewById(rootView, id);
      if (entry2 == null) {
        break missingId;
      }
      ItemCommentCarouselEntryBinding binding_entry2 = ItemCommentCarouselEntryBinding.bind(entry2);

      // The three nested bindings point into this page's own view tree, so anything set through
      // entry0 to entry2 shows directly on this page's rows.
      return new ItemCommentCarouselPageBinding((LinearLayout) rootView, binding_entry0,
          binding_entry1, binding_entry2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
