/*
 * Turns images grey for a grey display mode: grayFilter builds a colour matrix with saturation
 * zero, which setImageView2Gray sets as a live filter on an ImageView and toGrayScale draws once
 * into a new bitmap. Both accept null and then do nothing or return null.
 */
package com.galvovex.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Grey mode: turns images grey (the theme's mourning mode).
 */
public class ColorFilterUtils {

    private static ColorMatrixColorFilter grayFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    public static void setImageView2Gray(ImageView imageView) {
        if (imageView != null) {
            imageView.setColorFilter(grayFilter());
        }
    }

    public static Bitmap toGrayScale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The grey copy is a new ARGB_8888 bitmap of the same size, and the source bitmap is not
        // changed.
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        Paint paint = new Paint();
        paint.setColorFilter(grayFilter());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }
}
