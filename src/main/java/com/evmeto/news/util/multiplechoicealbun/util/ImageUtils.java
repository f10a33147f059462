package com.evmeto.news.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmeto.news.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads pictures scaled down, and compresses a picture before upload.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture in the file, decoded at about the size asked for. */
    public static Bitmap getStrBitmap(Context context, String path, int reqWidth, int reqHeight) {
        return decode(path, reqWidth, reqHeight);
    }

    /** The picture in the file, decoded at about 480 x 800. */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    /**
     * Writes a smaller JPEG copy of the picture (sides up to 1280 px, quality 80) and returns its
     * path; the original path when it cannot be read.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = decode(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        File out = new File(FileUtils.pictureDir(ReaderApplication.applicationContext),
                "compress_" + System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
