package com.cyvatro.ydg.ui.evaluate;

import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * The review screen of an order (extras "id": the order, "serviceTypeId": its service provider).
 */
public class EvaluateActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_plain_info;
    }

    @Override
    protected String setTitle() {
        return "评价";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_info)).setText("订单：" + getIntent().getIntExtra("id", 0)
                + "\n服务商：" + getIntent().getIntExtra("serviceTypeId", 0));
    }
}
