/*
 * Copies view references from an inflated item layout into the public fields of a
 * ViewHolderNormalQuick.ViewHolderQuick, and later clears them. The constructor does every lookup
 * up front against the given source view, one per field, each keyed by a resource id. unbind
 * reverses this by nulling the same fields. Between the two calls the instance keeps the holder in
 * target. That field also marks that unbind has already run, so the class supports one bind
 * followed by at most one unbind.
 */
package com.evmeto.news.topquick;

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

public class ViewHolderNormalQuick$ViewHolderQuick_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind; a null here means the bindings were
     * already cleared.
     */
    private ViewHolderNormalQuick.ViewHolderQuick target;

    /**
     * Each Utils lookup searches the source view's hierarchy for its id and throws
     * IllegalStateException if the id is absent, using the quoted field description in the
     * message. Lookups run in order and the first failure stops the constructor, so fields
     * assigned before it stay set and later ones keep their previous values. The source must
     * therefore be the full item layout that contains every id listed here.
     */
    public ViewHolderNormalQuick$ViewHolderQuick_ViewBinding(ViewHolderNormalQuick.ViewHolderQuick target, View source) {
        this.target = target;

        // findRequiredView returns a plain View with no cast, so these ids may point at a view of
        // any type.
        target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        // findRequiredViewAsType also casts the found view to the given class and throws
        // IllegalStateException when the layout's view is of another type, so changing a view's
        // type in the layout means changing the matching field type too.
        target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
        target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
        target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
        target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
        target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
        target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
        target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
        target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
        target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
        target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
        target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
        // Field and id names differ here: imgQuickMarquee is filled from R.id.imgQuick, so a
        // search by the field name will not find its id.
        target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
        target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
        target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
        target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
        target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
        target.quick_bottom_splite = Utils.findRequiredView(source, R.id.quick_bottom_splite, "field 'quick_bottom_splite'");
        target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
        target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Another name mismatch: quickColumnName comes from R.id.column_name.
        target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
        target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
        target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
        // The layout's txt_more must be a TypefaceTextView or a subclass of it; a plain TextView
        // there fails the cast.
        target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
        target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
        target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
        target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
        target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
        target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
        target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
        target.splite_line = Utils.findRequiredViewAsType(source, R.id.splite_line, "field 'splite_line'", ImageView.class);
        target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
        target.blendViewSplite = Utils.findRequiredView(source, R.id.blendViewSplite, "field 'blendViewSplite'");
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method clear the field first and still null the
        // holder's views below.
        ViewHolderNormalQuick.ViewHolderQuick target = this.target;
        // A second call lands here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the fields the constructor set, dropping the holder's references to the
        // item's views; after this every one of these fields on the holder reads as null.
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
        target.banner_right_hot_tag = null;
        target.quickMarquee = null;
        target.newsListQuickMarqueeItem = null;
        target.quick_bottom_splite = null;
        target.topLine = null;
        target.quickLayout = null;
        target.banner = null;
        target.quickColumnName = null;
        target.newsListQuickNormalItem = null;
        target.txtMoreQuick = null;
        target.txt_more = null;
        target.hot_icon1 = null;
        target.hot_icon2 = null;
        target.hot_icon3 = null;
        target.v1_view = null;
        target.v2_view = null;
        target.v3_view = null;
        target.splite_line = null;
        target.blendView = null;
        target.recyclerview = null;
        target.xmarqueeView = null;
        target.blendViewSplite = null;
    }
}
