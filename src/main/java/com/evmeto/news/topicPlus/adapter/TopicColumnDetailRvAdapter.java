/*
 * Fills a RecyclerView with the discussion posts of a topic. Each post shows an avatar, a relative
 * time plus location, collapsible text, then one sized image, a three-column image grid or a video
 * cover, plus praise and comment counts. onBindViewHolder picks the media block per entry and
 * wires clicks that open the discussion detail, the image viewer, a video activity, or an article
 * detail for creation entries. Each row has a slide-in like/comment panel, and
 * lastMoreDialogLayout keeps at most one open. Praise state is read and recorded locally by
 * discussion id before a server call. The remaining methods manage one inline video player shared
 * through ali_player and lastPlayerViewHolder.
 */
package com.evmeto.news.topicPlus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ScreenUtils;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.AdUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.provider.TopicDetailDiscussListHelper;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.bean.TopicImageBean;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.MoreTextView2;
import com.evmeto.news.widget.MyRecycelView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情：圈子详情列表
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder>{

    /**
     * The list is held by reference, not copied, so a caller's changes show on the next notify.
     * getItemCount reads its size directly, so the list must not be null.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList;
    private Activity activity;
    private Context context;
    private PriaseView priaseView;
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    private ACache mCache;
    private ThemeData themeData;
    /**
     * Screen location of the list. Only index 1 is read, in showMoreDialog, which may also write
     * 118dp into that slot of the caller's array.
     */
    public int[] listScreenLocation;
    /**
     * Null until setPicConfig is called. While it is null, image URLs are used exactly as the
     * server sent them.
     */
    private  TopicDetailDiscussListResponse.ConfigBean configBean;
    /**
     * Four placeholder images, one per size suffix. Each is taken from a saved theme file when one
     * is available, otherwise from a bundled resource.
     */
    private Drawable drawable54,drawable21,drawable11,drawable32;
    private String columnFullName;

    /**
     * Starts at 1, but both constructors overwrite it with the caller's value.
     */
    int topicTop = 1;
    /**
     * Stays false unless the second constructor is used. intoDetailePage reads it to decide
     * whether to pass the whole entity or only a flag.
     */
    boolean isTopicAdd;
    /**
     * At most one panel is open across all rows. It is reset to null when the panel is closed or
     * when its holder is rebound to a different entry.
     */
    public LinearLayout lastMoreDialogLayout = null;//上次展开的更多->点赞评论布局
    /**
     * Usable content width: screen width minus 42dp. For example, a 1080 px screen at density 3
     * gives 1080 − 126 = 954.
     */
    private int displayWithPx;
    /**
     * Accent colour read once at construction, so later changes to the application's dialogColor
     * do not reach this adapter. The like click handler reads the application value directly
     * instead.
     */
    private int dialogColor;

    /**
     * The context must be an Activity, because it is cast to Activity to read the display size.
     * Any other context throws ClassCastException. With this constructor isTopicAdd stays false.
     */
    public TopicColumnDetailRvAdapter(int[] listScreenLocation, Activity activity, Context context, PriaseView priaseView,
                                      TopicDetailMainInfoResponse topicDetailMainInfoResponse,
                                      ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList,
                                      String columnFullName , int topicTop) {
        this.listScreenLocation = listScreenLocation;
        this.topicTop = topicTop;
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        this.listEntityList = listEntityList;
        // The cache and theme come from the application context. The cast means the application
        // object must be a ThemeData.
        this.mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        // The helper is the local store of praised discussion ids that both praise display and
        // praise clicks use.
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);

        // The full display width is measured once here rather than on every bind.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWithPx = size.x;
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context , 42);
        Loger.i("displayWithPx", "displayWithPx:"+ displayWithPx);

        // A themed placeholder is loaded only when the theme names one and the saved
        // bitmap_md54.png exists. Otherwise the bundled holder_54 is used. The three blocks below
        // follow the same rule for the 21, 11 and 32 images.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md54.png").exists()) {
            drawable54 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md54.png"));
        } else {
            drawable54 = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md21.png").exists()) {
            drawable21 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md21.png"));
        } else {
            drawable21 = context.getResources().getDrawable(R.drawable.holder_21);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md32.png").exists()) {
            drawable32 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md32.png"));
        } else {
            drawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        // Read once here and used for the top badge, praise tint and player seekbar tint.
        dialogColor = ReaderApplication.getInstace().dialogColor;

    }

    /**
     * Same as the constructor above, step for step, except that it also stores isTopicAdd.
     */
    public TopicColumnDetailRvAdapter(int[] listScreenLocation, Activity activity, Context context, PriaseView priaseView,
                                      TopicDetailMainInfoResponse topicDetailMainInfoResponse,
                                      ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList,
                                      String columnFullName, boolean isTopicAdd, int topicTop) {
        this.listScreenLocation = listScreenLocation;
        this.topicTop = topicTop;
        this.isTopicAdd = isTopicAdd;
        this.activity = activity;
        this.context = context;
        this.priaseView = priaseView;
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        this.listEntityList = listEntityList;
        this.mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(context);

        // The same width measurement as in the other constructor, so it carries the same
        // requirement that the context be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWithPx = size.x;
        displayWithPx = displayWithPx - DisplayUtil.dip2px(context , 42);
        Loger.i("displayWithPx", "displayWithPx:"+ displayWithPx);

        // The same fallback rule for the placeholder images as in the first constructor.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md54.png").exists()) {
            drawable54 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md54.png"));
        } else {
            drawable54 = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md21.png").exists()) {
            drawable21 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md21.png"));
        } else {
            drawable21 = context.getResources().getDrawable(R.drawable.holder_21);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md32.png").exists()) {
            drawable32 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md32.png"));
        } else {
            drawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        dialogColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * The adapter does not rebind when this is set, so already visible rows keep their old URLs
     * until they are bound again.
     */
    public void setPicConfig(TopicDetailDiscussListResponse.ConfigBean configBean) {
        this.configBean = configBean;
    }

    /**
     * intoDetailePage reads the title and id from this object. It must be non-null, set here or in
     * a constructor, before any row opens the detail page.
     */
    public void setTopicDetailMainInfoResponse(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
    }

    @Override
    public int getItemCount() {
        // One row per entry, and null entries count too (they are bound as empty).
        return listEntityList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an entry's id changes whenever rows are inserted or
        // removed above it.
        return position;
    }

    /**
     * Every row inflates the same item layout. viewType is ignored, and media blocks are switched
     * by visibility instead.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item layout,传入view holder
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false));
        return viewHolder;
    }

    /**
     * Binds one entry in sections, in order: top badge, text, creation card, avatar, date, media
     * block, praise, comments, panel reset, then clicks. Every visibility is set on each bind
     * because holders are recycled. A null entry skips all of this, so the row keeps whatever the
     * previous bind left in it.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
        if (listEntity != null) {
            SparseBooleanArray praiseCollectionArray = new SparseBooleanArray();
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // Stays 0 when there is no picture list or it is empty. It is used only to choose the
            // text's line limit.
            int imageSize = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                imageSize = listEntity.getAttUrls().getPics().size();
            }
            //置顶话题
            int isTop = listEntity.getIsTop();
            String content = listEntity.getContent();
            // 0 hides the top badge. Any other value shows it with an outline in dialogColor, 1dp
            // wide with 10dp corners.
            if (isTop == 0) {
                viewHolder.topic_item_tv_top.setVisibility(View.GONE);
            } else {
                // GradientDrawable expects eight radii, an x and y pair for each of the four
                // corners, so all corners get 10dp.
                float[] radii = {DisplayUtil.dip2px(ReaderApplication.getInstace(), 10), DisplayUtil.dip2px(ReaderApplication.getInstace(), 10),
                        DisplayUtil.dip2px(ReaderApplication.getInstace(), 10), DisplayUtil.dip2px(ReaderApplication.getInstace(), 10),
                        DisplayUtil.dip2px(ReaderApplication.getInstace(), 10), DisplayUtil.dip2px(ReaderApplication.getInstace(), 10),
                        DisplayUtil.dip2px(ReaderApplication.getInstace(), 10), DisplayUtil.dip2px(ReaderApplication.getInstace(), 10),};
                GradientDrawable SelecterGd = new GradientDrawable();
                SelecterGd.setCornerRadii(radii);
                SelecterGd.setColor(Color.TRANSPARENT);
                SelecterGd.setStroke(DisplayUtil.dip2px(ReaderApplication.getInstace(), 1), dialogColor);
                viewHolder.topic_item_tv_top.setBackground(SelecterGd);
                viewHolder.topic_item_tv_top.setTextColor(dialogColor);
                viewHolder.topic_item_tv_top.setVisibility(View.VISIBLE);
            }
            // A creation entry needs both aid > 0 and source "1". An aid of 0 or a different
            // source shows the entry as a plain discussion.
            int aid = listEntity.getAid();
            //来源为"1"且有文章id时按创作集文章展示
            boolean showCreationBottom = aid > 0 && "1".equals(listEntity.getSource());

            // Line limit: with pictures it is 2 lines for a creation entry and 1 otherwise.
            // Without pictures it is 4. For example, a plain post with three pictures shows 1
            // line.
            viewHolder.moreTv.setText(false , imageSize > 0 ? (showCreationBottom ? 2 : 1) : 4, content, new MoreTextView2.GetLineCountCallBack() {
                @Override
                public void getLineCountCallBack(int maxLineCount, int realityLineCount) {
                    // The widget reports its allowed and actual line counts. The "more" label
                    // appears only when the text overflows and the entry is not a creation entry.
                    boolean show = realityLineCount > maxLineCount;
                    if(showCreationBottom)show= false; //创作集文章隐藏

                    viewHolder.tvTopicContentMore.setVisibility(show ? View.VISIBLE : View.GONE);
                    if (show){
                        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 20)
                                , Color.parseColor("#f6f6f6"), true, 0);
                        viewHolder.tvTopicContentMore.setBackground(drawable);
                    }
                }
            });

            //创作集
            viewHolder.creation_bottom_layout.setVisibility(showCreationBottom ? View.VISIBLE : View.GONE);
            // Creation card: a 4dp rounded background in the light or dark grey shade, the first
            // picture as its icon, and the title. A null title shows as the text null. With no
            // picture the icon is not reloaded, so it keeps whatever was last loaded into it.
            if (showCreationBottom){
                GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 4), context.getResources().getColor(
                        ReaderApplication.getInstace().isDarkMode ? R.color.gray_f6f6f6_dark : R.color.gray_f6f6f6_light
                ), true, 0);
                viewHolder.creation_bottom_layout.setBackground(drawable);
                boolean showCreationLeft= listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0;
                if(showCreationLeft){
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity = listEntity.getAttUrls().getPics().get(0);
                    Glide.with(context)
                        .load(picsEntity.getUrl())
                        .centerCrop()
                        .into(viewHolder.creation_left_icon);
                }
                viewHolder.creation_title.setText("" + listEntity.getTitle());
            }

            // The avatar URL gets an image-processing query that fills a 160×160 box. For non-GIF
            // URLs it also adds a webp format step, so a GIF avatar is requested without format
            // conversion.
            if (!StringUtils.isBlank(listEntity.getFaceUrl())) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(listEntity.getFaceUrl() + ((listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF"))) ?  "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                requestBuilder = requestBuilder.placeholder(R.drawable.sub_normal_icon11);

                requestBuilder.into(viewHolder.imgTopicDiscussFace);
            } else {
                // Clearing cancels any avatar request still pending for this recycled view, so an
                // earlier row's avatar cannot land here after the placeholder is set.
                Glide.with(context).clear(viewHolder.imgTopicDiscussFace);
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            //灰度模式
            if (themeData.themeGray == 1) {
                // In gray theme mode the avatar is desaturated after its load is started.
                ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussFace);
            }
            // The relative time and the location string are concatenated with no separator. When
            // createTime is blank the date view keeps its previous text.
            if (!StringUtils.isBlank(listEntity.getCreateTime())) {
                String ip = listEntity.getIpLocation();
                viewHolder.tvTopicDiscussDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime()) + ip);
            }
            // The media choice is: any pictures means an image block, otherwise any videos means
            // the video block, otherwise no media. Pictures win when both are present.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                viewHolder.llVideoplayer.setVisibility(View.GONE);
                int size = listEntity.getAttUrls().getPics().size();
                List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> discussImagesTemp =
                        listEntity.getAttUrls().getPics();
                final ArrayList<String> discussImagesArrayList = new ArrayList<String>();
                //最多取三张图片
                int calcSize = discussImagesTemp.size();
                // At most the first three URLs go into the grid list. For example, five pictures
                // give three grid cells. The branch below still tests the full picture count.
                if (discussImagesTemp.size() > 3) {
                    calcSize = 3;
                }

                for (int i = 0; i < calcSize; i++) {
                    String temp = discussImagesTemp.get(i).getUrl();
                    if (configBean != null) {
                        temp = getPicConfigUrl(temp, false);
                    }
                    discussImagesArrayList.add(temp);
                }

                // Exactly one picture uses the single sized image. Two or more use the grid. The
                // two-image layout stays hidden in both cases.
                if (size == 1) {

                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
                    // The single image uses the single-image size parameter (isSingle true),
                    // unlike the grid URLs built above.
                    String picUrl = listEntity.getAttUrls().getPics().get(0).getUrl();
                    if (configBean != null) {
                        picUrl = getPicConfigUrl(picUrl, true);
                    }
                    final String finalPicUrl = picUrl;
                    // Two-step load: the first request only reports the drawable's size. The
                    // callback then sizes the ImageView with DrawableUtils.getOneImageSize and
                    // loads the same URL again into the view.
                    Glide.with(context).load(picUrl).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            int w = resource.getIntrinsicWidth();
                            Bitmap bitmap = drawable2Bitmap(resource);
                            // Bitmap dimensions are preferred. If drawable2Bitmap returns null for
                            // another drawable type, the intrinsic size is used instead.
                            int imageHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight(); //原图高
                            int imageWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                            TopicImageBean one = DrawableUtils.getOneImageSize(context, imageHeight, imageWidth);
                            ViewGroup.LayoutParams ll = viewHolder.imgTopicDiscussOnePic.getLayoutParams();
                            ll.width = (int) one.getImageWidth();
                            ll.height = (int) one.getImageHeight();
                            viewHolder.imgTopicDiscussOnePic.setLayoutParams(ll);

                            Glide.with(context).load(finalPicUrl).centerCrop().dontAnimate().into(viewHolder.imgTopicDiscussOnePic);
                        }
                    });
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussOnePic);
                    }
                    // A tap opens the viewer on the first of all the entry's pictures, not just
                    // the first three.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoTopicDiscussImageShow(listEntity.getAttUrls(), 0);
                        }
                    });

                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    // The grid width is measured only once. The first grid bind waits for layout
                    // to read its measured width and caches it for every later row, and later
                    // binds use the cached width at once.
                    if (picRecyclerviewWidth <= 0) {
                        final ViewHolder finalViewHolder = viewHolder;
                        viewHolder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so it runs only on the first
                                // layout pass after it was added.
                                finalViewHolder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int width = finalViewHolder.rvTopicDiscussImage.getMeasuredWidth();
                                picRecyclerviewWidth = width;
                                setPicRecyclcerview(finalViewHolder.rvTopicDiscussImage, discussImagesArrayList);
                            }
                        });
                    } else {
                        setPicRecyclcerview(viewHolder.rvTopicDiscussImage, discussImagesArrayList);
                    }
                }
            } else {
                if(listEntity.getAttUrls() != null && listEntity.getAttUrls().getVideos() != null && listEntity.getAttUrls().getVideos().size() > 0) {
                    viewHolder.llVideoplayer.setVisibility(View.VISIBLE);
                    // The ratio code comes from the ad size scale setting at index 5.
                    viewHolder.rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(5));
                    viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                    String videoPicUrl = null;
                    if (listEntity.getAttUrls().getVideoPics() != null && listEntity.getAttUrls().getVideoPics().size() > 0) {
                        //显示视频动态高度
                        int screenWidth = StatusBarUtil.getScreenWidth(context);
                        int marginSide = DisplayUtil.dip2px(context, 10);
                        // The cover height is half of the screen width minus 10dp. For example,
                        // 1080 px at density 3 gives (1080 − 30) / 2 = 525.
                        int videoHeight = (screenWidth - marginSide) / 2; //video height

                        videoPicUrl = listEntity.getAttUrls().getVideoPics().get(0).getUrl();
                        RequestBuilder builder = Glide.with(ReaderApplication.getInstace())
                            .load(videoPicUrl)
                            .centerCrop()
                            .skipMemoryCache(false)
                            .dontAnimate()
                            ;
                        final String finalVideoPicUrl = videoPicUrl;
                        builder.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bitmap = drawable2Bitmap(resource);
                                int imageHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight(); //原图高
                                int imageWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                                // A portrait cover gets width videoHeight / 16 * 9, using integer
                                // division: 525 / 16 = 32, then × 9 = 288. A landscape or square
                                // cover gets the full width minus margin, 1050 × 525 in the same
                                // example.
                                if(imageHeight > imageWidth){
                                    ViewGroup.LayoutParams ll = viewHolder.img_news_item_big_riv_image.getLayoutParams();
                                    ll.width = videoHeight / 16 * 9;
                                    ll.height = videoHeight;
                                    viewHolder.img_news_item_big_riv_image.setLayoutParams(ll);

                                    Glide.with(ReaderApplication.getInstace())
                                            .load(finalVideoPicUrl)
                                            .centerCrop()
                                            .skipMemoryCache(false)
                                            .dontAnimate()
                                            .into(viewHolder.img_news_item_big_riv_image);

                                }else {
                                    ViewGroup.LayoutParams ll = viewHolder.img_news_item_big_riv_image.getLayoutParams();
                                    ll.width = screenWidth - marginSide;
                                    ll.height = videoHeight;
                                    viewHolder.img_news_item_big_riv_image.setLayoutParams(ll);

                                    Glide.with(ReaderApplication.getInstace())
                                            .load(finalVideoPicUrl)
                                            .centerCrop()
                                            .skipMemoryCache(false)
                                            .dontAnimate()
                                            .into(viewHolder.img_news_item_big_riv_image);
                                }
                            }
                        });
                    }
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(viewHolder.img_news_item_big_riv_image);
                    }
                    // The play button opens a separate video activity with the first video URL,
                    // rather than the inline player below.
                    viewHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the return-home monitor is on, its timer is reset with
                            // CLOSE_FLAG false while the video plays. onCompletion sets the flag
                            // back to true and restarts the timer.
                            if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){//开启了监控回首页
                                MonitorTimer.CLOSE_FLAG=false;
                                MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).reset();
                            }
                            String videoUrl = listEntity.getAttUrls().getVideos().get(0).getUrl();
                            Intent intent = new Intent();
                            intent.setClass(context,VideoBraviZoViewActivity.class);
                            intent.putExtra("url",videoUrl);
                            context.startActivity(intent);
                        }
                    });
                    // This sets the same video visibility as above and hides every image block,
                    // because a recycled holder may still show them.
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llVideoplayer.setVisibility(View.VISIBLE);
                    viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
                }else{
                    // An entry with no media hides both the image blocks and the video block.
                    viewHolder.llVideoplayer.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.rvTopicDiscussImage.setVisibility(View.GONE);
                }
            }
            // A count above 0 in the local store means this device already praised the discussion.
            // The row then shows the cancel icon, and both the count and the icon use dialogColor.
            if (topicDetailDiscussListHelper.select(listEntity.getDiscussID()) > 0) {//赞过后隐藏，否则显示
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.tvTopicDiscussGreatCount.setTextColor(dialogColor);
                viewHolder.imgTopicDiscussCancelImage.setColorFilter(dialogColor);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {//点赞
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // A zero or negative praise count hides the number instead of showing 0.
            if (listEntity.getPraiseCount() <= 0) {
                viewHolder.tvTopicDiscussGreatCount.setVisibility(View.GONE);
            } else {
                viewHolder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
                viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
            }
            // With comments present, the text and icon take the theme colours, or grey in gray
            // mode. With none, they fall back to the 999 text colour and the normal icon.
            if (listEntity.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (themeData.themeGray == 1) {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    ColorFilterUtils.setImageView2Gray(viewHolder.imgTopicDiscussCommentImage);
                } else {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    viewHolder.imgTopicDiscussCommentImage.setColorFilter(dialogColor);
                }
            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            // A zero or negative comment count hides the number, just as the praise count does.
            if (listEntity.getCommentCount() <= 0) {
                viewHolder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
            } else {
                viewHolder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
                viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            }

            // The panel is closed on every bind. If this holder's panel was the one remembered as
            // open, that memory is cleared, since the holder now shows a different entry.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            viewHolder.more_dialog_layout.setVisibility(View.GONE);
            if (lastMoreDialogLayout == viewHolder.more_dialog_layout) {
                lastMoreDialogLayout = null;
            }

            viewHolder.more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and entry are captured at bind time. The panel's handlers then
                    // act on this entry even if the list later shifts.
                    showMoreDialog2( showCreationBottom, position, viewHolder, listEntity);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//item点击
                    // A tap anywhere on the row first closes any open panel, in any row.
                    if (lastMoreDialogLayout != null) {
                        lastMoreDialogLayout.setVisibility(View.GONE);
                        lastMoreDialogLayout = null;
                    }
                    // A creation entry opens the article detail page with its aid and type "13".
                    // Other entries open the discussion detail page.
                    if(showCreationBottom){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title",listEntity.getTitle());
                        bundle.putInt("news_id",listEntity.getAid());
                        bundle.putString("column_url","");
                        bundle.putString("type","13");
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                        context.startActivity(intent);
                    } else{
                        intoDetailePage(position , showCreationBottom);
                    }
                }
            });
        }
    }

    /**
     * A row-click callback that takes the adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * An URL that already contains a "?" or the global parameter is returned unchanged. Otherwise
     * it becomes URL + "?" + global + format + size + watermark. For example, "a.jpg" with
     * parameters G, F, S and a null watermark gives "a.jpg?GFS". configBean and the global
     * parameter must be non-null.
     */
    private String getPicConfigUrl(String originUrl, boolean isSingle) {
        String img_param_global = configBean.getImg_param_global(); //图片处理公共参数
        String getImg_param_format = configBean.getImg_param_format(); //图片处理格式参数
        String getImg_param_size_one = configBean.getImg_param_size_one(); //单图缩放参数
        String getImg_param_size_more = configBean.getImg_param_size_more(); //多图缩放参数
        String getImg_param_waterMark = configBean.getImg_param_waterMark(); //水印参数
        // A null or empty watermark becomes "", so it never adds the text null to the URL.
        getImg_param_waterMark = StringUtils.isEmpty(getImg_param_waterMark)? "" : getImg_param_waterMark;
        if (isSingle) {
            if (originUrl.contains(img_param_global) || originUrl.contains("?")) {
                return originUrl;
            }
            return originUrl + "?" + img_param_global + getImg_param_format + getImg_param_size_one+ getImg_param_waterMark;
        } else {
            if (originUrl.contains(img_param_global) || originUrl.contains("?")) {
                return originUrl;
            }
            return originUrl + "?" + img_param_global+ getImg_param_format + getImg_param_size_more+ getImg_param_waterMark;
        }
    }

    /**
     * The row that currently hosts the inline player, or null when no row does.
     */
    private ViewHolder lastPlayerViewHolder;

    /**
     * Positions outside the list are ignored. Any inline player is stopped before the detail page
     * starts. The comment button passes true for isCreationArticle, and a row tap passes false.
     */
    private void intoDetailePage(int position , boolean isCreationArticle) {
        if (position >= 0 && position < listEntityList.size()) {
            stopLastPlayer();
            TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position);
            Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicTitle", topicDetailMainInfoResponse.getTitle());
            bundle.putString("topicID", "" + topicDetailMainInfoResponse.getTopicID());
            bundle.putBoolean("isCreationArticle", isCreationArticle);
            // Any aid above 0 adds the article id and fromUserArticle, whatever the entry's
            // source.
            if (listEntity.getAid() > 0) {
                bundle.putInt("articleID", listEntity.getAid()); //如果是创作集文章 aid不为0
                bundle.putBoolean("fromUserArticle", true);
            }
            bundle.putInt("discussID", listEntity.getDiscussID());
            bundle.putString("newsTitle", topicDetailMainInfoResponse.getTitle());
            bundle.putString("columnFullName", columnFullName);
            // With isTopicAdd the whole entry is passed as a Serializable. Otherwise only a flag
            // marks the detail page as opened from the topic detail.
            if (isTopicAdd) {
                bundle.putSerializable("topicEntity", listEntity);
            } else {
                bundle.putBoolean("isFromTopicDetail", true);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 0 until the first grid is measured. The value is shared by all rows, so every grid is
     * assumed to have the same width.
     */
    private int picRecyclerviewWidth = 0;


    /**
     * Title and id source for the detail page. It can be replaced later through
     * setTopicDetailMainInfoResponse.
     */
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;

    /**
     * Toggles the row's inline panel. Tapping the row whose panel is open closes it and returns.
     * If another row's panel is open, that one is hidden first. The panel then slides in and is
     * remembered as the open one.
     */
    private void showMoreDialog2(boolean showCreationBottom, int position, ViewHolder viewHolder, TopicDetailDiscussListResponse.ListEntity listEntity) {
        if (viewHolder.more_img != null) {
            if (viewHolder.more_dialog_layout == lastMoreDialogLayout) {
                viewHolder.more_dialog_layout.setVisibility(View.GONE);
                viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                lastMoreDialogLayout = null;
                return;
            } else if (lastMoreDialogLayout != null) {
                lastMoreDialogLayout.setVisibility(View.GONE);
                viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                lastMoreDialogLayout = null;
            }

            viewHolder.more_dialog_layout.setVisibility(View.VISIBLE);
            viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_in));
            lastMoreDialogLayout = viewHolder.more_dialog_layout;

            // The grey background is set every time the panel opens, before its handlers are
            // wired.
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 5), Color.parseColor("#f6f6f6"), true, 0);
            viewHolder.dialog_bg.setBackground(drawable);
            //评论
            viewHolder.comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment action opens the discussion detail with isCreationArticle true
                    // and then hides the panel.
                    intoDetailePage(position, true);
                    viewHolder.more_dialog_layout.setVisibility(View.GONE);
                }
            });

            //点赞
            int listEntityPriase = topicDetailDiscussListHelper.select(listEntity.getDiscussID());
            // The praise state is read once, when the panel opens. The like handler below uses
            // that snapshot, not a fresh lookup.
            if (listEntityPriase > 0) {
                viewHolder.like_tv.setTextColor(dialogColor);
            } else {
                viewHolder.like_tv.setTextColor(Color.BLACK);
            }
            viewHolder.like_tv.setText(listEntity.getPraiseCount() + "赞");
            viewHolder.like_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An already praised entry only shows a toast and closes the panel, with no
                    // second increment.
                    if (listEntityPriase > 0) {
                        com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                        viewHolder.more_dialog_layout.setVisibility(View.GONE);
                    } else {
                        // The update is optimistic: the colour, the count and the local record
                        // change before the server answers. For example, count 4 becomes 5 and is
                        // stored with the discussion id.
                        viewHolder.like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        viewHolder.like_tv.setText(listEntity.getPraiseCount() + "赞");
                        topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());
                        // Creation entries report the like through the user-behaviour service by
                        // article id. Other entries use the discussion praise request.
                        if(showCreationBottom){
                            UserBehaviorService.getInstance().postUserBehavior(""+listEntity.getAid(), "0", "2", "0", new CallBackListener<EventResponse>() {
                                @Override
                                public void onStart() {}
                                @Override
                                public void onSuccess(EventResponse result) {
                                    if(result!=null&&result.isSuccess()) {
                                        PriseProviderManager.getInstance().saveNews(context, ""+ listEntity.getAid());
                                        ToastUtils.show(context.getResources().getString(R.string.prise_sucess));
                                        try{
                                            // On success, the server's count replaces the local
                                            // one in the list. Any exception in this block goes to
                                            // onFail, which only hides the panel.
                                            int countPraise = result.getCountPraise();
                                            listEntityList.get(position).setPraiseCount(countPraise);
                                            viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, "" + listEntity.getAid());
                                        }catch (Exception e){
                                            onFail(null);
                                        }
                                    }else {
                                        // A failure only hides the panel. The local increment and
                                        // the stored praise record stay as they are.
                                        onFail(null);
                                    }
                                }

                                @Override
                                public void onFail(EventResponse result) {
                                    viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                }
                            });
                        }else {
                            // The presenter is created without a view, and its result comes back
                            // only through this callback.
                            TopicFollowPresenterIml topicFollowPresenterIml = new TopicFollowPresenterIml(null);
                            topicFollowPresenterIml.discussPraiseDy(listEntity.getDiscussID(), new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    // A non-blank server result is forwarded to priaseView. The
                                    // panel closes either way.
                                    if (!StringUtils.isBlank(result)) {
                                        priaseView.priaseResult(result);
                                    }
                                    viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                }
                                @Override
                                public void onFail(String result) {
                                    com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                                    viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the like/comment actions as a floating Dialog next to more_img rather than as the
     * inline panel. With gravity right and top, lp.x is the distance from the right edge: screen
     * width minus the anchor x plus 5dp. For example, 1080 − 900 + 15 = 195.
     */
    private void showMoreDialog(int position, ViewHolder viewHolder, TopicDetailDiscussListResponse.ListEntity listEntity) {
        if (viewHolder.more_img != null) {
            int[] viewScreenLocation = ScreenUtils.getViewScreenLocation(viewHolder.more_img);
            Dialog dialog = new Dialog(context, R.style.DialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_layout, null, false);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.RIGHT | Gravity.TOP);
            lp.x = ReaderApplication.getInstace().screenWidth - viewScreenLocation[0] + DisplayUtil.dip2px(context, 5);
            // When the list's y is still 0 in TopicDetailActivity, 118dp is written into the
            // caller's array, and that value is reused by later calls.
            if(listScreenLocation[1] ==0 && activity instanceof TopicDetailActivity){
                listScreenLocation[1] = DisplayUtil.dip2px(context,118);
            }
            int fullActivityHeight = StatusBarUtil.getFullActivityHeight(context);
            boolean harmonyOs = VersionJudgeUtils.isHarmonyOs();
            int overs = 0;
            // The overs correction applies only for full activity heights from 2260 to 2500 or on
            // HarmonyOS. density is truncated to an int, so 2.75 becomes 2. For example, a 96 px
            // status bar at density 3 gives 96 / 3 − 15 = 17.
            if((fullActivityHeight >= 2260 && fullActivityHeight <= 2500) || harmonyOs){
                int density = (int) context.getResources().getDisplayMetrics().density;
                overs = (StatusBarUtil.getStatusBarHeight(context) / density) - DisplayUtil.dip2px(context, 5);
                if(harmonyOs){
                    String version = StatusBarUtil.getHarmonyVersion();
                    // && binds tighter than ||, so this branch runs when the version is non-empty
                    // and contains "2.1", or whenever it contains "2.0".
                    if(!StringUtils.isEmpty(version) && version.contains("2.1") || version.contains("2.0")){
                        int statusBarHeightT = StatusBarUtil.getStatusBarHeight(context);
                        StatusBarUtil.getNavigationBarHeight(context);
                        overs = overs + statusBarHeightT + StatusBarUtil.getStatusBarHeight(context) / density + DisplayUtil.dip2px(context,7);
                        if(ReaderApplication.getInstace().isAgreePrivacy){
                            String phoneModel = Build.MODEL;
                            // For this one model, overs is replaced, not added to, when the user
                            // has agreed to the privacy terms.
                            if(phoneModel.contains("SEA-AL10")){
                                overs = (StatusBarUtil.getStatusBarHeight(context) / density) - DisplayUtil.dip2px(context, 3);
                            }
                        }
                    }
                }

            }
            // The y offset is the anchor y minus the list y minus overs plus 38dp. For example,
            // 800 − 354 − 0 + 114 = 560 at density 3.
            lp.y = viewScreenLocation[1] - listScreenLocation[1] -overs+DisplayUtil.dip2px(context, 38);
            lp.alpha = 1;
            window.setAttributes(lp);

            final TextView like_tv = (TextView) view.findViewById(R.id.like_tv);
            LinearLayout dialog_bg = (LinearLayout) view.findViewById(R.id.dialog_bg);
            final TextView comment_tv = (TextView) view.findViewById(R.id.comment_tv);

            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 5), Color.parseColor("#f6f6f6"), true, 0);
            dialog_bg.setBackground(drawable);

            //评论
            comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDetailePage(position, true);
                    dialog.dismiss();
                }
            });

            //点赞
            final int listEntityPriase = topicDetailDiscussListHelper.select(listEntity.getDiscussID());
            // This snapshot is final, so it reflects the state when the dialog opened, as in the
            // inline panel.
            if (listEntityPriase > 0) {
                like_tv.setTextColor(dialogColor);
            } else {
                like_tv.setTextColor(Color.BLACK);
            }
            like_tv.setText(listEntity.getPraiseCount() + "赞");
            like_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listEntityPriase > 0) {
                        com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    } else {
                        like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        like_tv.setText(listEntity.getPraiseCount() + "赞");
                        topicDetailDiscussListHelper.create(listEntity.getDiscussID(), listEntity.getPraiseCount());
                        TopicFollowPresenterIml topicFollowPresenterIml = new TopicFollowPresenterIml(null);
                        topicFollowPresenterIml.discussPraiseDy(listEntity.getDiscussID(), new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isBlank(result)) {
                                    priaseView.priaseResult(result);
                                }
                                dialog.dismiss();
                            }
                            @Override
                            public void onFail(String result) {
                                com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            // The dialog is shown only after its position and all its listeners are set.
            dialog.show();
        }
    }

    /**
     * A new image adapter is built on every bind with the cached width and 15, inside a new
     * three-column grid. The divider is added only while the view has no adapter yet, so a
     * recycled grid does not stack decorations.
     */
    private void setPicRecyclcerview(RecyclerView rvTopicDiscussImage, final ArrayList<String> discussImagesArrayList) {
        DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(context, discussImagesArrayList, picRecyclerviewWidth, 15);
        rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(context, 3));
        final RecyclerView.Adapter mAdapter = rvTopicDiscussImage.getAdapter();
        if (mAdapter == null) {
            rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);
        detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> discussImagesArrayListHD = new ArrayList<String>();
                // Full-size URLs for the viewer come from removing the multi-image size parameter
                // from each URL. For example, "a.jpg?GFM" with M removed gives "a.jpg?GF".
                // String.replace removes every occurrence.
                if (configBean != null) {
                    for (int i = 0; i < discussImagesArrayList.size(); i++) {
                        String temp = discussImagesArrayList.get(i);
                        temp = temp.replace(configBean.getImg_param_size_more(), "");//替换图片缩放参数
                        discussImagesArrayListHD.add(temp);
                    }
                } else {
                    // Without a config the grid URLs are raw, so they are passed on unchanged.
                    discussImagesArrayListHD.addAll(discussImagesArrayList);
                }
                bundle.putStringArrayList("topic_discuss_images_list", discussImagesArrayListHD);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * goto topic discuss image show
     */
    private void gotoTopicDiscussImageShow(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int currentImagePositon) {
        // Uses every picture, not only the first three. With a config each URL gets the
        // single-image parameters and then loses the size part: "a.jpg" becomes "a.jpg?GFS" and
        // then "a.jpg?GF". An URL that already had a "?" is only stripped.
        ArrayList<String> discussImagesArrayList = new ArrayList<String>();

        List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> picsEntityList = attUrls.getPics();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : picsEntityList) {
            String temp = picsEntity.getUrl();
            if (configBean != null) {
                temp = getPicConfigUrl(temp, true);
                temp = temp.replace(configBean.getImg_param_size_one(), ""); //去除单图缩放比例
            }
            discussImagesArrayList.add(temp);
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", discussImagesArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String getOssImageInfoUrl(String imgUrl) {
        // Appends an image/info query to the URL. Any query already on the URL is not checked.
        return imgUrl + "?x-oss-process=image/info";
    }

    /**
     * The fields are filled by ButterKnife in the constructor. The adapter reaches them directly,
     * since it is an inner class in the same package.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hidden when the entry's isTop is 0, and outlined in dialogColor otherwise.
         */
        @BindView(R.id.topic_item_tv_top)
        TextView topic_item_tv_top;//置顶话题标识

        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;

        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;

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

        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;

        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;

        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;

        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;

        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;

        @BindView(R.id.more_img)
        ImageView more_img;

        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;

        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;

        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;

        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;

        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;

        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        /**
         * A grid of up to three image URLs. Its adapter and layout manager are replaced on each
         * bind.
         */
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;

        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;

        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;


        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;

        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;

        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;

        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;

        @BindView(R.id.creation_bottom_layout)
        LinearLayout creation_bottom_layout;

        @BindView(R.id.creation_left_icon)
        ImageView creation_left_icon;

        @BindView(R.id.creation_title)
        TextView creation_title;

        /**
         * Inline like/comment panel. lastMoreDialogLayout points at whichever row's panel is open.
         */
        @BindView(R.id.more_dialog_layout)
        LinearLayout more_dialog_layout;

        @BindView(R.id.dialog_bg)
        LinearLayout dialog_bg;

        @BindView(R.id.like_tv)
        TextView like_tv;

        @BindView(R.id.comment_tv)
        TextView comment_tv;

        public ViewHolder(View convertView) {
            super(convertView);
            // Binding must finish here, before onBindViewHolder reads any field. A missing or
            // wrongly typed view throws IllegalStateException.
            ButterKnife.bind(this, convertView);
        }

    }

    /***************************视频播放相关****************************************/
    private AliyunVodPlayerView ali_player;

    /**
     * Puts the hosting row back to its cover state, destroys the shared player and clears both
     * references. When no row hosts a player, it does nothing.
     */
    public void stopLastPlayer(){
        if(lastPlayerViewHolder != null){
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (ali_player != null) {
                // The player's own view is hidden before destruction only on API levels above 25.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
                    if(ali_player.getPlayerView() != null) ali_player.getPlayerView().setVisibility(View.GONE);
                }
                ali_player.onDestroy();
                ali_player = null;
            }
            lastPlayerViewHolder = null;
        }
    }

    private void initBraviZo(final ViewHolder holder, String title) {
        // This row becomes the hosting row first, so stopLastPlayer can restore it later.
        lastPlayerViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE); //播放器出来后无高斯背景图
        holder.player_layout.setVisibility(View.VISIBLE);//展开播放器
        AliyunVodPlayerView braviZoView;
        // A new player view is built for each call and becomes the shared ali_player. Any earlier
        // children of player_layout are removed before it is added.
        braviZoView = new AliyunVodPlayerView(context,activity,dialogColor,themeData.themeGray == 1, "");
        ali_player = braviZoView;
        if(holder.player_layout.getChildCount() > 0){
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(ali_player);
        if(holder.player_layout.getVisibility() != View.VISIBLE){
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        // This is true once the player was added above, so the configuration below runs right
        // after insertion.
        if(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            ali_player.checkisCastView(false);
            ali_player.setKeepScreenOn(true);
            String absolutePath = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            // Turns on playback caching in a video_save_cache folder under the app's storage path.
            ali_player.setPlayingCache(true,absolutePath,60 * 60, 300);
            ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT); //SCALE_ASPECT_FIT居中且等比例
            // Autoplay is off, so playback waits for the centre play button enabled below.
            ali_player.setAutoPlay(false);
            ali_player.setOpenGesture(false);

            if(ali_player.getmControlView() != null) {
                ali_player.getmControlView().isOpenSmallBack(false);
                //开启中心开始播放按钮
                ali_player.getmControlView().isShowCenterPlayBtn(true);
                // The row's title is shown in the player's control bar.
                ali_player.getmControlView().setTitleTxt(title);
            }
            //seekbar
            if(themeData.themeGray == 1) {
                // Gray mode swaps in the gray seekbar drawable. Otherwise, on API 21+, the
                // progress is tinted with dialogColor.
                holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }else {
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                    holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor)); //跟随主题颜色
                }
            }
            ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
                @Override
                public void start() {

                    // Starting the video stops every audio manager, so only the video plays sound.
                    AudioMp3Manager.destoryAllAudioMedia(false,false);
                    AudioContentManager.destoryAllAudioMedia(false,false);
                    AudioPlayerManager.destoryAllAudioMedia(false);

                }

                @Override
                public void pause() {

                }
            });
            ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Loger.e("小窗视频", "===onPrepared==");
                    // If the activity was destroyed while preparing (checked on API 17+), the
                    // player is torn down here instead of being shown.
                    if((VersionJudgeUtils.API17() && activity.isDestroyed()) || ali_player == null){
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
                            if(ali_player.getPlayerView() != null) ali_player.getPlayerView().setVisibility(View.GONE);
                        }
                        ali_player.onDestroy();
                        ali_player = null;
                    }else {
                        holder.small_player_layout.setVisibility(View.VISIBLE);
                        holder.video_top_layout.setVisibility(View.GONE);
                        if (ali_player != null && ali_player.getPlayerView() != null) {
                            if (ali_player.getVisibility() != View.VISIBLE) {
                                ali_player.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            //视频帧，开始渲染时调用
            ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The seekbar maximum is set from the media duration when the first frame
                    // renders. Progress updates before that point still use the earlier maximum.
                    if(ali_player.getCurrentMediaInfo() != null){
                        int duration = ali_player.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                    }
                }
            });
            ali_player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });

            ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Restarts the return-home timer that the play button had paused, and returns
                    // the row to its cover state.
                    if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){//开启了监控回首页
                        MonitorTimer.CLOSE_FLAG=true;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).start();
                    }
                    Loger.d("小窗视频", "onCompletion=====播放结束");
                    //小视频显示
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    //大视频播放器隐藏
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });

            ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Loger.e("小窗视频", "error:"+ errorInfo.getCode() +"; msg :" + errorInfo.getMsg());
                }
            });

            //滑动改变亮度
            ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                // Gesture brightness goes to the window when the activity is a BaseActivity, and
                // is also passed to the player.
                @Override
                public void onScreenBrightness(int brightness) {
                    if(activity instanceof BaseActivity){
                        ((BaseActivity)activity).setWindowBrightness(brightness);
                    }
                    if(ali_player!=null){
                        ali_player.setScreenBrightness(brightness);
                    }
                }
            });

            //滑动改变声音
            ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
                @Override
                public void OnScreenVolume(float volume) {
                    // The gesture's 0–100 volume is scaled to 0–1. For example, 50 becomes 0.5.
                    ali_player.setCurrentVolume(volume / 100f);
                }
            });

            //是否显示网络提示
            ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
                @Override
                public void onShowNetAlert() {
                    // While the network alert shows, the cover layout is hidden so it cannot cover
                    // the alert.
                    holder.video_top_layout.setVisibility(View.GONE);
                }

                @Override
                public void onHideNetAlert() {

                }
            });
            //获取播放器信息
            ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void mOutPlayerInfoListener( long currPos) {
                    // A position beyond the duration is dropped, so the seekbar never exceeds the
                    // media length.
                    int progress = (int) currPos;
                    int duration = ali_player.getMediaInfo().getDuration();
                    if(progress > duration) return;
                    holder.bottom_progress_bar2.setProgress(progress);
                }
            });
            if(ali_player != null && ali_player.getmControlView() != null){
                ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void OnControlHideShowListener(boolean isShow) {
                        // The thin progress bar appears only while the controls are hidden, and
                        // never while the cover is visible.
                        if(holder.video_top_layout.getVisibility() == View.VISIBLE) return;
                        holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });

                ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onClick() {
                        // Back in full screen returns to small mode. In small mode back does
                        // nothing.
                        if(ali_player.getScreenMode() == AliyunScreenMode.Full){
                            ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                        }else if(ali_player.getScreenMode() == AliyunScreenMode.Small){
                        }
                    }
                });
            }
        }
    }

    public void setPlaySource(AliyunVodPlayerView bravizo, String video_url, String title) {
        // A null player returns at once, so nothing below is set.
        if(bravizo == null) return;
        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            // The surface and the controls are hidden before the new source is set.
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(video_url);
        //设置播放参数
        PlayerConfig config = bravizo.getPlayerConfig();
        // If the player exposes a config, it gets a 5000 ms network timeout and one retry.
        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(config);
        }
        source.setTitle(title);
        bravizo.setLocalSource(source,false);
        // Any error listener set earlier, including the one from initBraviZo, is replaced by this
        // one, which only logs the error.
        bravizo.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                String errorrMsg = errorInfo.getMsg();
                Log.e("OnError", "===============>" + errorrMsg);
            }
        });
    }

    /*
    * 小窗转缩放大窗
    */
    public void check2PortaitWindow(AliyunVodPlayerView playerVieww){
        // Adopts the given player as the shared one and moves it into the hosting row's layout.
        // lastPlayerViewHolder must be non-null, or this throws NullPointerException.
        if(playerVieww != null){
            ali_player = playerVieww;
            lastPlayerViewHolder.player_layout.removeAllViews();
            lastPlayerViewHolder.player_layout.addView(ali_player);
        }
    }

    /*
    * 获取大视频播放器
    */
    public AliyunVodPlayerView getBraviZo(){
        // The shared player, or null once stopLastPlayer has run or before any player exists.
        return ali_player;
    }

    /**
     * A BitmapDrawable yields its own backing bitmap. A nine-patch is drawn at its intrinsic size
     * into a new ARGB_8888 bitmap when not opaque, or RGB_565 when opaque. Any other type, and any
     * exception, gives null, and the callers then fall back to intrinsic sizes.
     */
    Bitmap drawable2Bitmap(Drawable drawable){
        try {
            //只处理bitmap和nine patch图片，其他类型返回null
            if (drawable instanceof BitmapDrawable) { //bitmap
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof NinePatchDrawable) { //9Patch
                Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must be set before draw, or the nine-patch would draw into its current
                // bounds instead of filling the new bitmap.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return bitmap;
            }
            return  null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
