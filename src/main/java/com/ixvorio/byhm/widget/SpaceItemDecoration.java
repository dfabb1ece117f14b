/*
 * Gives every item the same offsets: sideSpace on the left and right, space below, and nothing
 * above.
 */
package com.ixvorio.byhm.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项下方留space，左右各留sideSpace（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int sideSpace;

    public SpaceItemDecoration(int space, int sideSpace) {
        this.space = space;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item including the last, so the list also ends with one space gap.
        outRect.set(sideSpace, 0, sideSpace, space);
    }
}
