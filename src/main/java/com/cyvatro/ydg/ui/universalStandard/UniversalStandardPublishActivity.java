/*
 * Shows an order summary: the service name from the intro under "data2" and, if present, the
 * specifications under "data" joined with "、".
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.text.TextUtils;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

import java.util.List;

/**
 * The order form of a product: the product in "data2", its specifications in "data".
 */
public class UniversalStandardPublishActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_plain_info;
    }

    @Override
    protected String setTitle() {
        return "预约下单";
    }

    @Override
    protected void initListener() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        UniversalStandardIntroBean bean = (UniversalStandardIntroBean) getIntent().getSerializableExtra("data2");
        // Unchecked: "data" must hold a List, or the cast throws; the element type is not checked.
        List<String> sku = (List<String>) getIntent().getSerializableExtra("data");
        // A missing intro leaves the name empty.
        String text = "服务：" + (bean == null ? "" : bean.getName());
        if (sku != null) {
            text += "\n规格：" + TextUtils.join("、", sku);
        }
        ((TextView) findViewById(R.id.tv_info)).setText(text);
    }
}
