package com.evmeto.news.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures taken for a post into the app's picture folder.
 */
public class FileUtils {

    /** The app's picture folder (external when there is one). */
    static File pictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Saves the bitmap as a JPEG under the name; returns its path, or "" when it could not be saved. */
    public static String saveBitToSD(Bitmap bitmap, String name, Context context) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(pictureDir(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
