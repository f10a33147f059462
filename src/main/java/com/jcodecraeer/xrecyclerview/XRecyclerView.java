/*
 * Wraps the caller's adapter in WrapAdapter, which lays positions out as the refresh header (when
 * pull refresh is on), the header views, the items, then one footer row (when load more is on).
 * DataObserver shifts every change the inner adapter reports by the header count so the wrapper
 * stays in step. Touch handling feeds damped finger moves to ArrowRefreshHeader and calls
 * onRefresh on release; onScrollStateChanged calls onLoadMore when the list rests with its last
 * item in sight. The caller ends each with refreshComplete, loadMoreComplete or setNoMore, since
 * isLoadingData blocks further load-more requests until then.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a pull-to-refresh header, header views and a load-more footer. The adapter given
 * to {@link #setAdapter} is wrapped: positions seen by the list count the refresh header and the
 * header views first, then the items, then the footer.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Inner adapter view types must differ from these and from the header types counting up from
     * HEADER_INIT_INDEX, because onCreateViewHolder checks the wrapper's own types first.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    /**
     * Finger travel is divided by 3 before it reaches the header: a 90 px drag opens it 30 px.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    /** The view type of each header view, kept with it while it stays in mHeaderViews. */
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    /**
     * Only ever incremented, so each added header view gets a distinct view type even after
     * removals.
     */
    private int mNextHeaderType = HEADER_INIT_INDEX;
    private final ArrowRefreshHeader mRefreshHeader;
    private View mFootView;
    /** Holds the footer view; it takes no room while its child is gone. */
    private FrameLayout mFootContainer;
    private LoadingMoreFooter mDefaultFooter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private float mLastY = -1;
    private int refreshProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private int loadingMoreProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private boolean spanCountMultipleCustom = false;
    private int customSpanCount = 1;

    /**
     * One observer instance, so setAdapter can unregister it from the previous inner adapter.
     */
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mDefaultFooter = new LoadingMoreFooter(context);
        mFootView = mDefaultFooter;
        // The footer starts gone, so its container takes no height until loading starts.
        mFootView.setVisibility(GONE);
        mFootContainer = new FrameLayout(context);
        mFootContainer.addView(mFootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // callers set it on every app bar offset, i.e. every layout: only a change re-lays the rows
        if (pullRefreshEnabled == enabled) {
            return;
        }
        pullRefreshEnabled = enabled;
        // Toggling changes the header count and so every position, which is why the whole wrapper
        // is re-bound.
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Disabling also hides the footer view; enabling does not show it, since it shows only
        // when loading starts.
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setVisibility(GONE);
        }
        notifyWrapper();
    }

    /** The indicator style of the refresh header; every style shows the platform spinner. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** The indicator style of the load-more footer; every style shows the platform spinner. */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** Tints the spinners of the refresh header and the load-more footer. */
    public void setLoadingColor(int color) {
        mRefreshHeader.setProgressColor(color);
        mDefaultFooter.setProgressColor(color);
    }

    /** Tints the spinners; the texts are #333333 in dark mode and #CDCDCD otherwise, as in the app's footers. */
    public void setLoadingColor(int color, boolean isDarkMode) {
        setLoadingColor(color);
        int textColor = isDarkMode ? Color.parseColor("#333333") : Color.parseColor("#CDCDCD");
        mRefreshHeader.setTextColor(textColor);
        mDefaultFooter.setTextColor(textColor);
    }

    /** Replaces the load-more footer by the given view, shown while more items load. */
    public void addLoadingView(View view) {
        // A view still inside another parent is removed first, as a view can have only one parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mFootContainer.removeAllViews();
        mFootView = view;
        // Like the default footer, the new view starts gone; it shows only while more items load,
        // and loadMoreComplete and setNoMore hide it again.
        mFootView.setVisibility(GONE);
        mFootContainer.addView(mFootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The column whose last refresh time the refresh header records and shows. */
    public void setCurrentColumnID(String columnID) {
        mRefreshHeader.setColumnID(columnID);
    }

    /**
     * With custom true, a GridLayoutManager lays the items out spanCount across while the refresh
     * header, the header views and the footer keep a whole row.
     */
    public void setSpcanCount3MultipleCustom(boolean custom, int spanCount) {
        spanCountMultipleCustom = custom;
        customSpanCount = spanCount;
        // Applied at once to a layout manager already set; setLayoutManager applies it again for
        // one set later.
        applySpanSizeLookup(getLayoutManager());
    }

    /** Number of header views added with addHeaderView (the refresh header is not counted). */
    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void addHeaderView(View view) {
        // The type is stored at the same index as its view, so removing by index keeps the two
        // lists aligned.
        mHeaderTypes.add(mNextHeaderType++);
        mHeaderViews.add(view);
        notifyWrapper();
    }

    public void removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index >= 0) {
            mHeaderViews.remove(index);
            // index is an int, so this removes by position rather than the Integer value.
            mHeaderTypes.remove(index);
            notifyWrapper();
        }
    }

    /** Shows the refresh header spinning and asks the listener for fresh data. */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            // The header animates to full height as it enters refreshing; without pull refresh or
            // a listener nothing happens.
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // Clears the no-more flag so a refreshed list can load more again; with the default footer
        // this also hides it.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // The default footer changes its text by state, while a custom footer is simply hidden.
        if (mFootView == mDefaultFooter) {
            mDefaultFooter.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        } else {
            mFootView.setVisibility(GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (mFootView == mDefaultFooter) {
            // STATE_COMPLETE hides the default footer; STATE_NOMORE keeps it in view with 没有更多了.
            mDefaultFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        } else {
            mFootView.setVisibility(GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering keeps the previous inner adapter from notifying a wrapper no longer in
        // use.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        // A null adapter clears the list, and the observer is registered only on a non-null one.
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanSizeLookup(layout);
    }

    /**
     * Only grid layouts need this: decoration rows take the full span count and items one span
     * each. With custom 3, pull refresh on and one header view, positions 0 and 1 take 3 spans and
     * the items sit three per row.
     */
    private void applySpanSizeLookup(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) return;
        final GridLayoutManager gridManager = (GridLayoutManager) layout;
        if (spanCountMultipleCustom && customSpanCount > 0) {
            gridManager.setSpanCount(customSpanCount);
        }
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads mWrapAdapter each time it is asked, so it stays right after
                // setAdapter replaces the wrapper.
                return mWrapAdapter != null && mWrapAdapter.isDecoration(position) ? gridManager.getSpanCount() : 1;
            }
        });
    }

    private void notifyWrapper() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private boolean isOnTop() {
        // Counts as on top only while the refresh header view has a parent, that is while its row
        // is in the list.
        return pullRefreshEnabled && mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a gesture ends mLastY is -1, so the first event seen afterwards, of any kind,
        // becomes the reference point.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is in screen coordinates, so the delta does not change as the list moves
                // under the finger.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While any part of the header shows, the move is consumed here and the list
                    // does not scroll.
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Any other action, up or cancel among them, ends the gesture and counts as a
                // release.
                mLastY = -1;
                // releaseAction is true only when this release starts a refresh, so onRefresh
                // fires once per pull.
                if (isOnTop() && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more is weighed only when scrolling comes to rest, with a listener, no load running
        // and load more enabled.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || mWrapAdapter == null) return;
        // The footer takes no room until it shows, so the last item being in sight is the end.
        int lastVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // For staggered grids the furthest of the per-span last positions counts.
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // Other layout managers never trigger load more.
            return;
        }
        // With 20 items, pull refresh on, no header views and the footer on there are 22
        // positions, so the check passes once position 20, the last item, is visible. It also
        // needs more rows than are attached, so a list that fits one screen never loads more.
        if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 1 - mWrapAdapter.getFootersCount()
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && !isNoMore
                && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            // Set before calling the listener so later idle states do not ask again until
            // loadMoreComplete or setNoMore.
            isLoadingData = true;
            if (mFootView == mDefaultFooter) {
                mDefaultFooter.setState(LoadingMoreFooter.STATE_LOADING);
            } else {
                mFootView.setVisibility(VISIBLE);
            }
            mLoadingListener.onLoadMore();
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyWrapper();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions are shifted by the header count: with pull refresh and two header
            // views, an inner change at 0 is reported at 3.
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = mWrapAdapter.getHeadersCount();
            // Both ends of the move are shifted by the same header count.
            mWrapAdapter.notifyItemMoved(fromPosition + headers, toPosition + headers);
        }
    }

    /** Puts the refresh header and the header views before the items and the footer after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int getHeadersCount() {
            // Counts the refresh header row too, unlike XRecyclerView.getHeadersCount, which
            // counts only the added header views.
            return (pullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
        }

        int getFootersCount() {
            // The footer row exists whenever load more is on, even while its view is gone.
            return loadingMoreEnabled ? 1 : 0;
        }

        boolean isDecoration(int position) {
            // True for every row before the first item or after the last: the refresh header,
            // header views and footer.
            return position < getHeadersCount() || position >= getHeadersCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Pull refresh on, two header views, 10 items and load more on give 1 + 2 + 10 + 1 =
            // 14.
            return getHeadersCount() + adapter.getItemCount() + getFootersCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            // Without pull refresh, position 0 maps straight to header view 0.
            int headerIndex = position - (pullRefreshEnabled ? 1 : 0);
            if (headerIndex < mHeaderViews.size()) {
                return mHeaderTypes.get(headerIndex);
            }
            // Anything past the headers and items is the footer row.
            int adjPosition = position - getHeadersCount();
            if (adjPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(adjPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int adjPosition = position - getHeadersCount();
            if (position >= getHeadersCount() && adjPosition < adapter.getItemCount()) {
                return adapter.getItemId(adjPosition);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Decoration holders wrap the same view instances each time; detach takes each
                // view out of any former parent before the list adds it.
                return new SimpleViewHolder(detach(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(mFootContainer));
            }
            // Header types are looked up by value, so the holder gets the header view that
            // currently owns that type.
            int headerIndex = mHeaderTypes.indexOf(viewType);
            if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
                return new SimpleViewHolder(detach(mHeaderViews.get(headerIndex)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Decoration rows need no binding; item positions are shifted down by the header count
            // before the inner adapter sees them.
            if (isDecoration(position)) return;
            adapter.onBindViewHolder(holder, position - getHeadersCount());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isDecoration(position)) return;
            adapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Decoration holders are kept from the inner adapter, which never created them.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, decoration rows span all columns.
            if (holder instanceof SimpleViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            adapter.onAttachedToRecyclerView(recyclerView);
            // Sets the span lookup on a grid layout manager already in place when the wrapper
            // attaches.
            applySpanSizeLookup(recyclerView.getLayoutManager());
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Views built outside the list lack RecyclerView.LayoutParams; they get full width and
            // wrap their content height.
            if (view.getLayoutParams() == null || !(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }

    /**
     * Holder for every decoration row; its type lets the wrapper keep those rows away from the
     * inner adapter.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The default load-more footer: a spinner with "正在加载..." while loading, "没有更多了" at the end. */
    private static class LoadingMoreFooter extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final ProgressBar progressBar;
        private final TextView textView;

        LoadingMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            // The cast truncates: 20dp at density 2.625 is 52.5, giving 52 px.
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LinearLayout.LayoutParams(size, size));
            textView = new TextView(context);
            textView.setPadding(padding, 0, 0, 0);
            textView.setText("正在加载...");
            addView(textView);
        }

        void setProgressColor(int color) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }

        void setTextColor(int color) {
            textView.setTextColor(color);
        }

        /**
         * STATE_COMPLETE hides the whole footer; the progress bar hidden by STATE_NOMORE is shown
         * again by STATE_LOADING.
         */
        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    progressBar.setVisibility(VISIBLE);
                    textView.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case STATE_COMPLETE:
                    setVisibility(GONE);
                    break;
                case STATE_NOMORE:
                    progressBar.setVisibility(GONE);
                    textView.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
