/*
 * Butter Knife binding for FragmentNewsList. The constructor finds the required RecyclerView in
 * the fragment's view and stores it in mRecyclerView. unbind clears that field and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.cyvatro.ydg.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class FragmentNewsList_ViewBinding implements Unbinder {
  private FragmentNewsList target;

  @UiThread
  public FragmentNewsList_ViewBinding(FragmentNewsList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentNewsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
