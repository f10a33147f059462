/*
 * Draws a single line of text that scrolls left by one pixel per frame, keeping its own copy of
 * the text, paint, baseline and measured width. init() must run after the text is set and before
 * scrolling matters, because onDraw draws the cached text and paint rather than getText().
 * Attaching or becoming visible starts scrolling, and detaching or hiding stops it. Each frame
 * onDraw advances the offset, sleeps briefly and invalidates itself, so the motion is a chain of
 * redraws. When one pass ends, the offset resets, scrolling stops and the completion listener is
 * told.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.StringUtils;

public class HorizontalScrollTextView extends TypefaceTextView implements View.OnClickListener {

    private OnScrollCompleteListener onScrollCompleteListener;

    private OnReleaseListener onReleaseListener;

    /**
     * Width in pixels of the cached text, measured in init with the final typeface; together with
     * the view width and appendWidth it sets where one pass ends.
     */
    private float textLength = 0f;// 文本长度
    /**
     * Current left shift in pixels; onDraw draws the text at x = -step.
     */
    private float step = 0f;// 文本步长
    private float y = 0f; // 文本高度(以文本底部为基准)
    public boolean isStarting = false; // 是否开始滚动
    public OnItemTopFlashClickListener onClickListener;
    public boolean openClick = false;//点击时是否切换滚动状态

    private Paint paint = null;// 画笔
    private String text = "";

    /**
     * Extra pixels added to the scroll distance, so a pass runs that much past the point where the
     * text's end meets the right edge.
     */
    private int appendWidth = 0;

    /**
     * 滚动结束监听器
     *
     * @return
     */
    public OnScrollCompleteListener getOnSrollCompleteListener() {
        return onScrollCompleteListener;
    }

    /**
     * 设置滚动结束监听器
     *
     * @param onScrollCompleteListener
     */
    public void setOnScrollCompleteListener(OnScrollCompleteListener onScrollCompleteListener) {
        this.onScrollCompleteListener = onScrollCompleteListener;
    }

    public OnReleaseListener onReleaseListener() {
        return onReleaseListener;
    }

    public void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    /**
     * 滚动结束监听器
     *
     */
    public interface OnScrollCompleteListener {
        void onScrollComplete();
    }

    /**
     * 滚动状态重置监听器
     *
     */
    public interface OnReleaseListener {
        void onReleaseListener();
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalScrollTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOnClickListener(this);
    }

    /**
     * 初始化<br/>
     * 1.设置画笔颜色<br/>
     * 2.抓取文本内容<br/>
     * 3.测量文本长度<br/>
     * 4.获取文本高度(以文本底部为基准)
     */
    public void init() {
        // This is the view's own paint, so the setTypeface call below also changes the font that
        // measureText later uses.
        paint = getPaint();
        // 获取画笔
        paint.setColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
        // 设置画笔颜色
        text = getText().toString(); // 获取文本内容
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        // Used as the drawing baseline: text size plus both paddings, not font metrics; for
        // example, 16 px text with 4 px top and bottom padding draws at y = 24.
        y = this.getTextSize() + paddingTop + paddingBottom;

        // The custom font is applied only when a name is configured; a failed load is printed and
        // the current typeface is kept.
        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick)) {
            try {
                AssetManager mgr = getContext().getAssets();//得到AssetManager
                Typeface tf = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);//根据路径得到Typeface
                this.setTypeface(tf);//设置字体
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Measured after the typeface change so the length matches the glyphs that are actually
        // drawn.
        textLength = paint.measureText(text); // 测量文本长度
    }

    public void startScroll() {
        isStarting = true; // 开始滚动
        invalidate(); // 重画
    }

    public void stopScroll() {
        isStarting = false; // 停止滚动
        invalidate(); // 重画
    }

    public void releaseScrollTextState() {
        // Rewinding to zero before starting makes the next pass begin with the text's first
        // character at the left edge.
        step = 0f;
        startScroll();

        if (onReleaseListener != null) {
            onReleaseListener.onReleaseListener();
        }
    }

    @Override
    public void onClick(View v) {
        // With openClick set, a click toggles scrolling; otherwise it goes to the item click
        // listener, if one is set.
        if (openClick) {
            if (isStarting) {
                stopScroll();
            } else {
                startScroll();
            }
        } else {
            if (onClickListener != null) {
                onClickListener.onClickListener();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startScroll();
        } else if (View.GONE == visibility || View.INVISIBLE == visibility) {
            stopScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    public void setOnClickListener(OnItemTopFlashClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemTopFlashClickListener {
        void onClickListener();
    }

    /**
     * 设置追加宽度
     *
     * @param width
     */
    public void appendWidth(int width) {
        appendWidth = width;

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // The text is drawn before the isStarting check, so a stopped view still shows the
            // text at its current offset.
            canvas.drawText(text, -step, y, paint);
            if (!isStarting) {
                return;
            }
            step += 1;
            // A pass ends once step passes textLength minus the view width plus appendWidth; for
            // example, 500 px of text in a 300 px view with appendWidth 20 ends after step reaches
            // 221.
            if (step > (textLength - getWidth() + appendWidth)) {
                step = 0;
                // One pass only, unless the listener starts it again. The text jumps back to its
                // start on the next redraw.
                isStarting = false;
                if (onScrollCompleteListener != null) {
                    onScrollCompleteListener.onScrollComplete();
                }

            } else {
                // 按平均字符宽度计算每帧间隔,最少1毫秒
                int dpL = (int) (textLength / text.trim().length());
                // Average glyph width in pixels, halved, decides the pause: 30 px gives 2 / 15 =
                // 0, which becomes 1 ms; 3 px gives 2 / 1 = 2 ms. When the average is below 2, the
                // division by zero throws and the catch ends this chain of frames.
                int _2Dp = 2 / (dpL / 2);
                if (_2Dp == 0) {
                    _2Dp = 1;
                }
                // The sleep runs on the drawing thread; invalidate then schedules the next frame
                // while scrolling is on.
                Thread.sleep(_2Dp);
                invalidate(); // 重画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
