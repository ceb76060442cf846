package com.cyvatro.ydg.ui.userorder.evaluate;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 待评价: a plain screen under its title.
 */
public class ToBeEvaluatedActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "待评价";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
