/*
 * Shows visit time slots as text and colours the selected one. After isCurrentDay(true), slots
 * whose end hour has passed are greyed. Both setters redraw the list.
 */
package com.cyvatro.ydg.ui.homeinspection.release;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * The visit time slots ("08:00 - 10:00"), the chosen one marked; on today the slots already over
 * are greyed.
 */
public class SelectTimeAdapter extends BaseRecyclerAdapter<String> {

    private boolean currentDay;
    private String selectTime;

    public SelectTimeAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void isCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
        notifyDataSetChanged();
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_text;
    }

    @Override
    public void bindData(BaseViewHolder holder, String time, int position) {
        holder.setText(R.id.tv_text, time);
        // The end hour is the number after " - " up to its colon: "08:00 - 10:00" gives 10. Text
        // without " - " or a numeric hour throws.
        int endHour = Integer.parseInt(time.split(" - ")[1].split(":")[0]);
        // Checked against the clock at bind time: at 10:15 the hour is 10, so a slot ending at 10
        // is over and one ending at 12 is not.
        boolean over = currentDay && endHour <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Selection wins over grey, so a chosen past slot still shows as chosen.
        String color = time.equals(selectTime) ? "#644FF5" : over ? "#CCCCCC" : "#333333";
        ((TextView) holder.getView(R.id.tv_text)).setTextColor(Color.parseColor(color));
    }
}
