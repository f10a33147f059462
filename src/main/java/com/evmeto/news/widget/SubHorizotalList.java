/*
 * Builds a recommendation block entirely in code: an optional title above a horizontal scroll view
 * holding one tappable item per recommended column. Each item shows a circular logo and a
 * single-line name; the logo stays grey until Glide loads the image. Each item's click listener
 * builds an intent from the same bean and picks the detail activity from the app-wide config at
 * the moment of the tap.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;

import java.util.List;

/**
 * The "recommended subscriptions" row of a news list: its title, then a sideways row of subscription columns
 * (round logo and name). A tap opens the column's subscription page in the configured subscription style
 * ({@code Subscribe_style} 0: the classic page, else the new one).
 */
public class SubHorizotalList extends LinearLayout {

    /**
     * Appended to the logo URL that is passed to the subscription page.
     */
    private static final String LOGO_SUFFIX = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";

    /**
     * Kept for building items and starting activities after construction.
     */
    private final Context mContext;

    /**
     * {@code recParentID}, {@code listStyle}, {@code tag}, {@code line}, {@code subShowMoreType} and {@code subShowMoreCid} describe the
     * row's "more" entry, which this row does not show.
     */
    public SubHorizotalList(Activity activity, Context context, String recName, String recParentID,
                            List<RecSubColumn.RecSubsBean> recSubList, int listStyle, String tag, int line,
                            String subShowMoreType, String subShowMoreCid) {
        super(context);
        this.mContext = context;
        setOrientation(VERTICAL);
        int padding = dp(12);
        // No title view is added when the name is null or empty.
        if (!TextUtils.isEmpty(recName)) {
            TextView title = new TextView(context);
            title.setText(recName);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            title.setPadding(padding, padding, padding, dp(6));
            addView(title);
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(dp(6), 0, dp(6), padding);
        // A null list leaves the row empty rather than failing.
        if (recSubList != null) {
            for (RecSubColumn.RecSubsBean bean : recSubList) {
                row.addView(makeItem(bean));
            }
        }
        scrollView.addView(row);
        addView(scrollView);
    }

    private View makeItem(final RecSubColumn.RecSubsBean bean) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(dp(6), 0, dp(6), 0);
        RoundImageView logo = new RoundImageView(mContext);
        logo.setType(RoundImageView.TYPE_CIRCLE);
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A light grey placeholder shows until the image loads, and stays if it never does.
        logo.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.parseColor("#EEEEEE")));
        item.addView(logo, new LayoutParams(dp(56), dp(56)));
        // The value is turned into text whatever its type. A null value stays null, so no load is
        // started.
        final String imgUrl = bean.getImgUrl() == null ? null : String.valueOf(bean.getImgUrl());
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).into(logo);
        }
        TextView name = new TextView(mContext);
        name.setText(bean.getColumnName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        name.setTextColor(Color.parseColor("#333333"));
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        // Names wider than 72 dp are cut to one line with an ellipsis.
        name.setMaxWidth(dp(72));
        name.setPadding(0, dp(6), 0, 0);
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing name is sent as an empty string in both title extras.
                String columnName = bean.getColumnName() == null ? "" : bean.getColumnName();
                Intent intent = new Intent();
                intent.putExtra("cid", String.valueOf(bean.getColumnID()));
                intent.putExtra("news_title", columnName);
                intent.putExtra("columnFullName", columnName);
                intent.putExtra("logourl", imgUrl + LOGO_SUFFIX);
                // Read on each tap, so a changed config applies from the next tap.
                int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                intent.setClass(mContext, subStyle == 0 ? SubDetailActivityK.class : NewSubDetailActivityK.class);
                // Starting an activity from a context that is not an Activity requires the
                // new-task flag.
                if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        return item;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
