/*
 * Connects WebActivity's wView and headerBackWeb fields to views found by ID. Both views are
 * required and must be a WebView and an ImageButton. unbind nulls both fields and the target, so
 * calling it twice throws.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.wView = Utils.findRequiredViewAsType(source, R.id.view_web, "field 'wView'", WebView.class);
    target.headerBackWeb = Utils.findRequiredViewAsType(source, R.id.header_back_web, "field 'headerBackWeb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Clearing the target first makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wView = null;
    target.headerBackWeb = null;
  }
}
