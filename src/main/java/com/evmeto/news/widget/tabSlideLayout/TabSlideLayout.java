/*
 * Builds one tab view per title inside a horizontal LinearLayout and keeps it in step with a
 * ViewPager by listening to its page changes. bind copies the titles and icon URLs, registers the
 * listener and calls notifyDataSetChanged, which creates text or icon tabs and then has
 * updateTabStyles colour, size or load each one for its selected state. Pager scrolling moves
 * currentTab and currentPositionOffset, which onDraw uses to slide the indicator between tabs and
 * scrollToCurrentTab uses to keep the tab centred; selecting a page restyles the tabs. The
 * trade-view and news-icon flags are read only when the tabs are built.
 */
package com.evmeto.news.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evmeto.news.bean.NewColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * The column tab strip above a ViewPager: one tab per page (its title, or its icon when icons are shown), the
 * selected tab in the select colour and bold, and an indicator under it that follows the pager. Indicator styles:
 * 0 a line, 1 a small triangle, 2 a rounded block behind the tab.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;

    /** Left padding of the fixed column's tab, in pixels. */
    public int fixedIndexTabPaddingLeft;
    /** Left and right padding of each tab, in dp. */
    private float tabPaddingDp = 10;
    /** Column ids of the tabs, in tab order. */
    public ArrayList<Integer> columnIDs = new ArrayList<>();
    /** The column pinned as a fixed tab, if any. */
    public NewColumn fixedTabColumn;
    /** The tab whose page's top banner sets the home header's colours (set by the home screen). */
    public int customFollowColumnColorIndex;

    /**
     * The scroll view's only child; holds the tabs in page order, so a child's index is its page
     * index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private final List<String> titles = new ArrayList<>();
    private final List<String> unselectIcons = new ArrayList<>();
    private final List<String> selectIcons = new ArrayList<>();
    private int showIcon;
    private boolean grayIcons;
    private boolean isNewsIcon;
    private boolean isTradeView;
    private boolean textSizeSame;
    /**
     * Index of the selected tab or, while the pager is scrolling, of the left page of the visible
     * pair.
     */
    private int currentTab;
    /**
     * Fraction 0..1 of the way from currentTab toward the next tab during a pager scroll; 0 when
     * settled.
     */
    private float currentPositionOffset;
    private int indicatorStyle = STYLE_NORMAL;
    private int indicatorColor = 0xFFE53935;
    /**
     * A negative width makes onDraw use the tab's own width minus 4dp, as the block style does.
     */
    private float indicatorWidthDp = 20;
    private float indicatorHeightDp = 2;
    private int textSelectColor = 0xFFE53935;
    private int textUnselectColor = 0xFF333333;
    private final float textSizeSp = 15;
    private final float textSelectSizeSp = 17;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trianglePath = new Path();
    private final RectF indicatorRect = new RectF();

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport lets the container stretch to the full width, which the weighted
        // tabs of the trade view need.
        setFillViewport(true);
        // onDraw draws the indicator, and the view would skip onDraw without this.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Tabs titled by {@code titles} (or by the pager's page titles when it is empty). */
    public void setViewPager(ViewPager vp, int showIcon, ArrayList<String> titles, String colorMode) {
        bind(vp, showIcon, titles, null, null, colorMode);
    }

    /** Tabs titled by the pager's page titles, with icons when {@code showIcon} is not 0. */
    public void setViewPager(ViewPager vp, int showIcon, ArrayList<String> unselectIcons, ArrayList<String> selectIcons, String colorMode) {
        bind(vp, showIcon, null, unselectIcons, selectIcons, colorMode);
    }

    private void bind(ViewPager vp, int showIcon, List<String> titles, List<String> unselectIcons, List<String> selectIcons, String colorMode) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // Detaches from a previously bound pager so that pager no longer moves this strip.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = vp;
        this.showIcon = showIcon;
        // Colour mode "2" shows icons in greyscale; any other value, null included, keeps their
        // colours.
        this.grayIcons = "2".equals(colorMode);
        this.titles.clear();
        PagerAdapter adapter = vp.getAdapter();
        // Given titles take precedence; otherwise each adapter page supplies its title, with null
        // titles becoming empty strings.
        if (titles != null && !titles.isEmpty()) {
            this.titles.addAll(titles);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                this.titles.add(title == null ? "" : title.toString());
            }
        }
        this.unselectIcons.clear();
        this.selectIcons.clear();
        if (unselectIcons != null) this.unselectIcons.addAll(unselectIcons);
        if (selectIcons != null) this.selectIcons.addAll(selectIcons);
        // Removing first keeps the listener from being added twice when the same pager is bound
        // again.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        // Rebuilds the tabs for the new titles and icons and styles the pager's current page as
        // selected.
        notifyDataSetChanged();
    }

    /**
     * An icon tab needs icons switched on, an entry in both icon lists at this position and a
     * non-empty unselected URL; otherwise the tab falls back to its title.
     */
    private boolean showsIcon(int position) {
        return (showIcon != 0 || isNewsIcon) && position < unselectIcons.size() && position < selectIcons.size()
                && unselectIcons.get(position) != null && !unselectIcons.get(position).isEmpty();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            View tab;
            if (showsIcon(i)) {
                ImageView icon = new ImageView(getContext());
                icon.setAdjustViewBounds(true);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setContentDescription(titles.get(i));
                // Zero saturation turns the icon greyscale.
                if (grayIcons) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    icon.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                tab = icon;
            } else {
                TextView text = new TextView(getContext());
                text.setText(titles.get(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            int padding = dp2px(tabPaddingDp);
            tab.setPadding(padding, 0, padding, 0);
            // The fixed column's tab, matched by the column id at the same index, gets
            // fixedIndexTabPaddingLeft on its left instead of the usual padding.
            if (fixedTabColumn != null && i < columnIDs.size() && columnIDs.get(i) == fixedTabColumn.columnID) {
                tab.setPadding(fixedIndexTabPaddingLeft, 0, padding, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves the pager; the pager's onPageSelected callback then
                    // restyles the tabs.
                    if (viewPager != null && viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // In the trade view all tabs share the width equally through weight 1; otherwise each
            // tab is as wide as its content. The choice is made at build time, so setIsTradeView
            // must come before setViewPager.
            LinearLayout.LayoutParams params = isTradeView
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextColor(selected ? textSelectColor : textUnselectColor);
                // The selected text grows from 15sp to 17sp, unless textSizeSame keeps every tab
                // at 15sp.
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && !textSizeSame ? textSelectSizeSp : textSizeSp);
                text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            } else if (tab instanceof ImageView) {
                // An icon tab is reloaded on each restyle with the URL for its state; the list
                // sizes were already checked by showsIcon. Loading with the application context
                // ties the request to the application rather than an Activity.
                String url = selected ? selectIcons.get(i) : unselectIcons.get(i);
                Glide.with(getContext().getApplicationContext()).load(url).into((ImageView) tab);
            }
        }
        invalidate();
    }

    /** Makes tab {@code position} the bold, selected one. */
    public void updateFirstTvBold(int position) {
        currentTab = position;
        // A zero offset puts the indicator squarely under the tab rather than part way to the next
        // one.
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    /** Shows tab {@code position} as selected; when {@code movePager} the pager goes to that page too. */
    public void operationUpdateTabSelection(int position, boolean movePager) {
        if (movePager && viewPager != null) {
            // setCurrentItem with one argument animates the pager, whereas setCurrentTab below
            // jumps without animation.
            viewPager.setCurrentItem(position);
        }
        updateFirstTvBold(position);
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) viewPager.setCurrentItem(position, false);
        updateFirstTvBold(position);
    }

    private void scrollToCurrentTab() {
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentTab);
        // Aims to centre the tab, shifted by the scroll fraction: a tab at left 300 and 100 wide,
        // with offset 0.5, in a 400 px strip gives 300 + 50 - 150 = 200. Negative targets become
        // 0, and smoothScrollTo keeps the right end within the scroll range.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    /**
     * Only stores the flags; isNewsIcon is read when tabs are next built, and bind sets grayIcons
     * again from its colour mode.
     */
    public void setIsNewsIcon(boolean isNewsIcon, boolean gray) {
        this.isNewsIcon = isNewsIcon;
        this.grayIcons = gray;
    }

    public void setIsTradeView(boolean isTradeView) {
        this.isTradeView = isTradeView;
    }

    public void setTextSizeSame(boolean textSizeSame) {
        this.textSizeSame = textSizeSame;
        updateTabStyles();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        // The triangle and block styles bring their own default sizes, and the line style keeps
        // the current ones; the block's width of -1 makes onDraw use the tab's width.
        if (indicatorStyle == STYLE_TRIANGLE) {
            indicatorWidthDp = 10;
            indicatorHeightDp = 6;
        } else if (indicatorStyle == STYLE_BLOCK) {
            indicatorWidthDp = -1;
            indicatorHeightDp = 28;
        }
        invalidate();
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    /**
     * Returns the same value as getIndicatorStyle.
     */
    public int getmIndicatorStyle() {
        return indicatorStyle;
    }

    /** Left and right padding of each tab, in dp; applies to the tabs built by the next setViewPager. */
    public void setTabPadding(int paddingDp) {
        this.tabPaddingDp = paddingDp;
    }

    /** Indicator width in dp. */
    public void setIndicatorWidth(float widthDp) {
        this.indicatorWidthDp = widthDp;
        invalidate();
    }

    /** Indicator height in dp. */
    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeightDp = heightDp;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between pages the indicator's edges move linearly toward the next tab's: with this tab
        // at 0..100, the next at 100..180 and offset 0.25, the edges are 25 and 120 and the centre
        // is 72.5.
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // Tab positions are relative to the container, which starts after the scroll view's left
        // padding, so that padding is added.
        float center = (left + right) / 2 + getPaddingLeft();
        float width = indicatorWidthDp < 0 ? right - left - dp2px(4) : dp2px(indicatorWidthDp);
        float height = dp2px(indicatorHeightDp);
        // The line and triangle styles sit on the bottom edge, inside the padding.
        int bottom = getHeight() - getPaddingBottom();
        indicatorPaint.setColor(indicatorColor);
        if (indicatorStyle == STYLE_TRIANGLE) {
            trianglePath.reset();
            trianglePath.moveTo(center - width / 2, bottom);
            trianglePath.lineTo(center + width / 2, bottom);
            trianglePath.lineTo(center, bottom - height);
            trianglePath.close();
            canvas.drawPath(trianglePath, indicatorPaint);
        } else if (indicatorStyle == STYLE_BLOCK) {
            // The block is clamped to the view height and centred vertically behind the tab.
            height = Math.min(height, getHeight());
            float top = (getHeight() - height) / 2;
            indicatorRect.set(center - width / 2, top, center + width / 2, top + height);
            // Alpha 60 out of 255 makes the block translucent; the setColor at the top of each
            // draw restores full alpha for the other styles.
            indicatorPaint.setAlpha(60);
            canvas.drawRoundRect(indicatorRect, height / 2, height / 2, indicatorPaint);
        } else {
            indicatorRect.set(center - width / 2, bottom - height, center + width / 2, bottom);
            // A corner radius of half the height gives the line rounded ends.
            canvas.drawRoundRect(indicatorRect, height / 2, height / 2, indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator and scroll position follow every scroll frame, while the tab styles change
        // only in onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The result is truncated to whole pixels.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
