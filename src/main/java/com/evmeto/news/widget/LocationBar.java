package com.evmeto.news.widget;

import com.evmeto.news.R;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The bar heading a local news list that leads to choosing another city (the caller's click listener).
 * {@link #isShow(boolean)} shows or folds it away.
 */
public class LocationBar extends TextView {

    public LocationBar(Context context) {
        super(context);
        setText(R.string.map_change_city_title);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#333333"));
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void isShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
