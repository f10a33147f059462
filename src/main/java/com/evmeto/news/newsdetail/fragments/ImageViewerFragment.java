/*
 * Shows one article image full-screen, taking its URL from a serializable entity that
 * getBundleExtras reads from the fragment's arguments. Each onResume reads that URL and picks a
 * path: URLs ending in a GIF suffix load into a plain ImageView, while all others load into a
 * zoomable PhotoView, with SVG URLs decoded as PictureDrawable. Off WiFi, only a placeholder is
 * shown, and a grayscale filter is applied when the theme's gray flag is 1. Tapping either view
 * asks the host ImageViewActivity to hide its button bar. Shared state is the entity plus the
 * theme data read from the application object.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.core.glide.GlideProgressListener;
import com.evmeto.news.core.glide.ProgressListener;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.bean.ImageViewDetailResponse;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.Loger;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {

	@BindView(R.id.img_detail_imageview)
	PhotoView imgDetailImageview;

	@BindView(R.id.img_detail_imageview_gif)
	ImageView imgDetailImageviewGif;


	@BindView(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	@BindView(R.id.tv_detail_progress)
	TextView tvDetailProgress;

	/**
	 * Null until getBundleExtras receives non-null extras; onResume dereferences it without a
	 * check, so the entity must be supplied before the first resume.
	 */
	private ImageViewDetailResponse.ImagesEntity imagesEntity;

	private static final String IMG_ENTITY = "imgEntity";
	private static final String IMG_TITLW = "imgTitle";
	private static final String TAG = ImageViewerFragment.class.getName();
	/**
	 * The application context cast to ThemeData, which supplies isWiFi, themeGray and themeColor
	 * to onResume and showLoading.
	 */
	private ThemeData themeData;

	public ImageViewerFragment() {
		this.themeData = (ThemeData) ReaderApplication.applicationContext;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.image_view_fragment;
	}

	protected void getBundleExtras(Bundle extras) {
		// Null extras leave imagesEntity unchanged rather than clearing it.
		if (extras != null)
			imagesEntity = (ImageViewDetailResponse.ImagesEntity) extras.getSerializable(IMG_ENTITY);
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
		// The cast requires the host activity to be an ImageViewActivity, or a tap throws
		// ClassCastException.
		imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				((ImageViewActivity) activity).setButtonBarInvisible();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning to the fragment starts the image load again.
		String url = imagesEntity.getImageUrl();

		Loger.i(TAG_LOG, TAG_LOG+"-0-url-"+url);
		// A blank URL skips all loading, and the views keep their layout visibility.
		if (!StringUtils.isBlank(url)) {
			// The match is case-sensitive: "a.gif" and "a.GIF" take this branch, but "a.Gif" falls
			// through to the PhotoView path.
			if (url.endsWith(".gif") || url.endsWith("GIF")) {
				Loger.i(TAG_LOG, TAG_LOG+"-1-url-"+url);
				imgDetailImageviewGif.setVisibility(View.VISIBLE);
				imgDetailImageview.setVisibility(View.GONE);
				imgDetailImageview.setVisibility(View.VISIBLE);
				if(themeData.themeGray == 1) {
					ColorMatrix matrixpic=new ColorMatrix();
					// Saturation 0 turns the color matrix into a grayscale conversion, set before
					// loading so it applies to whatever drawable arrives.
					matrixpic.setSaturation(0);
					ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrixpic);
					imgDetailImageviewGif.setColorFilter(filter);
				}
				// Off WiFi only the placeholder is set, and nothing here hides the progress views.
				if (!themeData.isWiFi) {
					imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
				} else {
					Glide.with(this)
							.load(url)
							.placeholder(R.drawable.list_image_default_header_viewpage_image)
							.listener(new RequestListener<Drawable>() {
								@Override
								public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
									// Both callbacks hide the progress bar and text, and return
									// false so Glide still puts the result or error drawable into
									// the target.
									contentInitProgressbar.setVisibility(View.GONE);
									tvDetailProgress.setVisibility(View.GONE);
									return false;
								}

								@Override
								public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
									contentInitProgressbar.setVisibility(View.GONE);
									tvDetailProgress.setVisibility(View.GONE);
									return false;
								}
							})
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.into(imgDetailImageviewGif);
				}
				// The GIF view is not a PhotoView, so a plain click listener gives it the same
				// bar-hiding behaviour.
				imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((ImageViewActivity) activity).setButtonBarInvisible();
					}
				});
			}else {
				imgDetailImageviewGif.setVisibility(View.GONE);
				imgDetailImageview.setVisibility(View.VISIBLE);

				//默认网络图片裁剪（可控制开关）
				if(!readApp.configBean.DetailsSetting.imageview_show_artwork) {
					//服务器图片裁剪（可以设置开关，只对自己的服务器有效）不处理svg图片
					if (!url.contains("?x-oss-process=image") && url.contains("newaircloud.com") && !url.contains(".SVG") && !url.contains(".svg")) {
						url += "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";
					}
				}

				Loger.i(TAG_LOG, TAG_LOG+"-1-url-"+url);

				if (!themeData.isWiFi) {
					imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
				} else {
					if (themeData.themeGray == 1) {
						ColorMatrix matrixpic = new ColorMatrix();
						matrixpic.setSaturation(0);
						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
						imgDetailImageview.setColorFilter(filter);
					}
					// SVG detection is a substring test in all-lower or all-upper case, anywhere
					// in the URL.
					if(url.contains(".svg") || url.contains(".SVG")) {
						Glide.with(this).as(PictureDrawable.class)
								.placeholder(R.drawable.list_image_default_header_viewpage_image)
								.listener(new RequestListener<PictureDrawable>() {
									@Override
									public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
										((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
										imgDetailImageview.setBackground(mContext.getResources().getDrawable(R.drawable.background_imageview_fragment));
										return false;
									}

									@Override
									public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
										((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
										imgDetailImageview.setBackgroundColor(mContext.getResources().getColor(R.color.black));
										return false;
									}
								})
								.load(url)
								.into(imgDetailImageview);
					}else{
						// Sizing to the screen and decoding as RGB_565 (2 bytes per pixel instead
						// of 4) bound the bitmap's memory. The custom target handles only success,
						// so on failure the progress views stay visible.
						Glide.with(this)
								.load(url)
								.placeholder(R.drawable.list_image_default_header_viewpage_image)
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.override(readApp.screenWidth, readApp.screenHeight) //解决图片的分辨率
								.format(DecodeFormat.PREFER_RGB_565) //图片格式,解决oom
								.into(new SimpleTarget<Drawable>() {
									@Override
									public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
										imgDetailImageview.setImageDrawable(resource);
										contentInitProgressbar.setVisibility(View.GONE);
										tvDetailProgress.setVisibility(View.GONE);
									}
								});

					}
				}
			}
		}
	}

	@Override
	public void showLoading() {
		if (themeData.themeGray == 1) {
			// Gray themes tint the bar grey. Otherwise themeColor is parsed, and Color.parseColor
			// throws IllegalArgumentException on a malformed string.
			contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
		} else {
			contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
		}
		contentInitProgressbar.setVisibility(View.VISIBLE);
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

	/**
	 * 页面销毁时，移除Glide下载进度监听
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes this fragment's listener from the shared Glide progress registry.
		GlideProgressListener.removeGlideProgressListener(listener);
	}
	// Glide下载进度监听
	ProgressListener listener = new ProgressListener() {
		@Override
		public void update(long bytesRead, long contentLength, boolean done) {
			// For example, 512 of 2048 bytes gives 0.25, which the percent formatter shows as
			// "25%".
			double percent = (double) bytesRead / contentLength;
			NumberFormat nt = NumberFormat.getPercentInstance();
			nt.setMinimumFractionDigits(0);
			final String progressStr = nt.format(percent)+"";
			// The view field is null after unbinding, so it is checked both before posting and
			// again when the posted runnable runs.
			if(tvDetailProgress != null){
				tvDetailProgress.post(new Runnable() {
					@Override
					public void run() {
						if(tvDetailProgress != null)
							tvDetailProgress.setText(progressStr);
					}
				});
			}
		}
	};
}
