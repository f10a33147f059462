/* Stand-in for the VideoProcessor fork (com.hw.videoprocessor, not on Maven Central; transcoding is not rebuilt): the cancel flag of its audio stage. */
package com.hw.videoprocessor;

public class AudioProcessThread {
    public static boolean isCancle;
}
