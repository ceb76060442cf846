package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The user's invoice management screen (opened from the AI page's menu).
 */
public class InvoicesManagementActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_ai_plain;
    }

    @Override
    protected String setTitle() {
        return "发票管理";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
