/*
 * Gives BaseActivity the shared plain home layout and a fixed title. Both setup hooks are empty,
 * so nothing is loaded here.
 */
package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The knowledge base.
 */
public class KnowledgeActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "知识库";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
