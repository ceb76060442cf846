/*
 * Gives BaseActivity the enterprise authentication layout and a fixed title. No intent extra is
 * read, and initListener and initData are empty, so the form shows its layout as it stands.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The enterprise authentication form, for the "AuthType" it is given.
 */
public class ServiceEnterpriseAuthCenterEditActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_service_enterprise_auth_center_edit;
    }

    @Override
    protected String setTitle() {
        return "企业认证";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
