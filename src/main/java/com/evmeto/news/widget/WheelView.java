/*
 * Places one TextView row per item in a vertical LinearLayout inside a ScrollView. offset empty
 * rows pad each end, so the window of 2·offset+1 rows can centre any real row. Scrolling maps
 * scrollY to selectedIndex and recolours the rows at once. Each scroll change or finger lift
 * restarts an 80 ms settle task, which snaps the scroll onto the selected row and reports that row
 * once it is already there. setOffset must be called before the items are set, because the padding
 * is added when the items are set.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evmeto.news.political.model.PoliticalCatalogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: a vertical list of rows that always settles with one row in the middle, between two lines.
 * {@link #setOffset(int)} empty rows pad the top and bottom so the first and last rows can reach the middle; the
 * selected index the listener gets counts those padding rows.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into items with the padding rows included; the selected data row is selectedIndex -
     * offset.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Re-posted on every scroll step, so it runs only after 80 ms with no scrolling.
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        // Lets the framework run draw for this container, so the two selection lines get painted.
        setWillNotDraw(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /** The number of rows shown above and below the middle one. */
    public void setOffset(int offset) {
        // Negative values are clamped to 0, which leaves a single visible row and no padding.
        this.offset = Math.max(0, offset);
    }

    /** Region rows, shown by name. */
    public void setItems(List<PoliticalCatalogResponse.ListBean.RegionBean> data) {
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (PoliticalCatalogResponse.ListBean.RegionBean bean : data) {
                names.add(bean.getName());
            }
        }
        setItemsStringData(names);
    }

    public void setItemsStringData(List<String> data) {
        items.clear();
        // Example: offset 1 and data [A, B, C] give items ["", A, B, C, ""], and the first data
        // row A sits at index 1.
        for (int i = 0; i < offset; i++) items.add("");
        if (data != null) items.addAll(data);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView text = new TextView(getContext());
            text.setText(item);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            views.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        setMinimumHeight(itemHeight * (offset * 2 + 1));
        // Starts on the first data row, which scrollY 0 centres.
        selectedIndex = offset;
        refreshItems();
    }

    /** Selects data row {@code position} (not counting the padding rows). */
    public void setSeletion(final int position) {
        // Converts to a padded index. The scroll is posted so it runs after layout, when the
        // content has the height to scroll within.
        selectedIndex = position + offset;
        refreshItems();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 2·offset+1 rows whatever the parent allows; offset 1
        // with 40 dp rows gives 120 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scrollY t centres data row round(t/itemHeight). Example: itemHeight 120 px and t 190
        // give round(1.58) = 2, which is index 3 with offset 1.
        int index = Math.round(t / (float) itemHeight) + offset;
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItems();
        }
        // Restarting the delay means settle runs only once scrolling, including a fling, has
        // paused for 80 ms.
        removeCallbacks(settleTask);
        postDelayed(settleTask, 80);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a tap or a release without movement, which produces no scroll event to post
        // settle.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(settleTask);
            postDelayed(settleTask, 80);
        }
        return super.onTouchEvent(ev);
    }

    private void settle() {
        int target = (selectedIndex - offset) * itemHeight;
        // The snap scroll fires onScrollChanged, which posts settle again. That later run finds
        // the scroll on target and reports the row, so the listener is called only after the wheel
        // rests on a row.
        if (getScrollY() != target) {
            smoothScrollTo(0, target);
            return;
        }
        // The index passed to the listener counts the padding rows. The bounds check stops an
        // over-scrolled index from reading past the list.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView text = (TextView) views.getChildAt(i);
            // The selected row gets the highlight colour and every other row the grey one; padding
            // rows have no text, so only data rows show the change.
            text.setTextColor(i == selectedIndex ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The lines frame the middle row. scrollY is added because the canvas is in scrolled
        // content coordinates, which keeps the lines fixed on screen.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
