/*
 * Supplies grid cells for a list of edition labels, showing each label as text and highlighting
 * one selected position. The list and the selected index come from the constructor or the two
 * update methods, and getView reads both each time a cell is bound. Neither update method notifies
 * the grid, so new values appear only when cells are next bound.
 */
package com.evmeto.news.digital.epaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import java.util.List;

public class EditionGridAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private int currentSelectIndex = 0;

	public EditionGridAdapter(Context context, List<?> list,
			int currentSelectIndex) {
		this.context = context;
		// The cast is unchecked, so any non-String element only fails later, when getView reads it
		// as a String.
		this.list = (List<String>) list;
		this.currentSelectIndex = currentSelectIndex;
	}

	public void updateCurrentSelectIndex(int selectIndex) {
		currentSelectIndex = selectIndex;
	}

	public void updateCurrentData(List<?> list) {
		this.list = (List<String>) list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder iv = null;
		if (convertView == null) {
			iv = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.epaper_edition_item_layout, null);
			iv.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			iv.parent_layot = (FrameLayout) convertView
					.findViewById(R.id.parent_layot);
			iv.select_bg = (ImageView) convertView.findViewById(R.id.select_bg);
			convertView.setTag(iv);
		} else {
			iv = (ViewHolder) convertView.getTag();
		}
		// A label shorter than two characters gets a leading zero. For example, "5" becomes "05",
		// "12" stays as it is, and an empty label shows "0".
		iv.tv_name.setText(list.get(position).length() < 2 ? "0"
				+ list.get(position) : list.get(position));
		// Both branches set the background visibility and the text colour, because a recycled cell
		// still carries the state of the position it last showed.
		if (position == currentSelectIndex) {
			iv.select_bg.setColorFilter(ReaderApplication.getInstace().dialogColor);
			iv.select_bg.setVisibility(View.VISIBLE);
			iv.tv_name.setTextColor(Color.WHITE);
		} else {
			iv.select_bg.setVisibility(View.INVISIBLE);
			iv.tv_name
					.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources()
							.getColor(R.color.title_text_color_dark) : Color.BLACK);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		FrameLayout parent_layot;
		ImageView select_bg;
	}
}
