/*
 * Connects EnterpriseInvitationCodeActivity's seven view fields to layout views by id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Each field is looked up and cast to its declared type,
 * and lookup fails if an id is absent. unbind nulls every field and may run only once.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class EnterpriseInvitationCodeActivity_ViewBinding implements Unbinder {
    private EnterpriseInvitationCodeActivity target;

    public EnterpriseInvitationCodeActivity_ViewBinding(EnterpriseInvitationCodeActivity target) {
        // Searches the whole activity window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseInvitationCodeActivity_ViewBinding(EnterpriseInvitationCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mTvNumberCode = Utils.findRequiredViewAsType(source, R.id.tv_number_code, "field 'mTvNumberCode'", TextView.class);
        target.mImgErCode = Utils.findRequiredViewAsType(source, R.id.img_er_code, "field 'mImgErCode'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvResetting = Utils.findRequiredViewAsType(source, R.id.tv_resetting, "field 'mTvResetting'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseInvitationCodeActivity target = this.target;
        // A second unbind finds target already null and throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mTvNumberCode = null;
        target.mImgErCode = null;
        target.mTvContent = null;
        target.mTvResetting = null;
        target.mTvShare = null;
        target.mTvDownload = null;
    }
}
