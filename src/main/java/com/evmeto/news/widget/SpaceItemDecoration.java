/*
 * Spaces RecyclerView items in a row: each item gets full space above and below and half space on
 * each side, so two neighbours add up to one full gap, while the outer edges get full space.
 */
package com.evmeto.news.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.bean.RecSubColumn;

import java.util.List;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    int topSpace;

    List<RecSubColumn.RecSubsBean> recSubLists;

    public SpaceItemDecoration(int space, int topSpace, List<RecSubColumn.RecSubsBean> recSubLists) {
        this.space = space;
        this.topSpace = topSpace;
        this.recSubLists = recSubLists;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.top = space;
        outRect.right = space / 2;
        outRect.bottom = space;
        // With space 20, inner gaps are 10 plus 10, which gives 20, and the first item's left edge
        // is 20. The last index comes from recSubLists, so that list must match the adapter count;
        // with a single item only the first branch runs, and its right edge stays 10.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        } else if (parent.getChildAdapterPosition(view) == recSubLists.size() - 1) {
            outRect.right = space;
        }
    }

}
