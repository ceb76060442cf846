/*
 * Shows the contract signing screen: the plain "mine" layout under its title, with no listeners
 * set and no data loaded.
 */
package com.cyvatro.ydg.ui.subscriptioninformation;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 合同签约: a plain screen under its title.
 */
public class SubscriptionInformationActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "合同签约";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
