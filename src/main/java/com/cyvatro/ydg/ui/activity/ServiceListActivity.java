/*
 * A screen titled 服务商列表 over the plain home layout. Its listener and data hooks are empty, so it
 * binds nothing and loads nothing.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The list of service providers.
 */
public class ServiceListActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        // No other screen in this document uses this layout; the settings, user info and coupon
        // screens use the mine layout instead.
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "服务商列表";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
