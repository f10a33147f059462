/*
 * Shows one full-screen gallery image whose URL comes from the bundle. Each onResume picks a view
 * by the URL's ending: a plain ImageView for GIFs and a zoomable PhotoView for everything else. It
 * then loads the picture with Glide, greys it in gray-theme mode and follows the theme's Wi-Fi
 * setting. A tap either closes an ImageGalleryActivityNew host or hides the button bar of an
 * ImageGalleryActivity host.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.newsdetail.ImageGalleryActivity;
import com.evmeto.news.newsdetail.ImageGalleryActivityNew;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.Loger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片全屏查看页面图片展示Fragment
 */

public class ImageGalleryFragment extends BaseFragment {
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;


    /**
     * Set from the bundle; stays null when no bundle is given, and onResume then does nothing.
     */
    private String imgGalleryUrl;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void showLoading() {
        // The tint follows the theme: a fixed grey in gray mode, else the parsed theme color.
        if(themeData.themeGray == 1){
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        }else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            this.imgGalleryUrl = extras.getString("imgGalleryUrl");
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Any host that is not an ImageGalleryActivityNew is cast to ImageGalleryActivity, so the
        // host must be one of these two types.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (activity instanceof ImageGalleryActivityNew) {
                    ((ImageGalleryActivityNew) activity).finish();
                } else {
                    ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page starts the load again.
        final String url = imgGalleryUrl;
        Loger.i(TAG_LOG,TAG_LOG + "-0-url-" + url);
        // A blank or missing URL leaves both views as laid out and starts no load.
        if (StringUtils.isBlank(url)) return;
        // Only the suffixes ".gif" and "GIF" send the URL to the GIF view; a name ending ".Gif"
        // goes to the PhotoView branch.
        if (url.endsWith(".gif")|| url.endsWith("GIF")) {
            Loger.i(TAG_LOG, TAG_LOG + "-1-url-" + url);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            // A saturation of 0 makes the matrix pure greyscale, set as a filter on the view so
            // any drawable shown there is desaturated.
            if(themeData.themeGray == 1){
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0.0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);//内部采用矩阵计算图片像素
                imgDetailImageviewGif.setColorFilter(filter);
            }

            /***
             * 是否仅在WiFi网络显示图片
             */
            if (!themeData.isWiFi) {
                // The default drawable is only set first here; the Glide load below still runs and
                // replaces it when it finishes.
                imgDetailImageviewGif.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
            }
            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks only hide the progress bar and return false, leaving
                        // Glide to put the result or error on the view as usual.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgDetailImageviewGif);

            // A click on the GIF view acts like a tap on the PhotoView.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof ImageGalleryActivityNew) {
                        ((ImageGalleryActivityNew) activity).finish();
                    } else {
                        ((ImageGalleryActivity) activity).setButtonBarInvisible();
                    }
                }
            });
        } else {
            // For all other URLs only the PhotoView is visible.
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            if(themeData.themeGray == 1){
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0.0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);//内部采用矩阵计算图片像素
                imgDetailImageview.setColorFilter(filter);
            }

            /***
             * 是否仅在WiFi网络显示图片
             */
            if (!themeData.isWiFi) {
                // With the Wi-Fi setting off, the default drawable is shown and no load is
                // started.
                imgDetailImageview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
            } else {

                // In this branch the URL never ends with ".gif" or "GIF", so the condition is
                // false and the webp form of the resize query is always appended.
                Glide.with(this)
                        .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            // The custom target puts the drawable on the PhotoView itself and
                            // hides the progress bar.
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imgDetailImageview.setImageDrawable(resource);
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }


}
