/*
 * Binds each attach-panel entry's icon and label.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.IMChatEditMoreBean;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import java.util.List;

/**
 * The chat's attach panel: one icon with its label per entry.
 */
public class IMChatEditMoreAdapter extends BaseRecyclerAdapter<IMChatEditMoreBean> {

    public enum EditMoreType { ALBUM, CAMERA }

    public IMChatEditMoreAdapter(Context context, List<IMChatEditMoreBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_im_chat_edit_more;
    }

    @Override
    public void bindData(BaseViewHolder holder, IMChatEditMoreBean item, int position) {
        // getIcon is used as a drawable resource id, not as a URL.
        holder.setImageResource(R.id.img_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
    }
}
