/*
 * Lays out a vertical, horizontally centred column whose last child is a FloatingActionButton
 * drawing PlusDrawable. The button is appended after XML inflation or, for a menu built in code,
 * on attach to the window, so it sits below the items. Clicking it toggles between open and close.
 * Both set mOpened and run setItemsVisible, which shows the other children (optionally fading them
 * in) or makes them GONE. The same step rotates the button 45° so the plus reads as a cross.
 */
package com.evmeto.news.floatingAction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of action buttons under a menu button: the buttons placed in it show when the menu
 * opens and hide when it closes; the menu button (a "+", turned to "×" while open) toggles it.
 */
public class FloatingActionMenu extends LinearLayout {

    /**
     * Created in the constructor but added as a child only by addMenuButton; setItemsVisible skips
     * it, so it is never hidden.
     */
    private final FloatingActionButton mMenuButton;
    private final PlusDrawable mPlus = new PlusDrawable();
    /**
     * Changed only by open and close; the click listener reads it to choose between them.
     */
    private boolean mOpened = false;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMenuButton = new FloatingActionButton(context);
        mMenuButton.setImageDrawable(mPlus);
        mMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks always animate the opening fade.
                if (mOpened) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children from the layout XML are already in place here, so the button lands below
        // them.
        addMenuButton();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A menu built in code never gets onFinishInflate, so the button is added here instead.
        // The parent check keeps an inflated menu, or one attached a second time, from adding it
        // again, since addView on a view that already has a parent throws.
        if (mMenuButton.getParent() == null) {
            addMenuButton();
        }
    }

    private void addMenuButton() {
        // 56 dp square with an 8 dp gap above, e.g. density 3.0 gives a 168 px button and a 24 px
        // margin.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mMenuButton, params);
        // Hides the items present now, so the menu starts closed.
        setItemsVisible(false, false);
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void open(boolean animate) {
        mOpened = true;
        setItemsVisible(true, animate);
    }

    public void close(boolean animate) {
        mOpened = false;
        setItemsVisible(false, animate);
    }

    private void setItemsVisible(boolean visible, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mMenuButton) continue;
            // GONE rather than INVISIBLE, so hidden items give up their space and the column
            // shrinks to the button. Only children present at the call are touched.
            child.setVisibility(visible ? VISIBLE : GONE);
            // Only showing animates: each item fades from alpha 0 to 1 over 200 ms, while hiding
            // is immediate.
            if (visible && animate) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(200).start();
            }
        }
        // Rotation is set at once, not animated; 45° turns the plus into a cross.
        mMenuButton.setRotation(visible ? 45f : 0f);
    }

    /** The white "+" of the menu button. */
    private static class PlusDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PlusDrawable() {
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float half = Math.min(bounds.width(), bounds.height()) * 0.35f;
            paint.setStrokeWidth(Math.max(2f, half / 4));
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            canvas.drawLine(cx - half, cy, cx + half, cy, paint);
            canvas.drawLine(cx, cy - half, cx, cy + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // With the button's CENTER scale type the drawable is drawn at this intrinsic size, 48
            // px, centred in the padded button.
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the two strokes are painted, and the rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
