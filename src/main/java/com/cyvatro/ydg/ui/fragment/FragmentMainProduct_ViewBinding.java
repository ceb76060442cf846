/*
 * Links FragmentMainProduct's RecyclerView and header TextView to views in an inflated layout and
 * clears them again. The constructor finds each id in source and fails at once if a view is absent
 * or of another type. unbind nulls both fields.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class FragmentMainProduct_ViewBinding implements Unbinder {
  private FragmentMainProduct target;

  @UiThread
  public FragmentMainProduct_ViewBinding(FragmentMainProduct target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemProductHeader = Utils.findRequiredViewAsType(source, R.id.item_product_header, "field 'itemProductHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentMainProduct target = this.target;
    // target is cleared on the first unbind, so any second call throws rather than nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.itemProductHeader = null;
  }
}
