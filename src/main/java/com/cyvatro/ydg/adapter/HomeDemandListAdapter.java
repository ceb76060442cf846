/*
 * Pages demand records into one growing list and adds a single footer row after them. The footer's
 * text comes from loadState, and each record row shows its title and the time left until its end
 * time. The countdown is worked out from the clock on every bind, so the host calls setCountdown
 * periodically to redraw it. selectServiceType picks which of two wordings the countdown uses.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.data.DemandListDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The demand hall: one row per demand with the time left to quote (refreshed by setCountdown),
 * then a footer telling the load state (2: more to load, 3: all loaded).
 */
public class HomeDemandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void clickOnItem(DemandListDataBean.RecordsBean recordsBean, int position);
    }

    /**
     * View type for the footer; record rows use 0.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<DemandListDataBean.RecordsBean> data = new ArrayList<>();
    /**
     * Starts at 2, so the footer offers more loading until setLoadState(3) marks the end.
     */
    private int loadState = 2;
    /**
     * 0 selects the bidding wording for the countdown; any other value selects the quote wording.
     */
    private int selectServiceType;
    private OnItemClickListener onItemClickListener;

    public HomeDemandListAdapter(Context context) {
        this.context = context;
    }

    public List<DemandListDataBean.RecordsBean> getData() {
        return data;
    }

    /** Appends a page. */
    public void setData(List<DemandListDataBean.RecordsBean> records) {
        // A null page is skipped, but the list is still redrawn.
        if (records != null) {
            data.addAll(records);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public void setSelectServiceType(int selectServiceType) {
        // This does not redraw; the new wording appears on the next bind, for example the next
        // setCountdown.
        this.selectServiceType = selectServiceType;
    }

    public void setCountdown() {
        // Rebinds only the record rows, recomputing each countdown from the current time; the
        // footer is left alone.
        notifyItemRangeChanged(0, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer; otherwise there is one extra row, so 10 records give 11
        // rows.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last record, so with 10 records it is position 10.
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public long getItemId(int position) {
        // The footer gets id -1; every other row uses its record's id.
        return position == data.size() ? -1 : data.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_home_demand_footer : R.layout.item_home_demand;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The footer only shows its load-state text and gets no click handler.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) view.findViewById(R.id.tv_load_state)).setText(loadState == 3 ? "已经全部加载完毕" : "上拉加载更多");
            return;
        }
        DemandListDataBean.RecordsBean bean = data.get(position);
        ((TextView) view.findViewById(R.id.tv_demand_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_demand_countdown)).setText(countdown(bean.getEndTime()));
        // The position is read when the tap happens, so the listener gets the row's current index.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.clickOnItem(bean, holder.getAdapterPosition());
            }
        });
    }

    private String countdown(long endTime) {
        // Whole seconds left, truncated toward zero, so less than one second left counts as ended.
        long left = (endTime - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return selectServiceType == 0 ? "竞价已结束" : "报价已截止";
        }
        // Splits the seconds into days, hours, minutes and seconds; for example 90061 seconds
        // gives 1天01:01:01.
        return String.format(Locale.CHINA, "%s %d天%02d:%02d:%02d", selectServiceType == 0 ? "距竞价结束" : "距报价截止",
                left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60);
    }
}
