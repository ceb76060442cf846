/*
 * Binds BusinessCardDetailsActivity's card views by id onto its fields: the header's back, title
 * and edit controls, then the avatar, name and job. It also binds the phone, landline, mail and
 * location rows with their icons, the scroll view, the send button, the bottom bar, the card
 * layout with the enterprise name, and a list. unbind clears each of these fields again and may
 * run only once.
 */
package com.cyvatro.ydg.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvatro.ydg.R;

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
    private BusinessCardDetailsActivity target;

    public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
        // The decor view is the lookup root, so the activity's content must be set first, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run under source, so any root that holds these ids works, such as a view the caller
     * inflated.
     */
    public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws with the quoted
        // field name, so a layout change must keep these ids and types.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'mTvJobName'", TextView.class);
        target.mImgIconPhone = Utils.findRequiredViewAsType(source, R.id.img_icon_phone, "field 'mImgIconPhone'", ImageView.class);
        target.mTvEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_phone, "field 'mTvEnterprisePhone'", TextView.class);
        target.mImgIconLandline = Utils.findRequiredViewAsType(source, R.id.img_icon_landline, "field 'mImgIconLandline'", ImageView.class);
        target.mTvEnterpriseLandline = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_landline, "field 'mTvEnterpriseLandline'", TextView.class);
        target.mImgIconMail = Utils.findRequiredViewAsType(source, R.id.img_icon_mail, "field 'mImgIconMail'", ImageView.class);
        target.mTvEnterpriseMail = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_mail, "field 'mTvEnterpriseMail'", TextView.class);
        target.mImgEnterpriseLocation = Utils.findRequiredViewAsType(source, R.id.img_enterprise_location, "field 'mImgEnterpriseLocation'", ImageView.class);
        target.mTvEnterpriseLocation = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_location, "field 'mTvEnterpriseLocation'", TextView.class);
        target.mImgEnterpriseInfo = Utils.findRequiredViewAsType(source, R.id.img_enterprise_info, "field 'mImgEnterpriseInfo'", ImageView.class);
        // Typed as NestedScrollView; putting another scroll container under this id in the layout
        // fails the cast.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mLayoutCard'", ConstraintLayout.class);
        target.mTvCardEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_card_enterprise_name, "field 'mTvCardEnterpriseName'", TextView.class);
        // This id is recyclerView in camel case, unlike the snake-case ids above, and the layout
        // must use exactly that.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BusinessCardDetailsActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding keeps no reference to the activity.
        this.target = null;

        // Each field set in the constructor is nulled here; a new binding must be added in both
        // places.
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvEdit = null;
        target.mImgIcon = null;
        target.mTvUserName = null;
        target.mTvJobName = null;
        target.mImgIconPhone = null;
        target.mTvEnterprisePhone = null;
        target.mImgIconLandline = null;
        target.mTvEnterpriseLandline = null;
        target.mImgIconMail = null;
        target.mTvEnterpriseMail = null;
        target.mImgEnterpriseLocation = null;
        target.mTvEnterpriseLocation = null;
        target.mImgEnterpriseInfo = null;
        target.mNestedScrollView = null;
        target.mTvSend = null;
        target.mLayoutBottom = null;
        target.mLayoutCard = null;
        target.mTvCardEnterpriseName = null;
        target.recyclerView = null;
    }
}
