/*
 * Shows the earphone promotion screen: the plain home layout under its title, with no listeners
 * set and no data loaded.
 */
package com.cyvatro.ydg.ui.headphone;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The earphone promotion.
 */
public class EarPhoneActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "耳机活动";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
