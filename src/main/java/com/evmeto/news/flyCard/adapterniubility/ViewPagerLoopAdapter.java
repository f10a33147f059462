/*
 * Runs an endless ViewPager adapter that is also its own page-change listener, registered in the
 * constructor. With more than one item the page count is 2 × LOOP_PAGES × size, and
 * instantiateItem maps each page to an item by modulo. It inflates the subclass's layout and keeps
 * holders by page number, so onPageSelected can hand the page's holder to the subclass. add fills
 * the list, jumps to the middle page showing item 0 and restarts the timed auto-turn posted on the
 * ViewPager.
 */
package com.evmeto.news.flyCard.adapterniubility;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless pager: with more than one item the pages run on in both directions, page p showing
 * item p % size, and the pager starts on a page that shows item 0. The callbacks get the item's
 * index in the list; the indicator follows the page shown. With loopAuto the pager turns to the
 * next page every LOOP_INTERVAL ms.
 */
public abstract class ViewPagerLoopAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final int LOOP_INTERVAL = 3000;
    /** Pages on each side of the start page; plenty for any swiping. */
    private static final int LOOP_PAGES = 100000;

    private final ViewPager viewPager;
    private final SimpleIndicatorView indicatorView;
    private final List<T> list = new ArrayList<>();
    private boolean loopAuto = true;
    /**
     * Keyed by page number, not item index: filled by instantiateItem and emptied by destroyItem,
     * so get returns null for pages the pager has not created. Two pages showing the same item
     * keep separate holders.
     */
    private final SparseArray<ViewPagerHolder> holders = new SparseArray<>();

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself only while loopAuto holds and there is more than one
            // item. Once either check fails the chain stops, and only setLoopAuto or add starts it
            // again.
            if (loopAuto && list.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.postDelayed(this, LOOP_INTERVAL);
            }
        }
    };

    public ViewPagerLoopAdapter(ViewPager viewPager, SimpleIndicatorView indicatorView) {
        this.viewPager = viewPager;
        this.indicatorView = indicatorView;
        viewPager.addOnPageChangeListener(this);
    }

    public abstract int getItemLayoutID(int viewType, T bean);

    public abstract void bindDataToView(ViewPagerHolder holder, int position, T bean);

    public abstract void onItemClick(ViewPagerHolder holder, int position, T bean);

    public void onPageSelected(ViewPagerHolder holder, int position, T bean) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isLeft) {
    }

    public void setLoopAuto(boolean loopAuto) {
        this.loopAuto = loopAuto;
        // Removing the pending runnable first leaves at most one chain running; without it each
        // call would add another chain and the pages would turn faster.
        viewPager.removeCallbacks(loopRunnable);
        if (loopAuto) {
            viewPager.postDelayed(loopRunnable, LOOP_INTERVAL);
        }
    }

    /**
     * Appends the items and moves the pager to the start page, which shows item 0.
     */
    public void add(List<T> items) {
        list.addAll(items);
        if (indicatorView != null) {
            indicatorView.setCount(list.size());
        }
        notifyDataSetChanged();
        // For example, 3 items give start 300000, and 300000 % 3 = 0 shows item 0 in the middle of
        // 600000 pages; a single item stays on page 0.
        int start = list.size() > 1 ? LOOP_PAGES * list.size() : 0;
        // setCurrentItem reports onPageSelected only when the page changes. When the pager is
        // already on the start page the call is made directly, so the indicator and the subclass
        // still see item 0.
        if (viewPager.getCurrentItem() != start) {
            viewPager.setCurrentItem(start, false);
        } else {
            onPageSelected(start);
        }
        setLoopAuto(loopAuto);
    }

    private int realPosition(int position) {
        // An empty list returns 0 instead of dividing by zero.
        return list.isEmpty() ? 0 : position % list.size();
    }

    @Override
    public int getCount() {
        // For example, 3 items give 600000 pages; with 0 or 1 item there is no looping.
        return list.size() > 1 ? LOOP_PAGES * list.size() * 2 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int real = realPosition(position);
        final T bean = list.get(real);
        // The view type passed is always 0.
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutID(0, bean), container, false);
        final ViewPagerHolder holder = new ViewPagerHolder(view);
        holders.put(position, holder);
        container.addView(view);
        bindDataToView(holder, real, bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item index and bean captured when the page was created.
                onItemClick(holder, real, bean);
            }
        });
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        holders.remove(position);
        container.removeView(((ViewPagerHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((ViewPagerHolder) object).itemView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page, so isLeft is true when that page lies below
        // the current one, i.e. while the previous page is coming into view.
        onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels, position < viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        if (list.isEmpty()) {
            return;
        }
        int real = realPosition(position);
        if (indicatorView != null) {
            indicatorView.setPosition(real);
        }
        // The holder can be null when the page has not been instantiated yet, for instance right
        // after notifyDataSetChanged in add.
        onPageSelected(holders.get(position), real, list.get(real));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
