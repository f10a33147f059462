/*
 * Declares how to show an image from a path in an ImageView at a given width and height, in normal
 * or preview form, and how to clear the memory cache.
 */
package com.evmeto.news.socialHub.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 加载图片功能封装
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
