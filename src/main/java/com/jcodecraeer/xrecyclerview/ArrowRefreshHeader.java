/*
 * Shows the pull-to-refresh header: an arrow or spinner beside a status text and a last-updated
 * line. The list feeds finger moves into onMove and the lift into releaseAction; these resize the
 * inner container, whose height is the visible part, and move the state between normal,
 * release-to-refresh and refreshing. refreshComplete stores the time under the current column ID,
 * shows done, then animates the height back to zero and resets to normal.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of {@link XRecyclerView}: an arrow, the state text and the time of the last
 * refresh of the current column. Its visible height follows the finger.
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * The state values are ordered: onMove and releaseAction compare them with <= and <, so NORMAL
     * and RELEASE_TO_REFRESH must stay below REFRESHING.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_RELEASE_TO_REFRESH = 1;
    public final static int STATE_REFRESHING = 2;
    public final static int STATE_DONE = 3;

    /**
     * Preference file holding one "time_" + column ID entry per column.
     */
    private static final String PREFS = "xrecyclerview_refresh_time";

    private LinearLayout mContainer;
    private TextView mArrowView;
    private ProgressBar mProgressBar;
    private TextView mStatusTextView;
    private TextView mHeaderTimeView;
    private int mState = STATE_NORMAL;
    /**
     * Natural height of the container, measured once in the constructor; it is both the height a
     * pull must pass to refresh and the height held while refreshing.
     */
    private int mMeasuredHeight;
    private String columnID = "";

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        int padding = dp(10);
        mContainer.setPadding(0, padding, 0, padding);

        mArrowView = new TextView(context);
        mArrowView.setText("↓");
        mArrowView.setTextSize(18);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        mContainer.addView(mArrowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer.addView(mProgressBar, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(dp(12), 0, 0, 0);
        mStatusTextView = new TextView(context);
        mStatusTextView.setText("下拉刷新");
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setTextSize(12);
        texts.addView(mStatusTextView);
        texts.addView(mHeaderTimeView);
        mContainer.addView(texts);

        // The container starts at height zero so the header is hidden until pulled; the header's
        // bottom gravity keeps the content against the list edge as it grows.
        addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = mContainer.getMeasuredHeight();
        showLastRefreshTime();
    }

    private int dp(int value) {
        // Rounds half up: 10dp at density 2.75 is 27.5 + 0.5, which truncates to 28 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The column whose last refresh time the header shows and records. */
    public void setColumnID(String columnID) {
        this.columnID = columnID == null ? "" : columnID;
        showLastRefreshTime();
    }

    public void setProgressColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        mArrowView.setTextColor(color);
    }

    public void setTextColor(int color) {
        mStatusTextView.setTextColor(color);
        mHeaderTimeView.setTextColor(color);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Repeating the current state is ignored, so onMove can call this on every move without
        // resetting texts or restarting the scroll.
        if (state == mState) return;
        if (state == STATE_REFRESHING) {
            mArrowView.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
            // Entering refreshing animates the visible height to the measured height so the
            // spinner row shows in full.
            smoothScrollTo(mMeasuredHeight);
        } else if (state == STATE_DONE) {
            mArrowView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
        } else {
            mArrowView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
        }
        switch (state) {
            case STATE_NORMAL:
                mArrowView.setText("↓");
                mStatusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mArrowView.setText("↑");
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
        }
        mState = state;
    }

    public void refreshComplete() {
        // The time is saved and shown before the state changes, so the last-updated line reads 刚刚
        // while the header closes.
        saveLastRefreshTime(System.currentTimeMillis());
        showLastRefreshTime();
        setState(STATE_DONE);
        // Done stays in view 200 ms, the 300 ms scroll back to zero runs, and only after another
        // 300 ms is the state reset to normal, so the arrow does not come back while the header is
        // still closing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_NORMAL);
                    }
                }, 300);
            }
        }, 200);
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        // Negative heights clamp to zero, so an upward move larger than the visible height just
        // hides the header.
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /** Follows a finger move of delta pixels (already damped by the list). */
    public void onMove(float delta) {
        // A hidden header opens only on a downward delta; once it shows, upward deltas shrink it.
        // With a 120 px threshold, a header at 100 px moved by +30 becomes 130 px and switches to
        // release-to-refresh.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger is lifted: returns true when a refresh starts now. */
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // Only a pull past the measured height from normal or release-to-refresh starts a refresh;
        // a header already refreshing returns false.
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A refreshing header settles at the measured height; any other state scrolls back to
        // hidden.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void saveLastRefreshTime(long time) {
        prefs().edit().putLong("time_" + columnID, time).apply();
    }

    private void showLastRefreshTime() {
        // 0 is the default when no time is stored for the column, and it leaves the line empty.
        long time = prefs().getLong("time_" + columnID, 0);
        mHeaderTimeView.setText(time == 0 ? "" : "上次更新：" + subMyTime(new Date(time)));
    }

    /** A friendly description of how long ago the given time was: 刚刚, N分钟前, N小时前, N天前, or the date. */
    public static String subMyTime(Date time) {
        if (time == null) return "";
        // The difference in whole seconds: 90 gives 1分钟前, 7200 gives 2小时前, three days give 3天前;
        // from 30 days on, or for a time in the future, the date prints as yyyy-MM-dd.
        long diff = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (diff < 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
        }
        if (diff < 60) return "刚刚";
        if (diff < 60 * 60) return diff / 60 + "分钟前";
        if (diff < 24 * 60 * 60) return diff / (60 * 60) + "小时前";
        if (diff < 30L * 24 * 60 * 60) return diff / (24 * 60 * 60) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }
}
