/*
 * Turns a list of comment records into pages of three cards for a RecyclerView pager.
 * setInitialData resets all state and picks the mode. With three or fewer records the page stream
 * is just the records. With more, it becomes a ring that repeats them in order. The host calls
 * ensureBuffer with the visible page so the stream keeps growing ahead of the user. shouldPrefetch
 * tells the host when to load more real records, which appendRealItems stores. onBindViewHolder
 * slices the stream by page, and bindEntry fills each of the three slots.
 */
package com.cyvatro.ydg.ui.universalStandard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.ui.evaluate.CommentListBean;
import com.cyvatro.ydg.ui.view.StarBar;
import com.cyvatro.ydg.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 评论轮播分页适配器。
 * <p>
 * 每一页承载 3 条评论卡片，条目间显示分割线（页末不显示）。
 * <p>
 * 设计要点：
 * <ul>
 *   <li>真实评论超过 3 条时进入循环模式：用预填缓冲实现，进入时以及每翻一页时把缓冲扩充到当前页 + 3 页。</li>
 *   <li>缓冲扩充通过 notifyItemRangeInserted 追加，避免全量 notifyDataSetChanged。</li>
 * </ul>
 */
public class CommentCarouselPagerAdapter extends RecyclerView.Adapter<CommentCarouselPagerAdapter.PageViewHolder> {

    /** 每页条数。 */
    private static final int ITEMS_PER_PAGE = 3;

    /** 用于循环的页数缓冲：保证用户翻到最后一页仍有内容可看，避免空白。 */
    private static final int BUFFER_PAGES = 3;

    /**
     * Used both to inflate page layouts and as the Glide request context for thumbnails.
     */
    private final Context context;

    /** 全部来自 API 的真实条目（按接口顺序） */
    private final List<CommentListBean.RecordsBean> realItems = new ArrayList<>();

    /** 循环缓冲流：realItems 的无限轮询，按"页"切片 */
    private final List<CommentListBean.RecordsBean> stream = new ArrayList<>();

    /** 已经消费到的轮询游标（取模后的位置） */
    private int cursor = 0;

    /** 是否进入循环模式（realItems > 3 条） */
    private boolean ringMode = false;

    public CommentCarouselPagerAdapter(Context context) {
        this.context = context;
    }

    /** 是否进入循环模式（realItems > 3 条）。 */
    public boolean isRingMode() {
        return ringMode;
    }

    public int getRealItemCount() {
        return realItems.size();
    }

