/*
 * Shows the shared activity_mine_plain layout under the title 版本信息 (version information), with no
 * listeners and no data to load.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 版本信息: a plain screen under its title.
 */
public class AppVersionActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "版本信息";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
