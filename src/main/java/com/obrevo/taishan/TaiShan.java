package com.obrevo.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses images with a compression level and saves the results.
 */
public class TaiShan {

    /** The image compressed with the given level. */
    public static byte[] compress(IImageInfo imageInfo, IGear gear) {
        return gear.compress(imageInfo);
    }

    /** Writes the bytes to the file at path, making its folder, and returns the file. */
    public static File saveImage(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException("cannot save image to " + path, e);
        }
        return file;
    }
}
