/*
 * Shows a month calendar as a ViewPager, one page per month from a start month to an end month,
 * and lets the user choose one day that has a paper. Callers chain the setters and then must call
 * init(), which counts the pages, installs the adapter and page listener, and jumps to the initial
 * month. Pages are built on demand by buildMonth from the maps as they stand at that moment. Pager
 * positions and year/month pairs convert through the month index year*12+month, used by init,
 * positionToMonth and getCurrentMonthViewsData. The chosen day lives in singleDate and
 * selectedView, which survive page changes.
 */
package com.evmeto.news.digital.epaper.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.digital.epaper.bean.DateBean;
import com.evmeto.news.digital.epaper.ui.listener.GetCurrentMonthViewsListener;
import com.evmeto.news.digital.epaper.ui.listener.OnPagerChangeListener;
import com.evmeto.news.digital.epaper.ui.listener.OnSingleChooseListener;

import java.util.HashMap;

/**
 * Month calendar of the e-paper date picker: one page per month from the start to the end date.
 * Days listed in the specify map (keys "yyyy.M.d") have an issue and can be chosen; the chosen day
 * gets the selected background.
 */
public class CalendarView extends ViewPager {
    /**
     * Keys are unpadded, e.g. "2020.5.3"; only their presence is checked, the values are not read
     * here.
     */
    private HashMap<String, String> specifyMap = new HashMap<>();
    /**
     * Keys are zero-padded, e.g. "2020.05.03", unlike specifyMap; the value becomes the DateBean's
     * dateId.
     */
    private HashMap<String, String> epaperIdMap = new HashMap<>();
    /**
     * {year, month, day} arrays from CalendarUtil.strToArray; for start, end and init dates only
     * year and month affect paging.
     */
    private int[] startDate;
    private int[] endDate;
    private int[] initDate;
    /**
     * Day drawn with the selected background; a click replaces it, so a page rebuilt later shows
     * the latest choice.
     */
    private int[] singleDate;
    private Drawable selectedBg;
    private GetCurrentMonthViewsListener monthViewsListener;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;
    /**
     * Number of month pages, 0 until init() runs.
     */
    private int count;
    /**
     * Cell that currently carries the selected background, so the next click can take it off.
     */
    private TextView selectedView;

