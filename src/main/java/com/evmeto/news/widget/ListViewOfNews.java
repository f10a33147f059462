/*
 * Implements a news list with a pull-to-refresh header, scroll-direction callbacks and an
 * end-of-list hook. The header is inflated once and hidden by a negative top padding equal to its
 * measured height. onTouchEvent, while refreshing is enabled, moves a state machine (DONE,
 * PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING) and grows that padding as the finger drags.
 * changeHeaderViewByState redraws the header for each state. The list registers itself as its own
 * scroll listener and forwards to an outer one, reports direction and top/bottom arrival, and
 * pauses Glide while flinging. Per-column last-refresh times are stored in SharedPreferences under
 * the current column id.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evmeto.news.R;
import com.evmeto.news.bean.Column;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.galvovex.common.widget.NfProgressBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ListViewOfNews extends ListView implements
        AbsListView.OnScrollListener {

    private static final String TAG = "ListViewOfNews";
    /**
     * True once startY holds the start of the current pull gesture. Cleared on ACTION_UP.
     */
    private boolean isRecored;
    /**
     * Y of the touch where the pull began. Each drag distance is measured from it.
     */
    private int startY;//记录刷新时按下的点
    private int theColumnIndex;
    private ArrayList<Column> columns = new ArrayList<>();
    private float yLast;
    private GestureDetector mGestureDetector;
    private Context mContext;

    /**
     * Treats a scroll as vertical when its vertical step is at least as large as its horizontal
     * one. For example, distanceY 5 and distanceX 3 returns true, while 2 and 4 returns false.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }

    public ListViewOfNews(Context context) {
        super(context);
        mContext=context;
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(context);
    }

    /**
     * 对应不同的状态（0,1,2,3,4）headView显示的头部内容不同
     */
    private static final int RELEASE_To_REFRESH = 0;
    /**
     * Header states: DONE hides the header, PULL_To_REFRESH shows it partly, RELEASE_To_REFRESH
     * means lifting the finger will refresh, and REFRESHING shows it open with the loading
     * indicator.
     */
    private static final int PULL_To_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;

    /**
     * 添加HeaderView的底层LinearLayout
     */
    private LinearLayout headView;

    /**
     * 箭头（刷新头部）
     */
    private ImageView arrowImageView;

    /**
     * 文字显示（刷新头部）
     */
    private TextView tipsTextview;

    /**
     * 显示刷新时间（刷新头部）
     */
    private TextView lastUpdatedTextView;

    /**
     * 进度Bar（刷新头部）
     */
    private ImageView progressBar;
    private RelativeLayout headerRay;
    private LottieAnimationView headerLav;
    private LinearLayout header_parent_layout;
    private NfProgressBar head_style_2_progress;
    /**
     * Fixed at 2, so init takes the progress-bar branch and animationDrawable stays null. The
     * other branches guard their use of it with headerStyle != 2.
     */
    private int headerStyle = 2;    //0:旋转样式；1：lottie样式；2：进度条样式
    private AnimationDrawable animationDrawable;

    /**
     * 箭头翻转动画（向上动画）
     */
    private RotateAnimation animation;

    /**
     * 箭头翻转动画（向下动画）
     */
    private RotateAnimation reverseAnimation;

    /**
     * head的内容布局的高度
     */
    private int headContentHeight;

    /**
     * head的内容布局的宽度
     */
    private int headContentWidth;

    /**
     * 缩小处理的比例
     */
    private static final int RATIO = 3;

    /**
     * 用来记录刷新状态。
     */
    private int state;

    private LayoutInflater inflater;

    /**
     * Set when a drag reaches RELEASE_To_REFRESH, and consumed the next time the header enters
     * PULL_To_REFRESH.
     */
    private boolean isBack;
    /**
     * Null until setOnRefreshListener, which also turns on pull handling.
     */
    private OnListViewRefreshListener refreshListener;
    private OnDetectScrollListener onDetectScrollListener;
    private OnListViewGetBottomListener getBottomListener;
    private boolean isRefreshable;
    /**
     * Holds the last-refresh time per column id. The default file opened in init is replaced by
     * initColumnDateInfo.
     */
    private SharedPreferences mReadMsg;
    private String currentColumnId = "";
    /**
     * When true, the next touch event refreshes the "last updated" label. The first touch then
     * sets it false, so the label stays fixed for the rest of the gesture. It becomes true again
     * once a refresh ends or onRefreshing is called.
     */
    private boolean isTitleDateInfo = true;
    private boolean isLastRow = false;
    private boolean isLoaded = true;
    private Activity activity;
    /**
     * True while the list is dragged or flinging, false when idle.
     */
    private boolean isScrolling = false;

    public void setHeaderBgColor(int color) {
        if (header_parent_layout != null) {
            header_parent_layout.setBackgroundColor(color);
        }
    }

    private void init(Context context) {
        // Disables the edge glow, since the pull header stands in for over-scroll feedback at the
        // top.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the header may have no layout params. measureView supplies
        // defaults in that case.
        headView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);
        mReadMsg = context.getSharedPreferences("columnId", Context.MODE_PRIVATE);

        arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        header_parent_layout = (LinearLayout) headView.findViewById(R.id.header_parent_layout);
        progressBar = (ImageView) headView.findViewById(R.id.head_progressBar);
        headerRay = (RelativeLayout) headView.findViewById(R.id.head_contentLayout);
        headerLav = (LottieAnimationView) headView.findViewById(R.id.head_lav);
        head_style_2_progress = (NfProgressBar) headView.findViewById(R.id.head_style_2_progress);

        if (headerStyle == 2) {
            head_style_2_progress.setVisibility(View.VISIBLE);
            headerRay.setVisibility(View.VISIBLE);
            arrowImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            headerLav.setVisibility(View.GONE);
        } else {
            headerRay.setVisibility(headerStyle == 0 ? VISIBLE : GONE);
            headerLav.setVisibility(headerStyle == 1 ? VISIBLE : GONE);
            // The progress image's background must be an AnimationDrawable, or this cast fails.
            // This path only runs when headerStyle is not 2.
            animationDrawable = (AnimationDrawable) progressBar.getBackground();
            animationDrawable.start();
        }

        tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

        // The header has to be measured before layout to know its height. The negative padding
        // below then pushes it exactly off the top.
        measureView(headView);
        headContentHeight = headView.getMeasuredHeight();
        headContentWidth = headView.getMeasuredWidth();

        headView.setPadding(0, -1 * headContentHeight, 0, 0);
        headView.invalidate();

        // Added as a non-selectable header, so it counts as position 0 in the scroll callbacks.
        addHeaderView(headView, null, false);
        // setOnScrollListener is overridden to store an outer listener, so super is called here to
        // make this list the real listener. Its callbacks then forward to the outer one.
        super.setOnScrollListener(this);

        // Turns the arrow 180° about its centre. fillAfter keeps the final angle after the
        // animation ends.
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);

        // Pull-to-refresh stays off until a refresh listener is set.
        state = DONE;
        setRefreshable(false);
        mGestureDetector = new GestureDetector(new YScrollDetector());
    }

    /**
     * Style 2 tints the progress bar with a color filter. Other styles rebuild the frame animation
     * from four tinted drawables at 200 ms each (an 800 ms loop), and the arrow shows the first
     * frame. A color of 0 changes nothing.
     */
    public void setLoadingColor(int colorToTint) {
        if (headerStyle == 2 && colorToTint != 0) {
            head_style_2_progress.setColorFilter(colorToTint);
        } else {
            if (progressBar != null && colorToTint != 0) {
                AnimationDrawable gradientAnimationDrawable = new AnimationDrawable();
                Drawable originalDrawable1 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1);
                Drawable drawable1 = BitmapUtil.tintDrawable(originalDrawable1, ColorStateList.valueOf(colorToTint));

                Drawable originalDrawable2 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2);
                Drawable drawable2 = BitmapUtil.tintDrawable(originalDrawable2, ColorStateList.valueOf(colorToTint));

                Drawable originalDrawable3 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3);
                Drawable drawable3 = BitmapUtil.tintDrawable(originalDrawable3, ColorStateList.valueOf(colorToTint));

                Drawable originalDrawable4 = getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4);
                Drawable drawable4 = BitmapUtil.tintDrawable(originalDrawable4, ColorStateList.valueOf(colorToTint));

                gradientAnimationDrawable.addFrame(drawable1, 200);
                gradientAnimationDrawable.addFrame(drawable2, 200);
                gradientAnimationDrawable.addFrame(drawable3, 200);
                gradientAnimationDrawable.addFrame(drawable4, 200);

                progressBar.setBackgroundDrawable(gradientAnimationDrawable);
                arrowImageView.setBackgroundDrawable(drawable1);
                gradientAnimationDrawable.start();
            }
        }
    }

    /**
     * Reopens the end-of-list latch so the next arrival at the bottom calls onGetBottom again.
     */
    public void loadingStop() {
        isLoading = false;
    }

    public LinearLayout getHeaderView() {
        return headView;
    }

    /**
     * 第一个可见项的下标
     */
    private int firstItemIndex;

    /**
     * Latch that limits onGetBottom to one call per arrival at the bottom. It is cleared when the
     * last item leaves the screen or when loadingStop is called.
     */
    private boolean isLoading;

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
        // The outer listener gets each event first, before this list's own handling.
        if (mOuterOnScrollListener != null) {
            mOuterOnScrollListener.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount);
        }
        if (onDetectScrollListener != null) {
            // firstItemIndex still holds the previous value here. The top is reported only on the
            // step that lands at position 0 with its top edge flush at 0.
            if (firstVisiableItem == 0 && firstItemIndex != 0) {
                View firstVisibleItemView = getChildAt(0);
                if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                    (onDetectScrollListener).onScrollToTop();
                }
            }
            onDetectedListScroll(view, firstVisiableItem);
        }

        firstItemIndex = firstVisiableItem;

        // True when the last item is on screen, i.e. first + visible >= total. For example, first
        // 10, visible 6, total 16 gives 16 > 15. Requiring first > 0 skips lists whose items all
        // fit in one screen with the header at position 0.
        if (firstVisiableItem + visibleItemCount > totalItemCount - 1) {
            if (firstVisiableItem > 0) {
                if (onDetectScrollListener != null) {
                    onDetectScrollListener.onScrollToBottom();
                }
                if (!isLoading) {
                    onGetBottom();
                    isLoading = true;
                }
            }
        } else {
            isLoading = false;
        }
    }

    /**
     * Top offset of the first visible child and its position at the previous scroll event, used to
     * work out direction.
     */
    private int oldTop;
    private int oldFirstVisibleItem;

    /**
     * @param view        当前显示的view
     * @param FirstVisibleItem 当前显示的第一行显示在第几行
     */
    private void onDetectedListScroll(AbsListView view, int FirstVisibleItem) {
        int oldScrollValue;
        // An empty list counts as offset 0.
        View topChildView = view.getChildAt(0);
        if (topChildView == null)
            oldScrollValue = 0;
        else
            oldScrollValue = topChildView.getTop();
        // Within the same first item, a larger top offset means the content moved down (reported
        // as up scrolling). For example, a top of -20 followed by -10 calls onUpScrolling(-10).
        // Across items, moving to a smaller position counts as up.
        if (FirstVisibleItem == oldFirstVisibleItem) {
            if (oldScrollValue > oldTop) {//上滑
                onDetectScrollListener.onUpScrolling(oldScrollValue);
            } else if (oldScrollValue < oldTop) {//下滑
                onDetectScrollListener.onDownScrolling(oldScrollValue);
            }
        } else {
            if (FirstVisibleItem < oldFirstVisibleItem) {
                onDetectScrollListener
                        .onUpScrolling(oldScrollValue);
            } else {
                onDetectScrollListener
                        .onDownScrolling(oldScrollValue);
            }
        }
        oldTop = oldScrollValue;
        oldFirstVisibleItem = FirstVisibleItem;
    }

    private OnScrollListener mOuterOnScrollListener;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //开启加载图片机制
        switch (scrollState) {
            // Image loading is paused during flings and resumed at rest. Errors from Glide are
            // only printed, so scrolling is not interrupted.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                try {
                    if(getContext()!=null)
                    Glide.with(this.getContext()).pauseRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    if(getContext()!=null)
                    Glide.with(this.getContext()).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
        if (mOuterOnScrollListener != null) {
            mOuterOnScrollListener.onScrollStateChanged(view, scrollState);
        }
        // A pending bottom fetch is held until the scroll comes to rest, then fired once.
        if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            onGetBottom();
            isLastRow = false;
        }
        isScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pull handling runs only while refreshable. The event always goes on to super at the end,
        // so normal list scrolling is unaffected.
        if (isRefreshable()) {
            setRefreshDate();
            isTitleDateInfo = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start while the header position is the first visible item.
                    if (firstItemIndex == 0 && !isRecored) {
                        isRecored = true;
                        startY = (int) event.getY();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Lifting in PULL_To_REFRESH hides the header again. Lifting in
                    // RELEASE_To_REFRESH starts a refresh. The PULL check comes first and sets
                    // DONE, so at most one branch runs per lift.
                    if (state != REFRESHING && state != LOADING) {
                        if (state == PULL_To_REFRESH) {
                            state = DONE;
                            changeHeaderViewByState();
                        }
                        if (state == RELEASE_To_REFRESH) {
                            state = REFRESHING;
                            changeHeaderViewByState();
                            onRefresh();
                        }
                    }

                    isRecored = false;
                    isBack = false;

                    break;

                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    // Starts recording during a move if the list has just been scrolled back to
                    // the top.
                    if (!isRecored && firstItemIndex == 0) {
                        isRecored = true;
                        startY = tempY;
                    }
                    try {
                        // Movements of 25 px or less are ignored, so taps and small jitters do not
                        // change state.
                        if (Math.abs(tempY - startY) > 25) {
                            if (state != REFRESHING && isRecored && state != LOADING) {

                                // The state checks run one after another, so a single move event
                                // can pass through several of them. For example, DONE becomes
                                // PULL_To_REFRESH and its padding is applied in the same event.
                                if (state == RELEASE_To_REFRESH) {
                                    // Keeps the list pinned to its first row while the header is
                                    // being pulled.
                                    setSelection(0);
                                    if (((tempY - startY) / RATIO < headContentHeight)
                                            && (tempY - startY) > 0) {
                                        state = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    } else if (tempY - startY <= 0) {
                                        state = DONE;
                                        changeHeaderViewByState();
                                    }
                                }

                                if (state == PULL_To_REFRESH) {
                                    setSelection(0);
                                    if ((tempY - startY) / RATIO >= headContentHeight) {
                                        state = RELEASE_To_REFRESH;
                                        isBack = true;
                                        changeHeaderViewByState();
                                    } else if (tempY - startY <= 0) {
                                        state = DONE;
                                        changeHeaderViewByState();
                                    }
                                }


                                if (state == DONE) {
                                    if (tempY - startY > 0) {
                                        state = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    }
                                }

                                if (state == PULL_To_REFRESH) {
                                    // Only a third of the drag (RATIO 3) shows as header. For
                                    // example, with a 150 px header, a 300 px drag gives padding
                                    // -150 + 100 = -50. A 450 px drag reaches 0 and switches to
                                    // RELEASE_To_REFRESH.
                                    headView.setPadding(0, -1 * headContentHeight + (tempY - startY) / RATIO, 0, 0);

                                }

                                if (state == RELEASE_To_REFRESH) {
                                    // Beyond the release point the padding turns positive. For
                                    // example, a 600 px drag with a 150 px header gives 50 px of
                                    // extra space above the header.
                                    headView.setPadding(0, (tempY - startY) / RATIO - headContentHeight, 0, 0);
                                }

                            }//这部分控制下拉刷新的各项状态
                            // Once the drag passes the threshold, ancestors are told not to take
                            // over the gesture, so a horizontal pager does not steal the pull.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
        return super.onTouchEvent(event);

    }

    /**
     * Only switches the header to its pulling look. It changes no padding and starts no refresh.
     */
    public void autoTouchRefreshing() {
        state = PULL_To_REFRESH;
        changeHeaderViewByState();
    }

    private void changeHeaderViewByState() {
        switch (state) {
            case RELEASE_To_REFRESH:
                Loger.i(TAG, "ListViewOfNews===changeHeaderViewByState===0");
                if (headerStyle != 2) {
                    arrowImageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                tipsTextview.setText(mContext.getString(R.string.pull_to_refresh_release_label));
                break;

            case PULL_To_REFRESH:
                Loger.i(TAG, "ListViewOfNews===changeHeaderViewByState===1");
                if (headerStyle != 2) {
                    arrowImageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A progress bar that is already running is left as it is.
                    if (head_style_2_progress != null && !head_style_2_progress.isRuning()) {
                        head_style_2_progress.setVisibility(View.VISIBLE);
                    }
                }
                lastUpdatedTextView.setVisibility(View.VISIBLE);

                if (isBack) {
                    isBack = false;
                    tipsTextview.setText(mContext.getString(R.string.pull_to_refresh_pull_label));
                } else {
                    tipsTextview.setText(mContext.getString(R.string.pull_to_refresh_pull_label));
                }
                break;

            case REFRESHING:
                Loger.i(TAG, "ListViewOfNews===changeHeaderViewByState===2:");
                if (headerStyle != 2) {
                    arrowImageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
                // Padding is set to a small positive gap, so the whole header stays visible while
                // refreshing.
                headView.setPadding(0, DisplayUtil.dip2px(mContext, 6), 0, 0);
                tipsTextview.setText(mContext.getString(R.string.pull_to_refresh_refreshing_label));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;

            case DONE:
                Loger.i(TAG, "ListViewOfNews===changeHeaderViewByState===3");
                if (headView != null) {
                    headView.setPadding(0, -1 * headContentHeight, 0, 0);
                    if (headerStyle != 2 && progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    tipsTextview.setText(mContext.getString(R.string.pull_to_refresh_pull_label));
                    lastUpdatedTextView.setVisibility(View.VISIBLE);
                    if (head_style_2_progress != null
                            && head_style_2_progress.getVisibility() == VISIBLE) {
                        // INVISIBLE rather than GONE keeps the progress bar's space, so the header
                        // height measured in init still fits.
                        head_style_2_progress.setVisibility(INVISIBLE);
                    }

                }
                break;
        }
    }

    public void setOnRefreshListener(OnListViewRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        setRefreshable(true);
    }

    public void setOnGetBottomListener(OnListViewGetBottomListener getBottomListener) {
        this.getBottomListener = getBottomListener;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }

    /**
     * 刷新结束
     */
    public void onRefreshComplete() {
        // Resets the header 800 ms later on the UI thread. Because it posts, it can be called from
        // the Timer thread in onRefresh. It saves the current time as the column's last refresh,
        // and the next touch will show it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = DONE;
                Date mDate = new Date();
                mReadMsg.edit().putLong(currentColumnId, mDate.getTime()).apply();
                changeHeaderViewByState();
                isTitleDateInfo = true;
            }
        }, 800);
    }

    /**
     * 只更改刷新状态，不作刷新这个动作
     */
    public void onRefreshing() {
        state = REFRESHING;
        changeHeaderViewByState();
        isTitleDateInfo = true;
    }

    /**
     * 顶部正在刷新
     */
    public void onRefresh() {
        // Fallback reset: about 5 s after a refresh starts, onRefreshComplete runs whether or not
        // the listener finished. The header therefore returns to DONE roughly 5.8 s after release
        // at the latest.
        Timer timer = new Timer();
        TimerTask myTask = new TimerTask() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        };
        timer.schedule(myTask, 5000);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 这个在底部后
     */
    private void onGetBottom() {
        if (null != getBottomListener) {
            getBottomListener.onGetBottom();
        }
    }

    /**
     * Measures a view that has not been attached yet. The width gets an unconstrained spec. The
     * height is exact when the layout gives a positive size, and unspecified otherwise, so
     * WRAP_CONTENT yields the content's natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    /**
     * Stamps the current column's last refresh time as now, synchronously with commit, before the
     * adapter is attached. Only BaseAdapter arguments go through this overload.
     */
    public void setAdapter(BaseAdapter adapter) {
        Date mDate = new Date();
        mReadMsg.edit().putLong(currentColumnId, mDate.getTime()).commit();
        super.setAdapter(adapter);
    }

    /**
     * mcon must be an Activity, or the cast throws ClassCastException. The given preferences
     * replace the ones opened in init for every later read and write.
     */
    public void initColumnDateInfo(SharedPreferences readMsg, Context mcon) {
        this.mReadMsg = readMsg;
        this.mContext = mcon;
        this.activity = (Activity) mcon;
    }

    public void setDateByColumnId(int columnid) {
        // This string is the key under which refresh times are saved and read.
        this.currentColumnId = String.valueOf(columnid);
        Loger.i(TAG, "ListViewOfNews===currentColumnId===" + currentColumnId);
    }

    public void setRefreshDate() {
        if (isTitleDateInfo) {
            Date nowDate = new Date();
            Long mnDate = nowDate.getTime();
            // A column with no saved time is read as 0.
            Long mfDate = mReadMsg.getLong(currentColumnId, 0);
            String strDateInfo = DateUtils.compressData(mnDate, mfDate);
            lastUpdatedTextView.setText("最后更新：" + strDateInfo);
        }
    }

    public void setColumnIndex(int columnsIndex) {
        this.theColumnIndex = columnsIndex;
    }

    public void setColumns(ArrayList<Column> columnList) {
        this.columns = columnList;
    }


    /**
     * @return the isRefreshable
     */
    public boolean isRefreshable() {
        return isRefreshable;
    }

    /**
     * @param isRefreshable the isRefreshable to set
     */
    public void setRefreshable(boolean isRefreshable) {
        this.isRefreshable = isRefreshable;
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return mOuterOnScrollListener;
    }

    /**
     * Register a callback to be invoked when this list view is scrolling.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Only stores the listener. This list stays the one registered with AbsListView and
        // forwards each scroll callback to the stored one.
        mOuterOnScrollListener = onScrollListener;
    }

    public void stopScroll() {
        try {
            // On one branch, reflection calls endFling on AbsListView's private fling runnable to
            // stop a fling at once. On the other, a synthetic ACTION_CANCEL is sent instead. Any
            // exception is swallowed, so if neither works the scroll simply continues.
            if (VersionJudgeUtils.API28Less()) {
                Field mFlingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
                mFlingRunnableField.setAccessible(true);
                Object mFlingRunnable = mFlingRunnableField.get(this);
                Method endFlingMethod = mFlingRunnableField.getType().getDeclaredMethod("endFling");
                endFlingMethod.setAccessible(true);
                endFlingMethod.invoke(mFlingRunnable);
            } else {
                this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops any fling first so it cannot move the list after the jump. setSelection(0) then moves
     * to the top at once, without animation.
     */
    public void smoothScrollToTop() {
        stopScroll();
        setSelection(0);
    }


    /**
     * scrolledY is the top offset of the first visible child at the moment of the callback.
     */
    public interface OnDetectScrollListener {
        void onUpScrolling(int scrolledY);

        void onDownScrolling(int scrolledY);

        void onScrollToTop();

        void onScrollToBottom();
    }

    public interface OnListViewRefreshListener {
        void onRefresh();
    }

    public interface OnListViewGetBottomListener {
        void onGetBottom();
    }
}
