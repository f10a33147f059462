package com.obrevo.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An image to compress given as a decoded bitmap, already upright. Its bytes are the bitmap
 * encoded as JPEG at full quality.
 */
public class BitmapInfo implements IImageInfo {

    private final Bitmap bitmap;
    private byte[] bytes;

    public BitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getImageSpinAngle() {
        return 0;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public long getSize() {
        return getBytes().length;
    }

    @Override
    public synchronized byte[] getBytes() {
        if (bytes == null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            bytes = stream.toByteArray();
        }
        return bytes;
    }

    @Override
    public Bitmap getBitmap(int maxWidth, int maxHeight) {
        return bitmap;
    }
}
