/*
 * Fills list rows for a list of collected items, each a map of string keys. getView reuses or
 * inflates a row, then decides from the "title" key whether the item is local or a list item. It
 * fills the title, video icon and time, and shows the image in the left or right frame, or in
 * neither. The image loads through Glide only on Wi-Fi and is greyed under the grey theme. Clicks
 * and long clicks pass the position, the current map and the local flag to the listener set
 * through setOnAdapterItemClick.
 */
package com.evmeto.news.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.AdapterCommon;
import com.evmeto.news.widget.CenteredImageSpan;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description： 收藏列表的Adapter
 */
public class CollectAdapter extends BaseAdapter {

	/**
	 * The constructor and setData replace this with the caller's list, so the adapter reads that
	 * same list object.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private Context mContext;
	private String TAG = "CollectAdapterV1";

	private Activity activity;
	private onAdaptetItemClick onItemClick;
	/**
	 * Set once in the constructor. It picks which image frame and which image view every row uses.
	 */
	private boolean newListImageIsLeft = true;
	ThemeData themeData;
	private  AdapterCommon adapterCommon;

	public CollectAdapter(Activity activity,
			ArrayList<HashMap<String, String>> dataList) {
		super();
		// Read again on every bind for isWiFi and themeGray, so a change there shows on the next
		// redraw.
		themeData= (ThemeData) ReaderApplication.applicationContext;
		this.activity = activity;
		// The application context serves Glide and resources, while the activity is used for
		// inflation.
		this.mContext = activity.getApplicationContext();
		this.dataList = dataList;
		// True only when the configured value is exactly "0". Any other value puts the image on
		// the right.
		newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
		adapterCommon=new AdapterCommon(mContext);
	}

	public interface onAdaptetItemClick {

		/**
		 * isLocalItem tells the receiver which key set the map uses: "theTitle" and "datatype"
		 * when true, "title" when false.
		 */
		void onItemClick(int position, HashMap<String, String> item,
				boolean isLocalItem);

		void onItemLongClick(int position, HashMap<String, String> item,
				boolean isLocalItem);

	}

