/*
 * A static screen titled 系统设置 over the plain mine layout. Both BaseActivity hooks are left empty,
 * so nothing is wired or fetched.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 系统设置: a plain screen under its title.
 */
public class SystemSettingActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        // UserInfoActivity and DiscountCouponListActivity also return this layout; only the title
        // separates the three screens.
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "系统设置";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
