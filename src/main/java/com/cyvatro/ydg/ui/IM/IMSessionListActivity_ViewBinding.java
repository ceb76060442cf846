/*
 * Assigns IMSessionListActivity's list, empty-state layout and search field from the layout by id.
 * unbind nulls them again, so those fields no longer reference the views.
 */
package com.cyvatro.ydg.ui.IM;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.ClearEditText;

/**
 * Binds the views of IMSessionListActivity by id onto its fields and clears them again in unbind.
 */
public class IMSessionListActivity_ViewBinding implements Unbinder {
  private IMSessionListActivity target;

  public IMSessionListActivity_ViewBinding(IMSessionListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public IMSessionListActivity_ViewBinding(IMSessionListActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class throws, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", ConstraintLayout.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    IMSessionListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutNoData = null;
    target.mEdit = null;
  }
}
