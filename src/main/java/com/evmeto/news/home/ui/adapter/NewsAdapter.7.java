package com.evmeto.news.home.ui.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.R;
import com.evmeto.news.util.RoundCornerImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.widget.MarqueeView;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Holds one view-holder type per row layout. Each holder caches its child views so a recycled row
 * does not have to look them up again.
 */
public class NewsAdapter extends BaseAdapter {
    /**
     * Holder for the text-and-image row and the live row. The fields with a "_1" suffix are the
     * live-row copies of the plain ones.
     */
    static class ViewHolderNomal {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle; // 图文标题
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1; // 直播标题

        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag; // 图文左侧标签
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;// 直播左侧标签

        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;// 图文右侧图片标签
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;// 直播右侧图片标签

        @BindView(R.id.sa_img_news_image) // 图文右侧图片
        SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.sa_img_news_image_right) // 直播右侧图片
        SelfadaptionImageView saImgNewsImageRight;

        @BindView(R.id.tv_news_item_copyright) // 图文版权来源
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1) // 直播结束版权来源
        TextView tvNewsItemCopyright1;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;// 图文时间
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;// 直播时间

        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco; //评论图标

        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;

        @BindView(R.id.news_list_nomal_item_view)
        View viewNomalLine;

        @BindView(R.id.tv_news_living_reminder) //通知
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right) // 直播
        TextView tvNewsLivingReminderRight;

        /**
         * Not annotated, so the constructor sets it directly to the row root passed in.
         */
        View parentView;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;//中部播放图标
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;//中部播放图标

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;//没图
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;//旧样式评论数量
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;//新样式评论数量

        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime; // 视频长度

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage; //左侧图片
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage; //右侧图片

        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        //新样式三张图
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;

        /**
         * ButterKnife.bind throws if the view lacks any annotated id, or if a found view cannot be
         * cast to its field's type. The view passed in must therefore come from a layout that
         * holds every id above.
         */
        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }

    /**
     * Has no constructor and no bindings. newHeaderView stays null until it is assigned directly.
     */
    private static class ViewHolderTop {
        NewHeaderView newHeaderView;
    }


   /**
    * Holder for the image-list row. It reuses ids such as tv_news_item_title, and these resolve
    * inside whichever row view is passed in.
    */
   static class ViewHolderImageNomal {
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.image_station)
        LinearLayout imageStation;

        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        //旧样式三张图
        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        //新样式三张图
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        /**
         * As in ViewHolderNomal, the new-style images and the stub are not bound here and start as
         * null.
         */
        ViewStub three_img_stub;

        View parentView;

       /**
        * The row layout must contain every id annotated above, or bind throws.
        */
       ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }

    /**
     * Holder for the big-image row. It also carries the video player controls, the progress bar
     * and the stop button.
     */
    static class ViewHolderBig {
        @BindView(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;//中部播放图标

        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;


        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;

        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;


        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;

        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        View parentView;

        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        /**
         * These are left null by bind. The field that follows binds old_style_images_layout as a
         * FrameLayout, while the other holders bind it as a LinearLayout. The view under that id
         * in each row layout must match its holder's type, or bind fails on the cast.
         */
        ViewStub three_img_stub;
        //旧样式三张图所属的根布局
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        /**
         * Requires a layout holding every annotated id above. parentView is set after binding and
         * keeps the row root.
         */
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            parentView = view;
        }
    }


    /**
     * Holder for the quick-news row. It has no parentView field. It binds both the three-line list
     * and the marquee container, so one layout holds both forms.
     */
    static class ViewHolderQuick {
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;

        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;

        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;

        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;

        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;

        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;


        /**
         * Every annotated id must exist in the row view, or bind throws.
         */
        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the special-topic row. It binds only the title, count, more-text and background
     * image.
     */
    static class ViewHolderSpecial {

        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        ImageView imgBj;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same ll_gallery id as ViewHolderRecSub. The two holders differ only in which row
     * they are created for.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same single binding as ViewHolderSubColumn. It is kept as its own type so each row kind
     * keeps its own holder.
     */
    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the ad row. Both the normal title and the ad title are bound, so the layout must
     * contain both ids.
     */
    static class ViewHolderAd {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        /**
         * Throws if any of the annotated ad-row ids is missing from the view.
         */
        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
