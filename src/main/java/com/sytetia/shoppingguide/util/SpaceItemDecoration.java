package com.sytetia.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the items of a list or a grid. The space is given in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** Two-column grid of the new arrivals. */
    public static final int GRID_NEWS_ARRIVAL = 10001;
    /** Two-column grid of a today category. */
    public static final int GRID_TODAY_CATEGORY = 10003;
    /** Two-column goods grid. */
    public static final int GRID_GOODS = 10006;
    /** Vertical list: space below each item. */
    public static final int LIST_VERTICAL = 10010;
    /** Horizontal list: space right of each item. */
    public static final int LIST_HORIZONTAL = 10011;

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = Math.round(space * view.getResources().getDisplayMetrics().density);
        switch (type) {
            case LIST_VERTICAL:
                outRect.set(0, 0, 0, px);
                break;
            case LIST_HORIZONTAL:
                outRect.set(0, 0, px, 0);
                break;
            default:
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (manager instanceof GridLayoutManager
                        && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    int spanCount = ((GridLayoutManager) manager).getSpanCount();
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (params.getSpanSize() >= spanCount) {
                        // A full-width item (header, footer) gets no side space.
                        outRect.set(0, 0, 0, px);
                    } else {
                        int index = params.getSpanIndex();
                        // Outer edges get the whole space, inner edges half of it each.
                        int left = index == 0 ? px : px / 2;
                        int right = index + params.getSpanSize() >= spanCount ? px : px / 2;
                        outRect.set(left, 0, right, px);
                    }
                } else {
                    outRect.set(0, 0, 0, px);
                }
                break;
        }
    }
}
