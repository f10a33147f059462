package com.evmeto.news.common.multiplechoicealbun.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmeto.news.common.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for upload: a JPEG copy at most 1280 pixels on its long side and about 200 KB, and
 * cropping a picture to a width:height ratio.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * Writes a smaller JPEG copy of the picture to the picture folder and returns its path; the
     * original path when the picture cannot be read or written.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dir = new File(FileUtils.ImagePictures);
        dir.mkdirs();
        File target = new File(dir, "compress_" + System.currentTimeMillis() + "_" + new File(filePath).getName()
                .replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * The centre of the picture cut to width:height = ratio; the picture itself when ratio is 0.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height, float ratio) {
        if (ratio <= 0 || width <= 0 || height <= 0) {
            return bitmap;
        }
        int newWidth = width;
        int newHeight = Math.round(width / ratio);
        if (newHeight > height) {
            newHeight = height;
            newWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(bitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight);
    }
}
