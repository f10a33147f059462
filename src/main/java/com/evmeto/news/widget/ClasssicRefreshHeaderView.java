/*
 * Text-only pull-to-refresh header that changes its label as the refresh gesture moves on. The
 * label shows pull, release, refreshing and completed messages in turn. onPrepare and onReset
 * clear it, and onRelease leaves it as it is.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClasssicRefreshHeaderView extends AppCompatTextView implements SwipeRefreshTrigger, SwipeTrigger {
    public ClasssicRefreshHeaderView(Context context) {
        super(context);
    }

    public ClasssicRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRefresh() {
        setText("刷新中");
    }

    @Override
    public void onPrepare() {
        setText("");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // The header's own height is the release threshold: with a 60 px tall header, a pull
            // of 60 or more shows the release prompt and anything less shows the pull prompt.
            if (y >= getHeight()) {
                setText("释放立即刷新");
            } else {
                setText("下拉刷新");
            }
        } else {
            setText("刷新完成");
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onReset() {
        setText("");
    }
}
