/*
 * Fills in BaseActivity's layout and title hooks with the business-card edit layout. Both setup
 * hooks are empty, so the layout shows as it stands.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The business card editor.
 */
public class BusinessCardEditActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_business_card_edit;
    }

    @Override
    protected String setTitle() {
        return "编辑名片";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
