/*
 * Paints a vertical linear gradient over the whole view, from paintColor at the top edge to an end
 * color at the bottom edge. setColor stores the top color, derives originColor from the same RGB
 * with an alpha taken from the app config, and asks for a redraw. onSizeChanged and onDraw both
 * rebuild the rectangle and shader through initRect, so each frame uses the current colors and
 * size. Until setColor is called, paintColor is 0 (fully transparent) and the end color is opaque
 * white.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.StringUtils;

public class LinearGradientView extends View {
    /**
     * 画笔
     */
    private Paint mPaint;
    private RectF mRectF;//受画的矩形区域

    /**
     * Bottom color. Opaque white also serves as the "no custom end color" value, so initRect uses
     * white while this field keeps its default.
     */
    private int originColor = 0xffffffff;
    private int paintColor;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void initRect(int w, int h) {
        mRectF = new RectF(0, 0, w, h);

        int startColor = paintColor;
        int endColor = 0xffffffff;
        if (originColor != 0xffffffff) {
            endColor = originColor;
        }

        /**LinearGradient:线性渐变
         * (float x0,//渐变起始点的X坐标
         *  float y0,//渐变起始点的Y坐标
         *  float x1,//渐变终点的X坐标
         *  float y1,//渐变终点的Y坐标
         *  int color0,//起始点处颜色
         *  int color1,//终点处颜色
         *  TileMode tile//平铺的模式，这里使用的是CLAMP
         * )
         * TileMode---->CLAMP:重复最边缘的颜色
         * */
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                0,
                mRectF.bottom,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);
        // With the shader set, the FILL paint takes its color from the gradient rather than from a
        // solid color.
        mPaint.setShader(linearGradient);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRect(w, h);//初始化要绘制的矩形区域
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw so that a color given to setColor after the last size change is
        // picked up.
        initRect(getWidth(), getHeight());
        canvas.drawRect(mRectF, mPaint);
    }

    public void setColor(int color) {
        paintColor = color;
        String hexStringWithTransparent = Integer.toHexString(color);

        String tranString = "";

        // Alpha setting from the app config. Below 10, or exactly 100, it adds no alpha prefix, so
        // the parsed color is opaque. Otherwise its decimal digits go in front of the RGB. For
        // example, 50 with color 0xff3366cc gives "#503366cc", whose alpha byte is 0x50.
        int i = ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change_bg_alpha;
        if (i < 10) {
            tranString = "";
        } else if(i == 100) {
            tranString = "";
        } else {
            tranString += i;
        }

        if (!hexStringWithTransparent.contains("#")) {
            // Masking with 0xffffff drops the incoming alpha, and %06x keeps leading zeros, so
            // 0xff0000ff becomes "0000ff".
            hexStringWithTransparent = "#" + tranString + String.format("%06x", color & 0xffffff);
        }

        if (!StringUtils.isEmpty(hexStringWithTransparent))
            this.originColor = Color.parseColor(hexStringWithTransparent);//注意，颜色转换
        postInvalidate();
    }

}
