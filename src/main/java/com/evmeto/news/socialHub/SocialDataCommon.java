/*
 * Binds one social-circle post (a "dynamic") onto views the caller passes in, and gathers the
 * helpers that list and detail screens share around it. setSocialListItemData fills the author
 * header, the text with an optional clickable topic prefix, the time, likes and comments, and then
 * the image or video area. Its click handlers route through intoPersonActivityFormOther,
 * intoSocialDetail, gotoTopicDiscussImageShow and setPicRecyclcerview. updateRelateType,
 * getFollowType and setJoinTvStatus together keep a follow button in step with the relation code.
 * Most methods read flags and colours from the ReaderApplication singleton and uid/sid from
 * TokenUtils headers; the static picRecyclerviewWidth is shared by every instance and every bound
 * item.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.CategoryBean;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.evmeto.news.topicPlus.bean.TopicImageBean;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.NoUnderlineSpan;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定社群列表每个Item的数据，包含动态和帖子
 */
public class SocialDataCommon
{


	/**
	 * Fills every view of one list item from columnMap, in this order: header metadata, avatar and
	 * badge, text, time, likes, comments, media. Each visibility is set on both branches, so a
	 * recycled row shows nothing left over from the previous bean. columnMap.content must be
	 * non-null, and countPraise must parse as an int.
	 */
	public void setSocialListItemData(
			final boolean isUserDetail,
			final boolean isSocialDetailPage,
			final DynamicSocialListBean columnMap,
			final Context mContext,
			ImageView header_img,
			TextView author_tv,
			int themeColor,
			TextView content,
			TextView title,
			final boolean isHideAllPublishDate,
			TextView time,
			TextView dianzan_tv,
			ImageView dianzan_iv,
			boolean hideAllComment,
			View comment_layout,
			TextView comment_tv,
			View ll_videoplayer,
			ImageView image1,
			RecyclerView rvTopicDiscussImage,
			boolean isGray,
			ImageView video_img,
			View center_play_icon,
			TextView categoryName,
			TextView takePhotoTime,
			TextView areaName,
			TextView takePhotoPosition,
			TextView gpsPosition)
	{
		// With no userInfo the avatar, author badge and photo metadata are left untouched, and the
		// nickname falls back to "" further down.
		if(columnMap.userInfo!=null){
			// Only categoryName is null-checked. When it is present, the takePhotoTime, areaName,
			// takePhotoPosition and gpsPosition views are assumed to be present too.
			if(categoryName!=null){
				if(!StringUtils.isEmpty(columnMap.categoryName)){
					categoryName.setVisibility(View.VISIBLE);
					categoryName.setText(""+columnMap.categoryName);
					categoryName.setTextColor(ReaderApplication.getInstace().dialogColor);
					GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),ReaderApplication.getInstace().dialogColor,false, DisplayUtil.dip2px(mContext,1));
					categoryName.setBackground(drawable);
				}else{
					categoryName.setVisibility(View.GONE);
				}
				// A time that contains "0000" is treated as unset and hidden. Any other non-empty
				// value is reformatted to year and month before it is shown.
				if(!StringUtils.isEmpty(columnMap.takePhotoTime) && !columnMap.takePhotoTime.contains("0000")){
					String takePhotoTimeStr = DateUtils.str2strByFormat2(columnMap.takePhotoTime,"yyyy年MM月");
					takePhotoTime.setVisibility(View.VISIBLE);
					takePhotoTime.setText("拍摄时间："+takePhotoTimeStr);
				}else{
					takePhotoTime.setVisibility(View.GONE);
				}
				if(!StringUtils.isEmpty(columnMap.areaName)){
					areaName.setVisibility(View.VISIBLE);
					areaName.setText("所属州市："+columnMap.areaName);
				}else{
					areaName.setVisibility(View.GONE);
				}
				if(!StringUtils.isEmpty(columnMap.takePhotoPosition)){
					takePhotoPosition.setVisibility(View.VISIBLE);
					takePhotoPosition.setText("拍摄地点："+columnMap.takePhotoPosition);
				}else{
					takePhotoPosition.setVisibility(View.GONE);
				}
				if(!StringUtils.isEmpty(columnMap.gpsPosition)){
					gpsPosition.setVisibility(View.VISIBLE);
					gpsPosition.setText(""+columnMap.gpsPosition);
				}else{
					gpsPosition.setVisibility(View.GONE);
				}

			}
			String imageUrl = columnMap.userInfo.avatar;
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.sub_normal_icon11);
			// The remote avatar loads only when the URL is non-blank and the isAgreeWifiLoadPic
			// flag is on. Otherwise the bundled default icon is shown directly.
			if(!StringUtils.isBlank(imageUrl)&&ReaderApplication.getInstace().isAgreeWifiLoadPic){
				Glide.with(mContext)
						.load(imageUrl)
						.placeholder(drawable).into(header_img);
			}else{
				header_img.setImageDrawable(drawable);
			}
			if(ReaderApplication.getInstace().isOneKeyGray){
				ColorFilterUtils.setImageView2Gray(header_img);
			}
			String uid = columnMap.userInfo.uid;
			String uid1 = columnMap.circleInfo!=null?columnMap.circleInfo.uid:null;
			// The author badge appears only when the poster's uid equals the circle's uid, and
			// both must be non-empty. A post with no circleInfo never shows the badge.
			if(!StringUtils.isEmpty(uid)&&!StringUtils.isEmpty(uid1)&&uid.equals(uid1)){
				author_tv.setVisibility(View.VISIBLE);
				author_tv.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2), ReaderApplication.getInstace().dialogColor,false, DisplayUtil.dip2px(mContext,1)));
				author_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
			}else{
				author_tv.setVisibility(View.GONE);
			}
		}
		// Carriage returns and line feeds become spaces, so the 4-line clamp below counts wrapped
		// text and not raw line breaks.
		String contentStr = columnMap.content.replaceAll("\n"," ").replaceAll("\r"," ");
		//拼接话题前缀
		final DynamicSocialListBean.circleInfoBean circleInfo = columnMap.circleInfo;
		// The "#title" prefix is added only off the circle's own detail page, and only when the
		// circle has a fileID, a type other than "0" and a non-empty title.
		if(!isSocialDetailPage&&circleInfo!=null&&!StringUtils.isEmpty(circleInfo.fileID)&&!"0".equals(circleInfo.type)&&!StringUtils.isEmpty(circleInfo.title)){
			// For a title "Cats", clickStr is "#Cats  " (7 chars). The click, no-underline and
			// colour spans all cover indexes 0 to 7, so the trailing spaces are styled too.
			String clickStr = "#"+circleInfo.title+"  ";
			contentStr = clickStr+contentStr;
			SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
			//设置部分文字点击事件
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					intoSocialDetail(mContext,circleInfo.fileID);
				}
			};
			style.setSpan(clickableSpan, 0, clickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			//去除下划线
			NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
			style.setSpan(noUnderlineSpan, 0, clickStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


			//设置部分文字颜色
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(themeColor);
			style.setSpan(foregroundColorSpan, 0, clickStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Without LinkMovementMethod the TextView never sends taps to the ClickableSpan, so
			// the prefix would not open the circle.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setText(style);
			content.setTextColor(ReaderApplication.getInstace().isDarkMode?mContext.getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#666666"));
		}else {
			// Plain text path with no spans. The movement method and text colour set in the other
			// branch are not reset here.
			content.setText(contentStr);
		}

		header_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The uid is read when the tap happens. On a user detail page the tap does
				// nothing; otherwise an empty or "0" uid opens the current user's own page.
				String uid = columnMap.userInfo.uid ;
				if(!isUserDetail) {
					intoPersonActivityFormOther(mContext, uid, 4,0);
				}
			}
		});
		// A header view shows the full text. List rows stop at 4 lines with a trailing ellipsis.
		if(columnMap.isHeaderView){
			content.setMaxLines(Integer.MAX_VALUE);
		}else{
			content.setMaxLines(4);
			content.setEllipsize(TextUtils.TruncateAt.END);
		}
		title.setText(columnMap.userInfo!=null?columnMap.userInfo.nickName:"");
		//点击昵称，头像点击事件
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the nickname or the time fires the avatar's click, so all three share
				// the same navigation.
				header_img.performClick();
			}
		});
		time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				header_img.performClick();
			}
		});
		String ip = columnMap.getIpLocation();
		time.setVisibility(View.VISIBLE);
		// When publish dates are hidden, the time view shows only the trimmed IP location. With no
		// location it becomes INVISIBLE, which keeps its space in the layout, not GONE.
		if(isHideAllPublishDate){
			if(StringUtils.isEmpty(ip)){
				time.setVisibility(View.INVISIBLE);
			}else{
				time.setText(ip.trim());
			}


		}else{
		//属性关联服务端配置
	 		boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
			String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
			String creatTime = columnMap.creatTime ;
			// A null or empty creatTime skips formatting and is passed through unchanged to
			// setText.
			if ((creatTime != null)&&(!creatTime.equals(""))){
				if(isUnifyPublishTimeFormat){
					// Strings that contain "T" and end with "Z" go through getFormatTime, and
					// every other string through getFormatTime3, both with the configured pattern.
					// With the unified format off, the time becomes a relative label instead.
					if ((creatTime.contains("T")) &&creatTime.endsWith("Z")){
						creatTime = DateUtils.getFormatTime(creatTime, unifyPatternFormat);
					}else{
						creatTime = DateUtils.getFormatTime3(creatTime,unifyPatternFormat);
					}
				}else{
					//根据时间自动转成相对时间 刚刚、几分钟前、几小时前、昨天
					creatTime = DateUtils.transRelativeTime(creatTime);

				}
			}
			// The IP location is appended with no separator, so any spacing must already be inside
			// ip.
			time.setText(creatTime+ip);
		}
		// Integer.valueOf throws NumberFormatException on a non-numeric count, and nothing here
		// catches it.
		int count = Integer.valueOf(columnMap.countPraise);
		// When the user is not logged in and the bean is marked praised, the shown count is one
		// higher: a server count of 5 displays as 6.
		if (!ReaderApplication.getInstace().isLogins&&"1".equals(columnMap.isPraise)){
			count++;
		}
		dianzan_tv.setText(count+"");
		// The liked state is tinted with the app's dialogColor and uses the selected icon. Any
		// other isPraise value shows the grey unselected icon.
		if("1".equals(columnMap.isPraise)){
			dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
			dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
			dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
		}else{
			dianzan_iv.setColorFilter(mContext.getResources().getColor(R.color.gray_999999));
			dianzan_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
			dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));

		}


		// With comments hidden the whole layout collapses. Otherwise countDiscuss is shown as
		// given, as a string.
		if(hideAllComment){
			comment_layout.setVisibility(View.GONE);
		}else{
			comment_tv.setText(columnMap.countDiscuss);
		}




		final DynamicSocialListBean.attachementsBean attachements = columnMap.attachements;
		if(attachements!=null){
			// Type "1" with a non-null image list uses the image layout. Type "1" with null images
			// falls to the else branch, fails the "2" check and hides all media.
			if("1".equals(columnMap.attachmentType)&&attachements.images!=null){//代表动态是图片
				ll_videoplayer.setVisibility(View.GONE);
				//处理图片
				//个数等于1
				if(attachements.images!=null&&attachements.images.size()==1){
					image1.setVisibility(View.VISIBLE);
					rvTopicDiscussImage.setVisibility(View.GONE);
					// The first load only measures the image. Its callback sizes image1 through
					// getOneImageSize and then loads the same URL a second time into image1 with
					// the new layout params.
					Glide.with(mContext).load(attachements.images.get(0).url)
							.centerCrop()
							.dontAnimate()
							.into(new SimpleTarget<Drawable>() {
								@Override
								public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
									Bitmap bitmap = drawable2Bitmap(resource);
									// When drawable2Bitmap returns null (any drawable that is
									// neither a BitmapDrawable nor a NinePatchDrawable), the
									// drawable's intrinsic size is used instead.
									int imageHeight = bitmap!=null?bitmap.getHeight():resource.getIntrinsicHeight();
									int imageWidth = bitmap!=null?bitmap.getWidth():resource.getIntrinsicWidth();
									TopicImageBean oneImageSize = DrawableUtils.getOneImageSize(mContext,imageHeight,imageWidth);
									ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
									layoutParams.width=(int)oneImageSize.getImageWidth();
									layoutParams.height = (int)oneImageSize.getImageHeight();
									image1.setLayoutParams(layoutParams);
									Glide.with(mContext).load(attachements.images.get(0).url)
											.centerCrop()
											.dontAnimate()
											.into(image1);
								}
							});
					// The gray filter is applied right away, while the load is still running, and
					// not in the callback.
					if(isGray){
						ColorFilterUtils.setImageView2Gray(image1);
					}
					image1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ArrayList<String> list_pic = new ArrayList<>();
							// The URL list is built at tap time from every image. With a single
							// image it holds one entry and the viewer opens at index 0.
							for (int i = 0; i <attachements.images.size() ; i++){
								list_pic.add(attachements.images.get(i).url);
							}
							gotoTopicDiscussImageShow(mContext,list_pic,0);
						}
					});
				}else{
					image1.setVisibility(View.GONE);
					rvTopicDiscussImage.setVisibility(View.VISIBLE);
					// picRecyclerviewWidth is static, so the grid is measured once on the first
					// layout and reused for every later item and instance.
					if(picRecyclerviewWidth<=0){
						rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								//移除ViewTreeObserver（监视器）
								rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

								// The listener removes itself before reading the width, so it runs
								// once per registration. If the measured width is still 0, the
								// next bind registers a new listener.
								picRecyclerviewWidth  = rvTopicDiscussImage.getMeasuredWidth();

								setPicRecyclcerview(mContext, rvTopicDiscussImage, attachements);
							}
						});
					}else{
						setPicRecyclcerview(mContext, rvTopicDiscussImage, attachements);
					}

				}
			}else{
			    // The video branch requires attachements.videoInfo to be non-null, both for the
			    // cover here and for the URL read on tap.
			    if("2".equals(columnMap.attachmentType)){//代表动态是视频
					ll_videoplayer.setVisibility(View.VISIBLE);
					image1.setVisibility(View.GONE);
					rvTopicDiscussImage.setVisibility(View.GONE);
					Glide.with(mContext).load(columnMap.attachements.videoInfo.cover).into(video_img);
					if(isGray){
						ColorFilterUtils.setImageView2Gray(video_img);
					}
					video_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The video URL is read at tap time and passed to the player under the
							// "url" extra.
							String videoUrl = attachements.videoInfo.url;
							Intent intent = new Intent();
							intent.setClass(mContext,VideoBraviZoViewActivity.class);
							intent.putExtra("url",videoUrl);
							mContext.startActivity(intent);
						}
					});
					center_play_icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The centre play icon reuses the cover's click, so both open the same
							// player.
							video_img.performClick();
						}
					});
				}else{
					// Any attachment type other than "1" or "2" hides the single image, the grid
					// and the player.
					image1.setVisibility(View.GONE);
					rvTopicDiscussImage.setVisibility(View.GONE);
					ll_videoplayer.setVisibility(View.GONE);
				}

			}
		}else{
			// No attachments at all clears every media view, so a recycled row shows no stale
			// image or video.
			image1.setVisibility(View.GONE);
			rvTopicDiscussImage.setVisibility(View.GONE);
			ll_videoplayer.setVisibility(View.GONE);
		}


	}


	/**
	 * Opens the post detail with the whole bean under "header" and its id. Any status other than
	 * "1" adds isPrev "1", and isInput is passed through as given.
	 */
	public void gotoDynamicDetail(Context mContext,DynamicSocialListBean columnMap,boolean isInput){
		Intent intent = new Intent();
		intent.setClass(mContext,SocialDynamicActivity.class);
		intent.putExtra("header",columnMap);
		intent.putExtra("id",columnMap.id);
		if(!"1".equals(columnMap.status)){
			intent.putExtra("isPrev","1");
		}
		intent.putExtra("isInput",isInput);
		mContext.startActivity(intent);
	}

	/**
	 * Maps the relation code to a follow button. "3" (mutual) and "1" (following) use an outlined
	 * style; the mutual style is grey and the following style uses dialogColor. Any other code
	 * shows a filled dialogColor "follow" button with white text.
	 */
	public void setJoinTvStatus(Context mContext,String relateType,TextView join_tv) {
		int color = mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.gray_999_dark:R.color.gray_999_light);
		int dialogTopColor = ReaderApplication.getInstace().dialogColor;
		if("3".equals(relateType)){
			join_tv.setText("互相关注");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),color,false, DisplayUtil.dip2px(mContext,1));
			join_tv.setBackground(drawable);
			join_tv.setTextColor(color);
		}else if("1".equals(relateType)){
			join_tv.setText("已关注");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),dialogTopColor,false, DisplayUtil.dip2px(mContext,1));
			join_tv.setBackground(drawable);
			join_tv.setTextColor(dialogTopColor);
		}else{
			join_tv.setText("关注");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),dialogTopColor,true, 0);
			join_tv.setBackground(drawable);
			join_tv.setTextColor(ReaderApplication.getInstace().isDarkMode?mContext.getResources().getColor(R.color.white_dark):Color.WHITE);
		}

	}
	/**
	 * Computes the new relation code after a follow or unfollow. Follow gives "3" when the
	 * previous code was "3" or "2" or isEachOther is true, and "1" otherwise. Unfollow gives "2"
	 * from "3" and "0" from anything else. lastRelateaType must be non-null because .equals is
	 * called on it.
	 */
	public String updateRelateType(String lastRelateaType,boolean isEachOther,String followState){
		String type = "2";
		if("follow".equals(followState)){
			// Trace: previous "2" plus follow gives "3"; previous "0" plus follow with isEachOther
			// false gives "1".
			if(lastRelateaType.equals("3")||isEachOther||lastRelateaType.equals("2")){
				type = "3";
			}else{
				type = "1";
			}
		}else{
			// Trace: previous "3" plus unfollow gives "2"; previous "1" plus unfollow gives "0".
			if(lastRelateaType.equals("3")){
				type = "2";
			}else{
				type = "0";
			}
		}
		return type;
	}
	/**
	 * Gives the action the button should send next: "unfollow" for codes "3" and "1", the same
	 * codes setJoinTvStatus draws as followed, and "follow" for everything else, including null.
	 */
	public String getFollowType(String relateType){
		String type = "follow";
		if("3".equals(relateType)){
			type = "unfollow";
		}else if("1".equals(relateType)){
			type = "unfollow";
		}else{
			type = "follow";
		}
		return type;
	}

	/**
	 * "1" shows a filled dialogColor "passed" tag and "2" a filled grey "rejected" tag. Every
	 * other value, including null, shows a grey outlined "under review" tag.
	 */
	public void setStatus(Context mContext,TextView status_tv,String status){
		if("1".equals(status)){
			status_tv.setText("已通过");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),ReaderApplication.getInstace().dialogColor,true, 0);
			status_tv.setBackground(drawable);
			status_tv.setTextColor(ReaderApplication.getInstace().isDarkMode?mContext.getResources().getColor(R.color.white_dark):Color.WHITE);
		}else if("2".equals(status)){
			status_tv.setText("未通过");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),mContext.getResources().getColor(R.color.gray_999999),true, 0);
			status_tv.setBackground(drawable);
			status_tv.setTextColor(ReaderApplication.getInstace().isDarkMode?mContext.getResources().getColor(R.color.white_dark):mContext.getResources().getColor(R.color.white_light));
		}else{
			status_tv.setText("审核中");
			GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext,2),mContext.getResources().getColor(R.color.gray_999999),false, DisplayUtil.dip2px(mContext,1));
			status_tv.setBackground(drawable);
			status_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
		}
	}

	/**
	 * Requests the category list for circle aid. The shared BaseService retry counter is reset to
	 * 0 first, so this request starts with a fresh count.
	 */
	public void getCategory(String aid,int showPosition, final CallBackListener<ArrayList<CategoryBean>> callBackListener) {
		HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
		BaseService.getInstance().firstLoadRetry = 0;
		BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getCategory",TokenUtils.getCategoryUrl(headers.get("sid"),aid,showPosition),aid, new CallBackListener<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) {
				// A null or empty response calls neither onSuccess nor onFail on the caller's
				// listener.
				if (result != null && result.length() > 0) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String list = jsonObject.optString("list");
						if(callBackListener!=null){
							// The "list" field is parsed as a string. A missing field gives "",
							// which goes to CategoryBean.arrayListFromData unchanged.
							ArrayList<CategoryBean> categoryBeans = CategoryBean.arrayListFromData(list);
							callBackListener.onSuccess(categoryBeans);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A JSON error goes to this listener's own onFail, which reports null to
						// the caller.
						onFail(e.getMessage());
					}

				}
			}

			@Override
			public void onFail(String result) {
				if(callBackListener!=null){
					callBackListener.onFail(null);
				}
			}
		});
	}

	/**
	 * Shows a bottom sheet confirmation that deletes notice noticeID from circle aid. The dialog
	 * closes whether the request succeeds or fails. The caller receives the literal "success" or
	 * "fail", not the server text.
	 */
	public void showDeleteNoticeDialog(final Context mContext, final String aid, final String noticeID,final CallBackListener<String> callBackListener) {
		final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
				.customView(R.layout.dialog_social_delete_layout, false)
				.canceledOnTouchOutside(true)
				.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
				.show();
		// The window is resized to 90% of the screen width and anchored at the bottom.
		// setAttributes is needed for the edited width to take effect.
		if (materialDialog.getWindow() != null) {
			materialDialog.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.md_transparent));
			WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
			p.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9);
			materialDialog.getWindow().setGravity(Gravity.BOTTOM);
			materialDialog.getWindow().setAttributes(p);     //设置生效

		}
		View view = materialDialog.getCustomView();
		if (view != null) {
			LinearLayout cancle = view.findViewById(R.id.cancle);
			RelativeLayout delete = view.findViewById(R.id.delete);
			TextView delete_tv = view.findViewById(R.id.delete_tv);
			TextView cancel_tv  = view.findViewById(R.id.cancel_tv);
			// olderVersion enlarges both button labels to 18.
			if(ReaderApplication.getInstace().olderVersion) {
				delete_tv.setTextSize(18);
				cancel_tv.setTextSize(18);
			}

			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A new presenter is created on each tap.
					SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
					socialConfigPresenterIml.operateSocialNotice(aid, "delete", noticeID, "", "", new CallBackListener<String>() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(String result) {
							if (materialDialog != null) {
								materialDialog.dismiss();
							}
							ToastUtils.show("删除成功");
							if (callBackListener != null) {
								callBackListener.onSuccess("success");
							}

						}

						@Override
						public void onFail(String result) {
							if (materialDialog != null) {
								materialDialog.dismiss();
							}
							if (callBackListener != null) {
								callBackListener.onFail("fail");
							}
						}
					});
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (materialDialog != null) {
						materialDialog.dismiss();
					}
				}
			});
		}
	}
	/**
	 * Same confirmation sheet as the notice dialog, but isDeleteSocial chooses between deleting a
	 * whole circle and deleting one post. On failure the server's result text is passed through to
	 * the caller unchanged.
	 */
	public void showDeleteDynamicDialog(final Context mContext, final boolean isDeleteSocial,final String id,final CallBackListener<String> callBackListener) {
		final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
				.customView(R.layout.dialog_social_delete_layout, false)
				.canceledOnTouchOutside(true)
				.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
				.show();
		if (materialDialog.getWindow() != null) {
			materialDialog.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.md_transparent));
			WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
			p.width = (int) (ReaderApplication.getInstace().screenWidth * 0.9);
			materialDialog.getWindow().setGravity(Gravity.BOTTOM);
			materialDialog.getWindow().setAttributes(p);     //设置生效

		}
		View view = materialDialog.getCustomView();
		if (view != null) {
			LinearLayout cancle = view.findViewById(R.id.cancle);
			RelativeLayout delete = view.findViewById(R.id.delete);
			TextView delete_tv = view.findViewById(R.id.delete_tv);
			TextView cancel_tv  = view.findViewById(R.id.cancel_tv);
			if(ReaderApplication.getInstace().olderVersion) {
				delete_tv.setTextSize(18);
				cancel_tv.setTextSize(18);
			}
			// In dark mode both button backgrounds, cast to GradientDrawable, are recoloured to
			// the dark card colour.
			if(ReaderApplication.getInstace().isDarkMode){
				GradientDrawable delete_bg = (GradientDrawable)delete.getBackground();
				GradientDrawable cancle_bg = (GradientDrawable)cancle.getBackground();
				delete_bg.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
				cancle_bg.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
			}

			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
					if(isDeleteSocial){
						socialConfigPresenterIml.deleteSocial(id, new CallBackListener<String>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(String result) {
								if (materialDialog != null) {
									materialDialog.dismiss();
								}
								ToastUtils.show("删除成功");
								if (callBackListener != null) {
									callBackListener.onSuccess("success");
								}

							}

							@Override
							public void onFail(String result) {
								if (materialDialog != null) {
									materialDialog.dismiss();
								}
								if (callBackListener != null) {
									callBackListener.onFail(result);
								}
							}
						});
					}else{
						socialConfigPresenterIml.deleteDynamic(id, new CallBackListener<String>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(String result) {
								if (materialDialog != null) {
									materialDialog.dismiss();
								}
								ToastUtils.show("删除成功");
								if (callBackListener != null) {
									callBackListener.onSuccess("success");
								}

							}

							@Override
							public void onFail(String result) {
								if (materialDialog != null) {
									materialDialog.dismiss();
								}
								if (callBackListener != null) {
									callBackListener.onFail(result);
								}
							}
						});
					}

				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (materialDialog != null) {
						materialDialog.dismiss();
					}
				}
			});
		}
	}



	/**
	 * True only when the stored uid is not "0" and equals originUid. getUid is read twice, once
	 * for each check.
	 */
	public boolean isMyUserData(String originUid){
		return !"0".equals(getUid())&& getUid().equals(originUid);
	}
	/**
	 * Opens the current user's own page with listType 4. No autoCheckToIndex extra is sent.
	 */
	public void intoPersonActivity(Context context){
		Intent intent2 = new Intent();
		intent2.setClass(context, SocialUserActivity.class);
		// getUid uses no instance state, so a fresh instance returns the same header value.
		SocialDataCommon socialDataCommon = new SocialDataCommon();
		intent2.putExtra("originUid", socialDataCommon.getUid());
		intent2.putExtra("listType",4);
		context.startActivity(intent2);
	}
	public void intoPersonActivityFormOther(Context context,String originUid,int listType,int autoCheckToIndex)
	{
		// An empty or "0" uid opens the user's own page, and the listType and autoCheckToIndex
		// arguments are dropped.
		if(StringUtils.isEmpty(originUid)||"0".equals(originUid)){
			intoPersonActivity(context);
		}else{
			Intent intent2 = new Intent();
			intent2.setClass(context, SocialUserActivity.class);
			intent2.putExtra("originUid", originUid);
			intent2.putExtra("autoCheckToIndex", autoCheckToIndex);
			intent2.putExtra("listType", listType);
			context.startActivity(intent2);
		}

	}

	/**
	 * Reads the uid freshly from the TokenUtils header map on every call, so it follows login
	 * changes.
	 */
	public String getUid() {
		HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
		return headers.get("uid");
	}

	/**
	 * The circle's fileID is sent as the "aid" extra.
	 */
	public void intoSocialDetail(Context mContext,String fileID){
		Intent intent = new Intent();
		intent.putExtra("aid",fileID);
		intent.setClass(mContext, SocialDetailsActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * Grid width in pixels, shared by every instance. It is 0 until the first grid is measured and
	 * then is only overwritten by a new measurement.
	 */
	public static int picRecyclerviewWidth = 0 ;

	/**
	 * Copies the image URLs into a new list and shows them in a 3-column grid whose adapter is
	 * given the shared width. Taps open the image viewer at the tapped position.
	 */
	private void setPicRecyclcerview(Context mContext, RecyclerView mRecyclerView,DynamicSocialListBean.attachementsBean discussImagesArrayList) {
		final ArrayList<String> discussImagesList = new ArrayList<>();
		for (int i=0;i<discussImagesArrayList.images.size();i++){
			discussImagesList.add(discussImagesArrayList.images.get(i).url);
		}

		DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(mContext, discussImagesList,picRecyclerviewWidth, 10);
		// The layout manager and adapter are replaced on every bind, so rebinding a recycled grid
		// shows only the new images.
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		// The divider is added only when the RecyclerView has no adapter yet, so rebinding the
		// same view does not stack decorations.
		if(adapter==null){
			GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider);
			if(ReaderApplication.getInstace().isDarkMode){
				drawable.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
			}
			mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext,drawable));
		}
		mRecyclerView.setAdapter(detailTopicImagesDiscussRVAdapter);
		// The listener is set on the new adapter and sends the full URL list with the tapped
		// index, using the same keys as gotoTopicDiscussImageShow.
		detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
				Bundle b = new Bundle();
				b.putStringArrayList("topic_discuss_images_list",discussImagesList);
				b.putInt("current_image_positon",position);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});

	}

	/**
	 * Drawable 转 bitmap
	 * @param drawable 要转化的Drawable
	 * @return 转换后的Bitmap，不支持的类型返回null
	 */
	Bitmap drawable2Bitmap(Drawable drawable) {
		// A BitmapDrawable gives back its own bitmap. A NinePatchDrawable is drawn into a new
		// bitmap of its intrinsic size: ARGB_8888 when it is not opaque, RGB_565 otherwise. Every
		// other type, or any exception, returns null.
		try {
			Bitmap bitmap;
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof NinePatchDrawable) {
				bitmap = Bitmap
						.createBitmap(
								drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight(),
								drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
										: Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				// Without bounds the drawable would draw into an empty rect and leave the bitmap
				// blank.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				drawable.draw(canvas);
			} else {
				return null;
			}

			return bitmap;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 动态里面分享类
	 * share
	 */

	public void showSocialListShare(final Context mContext, final String title, final String sharePic, final String newsID, final String columnFullName, final String newsAbstract) {
		// Builds the circle-square share link from the base with its "api/" segment removed, the
		// session sid, columnName and columnDes. The two query values are appended as they are,
		// without URL encoding.
		HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
		String shareUrlPerfix = "https://apiconfig.example/api/".replace("api/", "");
		String shareUrl = shareUrlPerfix +"socialCircle/square/"+headers.get("sid")+".html?columnName="+columnFullName+"&columnDes="+newsAbstract;
		if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {
			final NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, title, -1, columnFullName, newsAbstract, "11", "-1", sharePic, shareUrl, newsID,newsID,null,null);
			// mContext is cast to Activity, so passing any other Context throws
			// ClassCastException.
			newShareAlertDialogRecyclerview.createDialog((Activity)mContext, false);
			// List and post-detail shares use report type "16" and hide the poster option. The
			// circle-detail share uses "0" and keeps the poster.
			newShareAlertDialogRecyclerview.setCustomReportTargetType("16");
			newShareAlertDialogRecyclerview.hidesharePoster();
			newShareAlertDialogRecyclerview.show();
		}

	}
	/**
	 * 社群详情分享类
	 */

	public void showSocialDetailShare(
			final Context mContext,
			final String to_uid,
			final String title,
			final String sharePic,
			final String id,
			final String columnFullName,
			final String newsAbstract) {
		HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
		String shareUrlPerfix = "https://apiconfig.example/api/".replace("api/", "");
		// The detail link joins the circle id and sid with "_".
		String shareUrl = shareUrlPerfix +"socialCircle/detail/"+id+"_"+headers.get("sid")+".html";
		if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {
			final NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, title, -1, columnFullName, newsAbstract, "12", "12", sharePic, shareUrl, id,id,null,null);
			newShareAlertDialogRecyclerview.createDialog((Activity)mContext, false);
			newShareAlertDialogRecyclerview.setCustomReportTargetType("0");
			// Only the circle-detail share passes the target user's uid to the dialog.
			newShareAlertDialogRecyclerview.setTo_uid(to_uid);
			newShareAlertDialogRecyclerview.show();
		}

	}
	/**
	 * 动态详情分享类
	 */

	public void showSocialDynamicDetailShare(final Context mContext, final String title, final String sharePic, final String id, final String columnFullName, final String newsAbstract) {
		HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
		String shareUrlPerfix = "https://apiconfig.example/api/".replace("api/", "");
		// Same link shape as the circle detail, under "postDetail" and with the post id.
		String shareUrl = shareUrlPerfix +"socialCircle/postDetail/"+id+"_"+headers.get("sid")+".html";
		if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {
			final NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, title, -1, columnFullName, newsAbstract, "11", "-1", sharePic, shareUrl, id,id,null,null);
			newShareAlertDialogRecyclerview.createDialog((Activity)mContext, false);
			newShareAlertDialogRecyclerview.setCustomReportTargetType("16");
			newShareAlertDialogRecyclerview.hidesharePoster();
			newShareAlertDialogRecyclerview.show();
		}

	}
	/**
	 * 话题图片展示页
	 */
	private void gotoTopicDiscussImageShow(Context mContext, ArrayList<String> pics, int currentImagePositon){
		// Opens the image viewer at currentImagePositon, with the same bundle keys the grid uses.
		Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
		Bundle b = new Bundle();
		b.putStringArrayList("topic_discuss_images_list",pics);
		b.putInt("current_image_positon",currentImagePositon);
		intent.putExtras(b);
		mContext.startActivity(intent);
	}
	/**
	 * 图片转 json
	 */
	public String getPicAttachmentJsonStr(ArrayList<String> discussImagesList,ArrayList<String> picSizeList){
		// Builds {"type":"image","images":[...]} from the URLs, with width and height per entry
		// taken from picSizeList. An empty URL list returns "" instead of the JSON.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			for (int k = 0; k < discussImagesList.size(); k++) {
				JSONObject j = new JSONObject();
				// The regex matches a backslash followed by "/", so escaped "\/" in a URL becomes
				// "/".
				String ur = discussImagesList.get(k).replaceAll("\\\\/", "/");
				j.put("url", ur);
				// Sizes are written only when picSizeList has at least as many entries as the URL
				// list. Otherwise every image is written without width and height.
				if(picSizeList.size()>=discussImagesList.size()){
					// "800#600" gives width "800" and height "600" as strings. A value with no "#"
					// gives numeric 0 and 0.
					String[] split = picSizeList.get(k).split("#");
					if(split.length>1){
						j.put("width", split[0]);
						j.put("height", split[1]);
					}else {
						j.put("width", 0);
						j.put("height", 0);

					}

				}
				jsonArray.put(k, j);
			}
			jsonObject.put("type", "image");
			jsonObject.put("images", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String attachStr = (jsonObject.toString());
		if(discussImagesList.size()==0){
			attachStr = "";
		}
		return attachStr;
	}

	/**
	 * 视频转json
	 */

	public String getVideoAttachmentJsonStr(String videoUrl,String pic,String length,String size,String videoRatio) {
		// Builds {"type":"video","videoInfo":{cover,url,size,length,videoRatio}}. With Android's
		// JSONObject, a null argument to put removes its key, so that key is left out of the
		// output.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type","video");
			JSONObject jb = new JSONObject();
			jb.put("cover",pic);
			jb.put("url",videoUrl);
			jb.put("size",size);
			jb.put("length",length);
			jb.put("videoRatio",videoRatio);
			jsonObject.put("videoInfo",jb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String dd = jsonObject.toString();
		// JSONObject.toString escapes "/" as "\/". This replace turns the URLs back into plain
		// slashes.
		String s = dd.replaceAll("\\\\/", "/");
		return s;
	}

}
