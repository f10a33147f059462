/*
 * Chooses a target resolution and output size for an image from its aspect ratio and longest side,
 * or returns the original bytes when a small image is already light enough. The chosen width,
 * height and size go to compressImage and toByte, inherited from LubanCompress, together with the
 * rotation angle.
 */
package com.obrevo.taishan;

import android.graphics.Bitmap;

/**
 * luban 压缩算法，第三方
 */
public class ThirdCompress extends LubanCompress implements IGear {

    @Override
    public byte[] compress(IImageInfo imageInfo) {
        byte[] res = null;

        int angle = imageInfo.getImageSpinAngle();
        int width = imageInfo.getWidth();
        int height = imageInfo.getHeight();
        // Odd dimensions are rounded up to even. Only the first branch keeps these values; the
        // other branches recompute both.
        int thumbW = width % 2 == 1 ? width + 1 : width;
        int thumbH = height % 2 == 1 ? height + 1 : height;

        int maxBorder = Math.max(width, height);
        int minBorder = Math.min(width, height);

        // Ratio of short side to long side, in (0, 1]. For example, 1000x800 gives 0.8, which
        // falls in the first branch (between 16:9 and square).
        double scale = ((double) minBorder / maxBorder);

        if (scale <= 1 && scale > 0.5625) {
            if (maxBorder < 1664) {
                // Same example: under 150 KB the original bytes are returned untouched; otherwise
                // size = 800000 / 1664² × 720 ≈ 208, floored at 60.
                if (imageInfo.getSize() / 1024 < 150) return imageInfo.getBytes();

                double size = (width * height) / Math.pow(1664, 2) * 720;
                size = size < 60 ? 60 : size;//最小60

                Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
                res = toByte(bitmap, angle, (long) size);

            } else if (maxBorder >= 1664 && maxBorder < 4990) {
                thumbW = width / 2;
                thumbH = height / 2;
                double size = (thumbW * thumbH) / Math.pow(2495, 2) * 1000;
                size = size < 60 ? 60 : size;//最小60

                Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
                res = toByte(bitmap, angle, (long) size);

            } else if (maxBorder >= 4990 && maxBorder < 10240) {

                thumbW = width / 4;
                thumbH = height / 4;

                double size = (thumbW * thumbH) / Math.pow(2560, 2) * 1000;
                size = size < 100 ? 100 : size;//最小100

                Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
                res = toByte(bitmap, angle, (long) size);

            } else {

                // From 10240 pixels up, the divisor grows with the long side. For example, 12800
                // gives 10, bringing the long side to about 1280.
                int multiple = maxBorder / 1280 == 0 ? 1 : maxBorder / 1280;//倍数
                thumbW = width / multiple;
                thumbH = height / multiple;
                double size = (thumbW * thumbH) / Math.pow(2560, 2) * 1000;
                size = size < 100 ? 100 : size;//最小100

                Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
                res = toByte(bitmap, angle, (long) size);
            }
        } else if (scale <= 0.5625 && scale > 0.5) {

            if (maxBorder < 1280 && imageInfo.getSize() / 1024 < 200) return imageInfo.getBytes();


            // For example, 2560x1440 (ratio exactly 0.5625) gives multiple 2, a 1280x720 target
            // and size 921600 / 3686400 × 1200 = 300.
            int multiple = maxBorder / 1280 == 0 ? 1 : maxBorder / 1280;//倍数

            thumbW = width / multiple;
            thumbH = height / multiple;

            double size = (thumbW * thumbH) / (1440.0 * 2560.0) * 1200;
            size = size < 100 ? 100 : size;//最小100

            Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
            res = toByte(bitmap, angle, (long) size);
        } else {

            // This equals ceil(minBorder / 1280), so the short side ends at 1280 or less. For
            // example, 3000x1000 gives 1 and keeps full size.
            int multiple = (int) Math.ceil(maxBorder / (1280.0 / scale));//倍数
            thumbW = width / multiple;
            thumbH = height / multiple;

            double size = ((thumbW * thumbH) / (1280.0 / scale * 1280.0)) * 2400;
            size = size < 100 ? 100 : size;//最小100

            Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
            res = toByte(bitmap, angle, (long) size);
        }

        return res;
    }
}
