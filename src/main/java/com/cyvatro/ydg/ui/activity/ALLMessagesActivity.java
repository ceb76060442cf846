package com.cyvatro.ydg.ui.activity;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * All the user's messages.
 */
public class ALLMessagesActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_plain;
    }

    @Override
    protected String setTitle() {
        return "消息中心";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
