/*
 * Supplies one item_view_flipper line per HomeViewFlipperBean to an adapter-backed view, filling
 * each line with its content text and electricity number. The list is held by reference, so its
 * current size at each getCount call decides how many lines exist.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.data.HomeViewFlipperBean;

import java.util.List;

/**
 * The lines of the home page's deal ticker.
 */
public class ViewFlipperAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied: the caller's later changes to this list show up on the next
     * layout pass.
     */
    private final List<HomeViewFlipperBean> list;

    public ViewFlipperAdapter(Context context, List<HomeViewFlipperBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, and both text views are set again on each call
        // so no previous line's text remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_view_flipper, parent, false);
        ((TextView) view.findViewById(R.id.tv_flipper_content)).setText(list.get(position).getContent());
        ((TextView) view.findViewById(R.id.tv_flipper_number)).setText(list.get(position).getElectricityNumber());
        return view;
    }
}
