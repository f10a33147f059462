/*
 * Draws 27 index labels in equal-height cells down the view and highlights the touched one. A
 * touch or drag maps its y to a cell. Each time the cell changes, the bar asks the attached
 * RecyclerView's adapter for the first row of that letter and scrolls that row to the top. Lifting
 * or cancelling clears the highlight. setupWithRecycler must be called first; without it, touches
 * only highlight.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.widget.customRecyclerView.StickyRecyclerHeadersAdapter;

/**
 * The A-Z index beside a list: touching or sliding over a letter scrolls the list to the first row of that letter
 * and shows the letter in the select colour. The list's adapter finds the row: a {@link SectionIndexer} by
 * {@code getPositionForSection(letter)}, a {@link StickyRecyclerHeadersAdapter} by the row whose header id is the
 * letter's char code.
 */
public class ZSideBar extends View {

    /**
     * The last entry "#" is matched the same way as the letters, by its own char code.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = Color.parseColor("#E53935");
    private final int normalColor = Color.parseColor("#666666");
    /**
     * Index of the highlighted cell, or -1 when no finger is down.
     */
    private int choose = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 540 px tall bar gives 20 px per cell.
        float cellHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? selectColor : normalColor);
            paint.setFakeBoldText(i == choose);
            // Baseline that centres the text in its cell. ascent is negative, so subtracting half
            // of ascent+descent moves the baseline below the cell's centre line.
            float y = cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 310 on a 540 px bar gives 310/540·27 = 15.5, truncated to 15, the letter P.
        // Drags above or below the view fall outside 0..26 and are clamped to the first or last
        // cell.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Acting only on a change of cell avoids repeating the same scroll for every move
                // event inside one cell.
                if (index != choose) {
                    choose = index;
                    scrollToLetter(LETTERS[index].charAt(0));
                    invalidate();
                }
                // Returning true for ACTION_DOWN keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollToLetter(char letter) {
        // Without a list or adapter, a touch only highlights.
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = -1;
        if (adapter instanceof SectionIndexer) {
            // The char is widened to its code, so getPositionForSection receives 65 for A and 35
            // for #.
            position = ((SectionIndexer) adapter).getPositionForSection(letter);
        } else if (adapter instanceof StickyRecyclerHeadersAdapter) {
            StickyRecyclerHeadersAdapter<?> headersAdapter = (StickyRecyclerHeadersAdapter<?>) adapter;
            // Linear scan for the first row whose header id equals the char code, repeated on each
            // change of letter.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (headersAdapter.getHeaderId(i) == letter) {
                    position = i;
                    break;
                }
            }
        }
        // A letter with no rows leaves the list where it is.
        if (position < 0) return;
        // An offset of 0 puts the row at the top edge; scrollToPosition alone only brings it into
        // view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
