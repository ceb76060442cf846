package com.cyvatro.ydg.ui.view;

/**
 * Even gaps in a grid: rowSpacing between rows, columnSpacing between columns, none at the edges.
 */
public class GridSpaceItemDecoration2 extends GridSpaceItemDecoration {

    public GridSpaceItemDecoration2(int spanCount, int rowSpacing, int columnSpacing) {
        super(spanCount, rowSpacing, columnSpacing);
    }
}
