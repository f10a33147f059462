/*
 * Draws a scanner viewfinder. A translucent dark background has a 260dp centred square cleared
 * with a CLEAR-mode path, outlined by a 1dp white stroke and marked with four corner images.
 * Everything is computed in onDraw from the current size, so the square stays centred after any
 * resize. onDraw also resolves a theme colour from the shared ThemeData object and can change that
 * object's themeGray field.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;

public class ScanCoverView extends View {
    private int dialogColor;
    /**
     * The application context cast to ThemeData, shared app-wide, so any change made here is seen
     * everywhere.
     */
    private  ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    public ScanCoverView(Context context) {
        super(context);
    }
    public ScanCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScanCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When themeGray is 0 but no theme colour is set, themeGray is switched to 2 on the shared
        // ThemeData. This draw and later reads then use the config colour instead of parsing a
        // blank themeColor.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The square's side is 260dp, and its left and top are computed in int arithmetic before
        // becoming float. For example, a 1080x1920 view with 1dp = 3px gives a side of 780, left
        // 150 and top 570.
        int line = DisplayUtil.dip2px(getContext(),260);
        float mLeft = getWidth()/2 - line/2;
        float mTop = getHeight()/2 - line/2;
        float mRight = mLeft + line;
        float mBottom = mTop + line;
        //背景色
         setBackgroundColor(Color.parseColor("#7F2C2A28"));

        //路径 目的是 事先透明处理矩形框
        Path path = new Path();
        RectF rect = new RectF(mLeft, mTop, mRight, mBottom);
        path.addRect(rect, Path.Direction.CW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, paint);
        // The xfermode is cleared here because the same paint draws the border next; left on
        // CLEAR, the border would erase pixels as well.
        paint.setXfermode(null);
        //边框
        float mStrokeWidth = DisplayUtil.dip2px(getContext(),1);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);

        // These three bitmaps are decoded only to read their widths for offsets. The top-left
        // image needs none because it anchors at the square's left and top.
        Bitmap scan_corner_rt = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt));
        int scan_corner_rt_width = scan_corner_rt.getWidth();

        Bitmap scan_corner_lb = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb));
        int scan_corner_lb_width = scan_corner_lb.getWidth();

        Bitmap scan_corner_rb = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb));
        int scan_corner_rb_width = scan_corner_rb.getWidth();

        // Each corner sits mStrokeWidth outside the square, so its outer edge meets the border's
        // outer side. The bottom corners also use bitmap widths for their vertical offset, so
        // those images are treated as square.
        Paint bitmapPaint = new Paint();
        //左上 ，从左到右，从上到下
        canvas.drawBitmap(BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.scan_corner_lt)), mLeft - mStrokeWidth, mTop - mStrokeWidth, bitmapPaint);
        //右上，从左到右
        canvas.drawBitmap(BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.scan_corner_rt)), mRight - scan_corner_rt_width + mStrokeWidth, mTop - mStrokeWidth, bitmapPaint);
        //左下，从左到右，从下到上
        canvas.drawBitmap(BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.scan_corner_lb)), mLeft - mStrokeWidth, mBottom - scan_corner_lb_width + mStrokeWidth, bitmapPaint);
        //右下，从由下到上，从右到左
        canvas.drawBitmap(BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.scan_corner_rb)), mRight - scan_corner_rb_width + mStrokeWidth, mBottom - scan_corner_rb_width + mStrokeWidth, bitmapPaint);
    }
}
