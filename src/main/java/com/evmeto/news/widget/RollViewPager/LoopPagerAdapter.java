package com.evmeto.news.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a {@link RollPagerView}. With infinite sliding (the default) the pages repeat without end, so the
 * banner can keep rolling forward; subclasses give the real page count and make each page's view.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_FACTOR = 1000;
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.rollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** Whether the pages repeat without end. */
    protected boolean infiniteSliding() {
        return true;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return infiniteSliding() && realCount > 1 ? realCount * LOOP_FACTOR : realCount;
    }

    /** The first page shown: in the middle of the repeats, so the user can slide both ways. */
    int getStartPosition() {
        int realCount = getRealCount();
        return infiniteSliding() && realCount > 1 ? realCount * (LOOP_FACTOR / 2) : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realCount = getRealCount();
        View view = getView(container, realCount == 0 ? position : position % realCount);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (rollPagerView != null) rollPagerView.restartPlay();
    }
}
