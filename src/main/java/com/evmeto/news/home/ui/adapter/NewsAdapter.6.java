package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RippleView;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter {


	private Context mContext;

	private ArrayList<HashMap<String, String>> dataList;
	private String columnFullName;
	boolean audioListState;

	// 以下是直播的关键词：
	private String livingKeyStartData;
	private String livingKeyEndData;
	// 以下是活动的关键词：
	private String activeStartTime;
	private String activeEndTime;
	// 以下是投票的关键词：
	private String voteStartTime;
	private String voteEndTime;
	// 以下是问政的关键词：
	private String askStartTime;
	private String askEndTime;

	public int thisParentColumnId = 0; // 新闻列表的栏目id
	private Column column;

	// 主题
	private ThemeData themeData;
	private Activity activity;

	public class NewItemOnClickListener implements View.OnClickListener {
		TextView textViewTitle;
		HashMap<String, String> data;
		int curPosition;

		public NewItemOnClickListener(TextView tvTitle,
				HashMap<String, String> data, int position) {
			textViewTitle = tvTitle;
			this.data = data;
			curPosition = position;
		}

		@Override
		public void onClick(View v) {
			// The clicked item and its position are recorded before navigating so they can be read
			// back through the getters. The same map instance is kept, so later edits to it are
			// visible here.
			setCurArticleHashMap(data);
			setCurArticlePosition(curPosition);
			// This static flag is set on every item click, before navigation starts.
			NewsViewPagerFragment.isClickNewDetail=true;
			if (textViewTitle != null) {
				// 置灰文章名称
				textViewTitle.setTextColor(mContext.getResources().getColor(
						R.color.dark_gray));
			}
			itemClick(textViewTitle, data);
		}

	}

	private void itemClick(TextView textViewTitle,
			HashMap<String, String> data) {

		if (textViewTitle != null) {
			// 置灰文章名称
			textViewTitle.setTextColor(mContext.getResources().getColor(
					R.color.dark_gray));
		}
		int tempColumnID;
		String headerType = MapUtils.getString(data, "articleType");
		String askTime = data.get(askStartTime);
		if (headerType != null) {
			String nowColumnFullName = "";
			// The list's column name is preferred, then the column's full node name, else an empty
			// string. The result is stored in the item map and also used for click statistics.
			if (!StringUtils.isBlank(columnFullName)) {
				nowColumnFullName = columnFullName;
			} else if (!StringUtils.isBlank(column.getFullNodeName())) {
				nowColumnFullName = column.getFullNodeName();
			}
			data.put("columnFullColumn", nowColumnFullName);
			// The item's own column_id, when present, overrides the list's parent column id for
			// image, link and political items.
			tempColumnID = thisParentColumnId;
			if (data.get("column_id") != null)
				tempColumnID = Integer.valueOf(data.get("column_id"));
			// Type "4" is tested twice. An item with a non-empty ask time, where the literal
			// string "null" counts as empty, goes to ask handling here; every other type "4" item
			// falls through to the ad branch below, so this check must stay ahead of it.
			if (headerType.equalsIgnoreCase("4") && askTime != null
					&& !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
				// 问政
				ActivityUtils.dealAsk(mContext, data);
			} else if (headerType.equalsIgnoreCase("0")) {
				// Type "0" gets the list's parent column id, not the item's own column_id,
				// together with the whole list for in-detail paging.
				ActivityUtils.dealItemClick(mContext, data, thisParentColumnId,
						audioListState, dataList, column);
			} else if (headerType.equalsIgnoreCase("2")) {
				ActivityUtils.dealVideoItemClick(mContext, data, column);
			} else if (headerType.equalsIgnoreCase("1")) {
				ActivityUtils.dealImageItemClick(mContext, data, tempColumnID);
			}else if (headerType.equalsIgnoreCase("3")) {
				ActivityUtils.dealSpecial(mContext, data);
			}else if (headerType.equalsIgnoreCase("4")) {
				ActivityUtils.dealAdItemClick(mContext,data,headerType,column);
			} else if (headerType.equalsIgnoreCase("6")) {
				ActivityUtils.dealLive(mContext, data, column);
			} else if (headerType.equals("7")) {
				ActivityUtils.dealItemClick(mContext, data, tempColumnID);
			} else if (headerType.equals("8")) { // 广告
				int adLinkType = MapUtils.getInteger(data, "adLinkType");
				// For external links, a blank contentUrl makes the click do nothing.
				if(adLinkType == 1){//外链
					if(!StringUtils.isBlank(data.get("contentUrl"))){
						// Points-mall links open inside CreditActivity. A logged-in user's uid is
						// appended, so "…?a=1" becomes "…?a=1&uid=42". Without an account the URL
						// is passed unchanged.
						if(data.get("contentUrl").toLowerCase().contains("duiba")){//积分商城广告
							Account account = ((BaseActivity)activity).getAccountInfo();
							String url = data.get("contentUrl");
							if(account != null) {
								url+="&uid="+account.getUid();
							}
							Intent i = new Intent(mContext,CreditActivity.class);
							i.putExtra("url",url);
							mContext.startActivity(i);
						}else{
							ActivityUtils.dealAdItemClick(mContext,data,headerType,column);
						}
					}
				}else if(adLinkType == 2)//内链
				{
					int adArticleType = MapUtils.getInteger(data, "adArticleType");//稿件类型
					int articleLinkID = MapUtils.getInteger(data, "articleLinkID");
					int articleID = MapUtils.getInteger(data, "articleID");
					String title = MapUtils.getString(data, "title");
					String contentUrl = MapUtils.getString(data, "contentUrl");
					Bundle bundle = new Bundle();
					// 类型 3 和 6 使用 articleLinkID 作为 id
					bundle.putInt("id",(adArticleType==6 || adArticleType==3) ? articleLinkID:articleID);
					// 类型 20 使用 articleLinkID 作为 aid
					bundle.putInt("aid", adArticleType==20 ? articleLinkID:articleID);
					bundle.putString("ti",title);
					bundle.putInt("ty",adArticleType);
					bundle.putString("link",contentUrl);
					// activity must be a BaseActivity. When no intent matches the bundle, the
					// click does nothing.
					Intent intent = ((BaseActivity)activity).getActivityFromLinkType(bundle);
					if(intent!=null) {
						mContext.startActivity(intent);
					}
				}
			} else if (headerType.equals("16")) {
				ActivityUtils.PoliticalItemClick(mContext,
						MapUtils.getString(data, "sharePic"),
						Integer.valueOf(MapUtils.getString(data,"fileID")),
						StringUtils.isBlank(MapUtils.getString(data, "discussClosed"))?0:Integer.valueOf(MapUtils.getString(data, "discussClosed")),
						MapUtils.getString(data, "title"),MapUtils.getString(data,"content"),tempColumnID,false);
			}
			Loger.i("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-"
					+ data);

			// 统计文章点击量
			DataAnalysisService.getInstance().ArticalListItemClickEvent(
					nowColumnFullName, MapUtils.getString(data, "fileID"));
		}
	}

	/**
	 * 将 JSON 字符串解析为键值表
	 */
	private HashMap<String, String> beanToJson(String strJson) {

		HashMap<String, String> columnsMap = new HashMap<String, String>();

		// If the string is not valid JSON, the error is logged and an empty map is returned.
		try {
			// 将JSON的String 转成一个JSONObject对象
			JSONObject jsonObj = new JSONObject(strJson);

			Iterator iter = jsonObj.keys();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				// Every value is stored as text. Nested objects and arrays become their JSON text,
				// and JSON null becomes "null".
				String value = jsonObj.get(key).toString();
				columnsMap.put(key, value);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columnsMap;
	}

	private int curArticlePosition;
	private HashMap<String, String> curArticleHashMap;

	public int getCurArticlePosition() {
		return curArticlePosition;
	}

	public void setCurArticlePosition(int positon) {
		this.curArticlePosition = positon;
	}

	public HashMap<String, String> getCurArticleHashMap() {
		return curArticleHashMap;
	}

	public void setCurArticleHashMap(HashMap model) {
		curArticleHashMap = model;
	}

	/**
	 * 获取活动、投票、问政、直播等的状态
	 */
	private HashMap<String, String> getLivingStatus(
			HashMap<String, String> data, String type) {
		HashMap<String, String> livingStatusMap = new HashMap<String, String>();
		String livingStartData;
		String livingEndData;

		livingStartData = "";
		livingEndData = "";
		if ("living".equalsIgnoreCase(type)) {
			livingStartData = data.get(livingKeyStartData);
			livingEndData = data.get(livingKeyEndData);
		} else if ("active".equalsIgnoreCase(type)) {
			livingStartData = data.get(activeStartTime);
			livingEndData = data.get(activeEndTime);
		} else if ("vote".equalsIgnoreCase(type)) {
			livingStartData = data.get(voteStartTime);
			livingEndData = data.get(voteEndTime);
		} else if ("ask".equals(type)) {
			livingStartData = data.get(askStartTime);
			livingEndData = data.get(askEndTime);
		}
		// A missing or blank start or end time gives an empty map, so callers must handle a map
		// with no livingStatus key.
		if (StringUtils.isBlank(livingStartData)
				|| StringUtils.isBlank(livingEndData)) {
			return livingStatusMap;
		}

		String startTimeStr = livingStartData;
		String endTimeStr = livingEndData;
		Loger.i("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr
				+ ",endTimeStr:" + endTimeStr);
		String livingStatus;
		Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(),
				"yyyy-MM-dd HH:mm");
		Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
		Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
		if (startTime == null || endTime == null) {
			return livingStatusMap;
		}
		// Times are compared at minute precision. Status "0" means not started and showTime counts
		// down to the start; "1" means running and showTime counts down to the end; "2" means
		// ended and carries no showTime. If end is before start, the map comes back empty.
		if (endTime.after(startTime)) {
			if (currentTime.before(startTime)) {
				livingStatus = "0";
				String time = DateUtils.compressDataTime(null, currentTime,
						startTime);
				livingStatusMap.put("livingStatus", livingStatus);
				livingStatusMap.put("showTime", time);
				Loger.i("NewsAdapter", "NewsAdapter-sortLivingListData-1-"
						+ time);
			} else if (currentTime.after(startTime)
					&& currentTime.before(endTime)) {
				String time = DateUtils.compressDataTime(null, currentTime,
						endTime);
				livingStatus = "1";
				livingStatusMap.put("livingStatus", livingStatus);
				livingStatusMap.put("showTime", time);
			} else if (currentTime.after(endTime)) {
				livingStatus = "2";
				DateUtils.compressDataTime(null, currentTime,
						endTime);
				livingStatusMap.put("livingStatus", livingStatus);
			} else {
				livingStatus = "";
				livingStatusMap.put("livingStatus", livingStatus);
			}
		} else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
			livingStatus = "2";
			DateUtils.compressDataTime(null, currentTime, endTime);
			livingStatusMap.put("livingStatus", livingStatus);
		}
		return livingStatusMap;
	}


	public class NewLivingReminderOnClickListener implements View.OnClickListener {
		TextView tvNewsLivingReminder;
		HashMap<String, String> hashMap;
		Date startTime;

		public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap) {
			this.tvNewsLivingReminder = tvNewsLivingReminder;
			this.hashMap = hashMap;
			// The start time is parsed once, when the listener is built. Later changes to the map
			// do not move the alarm.
			startTime = DateUtils.str2Date(hashMap.get(livingKeyStartData), "yyyy-MM-dd HH:mm");
		}

		@Override
		public void onClick(View v) {
			ReminderBean reminderBean = new ReminderBean();
			reminderBean.setFileId(Integer.valueOf(hashMap.get("fileID")));
			reminderBean.setLinkID(Integer.valueOf(hashMap.get("linkID")));
			reminderBean.setTitle(hashMap.get("title"));
			reminderBean.setAlarm(startTime.getTime());
			// The button toggles on whether fileID already has a reminder. The alarm and the
			// database row are added or removed together so they stay in step.
			if (!ReminderHelper.checkReminder(mContext, Integer.valueOf(hashMap.get("fileID")))) {
				// 添加到提醒列表
				ReminderHelper.addReminder(mContext, reminderBean, (startTime.getTime() - 2 * 60 * 1000));
				ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
				tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
				ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
			} else {
				// 从提醒列表中取消
				ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
				ReminderHelper.removeReminder(mContext, reminderBean);
				tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
				ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
			}
		}
	}

	/**
	 * These holders bind their fields through ButterKnife at construction, so every bound id must
	 * exist in the inflated layout.
	 */
	static class ViewHolderSingleSpecial {

		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		ViewHolderSingleSpecial(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolderMoreSpecial {

		@BindView(R.id.ll_gallery)
		LinearLayout layoutGallery;

		ViewHolderMoreSpecial(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolderOneSubRec {
		@BindView(R.id.include_news_list_item_include_nomal)
		RelativeLayout includeNewsListItemIncludeNomal;
		@BindView(R.id.tv_news_item_publish_time)
		TypefaceTextView tvNewsItemPublishTime;
		@BindView(R.id.tv_news_item_title)
		TypefaceTextView tvNewsItemTitle;
		@BindView(R.id.img_news_list_item_big_riv_image)
		ImageView imgNewsListItemBigRivImage;
		@BindView(R.id.include_news_list_item_include_big_image)
		RatioFrameLayout includeNewsListItemIncludeBigImage;
		@BindView(R.id.fl_news_list_nomal_left_round_image)
		ImageView flNewsListNomalLeftRoundImage;
		@BindView(R.id.sub_col_item_iv)
		CircleImageView subColItemIv;
		@BindView(R.id.sub_col_item_name_iv)
		TypefaceTextView subColItemNameIv;
		@BindView(R.id.sub_col_item_des_iv)
		TypefaceTextView subColItemDesIv;
		@BindView(R.id.sub_col_item_dy_iv)
		TypefaceTextView subColItemDyIv;
		@BindView(R.id.sub_col_item_dy_rv)
		RippleView subColItemDyRv;
		@BindView(R.id.sub_col_item_click)
		LinearLayout subColItemClick;
		@BindView(R.id.news_list_item_one_subscribe_recommend_article)
		LinearLayout newsListItemOneSubscribeRecommendArticle;
		@BindView(R.id.news_list_item_one_subscribe_recommend_layout)
		LinearLayout newsListItemOneSubscribeRecommendLayout;
		@BindView(R.id.sa_img_news_round_image1)
		ImageView saImgNewsRoundImage1;
		@BindView(R.id.sa_img_news_raf1)
		RoundAngleFrameLayout saImgNewsRaf1;
		@BindView(R.id.sa_img_news_round_image2)
		ImageView saImgNewsRoundImage2;
		@BindView(R.id.sa_img_news_raf2)
		RoundAngleFrameLayout saImgNewsRaf2;
		@BindView(R.id.sa_img_news_round_image3)
		ImageView saImgNewsRoundImage3;
		@BindView(R.id.sa_img_news_raf3)
		RoundAngleFrameLayout saImgNewsRaf3;
		@BindView(R.id.include_news_list_item_include_nomal_three_images)
		LinearLayout includeNewsListItemIncludeNomalThreeImages;
		@BindView(R.id.sa_img_news_raf)
		RoundAngleFrameLayout saImgNewsRaf;

		ViewHolderOneSubRec(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class ViewHolderSingleSub {
		@BindView(R.id.rl_news_item_single_subscribe_more)
		RelativeLayout singleSubMore;
		@BindView(R.id.item_single_sub_title_tv)
		TypefaceTextView singleSubTv;
		@BindView(R.id.item_single_sub_title_civ)
		ImageView itemSingleSubTitleCiv;

		ViewHolderSingleSub(View view) {
			ButterKnife.bind(this, view);
		}
	}


	static class ViewHolderRecComments {
		@BindView(R.id.rec_comments_title)
		TypefaceTextView rec_comments_title;
		@BindView(R.id.linearlayout_1)
		LinearLayout linearlayout_1;
		@BindView(R.id.click_layout)
		LinearLayout click_layout;
		@BindView(R.id.rec_comments_parent_layout)
		LinearLayout rec_comments_parent_layout;
		@BindView(R.id.rec_comments_flipper_1)
		ViewFlipper rec_comments_flipper_1;
		@BindView(R.id.rec_bg_img)
		ImageView rec_bg_img;

		ViewHolderRecComments(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void StartHeaderScroll() {

	}
	public void StopHeaderScroll() {

	}

	/**
	 * 设置版权标签的样式并显示
	 */
	private void showAndSetCopyrightView(TextView tvNewsItemCopyright){

		GradientDrawable bgCopyright = new GradientDrawable();
		// Stroke is 0.5dp and the corner radius is 3dp. Grey mode (themeGray == 1) uses the fixed
		// grey; otherwise themeColor must be a string Color.parseColor accepts, such as "#RRGGBB",
		// or it throws.
		bgCopyright.setStroke(
				DisplayUtil.dip2px(mContext, 0.5f),
				themeData.themeGray == 1 ?
						mContext.getResources().getColor(R.color.one_key_grey)
						: Color.parseColor(themeData.themeColor));
		bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 3.0f));
		tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
		// The text color follows the same rule as the border so the label matches its outline.
		tvNewsItemCopyright.setTextColor(
				themeData.themeGray == 1 ?
						mContext.getResources().getColor(R.color.one_key_grey)
						: Color.parseColor(themeData.themeColor));
		tvNewsItemCopyright.setVisibility(View.VISIBLE);
	}

}
