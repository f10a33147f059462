package com.evmeto.news.core.glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners for the progress of Glide image downloads.
 */
public class GlideProgressListener {

    private static final List<ProgressListener> listeners = new ArrayList<>();

    public static synchronized void removeGlideProgressListener(ProgressListener listener) {
        listeners.remove(listener);
    }
}
