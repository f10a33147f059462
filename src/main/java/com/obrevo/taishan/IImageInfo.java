package com.obrevo.taishan;

import android.graphics.Bitmap;

/**
 * An image to compress: its pixels, its encoded bytes and what the compressor needs to know of them.
 */
public interface IImageInfo {
    /** Clockwise rotation in degrees the image must be turned by to stand upright. */
    int getImageSpinAngle();

    int getWidth();

    int getHeight();

    /** Size of the encoded image in bytes. */
    long getSize();

    /** The encoded image. */
    byte[] getBytes();

    /** The image decoded at no more than the given size. */
    Bitmap getBitmap(int maxWidth, int maxHeight);
}
