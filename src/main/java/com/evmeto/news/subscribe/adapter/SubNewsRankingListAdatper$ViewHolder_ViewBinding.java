/*
 * Wires a ranking-list row's child views into the fields of a SubNewsRankingListAdatper.ViewHolder
 * and later detaches them. The constructor looks up each id under the given root view and assigns
 * the view to the matching holder field. unbind drops the holder reference and nulls those same
 * fields. One instance serves one holder, and unbind succeeds only once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

public class SubNewsRankingListAdatper$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being bound. It is set in the constructor and cleared by unbind, so null here
	 * means the bindings are already gone.
	 */
	private SubNewsRankingListAdatper.ViewHolder target;

	public SubNewsRankingListAdatper$ViewHolder_ViewBinding(SubNewsRankingListAdatper.ViewHolder target, View source) {
		this.target = target;

		// Each lookup is required and typed. ButterKnife's findRequiredViewAsType throws if the id
		// is absent under source or the view is not of the given class, and the field name string
		// goes into that error message.
		target.lv_number = Utils.findRequiredViewAsType(source, R.id.lv_number, "field 'lv_number'", TypefaceTextView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TypefaceTextView.class);
		target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", CircleImageView.class);
		target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", RoundImageView.class);
		target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", RoundImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewNoPadding.class);
		target.hot_count = Utils.findRequiredViewAsType(source, R.id.hot_count, "field 'hot_count'", TypefaceTextView.class);
		target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
		target.fire_icon = Utils.findRequiredViewAsType(source, R.id.fire_icon, "field 'fire_icon'", ImageView.class);
		target.layoutAdRatioLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioLeft, "field 'layoutAdRatioLeft'", RatioFrameLayout.class);
		target.layoutAdRatioRight = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioRight, "field 'layoutAdRatioRight'", RatioFrameLayout.class);
	}

	@Override
	public void unbind() {
		// The holder is copied to a local before the instance reference is cleared, so its fields
		// can still be nulled afterwards. A second unbind finds null and throws.
		SubNewsRankingListAdatper.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.lv_number = null;
		target.name = null;
		target.header_img = null;
		target.left_img = null;
		target.right_img = null;
		target.title = null;
		target.hot_count = null;
		target.item_layout = null;
		target.fire_icon = null;
		target.layoutAdRatioLeft = null;
		target.layoutAdRatioRight = null;
	}
}
