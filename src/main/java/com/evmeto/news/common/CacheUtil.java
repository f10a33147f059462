/*
 * Measures and empties the app's internal and external cache folders, whose contents are walked
 * recursively by FileUtils, and turns byte counts into short labels. getFormatSize divides by 1024
 * until the value drops below one unit, stopping at TB.
 */
package com.evmeto.news.common;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache folders (internal and external): their size, emptying them, and sizes for
 * people.
 */
public class CacheUtil {

    /**
     * getExternalCacheDir returns null when shared storage is unavailable; only the internal
     * folder is counted then.
     */
    public static long getTotalCacheSizeL(Context context) {
        long size = FileUtils.getFilesAndFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getFilesAndFolderSize(external);
        }
        return size;
    }

    public static void clearAllCache(Context context) {
        // Only the contents are deleted; both cache folders themselves stay.
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFiles(child);
            }
        }
    }

    /**
     * A size in bytes as "512Byte", "1.5KB", "20.01MB", "1.2GB" or "1TB" (two decimals at most).
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1 KB the fraction is cut off: 512.7 gives "512Byte".
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // 1536 bytes: 1536/1024 = 1.5, below 1 MB, so "1.5KB".
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString rounds the printed decimal rather than the binary value.
        // stripTrailingZeros turns 1.50 into 1.5, and toPlainString keeps 20.00 as "20" instead of
        // "2E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
