/*
 * Loads pictures for the picture picker's image engine interface by passing each request to Glide
 * with the given context. Every method first checks that the context is not a finishing or
 * destroyed activity and does nothing if it is. One shared instance is created lazily on first
 * use. Album covers and grid cells load at fixed small sizes over a grey placeholder.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image loader: hands every load on to Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Light grey shown in cover and grid cells until the picture arrives.
     */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#E0E0E0");

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    private static boolean canLoad(Context context) {
        // Contexts that are not activities always pass; an activity passes only while it is
        // neither finishing nor destroyed, because Glide.with throws for a destroyed activity.
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!canLoad(context)) return;
        // Limits the decoded picture to maxWidth x maxHeight pixels.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Asks for 180 x 180, which sizeMultiplier 0.5 turns into 90 x 90, then centre-crops and
        // rounds the corners with an 8-pixel radius.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Grid cells get a 200 x 200 picture, centre-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pausing and resuming go through the same check, so a call for a closing activity is
        // ignored.
        if (canLoad(context)) Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) Glide.with(context).resumeRequests();
    }
}
