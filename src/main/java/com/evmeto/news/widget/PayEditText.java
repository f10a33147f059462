/*
 * EditText that draws a single horizontal line along its bottom edge, in a colour that setColor
 * also applies to the text.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PayEditText extends AppCompatEditText {

    private Paint mPaint;
    private Context mContext;
    private int color;

    private boolean hasFocus = false;
    private int xUp = 0;

    public PayEditText(Context context) {
        super(context);
        mContext = context;
        init();

    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStryle) {
        super(context, attrs, defStryle);
        mContext = context;
        init();
    }

    private void init() {
        this.mPaint = new Paint();
        this.mPaint.setStrokeWidth(2f);
        // Default line colour until setColor is called; the text colour is left as the theme sets
        // it.
        this.color = Color.parseColor("#dddddd");
    }

    /**
     * Sets both the line and the text colour; invalidate makes the new line colour show at once.
     */
    public void setColor(int color){
        this.color = color;
        setTextColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        // The line's end is pushed right by the horizontal scroll offset, so it still reaches the
        // visible right edge when long text scrolls. It starts 20px left of the origin and sits
        // 1px above the bottom.
        int x = getScrollX();
        int startX = -20;
        int w = getMeasuredWidth();
        canvas.drawLine(startX, getHeight() - 1, w + x, getHeight() - 1, mPaint);
    }

}
