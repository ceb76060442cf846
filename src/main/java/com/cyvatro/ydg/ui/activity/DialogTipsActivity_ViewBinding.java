/*
 * Connects DialogTipsActivity's annotated fields to views found by ID. The constructor looks up
 * the list and the close image, which are required to exist and to have the given type. unbind
 * nulls those fields and the target, so a second call throws.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class DialogTipsActivity_ViewBinding implements Unbinder {
  private DialogTipsActivity target;

  public DialogTipsActivity_ViewBinding(DialogTipsActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialogTipsActivity_ViewBinding(DialogTipsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogTipsActivity target = this.target;
    // Clearing the target first makes unbind work only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.viewClose = null;
  }
}
