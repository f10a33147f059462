package com.evmeto.news.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media library about a saved file, so the gallery shows it.
 */
public class MediaLibraryUtils {

    /** Scans the file into the media library. */
    public static void updateMediaLibrary(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** Broadcasts that the picture file changed. */
    public static void updatePicture(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
