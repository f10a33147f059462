/*
 * Builds the bar in code as a single child: a centred hint text on a grey rounded drawable. The
 * easy-reading setter resizes the text and the field together.
 */
package com.evmeto.news.widget;

import com.evmeto.news.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search box heading a news list: a rounded field with a hint; a tap opens the search (the caller's click
 * listener). {@link #isShow(boolean)} shows or folds it away.
 */
public class SearchBar extends LinearLayout {

    private final TextView hintView;

    public SearchBar(Context context, boolean followBannerBg) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        setPadding(dp(15), padding, dp(15), padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Following the banner means the bar has no background of its own, so the colour behind it
        // shows through.
        if (!followBannerBg) setBackgroundColor(Color.WHITE);
        hintView = new TextView(context);
        hintView.setText(R.string.base_search);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setGravity(Gravity.CENTER);
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.parseColor("#F2F2F2"));
        field.setCornerRadius(dp(16));
        hintView.setBackground(field);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));
        // Must come after addView, since the hint's layout params are only set there. This applies
        // the normal 14 sp text and 32 dp field height.
        setOlderView(false);
    }

    /** Larger text for the easy-reading (older users') mode. */
    public void setOlderView(boolean olderVersion) {
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, olderVersion ? 18 : 14);
        hintView.getLayoutParams().height = dp(olderVersion ? 40 : 32);
        hintView.requestLayout();
    }

    public void isShow(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes up no room.
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Converts dp to pixels for this display, truncating any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
