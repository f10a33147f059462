/*
 * Displays one image in the preview pager, using a zoomable PhotoView or, for very tall images, a
 * tiled SubsamplingScaleImageView. An http or https address is first sent to
 * OssImageInfoPresenterIml, and its getOssImageInfo callback reports the pixel size. That size
 * sets the tall-image flag, and then setImageShow loads the image with Glide into the chosen view.
 * Any other address is treated as a local path: it is decoded once to confirm it is readable and
 * then shown in the PhotoView. Tapping the background, the tiled view or the photo finishes the
 * host activity.
 */
package com.evmeto.news.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoBean;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoPresenterIml;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TopicDiscussImageShowFragment extends BaseFragment implements OssImageInfoView {

    @BindView(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private String topicDisucssImageUrl ;//图片地址
    /**
     * Only isLargeverticalImage is read when choosing the view. Both flags start false and are set
     * only from the network size callback.
     */
    private boolean isLargeverticalImage = false,isLargeHorizontalImage = false;//是否是超大长图
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The address passed to Glide; both branches that set it copy topicDisucssImageUrl unchanged.
     */
    private String showUrl;
    private OssImageInfoPresenterIml ossImageInfoPresenterIml;

    @Override
    protected void getBundleExtras(Bundle extras) {
        topicDisucssImageUrl = extras.getString("topic_discuss_image_url");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initViewsAndEvents() {

        // Grey mode 1 uses a fixed grey, and any other mode parses themeColor.
        if (themeData.themeGray ==1){
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }

        Loger.i(TAG_LOG,TAG_LOG+ "topicDisucssImageUrl:"+topicDisucssImageUrl);
        if (!URLUtil.isHttpsUrl(topicDisucssImageUrl) && !URLUtil.isHttpUrl(topicDisucssImageUrl)){
            showUrl = topicDisucssImageUrl;
        }else {
            showUrl =topicDisucssImageUrl;
        }

        // Remote images wait for the size lookup, which continues in getOssImageInfo. The
        // presenter is kept so that onDestroyView can detach it.
        if( URLUtil.isHttpsUrl(topicDisucssImageUrl) || URLUtil.isHttpUrl(topicDisucssImageUrl)){
            ossImageInfoPresenterIml = new OssImageInfoPresenterIml(this);
            ossImageInfoPresenterIml.getOssImageInfo(topicDisucssImageUrl);
        }else {
            Bitmap bitmap;
            // Decoded only to prove the file is readable and to read its size, then recycled at
            // once. A null result means the file could not be decoded, and only a toast is shown.
            bitmap = BitmapUtil.getFilePathToBitmap2(showUrl);
            if (bitmap != null){
                avloadingprogressbar.setVisibility(View.VISIBLE);
                int imgWidthInt =  bitmap.getWidth();
                int imgHeightInt =  bitmap.getHeight();
                bitmap.recycle();
                // Local files never set the tall-image flag, so this always takes the PhotoView
                // path.
                setImageShow(imgWidthInt,imgHeightInt);
            }else {
                ToastUtils.show("当前图片可能损坏，无法查看");
            }
        }

        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the view reports the pressed state. These taps call finish
                // directly, so the activity's "dataList" result is not set on this path.
                if (v.isPressed()){
                    getActivity().finish();
                }
            }
        });

        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isPressed()){
                    getActivity().finish();
                }
            }
        });

        imgTopicDiscussImageShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (view.isPressed()){
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {
        // A null bean means no size was obtained, and the image is loaded straight into the
        // PhotoView without the tall check.
        if (ossImageInfoBean != null){
            int imgWidthInt =  0;
            int imgHeightInt =  0;

            String  imgWidth = ossImageInfoBean.getImageWidth().getValue();
            String imgHeight = ossImageInfoBean.getImageHeight().getValue();

            // A blank width or height leaves both values at 0, which gives the non-tall case. A
            // non-numeric value makes Integer.valueOf throw NumberFormatException, which is not
            // caught here.
            if (!StringUtils.isBlank(imgWidth) && !StringUtils.isBlank(imgHeight)){
                imgWidthInt = Integer.valueOf(imgWidth);
                imgHeightInt = Integer.valueOf(imgHeight);
            }

            // Tall means the height is more than twice the width. For example, 1000x2500 passes
            // (2500 > 2000) and goes to the tiled view, while 1000x2000 does not. Every other case
            // sets only the horizontal flag, which setImageShow does not read.
            if (imgHeightInt > imgWidthInt * 2){//长图
                isLargeverticalImage = true;
            }else if(imgWidthInt > imgHeightInt*2) {//横向长图
                isLargeHorizontalImage = true;
            }else {
                isLargeHorizontalImage = true;
            }

            setImageShow(imgWidthInt,imgHeightInt);

        }else {
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            Glide.with(this).load(showUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                        }
                    });
        }

        // The grey filter is applied to the PhotoView in both outcomes, after the load has
        // started.
        if (themeData.themeGray ==1){
            ColorFilterUtils.setImageView2Gray(imgTopicDiscussImageShow);
        }
    }

    private void setImageShow(int imgWidthInt,int imgHeightInt){
        // The view is chosen by the tall flag alone; the width and height arguments do not affect
        // the choice.
        if (isLargeverticalImage){//长图
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            // Center-crop as the minimum scale type makes the image fill the view at its smallest
            // zoom. The 0.5 to 10 range bounds pinch zoom.
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5F);  //设置最小的缩放
            imgTopicDiscussImageShowBig.setMaxScale(10F);
            // downloadOnly returns the cached file instead of a decoded bitmap. This lets the
            // tiled view decode regions of a large image on demand rather than holding it in
            // memory whole.
            Glide.with(this).load(showUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if (themeData.themeGray ==1){
                        // Grey mode draws the view through a desaturating layer paint, so the
                        // file is still decoded in tiles.
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        Paint paint = new Paint();
                        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                        imgTopicDiscussImageShowBig.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        // Opens at scale 1, centred on the source's top-left point with no
                        // rotation, which puts the top of a tall image in view.
                        imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1F,new PointF(0,0),SubsamplingScaleImageView.ORIENTATION_0));
                    }else {
                        // The existence check only decides whether the path is logged; the image
                        // is set either way.
                        boolean flag = resource.exists();
                        if (flag) {
                            String path = resource.getAbsolutePath();
                            Loger.e("test55", "长图路径："+path);
                        }
                        Uri uri = Uri.fromFile(resource);
                        imgTopicDiscussImageShowBig.setImage(ImageSource.uri(uri),new ImageViewState(1F,new PointF(0,0),SubsamplingScaleImageView.ORIENTATION_0));
                    }
                }
            });
        }else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // Normal images use Glide's resource disk cache, and the spinner is hidden once the
            // drawable arrives.
            Glide.with(this).load(showUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                        }
                    });
        }
        if (themeData.themeGray ==1){
            ColorFilterUtils.setImageView2Gray(imgTopicDiscussImageShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the image was local, because the presenter is only created for http and https
        // addresses.
        if (ossImageInfoPresenterIml != null){
            ossImageInfoPresenterIml.detachView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
