package com.jcodecraeer.xrecyclerview;

/**
 * Indicator styles for {@link XRecyclerView#setRefreshProgressStyle(int)} and
 * {@link XRecyclerView#setLoadingMoreProgressStyle(int)}.
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
