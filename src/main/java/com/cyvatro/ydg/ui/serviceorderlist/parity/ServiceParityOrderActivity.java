/*
 * Shows the price comparison orders screen: the plain "mine" layout under its title, with no
 * listeners set and no data loaded.
 */
package com.cyvatro.ydg.ui.serviceorderlist.parity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 价格对比订单: a plain screen under its title.
 */
public class ServiceParityOrderActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "价格对比订单";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
