package com.evmeto.news.home.ui.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.RoundRelativeLayout;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Each holder type here expects a particular item layout. The expectation is noted at its
 * constructor.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {


    /**
     * Callback that receives the adapter position of the tapped item.
     */
    public interface OnItemClickListerner {
        void onItemClick(int position);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the enclosing adapter
     * and can only be created through an adapter instance.
     */
    class ViewHolderTop extends RecyclerView.ViewHolder {
        NewHeaderView newHeaderView;

        public ViewHolderTop(View itemView) {
            super(itemView);
            // The item view passed in must itself be a NewHeaderView. Any other view fails here
            // with a ClassCastException, so the code that creates this holder has to hand it that
            // header view directly, not a wrapper around it.
            newHeaderView = (NewHeaderView) itemView;
        }
    }


    /**
     * Its ButterKnife ids (item_sub_title_lay, tv_news_item_title, sa_img_news_round_image1 to 3
     * and others) are also looked up by ViewHolderNomal. Renaming one of them in a layout affects
     * both holders.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        View parentView;
        /**************************** 文字-图片上下结构引用 *************************************/
        @BindView(com.evmeto.news.R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(com.evmeto.news.R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(com.evmeto.news.R.id.tv_news_item_title2)
        TextView tv_news_item_title2;
        @BindView(com.evmeto.news.R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(com.evmeto.news.R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(com.evmeto.news.R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(com.evmeto.news.R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        @BindView(com.evmeto.news.R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(com.evmeto.news.R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(com.evmeto.news.R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(com.evmeto.news.R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(com.evmeto.news.R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(com.evmeto.news.R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(com.evmeto.news.R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(com.evmeto.news.R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(com.evmeto.news.R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(com.evmeto.news.R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;
        @BindView(com.evmeto.news.R.id.image_station)
        LinearLayout imageStation;
        /********************************************************************************/
        @BindView(com.evmeto.news.R.id.top_title_layout)
        RelativeLayout top_title_layout;//标题结构

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            // ButterKnife fills every @BindView field from itemView. Each of those ids is
            // required, so a layout missing any one of them fails when the holder is created, not
            // later when data is bound.
            ButterKnife.bind(this, itemView);
            parentView = itemView;
        }
    }

    /**
     * This holder is public, so its type can be named outside this file. Because it is still an
     * inner class, creating one needs an adapter instance.
     */
    public class ViewHolderNomal extends RecyclerView.ViewHolder {
        /****************************** 上下信息全部结构引用 **********************************/
        LinearLayout ll_like, news_list_nomal_par_lay;
        LinearLayout ll_videoplayer;// 视频资讯 底部条
        LinearLayout newstyle_bottom_layout;//普通新闻 底部条
        LinearLayout layNewsNomalTitle;//文字-图片 上下 的div 标题父布局
        LinearLayout layNewsNomalContext;//文字-图片上下的结构 描述 图片的div 父布局

        RelativeLayout video_top_layout;//左右结构视频区域
        ImageView video_top_bg, videoplayer_eye, videoplayer_wechat, videoplayer_wechatmoments, like_sel_icon, like_nor_icon;
        ImageView readCountIco;//阅读icon
        ImageView imgNewsItemTag1, imgNewsItemTag;
        ImageView saImgNewsImageRou1, saImgNewsImageRou2, saImgNewsImageRou3;

        ImageButton controller_stop_play2;//视频停止按钮

        TextView videoplayer_title, videoplayer_tag, videoplayer_source, videoplayer_author, videoplayer_Shareto;

        TextView tvNewsItemPublishTime, tvNewsItemPublishTime1;

        TextView tv_news_item_type_left;

        ImageView tvNewsItemType;

        TextView three_imgs_title;
        TextView tvNewsItemTitle;//文字-图片上下结构 三个图片 前的文字
        TextView tvNewsItemTitle1;//文字-图片左右结构 图片 前的文字
        TextView tvNewsItemTag, tvNewsItemTag1;//新闻底部条 文字结构 底部div
        ImageView videoplayer_more;
        TextView tvNewsItemLivingTime;//文字-图片左右结构 直播notice 时间
        TextView tvNewsLivingReminder;//文字-图片左右结构 直播 左侧icon
        TextView tvNewsLivingReminderRight;//文字-图片左右结构 直播 右侧icon
        TypefaceTextViewInCircle tvNewsItemPublishTime11;//文字-图片上下结构 时间
        TypefaceTextViewInCircle tvReadCount11;//文字-图片上下结构 阅读数
        TypefaceTextViewInCircle tvCommentCount11;//文字-图片上下结构 评论个数
        TypefaceTextViewInCircle tvNewsItemTag11;//文字-图片上下结构 文字结构
        TypefaceTextViewInCircle tvNewsItemCopyright11;//文字-图片上下结构 版权

        TypefaceTextView videoplayer_like_count;//视频资讯底部统计条  赞

        /**
         * Not set in the constructor, so it is null until assigned.
         */
        String videoTitle;

        /****************************** 左右 信息引用 **********************************/
        TextView tvNewsItemCopyright;
        TextView tvNewsItemCopyright1;
        TextView tvVideoItemCopyright;
        FrameLayout flNewsListNomalLeftImage;
        LinearLayout video_bottom_layout;
        FrameLayout flNewsListNomalRightImage;
        ImageView saImgNewsImageRou;//文字-图片左右结构图片
        /**
         * As in the image holder, these three images and three_img_stub are not assigned in the
         * constructor and start out null.
         */
        RoundImageView new_style_images_1;
        RoundImageView new_style_images_2;
        RoundImageView new_style_images_3;
        ViewStub three_img_stub;

        ImageView saImgNewsImageRightRou;
        ImageView imgCommentIco;

        /**********************************************************************************/

        ImageView center_play_icon, center_play_icon2, imgNewsItemTag11;
        RoundRelativeLayout player_layout;   //video layout

        SeekBar bottom_progress_bar2;//底部游标
        View nor_top_shadow2;
        View videoplayer_view;
        View includeNewsListItemIncludeNomal, includeNewsListItemIncludeNomalThreeImages, title_bottom_splite_view;
        View viewNomalLine;//普通新闻底部分割线
        RatioFrameLayout ratio_framelayout;
        TextView tvCommentCount, tvCommentCount1, tvReadCount, tvReadCount1;
        View parentView;


        /**
         * Views are looked up one at a time with findViewById, which returns null for an id that
         * is not in the inflated layout. This lets one holder wrap the plain news, image and video
         * layouts. Any field whose view is absent from the given layout stays null and must be
         * checked before use.
         */
        public ViewHolderNomal(View view) {
            super(view);
            // parentView is the same object as itemView, kept as a separate field next to it.
            parentView = view;
            videoplayer_author = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_author);
            news_list_nomal_par_lay = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.news_list_nomal_par_lay);

            this.tv_news_item_type_left = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_type_left);
            this.center_play_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.center_play_icon);
            this.center_play_icon2 = (ImageView) itemView.findViewById(com.evmeto.news.R.id.center_play_icon2);

            this.tvNewsItemPublishTime11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time_11);
            this.tvReadCount11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_read_count_11);
            this.tvCommentCount11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_comment_count_11);
            this.tvNewsItemTag11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag_11);
            this.imgNewsItemTag11 = (ImageView) itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag_11);
            this.tvNewsItemCopyright11 = (TypefaceTextViewInCircle) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright_11);

            this.newstyle_bottom_layout = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.newstyle_bottom_layout);
            this.three_imgs_title = (TextView) itemView.findViewById(com.evmeto.news.R.id.three_imgs_title);// title
            ll_videoplayer = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.ll_videoplayer);
            ratio_framelayout = (RatioFrameLayout) itemView.findViewById(com.evmeto.news.R.id.ratio_framelayout);
            player_layout = (RoundRelativeLayout) itemView.findViewById(com.evmeto.news.R.id.player_layout);
            video_top_layout = (RelativeLayout) itemView.findViewById(com.evmeto.news.R.id.video_top_layout);
            video_top_bg = (ImageView) itemView.findViewById(com.evmeto.news.R.id.video_top_bg);
            controller_stop_play2 = (ImageButton) itemView.findViewById(com.evmeto.news.R.id.controller_stop_play2);
            bottom_progress_bar2 = (SeekBar) itemView.findViewById(com.evmeto.news.R.id.bottom_progress_bar2);
            nor_top_shadow2 = (View) itemView.findViewById(com.evmeto.news.R.id.nor_top_shadow2);// 阴影
            videoplayer_title = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_title);//播放标题
            videoplayer_tag = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_tag);
            videoplayer_source = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_source);
            videoplayer_eye = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_eye);
            like_nor_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.like_nor_icon);
            like_sel_icon = (ImageView) itemView.findViewById(com.evmeto.news.R.id.like_sel_icon);
            videoplayer_like_count = (TypefaceTextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_like_count);
            videoplayer_more = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_more);
            videoplayer_view = (View) itemView.findViewById(com.evmeto.news.R.id.videoplayer_view);
            videoplayer_Shareto = (TextView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_Shareto);// title:分享到
            videoplayer_wechatmoments = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_wechatmoments);// 朋友圈
            videoplayer_wechat = (ImageView) itemView.findViewById(com.evmeto.news.R.id.videoplayer_wechat);// 微信

            ll_like = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.ll_like);
            // From here on the lookups use the generic findViewById and take their type from the
            // field. A layout that puts a different view class under one of these ids throws a
            // ClassCastException at creation.
            this.layNewsNomalTitle = this.itemView.findViewById(com.evmeto.news.R.id.item_sub_title_lay);
            this.title_bottom_splite_view = this.itemView.findViewById(com.evmeto.news.R.id.title_bottom_splite_view);
            // This looks up the same id as news_list_nomal_par_lay above, so both fields refer to
            // one view. Hiding or resizing through either field changes the other.
            this.layNewsNomalContext = this.itemView.findViewById(com.evmeto.news.R.id.news_list_nomal_par_lay);
            this.flNewsListNomalLeftImage = this.itemView.findViewById(com.evmeto.news.R.id.fl_news_list_nomal_left_image);
            this.flNewsListNomalRightImage = this.itemView.findViewById(com.evmeto.news.R.id.fl_news_list_nomal_right_image);
            this.saImgNewsImageRou = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_image_rou);
            this.saImgNewsImageRightRou = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_image_right_rou);
            this.saImgNewsImageRou1 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image1);
            this.saImgNewsImageRou2 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image2);
            this.saImgNewsImageRou3 = this.itemView.findViewById(com.evmeto.news.R.id.sa_img_news_round_image3);
            this.tvNewsItemTitle = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_title);
            this.tvNewsItemTitle1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_title_1);
            this.imgNewsItemTag = this.itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag);
            this.imgNewsItemTag1 = this.itemView.findViewById(com.evmeto.news.R.id.img_news_item_tag_1);
            this.tvNewsItemTag = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag);
            this.tvNewsItemTag1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_tag_1);
            this.imgCommentIco = this.itemView.findViewById(com.evmeto.news.R.id.img_comment_ico);
            this.tvCommentCount = this.itemView.findViewById(com.evmeto.news.R.id.tv_comment_count);
            this.tvCommentCount1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_comment_count_1);
            this.readCountIco = this.itemView.findViewById(com.evmeto.news.R.id.readCount_ico);
            this.tvReadCount = this.itemView.findViewById(com.evmeto.news.R.id.tv_read_count);
            this.tvReadCount1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_read_count_1);
            this.tvNewsItemPublishTime = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time);
            this.tvNewsItemPublishTime1 = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_publish_time_1);
            this.tvNewsItemType = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_type);
            this.tvNewsItemLivingTime = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_item_living_time);
            this.tvNewsLivingReminder = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_living_reminder);
            this.tvNewsLivingReminderRight = this.itemView.findViewById(com.evmeto.news.R.id.tv_news_living_reminder_right);
            this.includeNewsListItemIncludeNomal = this.itemView.findViewById(com.evmeto.news.R.id.include_news_list_item_include_nomal);
            this.includeNewsListItemIncludeNomalThreeImages = this.itemView.findViewById(com.evmeto.news.R.id.include_news_list_item_include_nomal_three_images);
            viewNomalLine = this.itemView.findViewById(com.evmeto.news.R.id.view_nomal_line);

            // 视频底部  阅读数 和版权
            this.video_bottom_layout = (LinearLayout) itemView.findViewById(com.evmeto.news.R.id.video_bottom_layout);
            this.tvNewsItemCopyright = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright);
            this.tvNewsItemCopyright1 = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_news_item_copyright_1);
            this.tvVideoItemCopyright = (TextView) itemView.findViewById(com.evmeto.news.R.id.tv_video_item_copyright);
        }
    }


}
