/*
 * Binds the views of EnterprisePhoneCodeActivity. The constructor looks up seven views by id in a
 * source view and writes them into the activity's fields, and unbind clears those fields again.
 * Binding must happen before the activity uses those fields, and each binding can be unbound only
 * once.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.view.VerificationCodeView;

public class EnterprisePhoneCodeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity for the life of the binding. unbind sets it to null, which marks the
     * binding as cleared.
     */
    private EnterprisePhoneCodeActivity target;

    public EnterprisePhoneCodeActivity_ViewBinding(EnterprisePhoneCodeActivity target) {
        // With no source view given, the search runs over the whole window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EnterprisePhoneCodeActivity_ViewBinding(EnterprisePhoneCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field description is what its error message names.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", VerificationCodeView.class);
        target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'mTvTimeContent'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterprisePhoneCodeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the binding is
        // cleared.
        target.mImgBack = null;
        target.mTvContent = null;
        target.mTvSend = null;
        target.mEdit = null;
        target.mTvAgree = null;
        target.mTvTime = null;
        target.mTvTimeContent = null;
    }
}