	public void setOnAdapterItemClick(onAdaptetItemClick onItemClick) {

		this.onItemClick = onItemClick;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder;
		View mView = convertView;

		// A row is reused only when its tag holds a holder. Otherwise it is inflated without
		// attaching to the parent, and its holder is stored as the tag.
		if (convertView != null
				&& mView.getTag() != null) {
			mViewHolder = (ViewHolder) mView.getTag();
		} else {
			mView = LayoutInflater.from(activity).inflate(
					R.layout.mycollent_listview_item, parent, false);
			mViewHolder = new ViewHolder(mView);
			mView.setTag(mViewHolder);
		}

		HashMap<String, String> item = dataList.get(position);

		// If "title" is blank the item counts as local. For example, title "" with theTitle "Foo"
		// gives isLocalItem true and title "Foo".
		final boolean isLocalItem;
		String title = MapUtils.getString(item, "title");
		String datatype = null;
		if (!StringUtils.isBlank(title)) {
			isLocalItem = false;
		} else {
			isLocalItem = true;
			title = MapUtils.getString(item, "theTitle");
			datatype = MapUtils.getString(item, "datatype");
		}

		// These are reapplied on every bind because recycled rows come back with earlier settings.
		adapterCommon.setTitleSize(mViewHolder.tvMycollentItemTitle);
		adapterCommon.setSmallTitleMaxLine(mViewHolder.tvMycollentItemTitle);
		String newsId= MapUtils.getString(item, "articleType");
		if (!isLocalItem) {
			// newsId等于21 是视频和直播新闻，需要显示一个视频的标识图片
			if ("21".equals(newsId)) {
				mViewHolder.small_video_icon.setVisibility(View.VISIBLE);
				// The title is set only when it is non-blank and not the literal "null". When
				// skipped, the view keeps whatever text it already had.
				if (!StringUtils.isBlank(title)
						&& !"".equals(title)
						&& title != null
						&& !"null".equalsIgnoreCase(title))
					mViewHolder.tvMycollentItemTitle.setText("     " + title);
			} else {
				mViewHolder.small_video_icon.setVisibility(View.GONE);
				if (!StringUtils.isBlank(title)
						&& !"".equals(title)
						&& title != null
						&& !"null".equalsIgnoreCase(title))
					mViewHolder.tvMycollentItemTitle.setText(title);
			}
			String time = "";
			// When true, times are printed in the configured pattern; when false, they are shown
			// as relative to now.
			boolean changeTime = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
			String changeFormat=ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
			// 如果是新闻列表信息，从publishTime中获取，如果获取不到从time中获取
			String publishTime=item.get("publishTime");
			String createTime=item.get("time");
			// If publishTime is blank and "time" is not, the "time" value is used instead.
			if(StringUtils.isBlank(publishTime)&&!StringUtils.isBlank(createTime)){
				publishTime=createTime;
			}

			if (publishTime != null && !publishTime.equals("")) {
				if (changeTime) {

					// Strings that contain 'T' and end in 'Z' go through getFormatTime; all others
					// go through getFormatTime3 with the same pattern.
					if(publishTime.contains("T") && publishTime.endsWith("Z")){
						time = DateUtils.getFormatTime(publishTime, changeFormat);
					}else{
						time = DateUtils.getFormatTime3(publishTime, changeFormat);

					}

				} else {

					time = DateUtils.transRelativeTime(publishTime);

				}
			}
			// This is set even when time is "", so a recycled row does not show the previous
			// item's time.
			mViewHolder.tv_news_item_publish_time.setText(time);

		} else {
			if (datatype.equals("21")) {
				mViewHolder.small_video_icon.setVisibility(View.VISIBLE);
				if (!StringUtils.isBlank(title)
						&& !"".equals(title)
						&& title != null
						&& !"null".equalsIgnoreCase(title))
					mViewHolder.tvMycollentItemTitle.setText("     " + title);
				try{
				String time = MapUtils.getString(item, "time");
				if(!time.equals("")){
					time.substring(0, time.length()-3);
					// The stored "time" value is converted by stampToDate and then by
					// getFormatTime4 before any pattern is applied.
					time = DateUtils.stampToDate(time);
					time = DateUtils.getFormatTime4(time);
					// Collected local videos use a pattern of their own rather than
					// unifyPatternFormat.
					String changeFormat= ReaderApplication.getInstace().configBean.NewsListSetting.unifyCollectPatternFormat;
					String formattedTime = "";
					if (time != null && !time.equals("")) {

						if(time.contains("T") && time.endsWith("Z")){
							formattedTime = DateUtils.getFormatTime(time, changeFormat);
						}else{
							formattedTime = DateUtils.getFormatTime3(time, changeFormat);

						}
					}
					mViewHolder.tv_news_item_publish_time.setText(formattedTime);
				}

				}catch(Exception e){
					e.printStackTrace();
				}

			} else {
				mViewHolder.small_video_icon.setVisibility(View.GONE);
				if (!StringUtils.isBlank(title)
						&& !"".equals(title)
						&& title != null
						&& !"null".equalsIgnoreCase(title))
					mViewHolder.tvMycollentItemTitle.setText(title);
			}
			// Uses the same publishTime-then-time fallback and format choice as the non-local
			// branch.
			String time = "";
			boolean changeTime = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
			String changeFormat= ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
			// 如果是新闻列表信息，从publishTime中获取，如果获取不到从time中获取
			String publishTime = item.get("publishTime");
			String createTime = item.get("time");
			if (StringUtils.isBlank(publishTime)
					&& !StringUtils.isBlank(createTime)) {
				publishTime = createTime;
			}

			if (publishTime != null && !publishTime.equals("")) {
				if (changeTime) {
					if (publishTime.contains("T") && publishTime.endsWith("Z")) {
						time = DateUtils.getFormatTime(publishTime, changeFormat);
					} else {
						time = DateUtils.getFormatTime3(publishTime, changeFormat);
					}
				} else {
					time = DateUtils.transRelativeTime(publishTime);
				}
			}

			mViewHolder.tv_news_item_publish_time.setText(time);

		}

		// List items carry the image in "pic1", and the "theIcon" key is the fallback.
		String imageUrl = MapUtils.getString(item, "pic1");
		if (StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(item, "theIcon");
		}
		// newsId等于22时 是音频新闻，需要显示一个音频的标识图片
		if ("22".equalsIgnoreCase(newsId) || "72".equalsIgnoreCase(datatype)) {
			// The "_" at index 0 is replaced by the icon through the 0..1 span. For title "News"
			// the text is "_   News", with the icon drawn in place of the underscore.
			// EXCLUSIVE_EXCLUSIVE stops text added at the edges from joining the span.
			SpannableStringBuilder spanString = new SpannableStringBuilder("_   "+title);
			CenteredImageSpan centeredImageSpan = new CenteredImageSpan(mContext, R.drawable.audio_small_icon);
			spanString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mViewHolder.tvMycollentItemTitle.setText(spanString);
		}else if ("21".equals(newsId)) {
			// 视频新闻的标题已在上面设置
		}else{
			//给正文标题赋值
			if (!StringUtils.isBlank(title)
					&& !"".equals(title)
					&& title != null
					&& !"null".equalsIgnoreCase(title))
				mViewHolder.tvMycollentItemTitle.setText(title);
		}

		// Both frames are hidden when there is no image and for types "22", "72" and "21".
		// Otherwise exactly one frame shows, chosen by newListImageIsLeft.
		if (StringUtils.isBlank(imageUrl) || "22".equalsIgnoreCase(newsId) ||  "72".equalsIgnoreCase(datatype) || "21".equalsIgnoreCase(newsId)) {
			mViewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
			mViewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
		} else {
			if(newListImageIsLeft){
				mViewHolder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
				mViewHolder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
			}
			else {
				mViewHolder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
				mViewHolder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
			}
		}

		if (themeData.isWiFi) {


			// The image goes into the view on the configured side. The placeholder shows while
			// loading, and RESOURCE caches the decoded result on disk.
			Glide.with(mContext).load(imageUrl)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(mContext.getResources().getDrawable(R.drawable.holder_43))
					.into(newListImageIsLeft?mViewHolder.sa_img_news_image_left_rou:mViewHolder.sa_img_news_image_right_rou);
		} else {
			// Off Wi-Fi no request is made, and only the placeholder is shown.
			if(newListImageIsLeft)
				mViewHolder.sa_img_news_image_left_rou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_43));
			else
				mViewHolder.sa_img_news_image_right_rou.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_43));
		}
		// Greying applies only to the image view on the configured side.
		if (themeData.themeGray == 1) {
			if(newListImageIsLeft)
			ColorFilterUtils.setImageView2Gray(mViewHolder.sa_img_news_image_left_rou);
			else
				ColorFilterUtils.setImageView2Gray(mViewHolder.sa_img_news_image_right_rou);
		}

		// Listeners are replaced on every bind because they capture this row's position and
		// isLocalItem. Returning true consumes the long press, so no click follows it.
		mView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                if (onItemClick != null) {
                    // The map is read from dataList when the press happens, so it reflects the
                    // list at that moment.
                    onItemClick.onItemLongClick(position, dataList.get(position), isLocalItem);
                }
                return true;
            }
        });

		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (onItemClick != null) {
					onItemClick.onItemClick(position, dataList.get(position), isLocalItem);
				}

			}
		});

		return mView;
	}

	/**
	 * The generated binding class fills these fields using the same ids.
	 */
	public class ViewHolder {

		@BindView(R.id.img_mycollent_item_icon)
		RoundImageView sa_img_news_image_left_rou;
		@BindView(R.id.sa_img_news_image_right_rou)
		RoundImageView sa_img_news_image_right_rou;
		@BindView(R.id.tv_mycollent_item_title)
		TextView tvMycollentItemTitle;
		@BindView(R.id.tv_news_item_publish_time)
		TypefaceTextViewInCircle tv_news_item_publish_time;
		@BindView(R.id.fl_news_list_nomal_left_image)
		FrameLayout fl_news_list_nomal_left_image;
		@BindView(R.id.fl_news_list_nomal_right_image)
		FrameLayout fl_news_list_nomal_right_image;
		@BindView(R.id.small_video_icon)
		ImageView small_video_icon;

		ViewHolder(View view) {
			// This creates the generated binding, which throws if any id above is missing from the
			// row layout.
			ButterKnife.bind(this, view);
		}
	}

	public void setData(ArrayList<HashMap<String, String>> dataList) {
		// Only the reference is replaced, and no refresh of the list is triggered here.
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public long getItemId(int location) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * Returns "" when the key is absent, but returns null when the key is present with a null
	 * value.
	 */
	public String getString(HashMap<String, String> result, String key) {
		String value = "";
		if (result.containsKey(key)) {
			value = result.get(key);
		}

		return value;
	}

}
