/* Stand-in for SiliCompressor (com.iceteck.silicompressorr, this fork not on Maven Central; compression is not rebuilt): the progress callback. */
package com.iceteck.silicompressorr.videocompression;

public class MediaController {

    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
