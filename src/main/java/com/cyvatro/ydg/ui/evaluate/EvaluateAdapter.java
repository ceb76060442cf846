/*
 * Binds each review record into a carousel row: name, time, remark, the score as text and on a
 * star bar, and one thumbnail. The thumbnail comes from the record's attachments and appears only
 * when one of them gives a non-empty image URL.
 */
package com.cyvatro.ydg.ui.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.ui.view.StarBar;

import java.util.List;
import java.util.Locale;

/**
 * The review rows: reviewer, time, score with stars, text and the first picture.
 */
public class EvaluateAdapter extends BaseRecyclerAdapter<CommentListBean.RecordsBean> {

    public EvaluateAdapter(Context context, List<CommentListBean.RecordsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_carousel_entry;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommentListBean.RecordsBean item, int position) {
        // An empty or null enterprise name is shown as anonymous, so the name text view is never
        // left blank.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getEnterpriseName()) ? "匿名评价" : item.getEnterpriseName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getRemark()) ? "该用户未填写评价文字" : item.getRemark());
        // Locale.US keeps a dot as the decimal separator whatever the device locale; a score of 3f
        // prints as "3.0分".
        holder.setText(R.id.tv_fraction, String.format(Locale.US, "%.1f分", item.getScore()));
        ((StarBar) holder.getView(R.id.star_bar)).setStarMark(item.getScore());
        ImageView thumb = holder.getView(R.id.img_thumb);
        // url stays null when there are no attachments, which hides the thumbnail below.
        String url = null;
        if (item.getOrderAttachments() != null) {
            for (CommentListBean.RecordsBean.OrderAttachmentsBean attachment : item.getOrderAttachments()) {
                // Each pass picks fileUrl for type 1 and the cover image for any other type, and
                // the loop stops at the first non-empty result. If none qualifies, url ends as the
                // last attachment's empty or null value and the thumbnail is hidden.
                url = attachment.getFileType() == 1 ? attachment.getFileUrl() : attachment.getFileCoverImage();
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
        }
        // Visibility is set on every bind, so a reused row that showed a picture hides it when the
        // current record has none.
        thumb.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            // If Glide fails to load the URL, the fixed mipmap image is shown in its place.
            Glide.with(context).load(url).error(R.mipmap.business_card_type_bg_min_1).into(thumb);
        }
    }
}
