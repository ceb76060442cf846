package com.cyvatro.ydg.ui.orderlist.fault;

import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.ui.orderlist.OrderListBean;

import java.util.ArrayList;

/**
 * The fault-handling ticket of an order ("Type" 1: new ticket) or its quote ("Type" 2, with the
 * quote lines in "data2" and the fault in "name"); "data" is the order.
 */
public class FaultHandlingActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_plain_info;
    }

    @Override
    protected String setTitle() {
        return getIntent().getIntExtra("Type", 1) == 2 ? "修改报价" : "故障处理建单";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        StringBuilder info = new StringBuilder("订单：" + getIntent().getStringExtra("data"));
        if (getIntent().getStringExtra("name") != null) {
            info.append("\n故障：").append(getIntent().getStringExtra("name"));
        }
        ArrayList<OrderListBean.OrderOfferVOBean> offers = getIntent().getParcelableArrayListExtra("data2");
        if (offers != null) {
            for (OrderListBean.OrderOfferVOBean offer : offers) {
                info.append("\n").append(offer.getName()).append("：¥").append(offer.getPrice());
            }
        }
        ((TextView) findViewById(R.id.tv_info)).setText(info);
    }
}
