/*
 * Turns a list of article maps into rows of five layouts and plays a video inside a big-picture
 * row. getItemViewType picks the row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills text and images and sets a tap handler that passes the map to a
 * SubAdapter set up in the constructor. Video state lives in three fields: the player, the holder
 * hosting it and the playing position. playInRow fills them and stopLastPlayer clears them, and
 * the play button calls stopLastPlayer before playInRow so at most one player exists.
 */
package com.evmeto.news.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Article list of one subscription's detail page (SubDetailActivityK, NewSubDetailActivityK).
 * Rows take their look from articleType and bigPic, as in SubAdapter; a tap opens the article
 * through SubAdapter's itemClick, and a video row plays in place.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, loading resources and images, and building the player.
     */
    private Context mContext;
    /**
     * Null when the context passed in is not an Activity; passed on to the player and to
     * clickAdapter as is.
     */
    private Activity activity;
    /**
     * Not copied: the tap handler writes "suburl" into these maps, so the caller's list sees that
     * change.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private int topArticleNum;
    private Column column;
    //订阅号的logo，打开文章时带上
    private String logoUrl;
    /**
     * Both start true and are switched off in the constructor only when the column sets the
     * matching field to "0"; each bind reads them for the time and read-count views.
     */
    private boolean isShowReadCount = true, isShowPublishTime = true;
    /**
     * Colour handed to each new player, resolved once in the constructor.
     */
    private int dialogColor;
    /**
     * Player created by the latest playInRow or handed back through check2PortaitWindow; null when
     * nothing plays.
     */
    private AliyunVodPlayerView braviZo;
    /**
     * Holder whose player_layout holds braviZo; onBindViewHolder leaves this holder's player
     * visible instead of resetting it to the cover.
     */
    private ViewHolderBig lastPlayerViewHolder;
    /**
     * -1 means no row plays; set on a play tap and reset by stopLastPlayer.
     */
    int curPlayingIndex = -1;
    /**
     * The application object read as theme data for grey mode, theme colour and isWiFi; every use
     * checks it for null first.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Placeholders loaded once and shared by every row: 4:3 for small images, 16:9 for big, ad and
     * countdown images.
     */
    private Drawable drawable43, drawable169;
    /**
     * Only its itemClick is used, so taps behave like that adapter's rows; its fields are filled
     * in the constructor.
     */
    private SubAdapter clickAdapter;

    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logoUrl) {
        this.mContext = context;
        // A non-Activity context gives a null activity, not an exception.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logoUrl;
        if (column != null) {
            // Only an exact "0" hides the counts; null or any other value keeps them shown.
            isShowReadCount = !"0".equals(column.showColRead);
            isShowPublishTime = !"0".equals(column.showColPubTime);
        }
        // Precedence: themeGray 1 uses the grey resource; themeGray 0 with a non-blank themeColor
        // parses that colour; every other case, including null themeData, falls back to the app
        // config theme_color. Color.parseColor throws IllegalArgumentException on an unparseable
        // string.
        if (themeData != null && themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // Loaded here once rather than per bind, so scrolling does not reload them.
        drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
        drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        // Taps open articles the same way as in the subscription list.
        clickAdapter = new SubAdapter();
        // Fields are assigned directly because SubAdapter is built with no arguments.
        clickAdapter.mContext = mContext;
        clickAdapter.activity = activity;
        clickAdapter.column = column;
        // thisParentColumnId stays at SubAdapter's own default when no column is given.
        if (column != null) {
            clickAdapter.thisParentColumnId = column.getColumnId();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the binding methods are never asked to index into it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order and the first match wins. articleType "8" gives 8 (ad),
        // "110" gives 31 (countdown), then bigPic > 0 gives 9 (big), then "1" gives 2 (three
        // images), and anything else gives 1. For example, articleType "2" with bigPic "1" gives
        // 9, while articleType "8" with bigPic "1" still gives 8. The numbers must match the cases
        // in onCreateViewHolder.
        HashMap<String, String> item = dataList.get(position);
        String articleType = MapUtils.getString(item, "articleType");
        int bigPic = StringUtils.toInt(MapUtils.getString(item, "bigPic"));
        if ("8".equals(articleType)) {
            return 8;
        }
        if ("110".equals(articleType)) {
            return 31;
        }
        if (bigPic > 0) {
            return 9;
        }
        return "1".equals(articleType) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type has a second layout for the older-version mode. Both layouts go through the
        // same ButterKnife holder, so each must contain every id that holder binds, or binding
        // fails.
        boolean older = ReaderApplication.getInstace().olderVersion;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 2:
                return new ViewHolderImageNomal(inflater.inflate(older ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false));
            case 9:
                return new ViewHolderBig(inflater.inflate(older ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big, parent, false));
            case 8:
                return new ViewHolderAd(inflater.inflate(older ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false));
            case 31:
                return new ViewHolderCountDown(inflater.inflate(older ? R.layout.count_down_layout_older : R.layout.count_down_layout, parent, false));
            // Covers type 1 and any type without its own case.
            default:
                return new ViewHolderNomal(inflater.inflate(older ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HashMap<String, String> map = dataList.get(position);
        String title = MapUtils.getString(map, "title");
        // Blank values become "" so a recycled row never keeps the text of a previous item.
        String publishTime = StringUtils.isBlank(MapUtils.getString(map, "publishTime")) ? "" : MapUtils.getString(map, "publishTime");
        String readCount = StringUtils.isBlank(MapUtils.getString(map, "countClick")) ? "" : MapUtils.getString(map, "countClick");
        // Stays null for countdown rows, so itemClick gets a null title view for them.
        TextView titleView = null;
        if (holder instanceof ViewHolderNomal) {
            ViewHolderNomal h = (ViewHolderNomal) holder;
            // The subscription title bar in the layout is hidden in every row this adapter shows.
            h.layNewsNomalTitle.setVisibility(View.GONE);
            h.tvNewsItemTitle.setText(title);
            h.tvNewsItemPublishTime.setText(publishTime);
            // Visibility is set on every bind, not just when hiding, because holders are recycled.
            h.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
            h.tvReadCount.setText(readCount);
            h.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
            String pic = MapUtils.getString(map, "pic1");
            // The left image frame shows only when pic1 is non-blank; the right image and
            // three-image block are always hidden here.
            h.flNewsListNomalLeftImage.setVisibility(StringUtils.isBlank(pic) ? View.GONE : View.VISIBLE);
            h.flNewsListNomalRightImage.setVisibility(View.GONE);
            h.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
            // The play overlay needs both articleType "2" and a non-blank pic1; a video item with
            // no picture shows no overlay.
            h.center_play_layout.setVisibility("2".equals(MapUtils.getString(map, "articleType")) && !StringUtils.isBlank(pic) ? View.VISIBLE : View.GONE);
            // Called even for a blank URL so the view is reset to the placeholder instead of
            // keeping a recycled image.
            setImage(h.saImgNewsImageRou, pic, drawable43);
            titleView = h.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderImageNomal) {
            ViewHolderImageNomal h = (ViewHolderImageNomal) holder;
            h.layNewsNomalTitle.setVisibility(View.GONE);
            h.tvNewsItemTitle.setText(title);
            h.tvNewsItemPublishTime.setText(publishTime);
            h.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
            h.tvReadCount.setText(readCount);
            h.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
            setImage(h.saImgNewsImageRou1, MapUtils.getString(map, "pic1"), drawable43);
            setImage(h.saImgNewsImageRou2, MapUtils.getString(map, "pic2"), drawable43);
            setImage(h.saImgNewsImageRou3, MapUtils.getString(map, "pic3"), drawable43);
            titleView = h.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderBig) {
            final ViewHolderBig h = (ViewHolderBig) holder;
            h.layNewsBigTitle.setVisibility(View.GONE);
            h.tvNewsItemTitle.setText(title);
            h.tvNewsItemPublishTime.setText(publishTime);
            h.tvNewsItemPublishTime.setVisibility(isShowPublishTime ? View.VISIBLE : View.GONE);
            h.tvReadCount.setText(readCount);
            h.tvReadCount.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);
            // The cover uses the 16:9 placeholder, unlike the 4:3 one in small rows.
            setImage(h.imgNewsItemBigImageRou, MapUtils.getString(map, "pic1"), drawable169);
            final String videoUrl = MapUtils.getString(map, "videoUrl");
            // The in-row play icon needs both articleType "2" and a non-blank videoUrl.
            boolean isVideo = "2".equals(MapUtils.getString(map, "articleType")) && !StringUtils.isBlank(videoUrl);
            h.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // A recycled holder that does not host the player is put back to the cover state; the
            // hosting holder is skipped so playback stays visible.
            if (lastPlayerViewHolder != h) {
                h.player_layout.setVisibility(View.GONE);
                h.video_top_layout.setVisibility(View.VISIBLE);
            }
            final String finalTitle = title;
            h.center_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must come first: stopLastPlayer destroys the old player and sets
                    // curPlayingIndex to -1, so setting the index before it would lose the value.
                    stopLastPlayer();
                    // This is the position from when the row was bound.
                    curPlayingIndex = position;
                    playInRow(h, videoUrl, finalTitle);
                }
            });
            titleView = h.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderAd) {
            ViewHolderAd h = (ViewHolderAd) holder;
            h.tvNewsItemTitle.setText(title);
            // Uses pic1 when it is non-blank, otherwise imgUrl.
            setImage(h.imgNewsItemImage, !StringUtils.isBlank(MapUtils.getString(map, "pic1")) ? MapUtils.getString(map, "pic1") : MapUtils.getString(map, "imgUrl"), drawable169);
            titleView = h.tvNewsItemTitle;
        } else if (holder instanceof ViewHolderCountDown) {
            ViewHolderCountDown h = (ViewHolderCountDown) holder;
            // The count text views are not touched here, so they keep whatever the layout or a
            // previous bind set.
            h.countDownTextLeft.setText(StringUtils.isBlank(title) ? "" : title);
            setImage(h.countDownImg, MapUtils.getString(map, "pic1"), drawable169);
        }
        final TextView finalTitleView = titleView;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logoUrl is added under "suburl" only when it is non-blank and the map has no
                // such key, so a key that is already there, even from an earlier tap, is kept. The
                // map is the one in dataList, so the change stays for later taps.
                if (!StringUtils.isBlank(logoUrl) && !map.containsKey("suburl")) {
                    map.put("suburl", logoUrl);
                }
                clickAdapter.itemClick(finalTitleView, map);
            }
        });
    }

    /**
     * Loads from the network only when themeData reports isWiFi and the URL is non-blank;
     * otherwise shows the placeholder directly, so with isWiFi false rows show placeholders only.
     */
    private void setImage(ImageView imageView, String url, Drawable holder) {
        if (themeData != null && themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(mContext).load(url).placeholder(holder).into(imageView);
        } else {
            imageView.setImageDrawable(holder);
        }
    }

    /**
     * Swaps the row's cover for its player container and puts a new player in it each call, so the
     * caller must first release any earlier one with stopLastPlayer. The holder is recorded first
     * so check2PortaitWindow and stopLastPlayer can find it.
     */
    private void playInRow(ViewHolderBig holder, String videoUrl, String title) {
        lastPlayerViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // The last flag turns on when the theme is grey; a null themeData counts as not grey.
        braviZo = new AliyunVodPlayerView(mContext, activity, dialogColor, themeData != null && themeData.themeGray == 1, "");
        // Clears any view left from an earlier player in this container before adding the new one.
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(braviZo);
        braviZo.setKeepScreenOn(true);
        braviZo.setAutoPlay(true);
        // Both views are hidden only when both exist; if either is null this step is skipped and
        // playback still goes on.
        if (braviZo.getPlayerView() != null && braviZo.getmControlView() != null) {
            braviZo.getPlayerView().setVisibility(View.GONE);
            braviZo.getmControlView().hide(ViewAction.HideType.Normal);
        }
        // The source and config are set up before setLocalSource hands the source to the player,
        // so the title and network settings must be in place before that call.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        PlayerConfig playerConfig = braviZo.getPlayerConfig();
        if (playerConfig != null) {
            // Network timeout 5000 with one retry, written back only when the player returned a
            // config.
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            braviZo.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        braviZo.setLocalSource(urlSource, false);
        // Tells subscribers on the default EventBus that playback started, with true and an empty
        // string.
        EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(true, ""));
    }

    /**
     * Null when nothing plays or after stopLastPlayer.
     */
    public AliyunVodPlayerView getBraviZo() {
        return braviZo;
    }

    /**
     * -1 when no row plays.
     */
    public int getCurPlayingIndex() {
        return curPlayingIndex;
    }

    /**
     * Puts the player back into the playing row after full screen.
     */
    public void check2PortaitWindow(AliyunVodPlayerView braviZo) {
        // Does nothing unless a row is hosting playback. Adopts the given player as the current
        // one and moves it into that row's container, after clearing the container; visibility is
        // not changed.
        if (braviZo != null && lastPlayerViewHolder != null) {
            this.braviZo = braviZo;
            lastPlayerViewHolder.player_layout.removeAllViews();
            lastPlayerViewHolder.player_layout.addView(braviZo);
        }
    }

    /**
     * Puts the hosting row back to its cover, hides its progress bar, destroys the player and
     * clears both references. curPlayingIndex is reset even when no row was playing, so calling it
     * again or with nothing playing is harmless.
     */
    public void stopLastPlayer() {
        if (lastPlayerViewHolder != null) {
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            // The player view is hidden before onDestroy, and the reference is nulled after so
            // getBraviZo stops returning a destroyed player.
            if (braviZo != null) {
                if (braviZo.getPlayerView() != null) {
                    braviZo.getPlayerView().setVisibility(View.GONE);
                }
                braviZo.onDestroy();
                braviZo = null;
            }
            lastPlayerViewHolder = null;
        }
        curPlayingIndex = -1;
    }

    /**
     * Holds the ad row's views, bound by id with ButterKnife; the constructor throws if a bound id
     * is missing from the layout.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        /**
         * Binding happens once per holder, so onBindViewHolder only sets values.
         */
        ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the big-picture row, including the in-row player: small_player_layout, the cover
     * video_top_layout, the player_layout that receives the player, and the stop button, title,
     * progress bar and time views.
     */
    static class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        /**
         * Every field above is bound here, so both big-row layouts must define all these ids.
         */
        ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the countdown row: an image, a background image and three text views, of which only
     * the left text and the image are filled here.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;

        ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the three-image row; pic1 to pic3 go into the three round images in order.
     */
    static class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;

        /**
         * Both three-image layouts must define every id bound above.
         */
        ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the default row, which binds several sets of title, tag, count and time views plus two
     * play overlays; onBindViewHolder fills only the first set.
     */
    static class ViewHolderNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.top_blank_view)
        View top_blank_view;
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.center_play_layout)
        LinearLayout center_play_layout;
        @BindView(R.id.center_play_layout2)
        LinearLayout center_play_layout2;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.bottom_stick_top1)
        TextView bottom_stick_top1;
        @BindView(R.id.bottom_stick_top2)
        TextView bottom_stick_top2;

        /**
         * Both default layouts must provide all these ids or binding fails here.
         */
        ViewHolderNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only a gallery container from ll_gallery.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        /**
         * Binding needs a layout that has an ll_gallery view.
         */
        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same single ll_gallery container as the gallery holder above.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds a ranking block: a title button, a see-ranking link, and three entries, each with a
     * parent layout, round image, name, hot text and two icons.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;

        /**
         * Binding needs all three entry groups in the layout.
         */
        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds a title button, a SubNewsVerticalList, a see-ranking link and a divider.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        /**
         * Binding needs every one of these ids in the inflated view.
         */
        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
