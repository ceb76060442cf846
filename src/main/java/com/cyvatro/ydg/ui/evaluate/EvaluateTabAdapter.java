/*
 * Turns each tag bean into a text chip that shows its text on a fixed rounded background. The text
 * colour depends on the bean's select flag.
 */
package com.cyvatro.ydg.ui.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import java.util.List;

/**
 * The review tag chips.
 */
public class EvaluateTabAdapter extends BaseRecyclerAdapter<EvaluateTabBean> {

    public EvaluateTabAdapter(Context context, List<EvaluateTabBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_text;
    }

    @Override
    public void bindData(BaseViewHolder holder, EvaluateTabBean item, int position) {
        TextView text = holder.getView(R.id.tv_text);
        text.setText(item.getText());
        // Selected chips get #13BEB3 text and unselected ones #644FF5. The background is the same
        // in both cases, so only the colour marks the selection.
        text.setTextColor(Color.parseColor(item.isSelect() ? "#13BEB3" : "#644FF5"));
        text.setBackgroundResource(R.drawable.bg_efeeff_radius_18);
    }
}
