/*
 * Blurs and darkens pictures for Glide. transform shrinks the source by sampling into a pooled
 * bitmap, runs three pairs of row and column box blurs over its pixels, and lays the black layer
 * on top. The three settings feed updateDiskCacheKey, equals and hashCode, so pictures blurred
 * with different settings are cached apart.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs a picture: it is scaled down by {@code sampling}, box-blurred three times with
 * {@code radius} (close to a Gaussian blur), and darkened by a black layer of {@code darkenAlpha} (0: none).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.evmeto.news.widget.BlurTransformation";

    private final int darkenAlpha;
    private final int radius;
    private final int sampling;

    /**
     * Clamps the settings: darkenAlpha to 0..255, and radius and sampling to at least 1, so the
     * window and the divisions in transform never meet zero.
     */
    public BlurTransformation(Context context, int darkenAlpha, int radius, int sampling) {
        this.darkenAlpha = Math.max(0, Math.min(255, darkenAlpha));
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, kept at one pixel or more: a 1080x720 source with sampling 4 gives
        // 270x180, and a 3-pixel-wide one gives width 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The 1/sampling scale makes the whole source, drawn at 0,0, fit the smaller bitmap.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so after the loop the result is in pixels, ready for setPixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (darkenAlpha > 0) {
            new Canvas(bitmap).drawColor(Color.argb(darkenAlpha, 0, 0, 0));
        }
        return bitmap;
    }

    /** One pass of a running-sum box blur along rows ({@code horizontal}) or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // Seeds the running sums with the window centred on the line's first pixel. Positions
            // before the start clamp to pixel 0, so with radius 2 the window reads pixels 0, 0, 0,
            // 1, 2.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Writes the mean of the current window, then slides it one step: the pixel at
                // i+radius+1 enters and the one at i-radius leaves. The window stays 2*radius+1
                // wide, and each pixel costs the same work whatever the radius.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + darkenAlpha + "," + radius + "," + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).darkenAlpha == darkenAlpha
                && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + darkenAlpha * 1000000 + radius * 1000 + sampling;
    }
}
