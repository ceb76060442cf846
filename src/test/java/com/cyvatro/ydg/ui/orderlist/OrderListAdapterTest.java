package com.cyvatro.ydg.ui.orderlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    private static OrderListBean.RecordsBean order(String status) {
        OrderListBean.RecordsBean bean = new OrderListBean.RecordsBean();
        bean.setOrderType(1);
        bean.setOrderStatus(status);
        return bean;
    }

    @Test
    public void aRecycledProviderRowKeepsNoButtonOfItsLastOrder() {
        OrderListAdapter adapter = new OrderListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(order("TO_ACCEPT"), order("TO_DISPATCH"))));
        adapter.setIsService(true);
        BaseRecyclerAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.getView(R.id.layout_shadow_button4).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.getView(R.id.layout_shadow_button4).getVisibility());
    }
}
