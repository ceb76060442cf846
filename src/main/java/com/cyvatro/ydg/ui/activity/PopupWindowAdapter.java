/*
 * Adapts a list of CityBean entries into one text row each, showing getName. setData swaps the
 * whole list and notifies observers. Rows reuse a recycled view when one is passed in.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvatro.ydg.data.CityBean;

import java.util.ArrayList;

/**
 * The entries of a drop-down pick list, by name.
 */
public class PopupWindowAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setData. setData keeps the caller's list itself, and
     * passing null there makes getCount throw.
     */
    private ArrayList<CityBean> data = new ArrayList<>();

    public PopupWindowAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CityBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below depends on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getName());
        return convertView;
    }
}
