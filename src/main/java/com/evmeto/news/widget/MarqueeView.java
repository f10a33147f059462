/*
 * A ViewFlipper that groups titles into pages of a given number of rows. Each page is a vertical
 * LinearLayout of single-line, end-ellipsized text views that share its height evenly.
 * startWithList rebuilds the pages and, when there are two or more, sets slide-up animations and
 * starts flipping every three seconds. onClick reports the index of the first title on the page
 * shown, worked out from the page index and the rows per page.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical news ticker: shows the titles {@code rows} at a time and flips upward to the next group every few
 * seconds. A tap reports the title shown (the first of its group) to the {@link OnItemClickListener}.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between flips.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length in milliseconds of the slide-in and slide-out animations.
     */
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;
    /**
     * Rows per page, kept at 1 or more; it also turns a page index back into a title index.
     */
    private int rows = 1;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows {@code titles}, {@code rows} per page, and starts flipping when there is more than one page. */
    public void startWithList(List<String> titles, int rows) {
        // Stops flipping and drops the old pages before building new ones, so repeated calls do
        // not stack pages.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        // A rows value of 0 or less becomes 1.
        this.rows = Math.max(1, rows);
        if (titles == null || titles.isEmpty()) return;
        // Example: five titles with rows 2 give pages starting at 0, 2 and 4, and the last page
        // holds one title.
        for (int start = 0; start < titles.size(); start += this.rows) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = start; i < Math.min(start + this.rows, titles.size()); i++) {
                TextView text = new TextView(getContext());
                text.setText(titles.get(i));
                text.setSingleLine();
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER_VERTICAL);
                // Height 0 with weight 1 shares the page height evenly among its rows.
                page.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single page neither flips nor gets animations.
        if (getChildCount() > 1) {
            // The new page enters from one of its own heights below and moves up into place.
            TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION);
            // The old page moves from its place to one of its own heights above.
            TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
            out.setDuration(ANIM_DURATION);
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && getChildCount() > 0) {
            // Example: page 2 with rows 2 reports title 4.
            onItemClickListener.onItemClick(getDisplayedChild() * rows);
        }
    }
}
