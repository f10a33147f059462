/*
 * Binds a ViewHolderQuick to the views of one row and later releases them. The constructor
 * resolves 34 child views of source by id into the holder's fields. unbind clears target and then
 * nulls the same 34 fields, so each binder serves one bind followed by at most one unbind. Some
 * fields are filled with findRequiredView, which checks only that the id is present. The rest use
 * findRequiredViewAsType, which also checks the view's class.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.XMarqueeView;
import com.youth.banner.Banner;

/**
 * Every field set in the constructor has a matching reset in unbind, so adding or removing a field
 * means editing both lists.
 */
public class RvNewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs, and null after that.
   */
  private RvNewsAdapter.ViewHolderQuick target;

  /**
   * A missing id, or a view whose class doesn't match, throws IllegalStateException. The holder is
   * then left filled only up to the field before the failing lookup.
   */
  public RvNewsAdapter$ViewHolderQuick_ViewBinding(RvNewsAdapter.ViewHolderQuick target,
      View source) {
    this.target = target;

    // Plain View fields come from findRequiredView, so any view class is accepted as long as the
    // id exists. The same holds for v1_view, v2_view and v3_view below.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // The three numbered item rows each bind a layout, a content TextView and a tag TextView. If
    // any one of these nine ids is missing, the whole binding fails.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // Field names and ids differ here: the imgQuick id fills imgQuickMarquee. The quoted text
    // names the field, so an error message points to imgQuickMarquee rather than the id.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
    target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    // The view under the banner id must be a Banner or a subclass of it; any other view class
    // throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
    target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
    target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
    // The column_name id fills quickColumnName.
    target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
    target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
    target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
    target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
    target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
    target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
    // Typed as the androidx RecyclerView, so the layout must use that class or a subclass for this
    // id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderQuick target = this.target;
    // Throws on a second call, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, and the local copy serves those resets.
    this.target = null;

    // Resets follow the constructor's order. Afterwards the holder keeps no references to this
    // row's views.
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
    target.imgQuickMarquee = null;
    target.imgQuickParent = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
    target.quickLayout = null;
    target.banner = null;
    target.hot_icon1 = null;
    target.hot_icon2 = null;
    target.hot_icon3 = null;
    target.quickColumnName = null;
    target.topLine = null;
    target.banner_right_hot_tag = null;
    target.v1_view = null;
    target.v2_view = null;
    target.v3_view = null;
    target.blendView = null;
    target.recyclerview = null;
    target.xmarqueeView = null;
  }
}
