/*
 * Item decoration for lists whose adapter implements StickyRecyclerHeadersAdapter. It reserves
 * space above the first row of each header group and draws that group's header there. The header
 * of the group at the top stays pinned to the top edge until the next group's header pushes it up.
 * Header views are made by the adapter once per header id, measured to the list's width and
 * cached. Call invalidateHeaders after the data changes so that headers are rebuilt.
 */
package com.evmeto.news.widget.customRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header above the first row of each group of a vertical list, and keeps the current group's header
 * stuck to the top while its rows scroll under it (pushed away by the next group's header).
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Measured and laid-out header views keyed by header id. A group keeps its first-built view
     * until the cache is cleared.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the headers made so far (after the data changed). */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        // The cached view is reused whatever row is passed, since all rows of a group share one
        // header.
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Header width is the list width minus horizontal padding, with free height, so a
            // WRAP_CONTENT header takes its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at 0,0 because it never gets a parent; drawHeader moves the canvas to place
            // it.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    private boolean hasNewHeader(int position) {
        // Out-of-range positions and negative ids have no header.
        if (position < 0 || position >= adapter.getItemCount() || adapter.getHeaderId(position) < 0) return false;
        // A row starts a group when it is row 0 or its id differs from the row above; ids [65, 65,
        // 66] give headers at positions 0 and 2.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            // Space above the row for its header, as tall as the measured header view.
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int childCount = parent.getChildCount();
        if (childCount == 0) return;
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // The group of the topmost visible child gets the sticky header; -1 skips sticking.
        long stickyId = firstPosition == RecyclerView.NO_POSITION ? -1 : adapter.getHeaderId(firstPosition);
        // Headers of the groups starting below the top, drawn above their first row.
        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The top group's own header is skipped here and drawn only once, by the sticky branch
            // below.
            if (position == RecyclerView.NO_POSITION || !hasNewHeader(position) || adapter.getHeaderId(position) == stickyId) continue;
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            drawHeader(canvas, header, left, top);
            // Keeps the highest header of the other groups, which is the one that pushes the
            // sticky header.
            nextHeaderTop = Math.min(nextHeaderTop, top);
        }
        // The top group's header, stuck to the top until the next group's header pushes it up.
        if (stickyId >= 0) {
            View header = getHeader(parent, firstPosition);
            int top = parent.getPaddingTop();
            // While the group's first row is still far enough down that its header sits below the
            // top edge, the header stays above that row instead of at the edge.
            if (hasNewHeader(firstPosition)) top = Math.max(top, first.getTop() - header.getHeight());
            // Push-up example: a header height of 60 and the next header top at 40 give a top of
            // -20, so the sticky header slides up as the next one rises.
            if (nextHeaderTop < top + header.getHeight()) top = nextHeaderTop - header.getHeight();
            drawHeader(canvas, header, left, top);
        }
    }

    private void drawHeader(Canvas canvas, View header, int left, int top) {
        // save and restore undo the translate, so later drawing is not shifted.
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
    }
}