    public CalendarView(@NonNull Context context) {
        super(context);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null map is ignored and the previous map stays.
     */
    public CalendarView setSpecifyMap(HashMap<String, String> map) {
        if (map != null) {
            specifyMap = map;
        }
        return this;
    }

    public CalendarView setEpaperIdMap(HashMap<String, String> map) {
        if (map != null) {
            epaperIdMap = map;
        }
        return this;
    }

    /**
     * The two dates may come in either order; the earlier one starts the range.
     */
    public CalendarView setStartEndDate(String first, String second) {
        int[] a = CalendarUtil.strToArray(first);
        int[] b = CalendarUtil.strToArray(second);
        // If only one date parses, the range is that single month; if neither does, both stay null
        // and init() falls back to today.
        if (a == null || b == null) {
            startDate = endDate = a != null ? a : b;
        } else if (a[0] * 12 + a[1] <= b[0] * 12 + b[1]) {
            startDate = a;
            endDate = b;
        } else {
            startDate = b;
            endDate = a;
        }
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        singleDate = CalendarUtil.strToArray(date);
        return this;
    }

    public CalendarView setSelectedBgColor(Drawable drawable) {
        selectedBg = drawable;
        return this;
    }

    public CalendarView getCurrentMonthViewsDataListener(GetCurrentMonthViewsListener listener) {
        monthViewsListener = listener;
        return this;
    }

    /**
     * Reports the current position and page count at once without storing the listener; count is
     * only set after init().
     */
    public void initListener(OnPagerChangeListener listener) {
        if (listener != null) {
            listener.onPageInitListener(getCurrentItem(), count);
        }
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    /**
     * Must run after the date setters, since the range and the initial page are fixed here.
     */
    public void init() {
        if (startDate == null) {
            startDate = endDate = CalendarUtil.getCurrentDate();
        }
        // Inclusive month span: start 2019.11 (24239) and end 2020.2 (24242) give 3 + 1 = 4 pages.
        count = (endDate[0] * 12 + endDate[1]) - (startDate[0] * 12 + startDate[1]) + 1;
        // Pages are built and removed as the pager scrolls, so each rebuilt page reads the current
        // maps and selection.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int[] ym = positionToMonth(position);
                View month = buildMonth(ym[0], ym[1]);
                container.addView(month);
                return month;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(positionToMonth(position), position, count);
                }
                getCurrentMonthViewsData();
            }
        });
        // Without an init date the last month is shown; the clamp puts an init date outside the
        // range on the first or last page.
        int[] shown = initDate != null ? initDate : endDate;
        int position = (shown[0] * 12 + shown[1]) - (startDate[0] * 12 + startDate[1]);
        setCurrentItem(Math.max(0, Math.min(count - 1, position)), false);
    }

    public void lastMonth() {
        // Bounds checks keep the buttons from paging past either end.
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1);
        }
    }

    public void nextMonth() {
        if (getCurrentItem() < count - 1) {
            setCurrentItem(getCurrentItem() + 1);
        }
    }

    /**
     * Tells the listener the number of day cells and rows of the month shown.
     */
    public void getCurrentMonthViewsData() {
        // Nothing is reported before init() or without a listener.
        if (monthViewsListener == null || count == 0) {
            return;
        }
        int[] ym = positionToMonth(getCurrentItem());
        // Leading blank cells plus days: a month starting on Wednesday (3) with 31 days has 34
        // cells and (34 + 6) / 7 = 5 rows.
        int cells = CalendarUtil.getFirstWeekOfMonth(ym[0], ym[1]) + CalendarUtil.getMonthDays(ym[0], ym[1]);
        monthViewsListener.getCurrentMonthViewsData(cells, (cells + 6) / 7);
    }

    private int[] positionToMonth(int position) {
        // Zero-based month count, so months / 12 is the year: start 2019.11 at position 2 gives
        // 24228 + 10 + 2 = 24240, i.e. 2020 and 24240 % 12 + 1 = 1.
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private View buildMonth(final int year, final int month) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int first = CalendarUtil.getFirstWeekOfMonth(year, month);
        int days = CalendarUtil.getMonthDays(year, month);
        // Rows rounded up to whole weeks, as in getCurrentMonthViewsData.
        int rows = (first + days + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                // Cells before the first and after the last day fall out of 1..days: with first =
                // 3, cell 0 of row 0 is day -2.
                final int day = r * 7 + c - first + 1;
                final TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                // Blank cells are still added so the weekday columns stay aligned.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                if (day < 1 || day > days) {
                    continue;
                }
                cell.setText(String.valueOf(day));
                // Unpadded key in the specifyMap format.
                String key = year + "." + month + "." + day;
                final boolean hasPaper = specifyMap.containsKey(key);
                cell.setTextColor(hasPaper ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
                // The chosen day is highlighted before the paper check, so a day without paper can
                // still show the selected background, but only when one is set.
                if (singleDate != null && singleDate[0] == year && singleDate[1] == month && singleDate[2] == day && selectedBg != null) {
                    cell.setBackground(selectedBg);
                    cell.setTextColor(Color.WHITE);
                    selectedView = cell;
                }
                // Days without a paper get no click listener and cannot be chosen.
                if (!hasPaper) {
                    continue;
                }
                final DateBean bean = new DateBean();
                bean.setSolar(year, month, day);
                // Type 1 because cells are only made for days of the month shown.
                bean.setType(1);
                // Padded key in the epaperIdMap format; dateId stays null when the day is missing
                // there.
                bean.setDateId(epaperIdMap.get(String.format("%d.%02d.%02d", year, month, day)));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The earlier cell goes back to the has-paper text colour before the new
                        // one is highlighted.
                        if (selectedView != null) {
                            selectedView.setBackground(null);
                            selectedView.setTextColor(Color.parseColor("#333333"));
                        }
                        if (selectedBg != null) {
                            cell.setBackground(selectedBg);
                            cell.setTextColor(Color.WHITE);
                        }
                        selectedView = cell;
                        // The bean's array becomes the selection, so it is the same {year, month,
                        // day} shape that buildMonth compares.
                        singleDate = bean.getSolar();
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(cell, bean);
                        }
                    }
                });
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }
}
