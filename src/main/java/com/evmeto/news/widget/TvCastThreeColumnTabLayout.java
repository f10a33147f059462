/*
 * Renders a scrollable row of tabs whose custom text views get rounded outlines: dialogColor on
 * the selected tab and light gray on the rest. setData needs a ViewPager that already has an
 * adapter; it registers this class as the pager's page listener and adds one tab per title.
 * Styling is driven from two places: the tab-selection listener set up in init, and
 * onPageSelected, which restyles every tab through updateTabStyle. updateTabStyle expects the tab
 * count to match the titles list size.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    private List<String> titles;
    private int dialogColor;
    private ViewPager mViewpager;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private int selectPosition;

    public TvCastThreeColumnTabLayout(Context context) {
        super(context);
        this.dialogColor = 0;
        this.selectPosition = 0;
        init();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dialogColor = 0;
        this.selectPosition = 0;
        init();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dialogColor = 0;
        this.selectPosition = 0;
        init();
    }

    /**
     * Runs from every constructor, so the listener and scrollable mode exist before setData;
     * titles starts empty, so updateTabStyle does nothing until data arrives.
     */
    private void init() {
        this.titles = new ArrayList<>();
        this.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if(tab!=null&&tab.getCustomView()!=null){
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    // dialogColor stays 0 until setData runs, and color 0 is fully transparent, so
                    // a tab selected before then shows no outline.
                    GradientDrawable selectDrawable = getDrawable(8, dialogColor, false, 2);
                    if (VersionJudgeUtils.API16()) {
                        tv.setBackground(selectDrawable);
                    } else {
                        tv.setBackgroundDrawable(selectDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if(tab!=null&&tab.getCustomView()!=null){
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    GradientDrawable normalDrawable = getDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                    if (VersionJudgeUtils.API16()) {
                        tv.setBackground(normalDrawable);
                    } else {
                        tv.setBackgroundDrawable(normalDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * Tabs are appended to any existing ones; nothing is removed here.
     */
    public void setData(List<String> titles, int dialogColor, ViewPager mViewpager) {
        this.titles = titles;
        this.dialogColor = dialogColor;
        this.mViewpager = mViewpager;
        if ((this.mViewpager == null) || (this.mViewpager.getAdapter() == null)) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Removing before adding keeps a repeated setData on the same pager from registering this
        // listener twice.
        this.mViewpager.removeOnPageChangeListener(this);

        this.mViewpager.addOnPageChangeListener(this);
        for (String title : this.titles) {
            TabLayout.Tab tab = newTab();
            // The custom layout must contain three_item_tv, which the listener and updateTabStyle
            // cast to TypefaceTextView.
            tab.setCustomView(R.layout.tv_cast_three_item_layout);
            if(tab.getCustomView()!=null) {
                TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                tv.setText(title);
                GradientDrawable normalDrawable = getDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (VersionJudgeUtils.API16()) {
                    tv.setBackground(normalDrawable);
                } else {
                    tv.setBackgroundDrawable(normalDrawable);
                }
            }
            this.addTab(tab);
        }
    }

    /**
     * The array holds an x and a y radius for each of the four corners, hence eight equal entries.
     * With isFill false the body is transparent and only a strokeWidth-pixel stroke in color is
     * drawn; with isFill true the body is filled and the stroke width is 0. Every call in this
     * class passes radius 8, isFill false and stroke 2, which gives an outlined tab.
     */
    public static GradientDrawable getDrawable(int radius, int color, boolean isFill, int strokeWidth) {
        float[] radius2 = new float[8];
        radius2[0] = (float) radius;
        radius2[1] = (float) radius;
        radius2[2] = (float) radius;
        radius2[3] = (float) radius;
        radius2[4] = (float) radius;
        radius2[5] = (float) radius;
        radius2[6] = (float) radius;
        radius2[7] = (float) radius;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius2);
        drawable.setColor(isFill ? color : 0);
        drawable.setStroke(isFill ? 0 : strokeWidth, color);
        return drawable;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.mCurrentTab = position;
        this.mCurrentPositionOffset = positionOffset;
    }

    /**
     * Example: swiping to page 2 sets selectPosition to 2, so tab 2 gets the dialogColor outline
     * and every other tab the gray one.
     */
    public void onPageSelected(int position) {
        this.selectPosition = position;
        updateTabStyle();
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Assumes a tab with a custom view exists at every index below titles.size(); a missing one
     * throws NullPointerException. It only restyles and never calls select on a tab.
     */
    private void updateTabStyle() {
        for (int i = 0; i < this.titles.size(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            TypefaceTextView tv = (TypefaceTextView)tab.getCustomView().findViewById(R.id.three_item_tv);
            if (i == this.selectPosition) {
                GradientDrawable selectDrawable = getDrawable(8, dialogColor, false, 2);
                if (VersionJudgeUtils.API16()) {
                    tv.setBackground(selectDrawable);
                } else {
                    tv.setBackgroundDrawable(selectDrawable);
                }
            } else {
                GradientDrawable normalDrawable = getDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (VersionJudgeUtils.API16()) {
                    tv.setBackground(normalDrawable);
                } else {
                    tv.setBackgroundDrawable(normalDrawable);
                }
            }
        }
    }
}
