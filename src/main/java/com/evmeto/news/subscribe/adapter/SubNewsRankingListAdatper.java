/*
 * Feeds a ListView with ranked subscription articles and routes taps on a row to the matching
 * screen. One list backs getCount, getItem and getView; setNextData extends it and setNewData
 * swaps it out, and both call notifyDataSetChanged. getView fills a cached ViewHolder, marks the
 * top three ranks, applies the gray theme to images and attaches listeners. A row tap goes to
 * OnItemClick, which turns the article into a string map and picks a destination from its
 * articleType. Taps on the avatar or name open the column's home page instead.
 */
package com.evmeto.news.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

public class SubNewsRankingListAdatper extends BaseAdapter {

	private Activity activity;
	private Context mContext;
	/**
	 * Backing list read by every list callback. It is the caller's own list object, so appends
	 * made here also show up in it.
	 */
	private ArrayList<RecSubColumn.RecSubsArticlesBean> listEntityList;
	public ACache mCache = ACache.get(ReaderApplication.applicationContext);
	private int dialogColor;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * themeGray 1 selects the grey resource. themeGray 0 with a nonblank themeColor parses that
	 * string. Every other case, including a blank themeColor, falls back to the app-wide
	 * configured theme_color. Color.parseColor throws IllegalArgumentException on a malformed
	 * string.
	 */
	public SubNewsRankingListAdatper(Activity activity, Context mContext, ArrayList<RecSubColumn.RecSubsArticlesBean> listEntityList) {
		this.activity = activity;
		this.mContext = mContext;
		this.listEntityList = listEntityList;
		if (themeData.themeGray == 1) { //灰色模式判断
			dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
			dialogColor = Color.parseColor(themeData.themeColor);
		} else {
			dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}
	}

