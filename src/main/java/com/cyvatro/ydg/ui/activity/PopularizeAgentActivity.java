/*
 * Fills in BaseActivity's layout and title hooks with the shared plain mine-page layout. Both
 * setup hooks are empty, so nothing is loaded or wired here.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 客户经理: a plain screen under its title.
 */
public class PopularizeAgentActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "客户经理";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
