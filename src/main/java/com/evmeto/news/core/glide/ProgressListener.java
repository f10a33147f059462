package com.evmeto.news.core.glide;

/**
 * Callback for transfer progress, given bytes so far, total bytes and a completion flag.
 */
public interface ProgressListener {

    void update(long currentBytesCount, long totalBytesCount, boolean done);
}
