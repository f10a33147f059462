/* Stand-in for Banner's CircleInEqualdicator (a custom indicator not in the served banner 2.2.2): dots, the current one drawn as a wider pill. */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Draws one dot per page in a row, the current one as a rounded pill of the selected width, and
 * takes no space when there are fewer than two pages. With 3 pages, normal 10, selected 20 and
 * space 5, the width is 20 + 2·10 + 2·5 = 50.
 */
public class CircleInEqualdicator extends BaseIndicator {

    private final RectF pill = new RectF();

    public CircleInEqualdicator(Context context) {
        this(context, null);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int normal = config.getNormalWidth();
        int selected = Math.max(config.getSelectedWidth(), normal);
        int width = selected + (count - 1) * normal + (count - 1) * config.getIndicatorSpace();
        setMeasuredDimension(width, normal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float normal = config.getNormalWidth();
        float selected = Math.max(config.getSelectedWidth(), config.getNormalWidth());
        float radius = normal / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean current = i == config.getCurrentPosition();
            mPaint.setColor(current ? config.getSelectedColor() : config.getNormalColor());
            float width = current ? selected : normal;
            pill.set(left, 0, left + width, normal);
            canvas.drawRoundRect(pill, radius, radius, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
