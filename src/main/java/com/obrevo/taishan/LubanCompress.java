package com.obrevo.taishan;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * The scaling and encoding steps that the compression levels share.
 */
public abstract class LubanCompress {

    /** The image scaled to width x height. */
    protected Bitmap compressImage(IImageInfo imageInfo, int width, int height) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        Bitmap bitmap = imageInfo.getBitmap(width, height);
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap turned upright by angle degrees and encoded as JPEG, lowering the quality step by
     * step until the bytes fit in maxSizeKb kilobytes or the quality reaches its floor.
     */
    protected byte[] toByte(Bitmap bitmap, int angle, long maxSizeKb) {
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        while (stream.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 6;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return stream.toByteArray();
    }
}
