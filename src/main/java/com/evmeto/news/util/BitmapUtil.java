/*
 * Static helpers that tint drawables and bitmaps and build state-based colour lists and
 * backgrounds. They also turn drawables into bitmaps and load a bitmap from a file, whole or
 * scaled down. Others save a bitmap as JPEG under ImagePictures, crop it, or pad it to a 5:4
 * cover. No method keeps state. Several are thin aliases of another, e.g. drawableToBitmap of
 * drawable2Bitmap.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap and drawable helpers: tinting, state drawables, conversion, loading and saving.
 */
public class BitmapUtil {

    /** Folder where saved pictures (thumbnails and the like) go. */
    public static final String ImagePictures = Environment.getExternalStorageDirectory().getPath() + "/news/ImagePictures";

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    /** A copy of the bitmap with every visible pixel painted in the colour. */
    public static Bitmap tintBitmap(Bitmap inBitmap, int tintColor) {
        if (inBitmap == null) {
            return null;
        }
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so transparent areas
        // stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        return outBitmap;
    }

    /** Text colours by state: normal, pressed, focused, disabled. */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        // The colours pair by index with the states below. The list returns the first entry whose
        // states all match, so order matters, and the empty set at the end catches every other
        // case as normal.
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /** A background by state from four drawables: normal, pressed, focused, disabled. */
    public static StateListDrawable addStateDrawable1(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        StateListDrawable sd = new StateListDrawable();
        // StateListDrawable also uses the first matching entry, so pressed-and-enabled is checked
        // before the plainer states.
        sd.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        sd.addState(new int[]{android.R.attr.state_enabled}, normal);
        sd.addState(new int[]{android.R.attr.state_focused}, focused);
        sd.addState(new int[]{android.R.attr.state_window_focused}, unable);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    /** As {@link #addStateDrawable1}, the pressed, focused and disabled states given as drawable ids. */
    public static StateListDrawable addStateDrawable2(Context context, Drawable normal, int idPressed, int idFocused, int idUnable) {
        // An ID of -1 means no drawable for that state, and it is added as null.
        return addStateDrawable1(context, normal,
                idPressed == -1 ? null : context.getResources().getDrawable(idPressed),
                idFocused == -1 ? null : context.getResources().getDrawable(idFocused),
                idUnable == -1 ? null : context.getResources().getDrawable(idUnable));
    }

    public static int dipToPx(Context context, float dip) {
        return DisplayUtil.dip2px(context, dip);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap rather than a copy, so recycling it affects the
        // drawable too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap refuses sizes below 1,
        // hence the minimum of 1 px.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Draws the drawable into a new bitmap of its own size, also when it holds a bitmap. */
    public static Bitmap drawable2Bitmap2(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Same 1 px floor as in drawable2Bitmap. Here even a BitmapDrawable is redrawn into a new
        // bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable2Bitmap(drawable);
    }

    public static Bitmap drawableToBitmap3(Drawable drawable) {
        return drawable2Bitmap2(drawable);
    }

    /** The picture in a file, or null when there is none. */
    public static Bitmap getBitmapFromFile(String path) {
        // A null path or a missing file gives null before any decode is tried.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getFilePathToBitmap2(String path) {
        return getBitmapFromFile(path);
    }

    /** The picture in a file, scaled down so that neither side exceeds 1280 px. */
    public static Bitmap getStrBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit, e.g. 3000×2000: at 2 the width is 1500 > 1280,
        // at 4 it is 750 and the height 500, so sample = 4.
        while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bitmap as JPEG into {@link #ImagePictures} under the name; returns the file's path. */
    public static String saveBmpToSd(Bitmap bitmap, String name, int quality) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(ImagePictures);
        if (!dir.exists()) {
            // Creates any missing parent folders. The result is not checked, and a failure shows
            // up as an IOException when the file is opened.
            dir.mkdirs();
        }
        File file = new File(dir, name);
        // The stream closes whether or not compress succeeds. An existing file of the same name is
        // overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write gives null instead of a path.
            return null;
        }
    }

    /** Keeps the top of the bitmap, height px tall (the bottom is cut away). */
    public static Bitmap cropBitmapBottom(Bitmap bitmap, int height, boolean isRecycled) {
        if (bitmap == null) {
            return null;
        }
        // A height that is zero, negative or not smaller than the bitmap returns the input itself,
        // and nothing is recycled.
        if (height <= 0 || height >= bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
        // The input is recycled only when asked, when the crop is a different object and when the
        // input is not yet recycled.
        if (isRecycled && cropped != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return cropped;
    }

    /** The 5:4 cover a WeChat mini-program share needs: the top of the bitmap on white. */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        // Integer math, e.g. a width of 500 gives 400. The floor of 1 below covers widths under 2,
        // where this yields 0.
        int height = width * 4 / 5;
        Bitmap out = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // A bitmap shorter than the cover leaves white below it, e.g. 500×300 fills 300 rows and
        // leaves 100 white.
        int srcHeight = Math.min(height, bitmap.getHeight());
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, srcHeight), new Rect(0, 0, width, srcHeight), null);
        return out;
    }
}
