/*
 * Declares the holder for a news-list item whose single layout carries several sections: three
 * numbered quick items with tag, hot-icon and divider views, a marquee row with an image, a banner
 * with a column name, and a blended section with a RecyclerView and a second marquee. The nested
 * ViewHolderQuick keeps one public field per view. Its constructor fills these with
 * ButterKnife.bind from the view passed in, and callers read them directly afterward.
 * marqueeViewAdapter is the one field the binding leaves untouched.
 */
package com.evmeto.news.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.MarqueeViewAdapter;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.XMarqueeView;
import com.youth.banner.Banner;

public class ViewHolderNormalQuick {
    /**
     * Static, so it can be created without an outer ViewHolderNormalQuick instance.
     * ButterKnife.bind finds its binder class by this class's binary name with _ViewBinding
     * appended, so renaming or moving either class breaks binding.
     */
    public static class ViewHolderQuick {
        /**
         * Every id annotated here must exist in the constructor's view with a compatible type, or
         * construction throws IllegalStateException.
         */
        @BindView(R.id.news_quick_top_v)
        public View vQuickTop;
        @BindView(R.id.news_quick_title_v)
        public View vQuickTitle;
        @BindView(R.id.news_quick_title_tv)
        public TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        public LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay1)
        public LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        public LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        public LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv1)
        public TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        public TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        public TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv1)
        public TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_tag_tv2)
        public TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        public TextView tvQuickTag3;

        @BindView(R.id.news_list_quick_normal_item)
        public LinearLayout newsListQuickNormalItem;
        @BindView(R.id.txt_more_quick)
        public RelativeLayout txtMoreQuick;
        @BindView(R.id.txt_more)
        public TypefaceTextView txt_more;

        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;
        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;

        @BindView(R.id.v1_view)
        public View v1_view;
        @BindView(R.id.v2_view)
        public View v2_view;
        @BindView(R.id.v3_view)
        public View v3_view;
        @BindView(R.id.splite_line)
        public ImageView splite_line;

        @BindView(R.id.imgQuick)
        public ImageView imgQuickMarquee;
        @BindView(R.id.imgQuickParent)
        public RelativeLayout imgQuickParent;
        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;
        @BindView(R.id.quickMarqueeView)
        public MarqueeView quickMarquee;
        @BindView(R.id.news_list_quick_marquee_item)
        public RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.quick_bottom_splite)
        public View quick_bottom_splite;

        @BindView(R.id.topLine)
        public RelativeLayout topLine;
        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;
        @BindView(R.id.banner)
        public Banner banner;
        @BindView(R.id.column_name)
        public TextView quickColumnName;

        @BindView(R.id.blendView)
        public LinearLayout blendView;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;
        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;
        @BindView(R.id.blendViewSplite)
        public View blendViewSplite;

        public MarqueeViewAdapter marqueeViewAdapter;

        public ViewHolderQuick(View view){
            super();
            // Fills every @BindView field in place from view, so view must be the whole inflated
            // item layout rather than a child of it.
            ButterKnife.bind(this,view);
        }
    }
}
