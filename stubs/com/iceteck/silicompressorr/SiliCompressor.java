/* Stand-in for SiliCompressor (com.iceteck.silicompressorr, this fork not on Maven Central; compression is not rebuilt): "compression" copies the video unchanged into the destination folder and returns its path. */
package com.iceteck.silicompressorr;

import android.content.Context;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        return copy(videoFilePath, destinationDir, listener);
    }

    /**
     * This stub ignores outWidth, outHeight and bitrate and only copies the file, so the result is
     * the same size as the source, unlike real compression.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        return copy(videoFilePath, destinationDir, listener);
    }

    private String copy(String videoFilePath, String destinationDir, MediaController.CompressProgressListener listener)
            throws URISyntaxException {
        if (videoFilePath == null || destinationDir == null) {
            throw new URISyntaxException(String.valueOf(videoFilePath), "no video or destination");
        }
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long copied = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                if (listener != null && total > 0) {
                    listener.onProgress(copied * 100f / total);
                }
            }
        } catch (IOException e) {
            // On a read or write failure the caller gets null, and a partly written target file
            // may stay in the folder.
            return null;
        }
        return target.getPath();
    }
}
