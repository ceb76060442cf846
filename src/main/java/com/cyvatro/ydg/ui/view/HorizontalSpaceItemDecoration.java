package com.cyvatro.ydg.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space (px) on both sides of each item of a horizontal list; with noEdge the first item's
 * start and the last item's end get none.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean noEdge;

    public HorizontalSpaceItemDecoration(int space, boolean noEdge) {
        this.space = space;
        this.noEdge = noEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = noEdge && position == 0 ? 0 : space;
        outRect.right = noEdge && position == state.getItemCount() - 1 ? 0 : space;
    }
}
