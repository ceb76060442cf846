package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The list of invoice analysis reports (opened from the AI page's menu).
 */
public class ReportListActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_ai_plain;
    }

    @Override
    protected String setTitle() {
        return "分析报告";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
