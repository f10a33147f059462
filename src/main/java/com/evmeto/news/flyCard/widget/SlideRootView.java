package com.evmeto.news.flyCard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.flyCard.adapter.SlideBaseAdapter;

/**
 * One page of fly cards: a RecyclerView laid out as a card stack by {@link SlideLayoutManager},
 * whose front card is swiped away through {@link SlideItemTouchHelperCallback}.
 */
public class SlideRootView extends FrameLayout {

    private final RecyclerView slideRecyclerview;
    public SlideItemTouchHelperCallback<SlideBaseAdapter<?, ?>> itemTouchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    public SlideRootView(Context context) {
        this(context, null);
    }

    public SlideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideRecyclerview = new RecyclerView(context);
        slideRecyclerview.setLayoutManager(new SlideLayoutManager(this));
        addView(slideRecyclerview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getSlideRecyclerview() {
        return slideRecyclerview;
    }

    /**
     * Shows the adapter's cards and lets the front one be swiped; a new adapter replaces the
     * swipe handling of the previous one.
     */
    public void setAdapter(SlideBaseAdapter<?, ?> adapter) {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelperCallback = new SlideItemTouchHelperCallback<SlideBaseAdapter<?, ?>>(adapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(slideRecyclerview);
        slideRecyclerview.setAdapter(adapter);
    }
}
