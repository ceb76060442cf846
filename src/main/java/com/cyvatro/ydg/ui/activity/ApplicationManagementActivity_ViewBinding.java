/*
 * Connects the activity's annotated view fields to views in a layout and later releases them. Each
 * field is looked up by its resource id and checked against the expected type. The text naming the
 * field is used in the error when a view is missing or has another type. unbind clears every field
 * and may run only once.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class ApplicationManagementActivity_ViewBinding implements Unbinder {
  private ApplicationManagementActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be bound.
   */
  public ApplicationManagementActivity_ViewBinding(ApplicationManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationManagementActivity_ViewBinding(ApplicationManagementActivity target,
      View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.line, "field 'layout'", LinearLayout.class);
    target.recyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerView_home, "field 'recyclerViewHome'", RecyclerView.class);
    target.recyclerViewClassify = Utils.findRequiredViewAsType(source, R.id.recyclerView_classify, "field 'recyclerViewClassify'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplicationManagementActivity target = this.target;
    // A second call fails because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvComplete = null;
    target.layout = null;
    target.recyclerViewHome = null;
    target.recyclerViewClassify = null;
    target.imageView = null;
  }
}
