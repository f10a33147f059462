/*
 * Builds a card image of the given view size: a centre-cropped, scaled copy of the source fills
 * the top half, and a vertically flipped copy faded row by row through alphaBitmap fills the
 * bottom half. Non-positive view sizes return the source unchanged.
 */
package com.evmeto.news.cardslideview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapHelper {
    /**
     * 实现一个图片的倒影
     */
    public static Bitmap convertReflection(Bitmap originalImage,int viewWidth,int viewHeight) {
        if(viewWidth<=0||viewHeight<=0){
            return originalImage;
        }
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        int showHeight = (int) (viewHeight /2.0f);
        float rateWidth = viewWidth*1.0f/width;
        float rateHeight = showHeight*1.0f/height;
        int dstWidth ;
        int dstHeight;
        // Chooses a crop with the aspect ratio of the top half; for example a 400x300 source and a
        // 200x400 view give showHeight 200, rateWidth 0.5 below rateHeight 0.67, so the height
        // branch yields a 300x300 crop.
        if(rateWidth>rateHeight){//宽度优先
            dstWidth = width;
            dstHeight = (int)(showHeight*1.0f /(viewWidth) * dstWidth);
        }else{//高度优先
            dstHeight = height;
            dstWidth = (int)(viewWidth*1.0f /showHeight*dstHeight);
        }
        Matrix matrix = new Matrix();
        // Scale that fits the crop into the half: for the 300x300 crop it is 200/300, giving a
        // 200x200 image, and x=(400-300)/2=50 centres the crop horizontally.
        float rate = Math.min(viewWidth*1.0f/dstWidth,showHeight*1.0f/dstHeight);
        int x = (int) ((width-dstWidth)/2.0f);
        int y = (int) ((height-dstHeight)/2.0f);
        // The negative y scale flips the crop upside down to form the reflection.
        matrix.postScale(rate, -rate);
        Bitmap mR = Bitmap.createBitmap(originalImage, Math.max(x,0),Math.max(y,0),
                dstWidth, dstHeight, matrix, true);
        Bitmap totalBitmap = Bitmap.createBitmap(viewWidth,viewHeight, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(totalBitmap);
        matrix.reset();
        matrix.postScale(rate, rate);
        Bitmap mForeground  = Bitmap.createBitmap(originalImage, Math.max(x,0),Math.max(y,0),
                dstWidth, dstHeight, matrix, true);
        canvas.drawBitmap(mForeground,0,0,null);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(0,showHeight,viewWidth,showHeight,paint);
        canvas.drawBitmap(alphaBitmap(mR),0,showHeight,null);
        return totalBitmap;
    }

    private static Bitmap alphaBitmap(Bitmap sourceBitmap){
        int width = sourceBitmap.getWidth();
        int height= sourceBitmap.getHeight();
        int[] argb = new int[width * height];
        sourceBitmap.getPixels(argb, 0, width, 0, 0, width, height);// 获得图片的ARGB值
        // Each row's alpha is 255*percent^3, with percent dropping by 0.9/height per row, so a
        // 100-row image starts near 180 and reaches 0 on its last row; the pixel's own alpha is
        // replaced.
        float percent = 0.9f;
        float alpha = 255 * percent;
        float rate = percent/(height*1.0f);
        int cutIndex = (height - (int) (height*1.0f)) * width;
        for (int index = cutIndex; index < argb.length; ++index) {
            if (index % width == 0) {
                percent -= rate;
                alpha = (float) (255*Math.pow(percent,3));
            }
            argb[index] = ((int) alpha << 24) + (argb[index] & 0x00FFFFFF);// 设置透明度
        }
        return  Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
