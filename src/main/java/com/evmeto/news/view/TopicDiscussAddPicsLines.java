/*
 * Draws a thin line along the bottom of the view with an upward triangular peak near its left end,
 * as one stroked path. The constructor reads the line color from attribute index 0 of TopicLine
 * and builds the paint and path once. Each onDraw recomputes every point from the current width
 * and height and rebuilds the path, so the shape follows size changes with no other calls.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.util.DisplayUtil;

/** 显示的线条和三角形 */
public class TopicDiscussAddPicsLines extends View {

    private static final String TAG = "TopicDiscussAddPicsLines";
    private Paint mPaint;
    private Path mPath;

    // 定义线的起始坐标
    private int startPositionX = 0;
    /**
     * Starting values in pixels; the first onDraw overwrites all of them through initData.
     */
    private int startPositionY = 40;
    private int startPositionLineToX1 = 100;
    private int startPositionLineToY1 = 40;
    private int startPositionLineToX2 = 120;
    private int startPositionLineToY2 = 4;
    private int startPositionLineToX3 = 140;
    private int startPositionLineToY3 = 40;
    private int startPositionLineToX4 = 0;
    private int startPositionLineToY4 = 40;

    // 给一点起始位置的偏移，偏移主要是因为要画三角形的原因
    private int startPositionDp = 20;

    private Context context;
    // 颜色
    private int LINE_COLOR = 0xffbebebe;
    /**
     * Triangle base width in dp; unlike the color, no attribute overrides it.
     */
    private int LINE_TRIANGLE_WIDTH = 10;


    // 三角形的宽
    private int line_triangle_width;

    public TopicDiscussAddPicsLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopicLine);
        // 颜色
        int lineColor = array.getColor(0, LINE_COLOR);

        // 三角形的宽
        line_triangle_width = LINE_TRIANGLE_WIDTH;
        // The color is already copied out, so the array can be recycled here.
        array.recycle();

        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);  // 线型
        // Stroke width is 2 pixels, not dp, so it looks thinner on dense screens.
        mPaint.setStrokeWidth(2);  // 线型宽度
        mPaint.setColor(lineColor);  // 颜色

        // 初始化路径
        mPath = new Path();
    }


    // 根据控件尺寸计算各点坐标
    private void initData() {
        // 线的高度距底部留出4dp
        int startPostionHeight = getHeight()-DisplayUtil.dip2px(context, 4);

        // 给起始点进行尺寸适配
        startPositionX = 0;
        startPositionY = startPostionHeight;
        startPositionLineToX1 = DisplayUtil.dip2px(context, startPositionDp);;
        startPositionLineToY1 = startPostionHeight;
        // Example with startPositionDp 20 and width 10: the base runs from 20dp to 30dp and the
        // apex sits at 25dp, 2dp from the top; 10 / 2 is integer division.
        startPositionLineToX2 = DisplayUtil.dip2px(context, startPositionDp +line_triangle_width/2) ;
        startPositionLineToY2 = DisplayUtil.dip2px(context, 2);
        startPositionLineToX3 = DisplayUtil.dip2px(context, startPositionDp +line_triangle_width) ;
        startPositionLineToY3 = startPostionHeight;
        // The baseline continues to the view's right edge.
        startPositionLineToX4 = getMeasuredWidth() ;
        startPositionLineToY4 = startPostionHeight;

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initData();

        // Clears the previous frame's points; otherwise each draw would add another copy of the
        // shape to the path.
        mPath.reset();
        // 三角形左侧的线
        mPath.moveTo(startPositionX, startPositionY);
        mPath.lineTo(startPositionLineToX1, startPositionLineToY1);
        // 包括最高点的三角形的斜边
        mPath.lineTo(startPositionLineToX2, startPositionLineToY2);
        // 包括最高点的三角形的斜边
        mPath.lineTo(startPositionLineToX3, startPositionLineToY3);
        // 到控件宽度边缘的线
        mPath.lineTo(startPositionLineToX4, startPositionLineToY4);

        // With the STROKE style only the outline is drawn: the triangle has no fill and no base,
        // so it shows as a bump in the line.
        canvas.drawPath(mPath, mPaint);
    }
}
