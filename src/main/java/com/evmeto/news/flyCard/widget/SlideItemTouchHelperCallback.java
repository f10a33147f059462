/*
 * Drives the swipe-away behaviour of a card stack. Items can only be swiped upward and never
 * dragged, and swiping is blocked while the adapter holds a single item. While a card is being
 * swiped, onChildDraw grows and lifts every card below it in proportion to the swipe distance,
 * moving each one step toward the card above, and fades the top card by its vertical offset. A
 * finished swipe removes the item at the swiped holder's layout position, rebinds the adapter,
 * reports the change and then signals the DrawingListener. mContext is set only through
 * setDrawingListener and onChildDraw needs it for the pixel conversion, so that setter should be
 * called before a swipe is drawn.
 */
package com.evmeto.news.flyCard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.flyCard.adapter.SlideBaseAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.galvovex.common.util.Loger;

import java.util.List;

public class SlideItemTouchHelperCallback<T extends SlideBaseAdapter<?, ?>> extends ItemTouchHelper.Callback {

    /**
     * The adapter whose data list size controls swipe enabling and the depth math in onChildDraw,
     * and from which swiped items are removed.
     */
    public T mAdapter;
    /**
     * Receives onDrawingListener on every onChildDraw frame, and onDrawEndListener from clearView
     * and after each swipe; it may stay null.
     */
    private DrawingListener drawingListener;
    private Context mContext;

    /**
     * Sets both the listener and the Context that onChildDraw uses for its dip-to-pixel
     * conversion; nothing else assigns mContext.
     */
    public void setDrawingListener(Context mContext, DrawingListener drawingListener) {
        this.mContext = mContext;
        this.drawingListener = drawingListener;
    }

    public SlideItemTouchHelperCallback(T mAdapter) {
        this.mAdapter = mAdapter;
    }


