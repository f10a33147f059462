/* Stand-in for the VideoProcessor fork (com.hw.videoprocessor, not on Maven Central; transcoding is not rebuilt): the cancel flag of its audio tools. */
package com.hw.videoprocessor.util;

public class AudioUtil {
    public static boolean isCancle;
}
