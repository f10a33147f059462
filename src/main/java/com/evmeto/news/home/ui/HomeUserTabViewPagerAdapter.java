/*
 * Serves a fixed list of GridView pages to a ViewPager, using each GridView as its own page key.
 * add replaces the list and notifies the pager. getItemPosition then keeps pages that are still
 * present at their new index and drops the rest. instantiateItem and destroyItem attach and detach
 * the stored views rather than building new ones.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the user-centre tab grid, one GridView per page.
 */
public class HomeUserTabViewPagerAdapter extends PagerAdapter {

    /**
     * These views are owned here and reused across page creation and destruction.
     */
    private final List<GridView> pages = new ArrayList<>();

    public void add(List<GridView> gridViews) {
        pages.clear();
        pages.addAll(gridViews);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = pages.indexOf(object);
        // A page missing from the new list returns POSITION_NONE, so the pager destroys it after
        // add swaps the pages.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridView page = pages.get(position);
        // A view can have only one parent, and addView throws if the stored page is still attached
        // elsewhere, so it is detached first.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
