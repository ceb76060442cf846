/*
 * Gives BaseActivity the shared plain home layout and a fixed title. Both setup hooks are empty,
 * so nothing is loaded or wired here.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The direct power-purchase products.
 */
public class ProductAcitivty extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "直购电";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
