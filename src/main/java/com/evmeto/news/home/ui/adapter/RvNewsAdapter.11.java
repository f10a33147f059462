package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.R;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.MarqueeViewAdapter;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.RippleView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import com.evmeto.news.widget.XMarqueeView;
import com.youth.banner.Banner;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {

    /**
     * Binds only the gallery container. ViewHolderSingleSpecial, ViewHolderMoreSpecial and
     * ViewHolderSmallVideoSpecial have this same single binding, so these four differ only by Java
     * type.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The ad row binds the plain and the round image view, and the normal title and the ad title.
     * All four ids must be present in the ad layout even if a given ad shows only one of each
     * pair.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row hosts its own nested RecyclerView, which needs its own adapter and layout manager
     * set before it shows anything.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * One holder covers several quick-news styles: banner, marquee, scrolling list and three fixed
     * items. Its layout must therefore contain every id below, whichever style a row ends up
     * showing.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {

        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        /**
         * The ids tv_news_item_title and ll_gallery recur across holders. ButterKnife resolves
         * each one inside that holder's own itemView, so the repeats do not clash.
         */
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.banner)
        public Banner banner;
        @BindView(R.id.column_name)
        public TextView quickColumnName;
        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;
        @BindView(R.id.blendView)
        public LinearLayout blendView;
        @BindView(R.id.v1_view)
        public View v1_view;
        @BindView(R.id.v2_view)
        public View v2_view;
        @BindView(R.id.v3_view)
        public View v3_view;
        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;
        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;
        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;
        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;
        @BindView(R.id.topLine)
        public RelativeLayout topLine;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        /**
         * The marquee item and the normal item are both bound, so the quick layout must carry both
         * containers at once.
         */
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;

        public MarqueeViewAdapter marqueeViewAdapter;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        ViewHolderQuick(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Binds the logged-in and logged-out containers, and also the old layout and the new grid
     * together. Every one of these ids must stay in the layout.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.tvSubRecommendTitle)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;

        ViewHolderRec(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

    }

    /**
     * The big-image, normal and three-image containers are all bound, so the layout must hold
     * every variant.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;

        ViewHolderOneSubRec(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

    }

    /**
     * Unlike the other holders this is a non-static inner class. Each instance keeps a reference
     * to its enclosing RvNewsAdapter and can only be constructed through an adapter instance.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        View parentView;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;

        /**
         * The only bound view for the image block. The stub and the three new-style images below
         * are not bound.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        ViewStub three_img_stub;
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;

        public ViewHolderBig(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            // Points to the same view object as itemView.
            parentView = inflate;
        }


    }

}
