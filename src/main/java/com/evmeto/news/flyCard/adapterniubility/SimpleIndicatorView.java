package com.evmeto.news.flyCard.adapterniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a {@link ViewPagerLoopAdapter}; the dot of the page shown is
 * drawn solid. position_scroll is the index of that page in the data list.
 */
public class SimpleIndicatorView extends View {

    public int position_scroll;
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleIndicatorView(Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        if (position_scroll >= count) {
            position_scroll = 0;
        }
        invalidate();
    }

    public void setPosition(int position) {
        position_scroll = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position_scroll ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
