package com.obrevo.taishan;

/**
 * A compression level: turns an image into its compressed JPEG bytes.
 */
public interface IGear {
    byte[] compress(IImageInfo imageInfo);
}
