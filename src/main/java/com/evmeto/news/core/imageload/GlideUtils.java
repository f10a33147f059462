/*
 * Process-wide wrapper around Glide that loads URLs, local files and GIFs into ImageViews with
 * placeholders, error images, cropping or a caller's transformation. It also reports cache size,
 * clears caches, and pauses, resumes or cancels requests. One lazily built instance keeps the
 * Context from the first getInstance call. Every request goes through Glide.with on that same
 * Context, so the pause, resume and cancel methods act on the manager the load methods use.
 */
package com.evmeto.news.core.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.digital.model.EpaperService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class GlideUtils {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile GlideUtils instance;
    /**
     * Fixed by the first getInstance call; contexts passed on later calls are ignored.
     */
    private Context mContext;

    private GlideUtils() {
    }

    private GlideUtils(Context context) {
        mContext = context;
    }

    /**
     * 单例
     *
     * @return
     */
    public static GlideUtils getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the first one from building two instances. The lock is the
        // EpaperService class object's monitor.
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    // A null context falls back to the application object.
                    if (context == null) {
                        context = ReaderApplication.getInstace();
                    }
                    instance = new GlideUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片，居中裁剪
     *
     * @param url
     * @param image
     * @param placeHolderResid
     */
    public void loadImage(String url, ImageView image, int placeHolderResid) {
        // centerCrop scales the image to fill the view and trims the overflow.
        Glide.with(this.mContext)
                .load(url)
                .placeholder(placeHolderResid)
                .centerCrop()
                .into(image);
    }


    public void loadImageByTrans(String url, ImageView image, int placeHolderResid, Transformation transformation) {
        // No centerCrop here; the image is shaped only by the supplied transformation.
        Glide.with(this.mContext)
                .load(url)
                .placeholder(placeHolderResid)
                .transform(transformation)
                .into(image);
    }

    /**
     * 加载图片，带占位图和错误图，居中裁剪
     *
     * @param url
     * @param image
     * @param placeHolderResid
     */
    public void loadImage(String url, ImageView image, Drawable placeHolderResid, Drawable errorDrawable) {
        // Drawable overload; the error drawable is shown when the load fails.
        Glide.with(this.mContext)
                .load(url)
                .placeholder(placeHolderResid)
                .error(errorDrawable)
                .centerCrop()
                .into(image);
    }

    /**
     * 通过SimpleTarget取到Drawable后再设置到控件上
     *
     * @param imageUrl
     * @param imageView
     */
    public void loadBySimpleTarget(final String imageUrl, final ImageView imageView, int placeHolderId) {
        // The result goes to an anonymous SimpleTarget, which receives the finished Drawable and
        // sets it on imageView itself in onResourceReady.
        Glide.with(mContext)
                .load(imageUrl)
                .centerCrop()
                .placeholder(placeHolderId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public void loadGif(String gifUrl, ImageView imageViewGif, int placeId, boolean isAutoPlay) {
        // With isAutoPlay true, placeId serves as both placeholder and error image; otherwise the
        // URL loads with neither.
        if (isAutoPlay) {
            Glide.with(mContext)
                    .load(gifUrl)
                    .placeholder(placeId)
                    .error(placeId)
                    .into(imageViewGif);
        } else {
            Glide.with(mContext)
                    .load(gifUrl)
                    .into(imageViewGif);
        }
    }

    /**
     * 加载本地视频或录屏等短视频，不使用时间轴，显示第一帧图片
     *
     * @param imageViewGifAsBitmap
     */
    public void loadLocalVideo(String filePath, ImageView imageViewGifAsBitmap) {
        // The path becomes a file Uri, so Glide reads the local file and draws a single frame of
        // it.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(filePath)))
                .into(imageViewGifAsBitmap);
    }

    /**
     * 返回glidecache目录的大小
     *
     * @return
     */
    public String getGlideCacheSize() {
        // Glide's default photo cache directory is measured by FileUtils and turned into a display
        // string.
        File file = Glide.getPhotoCacheDir(mContext);
        long folderSize = FileUtils.getFilesAndFolderSize(file);
        String size = FileUtils.getFileSize(folderSize);
        return size;
    }

    /**
     * 删除缓存目录或缓存文件
     */
    public void clearCacheDir() {
        //disk cache必须在后台线程调用
        Glide.get(mContext).clearDiskCache();
    }

    /**
     * 清理内存缓存
     */
    public void clearMemory() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(mContext).clearMemory();
    }

    /**
     * 取消图片请求
     */
    public void cancleRequest() {
        // onDestroy on this manager clears the requests it tracks, which stops loads still in
        // flight.
        RequestManager requestManager = Glide.with(mContext);
        requestManager.onDestroy();
    }

    /**
     * 暂停图片请求
     */
    public void pauseRequest() {
        // Paused requests restart only after resumeRequest is called.
        Glide.with(mContext).pauseRequests();
    }

    /**
     * 恢复图片请求
     */
    public void resumeRequest() {
        Glide.with(mContext).resumeRequests();
    }
}