	/**
	 * Appends in place, so earlier rows keep their positions, then refreshes the view.
	 */
	public void  setNextData(ArrayList<RecSubColumn.RecSubsArticlesBean> newDataList){
		listEntityList.addAll(newDataList);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the reference rather than copying it, so later appends go into newDataList itself.
	 */
	public void  setNewData(ArrayList<RecSubColumn.RecSubsArticlesBean> newDataList){
		listEntityList=newDataList;
		notifyDataSetChanged();
	}

	public ArrayList<RecSubColumn.RecSubsArticlesBean> getListEntityList() {
		return listEntityList;
	}

	/**
	 * Empties the list in place; a null list is skipped.
	 */
	public void clearListData(){
		if(listEntityList!=null){
			listEntityList.clear();
		}
	}
	@Override
	public int getCount() {
		return listEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return listEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes whenever rows before it are inserted or
		// removed.
		return position;
	}

	/**
	 * Caches a row's child views. ButterKnife fills the fields in the constructor, and getView
	 * stores the holder as the row view's tag.
	 */
	static class ViewHolder {
		@BindView(R.id.lv_number)
		TypefaceTextView lv_number;
		@BindView(R.id.name)
		TypefaceTextView name;
		@BindView(R.id.header_img)
		CircleImageView header_img;
		@BindView(R.id.left_img)
		RoundImageView left_img;
		@BindView(R.id.right_img)
		RoundImageView right_img;
		@BindView(R.id.title)
		TypefaceTextViewNoPadding title;
		@BindView(R.id.hot_count)
		TypefaceTextView hot_count;
		@BindView(R.id.item_layout)
		RelativeLayout item_layout;
		@BindView(R.id.fire_icon)
		ImageView fire_icon;
		@BindView(R.id.layoutAdRatioLeft)
		RatioFrameLayout layoutAdRatioLeft;//左图
		@BindView(R.id.layoutAdRatioRight)
		RatioFrameLayout layoutAdRatioRight;//右图

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		View view = convertView;
		final RecSubColumn.RecSubsArticlesBean bean = listEntityList.get(position);

		// A recycled view is reused only when it carries a holder tag. Otherwise a fresh row is
		// inflated, without attaching it to the parent, and then tagged.
		if (convertView!=null&&convertView.getTag()!=null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.sub_news_ranking_item_layout, parent,false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}
		// Names longer than six characters are cut to six characters plus an ellipsis. For
		// example, an eight-character name keeps its first six characters and gains "...".
		// getColumnName must not return null.
		String name_ = bean.getColumnName();
		if (bean.getColumnName().length() > 6) {
			name_ = bean.getColumnName().substring(0, 6) + "...";
		}

		viewHolder.name.setText(name_);
		viewHolder.title.setText(bean.getTitle());

		// subDegree is parsed as a float, and Float.valueOf throws NumberFormatException on
		// non-numeric text. The result is formatted by getSubRankHotRule before the suffix is
		// appended.
		viewHolder.hot_count.setText(StringUtils.getSubRankHotRule(Float.valueOf(bean.getSubDegree())) + "热度");

		// Only the first three rows get a rank label: position 0 shows "01/", 1 shows "02/" and 2
		// shows "03/". Each has its own color, or the grey resource in gray mode. Rows from
		// position 3 on set the label to GONE, so it takes no space.
		if (position < 3) {
			viewHolder.lv_number.setText("0" + (position + 1) + "/");
			viewHolder.lv_number.setVisibility(View.VISIBLE);
			if (position == 0) {
				viewHolder.lv_number.setTextColor((themeData.themeGray==1) ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#F45E23"));
			} else if (position == 1) {
				viewHolder.lv_number.setTextColor((themeData.themeGray==1) ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#13B7F6"));
			} else if (position == 2) {
				viewHolder.lv_number.setTextColor((themeData.themeGray==1) ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#05AF61"));
			}
		} else {
			viewHolder.lv_number.setVisibility(View.GONE);
		}

		viewHolder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewHolder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewHolder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// In gray mode the fire icon gets a gray filter.
		if(themeData.themeGray==1){
			ColorFilterUtils.setImageView2Gray(viewHolder.fire_icon);
		}

		final ViewHolder finalViewHolder = viewHolder;
		// A blank column image URL skips Glide and sets the default icon directly. Otherwise the
		// same icon serves as the placeholder while the image loads.
		if(!StringUtils.isBlank(bean.getColumnImgUrl())){
			Glide.with(mContext).load(bean.getColumnImgUrl())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11))
					.into(finalViewHolder.header_img);
			if(themeData.themeGray==1){
				ColorFilterUtils.setImageView2Gray(finalViewHolder.header_img);
			}
		}else{
			finalViewHolder.header_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11));
		}


		//只有稿件列表二图显示左右，默认显示右边
		if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {
			// Only one of the two image frames is visible per row. A config value of "0" shows the
			// left frame and any other value shows the right. pic1 is loaded into whichever image
			// is shown.
			viewHolder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
			viewHolder.layoutAdRatioRight.setVisibility(View.GONE);
			Glide.with(mContext).load(bean.getPic1())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
					.into(finalViewHolder.left_img);
			if(themeData.themeGray==1){
				ColorFilterUtils.setImageView2Gray(finalViewHolder.left_img);
			}
		} else {
			viewHolder.layoutAdRatioLeft.setVisibility(View.GONE);
			viewHolder.layoutAdRatioRight.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(bean.getPic1())
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
					.into(finalViewHolder.right_img);
			if(themeData.themeGray==1){
				ColorFilterUtils.setImageView2Gray(finalViewHolder.right_img);
			}
		}

		// Avatar and name taps behave the same way. Both open the column's detail page, passing
		// the column id as a string and the avatar view. Both skip the call when isFastDoubleClick
		// reports a repeated tap.
		finalViewHolder.header_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Loger.e("ranklist","进入该订阅号稿件所属的订阅号首页");
				//防止快速点击
				if (!ViewUtil.isFastDoubleClick()){
				ActivityUtils.dealSubDetailsItemClick(activity, mContext, bean.getColumnID() + "", bean.getColumnName(), bean.getColumnImgUrl(), viewHolder.header_img, "");}
			}
		});

		finalViewHolder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Loger.e("ranklist","进入该订阅号稿件所属的订阅号首页");
				//防止快速点击
				if (!ViewUtil.isFastDoubleClick()){
				ActivityUtils.dealSubDetailsItemClick(activity, mContext, bean.getColumnID() + "", bean.getColumnName(), bean.getColumnImgUrl(), viewHolder.header_img, "");}
			}
		});

		// A new listener is set on every bind, so a recycled row always points to the article at
		// its current position.
		view.setOnClickListener(new SubNewsRankingListAdatper.OnItemClick(bean));

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}


	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Handles a tap on a whole row. It holds the article captured when the row was bound.
	 */
	public class OnItemClick implements View.OnClickListener {

		RecSubColumn.RecSubsArticlesBean listBean;

		public OnItemClick(RecSubColumn.RecSubsArticlesBean listBean) {
			this.listBean = listBean;
		}

		@Override
		public void onClick(View v) {
			Loger.e("ranklist","订阅号稿件的稿件详情页");

			//防止快速点击
			if (!ViewUtil.isFastDoubleClick()){
			// The bean is converted into a string map whose keys the branches below read. The
			// column name is also stored under columnFullColumn. If the map is null, the final
			// branch opens the article from the bean's getters instead.
			HashMap<String,String> data = MapUtils.object2HashMap(listBean);

			if (data != null) {
				data.put("columnFullColumn", listBean.columnName);
				String articleType = MapUtils.getString(data, "articleType");
				//订阅稿件接入问政的特殊处理
				String askTime = data.get("提问开始时间");

				// A type "4" article with a nonblank ask-time entry that is not the text "null"
				// opens the ask flow. A type "4" article without that entry falls through to the
				// ad handler further down.
				if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {

					ActivityUtils.dealAsk(mContext, data);
				} else {

					if ("22".equalsIgnoreCase(articleType)) {
						//音频
						Intent toudiIntent = new Intent(activity, AudioDialogActivity.class);
						Bundle args = new Bundle();
						args.putBoolean("isLinkInto", true);
						// Type "22" opens the audio dialog. The column id comes from
						// originColumnID when that key is present, otherwise from columnID.
						if (data.containsKey("originColumnID")) {
							args.putString("columnID", "" + data.get("originColumnID"));
						} else {
							args.putString("columnID", "" + data.get("columnID"));
						}
						// fileID must be an integer string, or parseInt throws.
						args.putInt("playingID", Integer.parseInt(data.get("fileID")));
						args.putBoolean("showLoading", true);
						toudiIntent.putExtras(args);
						activity.startActivity(toudiIntent);
					} else {
						// Types 0, 1, 2, 3, 4, 6, 7, 8, 16, 20 and 21 each go to their own
						// handler; any other type does nothing.
						if (articleType.equalsIgnoreCase("0")) {
							ActivityUtils.dealItemClick(mContext, data, Integer.parseInt(data.get("fileID")), false, null, null);

						} else if (articleType.equalsIgnoreCase("2")) {

							ActivityUtils.dealVideoItemClick(mContext, data, null);
						} else if (articleType.equalsIgnoreCase("1")) {
							ActivityUtils.dealImageItemClick(mContext, data, Integer.parseInt(data.get("columnID")));
						} else if (articleType.equalsIgnoreCase("3")) {
							ActivityUtils.dealSpecial(mContext, data);
						} else if (articleType.equalsIgnoreCase("4")) {
							ActivityUtils.dealAdItemClick(mContext, data, articleType, null);
						} else if (articleType.equalsIgnoreCase("6")) {
							ActivityUtils.dealLive(mContext, data, null);
						} else if (articleType.equals("7")) {
							ActivityUtils.dealItemClick(mContext, data, Integer.parseInt(data.get("columnID")));
						} else if (articleType.equals("8")) {
							//判断是否为积分商城
							//adLinkType 1跳转地址    2其他稿件内容块
							int adLinkType = MapUtils.getInteger(data, "adLinkType");
							// adLinkType 1 requires a nonblank contentUrl. URLs containing
							// "duiba", compared in lower case, open CreditActivity with the
							// account uid appended when an account is available. Other URLs go to
							// the ad handler. An adLinkType other than 1 or 2 does nothing.
							if (adLinkType == 1) {
								if (!StringUtils.isBlank(data.get("contentUrl"))) {
									if (data.get("contentUrl").toLowerCase().contains("duiba")) {

										Account mAccount = ((BaseActivity) activity).getAccountInfo();
										String contentUrl = data.get("contentUrl");
										if (null != mAccount) {
											contentUrl = contentUrl + "&uid=" + mAccount.getUid();
										}
										Intent intent = new Intent(mContext, CreditActivity.class);
										intent.putExtra("url", contentUrl);
										mContext.startActivity(intent);
									} else {
										ActivityUtils.dealAdItemClick(mContext, data, articleType, null);
									}
								}
							} else if (adLinkType == 2) {
								// adLinkType 2 builds a bundle for getActivityFromLinkType. If
								// that returns no intent, nothing starts.
								int articleType_int = MapUtils.getInteger(data, "adArticleType");
								int linkId = MapUtils.getInteger(data, "articleLinkID");
								int fileID = MapUtils.getInteger(data, "articleID");
								String title = MapUtils.getString(data, "title");
								String linkUrl = MapUtils.getString(data, "contentUrl");
								Bundle bundle = new Bundle();

								// id takes articleLinkID for linked types 6 and 3, and aid takes
								// it for type 20; all other cases use articleID. For example,
								// adArticleType 6 with articleLinkID 50 and articleID 7 gives id
								// 50 and aid 7.
								bundle.putInt("id", (articleType_int == 6 || articleType_int == 3) ? linkId : fileID);
								bundle.putInt("aid", (articleType_int == 20) ? linkId : fileID);
								bundle.putString("ti", title);
								bundle.putInt("ty", articleType_int);
								bundle.putString("link", linkUrl);
								Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
								if (intent != null) {
									mContext.startActivity(intent);
								}
							}
						} else if (articleType.equals("21")) {//小视频
							ActivityUtils.dealSmallVideoItemClick(mContext, data, null);
						} else if (articleType.equals("16")) {//政务中心
							// discussClosed defaults to 0 when blank. fileID and columnID must
							// both parse as integers.
							ActivityUtils.PoliticalItemClick(mContext
									, MapUtils.getString(data, "sharePic")
									, Integer.valueOf(MapUtils.getString(data, "fileID"))
									, !StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? Integer.valueOf(MapUtils.getString(data, "discussClosed")) : 0
									, MapUtils.getString(data, "title")
									, MapUtils.getString(data, "content")
									, Integer.parseInt(data.get("columnID")), false);
						} else if (articleType.equals("20")) {//活动
							// The activity's file id comes from activityFileID, falling back to
							// linkID when that is blank.
							String fileID = data.get("activityFileID");
							if (StringUtils.isBlank(fileID)) {
								fileID = data.get("linkID");
							}
							String activeDiscussClosed = data.get("activeDiscussClosed");
							String activeTumbsClosed = data.get("activeTumbsClosed");
							String activeShareClosed = data.get("activeShareClosed");
							String activeIsEnter = data.get("activeIsEnter");
							String activeListType = data.get("activeListType");
							// A blank list type defaults to "0" before Integer.valueOf parses it.
							if (StringUtils.isBlank(activeListType)) {
								activeListType = "0";
							}
							String activeAdress = data.get("activeAdress");
							String activeluckDraw = data.get("activeluckDraw");
							String activeType = data.get("activeType");
							String sharePic = data.get("sharePic");
							String title = data.get("title");
							String activityID = data.get("fileID");
							ActivityUtils.ActivitesDetailsItemClick(mContext, activityID, Integer.valueOf(activeListType), fileID, "0", data.get("columnName"), data.get("sharePic"), null);
						}
					}
				}

			} else {
				// When there is no map, the article is opened from the bean's column, file id and
				// version, each converted to a string.
				ActivityUtils.dealItemClick(mContext, listBean.getColumnName(), listBean.getFileID() + "", listBean.getColumnID() + "", listBean.getSharePic(), listBean.getContentUrl(), listBean.getVersion() + "", false, 1, false);
			}}
		}
	}
}
