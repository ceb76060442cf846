/*
 * Binds each station entry's name into its row.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.SelectSiteBean;

/**
 * The stations of the station picker, one name a row.
 */
public class DialogTipsAdapter extends BaseRecyclerAdapter<SelectSiteBean.ListBean> {

    public DialogTipsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_tips;
    }

    @Override
    public void bindData(BaseViewHolder holder, SelectSiteBean.ListBean item, int position) {
        // Only the station's name is shown here.
        holder.setText(R.id.tv_site_name, item.getSiteName());
    }
}
