/*
 * Gives BaseActivity the shared plain home layout and a fixed title. initListener and initData do
 * nothing, so the screen holds no calculator logic of its own.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The energy carbon calculator.
 */
public class EnergyCarbonCalculatorActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "能源碳计算器";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
