/*
 * Lets the user reorder a grid of chosen columns by long-press drag, plus tap-to-open and a delete
 * corner on each item. On ACTION_DOWN, dispatchTouchEvent records the touch point, the item under
 * it, its offsets and a bitmap snapshot of it. For a movable item it also schedules
 * mLongClickRunnable after dragResponseMS; moving off the item or onto its delete corner cancels
 * that. When the runnable fires, longClickMethod enters drag mode and shows the snapshot as a
 * translucent WindowManager overlay. onTouchEvent then moves the overlay, onSwapItem reports swaps
 * and keeps CustomAboveColumnAdapter.currentIndex in step, and mScrollRunnable scrolls near the
 * edges.
 */
package com.evmeto.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.CustomUnderColumnAdapter;
import com.evmeto.news.widget.MyGridView;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;

public class DragGridView extends MyGridView {
    private String TAG = "DragGridView";

    /**
     * 是否处于编辑状态
     **/
    public static boolean status = false;

    private Activity activity;
    private ImageView ImageDelect;  //item中的删除图标
    private TextView TextItem;     //item中的栏目名称
    /**
     * True from the moment the long-press runnable fires until the finger lifts in drag mode;
     * while true, ACTION_UP skips tap handling.
     */
    private boolean isLongClick = false;
    private boolean isImageDelect = false;
    private boolean isTouchInItem = false;
    /**
     * Indexed directly by grid position in dispatchTouchEvent and onSwapItem, so it must cover
     * every position the grid can report.
     */
    private ArrayList<NewColumn> chosenColumn = null; //已有频道的对应的Item实体类

    private CustomAboveColumnAdapter adapter;   //已有频道对应的Adapter

    private CustomUnderColumnAdapter underAdapter;    //添加频道对应的Adapter

    private GridView underGridView;   //底部的GridView

    private TextView customTV; //已有频道顶部的TextView

    /**
     * 是否允许拖拽的标记
     **/
    public boolean isDrag = false;

    /**
     * 正在拖拽的position
     **/
    public static int mDragPosition;

    /**
     * 刚开始拖拽的item对应的View
     **/
    private View mStartDragItemView = null;

    /**
     * 用于拖拽的镜像，这里直接用一个ImageView
     **/
    private ImageView mDragImageView;

    /**
     * 拖动的镜像
     **/
    private Bitmap mDragBitmap;

    /**
     * 震动器
     **/
    private Vibrator mVibrator;

    /**
     * 窗口管理器
     **/
    private WindowManager mWindowManager;

    /**
     * 镜像的布局参数
     **/
    private WindowManager.LayoutParams mWindowLayoutParams;

    /**
     * 相对于GridView的x、y坐标
     **/
    private int mDownX;
    private int mDownY;
    /**
     * Last pointer position seen by dispatchTouchEvent (the down point until a move arrives);
     * ACTION_UP uses it, not the up point, for the tap and delete-corner tests.
     */
    private int tempMoveX;
    private int tempMoveY;
    /**
     * Last pointer position from onTouchEvent during a drag; mScrollRunnable reads these to decide
     * whether to keep scrolling.
     */
    private int moveX;
    private int moveY;

    /**
     * 顶部状态栏高度
     **/
    private int mStatusHeight;

    /**
     * 边界滚动的速度
     **/
    private static final int speed = 20;

    /**
     * 长按的时候所在位置的Item到拖拽时触点到Item的偏移量
     **/
    private int mPoint2ItemTop;
    private int mPoint2ItemLeft;
    /**
     * Distance from the GridView's own origin to the screen origin (raw minus local), used to turn
     * grid coordinates into screen coordinates for the overlay.
     */
    private int mOffset2Top;
    private int mOffset2Left;

    /**
     * 上、下滚动的边界
     **/
    private int mDownScrollBorder;
    /**
     * Set on each ACTION_DOWN to three quarters of the current height, while mDownScrollBorder
     * gets one quarter; for a height of 800 they are 600 and 200.
     */
    private int mUpScrollBorder;

