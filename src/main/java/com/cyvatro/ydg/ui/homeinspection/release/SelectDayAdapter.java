/*
 * Lists bookable days for a RecyclerView, each as "MM-dd" plus its weekday. The day whose millis
 * match setCurrentDay is highlighted. A tap only calls the listener and does not move the
 * highlight, so the owner must call setCurrentDay to change it.
 */
package com.cyvatro.ydg.ui.homeinspection.release;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days a visit can be booked on, the chosen one marked.
 */
public class SelectDayAdapter extends BaseRecyclerAdapter<Calendar> {

    public interface OnItemClickListener {
        void onClick(Calendar day, int index);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1 and maps to index 0, Saturday is 7
     * and maps to 6.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private OnItemClickListener listener;
    /**
     * Compared for exact equality with each day's getTimeInMillis, so it must be the same instant
     * as that day's Calendar.
     */
    private long currentDay;

    public SelectDayAdapter(Context context, List<Calendar> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks the day starting at this time (millis). */
    public void setCurrentDay(long currentDay) {
        this.currentDay = currentDay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_text;
    }

    @Override
    public void bindData(BaseViewHolder holder, Calendar day, int position) {
        String date = new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime());
        // The first item is labelled as today whatever its date.
        holder.setText(R.id.tv_text, (position == 0 ? "今天 " : "") + date + " " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
        boolean selected = day.getTimeInMillis() == currentDay;
        ((TextView) holder.getView(R.id.tv_text)).setTextColor(Color.parseColor(selected ? "#644FF5" : "#333333"));
        holder.itemView.setBackgroundColor(Color.parseColor(selected ? "#FFFFFF" : "#F5F5F5"));
        // Reports the day and position bound here; without a listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(day, position);
            }
        });
    }
}
