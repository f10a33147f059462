/* Stand-in for the VideoProcessor fork (com.hw.videoprocessor, not on Maven Central; transcoding is not rebuilt): "processing" copies the video unchanged to the output path, reporting progress as it goes. */
package com.hw.videoprocessor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    private static OnPressListener onPressListener;

    public interface OnPressListener {
        void onPress(int press, float progress);
    }

    public static void setOnPressListener(OnPressListener listener) {
        onPressListener = listener;
    }

    /**
     * This stub ignores startTimeMs and endTimeMs and copies the whole input, whereas a real cut
     * keeps only that span.
     */
    public static void cutVideo(Context context, Uri input, String output, int startTimeMs, int endTimeMs) throws IOException {
        File source = input.getScheme() == null ? new File(input.getPath()) : null;
        long total = source != null ? source.length() : -1;
        InputStream in = source != null ? new FileInputStream(source) : context.getContentResolver().openInputStream(input);
        if (in == null) {
            throw new IOException("cannot open " + input);
        }
        int reported = -1;
        try (InputStream from = in; OutputStream to = new FileOutputStream(output)) {
            byte[] buffer = new byte[64 * 1024];
            long copied = 0;
            int read;
            while ((read = from.read(buffer)) != -1) {
                if (VideoDecodeThread.isCancle) {
                    return;
                }
                to.write(buffer, 0, read);
                copied += read;
                // Progress stays below 100 until the final onPress(100, 1f). For example, 500,000
                // of 1,000,000 bytes gives 49. A content URI has no known size, so progress stays
                // 0 until the end.
                int press = total > 0 ? (int) (copied * 99 / total) : 0;
                if (press != reported && onPressListener != null) {
                    reported = press;
                    onPressListener.onPress(press, press / 100f);
                }
            }
        }
        if (onPressListener != null) {
            onPressListener.onPress(100, 1f);
        }
    }
}
