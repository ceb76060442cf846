/*
 * Connects TipActivity's tip image field to its view by ID. By default it looks the view up under
 * the window's decor view. unbind clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class TipActivity_ViewBinding implements Unbinder {
    private TipActivity target;

    public TipActivity_ViewBinding(TipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TipActivity_ViewBinding(TipActivity target, View source) {
        this.target = target;

        target.viewTips = Utils.findRequiredViewAsType(source, R.id.view_tips, "field 'viewTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        TipActivity target = this.target;
        // Clearing the target first makes unbind work only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTips = null;
    }
}
