/* Stand-in for the VideoProcessor fork (com.hw.videoprocessor, not on Maven Central; transcoding is not rebuilt): the cancel flag of its video decoder. */
package com.hw.videoprocessor;

public class VideoDecodeThread {
    public static boolean isCancle;
}
