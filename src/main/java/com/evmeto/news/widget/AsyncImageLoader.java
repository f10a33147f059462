package com.evmeto.news.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a URL off the main thread, keeps it in a soft cache, and hands it to an
 * {@link ImageCallback} on the main thread ({@code null} when it could not be loaded).
 */
public class AsyncImageLoader {

    public interface ImageCallback {
        void imageLoaded(Drawable drawable, String imageUrl);
    }

    private static final HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The cached picture at once (also given to the callback), or null while it is being loaded. */
    public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
        synchronized (imageCache) {
            SoftReference<Drawable> reference = imageCache.get(imageUrl);
            Drawable cached = reference == null ? null : reference.get();
            if (cached != null) {
                if (imageCallback != null) imageCallback.imageLoaded(cached, imageUrl);
                return cached;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = loadImageFromUrl(imageUrl);
                if (drawable != null) {
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<>(drawable));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageCallback != null) imageCallback.imageLoaded(drawable, imageUrl);
                    }
                });
            }
        });
        return null;
    }

    private static Drawable loadImageFromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return Drawable.createFromStream(in, "src");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
