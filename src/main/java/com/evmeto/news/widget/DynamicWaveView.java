/*
 * Draws an animated filled wave. When the view is sized, one period of a sine curve spanning the
 * full width is sampled into an array, one value per pixel column. Each onDraw rotates that array
 * by two separate offsets into two working arrays, draws a vertical line per column from the
 * shifted curve down to the bottom edge, advances the offsets and posts another invalidate, so the
 * wave keeps scrolling. The arrays and offsets are shared by onSizeChanged, onDraw and
 * resetPositonY, and drawing relies on onSizeChanged having allocated them first.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.util.BitmapUtil;

public class DynamicWaveView extends View {
    private static final int WAVE_PAINT_COLOR = Color.WHITE;
    // y = Asin(wx+b)+h ，这个公式里：w影响周期，A影响振幅，h影响y位置，b为初相；
    private static final float STRETCH_FACTOR_A = 22;
    private static final int OFFSET_Y = 0;
    // 第一条水波移动速度
    private static final int TRANSLATE_X_SPEED_ONE = 3;
    // 第二条水波移动速度
    private static final int TRANSLATE_X_SPEED_TWO = 2;
    /**
     * Angular factor w, set to 2π divided by the width so that exactly one sine period fits across
     * the view.
     */
    private float mCycleFactorW;

    private int mTotalWidth, mTotalHeight;
    /**
     * Base curve with one y value per pixel column; the two arrays below hold it rotated by
     * mXOneOffset and mXTwoOffset.
     */
    private float[] mYPositions;
    private float[] mResetOneYPositions;
    private float[] mResetTwoYPositions;
    private int mXOneOffset;
    private int mXTwoOffset;

    private int mXOffsetSpeedOne;
    private int mXOffsetSpeedTwo;

    // 绘制波的画笔
    private Paint mWavePaint;

    // 绘制过滤器，用于去除锯齿
    private DrawFilter mDrawFilter;

    public DynamicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 将dp转化为px，用于控制不同分辨率上移动速度基本一致
        mXOffsetSpeedOne = BitmapUtil.dipToPx(context, TRANSLATE_X_SPEED_ONE);
        mXOffsetSpeedTwo = BitmapUtil.dipToPx(context, TRANSLATE_X_SPEED_TWO);

        // 初始化画笔
        mWavePaint = new Paint();
        // 防止边缘的锯齿
        mWavePaint.setAntiAlias(true);
        // 设置风格为实线
        mWavePaint.setStyle(Paint.Style.FILL);
        // 设置画笔颜色
        mWavePaint.setColor(WAVE_PAINT_COLOR);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //从canvas层面去除绘制时锯齿  
        canvas.setDrawFilter(mDrawFilter);

        // Both shifted curves are refreshed from the current offsets before any column is drawn.
        resetPositonY();
        for (int i = 0; i < mTotalWidth; i++) {
            // 减46只是为了控制波形图的y的初始位置
            // 绘制第一条水波纹
            canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - 46, i, mTotalHeight, mWavePaint);
            // 绘制第二条水波纹
            canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - 46, i, mTotalHeight, mWavePaint);
            // 绘制第三条水波纹
            canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - 46, i, mTotalHeight, mWavePaint);
            // 绘制第四条水波纹
            canvas.drawLine(i, mTotalHeight - mResetTwoYPositions[i] - 46, i, mTotalHeight, mWavePaint);
        }

        // 改变两条波纹的移动点
        mXOneOffset += mXOffsetSpeedOne;
        mXTwoOffset += mXOffsetSpeedTwo;

        // 如果已经移动到结尾处，则重头记录
        if (mXOneOffset >= mTotalWidth) {
            mXOneOffset = 0;
        }
        // Example with width 100 and speeds 3 and 2: offset one at 98 becomes 101 and resets to 0
        // above; offset two at 98 becomes 100 and stays, because this check is strict.
        // resetPositonY then copies zero values from the tail and all 100 from the start, so it is
        // still a full rotation.
        if (mXTwoOffset > mTotalWidth) {
            mXTwoOffset = 0;
        }

        // 引发view重绘，一般可以考虑延迟20-30ms重绘
        postInvalidate();
    }

    /**
     * 按各自的偏移量重新填充两条波纹的y值
     */
    private void resetPositonY() {
        // mXOneOffset代表当前第一条水波纹要移动的距离
        int yOneInterval = mYPositions.length - mXOneOffset;
        // 使用System.arraycopy方式重新填充第一条波纹的数据
        System.arraycopy(mYPositions, mXOneOffset, mResetOneYPositions, 0, yOneInterval);
        // With the copy above this rotates the base curve by k = mXOneOffset: indices k to the end
        // go first, then 0 to k-1 fill the tail. Example with width 4 and k = 1: [a,b,c,d] becomes
        // [b,c,d,a]. Both copies need 0 ≤ k ≤ length, which the resets in onDraw keep.
        System.arraycopy(mYPositions, 0, mResetOneYPositions, yOneInterval, mXOneOffset);

        int yTwoInterval = mYPositions.length - mXTwoOffset;
        System.arraycopy(mYPositions, mXTwoOffset, mResetTwoYPositions, 0, yTwoInterval);
        System.arraycopy(mYPositions, 0, mResetTwoYPositions, yTwoInterval, mXTwoOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 记录下view的宽高
        mTotalWidth = w;
        mTotalHeight = h;
        // Offsets restart at zero because the arrays are reallocated at the new width, and an old
        // offset could exceed it.
        mXOneOffset = 0;
        mXTwoOffset = 0;
        // 用于保存原始波纹的y值
        mYPositions = new float[mTotalWidth];
        // 用于保存波纹一的y值
        mResetOneYPositions = new float[mTotalWidth];
        // 用于保存波纹二的y值
        mResetTwoYPositions = new float[mTotalWidth];

        // 将周期定为view总宽度
        mCycleFactorW = (float) (2 * Math.PI / mTotalWidth);

        // 得到原始波纹的y值
        for (int i = 0; i < mTotalWidth; i++) {
            // Amplitude is 22 px around OFFSET_Y. Example with width 360: w = π/180, so column 90
            // holds 22 × sin(π/2) = 22 and column 270 holds -22. In onDraw their lines then start
            // at height - 68 and height - 24.
            mYPositions[i] = (float) (STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i) + OFFSET_Y);
        }
    }
}
