/* Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not on Maven Central): a progress spinner and a state line with the last refresh time. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    private final ProgressBar progressView;
    private final TextView titleView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressView = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(progressView, progressParams);
        titleView = new TextView(context);
        titleView.setTextColor(Color.GRAY);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_PULL);
    }

    public void setProgressViewColor(int color) {
        progressView.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** Called by SmartRefreshLayout as the pull goes on. */
    public void onStateChanged(int state) {
        // The library's header takes RefreshState values and shows an arrow while pulling. Here
        // states are ints and only the spinner is toggled.
        progressView.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        String title = state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE ? "释放立即刷新" : "下拉可以刷新";
        // This stub only reads the saved time and never writes one, while the library's header
        // stores the time when a refresh finishes successfully.
        SharedPreferences shared = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        long last = shared.getLong("LAST_UPDATE_TIME", 0);
        if (last > 0) {
            title += "\n上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date(last));
        }
        titleView.setText(title);
    }
}
