/*
 * Links FragmentMainAbout's two view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id in source and fails at once if a view is absent or of another
 * type. unbind nulls the fields.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class FragmentMainAbout_ViewBinding implements Unbinder {
  private FragmentMainAbout target;

  @UiThread
  public FragmentMainAbout_ViewBinding(FragmentMainAbout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_about_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.reviewBack = Utils.findRequiredViewAsType(source, R.id.review_back, "field 'reviewBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentMainAbout target = this.target;
    // The first unbind clears target, so any later call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.reviewBack = null;
  }
}
