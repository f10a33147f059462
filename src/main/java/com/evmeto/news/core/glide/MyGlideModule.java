/*
 * Glide module that caps the disk cache at 100 MB in the app's internal cache directory. It also
 * registers components so Glide can decode SVG input streams and show them as PictureDrawables. A
 * private helper chooses a glidecache folder on external or phone storage and creates it.
 */
package com.evmeto.news.core.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.evmeto.news.common.FileUtils;
import com.evmeto.news.view.SvgDecoder;
import com.evmeto.news.view.SvgDrawableTranscoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.InputStream;

public class MyGlideModule implements GlideModule {
    //Glide磁盘缓存大小
    public static final int defaultCacheSize = 100 * 1024 * 1024;//容量100M

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes; past that limit Glide evicts the least recently
        // used entries.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, defaultCacheSize));
    }

    private File glideCacheFilePath(Context context) {
        File directory = null;

        // FileUtils decides whether the external path or the phone files path is used.
        if (FileUtils.ExistSDCard()) {
            directory = new File(FileUtils.ImageCacheSD + "/glidecache/");
        } else {
            directory = new File(FileUtils.getFilesDirPhone(context) + "/glidecache/");
        }
        //判断下目录是否存在，不存创建目录
        if (directory.isDirectory()) {
            return directory;
        } else {
            // mkdirs also creates any missing parent folders.
            directory.mkdirs();
        }
        return directory;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The transcoder turns a decoded SVG into a PictureDrawable, and the appended decoder
        // parses InputStream sources into SVG, forming a stream-to-drawable chain.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
