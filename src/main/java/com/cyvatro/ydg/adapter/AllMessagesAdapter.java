package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.MessageBean;

/**
 * The message centre's push-message types, each with its unread badge.
 */
public class AllMessagesAdapter extends BaseRecyclerAdapter<MessageBean> {

    public AllMessagesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_all_messages;
    }

    @Override
    public void bindData(BaseViewHolder holder, MessageBean item, int position) {
        holder.setText(R.id.tv_message_name, item.getName());
        showNumber(holder.getView(R.id.tv_message_number), item.getUnreadCount());
    }

    /** The badge shows the count, or hides when there is nothing unread. */
    public static void showNumber(TextView badge, int count) {
        badge.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
        badge.setText(String.valueOf(count));
    }
}
