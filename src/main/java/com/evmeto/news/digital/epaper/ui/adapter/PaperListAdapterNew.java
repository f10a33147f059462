/*
 * Turns a flat list of maps into a list with two row types: section titles and article rows.
 * getItemViewType chooses the row type from each map's "type" key. getView recycles or inflates
 * the matching layout, then binds text, the theme colour, an optional thumbnail and the read
 * state. Clicking an article row opens the detail activity with that row's fields. setPaperData
 * must supply the list and a context before rows are bound, because getView uses the context to
 * inflate views and read resources.
 */
package com.evmeto.news.digital.epaper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.AppConstants;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PaperListAdapterNew extends BaseAdapter {

	/**
	 * Title maps are read for "type" and "name". Article maps are read for "title", "pic1", "id",
	 * "curl" and "version", and each value is turned into text with toString, so a missing key
	 * throws.
	 */
	private ArrayList<HashMap<String, Object>> list;
	private Context context;
	/**
	 * getItemViewType returns these values, so they must stay within 0 to getViewTypeCount() - 1.
	 */
	private final int PAPER_TITLE_TYPE = 0;
	private final int PAPER_ITEM_TYPE = 1;
	/**
	 * Supplies the grey mode, theme colour, Wi-Fi flag and placeholder setting that are read
	 * during binding.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext; // 应用程序
	int dialogColor = 0;

	private Drawable drawable43;

	public HashMap<Integer, Integer> indexList = new HashMap<>();

	public PaperListAdapterNew() {
	}

	/**
	 * Only stores the references and does not refresh the list; the caller decides when to redraw.
	 */
	public void setPaperData(ArrayList<HashMap<String, Object>> list, Context context) {
		this.list = list;
		this.context = context;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EpaperItemHolder epaperItemHolder = null;
		EpaperTitleHolder epaperTitleHolder = null;


		int type = PAPER_ITEM_TYPE;
		// A recycled view's type comes from the tag under WHAT_TYPE_TAG. The plain tag holds the
		// view holder, and the code uses it to tell a recycled, set-up view apart from one it must
		// inflate.
		if (convertView != null && convertView.getTag() != null) {
			type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
		} else {
			type = getItemViewType(position);
		}
		switch (type) {
			case PAPER_TITLE_TYPE:
				if (convertView == null || convertView.getTag() == null) {
					// Passing the parent with false gives the row the parent's layout params
					// without attaching it; ListView attaches it itself.
					convertView = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnitem_new,
							parent, false);

					epaperTitleHolder = new EpaperTitleHolder(convertView);
					convertView.setTag(epaperTitleHolder);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
				} else {
					epaperTitleHolder = (EpaperTitleHolder) convertView.getTag();
				}
				break;
			case PAPER_ITEM_TYPE:
				if (convertView == null || convertView.getTag() == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnt_listitem_new,
							parent, false);
					epaperItemHolder = new EpaperItemHolder(convertView);
					convertView.setTag(epaperItemHolder);
					convertView.setTag(R.id.WHAT_TYPE_TAG, type);
				} else {
					epaperItemHolder = (EpaperItemHolder) convertView.getTag();
				}
				break;

			default:
				break;
		}

		// The second switch binds data into whichever holder the first switch recycled or created.
		switch (type) {
			case PAPER_TITLE_TYPE:
				if (themeData.themeGray == 1)//灰度模式
				{
					epaperTitleHolder.titleTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				} else {
					// Color.parseColor throws IllegalArgumentException if themeColor is not a
					// colour string it can parse.
					epaperTitleHolder.titleTv.setTextColor(Color.parseColor(themeData.themeColor));
				}
				epaperTitleHolder.titleTv.setText(list.get(position).get("name").toString().trim());
				break;
			case PAPER_ITEM_TYPE:
				epaperItemHolder.itemTv.setText(list.get(position).get("title").toString().trim());
				final EpaperItemHolder finalEpaperItemHolder = epaperItemHolder;

				// A non-blank "pic1" shows the image frame. A blank one hides it with GONE, so the
				// row collapses to text only.
				if (!StringUtils.isBlank(list.get(position).get("pic1").toString())) {

					epaperItemHolder.sa_img_news_raf1.setVisibility(View.VISIBLE);
					String pic1 = list.get(position).get("pic1").toString();
					if (themeData.isWiFi) {
						// On Wi-Fi the image is requested at 360×270 (4:3), and only the resized
						// result is cached on disk. Off Wi-Fi the placeholder is shown and nothing
						// is downloaded.
						Glide.with(context).load(pic1).override(360, 270).diskCacheStrategy
								(DiskCacheStrategy.RESOURCE).placeholder(drawable43).into(epaperItemHolder
								.sa_img_news_image);
						if (themeData.themeGray == 1) {
							ColorFilterUtils.setImageView2Gray(epaperItemHolder.sa_img_news_image);
						}
					} else {
						epaperItemHolder.sa_img_news_image.setImageDrawable(drawable43);
					}
				} else {
					epaperItemHolder.sa_img_news_raf1.setVisibility(View.GONE);
				}
				epaperItemHolder.lineV.setVisibility(View.VISIBLE);

				// "id" is parsed with Integer.valueOf, which throws NumberFormatException on
				// non-numeric text. Read articles are drawn in dark grey.
				if (ReadStatusHelper.isRead(context, Integer.valueOf(list.get(position).get("id").toString()))) {
					epaperItemHolder.itemTv.setTextColor(context.getResources().getColor(R.color.dark_gray));
				} else {
					epaperItemHolder.itemTv.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color
							.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
				}

				// A new listener is set on every bind, so a recycled row always opens the article
				// at its current position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!ViewUtil.isFastDoubleClick()) {
							// The text colour changes straight away on the click, before the
							// detail screen opens.
							finalEpaperItemHolder.itemTv.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color
									.new_list_text_color_nomal_dark : R.color.dark_gray));
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("news_id", Integer.valueOf(list.get(position).get("id")
									.toString()));
							bundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
							bundle.putString("news_title", list.get(position).get("title")
									.toString());
							bundle.putString("column_url", list.get(position).get("curl")
									.toString());
							bundle.putString("article_version", list.get(position).get("version")
									.toString());
							bundle.putString("news_abstract", "");
							intent.putExtras(bundle);
							intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
							// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an
							// Activity; Android rejects starting an activity from such a context
							// without it.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				});

				break;

			default:
				break;
		}
		//缺省图设置
		if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
			// When a custom placeholder is configured, a cached bitmap_md43.png in the image
			// folder is used if it exists. Otherwise, and when no placeholder is set, the bundled
			// holder_43 drawable is used.
			String destPath43 = FileUtils.ImagePictures + "/bitmap_md43.png";

			if (new File(destPath43).exists()) {
				drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(destPath43));
			} else {
				drawable43 = context.getResources().getDrawable(R.drawable.holder_43);
			}
		} else {
			drawable43 = context.getResources().getDrawable(R.drawable.holder_43);
		}

		return convertView;
	}


	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be attached before setPaperData is
		// called.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types make ListView recycle title and article views separately, which keeps the
		// tag-based type lookup in getView consistent.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A map without a "type" key is shown as a title. Otherwise 0 means title and any other
		// value means article; a value that is not an Integer throws ClassCastException.
		int type = PAPER_TITLE_TYPE;
		HashMap<String, Object> map = list.get(position);


		if (map.containsKey("type")) {
			int itype = (Integer) map.get("type");
			if (itype == 0) {
				type = PAPER_TITLE_TYPE;
			} else {
				type = PAPER_ITEM_TYPE;
			}
		}

		return type;
	}

	class EpaperTitleHolder {
		TextView titleTv;

		EpaperTitleHolder(View convertView) {
			titleTv = (TextView) convertView.findViewById(R.id.fragment2_columnitem_title);

		}
	}

	class EpaperItemHolder {
		TextView itemTv;
		View lineV;
		ImageView sa_img_news_image;
		RoundAngleFrameLayout sa_img_news_raf1;

		EpaperItemHolder(View convertView) {
			itemTv = (TextView) convertView.findViewById(R.id.fragment2_column_list_TV);
			sa_img_news_image = (ImageView) convertView.findViewById(R.id.sa_img_news_image);
			sa_img_news_raf1 = (RoundAngleFrameLayout) convertView.findViewById(R.id
					.sa_img_news_raf1);
			lineV = convertView.findViewById(R.id.fragment2_column_list_v);

		}

	}


}
