/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the progress of a recording. */
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean success);

    void onRecorderProcess(int timeMs);

    void onRecorderComplete(boolean success, String message);
}