    /**
     * Like the other overrides below whose only extra code is a log line, this keeps
     * ItemTouchHelper's default result and adds a Loger trace.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        Loger.e("SlideItemTouchHelperCallback", "convertToAbsoluteDirection-----------flags:" + flags + "    layoutDirection:" + layoutDirection);
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        Loger.e("SlideItemTouchHelperCallback", "canDropOver---------------------------------------");
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Loger.e("SlideItemTouchHelperCallback", "isLongPressDragEnabled---------------------------------------");
        return super.isLongPressDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // The default is read first so the single-item case can short-circuit. With exactly one
        // item in the data list, swiping is off so the last card cannot be swiped away, while an
        // empty list still returns the default.
        boolean b = super.isItemViewSwipeEnabled();
        if (null != mAdapter && mAdapter.getDataList().size() == 1) {
            return false;
        }
        Loger.e("SlideItemTouchHelperCallback", "isItemViewSwipeEnabled---------------------------------------");
        return b;
    }

    @Override
    public int getBoundingBoxMargin() {
        Loger.e("SlideItemTouchHelperCallback", "getBoundingBoxMargin---------------------------------------");
        return super.getBoundingBoxMargin();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {

        // A card counts as swiped once it has moved 20% of its size along the swipe direction,
        // lower than ItemTouchHelper's default of one half.
        return 0.2f;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        Loger.e("SlideItemTouchHelperCallback", "getMoveThreshold---------------------------------------");
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        Loger.e("SlideItemTouchHelperCallback", "getSwipeEscapeVelocity---------------------------------------");
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        Loger.e("SlideItemTouchHelperCallback", "getSwipeVelocityThreshold---------------------------------------");
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        Loger.e("SlideItemTouchHelperCallback", "chooseDropTarget---------------------------------------");
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Loger.e("SlideItemTouchHelperCallback", "onSelectedChanged---------------------------------------");
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Loger.e("SlideItemTouchHelperCallback", "clearView---------------------------------------");
        // clearView runs once the interaction with a card and its animation are over, whether the
        // card was swiped away or sprang back, so the listener learns that drawing stopped in both
        // cases.
        if (drawingListener != null) {
            drawingListener.onDrawEndListener();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Loger.e("SlideItemTouchHelperCallback", "onChildDrawOver---------------------------------------");
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        Loger.e("SlideItemTouchHelperCallback", "getAnimationDuration---------------------------------------");
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        Loger.e("SlideItemTouchHelperCallback", "interpolateOutOfBoundsScroll---------------------------------------");
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Loger.e("SlideItemTouchHelperCallback", "getMovementFlags---------------------------------------");
        // There are no drag flags and UP is the only swipe direction, so cards can only be flung
        // upward.
        return makeMovementFlags(0, ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Loger.e("SlideItemTouchHelperCallback", "onMove---------------------------------------");
        // Reordering is not supported; returning false tells ItemTouchHelper that no move took
        // place.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        Loger.e("SlideItemTouchHelperCallback", "onSwiped---------------------------------------");
        if (mAdapter != null) {
            // The swiped holder's layout position is the index removed; since the stack is laid
            // out from the end of the list, this is the top card.
            int removePosition = viewHolder.getLayoutPosition();
            mAdapter.removeData(removePosition);
            // A full rebind follows the removal so SlideLayoutManager lays out every remaining
            // card again at its new depth.
            mAdapter.notifyDataSetChanged();
            // ItemTouchHelper passes the swipe direction as the second onSwiped argument, which is
            // always UP here. So notifyOutSideRefresh receives that direction, while
            // notifyPageChange gets the removed index.
            mAdapter.notifyOutSideRefresh(pos);
            mAdapter.notifyPageChange(removePosition);
        }
        if (drawingListener != null) {
            drawingListener.onDrawEndListener();
        }
    }

    /**
     * Passes through the adapter's removed-item list, and returns null when no adapter was given.
     */
    public List<?> getRemovedDataList() {
        if (mAdapter != null) {
            return mAdapter.getRemovedDataList();
        }
        return null;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        Loger.e("SlideItemTouchHelperCallback", "onMoved---------------------------------------");
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            Loger.e("SlideItemTouchHelperCallback", "onChildDraw---------------------------------------");

            if (drawingListener != null) {
                drawingListener.onDrawingListener();
            }
            // 边滑动边缩小
            //dX  X轴移动 的距离  移动的距离
            float ratio = (float) Math.hypot(dX, dY) / ((float) recyclerView.getWidth() / 2);
            // ratio is the straight-line swipe distance relative to half the RecyclerView width,
            // capped at 1. On a 1080 px wide list a 270 px drag gives 0.5, and any drag from 540
            // px on gives 1.
            if (ratio > 1) {
                ratio = 1;
            }
            // These are the same constants SlideLayoutManager uses, so a ratio of 0 reproduces the
            // resting stack.
            int maxCount = FlyCardDataCommon.SHOW_MAX_COUNT;
            int translationy = DisplayUtil.dip2px(mContext, FlyCardDataCommon.TRANSLATION_Y);
            // 可见的子View数量
            int count = recyclerView.getChildCount();
            // adapterCount decides whether depth is counted from the fixed maximum or from the
            // visible child count, mirroring SlideLayoutManager's two branches.
            int adapterCount = mAdapter.getDataList().size();


            // Children are in drawing order, so the last child is the top card being swiped and
            // lower indexes sit deeper in the stack.
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {
                    float xx;
                    float yy;
                    if (adapterCount > maxCount) {
                        // With depth = maxCount - i - 1, scale and offset start at depth steps and
                        // move one step toward the card above as ratio reaches 1. With a maximum
                        // of 3, child 0 at ratio 0.5 gets scale 1 - 1.5*SCALE and an offset of 1.5
                        // translation steps.
                        float scale = 1 - ((float) (maxCount - i - 1)) * FlyCardDataCommon.SCALE + FlyCardDataCommon.SCALE * ratio;
                        xx = scale;
                        yy = ((float) (maxCount - i - 1) * translationy - (float) translationy * ratio);
                    } else {
                        // When there are no more items than the maximum, depth uses the visible
                        // child count; with 2 children, child 0 goes from 1 - SCALE toward full
                        // width as the swipe grows.
                        float scale = 1 - ((float) (count - i - 1)) * FlyCardDataCommon.SCALE + FlyCardDataCommon.SCALE * ratio;
                        xx = scale;
                        yy = ((float) (count - i - 1) * translationy - (float) translationy * ratio);
                    }

                    View odView = recyclerView.getChildAt(i);
                    odView.setScaleX(xx);
                    // 向上移动ItemView的高度
                    odView.setTranslationY(yy);
                    Loger.e("helperCallBack", "   indexView:" + i + "    scalex:" + xx + "  y:" + yy);
                    // Lower cards left fully transparent are made opaque again, since only the top
                    // card is meant to fade.
                    if (odView.getAlpha() <= 0) {
                        odView.setAlpha(1.0f);
                    }
                } else {
                    View view = recyclerView.getChildAt(i);
                    if (view != null) {
                        int childHeight = recyclerView.getMeasuredHeight();
                        if (childHeight > 0) {
                            // The top card fades with vertical travel. A 300 px drag in a 1200 px
                            // tall list gives alpha 0.75, and any drag of the full height or more
                            // clamps to 0; the height check keeps the division from running with a
                            // zero height.
                            float alpha = 1 - Math.abs(dY) / childHeight;
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            view.setAlpha(alpha);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 绘制过程中的异常直接忽略
        }
        // This still runs after an exception, so the default behaviour moves the swiped card by dX
        // and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Callbacks that let the host follow a swipe: one call per drawn frame and one when drawing
     * ends.
     */
    public interface DrawingListener {

        void onDrawingListener();

        void onDrawEndListener();
    }

}
