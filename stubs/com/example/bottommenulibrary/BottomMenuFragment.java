// Stand-in for the bottommenulibrary module: a dialog at the bottom of the screen listing menu items
// and a cancel row; a tap on an item closes it and reports the item's position.
package com.example.bottommenulibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomMenuFragment extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    private final LinearLayout menu;
    private OnItemClickListener onItemClickListener;

    public BottomMenuFragment(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        setContentView(menu);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomMenuFragment addMenuItems(MenuItem item) {
        int position = menu.getChildCount();
        TextView row = addRow(item.text);
        row.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(row, position);
            }
        });
        return this;
    }

    public BottomMenuFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRow("取消").setOnClickListener(v -> cancel());
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        menu.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }
}
