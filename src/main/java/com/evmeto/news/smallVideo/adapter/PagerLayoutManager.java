/*
 * Lays items out vertically and uses a PagerSnapHelper so the list settles with one item snapped
 * in place. The first completed layout with children marks the first visible item as selected and
 * calls onInitComplete. Each scroll that comes to rest on a different item reports it through
 * onPageSelected. Each child leaving the window goes to onPageRelease along with the direction of
 * the last scroll step. mLastSelected, shared by the first two, keeps one page from being reported
 * twice in a row.
 */
package com.evmeto.news.smallVideo.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.smallVideo.listener.OnViewPagerListener;

/**
 * A vertical list that snaps one page at a time, like a pager: tells its OnViewPagerListener when
 * the first page is laid out, when a page leaves the screen and when a page settles as the
 * selected one.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private int mDrift;
    /**
     * -1 until the first layout that has children while a listener is set; after that,
     * onInitComplete is not fired again.
     */
    private int mLastSelected = -1;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // The snap helper and the child listener need the RecyclerView, which is known only once
        // attached.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mOnViewPagerListener != null && getChildCount() > 0 && mLastSelected == -1) {
            mLastSelected = findFirstVisibleItemPosition();
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            if (position != mLastSelected) {
                mLastSelected = position;
                // The second argument is true for the last item, for example position 9 of 10
                // items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Remembers the latest scroll step; a positive dy moves toward later items, so a release
        // reported with mDrift >= 0 means the list moved forward.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null && mRecyclerView != null) {
            mOnViewPagerListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view), view);
        }
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    public boolean viewPagerListenerIsNull() {
        return mOnViewPagerListener == null;
    }
}
