/*
 * Shows a horizontal RecyclerView inside a FrameLayout and uses a PagerSnapHelper so a card
 * settles in the middle. CardAdapter hands card creation and filling to the CardHolder passed to
 * bind. Nothing shows until bind, because the item count stays 0 while no holder is set. A scroll
 * listener re-shapes the visible cards on every scroll step; when scrolling stops, it finds the
 * child nearest the centre, stores it in currentItem and reports it to onPageChangeListener if it
 * changed.
 */
package com.evmeto.news.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of cards that slides one card at a time and comes to rest with a card in the middle.
 * A {@link CardHolder} makes and fills the cards; a {@link PageTransformer} shapes each card by its
 * offset from the middle (0 in the middle, ±1 one card away).
 */
public class BannerView<T> extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Owned by the view: bind copies the caller's items into it, so later changes to the caller's
     * list only show after another bind.
     */
    private final List<T> data = new ArrayList<>();
    private CardHolder<T> cardHolder;
    /**
     * Starts as DefaultTransformer; passing null to setItemTransformer turns card shaping off.
     */
    private PageTransformer transformer = new DefaultTransformer();
    private OnPageItemClickListener<T> onPageItemClickListener;
    private OnPageChangeListener onPageChangeListener;
    private OnPageScrollStateChangeListener onPageScrollStateChangeListener;
    /**
     * Position of the card last found in the middle, updated when scrolling stops or by a
     * non-smooth setCurrentItem.
     */
    private int currentItem = 0;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Lets cards draw into any padding, so neighbours of the middle card can show at the
        // sides.
        recyclerView.setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new CardAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (onPageScrollStateChangeListener != null) {
                    onPageScrollStateChangeListener.onScrollState(newState);
                }
                // Only a resting state counts; positions passed during a fling are not reported.
                // For example, a swipe from card 0 that settles on 1 sets currentItem to 1 and
                // calls onPageSelected(1), while a swipe that snaps back to 0 reports nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int middle = findMiddleItem();
                    if (middle != RecyclerView.NO_POSITION && middle != currentItem) {
                        currentItem = middle;
                        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(middle);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Runs on every scroll step, so the shape of each card follows the finger
                // continuously.
                transformCards();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows these items, each as a card made by the holder. */
    public void bind(List<T> items, CardHolder<T> holder) {
        data.clear();
        if (items != null) data.addAll(items);
        cardHolder = holder;
        // currentItem is reset without scrolling and without calling onPageSelected.
        currentItem = 0;
        notifyCardSlideView();
    }

    /** Rebinds every card, as after the items or their read state changed. */
    public void notifyCardSlideView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Posted so the transform runs after the layout pass that rebinds the children; right now
        // they still have their old positions or zero width.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                transformCards();
            }
        });
    }

    public void setItemTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformCards();
    }

    public void setOnPageItemClickListener(OnPageItemClickListener<T> listener) {
        onPageItemClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setOnPageScrollStateChangeListener(OnPageScrollStateChangeListener listener) {
        onPageScrollStateChangeListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position, boolean smooth) {
        // Out-of-range positions are ignored, which means every call does nothing while the data
        // is empty.
        if (position < 0 || position >= data.size()) return;
        if (smooth) {
            // With a smooth scroll, currentItem is updated later by the idle callback; the
            // non-smooth branch sets it directly and calls no listener.
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
            currentItem = position;
        }
    }

    /**
     * Picks the child whose centre is closest to the centre of the list. For example, with a width
     * of 1000 the middle is 500, and a child with left 350 and width 300 has its centre at 500, a
     * distance of 0. Returns NO_POSITION when there are no children.
     */
    private int findMiddleItem() {
        float middle = recyclerView.getWidth() / 2f;
        int best = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = recyclerView.getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private void transformCards() {
        if (transformer == null) return;
        float middle = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // A child that has not been laid out has width 0; skipping it avoids dividing by zero
            // below.
            if (child.getWidth() == 0) continue;
            // Measures the distance from the middle in card widths. With middle 500 and width 300,
            // a child with left 650 has its centre at 800, giving 1.0, and one with left 50 has
            // its centre at 200, giving -1.0. The third argument is always 0.
            float offset = (child.getLeft() + child.getWidth() / 2f - middle) / child.getWidth();
            transformer.transformPage(child, offset, 0);
        }
    }

    private class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only reached when getItemCount is above 0, and that requires cardHolder to be
            // non-null.
            return new CardViewHolder(cardHolder.onCreateView(LayoutInflater.from(parent.getContext()), parent));
        }

        @Override
        public void onBindViewHolder(final CardViewHolder holder, int position) {
            cardHolder.onBindView(holder, data.get(position), position);
            // The position is read when the click happens, not when the card is bound, so the
            // click follows later moves; a card already removed gives NO_POSITION and is ignored.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (onPageItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        onPageItemClickListener.onItemClick(v, data.get(adapterPosition), adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports no items until a holder is set, so the adapter never calls a null
            // cardHolder.
            return cardHolder == null ? 0 : data.size();
        }
    }
}
