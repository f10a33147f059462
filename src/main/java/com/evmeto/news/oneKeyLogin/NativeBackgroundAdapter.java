/*
 * solveView paints the theme colour and adds an empty ImageView right away. It then runs getPath
 * on mThreadExecutor. On first use, getPath copies the asset into CacheManage's folder and
 * remembers the path under mKey, so later calls decode the copy directly. The decoded bitmap
 * reaches the view back on the main thread through runOnUiThread.
 */
package com.evmeto.news.oneKeyLogin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

/**
 * Fills the one-key login page's container with its background picture (an asset, copied once to
 * the cache folder and then read from there, off the main thread) over the theme colour.
 */
public class NativeBackgroundAdapter {
    private final CacheManage mCacheManage;
    private final ExecutorService mThreadExecutor;
    private final Activity mActivity;
    private final String mKey;
    private final String mAssetName;

    public NativeBackgroundAdapter(CacheManage cacheManage, ExecutorService threadExecutor, Activity activity, String key, String assetName) {
        this.mCacheManage = cacheManage;
        this.mThreadExecutor = threadExecutor;
        this.mActivity = activity;
        this.mKey = key;
        this.mAssetName = assetName;
    }

    public void solveView(final FrameLayout container, String themeColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. A null or
        // empty colour leaves the container's background unchanged.
        if (!TextUtils.isEmpty(themeColor)) {
            container.setBackgroundColor(Color.parseColor(themeColor));
        }
        final ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the picture beneath any children already in the container, filling its
        // whole area.
        container.addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the main thread. A null bitmap leaves the image view empty
                // over the colour.
                final Bitmap bitmap = BitmapFactory.decodeFile(getPath());
                if (bitmap == null) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * The cached copy of the asset, made on first use; null when the asset cannot be read.
     */
    private String getPath() {
        String path = mCacheManage.getCachePath(mKey);
        if (path != null) {
            return path;
        }
        File file = new File(mCacheManage.getCacheDir(), mAssetName);
        try (InputStream in = mActivity.getAssets().open(mAssetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The path is stored only after the try block has closed both streams. A failed copy is
        // never remembered, and the next call tries again.
        mCacheManage.saveCachePath(mKey, file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