    /** 当前轮播实际可显示的页数 */
    public int getPageCount() {
        // Rounds up, so a partial last page still counts: 7 stream items give (7 + 2) / 3 = 3
        // pages, and an empty stream gives 0.
        return (stream.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    /** 主线程：设置首批数据，建立初始缓冲 */
    public void setInitialData(List<CommentListBean.RecordsBean> items) {
        realItems.clear();
        stream.clear();
        cursor = 0;
        if (items != null) realItems.addAll(items);
        // Exactly three records still fit on one page, so only four or more switch to the
        // repeating stream.
        ringMode = realItems.size() > ITEMS_PER_PAGE;
        if (ringMode) {
            // Silent because the notifyDataSetChanged below already redraws everything; with 5
            // records this fills 9 stream items (records 0 to 4, then 0 to 3) and leaves cursor at
            // 4.
            ensureBuffer(0, true);
        } else {
            // 不需要循环：直接把所有 realItems 装入流（最多 3 条）
            stream.addAll(realItems);
        }
        notifyDataSetChanged();
    }

    /** 主线程：增量追加真实评论 */
    public void appendRealItems(List<CommentListBean.RecordsBean> items) {
        if (items == null || items.isEmpty()) return;
        // In ring mode only the record list grows here; the cursor keeps walking modulo the new,
        // larger size, so later buffer fills reach the added records too.
        realItems.addAll(items);
        if (!ringMode) {
            // 非循环模式：用全部 realItems 重建流
            stream.clear();
            // Rebuilt rather than appended so the stream mirrors realItems exactly, then the whole
            // list is refreshed.
            stream.addAll(realItems);
            notifyDataSetChanged();
        }
        // 循环模式下新数据会在下次 ensureBuffer 调用时被吸入流
    }

    /**
     * 用户访问了第 page 页后调用：保证缓冲至少覆盖到 page + BUFFER_PAGES 页。
     * 仅在循环模式下追加。
     */
    public void ensureBuffer(int currentPage) {
        ensureBuffer(currentPage, false);
    }

    private void ensureBuffer(int currentPage, boolean silent) {
        // Does nothing outside ring mode, so the short, non-repeating stream is never padded.
        if (!ringMode || realItems.isEmpty()) return;
        int beforeSize = getPageCount();
        int targetPageCount = currentPage + BUFFER_PAGES;
        // Each pass appends exactly one page of three records, and ring mode always holds whole
        // pages, so the page count rises by one per pass; for currentPage 4 the stream grows until
        // it holds 7 pages.
        while (getPageCount() < targetPageCount) {
            for (int i = 0; i < ITEMS_PER_PAGE; i++) {
                stream.add(realItems.get(cursor));
                cursor = (cursor + 1) % realItems.size();
            }
        }
        int afterSize = getPageCount();
        // Reports only the newly added pages, by page index, and stays quiet when the buffer
        // already reached the target.
        if (!silent && afterSize > beforeSize) {
            notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
        }
    }

    /**
     * 判定是否需要拉取下一页真实评论。
     *
     * @param currentPage 当前显示到的页
     * @param totalReal   API 返回的真实总条数
     * @return true 表示当前页已接近 realItems 末尾，需要触发 API 拉取下一页
     */
    public boolean shouldPrefetch(int currentPage, int totalReal) {
        if (!ringMode) return false;
        if (realItems.isEmpty()) return false;
        // Prefetching stops once every record the server reports is held locally.
        if (realItems.size() >= totalReal) return false;
        // 当前页在 realItems 中对应的位置，距末尾不足两页时预取
        int consumedFromHead = (currentPage * ITEMS_PER_PAGE) % realItems.size();
        return consumedFromHead >= realItems.size() - ITEMS_PER_PAGE * 2;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each page inflates one layout that holds the three entry slots.
        View root = LayoutInflater.from(context).inflate(R.layout.item_comment_carousel_page, parent, false);
        return new PageViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // A page position maps to three consecutive stream indices; slots past the stream end
        // receive null and are hidden, which can only happen on the last page of a non-repeating
        // stream.
        int start = position * ITEMS_PER_PAGE;
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            int idx = start + i;
            CommentListBean.RecordsBean item = idx < stream.size() ? stream.get(idx) : null;
            bindEntry(holder.slots[i], item);
            // 条目间细分割线（非页末），无条目时隐藏
            if (holder.slots[i].divider != null) {
                // Slot 2 never shows a divider, nor does the last entry of a short page, so no
                // dangling line remains.
                boolean showDivider = i != ITEMS_PER_PAGE - 1 && idx + 1 < stream.size();
                // With 7 stream items, page 2 shows only index 6, and since 7 is not below 7 its
                // divider is hidden.
                holder.slots[i].divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Pages, not records, are the adapter items, so the pager advances three comments at a
        // time.
        return getPageCount();
    }

    private void bindEntry(Slot slot, CommentListBean.RecordsBean item) {
        // Slots are recycled between pages, so every field is set here, visibility included,
        // rather than relying on inflated defaults.
        if (item == null) {
            slot.root.setVisibility(View.GONE);
            return;
        }
        slot.root.setVisibility(View.VISIBLE);

        // 企业名称
        String name = TextUtils.isEmpty(item.getEnterpriseName()) ? "匿名评价" : item.getEnterpriseName();
        slot.tvName.setText(name);

        // 时间
        slot.tvTime.setText(formatTime(item.getCreateTime()));

        // 评论内容
        String content = TextUtils.isEmpty(item.getRemark()) ? "该用户未填写评价文字" : item.getRemark();
        slot.tvContent.setText(content);

        // 评分分数 + 星级
        slot.tvFraction.setText(String.format(Locale.US, "%.1f", item.getScore()) + "分");
        // The same score feeds both the one-decimal label and the star bar; a score of 4 renders
        // as 4.0 followed by the 分 suffix.
        slot.starBar.setStarMark(item.getScore());

        // 配图缩略图：优先 fileUrl（图片），其次 fileCoverImage（视频封面）
        String thumb = pickThumb(item);
        if (TextUtils.isEmpty(thumb)) {
            slot.imgThumb.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled slot from keeping the previous comment's
            // thumbnail.
            slot.imgThumb.setImageDrawable(null);
        } else {
            slot.imgThumb.setVisibility(View.VISIBLE);
            // Failed loads fall back to a bundled placeholder image.
            Glide.with(context)
                    .load(thumb)
                    .error(R.mipmap.business_card_type_bg_min_1)
                    .into(slot.imgThumb);
        }
    }

    /** 优先图片，其次视频封面；都没有则返回 null。 */
    private static String pickThumb(CommentListBean.RecordsBean item) {
        // Two separate passes make any image attachment win over any video cover, wherever each
        // sits in the list; a record with no attachment list has no thumbnail.
        List<CommentListBean.RecordsBean.OrderAttachmentsBean> attachments = item.getOrderAttachments();
        if (attachments == null) return null;
        // 第一遍：图片
        for (CommentListBean.RecordsBean.OrderAttachmentsBean a : attachments) {
            if (a.getFileType() == 1 && !TextUtils.isEmpty(a.getFileUrl())) {
                return a.getFileUrl();
            }
        }
        // 第二遍：视频封面
        for (CommentListBean.RecordsBean.OrderAttachmentsBean a : attachments) {
            if (a.getFileType() == 3 && !TextUtils.isEmpty(a.getFileCoverImage())) {
                return a.getFileCoverImage();
            }
        }
        return null;
    }

    private static String formatTime(String raw) {
        // Empty or null input yields an empty label.
        if (TextUtils.isEmpty(raw)) return "";
        try {
            // Parses the dash-separated server form and re-emits it with dots; if parsing fails or
            // yields null, the raw string is shown unchanged.
            Date date = DateUtils.toDate2(raw, "yyyy-MM-dd HH:mm:ss");
            if (date != null) return DateUtils.formatTimestamp(date.getTime(), "yyyy.MM.dd HH:mm:ss");
        } catch (Exception ignored) {
        }
        return raw;
    }

    /* ------------------------------ ViewHolders ------------------------------ */

    static class PageViewHolder extends RecyclerView.ViewHolder {
        /**
         * One slot per entry view, in page order, so slot i shows stream index start + i.
         */
        final Slot[] slots = new Slot[ITEMS_PER_PAGE];
        PageViewHolder(@NonNull View itemView) {
            super(itemView);
            int[] ids = {R.id.entry_0, R.id.entry_1, R.id.entry_2};
            for (int i = 0; i < ITEMS_PER_PAGE; i++) {
                LinearLayout root = itemView.findViewById(ids[i]);
                slots[i] = new Slot(root);
            }
        }
    }

    static class Slot {
        final View root;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvContent;
        final TextView tvFraction;
        final ImageView imgThumb;
        final StarBar starBar;
        /** 条目间细分割线（页末无需显示）。 */
        final View divider;
        /**
         * Every child view is looked up inside its own entry root, so the three slots can share
         * the same child ids.
         */
        Slot(View root) {
            this.root = root;
            this.tvName = root.findViewById(R.id.tv_name);
            this.tvTime = root.findViewById(R.id.tv_time);
            this.tvContent = root.findViewById(R.id.tv_content);
            this.tvFraction = root.findViewById(R.id.tv_fraction);
            this.imgThumb = root.findViewById(R.id.img_thumb);
            this.starBar = root.findViewById(R.id.star_bar);
            this.divider = root.findViewById(R.id.divider);
        }
    }
}
