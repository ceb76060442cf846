package com.cyvatro.ydg.ui.userorder;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 我的订单: a plain screen under its title.
 */
public class UserOrderListActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "我的订单";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