    /**
     * 拖拽区域设置的最大高度
     **/
    private final int maxHeight;

    /**
     * 触发拖拽的时间(默认1秒)
     **/
    private long dragResponseMS = 1000;

    private OnChanageListener onChanageListener;

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The context must be an Activity; the cast throws ClassCastException otherwise, here and
        // in getStatusHeight.
        activity = (Activity) context;
    }

    public DragGridView(Context context) {
        this(context, null);
        activity = (Activity) context;
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.dragGridView);
            // Reads the first attribute of the dragGridView styleable in pixels; if it is absent
            // the default Integer.MAX_VALUE is never below a measured size, so onMeasure leaves
            // the height alone.
            this.maxHeight = mTypedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
            mTypedArray.recycle();
        } else {
            this.maxHeight = 0;
        }

        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Computed once here; the overlay y in createDragImage and onDragItem subtracts it.
        mStatusHeight = getStatusHeight(context); // 获取状态栏的高度
        activity = (Activity) context;
    }

    public void setContext(Context context) {
        activity = (Activity) context;
    }

    /**
     * All three must be set before the first touch: ACTION_DOWN reads chosenColumn and
     * longClickMethod refreshes both adapters without null checks.
     */
    public void setGridViewAdapter(CustomAboveColumnAdapter mAdapter, CustomUnderColumnAdapter mUnderAdapter, ArrayList<NewColumn> chosenColumn) {
        adapter = mAdapter;
        underAdapter = mUnderAdapter;
        this.chosenColumn = chosenColumn;
    }

    public void setChosenColumn(ArrayList<NewColumn> chosenColumn) {
        this.chosenColumn = chosenColumn;
    }

    /**
     * Finds the last fixed column and marks every column before it as fixed too; for flags
     * [0,1,0,1,0] the last fixed index is 3, so indexes 0 to 2 become 1, giving [1,1,1,1,0].
     * Nothing changes when no column is fixed.
     */
    private void initFixedPosition() {
        ArrayList<Integer> chosenColumnTemp = new ArrayList<Integer>();
        for (int i = 0; i < chosenColumn.size(); i++) {
            if (chosenColumn.get(i).fixedPosition == 1) {
                chosenColumnTemp.add(i);
            }
        }
        if (chosenColumnTemp.size() > 0) {
            Integer integer = chosenColumnTemp.get(chosenColumnTemp.size() - 1);
            for (int i = 0; i < chosenColumn.size(); i++) {
                if (i < integer) {
                    chosenColumn.get(i).fixedPosition = 1;
                }
            }
        }
    }

    public void setUnderGridView(GridView mUnderGridView, TextView customTV) {
        underGridView = mUnderGridView;
        this.customTV = customTV;
    }

    public void setIsLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the height spec's size at maxHeight and keeps its mode; a 1200 px spec with
        // maxHeight 800 becomes an 800 px spec of the same mode.
        int expandSpec = heightMeasureSpec;
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight > 0 && maxHeight < measuredHeight) {
            final int mode = MeasureSpec.getMode(heightMeasureSpec);
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 进入长按拖拽状态，type为1时创建拖动镜像
     */
    public void longClickMethod(int type) {
        // Both adapters are refreshed after the static isLong flag changes, so any rebinding they
        // do happens with the new value.
        isDrag = true;
        mVibrator.vibrate(50);
        if (mStartDragItemView != null) {
            mStartDragItemView.setVisibility(View.INVISIBLE);// 隐藏该item
        }
        Loger.i(TAG, "长按了");
        isLongClick = true;
        CustomAboveColumnAdapter.isLong = true;
        adapter.notifyDataSetChanged();
        underAdapter.notifyDataSetChanged();
        // Type 1 draws the overlay from the snapshot taken on ACTION_DOWN at the down point, so it
        // starts exactly over the hidden item.
        if (type == 1) {
            createDragImage(mDragBitmap, mDownX, mDownY);
        }
        // Called without a null check, so a listener must be set before any long press.
        onChanageListener.onLongClick(true);
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    /**
     * onChange(from, to) fires from onSwapItem each time the finger enters a new movable cell;
     * onLongClick(true) fires from longClickMethod when drag mode starts.
     */
    public interface OnChanageListener {
        public void onChange(int from, int to);
        public void onLongClick(boolean longClick);
    }

    private Handler mHandler = new Handler();
    //      用户长按迫使拖动
    private Runnable mLongClickRunnable = new Runnable() {
        public void run() {
            // Removes any overlay left from an earlier drag before longClickMethod(1) adds a fresh
            // one.
            removeDragImage();
            longClickMethod(1);
        }
    };

    // 移动到上、下边界时自动滚动
    private Runnable mScrollRunnable = new Runnable() {
        public void run() {
            int speed;
            // Re-posts itself every 25 ms while the finger is past a border. With height 800,
            // moveY 650 scrolls by +20 px, moveY 100 by -20 px, and moveY 300 stops the chain.
            if (moveY > mUpScrollBorder) {
                speed = DragGridView.speed;
                mHandler.postDelayed(mScrollRunnable, 25);
            } else if (moveY < mDownScrollBorder) {
                speed = -DragGridView.speed;
                mHandler.postDelayed(mScrollRunnable, 25);
            } else {
                speed = 0;
                mHandler.removeCallbacks(mScrollRunnable);
            }
            // Swapping on each tick lets items keep exchanging while the content scrolls under a
            // finger that is not moving.
            onSwapItem(moveX, moveY);
            smoothScrollBy(speed, 10);
        }
    };

    /**
     * 按下时记录位置和item镜像并启动长按检测，抬起时处理点击，移动离开item时取消长按检测
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Loger.i("mazt dispatchTouchEvent", ev.toString());
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                tempMoveX = mDownX;   //先把按下的坐标赋给这个
                tempMoveY = mDownY;   //先把按下的坐标赋给这个
                Loger.i(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                mDragPosition = pointToPosition(mDownX, mDownY);
                Loger.i(TAG, "mDragPosition===" + mDragPosition);
                // In column-first-custom mode only fixed items and empty space are excluded from
                // dragging; in the other mode position 0 is excluded too, by the <= 0 test below.
                // Excluded items still get their offsets and snapshot but return early, before the
                // long-press runnable is scheduled.
                if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom) {
                    // The mDragPosition < 0 test runs first, so chosenColumn.get is never called
                    // with -1.
                    if ((mDragPosition < 0) || (chosenColumn.get(mDragPosition).fixedPosition == 1)) {
                        Loger.e("log", "长按的item fixedPosition=1，固定位置了");
                        mDownX = (int) ev.getX();
                        mDownY = (int) ev.getY();
                        tempMoveX = mDownX;   //先把按下的坐标赋给这个
                        tempMoveY = mDownY;   //先把按下的坐标赋给这个
                        Loger.i(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                        mDragPosition = pointToPosition(mDownX, mDownY);
                        Loger.i(TAG, "mDragPosition===" + mDragPosition);
                        if (mDragPosition == -1) {
                            break;
                        }
                        if (null != mStartDragItemView) {
                            mStartDragItemView.destroyDrawingCache();
                        }
                        // ListView的item是复用的：也就是一个屏幕一个item，划出去了，就是复用之前消失在屏幕顶部的。
                        // 这里的getChildAt()是一种手段，针对相对于整个屏幕位置，而不是所有item集合的位置。那么position-firstVisiablePosition就是相对于屏幕的
                        mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
                        mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
                        mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();
                        // Example: touch at local (150, 320) over an item whose left and top are
                        // 100 and 300 gives point-to-item offsets 50 and 20; raw (170, 520) gives
                        // screen offsets 20 and 200.
                        mOffset2Top = (int) (ev.getRawY() - mDownY);
                        mOffset2Left = (int) (ev.getRawX() - mDownX);
                        mDownScrollBorder = getHeight() / 4;
                        mUpScrollBorder = getHeight() * 3 / 4;
                        // 开启mDragItemView绘图缓存
                        mStartDragItemView.setDrawingCacheEnabled(true);
                        // 获取mDragItemView在绘图缓存中的Bitmap对象
                        mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                        // 这一步很关键，释放绘图缓存，避免出现重复的镜像
                        mStartDragItemView.destroyDrawingCache();

                        return super.dispatchTouchEvent(ev);
                    }
                } else {
                    if ((mDragPosition <= 0) || (chosenColumn.get(mDragPosition).fixedPosition == 1)) {
                        Loger.e("log", "长按的item fixedPosition=1，固定位置了");
                        mDownX = (int) ev.getX();
                        mDownY = (int) ev.getY();
                        tempMoveX = mDownX;   //先把按下的坐标赋给这个
                        tempMoveY = mDownY;   //先把按下的坐标赋给这个
                        Loger.i(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                        mDragPosition = pointToPosition(mDownX, mDownY);
                        Loger.i(TAG, "mDragPosition===" + mDragPosition);
                        if (mDragPosition == -1) {
                            break;
                        }
                        if (null != mStartDragItemView) {
                            mStartDragItemView.destroyDrawingCache();
                        }
                        // ListView的item是复用的：也就是一个屏幕一个item，划出去了，就是复用之前消失在屏幕顶部的。
                        // 这里的getChildAt()是一种手段，针对相对于整个屏幕位置，而不是所有item集合的位置。那么position-firstVisiablePosition就是相对于屏幕的
                        mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
                        mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
                        mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();
                        mOffset2Top = (int) (ev.getRawY() - mDownY);
                        mOffset2Left = (int) (ev.getRawX() - mDownX);
                        mDownScrollBorder = getHeight() / 4;
                        mUpScrollBorder = getHeight() * 3 / 4;
                        // 开启mDragItemView绘图缓存
                        mStartDragItemView.setDrawingCacheEnabled(true);
                        // 获取mDragItemView在绘图缓存中的Bitmap对象
                        mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                        // 这一步很关键，释放绘图缓存，避免出现重复的镜像
                        mStartDragItemView.destroyDrawingCache();

                        return super.dispatchTouchEvent(ev);
                    }
                }
                // Reached only for a movable item, because the branches above return early for -1
                // or fixed positions; in the other mode they also return for position 0.
                mHandler.postDelayed(mLongClickRunnable, dragResponseMS);
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                tempMoveX = mDownX;   //先把按下的坐标赋给这个
                tempMoveY = mDownY;   //先把按下的坐标赋给这个
                Loger.i(TAG, "mDownX===" + mDownX + "mDownY===" + mDownY);
                mDragPosition = pointToPosition(mDownX, mDownY);
                Loger.i(TAG, "mDragPosition===" + mDragPosition);
                if (mDragPosition == -1) {
                    break;
                }
                if (null != mStartDragItemView) {
                    mStartDragItemView.destroyDrawingCache();
                }
                // ListView的item是复用的：也就是一个屏幕一个item，划出去了，就是复用之前消失在屏幕顶部的。
                // 这里的getChildAt()是一种手段，针对相对于整个屏幕位置，而不是所有item集合的位置。那么position-firstVisiablePosition就是相对于屏幕的
                mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
                mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
                mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();
                mOffset2Top = (int) (ev.getRawY() - mDownY);
                mOffset2Left = (int) (ev.getRawX() - mDownX);
                mDownScrollBorder = getHeight() / 4;
                mUpScrollBorder = getHeight() * 3 / 4;
                // 开启mDragItemView绘图缓存
                mStartDragItemView.setDrawingCacheEnabled(true);
                // 获取mDragItemView在绘图缓存中的Bitmap对象
                mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                // 这一步很关键，释放绘图缓存，避免出现重复的镜像
                mStartDragItemView.destroyDrawingCache();

                // When drag mode is already on, the overlay appears at once; if the press is held,
                // the long-press runnable later replaces it through removeDragImage.
                if (isDrag) {
                    createDragImage(mDragBitmap, mDownX, mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling cancels both a pending long press and any running edge
                // scroll.
                mHandler.removeCallbacks(mLongClickRunnable);
                mHandler.removeCallbacks(mScrollRunnable);
                int mUpY = (int) ev.getY();
                // With mStartDragItemView null, isTouchInItem returns false, so no tap is handled.
                if (!isLongClick && isTouchInItem(mStartDragItemView, tempMoveX, tempMoveY)) {  //如果不是长按，并且在item上
                    Loger.i(TAG, "不是长按，按在了itme上");
                    if (isTouchInItemDel(mStartDragItemView, tempMoveX, tempMoveY)) {
                        Loger.i(TAG, "按在了叉上");
                        // A tap on the delete corner only refreshes the lower adapter here; the
                        // item list is not changed.
                        underAdapter.notifyDataSetChanged(); //不是长按，按在了itme的删除标上，原地重新装配数据,因为没有做删除，所以还原就行
                    } else {
                        Loger.i(TAG, "没有按在了叉上");
                        Loger.i(TAG, "status===" + status);

                        if (!status) { //没有在编辑状态，应该跳转
                            CustomAboveColumnAdapter.isLong = false;
                            Loger.i(TAG, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + mDragPosition);
                            // A tap counts only if the finger lifted within 15 px vertically of
                            // the down point; down at y 300 and up at y 312 gives 12, so the click
                            // listener gets mDragPosition.
                            if (Math.abs(mUpY - mDownY) <= 15) {
                                mOnDragGridViewItemClickListener.OnDragGridViewItemClick(mDragPosition);
                            }
                        }
                    }
                }
                if (!isLongClick && !isTouchInItem(mStartDragItemView, tempMoveX, tempMoveY)) {  //如果不是长按，并且不在item上
                    Loger.i(TAG, "按在了别的地方");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //相对于GridView的坐标
                int mMoveX = (int) ev.getX();
                int mMoveY = (int) ev.getY();
                tempMoveX = mMoveX;
                tempMoveY = mMoveY;
                Loger.i(TAG, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);
                // Leaving the pressed item's bounds, or entering its delete corner below, cancels
                // the pending long press, so a drag can only start from a still finger on the item
                // body.
                if (!isTouchInItem(mStartDragItemView, mMoveX, mMoveY)) {
                    mHandler.removeCallbacks(mLongClickRunnable);
                }
                if (isTouchInItemDel(mStartDragItemView, mMoveX, mMoveY)) {  //移动到了删除标上
                    mHandler.removeCallbacks(mLongClickRunnable);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否在当前Item上滑动
     */
    private boolean isTouchInItem(View dragView, int moveX, int moveY) {
        try {
            int leftOffset = dragView.getLeft();
            int topOffset = dragView.getTop();
            Loger.i(TAG, "dragView的左间距为：" + leftOffset + ",上间距为：" + topOffset);
            int width = dragView.getWidth();
            int height = dragView.getHeight();
            if (moveX < leftOffset || moveX > (leftOffset + dragView.getWidth())) {
                isTouchInItem = false;
                return false;
            }

            if (moveY < topOffset || moveY > (topOffset + dragView.getHeight())) {
                isTouchInItem = false;
                return false;
            }
            isTouchInItem = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            isTouchInItem = false;
            return false;
        }
    }

    /**
     * 判断是否在叉上
     */
    private boolean isTouchInItemDel(View dragView, int moveX, int moveY) {
        try {
            ImageDelect = (ImageView) dragView.findViewById(R.id.custom_item_image);
            TextItem = (TextView) dragView.findViewById(R.id.custom_item_text);
            // item的左间距
            int leftOffset = dragView.getLeft();
            // item的上间距
            int topOffset = dragView.getTop();
            // item的宽度
            int width = dragView.getWidth();
            // item的高度
            int height = dragView.getHeight();
            // Text的宽度
            int tVWidth = TextItem.getWidth();
            // Text的高度
            int tVHeight = TextItem.getHeight();
            // ImageView的宽度
            int iVWidth = ImageDelect.getWidth();
            // ImageView的高度
            int iVHeight = ImageDelect.getHeight();
            //增加判断的范围
            iVWidth += 40;
            iVHeight += 40;
            if (moveX < (tVWidth - iVWidth / 2 + leftOffset)) {
                isImageDelect = false;
                return false;
            }
            if (moveY > (height - tVHeight + topOffset)) {
                isImageDelect = false;
                return false;
            }
            isImageDelect = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            isImageDelect = false;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag events are consumed here only while drag mode is on and an overlay exists;
        // otherwise the normal GridView handling (scrolling, item clicks) runs.
        if (isDrag && mDragImageView != null) {
            Loger.i("mazt onTouchEvent", ev.toString());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Stored in fields, not locals, because mScrollRunnable reads them on its
                    // later ticks.
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();

                    onDragItem(moveX, moveY); // 拖出去
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onStopDrag();
                    Loger.i(TAG, "不在长按了");
                    // Only isLongClick is reset here; isDrag stays true.
                    isLongClick = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * 是否禁止父控件拦截Touch事件的标记，默认不禁止
     */
    private boolean patternTouchListener;
    public void setPatternTouchListener(boolean patternTouchListener) {
        this.patternTouchListener = patternTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Repeated on each intercept call, so while the flag is set a parent never takes over the
        // gesture.
        if (patternTouchListener) { //禁止父控件拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 创建拖动的镜像
     *
     * @param bitmap 镜像的图片
     * @param downX  按下的点相对父控件的X坐标
     * @param downY  按下的点相对父控件的Y坐标
     */
    private void createDragImage(Bitmap bitmap, int downX, int downY) {
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外的其他地方透明
        mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Places the overlay where the item sits on screen. With the numbers from ACTION_DOWN
        // (down x 150, point-to-item 50, offset 20) x is 120; y subtracts mStatusHeight from the
        // screen y.
        mWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top - mStatusHeight;
        mWindowLayoutParams.alpha = 0.55f; // 透明度
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCHABLE lets touches pass through the overlay to this grid, so the grid keeps
        // getting the move and up events that drive the drag.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Clearing the reference does not detach a view already added to the window; callers that
        // may have one attached call removeDragImage first, as mLongClickRunnable does.
        if (mDragImageView != null) {
            mDragImageView = null;
        }
        mDragImageView = new ImageView(getContext());
        mDragImageView.setImageBitmap(bitmap);
        mWindowManager.addView(mDragImageView, mWindowLayoutParams);
    }

    /**
     * 移除拖动镜像
     */
    public void removeDragImage() {
        // Does nothing when no overlay exists, so it can be called at the start of every long
        // press.
        if (mDragImageView != null) {
            if (mWindowLayoutParams != null) {
                /**
                 * 拖动alpha置为0，再解除绑定
                 */
                mWindowLayoutParams.alpha = 0f;
                mDragImageView.setLayoutParams(mWindowLayoutParams);
            }
            mDragImageView.destroyDrawingCache();
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
        }
    }

    /**
     * 拖动GridView的item
     */
    private void onDragItem(int moveX, int moveY) {
        // Same screen mapping as createDragImage, applied to the current pointer; assumes the
        // overlay is attached, which onTouchEvent checks before calling.
        mWindowLayoutParams.x = moveX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = moveY - mPoint2ItemTop + mOffset2Top - mStatusHeight;
        mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams); // 更新镜像的位置
        onSwapItem(moveX, moveY);
        // Removing before posting keeps a single scroll chain running instead of starting one per
        // move event.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.post(mScrollRunnable);
    }

    /**
     * 交换item,并且控制item之间的显示与隐藏效果
     */
    private void onSwapItem(int moveX, int moveY) {
        // 获取触点在GridView中的位置
        int tempPosition = pointToPosition(moveX, moveY);
        Loger.i(TAG, TAG + "-onSwapItem-tempPosition:" + tempPosition);
        Loger.i(TAG, TAG + "-onSwapItem-mDragPosition:" + mDragPosition);
        // A target that is fixed, or in the other mode position 0, stops the swap, so no item can
        // be dropped onto those cells.
        if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom) {
            if (tempPosition >= 0) {
                if (chosenColumn.get(tempPosition).fixedPosition == 1) {
                    return;
                }
            }
        } else {
            if (tempPosition == 0) {
                return;
            }
            if (tempPosition >= 0) {
                if (chosenColumn.get(tempPosition).fixedPosition == 1) {
                    return;
                }
            }
        }
        if (tempPosition != mDragPosition && tempPosition != -1) {
            if (null != onChanageListener) {
                onChanageListener.onChange(mDragPosition, tempPosition);
            }
            if (getChildAt(tempPosition - getFirstVisiblePosition()) != null) {
                // The new cell is hidden because it is now the drag position and the overlay
                // stands in for it, and the previous cell is shown again, so only one cell is
                // blank at a time.
                getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
            }
            //上一次隐藏的item必须恢复显示
            if (getChildAt(mDragPosition - getFirstVisiblePosition()) != null) {
                getChildAt(mDragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
            }
            int temDragPosition = mDragPosition;
            mDragPosition = tempPosition;

            // Keeps currentIndex pointing at the same column after a move. Dragging from 2 to 5
            // with currentIndex 4 shifts it to 3; dragging from 5 to 2 with currentIndex 3 shifts
            // it to 4; if the selected column itself moved, it follows to the new position.
            if (temDragPosition == CustomAboveColumnAdapter.currentIndex) {
                CustomAboveColumnAdapter.currentIndex = mDragPosition;
            } else if (CustomAboveColumnAdapter.currentIndex > temDragPosition && CustomAboveColumnAdapter.currentIndex <= tempPosition) {
                CustomAboveColumnAdapter.currentIndex--;
            } else if (CustomAboveColumnAdapter.currentIndex < temDragPosition && CustomAboveColumnAdapter.currentIndex >= tempPosition) {
                CustomAboveColumnAdapter.currentIndex++;
            }

            // If chosenColumn holds a column whose ID equals firstSelectedID, its index overrides
            // the arithmetic above; this reflects the new order only when onChange has already
            // reordered the shared list.
            for (int i = 0; i < chosenColumn.size(); i++) {
                if (chosenColumn.get(i).columnID == CustomAboveColumnAdapter.firstSelectedID) {
                    CustomAboveColumnAdapter.currentIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Receives the grid position of a short tap; it is called without a null check, so it must be
     * set before the first tap outside edit mode.
     */
    public interface OnDragGridViewItemClickListener{
        public void OnDragGridViewItemClick(int pos);
    }

    /**
     * 手指抬起，停止拖动状态
     */
    private void onStopDrag() {
        // Shows the item at the final drag position, hidden since the last swap or the long press,
        // before the overlay is removed.
        View view = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        removeDragImage();
    }

    /**
     * 获取通知栏高度
     */
    private static int getStatusHeight(Context context) {
        // Uses the top of the window's visible frame; if that is 0, it falls back to the
        // platform's status_bar_height dimension read through reflection, and returns 0 if that
        // lookup throws.
        int statusHeight = 0;
        Rect localRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        statusHeight = localRect.top;
        if (0 == statusHeight) {
            Class<?> localClass;
            try {
                localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                int i5 = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                statusHeight = context.getResources().getDimensionPixelSize(i5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    private OnDragGridViewItemClickListener mOnDragGridViewItemClickListener;

    public void setDragGridViewItemClickListener(OnDragGridViewItemClickListener mOnDragGridViewItemClickListener) {
        this.mOnDragGridViewItemClickListener = mOnDragGridViewItemClickListener;
    }

}
