/*
 * Shows a text with a toggle beneath it in a vertical layout. A text with more than four lines is
 * folded to four, and the toggle switches between folded and full. setText first shows the text
 * without a line limit, then counts its lines in a posted task to decide whether it can fold, and
 * applyState sets the line limit and the toggle label. A tap flips the state and writes it back to
 * the caller's array under the row position, so a recycled row comes back in the state it had.
 */
package com.evmeto.news.widget;

import com.evmeto.news.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text folded to a few lines, with a toggle under it to show it all or fold it again when it is longer. In a
 * list, each row's folded state is kept in the caller's {@link SparseBooleanArray} under its position.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Lines shown when folded; a text needs more lines than this to get a toggle.
     */
    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView textView;
    private final TextView toggleView;
    /**
     * True while folded; setText reloads it from collapsedStatus each time.
     */
    private boolean collapsed = true;
    /**
     * Set only by the posted line count, and true when the text runs past MAX_COLLAPSED_LINES
     * lines.
     */
    private boolean foldable;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleView.setTextColor(Color.parseColor("#3F6CA8"));
        toggleView.setGravity(Gravity.START);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows {@code text}, folded or not as {@code collapsedStatus} holds for {@code position} (folded at first). */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // With no array, or no entry for the position, the text starts folded; e.g. an absent
        // position 3 gives true.
        this.collapsed = collapsedStatus == null || collapsedStatus.get(position, true);
        // Lifts the limit so that the later line count is of the whole text and not of the
        // previous row's folded state.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        toggleView.setVisibility(GONE);
        // Posted so that the count is read once the text view has laid out the new text, because
        // the line count depends on that layout.
        textView.post(new Runnable() {
            @Override
            public void run() {
                foldable = textView.getLineCount() > MAX_COLLAPSED_LINES;
                applyState();
            }
        });
    }

    private void applyState() {
        if (!foldable) {
            toggleView.setVisibility(GONE);
            textView.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        toggleView.setVisibility(VISIBLE);
        textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? R.string.special_abstract_show : R.string.special_abstract_hide);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        // Without an array the state lives only in this view and is lost on the next setText.
        if (collapsedStatus != null) collapsedStatus.put(position, collapsed);
        applyState();
    }
}
