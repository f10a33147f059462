/*
 * Binds a list of short-video rows, each a string map, to one inflated row layout. For each row it
 * loads a sized cover image, formats the publish time, and shows the abstract cut to three lines
 * with an expand toggle. It also shows related news, share, comment and praise controls. Praise
 * and comment labels come from per-fileID stat counts and the cached login when those are set, and
 * otherwise from the locally stored praise record. Callers feed the shared state through the
 * setters (rows, share map, stat counts, related fallbacks, delete flags, player view) before rows
 * are bound or tapped. The share and related-popup actions read the single shared dataMap rather
 * than the tapped row's map.
 */
package com.evmeto.news.smallVideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.smallVideo.view.AliyunListPlayerView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.SimpleDialogFragment;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses a single view type, so every row comes from layout_list_player_recyclerview_item and
 * differs only in what onBindViewHolder writes into it.
 */
public class AliyunRecyclerViewAdapter
    extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.ViewHolder> {

    /**
     * Placeholder drawable that is picked again each time a holder is created: the cached 16:9
     * file when a placeholder image is configured and the file exists, otherwise the bundled
     * resource.
     */
    Drawable drawable169;
    /**
     * Screen size in pixels, captured once in the constructor; loadPicture uses it to fit each
     * cover to the screen width or height.
     */
    private Point mScreenPoint = new Point();
    private Context mContext;
    /**
     * One map per row. Binding reads the keys pic1, videoImgUrl, videoUrl, publishTime, source,
     * title, related, fileID, author, editor, shareClosed, thumbsClosed and discussClosed. setData
     * replaces it and addMoreData appends to it.
     */
    public ArrayList<HashMap<String, String>> mVideoListBeanItems = new ArrayList<>();
    public List<SmallRelatedVideoBean> mVideoRelatedListBeanItems = new ArrayList<>();
    /**
     * Fallback related-video lists keyed by fileID, used only when a row's own "related" value
     * cannot be parsed.
     */
    HashMap<String, List<SmallRelatedVideoBean>> relateds = new HashMap<>();
    /**
     * Item map used by shareShow and handed to RelateNewsAdapter; set through setDataMap,
     * independent of which row's button is tapped.
     */
    public HashMap<String, String> dataMap = new HashMap<>();
    /**
     * Per-fileID flags; a mapped true shows the row's aritle_delete view, while a missing key or
     * false hides it.
     */
    public HashMap<String, Boolean> AritleDelete = new HashMap<>();
    String netSpeed;
    String editorData = "";
    String columnID = "";
    AliyunListPlayerView playerView;
    /**
     * Stat counts keyed by fileID. While it is null, rows show the plain comment label and take
     * praise state only from PriseProviderManager.
     */
    HashMap<String, ArticalStatCountBean> stringListHashMap;
    /**
     * Latest praise state computed by a bind or by initPraise. Branches without a count bean do
     * not assign it, so the tag written afterwards keeps whatever value was last assigned.
     */
    boolean isPrise = false;
    int discuss = 0;
    private boolean isAbstractShow = false;
    /**
     * May be null; reporting and sharing then fall back to columnID, the name "小视频" and a column
     * id of -1.
     */
    public Column currentColumn;
    /**
     * Cache holding the serialized login under the key "login", read by getAccountInfo.
     */
    ACache mCache;
    ShareAndBusnessUtils shareAndBusnessUtils;
    /**
     * Overwritten in the constructor from NewsListSetting, so the initial false only matters
     * before construction finishes.
     */
    public boolean isShowCustomLayout = false;//是否显示作者和编辑

    /**
     * Records the screen size, then resolves dialogColor from themeGray: 1 gives the grey
     * resource, 0 parses themeData.themeColor, and any other value parses the configured overall
     * theme colour. themeData is already set here because Java runs field initializers before the
     * constructor body, even though the field is declared below.
     */
    public AliyunRecyclerViewAdapter(Context context, Column currentColumn) {
        this.mContext = context;
        this.currentColumn = currentColumn;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
        mCache = ACache.get(ReaderApplication.applicationContext);
        // Any exception while reading the config response is printed and ignored, and
        // themeData.themeColor keeps its previous value.
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Worked case: with themeGray 0 and a config theme colour present, dialogColor becomes
        // Color.parseColor of that config value, because it was copied into themeData just above.
        if (themeData.themeGray == 1) {
            dialogColor = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);

            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }
        // A true value makes every bound row show the author and editor block.
        isShowCustomLayout = ReaderApplication.getInstace().configBean.NewsListSetting.small_video_list_show_author_compile;

    }

    /**
     * Tint used for the praised icon and for the related popup's header background.
     */
    int dialogColor;
    /**
     * Casts the application context, so the Application class must implement ThemeData or
     * construction fails with a ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }
        // viewHolder keeps only the most recently created holder; every creation overwrites it.
        viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    public ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HashMap<String, String> mapBean = mVideoListBeanItems.get(position);
        // Cover source priority: pic1, then videoImgUrl, then a snapshot request on the video URL.
        // For example, an empty pic1 and a null videoImgUrl give videoUrl plus the snapshot query.
        // A null videoUrl would produce a string starting with "null".
        String coverUrlPath = "";
        String pic1 = mapBean.get("pic1");
        if (!TextUtils.isEmpty(pic1)) {
            coverUrlPath = mapBean.get("pic1");
        } else if (!TextUtils.isEmpty(mapBean.get("videoImgUrl"))) {
            coverUrlPath = mapBean.get("videoImgUrl");
        } else {
            coverUrlPath = mapBean.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";

        }

        Log.e("coverUrlPath", position + "=================coverUrlPath>" + coverUrlPath);
        final ImageView mThumb = holder.getCoverView();

        // The cover loads only for an Activity context. On API 17 and above it is skipped only
        // when the activity is both finishing and destroyed, and below that only when it is
        // finishing. A non-Activity context never loads a cover.
        if (mContext != null && mContext instanceof Activity) {
            Activity mainActivity = (Activity) mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity.isFinishing() && mainActivity.isDestroyed()) {

                } else {
                    loadPicture(holder, coverUrlPath, mThumb);
                }
            } else {
                if (mainActivity.isFinishing()) {

                } else {
                    loadPicture(holder, coverUrlPath, mThumb);
                }

            }
        }
        String publishTimeStr = mapBean.get("publishTime");

        String pattern = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String publishTime = "";
        // A null or empty publishTime leaves the time blank. Values containing "T" and ending in
        // "Z" go to getFormatTime, and all others go to getFormatTime3, both using the configured
        // unified pattern.
        if (publishTimeStr != null && !publishTimeStr.equals("")) {
            //时间
            if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
                publishTime = DateUtils.getFormatTime(publishTimeStr, pattern);
            } else {
                publishTime = DateUtils.getFormatTime3(publishTimeStr, pattern);
            }
        }
        holder.time.setText(publishTime);

        String descriptionStr = "";
        holder.editor.setText(mapBean.get("source"));
        String temp = mapBean.get("title");
        // Both branches make the abstract container visible. A missing title only leaves
        // descriptionStr empty, so the row shows an empty abstract.
        if (temp != null && !temp.equals("")) {
            //视频简介  摘要
            descriptionStr = temp;
            holder.video_abstract_layout.setVisibility(View.VISIBLE);
        } else {
            holder.video_abstract_layout.setVisibility(View.VISIBLE);
        }
        holder.tvAbstract.setVisibility(View.VISIBLE);
        // Truncation needs the line layout, so the work is deferred to a global layout callback.
        // The callback removes itself on first run, so each bind truncates once, while every bind
        // registers a new listener.
        ViewTreeObserver observer1 = holder.tvAbstract.getViewTreeObserver();
        String finalDescriptionStr = descriptionStr;
        String finalDescriptionStr1 = descriptionStr;
        observer1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.tvAbstract.setText(finalDescriptionStr1);
                ViewTreeObserver obs = holder.tvAbstract.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);

                // 超过三行时截断并显示展开按钮
                if (holder.tvAbstract.getLineCount() > 3) {
                    int offset = holder.tvAbstract.getLayout().getLineEnd(2);
                    if (finalDescriptionStr1.length() >= 4) {
                        String descriptionStrTemp = finalDescriptionStr1.subSequence(0, offset - 4) + "...";
                        holder.tvAbstract.setText(descriptionStrTemp);
                        holder.tvAbstract.setVisibility(View.VISIBLE);
                        holder.tvVideoAbstractShow
                            .setText(mContext.getResources().getString(R.string.special_abstract_show));
                        holder.tvVideoAbstractShow.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvAbstract.setText(finalDescriptionStr1);
                        holder.tvAbstract.setVisibility(View.VISIBLE);
                        holder.tvVideoAbstractShow.setVisibility(View.GONE);
                    }

                } else {
                    holder.tvAbstract.setText(finalDescriptionStr1);
                    holder.tvAbstract.setVisibility(View.VISIBLE);
                    holder.tvVideoAbstractShow.setVisibility(View.GONE);
                }

            }
        });

        // A new listener is made per bind, so a rebound row always starts collapsed.
        holder.tvVideoAbstractShow.setOnClickListener(new View.OnClickListener() {
            private boolean isAbstractShow = false;

            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps so one tap toggles only once.
                if (ViewUtil.isFastDoubleClick()) {

                } else {
                    // isAbstractShow belongs to this row's toggle listener, so each row keeps its
                    // own expanded or collapsed state.
                    if (!isAbstractShow) {
                        // Expanding measures the line count with a two-character suffix and
                        // without it. If the bare title has fewer lines, a trailing newline is
                        // appended so the expanded text takes the same number of lines as with the
                        // suffix.
                        String descriptionStr2 = mapBean.get("title");

                        String str2 = descriptionStr2 + "你好";
                        holder.tvAbstract.setText(str2);
                        int count2 = holder.tvAbstract.getLineCount();
                        holder.tvAbstract.setText(descriptionStr2);
                        int count3 = holder.tvAbstract.getLineCount();
                        if (count3 < count2) {
                            holder.tvAbstract.setText(descriptionStr2 + "\n");
                        } else {
                            holder.tvAbstract.setText(descriptionStr2);
                        }
                        holder.tvVideoAbstractShow.setText(mContext.getResources().getString(R.string.special_abstract_hide));
                    } else {
                        // Collapsing recomputes the cut from the current layout of the full text,
                        // using the same end-of-third-line minus four rule as the initial
                        // truncation.
                        int offset = holder.tvAbstract.getLayout().getLineEnd(2);
                        String descriptionStrTemp = finalDescriptionStr1.subSequence(0, offset - 4) + "...";
                        holder.tvAbstract.setText(descriptionStrTemp);
                        holder.tvVideoAbstractShow.setText(mContext.getResources().getString(R.string.special_abstract_show));
                    }

                    isAbstractShow = !isAbstractShow;
                }


            }
        });


        List<SmallRelatedVideoBean> videoRelatedListBeanItems = new ArrayList<>();
        // String.valueOf turns a missing fileID into "null", so the lookups below use that key
        // rather than throwing.
        final String fileID= String.valueOf(mapBean.get("fileID"));
        // Any failure while parsing the row's "related" value, including a missing key, falls back
        // to relateds for this fileID. If that has nothing either, the list stays empty.
        try {
            videoRelatedListBeanItems = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(mapBean.get("related").toString()));
        } catch (Exception e) {
            e.printStackTrace();
            if (relateds != null && relateds.get(fileID) != null) {//有没有相关视频数据
                videoRelatedListBeanItems = relateds.get(fileID);
            }
        }
        if (AritleDelete.get(fileID)!=null&&AritleDelete.get(fileID)) {
            holder.aritle_delete.setVisibility(View.VISIBLE);
        }else{
            holder.aritle_delete.setVisibility(View.GONE);
        }
        // With related news present, both the abstract and the operating bar get a 43dp bottom
        // margin to clear the related bar. Otherwise both margins are reset to 0, because the
        // holder may carry the 43dp from an earlier row.
        if (videoRelatedListBeanItems.size() > 0) {
            //操作栏，简介margin-bottom变大
            holder.related_layout.setVisibility(View.VISIBLE);
            // Only the first related item's title is shown inline; the full list opens in the
            // popup.
            holder.related_context.setText("相关新闻：" + videoRelatedListBeanItems.get(0).getTitle());
            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) holder.abstract_layout.getLayoutParams();
            lp1.bottomMargin = DisplayUtil.dip2px(mContext, 43);
            holder.abstract_layout.setLayoutParams(lp1);

            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.operating_layout.getLayoutParams();
            lp2.bottomMargin = DisplayUtil.dip2px(mContext, 43);
            holder.operating_layout.setLayoutParams(lp2);
        } else {
            holder.related_layout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) holder.abstract_layout.getLayoutParams();
            lp1.bottomMargin = DisplayUtil.dip2px(mContext, 0);
            holder.abstract_layout.setLayoutParams(lp1);

            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.operating_layout.getLayoutParams();
            lp2.bottomMargin = DisplayUtil.dip2px(mContext, 0);
            holder.operating_layout.setLayoutParams(lp2);
        }

        //是否需要显示作者和编辑
        if (isShowCustomLayout) {
            holder.custom_layout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mapBean.get("author"))) {
                holder.author.setText("记者：" + mapBean.get("author"));
                holder.author.setVisibility(View.VISIBLE);
            } else {
                holder.author.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mapBean.get("editor"))) {
                holder.compile.setText("编辑：" + mapBean.get("editor"));
                holder.compile.setVisibility(View.VISIBLE);
            } else {
                holder.compile.setVisibility(View.GONE);
            }
        }

        // Colours are overridden only in dark mode; otherwise the row keeps the colours from its
        // layout.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.tv_source.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.editor.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.tvAbstract.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.tvVideoAbstractShow.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.related_context.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.net_speed.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.praise_count.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.comment_num.setTextColor(mContext.getResources().getColor(R.color.white_dark));
            holder.share_tv.setTextColor(mContext.getResources().getColor(R.color.white_dark));
        }

        //来源
        String tv_source = mapBean.get("source");
        holder.tv_source.setText(tv_source);
        // Only the exact value "0" shows the control, for share, praise and comment alike. A
        // missing key becomes "null" through String.valueOf and hides it.
        String shareClosed = String.valueOf(mapBean.get("shareClosed"));
        if (shareClosed.equals("0")) {
            holder.video_share.setVisibility(View.VISIBLE);
        } else {
            holder.video_share.setVisibility(View.GONE);
        }
        //点赞
        String thumbsClosed = String.valueOf(mapBean.get("thumbsClosed"));
        if (thumbsClosed.equals("0")) {
            holder.prise_layout.setVisibility(View.VISIBLE);
        } else {
            holder.prise_layout.setVisibility(View.GONE);
        }
        //评论
        String discussClosed = String.valueOf(mapBean.get("discussClosed"));
        if (discussClosed.equals("0")) {
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
        //要统计
        if (stringListHashMap != null) {
            ArticalStatCountBean countBean = stringListHashMap.get(fileID);
            if (countBean != null) {

                int commentNum = countBean.getCountDiscuss();
                if (commentNum == 0) {
                    holder.comment_num.setText("评论");
                } else {
                    holder.comment_num.setText(StringUtils.getCountRule(commentNum));
                }
                // getAccountInfo parses the cached login on every bind; null means no one is
                // logged in.
                Account account = getAccountInfo();
                if (countBean.getCountPraise() == 0) {
                    holder.praise_count.setText("点赞");
                } else {
                    holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                }
                if (account != null) {
                    int priseType = countBean.getIsPraise();
                    // isPrise is a single adapter field, so each bind overwrites it. The row's
                    // praise layout keeps it as a tag, and the praise click sends its negation.
                    isPrise = priseType == 1;
                    if (priseType == 1) {
                        holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                    } else {
                        holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                        isPrise = true;
                        holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                        if (countBean.getCountPraise() == 0) {
                            holder.praise_count.setText("1");
                        } else {
                            holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                        }
                    } else {
                        isPrise = false;
                        holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                        if (countBean.getCountPraise() == 0) {
                            holder.praise_count.setText("点赞");
                        } else {
                            holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                        }
                    }
                }
            } else {
                holder.comment_num.setText("评论");
                if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                    holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                    holder.praise_count.setText("1");
                } else {
                    holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                }
            }
        } else {
            holder.comment_num.setText("评论");
            if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                holder.praise_count.setText("1");
            } else {
                holder.praise_count.setText("点赞");
                holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
            }
        }

        // The row keeps the praise state as its tag, so the click handler reads this row's value
        // rather than the shared field at click time.
        holder.prise_layout.setTag(isPrise);
        holder.prise_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick()) {

                } else {
                    // Sends the opposite of the tagged state: an untagged or false tag requests a
                    // praise. playerView must have been set through setPriseListener before the
                    // first tap.
                    playerView.priseOperator(!Boolean.TRUE.equals(v.getTag()), fileID);
                }
            }
        });
        // Parses the related list again at click time, so an updated relateds map set after
        // binding is used.
        holder.related_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SmallRelatedVideoBean> videoRelatedListBeanItems1 = new ArrayList<>();
                try {
                    videoRelatedListBeanItems1 = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(mapBean.get("related").toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (relateds != null && relateds.get(fileID) != null) {//有没有相关视频数据
                        videoRelatedListBeanItems1 = relateds.get(fileID);
                    }
                }
                showRelatedPopwindow(videoRelatedListBeanItems1);
            }
        });
        // Shares the item in dataMap, not this row's map.
        holder.video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow();
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the context to be an AppCompatActivity for the fragment manager.
                FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.newInstance();
                String fileID = String.valueOf(mapBean.get("fileID"));
                // Integer.parseInt throws NumberFormatException when fileID is not numeric,
                // including "null" from a missing key.
                simpleDialogFragment.setFileID(Integer.parseInt(fileID));
                simpleDialogFragment.setTopicName(mapBean.get("title"));
                simpleDialogFragment.setTopicColumn(currentColumn);
                boolean a = simpleDialogFragment.isAdded();
                boolean b = simpleDialogFragment.isDetached();
                if (!a && !b)
                    simpleDialogFragment.show(fm, "commentdialog");
            }
        });
        // With the grey theme, the cover and praise icon are filtered to greyscale after they have
        // been set above.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(holder.getCoverView());
            ColorFilterUtils.setImageView2Gray(holder.praise_img);
        }
    }

    /**
     * Redraws the comment and praise controls of one holder from the current counts and login,
     * with the same branches as onBindViewHolder. It also reports a like-click event when a count
     * bean exists for fileID, with columnID and "小视频" as fallbacks when currentColumn is null.
     */
    public void initPraise(final ViewHolder holder, String fileID) {
        //要统计
        if (stringListHashMap != null) {
            ArticalStatCountBean countBean = stringListHashMap.get(fileID);
            if (countBean != null) {
                //上报
                GetuiGsDataAnalysis.getInstance().articleLikeClickEvent("" + fileID, (currentColumn != null ? (currentColumn.getColumnId() + "") : (columnID + "")), currentColumn != null ? currentColumn.getColumnName() : "小视频", "小视频", "");
                int commentNum = countBean.getCountDiscuss();
                if (commentNum == 0) {
                    holder.comment_num.setText("评论");
                } else {
                    holder.comment_num.setText(StringUtils.getCountRule(commentNum));
                }
                Account account = getAccountInfo();
                if (countBean.getCountPraise() == 0) {
                    holder.praise_count.setText("点赞");
                } else {
                    holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                }
                if (account != null) {
                    int priseType = countBean.getIsPraise();
                    isPrise = priseType == 1;
                    if (priseType == 1) {
                        holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                    } else {
                        holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                        isPrise = true;
                        holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                        if (countBean.getCountPraise() == 0) {
                            holder.praise_count.setText("1");
                        } else {
                            holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                        }
                    } else {
                        isPrise = false;
                        holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                        if (countBean.getCountPraise() == 0) {
                            holder.praise_count.setText("点赞");
                        } else {
                            holder.praise_count.setText(StringUtils.getCountRule(countBean.getCountPraise()));
                        }
                    }
                }
            } else {
                holder.comment_num.setText("评论");
                if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                    holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                    holder.praise_count.setText("1");
                } else {
                    holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
                }
            }
        } else {
            holder.comment_num.setText("评论");
            if (PriseProviderManager.getInstance().selectOneNews(fileID)) {
                holder.praise_img.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.prise), ColorStateList.valueOf(dialogColor)));
                holder.praise_count.setText("1");
            } else {
                holder.praise_count.setText("点赞");
                holder.praise_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.un_praise));
            }
        }
        // Stores the recomputed state as the tag so the next praise click sends its negation.
        holder.prise_layout.setTag(isPrise);
    }


    /**
     * Returns null when no login is cached or the cached text is blank; otherwise it parses an
     * Account from the cached string.
     */
    public Account getAccountInfo() {
        String accountStr = mCache.getAsString("login");
        Account user = null;
        if (accountStr != null && !accountStr.trim().equals("")) {
            user = Account.objectFromData(accountStr);
        }
        return user;
    }

    /**
     * Opens the share dialog for the item in dataMap. The image is sharePic unless blank, then
     * pic1. The link is the header URL plus "/detailsvd/", fileID, "_", columnID and "_zwbd.html":
     * fileID 123 with columnID 45 gives ".../detailsvd/123_45_zwbd.html".
     */
    public void shareShow() {
        //小视频的封装字段
        String fileID = String.valueOf(dataMap.get("fileID"));

        String columnName = dataMap.get("columnName");

        String title = dataMap.get("title");
        String description = dataMap.get("abstract");
        String picUrl = StringUtils.isBlank(dataMap.get("sharePic")) ? dataMap.get("pic1") : dataMap.get("sharePic");
        String newsColumnId = String.valueOf(dataMap.get("columnID"));
        String targetUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/detailsvd/" + fileID + "_" + newsColumnId + "_zwbd.html";

        // The local starts as null, so every call builds, configures and shows a new dialog.
        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = null;
        if (newShareAlertDialogRecyclerview == null) {
            newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, title, currentColumn != null ? currentColumn.columnId : -1, columnName,
                description,
                "0", "0", picUrl,
                targetUrl,
                "" + fileID, "" + fileID, null, null);
            newShareAlertDialogRecyclerview.createDialog((AppCompatActivity) mContext, false);
            // Sets the report target type to "21" for shares made from this dialog.
            newShareAlertDialogRecyclerview.setCustomReportTargetType("21");
            // The poster option is hidden unless DetailsSetting.isShowNewsPoster is true.
            if (!ReaderApplication.getInstace().configBean.DetailsSetting.isShowNewsPoster) {
                newShareAlertDialogRecyclerview.hidesharePoster();
            }
            newShareAlertDialogRecyclerview.show();
        } else {
            newShareAlertDialogRecyclerview.show();
        }
    }

    /**
     * Shows the related list in a bottom popup 82% of the screen height tall; a 2000px screen
     * gives a 1640px popup. The popup sits in a one-element array so the close button's anonymous
     * listener can reach it.
     */
    private void showRelatedPopwindow(List<SmallRelatedVideoBean> videoRelatedListBeanItems) {
        View root = LayoutInflater.from(mContext)
            .inflate(R.layout.small_video_relate_video, null);
        ImageView imgBj = root.findViewById(R.id.img_bj);
        imgBj.setBackgroundColor(dialogColor);
        RecyclerView relate_news_list = root.findViewById(R.id.relate_news_list);
        LinearLayout parent_layout = root.findViewById(R.id.parent_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置recyclerview 布局方式为纵向布局
        relate_news_list.setLayoutManager(layoutManager);
        if (ReaderApplication.getInstace().isDarkMode) {
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
        }
        // The nested list gets the shared dataMap and columnID along with the related items.
        RelateNewsAdapter relateNewsAdapter = new RelateNewsAdapter(mContext, videoRelatedListBeanItems, dataMap, columnID);
        relate_news_list.setAdapter(relateNewsAdapter);
        final PopupWindow[] popupWindow = {new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ReaderApplication.getInstace().screenHeight * 0.82))};

        popupWindow[0].setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow[0].setBackgroundDrawable(new BitmapDrawable());
        //点击外部消失
        popupWindow[0].setOutsideTouchable(true);
        //设置可以点击
        popupWindow[0].setTouchable(true);

        popupWindow[0].showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //进入退出的动画
        popupWindow[0].setAnimationStyle(R.style.mypopwindow_anim_style);
        ImageView btnClose = root.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow[0].dismiss();
            }
        });
    }

    /**
     * Loads the cover and sizes the ImageView to the screen. The path is stored as a tag before
     * the request; if a recycled view has since been bound to another path, the late result is
     * dropped rather than showing the wrong cover.
     */
    private void loadPicture(final ViewHolder holder, String mCoverPath, final ImageView iv) {
        Log.e("xxxxxxxx", mCoverPath + "?x-oss-process=video/snapshot,t_500");
        iv.setTag(R.id.img_thumb, mCoverPath);
        Glide.with(mContext).load(mCoverPath).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (!mCoverPath.equals(iv.getTag(R.id.img_thumb))) {
                    return;
                }
                Bitmap bitmap = BitmapUtil.drawable2Bitmap(resource);
                float widthHeightSize = (float) (bitmap.getWidth()) / (float) (bitmap.getHeight());

                float specificationSize = (float) (mScreenPoint.x) / (float) (mScreenPoint.y);
                // Landscape covers fill the screen width. On a 1080x2340 screen, a 1920x1080
                // bitmap gives width 1080 and height 1080*1080/1920 = 607.5, stored as 607.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    float w = mScreenPoint.x;
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    float h = w * bitmap.getHeight() / bitmap.getWidth();
                    params.width = (int) w;
                    params.height = (int) h;
                    iv.setLayoutParams(params);
                    iv.setImageBitmap(bitmap);
                } else {
                    // Portrait or square covers first fit the screen height. If that makes them
                    // wider than the screen, they fit the width instead: a 1000x1000 bitmap on
                    // 1080x2340 would be 2340 wide, so it becomes 1080x1080.
                    float h = mScreenPoint.y;
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    float w = h * bitmap.getWidth() / bitmap.getHeight();
                    if (w > mScreenPoint.x) {
                        float w1 = mScreenPoint.x;
                        ViewGroup.LayoutParams params1 = iv.getLayoutParams();
                        float h1 = w1 * bitmap.getHeight() / bitmap.getWidth();
                        params1.width = (int) w1;
                        params1.height = (int) h1;
                        iv.setLayoutParams(params1);
                        iv.setImageBitmap(bitmap);
                    } else {
                        params.width = (int) w;
                        params.height = (int) h;
                        iv.setLayoutParams(params);
                        iv.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    /**
     * Stores the caller's list itself without notifying, so the caller must trigger a refresh, and
     * later changes to that list show up in the adapter.
     */
    public void setData(ArrayList<HashMap<String, String>> videoListBeanItems) {
        this.mVideoListBeanItems = videoListBeanItems;
    }


    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public void setAritleDelete(HashMap<String, Boolean> aritleDelete) {
        this.AritleDelete = aritleDelete;
    }
    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    /**
     * Must be called before any praise tap, since the praise click calls priseOperator on this
     * view.
     */
    public void setPriseListener(AliyunListPlayerView this_el) {
        playerView = this_el;
    }

    public void setRelatedData(List<SmallRelatedVideoBean> videoListBeanItems) {
        this.mVideoRelatedListBeanItems = videoListBeanItems;
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> videoListBeanItems) {
        this.relateds = videoListBeanItems;
    }

    public void setEditorData(String editors) {
        this.editorData = editors;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public void setIsPrise(boolean isPrise) {
    }

    /**
     * A null map switches binding to the local-praise-only branch.
     */
    public void setMapCountBean(HashMap<String, ArticalStatCountBean> stringListHashMap) {
        this.stringListHashMap = stringListHashMap;
    }

    public void setCommentDiscuss(int commentDiscuss) {
        this.discuss = commentDiscuss;
    }

    /**
     * Notifies only the appended range: 10 existing rows plus 5 new ones notify an insertion at
     * position 10 with count 5. The list must be non-null.
     */
    public void addMoreData(ArrayList<HashMap<String, String>> dataItems) {
        mVideoListBeanItems.addAll(dataItems);
        notifyItemRangeInserted(mVideoListBeanItems.size() - dataItems.size(), dataItems.size());
    }

    /**
     * Looks up every child view once per inflated row so binding never searches the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mThumb;
        public ImageView iv_play_icon;
        private FrameLayout mPlayerViewRoot;
        private ViewGroup mRootView;
        public TextView tvAbstract, tvVideoAbstractShow;
        public LinearLayout operating_layout, abstract_layout;
        RelativeLayout related_layout;
        public LinearLayout video_share, commentLayout;
        public TextView related_context;
        TextView author;
        public TextView time;
        public TextView editor;
        TextView compile;
        private FrameLayout video_abstract_layout;
        public TextView comment_num;
        public ImageView praise_img;
        public LinearLayout prise_layout;
        public LinearLayout aritle_delete;
        public TextView praise_count;
        public TextView tv_source;
        LinearLayout custom_layout;
        public ProgressBar loading_pbar;
        public TextView net_speed, share_tv;
        public View newView;

        public ViewHolder(View itemView) {
            super(itemView);
            newView = itemView;
            author = itemView.findViewById(R.id.author);
            compile = itemView.findViewById(R.id.compile);
            custom_layout = itemView.findViewById(R.id.custom_layout);
            time = itemView.findViewById(R.id.time);

            mThumb = itemView.findViewById(R.id.img_thumb);
            iv_play_icon = itemView.findViewById(R.id.iv_play_icon);
            mPlayerViewRoot = itemView.findViewById(R.id.list_player_root);
            mRootView = itemView.findViewById(R.id.root_view);
            tvAbstract = itemView.findViewById(R.id.tv_video_abstract);
            tvVideoAbstractShow = itemView.findViewById(R.id.tv_video_abstract_show);
            operating_layout = itemView.findViewById(R.id.operating_layout);
            abstract_layout = itemView.findViewById(R.id.abstract_layout);
            related_layout = itemView.findViewById(R.id.related_layout);
            video_share = itemView.findViewById(R.id.video_share);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            related_context = itemView.findViewById(R.id.related_context);
            editor = itemView.findViewById(R.id.editor);
            video_abstract_layout = itemView.findViewById(R.id.video_abstract_layout);
            comment_num = itemView.findViewById(R.id.comment_num);
            praise_img = itemView.findViewById(R.id.praise_img);
            prise_layout = itemView.findViewById(R.id.prise_layout);
            praise_count = itemView.findViewById(R.id.praise_count);
            tv_source = itemView.findViewById(R.id.tv_source);
            loading_pbar = itemView.findViewById(R.id.loading_pbar);
            net_speed = itemView.findViewById(R.id.net_speed);
            share_tv = itemView.findViewById(R.id.share_tv);
            aritle_delete = itemView.findViewById(R.id.aritle_delete);

        }

        public ImageView getPlayIcon() {
            return iv_play_icon;
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        /**
         * Returns the inner root_view container, not itemView itself.
         */
        public ViewGroup getContainerView() {
            return mRootView;
        }

        public  LinearLayout getAritleDelete() {
            return aritle_delete;
        }
    }
}
