/*
 * Gives BaseActivity the shared plain home layout and a fixed title. Both setup hooks are empty,
 * so nothing is loaded here.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The electricity-bill estimate.
 */
public class OfferActivity2 extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "电费估算";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
