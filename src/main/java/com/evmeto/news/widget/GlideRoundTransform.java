/*
 * A Glide bitmap transformation that centre-crops a picture to the requested size and then rounds
 * its corners. The radius is given in dp and converted to pixels once, in the constructor. The
 * pixel radius is part of the disk cache key, of equals and of hashCode, so transforms with
 * different radii are cached apart and transforms with equal radii share entries.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops a picture to its view and rounds its corners by {@code radiusDp}.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evmeto.news.widget.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Example: 4 dp on a density-2 screen gives 8 pixels; the cast drops any fraction.
        this.radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so that the corners are rounded on the final size; rounding first
        // would let the crop cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID followed by the pixel radius, so changing either one invalidates
        // cached results.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
