/*
 * Attaches the quick-news item views of a NewsAdapter.ViewHolderQuick and releases them again. The
 * constructor resolves each id under the source view into a holder field, and unbind nulls the
 * same fields after checking that it has not already run. Three numbered item rows, each with a
 * layout, a content text and a tag text, are bound together with a marquee section, a normal
 * section and a more link.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and emptied by unbind. A null here means the bindings are already
   * cleared.
   */
  private NewsAdapter.ViewHolderQuick target;

  public NewsAdapter$ViewHolderQuick_ViewBinding(NewsAdapter.ViewHolderQuick target,
      View source) {
    this.target = target;

    // These two fields are plain View, so findRequiredView only checks that the id exists and does
    // no cast, while the calls below also check the class.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // Rows 1 to 3 are bound as triples of layout, content text and tag text. All nine ids must
    // exist in the layout or construction throws.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // The ids imgQuick, imgQuickParent and quickMarqueeView are camel-case, unlike the rest, and
    // the field imgQuickMarquee is fed from the id imgQuick, so a rename on either side must keep
    // each field and id paired.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    // txt_more is a TypefaceTextView and is separate from the txtMoreQuick container above, which
    // is bound as a RelativeLayout.
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderQuick target = this.target;
    // Throws on a repeated call, because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
