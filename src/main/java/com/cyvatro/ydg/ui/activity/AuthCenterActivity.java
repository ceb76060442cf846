/*
 * Shows the shared activity_mine_plain layout under the title 认证中心 (certification centre), with no
 * listeners and no data to load.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 认证中心: a plain screen under its title.
 */
public class AuthCenterActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "认证中心";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
