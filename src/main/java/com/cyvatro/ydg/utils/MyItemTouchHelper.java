package com.cyvatro.ydg.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.adapter.ApplicationAdapter2;
import com.cyvatro.ydg.data.ApplicationItemBean;

import java.util.List;

/**
 * Lets the home shortcut grid be reordered by long-press dragging, in any direction; no swipe.
 * Each move over another cell is reported as (from, to); from is -1 when the dragged cell has no
 * position.
 */
public class MyItemTouchHelper extends ItemTouchHelper.Callback {

    public interface OnMoveListener {
        void onMove(int from, int to);
    }

    private final OnMoveListener listener;

    public MyItemTouchHelper(Context context, List<ApplicationItemBean> list, ApplicationAdapter2 adapter, OnMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
