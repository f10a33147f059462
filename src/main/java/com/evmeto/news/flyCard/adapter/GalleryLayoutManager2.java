package com.evmeto.news.flyCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery strip for the fly-card tab bar: a linear list whose items come to rest centred. While
 * it scrolls, each item is handed to the ItemTransformer with its distance from the centre in
 * item widths (0 centred, 1 one slot away). The listener follows the user's scroll of the strip
 * (onItemScroll) and, when it comes to rest on another item, hears onItemSelected with the
 * direction of the move; the screen's own smoothScrollBy/smoothScrollToPosition it does not hear.
 */
public class GalleryLayoutManager2 extends LinearLayoutManager {

    /** Start position inside the endless adapter range, so the strip scrolls both ways. */
    public static int normalSelectPosition = Integer.MAX_VALUE / 2;

    /** The centred tab's adapter position, as the screen last recorded it. */
    public int currentCenterTagPosition;

    private final int dataSize;
    private int curSelectedPosition = -1;
    private int lastCenterPosition = -1;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /** From the user's drag of the strip until it rests: the listener follows that scroll, not the screen's own. */
    private boolean userScroll;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private onCenterPositionChange centerPositionChange;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager2 layoutManager, View item, float fraction);

        void updateTransformItem(GalleryLayoutManager2 layoutManager, View centerViewItem, int centerPosition);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean leftOrRight);

        /** dx 0 means the strip has come to rest. */
        void onItemScroll(RecyclerView recyclerView, View item, int position, int dx, boolean isRightScroll);

        void onItemStateChange(RecyclerView recyclerView, int state);
    }

    public interface onCenterPositionChange {
        void onCenterPositionChange(int tagPosition, int centerTagPosition);
    }

    public GalleryLayoutManager2(int orientation, int dataSize) {
        super(null, orientation, false);
        this.dataSize = dataSize;
    }

    /**
     * Puts the strip on the recycler view with the item at selectedPosition centred.
     */
    public void attach(final RecyclerView recyclerView, final int selectedPosition) {
        curSelectedPosition = selectedPosition;
        currentCenterTagPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        // a strip attached before leaves its snap helper on the view
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        scrollToPosition(selectedPosition);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View view = findViewByPosition(selectedPosition);
                if (view != null) {
                    // laid out centred, not scrolled there: the listener hears no user scroll
                    int[] distance = snapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager2.this, view);
                    if (distance != null) {
                        boolean horizontal = getOrientation() == HORIZONTAL;
                        scrollToPositionWithOffset(selectedPosition, horizontal ? view.getLeft() - getPaddingLeft() - distance[0]
                                : view.getTop() - getPaddingTop() - distance[1]);
                    }
                }
                transformItems();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
                View center = findCenterView();
                if (center == null) {
                    return;
                }
                int position = getPosition(center);
                if (position != lastCenterPosition && centerPositionChange != null) {
                    centerPositionChange.onCenterPositionChange(position, currentCenterTagPosition);
                }
                lastCenterPosition = position;
                int delta = getOrientation() == HORIZONTAL ? dx : dy;
                if (onItemSelectedListener != null && delta != 0 && userScroll) {
                    onItemSelectedListener.onItemScroll(rv, center, position, delta, delta > 0);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemStateChange(rv, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScroll = true;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !userScroll) {
                    return;
                }
                // the snap after the drag is still the user's scroll
                userScroll = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (userScroll) {
                    return;
                }
                View center = findCenterView();
                if (center == null) {
                    return;
                }
                int position = getPosition(center);
                if (itemTransformer != null) {
                    itemTransformer.updateTransformItem(GalleryLayoutManager2.this, center, position);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemScroll(rv, center, position, 0, false);
                }
                // against the tab the screen last recorded as centred (a tab click records its own)
                if (position != currentCenterTagPosition) {
                    boolean leftOrRight = position < currentCenterTagPosition;
                    curSelectedPosition = position;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(rv, center, position, leftOrRight);
                    }
                }
            }
        });
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformItems();
    }

    /** Scrolls until the item at position comes to rest centred, as the strip's items do. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        // the transformer fades the tabs beside the one coming to the centre
        curSelectedPosition = position;
        startSmoothScroll(scroller);
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    /**
     * The child nearest the middle of the strip, or null while it holds none.
     */
    public View findCenterView() {
        return snapHelper.findSnapView(this);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnCenterPositionChange(onCenterPositionChange centerPositionChange) {
        this.centerPositionChange = centerPositionChange;
    }

    private void transformItems() {
        if (itemTransformer == null || dataSize == 0) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || !(child.getTag() instanceof Integer)) {
                continue;
            }
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size == 0) {
                continue;
            }
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            itemTransformer.transformItem(this, child, (childCenter - parentCenter) / size);
        }
    }
}
