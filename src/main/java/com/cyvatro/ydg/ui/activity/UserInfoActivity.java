/*
 * A static screen titled 个人信息 over the plain mine layout. The listener and data hooks do nothing,
 * so the screen never changes after it opens.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 个人信息: a plain screen under its title.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        // This is the same layout as the settings and coupon screens, so changing it changes all
        // three.
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "个人信息";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
