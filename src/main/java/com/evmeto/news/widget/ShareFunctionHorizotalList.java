/*
 * Builds a horizontal row of share-dialog actions from a list of ShareFunctionBean entries and
 * wires each entry's click to collect, comment, praise or report behaviour for one article or
 * video. The two list-taking constructors call initView, which inflates the row, picks the tint
 * colour from the theme, sets each icon and, for the collect entry, asks SmallVideoPresenterIml
 * for the article's stat counts. The presenter answers through getArticleStatCount, which tints
 * the saved collect icon. The fields itemMap, isCollect and isPraise are shared between the row
 * setup, the click handlers and the asynchronous callbacks. Every handler that closes the dialog
 * takes it from the first list entry.
 */
package com.evmeto.news.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.PermissionActivity;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.ShareFunctionBean;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.ReportActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.smallVideo.presenter.SmallVideoPresenterIml;
import com.evmeto.news.smallVideo.view.SmallVideoView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareFunctionHorizotalList extends LinearLayout implements SmallVideoView {
    /**
     * Opened on the application context; getAccountInfo reads the cached login JSON from it under
     * the key "login".
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private Context context;
    private List<ShareFunctionBean> shareFunctionList;
    private LinearLayout mHomeLay, mContextLay;
    private Activity activity;
    private int listStyle = 1;
    /**
     * The application object cast to ThemeData; its themeGray value decides how initView derives
     * dialogColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set in initView to the collect entry's icon so that getArticleStatCount can recolour it when
     * the presenter answers; it stays null if the list has no collect entry.
     */
    CircleImageView itemIvColl;//收藏图标控件
    /**
     * First read from the local collect store, then replaced by the server stat result when an
     * account is cached, and set by collectOperator on each toggle.
     */
    private boolean isCollect;
    /**
     * Read from the local praise store in initView; the praise click passes its negation to
     * priseOperator.
     */
    private boolean isPraise;

    SmallVideoPresenterIml smallVideoPresenterIml;//文章获取、操作
    /**
     * Tint applied to collect and praise icons that are in the active state.
     */
    int dialogColor;
    /**
     * Holds the item map of the last praise or collect entry met in initView; priseOperator and
     * collectOperator take the fileID from it.
     */
    private HashMap<String, String> itemMap;
    /**
     * The default -1, left by the shorter constructor, makes the comment action open the normal
     * item view; any other value opens the small-video player.
     */
    int videoState = -1;//视频播放状态
    /**
     * Sent with the report intent together with customReportColumnID; unless the setters run
     * before the click, an empty type and column "0" are sent.
     */
    private String customReportTargetType = "";
    private String customReportColumnID = "0";

    /**
     * Builds the row at once; the activity is used for login prompts, permission requests and
     * starting the small-video player.
     */
    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctionList) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctionList = shareFunctionList;
        initView();
    }

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctionList, int videoState) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctionList = shareFunctionList;
        this.videoState = videoState;
        initView();

    }


    /**
     * This constructor and the attribute-set constructors do not call initView, so no row is built
     * and the activity and list stay null.
     */
    public ShareFunctionHorizotalList(Context context) {
        super(context);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // The presenter gets this view as its callback target, so stat results come back to
        // getArticleStatCount.
        smallVideoPresenterIml = new SmallVideoPresenterIml(this);//文章获取 操作
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        mHomeLay = view.findViewById(R.id.video_share_item_home_lay);
        mContextLay = view.findViewById(R.id.video_share_context_lay);
        // A themeGray of 1 uses the fixed grey, 0 parses themeData.themeColor, and any other value
        // parses the theme colour from the app config; parseColor throws on a malformed colour
        // string.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            mContextLay.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        // The inflated layout is added to this LinearLayout, and the entries go into its inner
        // context layout, which is forced horizontal.
        super.addView(view);
        LinearLayout listLayout = this.mContextLay;
        listLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the row with no entries.
        if (shareFunctionList != null && this.shareFunctionList.size() > 0) {
            for (int i = 0; i < shareFunctionList.size(); i++) {
                // Copied to a final local so that the click listener reads the entry at this
                // index.
                final int position = i;
                View shareContentView = View.inflate(context, R.layout.video_list_share_col_item, null);
                listLayout.addView(shareContentView);
                final CircleImageView itemIv = shareContentView.findViewById(R.id.share_col_item_iv);
                TextView itemNameTv = shareContentView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = shareContentView.findViewById(R.id.share_col_item_lay);
                LinearLayout itemHomeLay = shareContentView.findViewById(R.id.shape_col_item_home_lay);
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemNameTv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }
                itemNameTv.setText(!StringUtils.isBlank(shareFunctionList.get(i).shareFunctioTitle) ? shareFunctionList.get(i).shareFunctioTitle : "");
                int ImageUrl = shareFunctionList.get(i).shareFunctioImg;
                itemIv.setImageResource(ImageUrl);

                // Entries are matched by their exact title string. For the praise entry,
                // showPraiseBtn sets the praise drawable and tints it when the local store already
                // holds this fileID.
                if (shareFunctionList.get(i).shareFunctioTitle.equals("点赞")) {
                    itemMap = shareFunctionList.get(i).getItemMap();
                    isPraise = PriseProviderManager.getInstance().selectOneNews(String.valueOf(itemMap.get("fileID")));
                    showPraiseBtn(isPraise, itemIv);
                } else {
                    itemIv.setImageResource(shareFunctionList.get(i).shareFunctioImg);
                }
                if (shareFunctionList.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareFunctionList.get(i).getItemMap();

                    String str = String.valueOf(itemMap.get("fileID"));
                    // The local lookup gives the first state; the stat request below may replace
                    // it when its result arrives.
                    isCollect = CollectProviderManager.getInstance().selectOneNews(str);

                    //获取数据
                    itemIvColl = itemIv;
                    // The request runs asynchronously, and its result is handled in
                    // getArticleStatCount through itemIvColl.
                    smallVideoPresenterIml.getArticleStateCount(str);
                } else {
                    // This also runs for the praise entry, replacing the drawable set by
                    // showPraiseBtn with its list image while keeping any colour filter already
                    // applied.
                    itemIv.setImageResource(shareFunctionList.get(i).shareFunctioImg);
                }

                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Titles that match no case do nothing on click.
                        switch (shareFunctionList.get(position).shareFunctioTitle) {
                            case "收藏":
                                // A logged-in user toggles the collect state; otherwise the
                                // one-key login prompt opens. The dialog is dismissed in both
                                // cases.
                                if (ReaderApplication.getInstace().isLogins) {
                                    collectOperator(!isCollect, itemIv);
                                } else {
                                    new OneKeyLoginCommon(activity, ShareFunctionHorizotalList.this.getContext(), null);
                                }
                                shareFunctionList.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                // With videoState -1 the item opens through ActivityUtils.
                                // Otherwise the small-video player opens on a one-element list
                                // that holds only this item's image URL and fileID, at position 0,
                                // so only this video is shown.
                                if (videoState == -1) {
                                    shareFunctionList.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareFunctionList.get(position).getItemMap();
                                    ActivityUtils.dealVideoItemClick(context, itemMap, null);
                                } else {
                                    shareFunctionList.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareFunctionList.get(position).getItemMap();
                                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                                    Bundle b = new Bundle();
                                    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
                                    dataMapList.add(new HashMap<String, String>());
                                    HashMap<String, String> dataMap = dataMapList.get(0);
                                    dataMap.put("videoImgUrl", itemMap.get("pic1"));
                                    dataMap.put("fileID", itemMap.get("fileID"));
                                    b.putSerializable("dataMapList", dataMapList);
                                    b.putInt("currentPostion", 0);
                                    b.putString("aid", itemMap.get("fileID"));
                                    b.putString("columnID", itemMap.get("columnID"));
                                    intent.putExtras(b);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "点赞":
                                // Unlike collect, praise has no login check here; priseOperator
                                // checks storage permission instead.
                                priseOperator(!isPraise, itemIv);
                                shareFunctionList.get(0).getDialog().dismiss();
                                break;
                            case "举报": {
                                shareFunctionList.get(0).getDialog().dismiss();
                                HashMap<String, String> reportMap = shareFunctionList.get(position).getItemMap();
                                // The report targets the item's fileID with target "2", and the
                                // title comes from the item map.
                                String aid = String.valueOf(reportMap.get("fileID"));
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("target", "2");
                                bundle.putString("targetID", aid);
                                bundle.putString("targetType", customReportTargetType);
                                bundle.putString("columnID", customReportColumnID);
                                bundle.putString("reportTitle", reportMap.get("title"));
                                intent.putExtras(bundle);
                                intent.setClass(ShareFunctionHorizotalList.this.context, ReportActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    public void setCustomReportTargetType(String customReportTargetType) {
        this.customReportTargetType = customReportTargetType;
    }

    public void setCustomReportColumnID(String customReportColumnID) {
        this.customReportColumnID = customReportColumnID;
    }

    //点赞操作
    public void priseOperator(boolean flag, CircleImageView itemIv) {
        // The fileID comes from the shared itemMap, so it belongs to the last praise or collect
        // entry seen in initView.
        final String aid = String.valueOf(itemMap.get("fileID"));

        // The praise is posted only when write-storage permission is granted. Otherwise the
        // collect parameters are passed to a BaseActivity host and permission is requested with
        // RE_VIDEO_LIST_FLAG.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A false flag means the item is already praised, and only a toast is shown.
            if (flag) {
                UserBehaviorService.getInstance().postUserBehavior("" + aid, "0", "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse s) {
                        // Stored locally as soon as any response arrives, whether or not isSuccess
                        // reports success.
                        PriseProviderManager.getInstance().saveNews(getContext(), "" + aid);
                        if (s.isSuccess()) {
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            // Subscribers receive a smallMessageEvent with true and the aid so
                            // they can update their own praise state.
                            EventBus.getDefault().post(new MessageEvent.smallMessageEvent(true, aid));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.prise_failed));
                        }
                    }

                    @Override
                    public void onFail(EventResponse s) {

                    }
                });

                // Runs only when news analytics is enabled in config. userid stays empty unless
                // the user is logged in and a cached account exists.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    String userid = "";
                    Account account = getAccountInfo();
                    if (ReaderApplication.getInstace().isLogins && account != null) {
                        userid = String.valueOf(account.getUid());
                    }
                    // The page URL is the header URL plus the news_detail path with the aid and a
                    // fixed suffix.
                    String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + aid + "_zwbd";
                    NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(getContext());
                    newsAnalyticsUtils.setNewsInfoParames(
                            userid,
                            "",
                            "",
                            "",
                            String.valueOf(aid),
                            StringUtils.isBlank(url) ? "" : url,
                            ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id
                    );
                    newsAnalyticsUtils.praise();
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        } else {
            //如果6.0权限未打开的话，进行权限申请
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).setVideoListCollectParm(isCollect, itemMap.get("pic1"), String.valueOf(itemMap.get("fileID")), itemMap.get("title"));
            }
            // The rationale text depends on isAuthorityDenied: a fixed storage message when true,
            // or the denied message formatted with a fixed app label when false.
            EasyPermissions.requestPermissions(activity, (ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), "掌握保定")),
                    PermissionActivity.RE_VIDEO_LIST_FLAG, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    //重置收藏按钮图标
    public void showCollectBtn(boolean isShow, CircleImageView imgIv) {
        // The drawable is always reset, and the tint is added when isShow is true and cleared
        // otherwise.
        Drawable drawable;
        // The drawable is loaded fresh on each call, so any earlier icon on imgIv is replaced.
        drawable = context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon);
        imgIv.setImageDrawable(drawable);
        if (isShow) {
            imgIv.setColorFilter(dialogColor);
        } else {
            imgIv.clearColorFilter();
        }
    }

    //重置点赞按钮图标
    public void showPraiseBtn(boolean isShow, CircleImageView imgIv) {
        Drawable drawable;
        drawable = context.getResources().getDrawable(R.drawable.dialog_praise);
        imgIv.setImageDrawable(drawable);
        // Unlike showCollectBtn, a false isShow leaves any earlier colour filter in place.
        if (isShow) {
            imgIv.setColorFilter(dialogColor);
        }
    }

    //收藏操作  isCollect， itemIv
    public void collectOperator(boolean isCollect, CircleImageView itemIv) {
        // The parameter shadows the field. The field takes the requested state before the server
        // answers.
        if (isCollect) {
            this.isCollect = true;
            UserBehaviorService.getInstance().postUserBehavior(String.valueOf(itemMap.get("fileID")), "0", "6", "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse s) {
                    boolean flag;
                    flag = s.isSuccess();
                    // The icon tint and the toast follow the server's success flag, while the
                    // field already reads true.
                    showCollectBtn(flag, itemIv);
                    ToastUtils.show(getResources().getString(flag ? R.string.collect_success : R.string.collect_fail));
                }

                @Override
                public void onFail(EventResponse s) {

                }
            });
            //统计功能
            DataAnalysisService.getInstance().ArticalCollectedEvent("新闻", String.valueOf(itemMap.get("fileID")));
        } else {
            this.isCollect = false;
            // Un-collecting posts with no callback, and the icon and toast update at once.
            UserBehaviorService.getInstance().postUserBehavior(String.valueOf(itemMap.get("fileID")), "0", "7", "0", null);
            showCollectBtn(false, itemIv);
            ToastUtils.show(getResources().getString(R.string.collect_cancle));
        }
    }


    /**
     * Returns null when no login string is cached or it is blank; otherwise it parses the cached
     * JSON.
     */
    public Account getAccountInfo() {
        Account mAccount = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            mAccount = Account.objectFromData(account_str);
        }
        return mAccount;
    }


    /**
     * Left empty; this row only needs the stat-count callback from the presenter.
     */
    @Override
    public void getArticle(HashMap<String, String> resultMap, String aid) {

    }

    /**
     * The server's collect flag overrides the local state only when an account is cached;
     * otherwise the value from the local store is kept.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean result, String aid) {
        Account accountBean = getAccountInfo();
        if (accountBean != null) {
            isCollect = result.getIsCollect() == 1;
        }

        showCollectBtn(isCollect, itemIvColl);
    }

    /**
     * When themeGray is 1, the icon is desaturated by a colour matrix with saturation 0 before the
     * drawable is set; a null drawable leaves the view unchanged.
     */
    private static class MyImageCallback implements AsyncImageLoader.ImageCallback {

        ImageView itemIv;
        int themeGray;

        public MyImageCallback(CircleImageView imageView, int themeGray) {
            this.itemIv = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void imageLoaded(Drawable drawable, String flag) {

            if (drawable != null) {
                if (themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    itemIv.setColorFilter(filter);
                }
                itemIv.setImageDrawable(drawable);
            }
        }

    }
}
