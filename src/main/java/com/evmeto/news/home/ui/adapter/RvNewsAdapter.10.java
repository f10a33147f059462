package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.reminder.ReminderBean;
import com.evmeto.news.common.reminder.ReminderDbHelper;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import java.util.Date;
import java.util.HashMap;

/**
 * The theme, placeholders and column data held here are shared by the view holders and by the
 * inner click listeners. The listeners are non-static so they can read mContext, column and the
 * name fields.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {

    private Context mContext;

    private Drawable drawable169; //宽高比：16:9
    private Drawable drawable11; //宽高比：1:1 ==> 方形图
    private Drawable drawable31; //宽高比：3:1 ==> 长扁图
    private Drawable drawable32; //宽高比：3:2

    private Drawable drawablePureColor;

    private Column column;
    public int thisParentColumnId;
    private DiskCacheStrategy glideCacheStrategy;
    private String logoUrl;
    private String columnFullName;
    private String askStartTime; //问政开始时间
    private String livingKeyStartData; //直播开始时间的key值
    private ThemeData themeData;
    private Activity activity;
    private boolean custom_tag_color;
    private int news_list_tag_color;

    private void showAndSetCopyrightView(TextView tvNewsItemCopyright){
        // 版权
        if(mContext == null){
            // With no context the view is left as it was, including its visibility.
            return;
        }
        // The border is 0.5dp and the corner radius 30dp, giving a pill outline. The grey theme
        // uses one_key_grey; otherwise themeColor must be a colour string Color.parseColor
        // accepts.
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DisplayUtil.dip2px(mContext, 0.5f), themeData.themeGray == 1 ?
                mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 30));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? mContext.getResources()
                .getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }


    /**
     * 基于样式返回占位的drawable，默认16:9
     *
     * @param customizeRatioFloat 自定义宽高比，非0时使用纯色占位
     * @param bigPic 图片宽高比 1 16:9 2 3:1 3 1:1 4 3:2
     */
    public Drawable getDrawableHolder(float customizeRatioFloat, int bigPic) {
        // A nonzero custom ratio always wins and gives the plain-colour placeholder. Otherwise
        // bigPic picks the ratio, and unknown values fall back to 16:9. For example, (1.5f, 2)
        // gives the plain colour and (0, 5) gives 16:9.
        Drawable drawable = drawable169;
        if (customizeRatioFloat != 0) {
            drawable = drawablePureColor;
        } else if (bigPic == 2) {
            drawable = drawable31;
        } else if (bigPic == 1) {
            drawable = drawable169;
        } else if (bigPic == 3) {
            drawable = drawable11;
        } else if (bigPic == 4) {
            drawable = drawable32;
        }

        return drawable;
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class ViewHolderCountDown extends RecyclerView.ViewHolder{
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /* 直播开始提醒的添加与取消 */
    public class  SubLivingReminderOnClickListener implements View.OnClickListener {

        TextView tvNewsLivingReminder;
        HashMap<String, String> hashMap;
        Date startTime;
        public  SubLivingReminderOnClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap){
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            this.hashMap = hashMap;
            // The start time is parsed once, when the listener is created, from the value under
            // livingKeyStartData in "yyyy-MM-dd HH:mm" form. Later edits to the map do not change
            // it.
            this.startTime = DateUtils.str2Date(hashMap.get(livingKeyStartData),"yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(hashMap.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(hashMap.get("linkID")));
            reminderBean.setTitle(hashMap.get("title"));
            reminderBean.setAlarm(startTime.getTime());
            // A reminder already stored for this fileID means the click cancels it; otherwise it
            // adds one. The same button therefore toggles between the two states. fileID and
            // linkID must be integer text, or Integer.valueOf throws before anything changes.
            if(!ReminderHelper.checkReminder(mContext, Integer.valueOf(hashMap.get("fileID")))) {

                // The alarm is scheduled two minutes (2 * 60 * 1000 ms) before the start time,
                // while the bean keeps the real start. For a 20:00 start the alarm goes off at
                // 19:58.
                ReminderHelper.addReminder(mContext, reminderBean, startTime.getTime() - 2 *60 * 1000);
                ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }else {
                ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean);
                ReminderHelper.removeReminder(mContext,reminderBean);
                tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Each listener holds one item's map and position, and it changes that map on click.
     */
    public class SubItemOnClickListener implements View.OnClickListener {
        TextView textViewTitle;
        HashMap<String, String> data;
        int curPosition;

        public SubItemOnClickListener(TextView textViewTitle, HashMap<String, String> data, int position) {
            this.textViewTitle = textViewTitle;
            this.data = data;
            this.curPosition = position;
        }

        @Override
        public void onClick(View view) {
            // The clicked item and its position are recorded, and the static flag is set, before
            // any detail page is opened.
            setCurArticleHashMap(data);
            setCurArticlePosition(curPosition);
            NewsViewPagerFragment.isClickNewDetail = true;
            String headerType = MapUtils.getString(data, "articleType");
            // The title is greyed to mark the item as read before navigation starts.
            if (textViewTitle != null) {
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }
            String askTime = data.get(askStartTime); //问政开始时间
            // An item with no articleType does nothing on click, and no log or analytics event is
            // sent for it.
            if (headerType != null) {

                String nowColumnFullName = "";
                // The full column name is taken from columnFullName first, then from the column's
                // full node name, and is otherwise empty. column must be non-null whenever
                // columnFullName is blank.
                if (!StringUtils.isBlank(columnFullName)) {
                    nowColumnFullName = columnFullName;
                } else if (!StringUtils.isBlank(column.getFullNodeName())) {
                    nowColumnFullName = column.getFullNodeName();
                }

                // These two keys are written into the item's own map, so the map keeps them after
                // the click.
                data.put("columnFullColumn", nowColumnFullName);
                data.put("logourl", logoUrl);
                // 问政

                if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                    // Type "4" is handled here only when the ask start time is present, non-empty
                    // and not the text "null". Any other type "4" item falls through to the ad
                    // branch below, so these two checks must stay in this order.
                    ActivityUtils.dealAsk(mContext, data);
                }
                //开启文章详情
                else if (headerType.equalsIgnoreCase("0")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
                }
                //开启视频播放
                else if (headerType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealVideoItemClick(mContext, data, column);


                }
                //开启图集详情
                else if (headerType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);

                }
                //开启专题
                else if (headerType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealSpecial(mContext, data);
                }
                //广告
                else if (headerType.equalsIgnoreCase("4")) {
                    // Reached only for type "4" items without a usable ask start time.
                    ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
                }
                //开启直播详情
                else if (headerType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(mContext, data, column);

                }
                //开启扭转文章详情
                else if (headerType.equals("7")) {
                    ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);

                }//开启活动
                else if (headerType.equals("20")) {
                    // When activityFileID is blank, the activity id falls back to linkID.
                    String activityFileID = data.get("activityFileID");
                    if (StringUtils.isBlank(activityFileID)) {
                        activityFileID = data.get("linkID");
                    }
                    String discussClosed = data.get("activeDiscussClosed");
                    String tumbsClosed = data.get("activeTumbsClosed");
                    String shareClosed = data.get("activeShareClosed");
                    String isEnter = data.get("activeIsEnter");
                    String activeListType = data.get("activeListType");
                    if (StringUtils.isBlank(activeListType)) {
                        activeListType = "0";
                    }
                    String adress = data.get("activeAdress");
                    String luckDraw = data.get("activeluckDraw");
                    String activeType = data.get("activeType");
                    String sharePic = data.get("sharePic");
                    String title = data.get("title");
                    String fileID = data.get("fileID");
                    // activeListType defaults to "0" so that Integer.valueOf gets a number when
                    // the field is blank.
                    ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityFileID, "0", nowColumnFullName, data.get("sharePic"),column);

                } else if (headerType.equals("8")) {
                    int adLinkType = MapUtils.getInteger(data, "adLinkType");

                    // adLinkType 1 opens contentUrl and adLinkType 2 opens an in-app page. Any
                    // other value does nothing on click.
                    if (adLinkType == 1) {
                        if (!StringUtils.isBlank(data.get("contentUrl"))) {
                            // A contentUrl containing "duiba" in any case opens CreditActivity.
                            // The user's uid is appended only when an account is present. activity
                            // must be a BaseActivity here.
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account account = ((BaseActivity) activity).getAccountInfo();
                                String url = data.get("contentUrl");
                                if (account != null) {
                                    url = url + "&uid=" + account.getUid();
                                }
                                Intent intent = new Intent(mContext, CreditActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);

                            } else {
                                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);

                            }
                        }

                    } else if (adLinkType == 2) {
                        int adArticleType = MapUtils.getInteger(data, "adArticleType");
                        int articleLinkID = MapUtils.getInteger(data, "articleLinkID");
                        int articleID = MapUtils.getInteger(data, "articleID");
                        String title = MapUtils.getString(data, "title");
                        String contentUrl = MapUtils.getString(data, "contentUrl");
                        Bundle bundle = new Bundle();
                        // "id" carries articleLinkID for article types 6 and 3, and "aid" carries
                        // it for type 20. Every other case uses articleID. For example, type 6
                        // gives id=articleLinkID and aid=articleID.
                        bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);
                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        // getActivityFromLinkType may return null, and then nothing is opened.
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                } else if (headerType.equals("21")) {

                    ActivityUtils.dealSmallVideoItemClick(mContext, data, column);

                } else if (headerType.equals("16")) {


                    // fileID must be integer text. A blank discussClosed is passed as 0.
                    ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), !StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? Integer.valueOf(MapUtils.getString(data, "discussClosed")) : 0, MapUtils.getString(data, "title"), MapUtils.getString(data, "content"),
                            thisParentColumnId, false);


                } else if ("22".equalsIgnoreCase(headerType)) { //音频类型
                    Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    // originColumnID, when the key exists, takes precedence over columnID.
                    if (data.containsKey("originColumnID"))
                        bundle.putString("columnID", "" + data.get("originColumnID"));
                    else
                        bundle.putString("columnID", "" + data.get("columnID"));
                    // fileID must be integer text, or parseInt throws before the activity starts.
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    tuiIntent.putExtras(bundle);
                    mContext.startActivity(tuiIntent);
                }

                // Logging and the analytics event run for every non-null articleType, including
                // types that matched no branch above.
                Loger.i("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
                DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));

            }
        }
    }


    private void setTagColor(TextView tv) {
        // Only themeGray values 0 and 1 change the colour; any other value leaves the tag text
        // colour unchanged.
        if (themeData.themeGray == 1) {
            tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            // A custom tag colour, when enabled, overrides the theme colour.
            tv.setTextColor(custom_tag_color ? news_list_tag_color : Color.parseColor(themeData.themeColor));
        }
    }

    /**
     * 图片加载
     */
    private void setImageGlide(ImageView img, String url, Drawable holder) {
        // 可加载图片且地址不为空时用Glide加载，否则只显示占位图
        if (themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(glideCacheStrategy)
                    .placeholder(holder)
                    .into(img);
            // The grey filter is applied only on the Glide path. The placeholder-only branch below
            // is left uncoloured.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(img);
            }
        } else {
            // Used when images are not to be loaded or the URL is blank; the view then shows only
            // the placeholder.
            img.setImageDrawable(holder);
        }
    }
}
