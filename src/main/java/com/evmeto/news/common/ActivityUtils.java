/*
 * Static helpers turn a tapped item (a string map from a list, a column bean, a related-video bean
 * or an ad bean) into an Intent whose Bundle carries that item's fields, then start the matching
 * screen. Nearly every entry point first checks the MaidianSDK.isOpenForce config flag. When it is
 * set, the method lazily creates the shared ForcePointPresenterImpl and sends a "news_page_click"
 * event with a hand-built JSON string. Column entry points pick the target by comparing
 * columnStyle against fixed labels, and the first match wins. Some map-based detail methods call
 * loadData first, and it reads the static thisMap that only dealItemClicks assigns.
 * requestColumnAndJump fetches a column by id and then dispatches it the same way.
 */
package com.evmeto.news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.evmeto.news.AppConstants;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.ui.AudioContentActivity;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.audio.ui.AudioListActivity;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.baoliao.ui.BaoliaoListActivity;
import com.evmeto.news.baoliao.ui.LinkBaoliaoDetailActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.reminder.ReminderProgressUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.creation.views.CreationUserActivity;
import com.evmeto.news.creation.views.TopicSelectListActivity;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.TipOffListBean;
import com.evmeto.news.home.ui.ActivityViewCaseActivity;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.home.ui.HomePoliticalActivity;
import com.evmeto.news.home.ui.HomeServiceActivity;
import com.evmeto.news.home.ui.HomeServiceBookCaseActivity;
import com.evmeto.news.home.ui.LocalLocationNewsListActivity;
import com.evmeto.news.home.ui.NewsAgentActivity;
import com.evmeto.news.home.ui.NewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.LivingPortDetailActivity;
import com.evmeto.news.newsdetail.NewSpecialColumnActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.ui.LinkPoliticalDetailActivity;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.smallVideo.SmallVideoActivity;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubHomeMoreActivityK;
import com.evmeto.news.subscribe.ui.SubListActivityK;
import com.evmeto.news.subscribe.ui.SubMoreActivity;
import com.evmeto.news.subscribe.ui.SubRanKingNewsListActivity;
import com.evmeto.news.subscribe.ui.SubRankingLinkDetailsActivity;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListActivity;
import com.evmeto.news.tvcast.ui.CastDialogActivity;
import com.evmeto.news.tvcast.ui.TvCastDetailsActivity;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers never create an instance; the static fields below are
 * shared by every call from every screen.
 */
public class ActivityUtils {
    /**
     * Reassigned from ACache.get on every loadData call; loadData reads the per-article
     * downloaded-version flag through it.
     */
    public static ACache mCache;

    /**
     * Map key under which a list row carries its activity start time. The detail methods add
     * isactive=1 only when the value under it is present, not the literal text "null" and not
     * empty.
     */
    private static String activeStartTime = "活动开始时间";
    private static String activeEndTime = "活动结束时间";

    /**
     * mContext, thisMap, columnID and audioListState are written only by dealItemClicks. loadData
     * reads thisMap and LocationActivity reads columnID, so both see whatever the latest
     * dealItemClicks call stored, or null and 0 before any such call.
     */
    static Context mContext;
    static HashMap<String, String> thisMap;
    static int columnID;
    static boolean audioListState;
    /**
     * Created by whichever method sends the first forced event and reused by all the others
     * afterwards; never created while isOpenForce is off.
     */
    static ForcePointPresenterImpl forcePointPresenter;

    /**
     * Evaluated once, when the class loads, by casting the application context to ThemeData.
     * themeGray selects the link color source and themeColor feeds the detail template URL built
     * in loadData.
     */
    private static ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Starts TvCastDetailsActivity for one column inside a parent list, passing the sibling list
     * and the selected index. Unlike the seven-argument overload, it also sends the forced event
     * and records whether the caller is itself a TvCastDetailsActivity.
     */
    public static void tvcastItemClickAndChildList(final Context mContext, ColumnClassifyResponse.ColumnBean bean, ArrayList<ColumnClassifyResponse.ColumnBean> childList, int parentID, int childPosition, boolean isLive) {
        // The parent id fills both id slots of the analytics click event, and the column name is
        // the title; the category is fixed to 视频 and the source to 看电视.
        GetuiGsDataAnalysis.getInstance().articleClickEvent(parentID + "", parentID + "", "视频", bean.getColumnName(), "看电视");

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + bean.getColumnID() + "\"," + "\"category_column_source\":\"" + bean.getColumnName() + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            // The event body is built by string concatenation. For column 12 named A it reads
            // {"news_id":"12","category_column_source":"A","section_source":"新闻图文列表栏"}, and most
            // forced events below use the same shape.
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", bean);
        bundle.putSerializable("childList", childList);
        bundle.putInt("parentID", parentID);
        bundle.putInt("childPosition", childPosition);
        // The same childPosition is stored under both childPosition and currentPostion, so readers
        // of either key get the selected index.
        bundle.putInt("currentPostion", childPosition);
        // True only when the caller's context is a TvCastDetailsActivity, which tells a detail
        // screen that it was opened from another detail screen of the same type.
        bundle.putBoolean("fromTvCastDetailActivity", mContext != null && mContext instanceof TvCastDetailsActivity);
        bundle.putBoolean("isLive", isLive);//是否直播视频的标志
        intent.putExtras(bundle);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        // mContext must be non-null here, because setClass and startActivity are called on it
        // directly.
        mContext.startActivity(intent);
    }

    /**
     * Same navigation without the forced event and without the fromTvCastDetailActivity flag; the
     * postion argument is not placed in the bundle.
     */
    public static void tvcastItemClickAndChildList(final Context mContext, ColumnClassifyResponse.ColumnBean bean, ArrayList<ColumnClassifyResponse.ColumnBean> childList, int parentID, int childPosition, boolean isLive, int postion) {
        GetuiGsDataAnalysis.getInstance().articleClickEvent(parentID + "", parentID + "", "视频", bean.getColumnName(), "看电视");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", bean);
        bundle.putSerializable("childList", childList);
        bundle.putInt("parentID", parentID);
        bundle.putInt("childPosition", childPosition);
        bundle.putInt("currentPostion", childPosition);

        bundle.putBoolean("isLive", isLive);//是否直播视频的标志
        intent.putExtras(bundle);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen for a recommended-subscription column. A "跳转App" column is handled by the
     * first if alone: linkAppType 1 opens a mini program and any other value checks the Android
     * package. The else-if chain after it compares columnStyle with the remaining labels, and none
     * of them equals "跳转App", so such a column starts nothing more.
     */
    public static void recSubItemClick(final Context mContext, RecSubColumn.RecSubsBean recSubsBean, final Activity activity, int themeColor) {
        if ("跳转App".equals(recSubsBean.columnStyle)) {
            // linkmpUserName and linkmpPath identify the mini program; linkappAndroidpkg is the
            // package that checkIsInstall looks for.
            if (recSubsBean.linkAppType == 1) {
                ShareAndBusnessUtils.openWxMiniProgram(activity, mContext, recSubsBean.columnName, recSubsBean.linkmpUserName, recSubsBean.linkmpPath);
            } else {
                ShareAndBusnessUtils.checkIsInstall(mContext, recSubsBean.linkappAndroidpkg, recSubsBean.columnName);
            }
        }
        // columnStyle is dereferenced here, so every bean that reaches this method must have a
        // non-null style.
        if (recSubsBean.columnStyle.equalsIgnoreCase("广播") || recSubsBean.columnStyle.equalsIgnoreCase("电视")) {
            int columnType = recSubsBean.columnShowStyle;
            // Broadcast and TV columns are converted to a ColumnBean and routed through
            // tvcastItemClick, which opens TvCastDetailsActivity with no child list.
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(recSubsBean);

            tvcastItemClick(mContext, columnBean);
        } else if ("政情".equals(recSubsBean.columnStyle)) {
            // 政情 opens HomePoliticalActivity with the column id as an int thisAttID and the column
            // name as theParentColumnName.
            Intent intent = new Intent();
            intent.setClass(mContext, HomePoliticalActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", recSubsBean.columnID);
            bundle.putString("theParentColumnName", recSubsBean.columnName);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("外链".equalsIgnoreCase(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // External links are tested in a fixed order, and the first match wins: a 麦乐积分 URL,
            // then a URL that isXiaoETongUrl handles itself when its third argument is true, then
            // a URL containing "duiba", then the generic column web page.
            if (StringUtils.isMaiLeJiFenUrl(recSubsBean.linkUrl)) {
                StringUtils.isMaiLeJiFenUrl(recSubsBean.linkUrl, activity, true, new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                        // onStart sets fromMaileJiFenLoginLoad when no user is logged in, and in
                        // every case stores the link in preparLoadMaileJifenUrl; onSuccess and
                        // onFail do nothing.
                        if (!ReaderApplication.getInstace().isLogins) {
                            ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                        }
                        ReaderApplication.getInstace().preparLoadMaileJifenUrl = recSubsBean.linkUrl;
                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
            } else if (StringUtils.isXiaoETongUrl(recSubsBean.linkUrl, activity, true)) {
                //链接已由isXiaoETongUrl处理
            } else if (recSubsBean.linkUrl != null && recSubsBean.linkUrl.contains("duiba")) {
                // The account id is appended with "&uid=", so the link is expected to have a query
                // string already. A link ending in ?a=1 with uid 42 ends in ?a=1&uid=42; without
                // an account the link opens unchanged.
                Account account = PayUtils.getAccountInfo();
                String url = recSubsBean.linkUrl;
                if (account != null) {
                    url = url + "&uid=" + account.getUid();
                }
                // The duiba page receives only the link, under the url key; no column data is
                // passed.
                intent.putExtra("url", url);
                Loger.e("duiba url", url);
                intent.setClass(mContext, CreditActivity.class);
                mContext.startActivity(intent);
            } else {
                // themeGray selects the color: 1 uses the one_key_grey resource, 0 parses
                // themeData.themeColor, and any other value parses the configured theme_color.
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as an empty one.
                int homeThemeColor = 0;
                if (themeData.themeGray == 1) {
                    homeThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    homeThemeColor = Color.parseColor(themeData.themeColor);
                } else {
                    homeThemeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                }

                // uid stays "0" when no account is stored, so the page URL always carries a uid
                // parameter.
                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                String uid = "0";
                if (accountInfo != null) {
                    uid = "" + accountInfo.getUid();
                }
                // The page opened is built from the configured base with its "api/" segment
                // removed, not from linkUrl. For column 88 and uid 0 it ends in
                // columnLink_detail?newsid=88_zwbd&xky_deviceid=<device id>&uid=0; linkUrl is only
                // tested for the electronic-book case.
                String ColumnlinkUrl = "https://news-config.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + recSubsBean.getColumnID() + "_zwbd"
                        + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&uid=" + uid;
                // The bean goes from RecSubsBean to NewColumn to Column, so the web screen
                // receives a Column under the column key.
                NewColumn newColumn = RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubsBean);
                boolean isFxElecBookUrl = StringUtils.isFxElecBookUrl(newColumn.linkUrl);
                Column column = Column.NewColumn2ColumnBean(newColumn);
                bundle.putSerializable("column", column);
                bundle.putString("url", ColumnlinkUrl);
                bundle.putString("columnName", recSubsBean.columnName);
                // An electronic-book link opens LinkNewsDetailActivity and also receives the built
                // URL as newsLink. Every other link opens HomeServiceWebViewActivity with the URL
                // under url.
                if (isFxElecBookUrl) {
                    bundle.putBoolean("isFxElecBookUrl", true);
                    bundle.putString("newsLink", ColumnlinkUrl);
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                } else {
                    intent.setClass(mContext, HomeServiceWebViewActivity.class);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        } else if ("直播".equalsIgnoreCase(recSubsBean.columnStyle) || "生活".equalsIgnoreCase(recSubsBean.columnStyle)
                || (("新闻".equalsIgnoreCase(recSubsBean.columnStyle) || "新闻icon".equalsIgnoreCase(recSubsBean.columnStyle)) && recSubsBean.hasSubColumn == 0)) {
            // Live columns, life columns, and news columns without sub-columns open a single
            // NewsListActivity. A news column with hasSubColumn above 0 is caught by a later
            // branch, and a negative hasSubColumn matches neither branch.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(recSubsBean));
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("读报".equalsIgnoreCase(recSubsBean.columnStyle)) {
            // The newspaper screen opens with fixed flags only; nothing from the tapped column is
            // passed.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, EpapaerActivity.class);
            bundle.putString("leftOrTab", "0");
            bundle.putBoolean("isHomeLeft", true);
            bundle.putBoolean("isBackVisible", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (("新闻".equalsIgnoreCase(recSubsBean.columnStyle) || "新闻icon".equalsIgnoreCase(recSubsBean.columnStyle)) && recSubsBean.hasSubColumn > 0) {
            // Columns with sub-columns open the paged list. thisAttID is sent as a string here,
            // whereas the 政情 branch sends it as an int.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("thisAttID", "" + recSubsBean.columnID);
            bundle.putString("columnName", "" + recSubsBean.columnName);
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewsColumn(recSubsBean));
            intent.putExtras(bundle);
            intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("报料".equalsIgnoreCase(recSubsBean.columnStyle)) {
            // A new tip-off screen is refused while ReminderProgressUtils reports an upload still
            // in progress; the user sees the baoliao_uploading_waiting toast instead.
            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft", true);
                intent.putExtra("title", recSubsBean.columnName);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
            }
        } else if ("话题+".equals(recSubsBean.columnStyle)) {
            // The raw RecSubsBean is passed as column here and in the topic-detail, Q&A and 问政
            // branches, while the video branch converts it to a Column first.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, TopicPlusColumnListActivity.class);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("话题详情".equals(recSubsBean.columnStyle)) {
            //话题详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, TopicPlusColumnDetailActivity.class);
            bundle.putString("topicID", "" + recSubsBean.columnID);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("视频".equals(recSubsBean.columnStyle)) {
            // The video branch converts the bean through NewColumn to Column, so
            // VideoListFragmentActivity receives a Column, together with the style and the id as a
            // string.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            NewColumn newColumn = RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubsBean);
            Column column = Column.NewColumn2ColumnBean(newColumn);
            bundle.putSerializable("column", column);
            bundle.putString("style", recSubsBean.columnStyle);
            bundle.putString("thisAttID", "" + recSubsBean.columnID);
            bundle.putString("columnName", recSubsBean.columnName);
            intent.putExtras(bundle);
            intent.setClass(mContext, VideoListFragmentActivity.class);
            mContext.startActivity(intent);
        } else if ("问答+".equals(recSubsBean.columnStyle)) {
            // Q&A columns open the column list with both isAddTopImage and isFromMyAskbar set to
            // true.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, AskBarPlusColumnListActivity.class);
            bundle.putSerializable("column", recSubsBean);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putBoolean("isFromMyAskbar", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("问政".equalsIgnoreCase(recSubsBean.columnStyle)) {
            // 问政 opens the public list, which is marked by isMyPolitical false.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", recSubsBean.columnName);
            bundle.putBoolean("isMyPolitical", false);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            mContext.startActivity(intent);
        } else if (recSubsBean.columnStyle.equalsIgnoreCase("专栏")) {
            // Special columns open NewSpecialColumnActivity with the column converted by
            // ExchangeColumnBean. The column id and file id are sent as strings, and the column id
            // is also sent as an int under columnID.
            Intent intent = new Intent(mContext, NewSpecialColumnActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fileID", recSubsBean.getFileID() + "");
            bundle.putString("specialTitle", recSubsBean.columnName);
            bundle.putString("linkID", recSubsBean.getColumnID() + "");
            bundle.putString("titleImageUrl", recSubsBean.colLifeBg);
            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(recSubsBean));
            bundle.putString("specialTitle", "");
            bundle.putString("abstract", "");
            bundle.putString("linkID", recSubsBean.getColumnID() + "");
            bundle.putString("fileID", "" + recSubsBean.getFileID());
            bundle.putInt("columnID", recSubsBean.getColumnID());
            bundle.putString("titleImageUrl", recSubsBean.imgUrl);
            bundle.putString("columnFullName", recSubsBean.getColumnName());
            bundle.putString("share_pic", recSubsBean.getImgUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    /**
     * Same style dispatch for a Column bean, which goes into bundles as is. It has no 跳转App or 政情
     * handling. Its 外链 branch skips the 麦乐积分 and XiaoETong checks and never opens the
     * electronic-book screen.
     */
    public static void recSubItemClick(final Context mContext, Column recSubsBean, int themeColor) {

        // columnStyle must be non-null, because it is dereferenced before any other check.
        if (recSubsBean.columnStyle.equalsIgnoreCase("广播") || recSubsBean.columnStyle.equalsIgnoreCase("电视")) {
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(recSubsBean);
            tvcastItemClick(mContext, columnBean);
        } else if ("外链".equalsIgnoreCase(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Only a "duiba" link gets special handling here; every other external link opens
            // HomeServiceWebViewActivity.
            if (recSubsBean.linkUrl != null && recSubsBean.linkUrl.contains("duiba")) {
                Account account = PayUtils.getAccountInfo();
                String url = recSubsBean.linkUrl;
                if (account != null) {
                    url = url + "&uid=" + account.getUid();
                }
                intent.putExtra("url", url);
                Loger.e("duiba url", url);
                intent.setClass(mContext, CreditActivity.class);
                mContext.startActivity(intent);
            } else {

                // Same three-way color choice as the RecSubsBean overload, keyed on themeGray.
                int homeThemeColor = 0;

                if (themeData.themeGray == 1) {
                    homeThemeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    homeThemeColor = Color.parseColor(themeData.themeColor);
                } else {
                    homeThemeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                }

                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                String uid = "0";
                if (accountInfo != null) {
                    uid = "" + accountInfo.getUid();
                }
                // Built from getColumnId() of the Column, giving
                // columnLink_detail?newsid=<id>_zwbd&xky_deviceid=<device id>&uid=<uid or 0> after
                // the base.
                String ColumnlinkUrl = "https://news-config.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + recSubsBean.getColumnId() + "_zwbd"
                        + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&uid=" + uid;
                bundle.putSerializable("column", recSubsBean);
                bundle.putString("url", ColumnlinkUrl);
                bundle.putString("columnName", recSubsBean.columnName);
                intent.putExtras(bundle);
                intent.setClass(mContext, HomeServiceWebViewActivity.class);
                mContext.startActivity(intent);
            }
        } else if ("直播".equalsIgnoreCase(recSubsBean.columnStyle) || "生活".equalsIgnoreCase(recSubsBean.columnStyle)
                || (("新闻".equalsIgnoreCase(recSubsBean.columnStyle) || "新闻icon".equalsIgnoreCase(recSubsBean.columnStyle)) && recSubsBean.hasSubColumn == 0)) {
            // Here the Column is passed as is under column, with no conversion.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("读报".equalsIgnoreCase(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, EpapaerActivity.class);
            bundle.putString("leftOrTab", "0");
            bundle.putBoolean("isHomeLeft", true);
            bundle.putBoolean("isBackVisible", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (("新闻".equalsIgnoreCase(recSubsBean.columnStyle) || "新闻icon".equalsIgnoreCase(recSubsBean.columnStyle)) && recSubsBean.hasSubColumn > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("thisAttID", "" + recSubsBean.columnId);
            bundle.putString("columnName", "" + recSubsBean.columnName);
            // Even though the bean is already a Column, it passes through
            // ExchangeColumnBean.exchangeNewsColumn for the paged list.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewsColumn(recSubsBean));
            intent.putExtras(bundle);
            intent.setClass(mContext, HomeServiceViewPagerNewsListActivity.class);
            mContext.startActivity(intent);
        } else if ("报料".equalsIgnoreCase(recSubsBean.columnStyle)) {
            // The same upload-in-progress guard as the RecSubsBean overload blocks a second
            // tip-off form.
            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft", true);
                intent.putExtra("title", recSubsBean.columnName);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                ToastUtils.show(mContext.getResources().getString(R.string.baoliao_uploading_waiting));
            }
        } else if ("话题+".equals(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, TopicPlusColumnListActivity.class);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("话题详情".equals(recSubsBean.columnStyle)) {
            //话题详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, TopicPlusColumnDetailActivity.class);
            bundle.putString("topicID", "" + recSubsBean.columnId);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("视频".equals(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("column", recSubsBean);
            bundle.putString("style", recSubsBean.columnStyle);
            bundle.putString("thisAttID", "" + recSubsBean.columnId);
            bundle.putString("columnName", recSubsBean.columnName);
            intent.putExtras(bundle);
            intent.setClass(mContext, VideoListFragmentActivity.class);
            mContext.startActivity(intent);
        } else if ("问答+".equals(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mContext, AskBarPlusColumnListActivity.class);
            bundle.putSerializable("column", recSubsBean);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putBoolean("isFromMyAskbar", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("问政".equalsIgnoreCase(recSubsBean.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", recSubsBean.columnName);
            bundle.putBoolean("isMyPolitical", false);
            bundle.putSerializable("column", recSubsBean);
            intent.putExtras(bundle);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            mContext.startActivity(intent);
        } else if (recSubsBean.columnStyle.equalsIgnoreCase("专栏")) {
            // Special column: the same keys as the RecSubsBean branch, with columnId read directly
            // from the Column.
            Intent intent = new Intent(mContext, NewSpecialColumnActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fileID", recSubsBean.getFileID() + "");
            bundle.putString("specialTitle", recSubsBean.columnName);
            bundle.putString("linkID", recSubsBean.columnId + "");
            bundle.putString("titleImageUrl", recSubsBean.colLifeBg);
            bundle.putSerializable("Column", recSubsBean);
            bundle.putString("specialTitle", "");
            bundle.putString("abstract", "");
            bundle.putString("linkID", recSubsBean.columnId + "");
            bundle.putString("fileID", "" + recSubsBean.getFileID());
            bundle.putInt("columnID", recSubsBean.columnId);
            bundle.putString("titleImageUrl", recSubsBean.imgUrl);
            bundle.putString("columnFullName", recSubsBean.getColumnName());
            bundle.putString("share_pic", recSubsBean.getImgUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the article detail for a list row held as a string map. Map keys are renamed for the
     * detail screen: fileID becomes news_id, countDiscuss becomes countComment, columnFullColumn
     * becomes columnFullName, contentUrl becomes column_url and version becomes article_version.
     * column_id comes from the argument, not from the map.
     */
    public static void dealItemClick(Context mContext, HashMap<String, String> thisMap, int columnID) {
        // loadData runs before the activity starts. The thisMap parameter shadows the static
        // field, and loadData reads the static one, so its isactive value comes from the last
        // dealItemClicks call rather than from this row.
        loadData(columnID, MapUtils.getInteger(thisMap, "fileID"), MapUtils.getString(thisMap, "contentUrl"), MapUtils.getString(thisMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        Loger.e("dealItemClick", "" + MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        // pic1 falls back to imgUrl when it is null, empty or the literal text "null"; a row with
        // pic1 "null" and imgUrl "a.jpg" sends a.jpg as leftImageUrl.
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));

        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
        bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
        String startTime = MapUtils.getString(thisMap, activeStartTime);
        // isactive is added, as 1, only when the activity start time holds real text. Otherwise
        // the key is absent and the receiver uses its own default.
        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same as the two-argument map overload, plus isDetail true and the audioListState flag. It
     * first copies every argument into the static fields.
     */
    public static void dealItemClicks(Context mContexts, HashMap<String, String> thisMaps, int columnIDs, boolean audioListStates) {
        // These assignments must come before loadData, because loadData reads the static thisMap
        // for its isactive parameter. The rest of this method also reads the statics rather than
        // the arguments.
        mContext = mContexts;
        thisMap = thisMaps;
        columnID = columnIDs;
        audioListState = audioListStates;
        loadData(columnIDs, MapUtils.getInteger(thisMaps, "fileID"), MapUtils.getString(thisMap, "contentUrl"), MapUtils.getString(thisMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDetail", true);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        Loger.e("dealItemClick", "" + MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putBoolean("audioListState", audioListState);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));

        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
        String startTime = MapUtils.getString(thisMap, activeStartTime);
        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Same as dealItemClick(Context, HashMap, int), but also sends the Column under the
     * capitalised key "Column".
     */
    public static void dealItemClick(Context mContext, HashMap<String, String> thisMap, int columnID, Column column) {
        loadData(columnID, MapUtils.getInteger(thisMap, "fileID"), MapUtils.getString(thisMap, "contentUrl"), MapUtils.getString(thisMap, "version"));
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        Loger.e("dealItemClick", "" + MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putSerializable("Column", column);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));

        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
        bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
        String startTime = MapUtils.getString(thisMap, activeStartTime);
        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Detail for a related-video bean. It does not call loadData, and isactive comes from the
     * publish time rather than the activity start time, so any bean with a publish time is sent as
     * active.
     */
    public static void dealItemClick(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
        bundle.putString("news_title", smallRelatedVideoBean.getTitle());
        bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
        String imageUrl = smallRelatedVideoBean.getPic1();
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("column_url", smallRelatedVideoBean.getRelUrl());
        bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());
        String startTime = smallRelatedVideoBean.getPublishTime();
        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Map-based detail without a loadData call, adding the audioListState flag and the Column.
     */
    public static void dealItemClick(Context mContext, HashMap<String, String> thisMap, int columnID,
                                     boolean audioListState, ArrayList<HashMap<String, String>> dataList, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        Loger.e("dealItemClick", "" + MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putBoolean("audioListState", audioListState);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));

        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
        bundle.putSerializable("Column", column);
        String startTime = MapUtils.getString(thisMap, activeStartTime);
        if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * fileID and columnID arrive as strings and go through Integer.valueOf, so null or non-numeric
     * text throws NumberFormatException after the forced event has already fired; "123" becomes
     * 123.
     */
    public static void dealItemClick(Context mContext, String title, String fileID, String columnID, String sharePic) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"图文" + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        bundle.putInt("news_id", Integer.valueOf(fileID));
        bundle.putInt("column_id", Integer.valueOf(columnID));
        bundle.putString("share_pic", sharePic);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * Same as the five-argument version, plus the audio extras isAudio, audioRatio and
     * isAudioDetailsInto, and the content URL and article version.
     */
    public static void dealItemClick(Context mContext, String title, String fileID, String columnID, String sharePic, String contentUrl, String version,boolean isAudio,int audioRatio,boolean isAudioDetailsInto) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"图文" + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        bundle.putInt("news_id", Integer.valueOf(fileID));
        bundle.putInt("column_id", Integer.valueOf(columnID));
        bundle.putString("share_pic", sharePic);

        bundle.putBoolean("isAudio", isAudio);
        bundle.putInt("audioRatio", audioRatio);
        bundle.putString("column_url", contentUrl);
        bundle.putString("article_version", version);
        bundle.putBoolean("isAudioDetailsInto", isAudioDetailsInto);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }



    /**
     * Opens the photo gallery screen. pic1 goes out as COLLECT_ICON with no imgUrl fallback,
     * unlike the article detail methods.
     */
    public static void dealImageItemClick(Context mContext, HashMap<String, String> thisMap, int columnID, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Column", column);
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("COLLECT_ICON", MapUtils.getString(thisMap, "pic1"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Gallery for a map row without the Column entry; otherwise the same keys as the overload
     * above.
     */
    public static void dealImageItemClick(Context mContext, HashMap<String, String> thisMap, int columnID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("COLLECT_ICON", MapUtils.getString(thisMap, "pic1"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Gallery for a related-video bean. The forced event uses the fixed category 组图详情 instead of
     * the column name.
     */
    public static void dealImageItemClick(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + "组图详情" + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
        bundle.putString("news_title", smallRelatedVideoBean.getTitle());
        bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());
        bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
        bundle.putString("COLLECT_ICON", smallRelatedVideoBean.getPic1());
        intent.putExtras(bundle);
        intent.setClass(mContext, ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Routes an ad or link row by what its contentUrl contains. An askPlusColumn link opens the
     * Q&A detail, a topicColumn link opens a topic or discussion, and a socialCircle/detail/ link
     * opens a circle post; anything else goes to dealLinkClick. contentUrl is dereferenced
     * directly, so the row must carry one.
     */
    public static void dealAdItemClick(Context mContext, HashMap<String, String> thisMap, String articleType, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        String columnName = MapUtils.getString(thisMap, "columnName");
        String LinkUrl = MapUtils.getString(thisMap, "contentUrl");
        if (LinkUrl.contains("askPlusColumn")) {//问吧+链接处理
            // The question mark is escaped because String.split takes a regular expression.
            String baseUl = "askPlusColumn\\?";

            try {
                String linkUrl = LinkUrl;
                if (linkUrl.contains("?version")) {
                    String[] split = linkUrl.split("\\?version");
                    linkUrl = split[0];
                }
                // Example: for …askPlusColumn?newsid=345_zwbd?version=2 the ?version tail is cut
                // first. Splitting on askPlusColumn? leaves newsid=345_zwbd; dropping newsid= and
                // cutting at the first underscore gives 345, sent as news_id. A missing piece or a
                // non-numeric id throws, and the catch falls back to dealLinkClick.
                String[] s = linkUrl.split(baseUl);
                String s1 = s[1].replace("newsid=", "");
                String[] split = s1.split("_");
                String s2 = split[0];
                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", Integer.parseInt(s2));
                bundle.putString("news_title", columnName);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return;

            } catch (Exception e) {
                e.printStackTrace();
                dealLinkClick(mContext, thisMap, articleType, column);
            }
        } else if (LinkUrl.contains("topicColumn")) {//话题链接处理
            Log.e("yyyyyy", "=====>" + LinkUrl);
            String baseU = "topicColumn/";
            try {
                String linkUrl = LinkUrl;
                if (linkUrl.contains("?version")) {
                    String[] split = linkUrl.split("\\?version");
                    linkUrl = split[0];
                }
                // topicDetailType defaults to 2. A ?topicDetailType= part sets it to the text
                // before &version when that follows, otherwise to the whole remainder when it is
                // not blank.
                int topicDetailType = 2;
                if (linkUrl.contains("?topicDetailType")) {
                    String[] topicDetailTypeArry = linkUrl.split("\\?topicDetailType=");
                    linkUrl = topicDetailTypeArry[0];
                    String LinkUrls = topicDetailTypeArry[1];
                    if (LinkUrls.contains("&version")) {
                        String[] split1 = LinkUrls.split("&version");
                        Log.e("lllllllllllllllllllll", "====>" + split1[0]);
                        topicDetailType = Integer.parseInt(split1[0]);
                    } else {
                        if (!StringUtils.isBlank(LinkUrls)) {
                            topicDetailType = Integer.parseInt(LinkUrls);
                        }

                    }
                }
                // Everything after the first topicColumn/ is split on slashes. Index 0 is ignored,
                // index 1 is the topic id and index 2 is the discussion id.
                String replaceUrl = linkUrl.split(baseU)[1].replace(baseU, "");
                String[] urlSplit = replaceUrl.split("/");
                String keyword = "{";
                String topicDetailID = "";
                String discussID = "";
                // Each id is parsed with Integer.parseInt only to reject non-numbers; a bad id
                // throws, and the catch sends the row to dealLinkClick.
                if (urlSplit.length >= 3) {
                    for (int i = 0; i < urlSplit.length; i++) {
                        Log.e("yyyyyyyyyyyy", urlSplit[i]);
                        if (i == 1) {
                            int i1 = Integer.parseInt(urlSplit[1]);
                            topicDetailID = urlSplit[1];
                            keyword += "topicDetailID:" + urlSplit[1];
                        } else if (i == 2) {
                            int i2 = Integer.parseInt(urlSplit[2]);
                            discussID = urlSplit[2];
                            keyword += ",discussID:" + urlSplit[2] + "}";
                        }
                    }

                } else {
                    for (int i = 0; i < urlSplit.length; i++) {
                        Log.e("yyyyyyyyyyyy", urlSplit[i]);
                        if (i == 1) {
                            int i1 = Integer.parseInt(urlSplit[1]);
                            topicDetailID = urlSplit[1];
                            keyword += "topicDetailID:" + urlSplit[1] + "}";
                        }
                    }

                }

                // The keyword string is written back into the caller's map. For
                // …/topicColumn/x/10/20?topicDetailType=1 the type is 1, the segments are x, 10
                // and 20, the keyword is {topicDetailID:10,discussID:20}, and the discussion
                // screen opens for topic 10, discussion 20.
                thisMap.put("keyword", keyword);
                if (urlSplit.length >= 3) {
                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("topicTitle", columnName);
                    bundle.putString("topicID", topicDetailID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", columnName);
                    bundle.putString("columnFullName", columnName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                } else {
                    // With fewer than three segments the topic page opens: …/topicColumn/x/10
                    // sends news_id 10 with the type left at 2. With a single segment,
                    // topicDetailID stays empty, news_id is left out and the keyword is just {.
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Column", column);
                    bundle.putString("topicTitle", "外链");
                    if (topicDetailID != null && !topicDetailID.equals("")) {
                        bundle.putInt("news_id", Integer.parseInt(topicDetailID));
                    }
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("news_title", "外链");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dealLinkClick(mContext, thisMap, articleType, column);
            }
        } else if (LinkUrl.contains("socialCircle/detail/")) {//圈子的详情
            // Circle links: the part before the first underscore must split into more than two
            // slash-separated pieces, and its last piece is the post id, so
            // a/socialCircle/detail/77_x gives 77. If either check fails, nothing opens and there
            // is no fallback.
            String[] split = LinkUrl.split("_");
            if (split.length >= 2) {
                String[] split1 = split[0].split("/");
                if (split1.length > 2) {
                    String fileID = split1[split1.length - 1];
                    SocialDataCommon socialDataCommon = new SocialDataCommon();
                    socialDataCommon.intoSocialDetail(mContext, fileID);
                }
            }
        } else {
            dealLinkClick(mContext, thisMap, articleType, column);
        }
    }

    /**
     * Bean version of the ad routing. A topicDetailType value is read only when &version follows
     * it, so ?topicDetailType=1 on its own leaves the type at 2. The keyword is stored on the
     * bean, and socialCircle links get no special handling here, so they go to dealLinkClick.
     */
    public static void dealAdItemClick(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        String columnName = smallRelatedVideoBean.getColumnName();
        String LinkUrl = smallRelatedVideoBean.getRelUrl();
        if (LinkUrl.contains("askPlusColumn")) {
            String baseUl = "askPlusColumn\\?";

            try {
                String linkUrl = LinkUrl;
                if (linkUrl.contains("?version")) {
                    String[] split = linkUrl.split("\\?version");
                    linkUrl = split[0];
                }
                String[] s = linkUrl.split(baseUl);
                String s1 = s[1].replace("newsid=", "");
                String[] split = s1.split("_");
                String s2 = split[0];
                Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", Integer.parseInt(s2));
                bundle.putString("news_title", columnName);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return;

            } catch (Exception e) {
                e.printStackTrace();
                dealLinkClick(mContext, smallRelatedVideoBean);
            }
        } else if (LinkUrl.contains("topicColumn")) {
            Log.e("yyyyyy", "=====>" + LinkUrl);
            String baseU = "topicColumn/";
            try {
                String linkUrl = LinkUrl;
                if (linkUrl.contains("?version")) {
                    String[] split = linkUrl.split("\\?version");
                    linkUrl = split[0];
                }
                int topicDetailType = 2;
                if (linkUrl.contains("?topicDetailType")) {
                    String[] topicDetailTypeArry = linkUrl.split("\\?topicDetailType=");
                    linkUrl = topicDetailTypeArry[0];
                    String LinkUrls = topicDetailTypeArry[1];
                    if (LinkUrls.contains("&version")) {
                        String[] split1 = LinkUrls.split("&version");
                        Log.e("lllllllllllllllllllll", "====>" + split1[0]);
                        topicDetailType = Integer.parseInt(split1[0]);
                    }
                }
                String replaceUrl = linkUrl.split(baseU)[1].replace(baseU, "");
                String[] urlSplit = replaceUrl.split("/");
                String keyword = "{";
                String topicDetailID = "";
                String discussID = "";
                if (urlSplit.length >= 3) {
                    for (int i = 0; i < urlSplit.length; i++) {
                        Log.e("yyyyyyyyyyyy", urlSplit[i]);
                        if (i == 1) {
                            int i1 = Integer.parseInt(urlSplit[1]);
                            topicDetailID = urlSplit[1];
                            keyword += "topicDetailID:" + urlSplit[1];
                        } else if (i == 2) {
                            int i2 = Integer.parseInt(urlSplit[2]);
                            discussID = urlSplit[2];
                            keyword += ",discussID:" + urlSplit[2] + "}";
                        }
                    }

                } else {
                    for (int i = 0; i < urlSplit.length; i++) {
                        Log.e("yyyyyyyyyyyy", urlSplit[i]);
                        if (i == 1) {
                            int i1 = Integer.parseInt(urlSplit[1]);
                            topicDetailID = urlSplit[1];
                            keyword += "topicDetailID:" + urlSplit[1] + "}";
                        }
                    }

                }
                smallRelatedVideoBean.keyword = keyword;
                if (urlSplit.length >= 3) {
                    Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", columnName);
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("topicID", topicDetailID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", columnName);
                    bundle.putString("columnFullName", columnName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The topic page gets a column converted from the bean, under the lowercase
                    // key "column", while the map version sends the caller's Column under
                    // "Column".
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSmallRelatedNewColumn(smallRelatedVideoBean));
                    bundle.putString("topicTitle", "外链");
                    if (topicDetailID != null && !topicDetailID.equals("")) {
                        bundle.putInt("news_id", Integer.parseInt(topicDetailID));
                    }
                    bundle.putInt("topicDetailType", topicDetailType);
                    bundle.putString("news_title", "外链");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dealLinkClick(mContext, smallRelatedVideoBean);
            }


        } else {
            dealLinkClick(mContext, smallRelatedVideoBean);
        }

    }

    /**
     * Opens a link detail for a related-video bean; news_id is the bean's relId either way, and
     * article type 4 also adds newsLink. A "duiba" URL opens CreditActivity with the uid appended
     * and returns. A null or empty URL is replaced by a built link_detail address, and any other
     * URL opens LinkNewsDetailActivity with no url extra.
     */
    public static void dealLinkClick(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", smallRelatedVideoBean.getTitle());
        bundle.putString("news_abstract", "");
        bundle.putString("article_type", smallRelatedVideoBean.getArticleType() + "");
        bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
        if (4 == smallRelatedVideoBean.getArticleType()) {
            bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
            bundle.putString("newsLink", smallRelatedVideoBean.getRelUrl());

        } else {
            bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
        }
        String imageUrl = smallRelatedVideoBean.getPic1();
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());

        intent.putExtras(bundle);
        String url = smallRelatedVideoBean.getRelUrl();
        // A null URL skips the duiba test and reaches the empty-URL branch below.
        if (url == null || url.toLowerCase() == null) {

        } else if (url.contains("duiba")) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            if (account != null) {
                url = url + "&uid=" + account.getUid();
            }
            intent.putExtra("url", url);
            Loger.e("duiba url", url);
            intent.setClass(mContext, CreditActivity.class);
            mContext.startActivity(intent);
            return;
        }
        if (url == null || url.equals("")) {
            // Built from the configured base with "api/" removed: relId 77 gives
            // link_detail?newsid=77_xkycs&xky_deviceid=<device id> after the base.
            url = "https://news-config.example/api/".replace("api/", "") + "link_detail?newsid=" + smallRelatedVideoBean.getRelId() + "_xkycs&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID");
            intent.putExtra("url", url);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        } else {
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * Opens a link or ad detail from a map row. articleType must be numeric text, because it is
     * parsed with Integer.parseInt. Type 4 sends fileID and the content link; any other type sends
     * advID as news_id.
     */
    public static void dealLinkClick(Context mContext, HashMap<String, String> thisMap, String articleType, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        // The Column is optional here; a null Column leaves the key out.
        if (column != null) {
            bundle.putSerializable("Column", column);
        }
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        if (4 == Integer.parseInt(articleType)) {
            bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
            bundle.putString("newsLink", MapUtils.getString(thisMap, "contentUrl"));
            // A circle ranking link also sets hideAllBottomButton for the detail page.
            if (MapUtils.getString(thisMap, "contentUrl").contains("socialCircle/rank")) {
                bundle.putBoolean("hideAllBottomButton", true);
            }
        } else {
            bundle.putInt("news_id", MapUtils.getInteger(thisMap, "advID"));
        }
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        // column_id is sent only when the row has a columnID key; rows without one leave the
        // receiver at its default.
        if (thisMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInteger(thisMap, "columnID"));
        }
        intent.putExtras(bundle);
        String url = MapUtils.getString(thisMap, "contentUrl");
        // Same first-match order as recSubItemClick: 麦乐积分 (with no callback), then XiaoETong, then
        // duiba, then the detail page. For the first two, the StringUtils calls do the handling
        // and this method starts nothing itself.
        if (StringUtils.isMaiLeJiFenUrl(url)) {
            StringUtils.isMaiLeJiFenUrl(url, mContext, true, null);
        } else if (StringUtils.isXiaoETongUrl(url, mContext, true)) {
            //链接已由isXiaoETongUrl处理
        } else if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            if (account != null) {
                url = url + "&uid=" + account.getUid();
            }
            intent.putExtra("url", url);
            Loger.e("duiba url", url);
            intent.setClass(mContext, CreditActivity.class);
            mContext.startActivity(intent);
        } else {

            if (url == null || url.equals("")) {
                // An empty link is replaced by a link_detail address built from the raw fileID map
                // value; fileID 55 gives newsid=55_xkycs.
                url = "https://news-config.example/api/".replace("api/", "") + "link_detail?newsid=" + thisMap.get("fileID") + "_xkycs&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID");
                intent.putExtra("url", url);
                intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mContext.startActivity(intent);
            } else {
                intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Opens a tip-off detail, sending the tip-off id as both news_id and column_id. stopShare=1 is
     * added when auditType is 1 and shStatus is 1 or 2, or when auditType is 0 and shStatus is 1.
     * So auditType 1 with status 2 sets it, auditType 0 with status 2 does not, and any other
     * auditType never does.
     */
    public static void dealLinkClick(Context mContext, TipOffListBean.TipOffList thipOffList, String articleType, Column column) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent = new Intent(mContext, LinkBaoliaoDetailActivity.class);
        bundle.putInt("news_id", thipOffList.getId());
        bundle.putInt("column_id", thipOffList.getId());
        bundle.putSerializable("Column", column);
        if (thipOffList.getAuditType() == 1) {
            if (thipOffList.getShStatus() == 1 || thipOffList.getShStatus() == 2) {
                bundle.putInt("stopShare", 1);
            }
        } else if (thipOffList.getAuditType() == 0) {
            if (thipOffList.getShStatus() == 1) {
                bundle.putInt("stopShare", 1);
            }
        }

        bundle.putString("news_title", thipOffList.getTopic());
        bundle.putString("news_abstract", thipOffList.getContent());
        bundle.putBoolean("isMyPolitical", true);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Same tip-off detail for a reply record, with the same stopShare rule and no Column.
     */
    public static void dealLinkClick(Context mContext, MySourceReplyListResponse thipOffList, String articleType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent = new Intent(mContext, LinkBaoliaoDetailActivity.class);
        bundle.putInt("news_id", thipOffList.getId());
        bundle.putInt("column_id", thipOffList.getId());
        if (thipOffList.getAuditType() == 1) {
            if (thipOffList.getShStatus() == 1 || thipOffList.getShStatus() == 2) {
                bundle.putInt("stopShare", 1);
            }
        } else if (thipOffList.getAuditType() == 0) {
            if (thipOffList.getShStatus() == 1) {
                bundle.putInt("stopShare", 1);
            }
        }
        bundle.putString("news_title", thipOffList.getTopic());
        bundle.putString("news_abstract", thipOffList.getContent());
        bundle.putBoolean("isMyPolitical", true);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens a special topic from a related-video bean with an empty abstract; linkID and relId are
     * turned into string extras.
     */
    public static void dealSpecial(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        String title = smallRelatedVideoBean.getTitle();
        String abstractStr = "";
        String linkID = smallRelatedVideoBean.getLinkID() + "";
        String fileID = smallRelatedVideoBean.getRelId() + "";
        String imageUrl = smallRelatedVideoBean.getPic1();
        int columnID = smallRelatedVideoBean.getColumnID();
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", imageUrl);
        bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Special topic from a map row. column must be non-null, because its id is read for the string
     * columnID. The int column_id comes from the map and is 0 when the map has no columnID key.
     */
    public static void dealSpecialColumn(Context mContext, HashMap<String, String> thisMap, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        String title = MapUtils.getString(thisMap, "title");
        String abstractStr = MapUtils.getString(thisMap, "abstract");
        String linkID = MapUtils.getString(thisMap, "linkID");
        String fileID = MapUtils.getString(thisMap, "fileID");
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        int columnID = 0;
        if (thisMap.containsKey("columnID")) {
            columnID = MapUtils.getInteger(thisMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Column", column);
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putString("columnID", "" + column.getColumnId());
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", imageUrl);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Special topic without a Column; column_id is 0 when the map lacks columnID.
     */
    public static void dealSpecial(Context mContext, HashMap<String, String> thisMap) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        String title = MapUtils.getString(thisMap, "title");
        String abstractStr = MapUtils.getString(thisMap, "abstract");
        String linkID = MapUtils.getString(thisMap, "linkID");
        String fileID = MapUtils.getString(thisMap, "fileID");
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        int columnID = 0;
        if (thisMap.containsKey("columnID")) {
            columnID = MapUtils.getInteger(thisMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", imageUrl);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens a live item from a related-video bean, always in LivingListItemDetailActivity.
     */
    public static void dealLive(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = smallRelatedVideoBean.getRelId() + "";
        seeLiving.linkID = smallRelatedVideoBean.getLinkID() + "";
        seeLiving.title = smallRelatedVideoBean.getTitle();

        Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());
        bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens a live item from a map row. A liveMode of "1" selects LivingPortDetailActivity; any
     * other value, including a missing one, selects the list-item screen. column_id and
     * discussClosed are added only when the map has those keys.
     */
    public static void dealLive(Context mContext, HashMap<String, String> thisMap, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getString(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = MapUtils.getString(thisMap, "fileID");
        seeLiving.linkID = MapUtils.getString(thisMap, "linkID");
        seeLiving.title = MapUtils.getString(thisMap, "title");
        seeLiving.setLiveMode(MapUtils.getString(thisMap, "liveMode"));
        Intent intent;
        if ("1".equals(seeLiving.liveMode)) {
            intent = new Intent(mContext, LivingPortDetailActivity.class);
        } else {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("Column", column);
        bundle.putSerializable("seeLiving", seeLiving);
        if (thisMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInteger(thisMap, "columnID"));
        }
        if (thisMap.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        }
        // The start time, end time and join count are plain strings, stored through
        // putSerializable.
        bundle.putSerializable("liveStartTime", MapUtils.getString(thisMap, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtils.getString(thisMap, "直播结束时间"));
        bundle.putSerializable("liveJoinCount", MapUtils.getString(thisMap, "countClick"));

        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Q&A item from a related-video bean, opened in HomeInviteCodeWebViewActivity with
     * article_type "4" and isAsk 1; columnName comes from the my_ask_1 string resource.
     */
    public static void dealAsk(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        Loger.i("dealAdItemClick", "dealAdItemClick-问吧");
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
        bundle.putString("news_title", smallRelatedVideoBean.getTitle());
        bundle.putString("article_type", 4 + "");
        bundle.putString("leftImageUrl", smallRelatedVideoBean.getPic1());
        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Map version of the Q&A item, adding the counts, discussClosed and the pic1-to-imgUrl
     * fallback.
     */
    public static void dealAsk(Context mContext, HashMap<String, String> thisMap) {
        Loger.i("dealAdItemClick", "dealAdItemClick-问吧");
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("article_type", 4 + "");
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
        bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
        bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens a newspaper article. column_id is always AppConstants.detail.EPAPER_DEFAULT_COLUMNID,
     * whatever column the row came from.
     */
    public static void dealPaperItemClick(Context mContext, HashMap<String, String> thisMap) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
        bundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
        intent.putExtras(bundle);
        intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this to start from a context that is not an Activity,
        // which Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Video from a related-video bean. The DetailsSetting.isUseNewOriginalVideDetails flag selects
     * VideoDetailsActivity; otherwise the generic article detail opens, with isactive set from the
     * publish time.
     */
    public static void dealVideoItemClick(Context mContext, SmallRelatedVideoBean smallRelatedVideoBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + smallRelatedVideoBean.getRelId() + "\",\"category_column_source\":\"" + smallRelatedVideoBean.getColumnName() + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        if (ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            //使用重构的的详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
            bundle.putInt("countPraise", smallRelatedVideoBean.getLinkID());//link点赞点等于countPraise
            bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());
            bundle.putString("article_type", smallRelatedVideoBean.getArticleType() + "");
            bundle.putString("pic1", smallRelatedVideoBean.getPic1());
            intent.putExtras(bundle);
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", smallRelatedVideoBean.getRelId());
            bundle.putString("news_title", smallRelatedVideoBean.getTitle());
            bundle.putString("columnFullName", smallRelatedVideoBean.getColumnName());
            String imageUrl = smallRelatedVideoBean.getPic1();
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("column_url", smallRelatedVideoBean.getRelUrl());
            bundle.putInt("column_id", smallRelatedVideoBean.getColumnID());
            String startTime = smallRelatedVideoBean.getPublishTime();
            if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Map version of the video click, with the same flag selecting VideoDetailsActivity or the
     * article detail. column_id comes from the map's columnID key in both branches, not from the
     * Column.
     */
    public static void dealVideoItemClick(Context mContext, HashMap<String, String> thisMap, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        if (ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            //使用重构的的详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putSerializable("Column", column);
            bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
            bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
            bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "linkID"));//link点赞点等于countPraise
            bundle.putInt("column_id", MapUtils.getInteger(thisMap, "columnID"));
            bundle.putString("article_type", MapUtils.getString(thisMap, "articleType"));
            bundle.putString("news_title", MapUtils.getString(thisMap, "title"));

            bundle.putString("liveVidoUrl", MapUtils.getString(thisMap, "videoUrl"));//视频链接

            bundle.putString("countClick", MapUtils.getString(thisMap, "countClick"));//阅读数
            bundle.putString("publishTime", MapUtils.getString(thisMap, "publishTime"));
            bundle.putString("countPraise", MapUtils.getString(thisMap, "countPraise"));//点赞数

            bundle.putString("pic1", MapUtils.getString(thisMap, "pic1"));//封面图片的url地址
            bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));

            bundle.putString("currentPos", MapUtils.getString(thisMap, "currentPos"));
            bundle.putString("isShowReadCount", MapUtils.getString(thisMap, "isShowReadCount"));

            intent.putExtras(bundle);
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
            bundle.putInt("countComment", MapUtils.getInteger(thisMap, "countDiscuss"));
            Loger.e("dealItemClick", "" + MapUtils.getInteger(thisMap, "countDiscuss"));
            bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileID"));
            bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
            bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
            bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
            String imageUrl = MapUtils.getString(thisMap, "pic1");
            if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
                imageUrl = MapUtils.getString(thisMap, "imgUrl");
            }
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("share_pic", MapUtils.getString(thisMap, "sharePic"));
            bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));

            bundle.putInt("discussClosed", MapUtils.getInteger(thisMap, "discussClosed"));
            bundle.putInt("column_id", MapUtils.getInteger(thisMap, "columnID"));
            bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
            bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
            bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
            String startTime = MapUtils.getString(thisMap, activeStartTime);
            if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * Opens the small-video player on a one-item list built from the row: pic1 becomes videoImgUrl
     * and fileID is copied, so position 0 is this video. columnID is sent as the raw map string.
     */
    public static void dealSmallVideoItemClick(Context mContext, HashMap<String, String> thisMap, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + MapUtils.getInteger(thisMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(thisMap, "columnFullColumn") + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();

        ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
        dataLists.add(new HashMap<>());
        HashMap<String, String> dataMap = dataLists.get(0);
        dataMap.put("videoImgUrl", thisMap.get("pic1"));
        dataMap.put("fileID", thisMap.get("fileID"));

        bundle.putSerializable("dataMapList", dataLists);
        bundle.putSerializable("Column", column);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", thisMap.get("fileID"));
        bundle.putString("columnID", thisMap.get("columnID"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens TvCastDetailsActivity with only the column bean; every 广播 and 电视 branch in this class
     * ends here.
     */
    public static void tvcastItemClick(final Context mContext, ColumnClassifyResponse.ColumnBean bean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + bean.getColumnID() + "\",\"category_column_source\":\"" + bean.getColumnName() + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", bean);
        intent.putExtras(bundle);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the 问政 detail screen from explicit fields, passing isMyPolitical through unchanged.
     */
    public static void PoliticalItemClick(Context mContext
            , String sharePic
            , int fileID
            , int discussClosed
            , String title
            , String newsAbstract
            , int columnId
            , boolean isMyPolitical) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + fileID + "\",\"category_column_source\":\"问政" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", fileID);
        bundle.putInt("column_id", columnId);
        bundle.putInt("discussClosed", discussClosed);
        bundle.putString("news_title", title);
        bundle.putString("news_abstract", newsAbstract);
        bundle.putString("share_pic", sharePic);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkPoliticalDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the ranked news list of a subscription ranking, passing all three ids as strings.
     */
    public static void subNewsRankingItemClick(final Context mContext, String columnID, String columnName, String rankID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + rankID + "\",\"category_column_source\":\"订阅号\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("columnName", columnName);
        bundle.putString("rankID", rankID);
        intent.putExtras(bundle);
        intent.setClass(mContext, SubRanKingNewsListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens a subscription account's home. The logo URL gets a 480 by 480 fill-resize suffix, and
     * non-GIF logos also get a webp format step, so a .gif or .GIF is not converted. click_from is
     * sent only when not blank. Subscribe_style 0 selects SubDetailActivityK and any other value
     * selects NewSubDetailActivityK.
     */
    public static void dealSubDetailsItemClick(Activity activity, Context mContext, String columnID, String columnName, String logourl, View makeSceneTransitionView, String click_from) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"订阅号首页" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        intent.putExtra("cid", columnID);
        intent.putExtra("news_title", columnName);
        intent.putExtra("columnFullName", columnName);
        intent.putExtra("logourl", logourl + (logourl != null && (logourl.endsWith(".gif") || logourl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" :
                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
        if (!StringUtils.isBlank(click_from)) {
            intent.putExtra("click_from", click_from);
        }
        // A null context is replaced by the application, and startActivity on a non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK, so the flag is set together with the substitution.
        if (mContext == null) {
            mContext = ReaderApplication.getInstace();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
        if (subStyle == 0) {
            intent.setClass(mContext, SubDetailActivityK.class);
        } else {
            intent.setClass(mContext, NewSubDetailActivityK.class);
        }
        if (makeSceneTransitionView != null) {
            if (VersionJudgeUtils.API16()) {
                mContext.startActivity(intent);
            } else {
                mContext.startActivity(intent);
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    public static void subRankingDetailsClick(Context mContext, String columnID, String columnName, String rankID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + rankID + "\",\"category_column_source\":\"订阅号完整排行详情页" + "\","
                    + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("columnName", columnName);
        bundle.putString("rankID", rankID);
        intent.putExtras(bundle);
        intent.setClass(mContext, SubRankingLinkDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen for a service-grid column. A keyword JSON holding wxUserName and wxPath
     * takes precedence over every style; after that, columnStyle is compared with fixed labels.
     * The fast-double-click guard runs after the forced event, so a rejected second tap still
     * sends the event.
     */
    public static void LifeItemClick(final Activity activity, final Context context, final NewColumn newColumn) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + newColumn.getColumnID() + "\",\"category_column_source\":\"" + newColumn.getColumnName() + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
        if (ViewUtil.isFastDoubleClick()) return;
        if (newColumn != null) {
            String keyword = newColumn.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    // A keyword that is not valid JSON is caught, and dispatch continues by style
                    // below.
                    JSONObject jsonObject = new JSONObject(keyword);
                    if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                        String columnName = newColumn.columnName;
                        String wxUserName = jsonObject.getString("wxUserName");
                        String wxPath = jsonObject.getString("wxPath");
                        // Without privacy consent, and when the caller is a BaseActivity, the
                        // privacy dialog is shown instead. Accepting it initialises the SDKs and
                        // checks the phone-state permission but does not open the mini program, so
                        // the user must tap again. The method returns in every case.
                        if (!ReaderApplication.getInstace().isAgreePrivacy){
                            if (activity instanceof BaseActivity){
                                 ((BaseActivity) activity).showPrivacyDialog();
                                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClickListener(boolean isAllow) {
                                    ((BaseActivity) activity).materialPrivacyDialog=null;
                                        if (isAllow) {
                                            ((BaseActivity) activity).initSDKMethod();
                                            ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                        }
                                    }
                                });
                            }
                        }else{
                            ShareAndBusnessUtils.openWxMiniProgram(activity, context, columnName, wxUserName, wxPath);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // linkAppType 1 goes through the same consent gate before the mini program opens;
            // other types only check that the Android package is installed.
            if ("跳转App".equals(newColumn.columnStyle)) {
                if (newColumn.linkAppType == 1) {
                    if (!ReaderApplication.getInstace().isAgreePrivacy){
                        if (activity instanceof BaseActivity){
                             ((BaseActivity) activity).showPrivacyDialog();
                            ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                @Override
                                public void onPrivacyClickListener(boolean isAllow) {
                                    ((BaseActivity) activity).materialPrivacyDialog=null;
                                    if (isAllow) {
                                        ((BaseActivity) activity).initSDKMethod();
                                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    }else{
                        ShareAndBusnessUtils.openWxMiniProgram(activity, context, newColumn.columnName, newColumn.linkmpUserName, newColumn.linkmpPath);
                    }
                    return;
                }
                ShareAndBusnessUtils.checkIsInstall(context, newColumn.linkappAndroidpkg, newColumn.columnName);
            } else if (newColumn.columnStyle.equalsIgnoreCase("专栏")) {
                // Special column from the grid: fileID is sent empty, and the column id goes both
                // as a string linkID and as an int columnID.
                Intent intent = new Intent(context, NewSpecialColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fileID", "");
                bundle.putString("specialTitle", newColumn.columnName);
                bundle.putString("linkID", newColumn.columnID + "");
                bundle.putString("titleImageUrl", newColumn.imgUrl);
                bundle.putSerializable("Column", Column.NewColumn2ColumnBean(newColumn));
                bundle.putString("specialTitle", "");
                bundle.putString("abstract", "");
                bundle.putInt("columnID", newColumn.columnID);
                bundle.putString("columnFullName", newColumn.getColumnName());
                bundle.putString("share_pic", newColumn.getImgUrl());
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                // Bookshelf columns reuse NewsListActivity with isBookCase true, sending both the
                // converted Column and the raw NewColumn; requestColumnAndJump sends the same
                // style to HomeServiceBookCaseActivity.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", newColumn.columnName);
                bundle.putBoolean("isBookCase", true);
                bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
                bundle.putSerializable("NewColumn", newColumn);
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                //本地
                LocationActivity(context, ExchangeColumnBean.exchangeNewColumn(newColumn));
            } else if (newColumn.columnStyle.equalsIgnoreCase("广播") || newColumn.columnStyle.equalsIgnoreCase("电视")) {
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(newColumn);

                tvcastItemClick(context, columnBean);
            } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                // linkUrl must be non-null here, since it is lower-cased. A "duiba" link is
                // checked first and opens CreditActivity with the link unchanged, without a uid.
                // 麦乐积分 and XiaoETong links return without this method starting anything.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", newColumn.linkUrl);
                bundle.putString("columnName", newColumn.columnName);
                if (newColumn.linkUrl.toLowerCase().contains("duiba")) {
                    intent.setClass(context, CreditActivity.class);
                } else if (StringUtils.isMaiLeJiFenUrl(newColumn.linkUrl)) {
                    StringUtils.isMaiLeJiFenUrl(newColumn.linkUrl, activity, true, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                            if (!ReaderApplication.getInstace().isLogins) {
                                ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                            }
                            ReaderApplication.getInstace().preparLoadMaileJifenUrl = newColumn.linkUrl;
                        }

                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                    return;
                } else if (StringUtils.isXiaoETongUrl(newColumn.linkUrl, context, true)) {
                    return;
                } else {
                    Column column = Column.NewColumn2ColumnBean(newColumn);
                    bundle.putSerializable("column", column);
                    boolean isFxElecBookUrl = StringUtils.isFxElecBookUrl(newColumn.linkUrl);
                    if (isFxElecBookUrl) {
                        bundle.putBoolean("isFxElecBookUrl", true);
                        bundle.putString("newsLink", newColumn.linkUrl);
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    } else {
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                    }
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                // Audio columns go through AudioListActivity, which passes the id as a string.
                AudioListActivity(context, newColumn.columnID + "", newColumn.columnName);
            } else if (("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) && newColumn.hasSubColumn == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if ("生活".equalsIgnoreCase(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle)) && newColumn.hasSubColumn > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", "" + newColumn.columnID);
                bundle.putString("columnName", "" + newColumn.columnName);
                bundle.putSerializable("column", newColumn);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtra("title", newColumn.columnName);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putSerializable("column", newColumn);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // topicDetailID is read from the keyword JSON; a missing key or unreadable JSON
                // leaves it at 0, and the topic page still opens.
                String jsonKey = newColumn.keyword;
                int topicDetailID = 0;
                try {
                    JSONObject jsonObject = new JSONObject(jsonKey);
                    if (jsonObject.has("topicDetailID")) {
                        topicDetailID = jsonObject.getInt("topicDetailID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.setClass(context, TopicDetailActivity.class);
                bundle.putInt("news_id", topicDetailID);
                // topicDetailType comes from the column's own field, not from the keyword.
                bundle.putInt("topicDetailType", newColumn.topicDetailType);
                bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("视频".equals(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", Column.NewColumn2ColumnBean(newColumn));
                bundle.putString("style", newColumn.columnStyle);
                bundle.putString("thisAttID", "" + newColumn.columnID);
                bundle.putString("columnName", newColumn.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, VideoListFragmentActivity.class);
                context.startActivity(intent);
            } else if ("问答+".equals(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, AskBarPlusColumnListActivity.class);
                bundle.putSerializable("column", newColumn);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putBoolean("isFromMyAskbar", true);
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else if ("关联订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                // colSubRelID is parsed as an int, so it must be numeric text, and 0 means nothing
                // opens. Otherwise colSubType selects the screen: 1 the list, 2 the home-more
                // page, 3 the more page, 4 the account home.
                if (Integer.valueOf(newColumn.getColSubRelID()).intValue() == 0) {

                } else {
                    Intent intent = new Intent();
                    if (newColumn.colSubType == 1) {
                        intent.setClass(context, SubListActivityK.class);
                        Bundle bundle = new Bundle();
                        Column column = ExchangeColumnBean.exchangeNewColumn(newColumn);
                        // The list opens for the linked subscription, so its id replaces the
                        // column's own id.
                        column.columnId = Integer.valueOf(newColumn.getColSubRelID());
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                    }
                    if (newColumn.colSubType == 2) {
                        intent.setClass(context, SubHomeMoreActivityK.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("columnName", newColumn.columnName);
                        intent.putExtra("cid",newColumn.getColSubRelID()+"");
                    }
                    if (newColumn.colSubType == 3) {
                        intent.setClass(context, SubMoreActivity.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("column", newColumn);
                        intent.putExtra("cid", newColumn.getColSubRelID()+"");
                    }
                    if (newColumn.colSubType == 4) {
                        // Same Subscribe_style choice and logo suffix as dealSubDetailsItemClick.
                        int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                        if (subStyle == 0) {
                            intent.setClass(context, SubDetailActivityK.class);
                        } else {
                            intent.setClass(context, NewSubDetailActivityK.class);
                        }
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", newColumn.getColSubRelID() + "");
                        intent.putExtra("logourl", newColumn.imgUrl + (newColumn.imgUrl != null && (newColumn.imgUrl.toString().endsWith(".gif") || newColumn.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" :
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                    }
                    context.startActivity(intent);
                }
            } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", newColumn.columnName);
                bundle.putBoolean("isMyPolitical", false);
                bundle.putSerializable("column", newColumn);
                intent.putExtras(bundle);
                intent.setClass(context, MyPoliticalListActivity.class);
                context.startActivity(intent);
            } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, EpapaerActivity.class);
                bundle.putString("leftOrTab", "0");
                bundle.putBoolean("isHomeLeft", true);
                bundle.putBoolean("isBackVisible", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("订阅分类".equalsIgnoreCase(newColumn.columnStyle)) {
                // Subscription categories open SubMoreActivity with cid and columnID both "0".
                Intent intent = new Intent();
                intent.setClass(context, SubMoreActivity.class);
                intent.putExtra("column", newColumn);
                intent.putExtra("cid", "0");
                intent.putExtra("columnID", "0");
                context.startActivity(intent);
            } else if ("订阅".equals(newColumn.columnStyle)) {
            // Subscription columns open the list for colSubRelID, which must parse as an int.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, SubListActivityK.class);
            Column subColumn = ColumnClassifyResponse.columnColumnsBean(newColumn);
            subColumn.columnId = Integer.valueOf(newColumn.colSubRelID);
            bundle.putSerializable("column", subColumn);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("小视频".equals(newColumn.columnStyle)) {
                // The small-video intent is built against activity but started through context;
                // the raw NewColumn is sent as column.
                Intent intent = new Intent(activity, SmallVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", newColumn);
                bundle.putString("columnName", newColumn.columnName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens an activity detail. The article file id is cleared when it equals the activity file
     * id: "5" and "5" send "", while "6" and "5" send "6". A value that StringUtils.isEmpty
     * reports as empty is sent unchanged.
     */
    public static void ActivitesDetailsItemClick(Context mContext, String articleFileID, int activeListType, String activitesFileID, String isMine, String columnName, String sharePic, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + activitesFileID + "\",\"category_column_source\":\"活动" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        String s = "";
        if (StringUtils.isEmpty(articleFileID))
            s = articleFileID;
        else if (articleFileID.equals(activitesFileID))
            s = "";
        else s = articleFileID;
        bundle.putString("activites_fileid", activitesFileID);
        bundle.putString("article_fileid", s);
        bundle.putString("activites_ismine", isMine);
        bundle.putString("activites_sharePic", sharePic);
        bundle.putString("activites_columnName", columnName);
        bundle.putInt("activites_activeListType", activeListType);

        bundle.putSerializable("Column", column);

        intent.putExtras(bundle);
        intent.setClass(mContext, ActivitesDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the audio list for a column id and title, both passed as strings.
     */
    public static void AudioListActivity(Context mContext, String columnID, String title) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"音频" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        intent.setClass(mContext, AudioListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Sends only the forced event for a circle; no screen is started here.
     */
    public static void toSocialDetailsActivity(Context mContext, String columnID, String title) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"圈子" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }
    }


    /**
     * Opens LocalLocationNewsListActivity with the given column under the column key.
     */
    public static void LocationActivity(Context mContext, Column column) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"本地" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        intent.putExtras(bundle);
        intent.setClass(mContext, LocalLocationNewsListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Opens the audio dialog screen; when VersionJudgeUtils.API28() is true, it starts in a new
     * task.
     */
    public static void AudioDialogActivity(Context activity, int ratio) {
        Intent intent = new Intent();
        intent.setClass(activity, AudioDialogActivity.class);
        if (VersionJudgeUtils.API28()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//新建并启动一个新的Activity栈
        }
        activity.startActivity(intent);
    }


    public static void CastDialogActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CastDialogActivity.class);
        if (VersionJudgeUtils.API28()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//新建并启动一个新的Activity栈
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the audio column page. With a bean, its display fields are copied and parentColumnID
     * is the bean's parent id. With a null bean, columnID and parentColumnID both take the
     * columnID argument, so null with "31" sends "31" for both.
     */
    public static void AudioColumnDetailsActivity(Context context, int ratio, String columnID, AudioColumnsBean.ColumnBean columnBean) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"音频" + "\"," + "\"section_source\":\"新闻图文列表栏\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        intent.setClass(context, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", ratio);
        if (columnBean != null) {
            bundle.putString("topImgUrl", columnBean.getColLifeBg());
            bundle.putString("topTitle", columnBean.getColumnName());
            bundle.putString("clickCount", columnBean.getCountClick());
            bundle.putString("total", columnBean.getTotal());
            bundle.putString("columnName", columnBean.getColumnName());
            bundle.putString("description", columnBean.getDescription());
            bundle.putInt("allowShare", columnBean.getAllowShare());
            bundle.putInt("ShowColRead", columnBean.getShowColRead());
            bundle.putInt("ShowColPubTime", columnBean.getShowColPubTime());
        }
        bundle.putString("columnID", columnID);
        bundle.putString("parentColumnID", columnBean != null ? "" + columnBean.getParentID() : columnID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A parent flag of 1 forces ShowColRead and ShowColPubTime to 1; otherwise the child column's
     * own value is used. Example: parent 1 with child 0 gives 1; parent 0 with child 0 gives 0.
     * The columnID sent is the child bean's own id, not the columnID argument, unless the bean is null.
     */
    public static void AudioColumnDetailsActivity2(Context context, int ratio, String columnID, AudioColumnsBean.ColumnsBean columnBean, int parentShowColPubTime, int parentShowColRead, int parentColumnID) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            //激活事件
            String s = "{\"news_id\":\"" + columnID + "\",\"category_column_source\":\"音频" + "\"," + "\"category_column_source\":\"音频详情\"" + "}";
            forcePointPresenter.forcePoint("news_page_click", s);
        }

        Intent intent = new Intent();
        intent.setClass(context, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", ratio);
        if (columnBean != null) {
            bundle.putString("topImgUrl", columnBean.getColLifeBg());
            bundle.putString("topTitle", columnBean.getColumnName());
            bundle.putString("clickCount", columnBean.getCountClick());
            bundle.putString("total", columnBean.getTotal());
            bundle.putString("columnName", columnBean.getColumnName());
            bundle.putString("description", columnBean.getDescription());
            bundle.putInt("allowShare", columnBean.getAllowShare());
            bundle.putInt("ShowColRead", parentShowColRead == 1 ? 1 : columnBean.getShowColRead());
            bundle.putInt("ShowColPubTime", parentShowColPubTime == 1 ? 1 : columnBean.getShowColPubTime());
        }
        bundle.putString("columnID", columnBean != null ? columnBean.getColumnID() + "" : columnID);
        // parentColumnID is the int argument as text, independent of the bean.
        bundle.putString("parentColumnID", parentColumnID + "");

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Prepares the local article template before a detail opens, and does nothing unless the
     * cached newsTemplateDown flag is "true". It then builds the template page URL from the
     * reader's settings. When this article version is marked downloaded and its script exists
     * under the app's files directory, it reads the script from the template folder and hands it
     * to FileUtils.copyFile.
     */
    public static void loadData(int columnID, int newsID, String contentUrl, String articleVersion) {
        mCache = ACache.get(ReaderApplication.applicationContext);
        String isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        // The config comes from ThemeData, or from the cached cache_config JSON when ThemeData has
        // none yet; if both are missing, newName stays empty.
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (configResponse == null) {
            String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
            if (configResult != null) {
                configResponse = ConfigResponse.objectFromData(configResult);
            }
        }
        String newName = "";
        if (configResponse != null) {
            String url = configResponse.templateUrl;
            // newName is the last path segment of the template URL, so …/tpl/v3.zip gives v3.zip;
            // a URL of length 0 or 1 leaves it empty.
            if (url != null && url.length() > 1) {
                newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
            }
        }
        boolean isNewTemplateandExists = WelcomeService.getInstance().isNewTemplateAndExists(newName);
        if ("true".equalsIgnoreCase(isTemplateDown)) {
            new BaseWebview(ReaderApplication.getInstace());
            final String tmplate = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // The version flag key joins column, article and version: column 5, article 9 and
            // version 2 give news_detail_5_9_2.
            final String hasDownThisVersion = mCache.getAsString("news_detail_" + columnID + "_" + newsID + "_" + articleVersion);
            Loger.e("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");
            // getDir("files") returns a private app directory, creating it if absent; the script
            // is looked for at <dir>/<columnID>/article_<newsID>.js.
            final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnID + "/article_" + newsID + ".js";
            Loger.e("=======getNewsJsonFromServer=fileDir=", fileDir);
            File fileCache = new File(fileDir);
            boolean isLocalCache = false;
            if (fileCache.exists()) {
                isLocalCache = true;
            }
            String isLoginInfo = "";
            Account account = PayUtils.getAccountInfo();
            // Logged-in readers add uid and uname; a blank full name sends an empty uname.
            if (account != null) {
                isLoginInfo = "&uid=" + account.getUid() + "&uname="
                        + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
            }
            String netStatus;
            // netStatus is WIFI on a Wi-Fi connection and "no" in every other state.
            if (NetworkUtils.isWifi(ReaderApplication.getInstace())) {
                netStatus = "WIFI";
            } else {
                netStatus = "no";
            }

            String theme_color = "";
            // The leading character, the # of a color string, is dropped, so #1E90FF becomes
            // 1E90FF; a null or empty themeColor sends an empty value.
            if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                theme_color = (themeData.themeColor.substring(1, themeData.themeColor.length()));
            }
            // Both flags are fixed to true, so thirdType is always "1,1".
            boolean avilibleWechat = true;
            boolean avilibleQQ = true;

            String wechatType = "";
            if (avilibleWechat) {
                wechatType = "1";
            } else {
                wechatType = "0";
            }
            String qqType = "";
            if (avilibleQQ) {
                qqType = "1";
            } else {
                qqType = "0";
            }
            String thirdType = wechatType + "," + qqType;
            // isactive reads the static thisMap, which only dealItemClicks assigns.
            String startTime = MapUtils.getString(thisMap, activeStartTime);
            int isactive = 0;
            if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                isactive = 1;
            }
            // Removing "/api/" also drops the slash before it. URLEncoder.encode then escapes the
            // colon and slashes as %3A and %2F, so the base fits inside one query parameter. The
            // single-argument encode uses the platform default charset.
            String baseUrl = "https://news-config.example/api/".replace("/api/", "");
            baseUrl = URLEncoder.encode(baseUrl);
            // showvoice is 1 when either of the two isShowSpeechTSS settings is "1"; aid carries
            // the article id last.
            final String url = tmplate
                    + "news_detail.html?"
                    + "sid=" + "zwbd"
                    + "&cid=" + columnID
                    + "&isactive=" + isactive
                    + "&showvoice=" + ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0)
                    + "&netStatus=" + netStatus
                    + isLoginInfo
                    + "&deviceID=" + TokenUtils.getDeviceID()
                    + "&themeColor=" + theme_color
                    + "&themeGray=" + themeData.themeGray
                    + "&placeVoice=" + themeData.placeVoice
                    + (StringUtils.isBlank(ReaderApplication.getInstace().configBean.OverallSetting.font_name) ? "" : ("&fontName=" + ReaderApplication.getInstace().configBean.OverallSetting.font_name))
                    + "&thirdType=" + thirdType
                    + "&baseUrl=" + baseUrl
                    + "&aid=" + newsID;

            // The copy happens only when the version flag is "true" and the per-column script
            // exists; the file that is read and written is the one in the localClientTemplate
            // folder.
            if ("true".equalsIgnoreCase(hasDownThisVersion) && isLocalCache) {
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                File file = new File(folderName + "/article_" + newsID + ".js");
                String articalString = FileUtils.readJS(new File(folderName + "/article_" + newsID + ".js"));
                FileUtils.copyFile(articalString, folderName + "/article_" + newsID + ".js", true);
                boolean exists = file.exists();
            }
        }
    }


    /**
     * Handles a floating home ad by adLinkType: 1 opens a web link, 3 a column fetched by
     * requestColumnAndJump, 4 the creator page after login, 5 a topic discussion and 6 a circle
     * post. Any other type opens an article resolved by the calling BaseActivity. Only type 1 and
     * that fallback can reach the final start with an intent; the other types start their own
     * screen or return.
     */
    public static void FloatingHomeMsgClick(final Activity activity, ColumenAdvBean.ListBean listBean) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        if (listBean.getAdLinkType() == 1) {
            bundle.putString("news_title", listBean.getTitle());
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", listBean.getAdvID());
            bundle.putString("leftImageUrl", listBean.getImgUrl());
            bundle.putString("share_pic", "");
            bundle.putInt("discussClosed", 0);
            // A blank content URL ends the click with nothing opened.
            if (StringUtils.isBlank(listBean.getContentUrl())) {
                return;
            }
            if (StringUtils.isBlank(listBean.getContentUrl())) {

            } else if (listBean.getContentUrl().toLowerCase().contains("duiba")) {
                // A duiba link gets "&uid=" plus the account id, written back into the bean so
                // that the later url extra carries it; without an account the link is sent
                // unchanged.
                Account account = PayUtils.getAccountInfo();
                String url = listBean.getContentUrl();
                if (account != null) {
                    url = url + "&uid=" + account.getUid();
                    listBean.setContentUrl(url);
                }

                intent = new Intent(activity, CreditActivity.class);

            } else {
                // Other links open the link detail with newsLink, flagged as an electronic book
                // when StringUtils.isFxElecBookUrl accepts the URL.
                if (StringUtils.isFxElecBookUrl(listBean.getContentUrl())) {
                    bundle.putBoolean("isFxElecBookUrl", true);
                }
                bundle.putString("newsLink", listBean.getContentUrl());

                intent = new Intent(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            }
            bundle.putString("url", listBean.getContentUrl());
            intent.putExtras(bundle);
        } else if (listBean.getAdLinkType() == 3) {
            requestColumnAndJump(activity, listBean.getArticleID(), true, null);
        } else if (listBean.getAdLinkType() == 4) {
            // A logged-out user, or a missing account, gets the one-key login screen instead, and
            // nothing else opens.
            if (!ReaderApplication.getInstace().isLogins || ReaderApplication.getInstace().getAccountInfo() == null) {
                new OneKeyLoginCommon(activity, activity, null);
                return;
            }

            if (ViewUtil.isFastDoubleClick()) return;
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClass(activity, CreationUserActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;

        } else if (listBean.getAdLinkType() == 6) {//圈子
            if (ViewUtil.isFastDoubleClick()) return;
            Integer articleID = listBean.getArticleID();
            // An articleID of 0 or less opens nothing.
            if (articleID > 0) {
                SocialDataCommon socialDataCommon = new SocialDataCommon();
                socialDataCommon.intoSocialDetail(activity, "" + articleID);
            }

        } else if (listBean.getAdLinkType() == 5) {//话题
            if (ViewUtil.isFastDoubleClick()) return;
            String topicDetailID = "" + listBean.getArticleID();
            // The topic id comes from articleID and the discussion id from articleLinkID, so a
            // link id of 12 sends discussID 12; the title keys are all fixed to 话题.
            String discussID = "" + listBean.getArticleLinkID();
            bundle.putString("topicTitle", "话题");
            bundle.putString("topicID", topicDetailID);
            bundle.putInt("discussID", Integer.parseInt(discussID));
            bundle.putString("newsTitle", "话题");
            bundle.putString("columnFullName", "话题");
            bundle.putBoolean("isFromTopicDetail", true);
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtras(bundle);
            intent.setClass(activity, TopicDiscussDetailActivity.class);
            activity.startActivity(intent);
            return;
        } else {
            // Both ids must be non-zero. id takes the link id for article types 6 and 3, and aid
            // takes it for type 20: type 6 with article 10 and link 20 sends id 20 and aid 10,
            // while type 20 sends id 10 and aid 20. Only a BaseActivity can turn this bundle into
            // an intent.
            if (listBean.getArticleID() == 0 || listBean.getArticleLinkID() == 0) {
            } else {
                bundle.putInt("id", (listBean.getAdArticleType() == 6 || listBean.getAdArticleType() == 3 ? listBean.getArticleLinkID() : listBean.getArticleID()));
                bundle.putInt("aid", (listBean.getAdArticleType() == 20 ? listBean.getArticleLinkID() : listBean.getArticleID()));
                bundle.putString("ti", listBean.getTitle());
                bundle.putInt("ty", listBean.getAdArticleType());
                bundle.putString("link", listBean.getContentUrl());
                if (activity instanceof BaseActivity) {
                    intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                }

            }
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }


    /**
     * Fetches one column by id through BaseService. On a non-empty response it parses the column
     * and hands it to callBackListener, then opens it by columnStyle only when jumpNow is true. A
     * failure or an empty response does nothing, and the listener is not called.
     */
    public static void requestColumnAndJump(final Activity activity, int columnID, final boolean jumpNow, final CallBackListener<ColumnsResponse> callBackListener) {
        BaseService.getInstance().getColumnsDyRequest(String.valueOf(columnID), "", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (callBackListener != null) {
                        callBackListener.onSuccess(columnsResponse);
                    }
                    if (!jumpNow)
                        return;
                    // columnsResponse.column is dereferenced at once, so the response must contain
                    // a column. The dispatch follows LifeItemClick, but adds 服务/服务分类, 活动, 人民日报推荐
                    // and 政情, sends 书架 to HomeServiceBookCaseActivity, and splits 报料 by
                    // tipOffType.
                    NewColumn column = columnsResponse.column;
                    String columnStyle = column.getColumnStyle();
                    if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        ActivityUtils.tvcastItemClick(activity, columnBean);
                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Duiba links get the account uid appended. Other external links open
                        // HomeServiceWebViewActivity with the raw linkUrl, with no 麦乐积分, XiaoETong
                        // or electronic-book checks.
                        if (column.linkUrl!=null && column.linkUrl.contains("duiba")) {
                            Account account = PayUtils.getAccountInfo();
                            String url = column.linkUrl;
                            if(account!=null){
                                url = url + "&uid="+account.getUid();
                            }
                            intent.putExtra("url", url);
                            Loger.e("duiba url", url);
                            intent.setClass(activity, CreditActivity.class);
                            activity.startActivity(intent);
                        }else {
                            bundle.putString("url", column.linkUrl);
                            bundle.putString("columnName", column.columnName);

                            Column columnT = Column.NewColumn2ColumnBean(column);
                            bundle.putSerializable("column", columnT);
                            intent.putExtras(bundle);
                            intent.setClass(activity, HomeServiceWebViewActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent(activity, SmallVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", column);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle)
                            || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewsListActivity.class);
                        activity.startActivity(intent);
                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, EpapaerActivity.class);
                        bundle.putString("leftOrTab", "0");
                        bundle.putBoolean("isHomeLeft", true);
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity, HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);
                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                        // tipOffType 1 opens the submission form, blocked while an upload is in
                        // progress; any other value opens the tip-off list for this column.
                        if (column.getTipOffType() == 1) {
                            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(activity, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtra("title", column.columnName);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.show(activity.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(activity, BaoliaoListActivity.class);
                            // thisAttID is the int column id here.
                            intent.putExtra("thisAttID", column.columnID);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    } else if ("话题+".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, TopicPlusColumnListActivity.class);
                        bundle.putBoolean("isAddTopImage", true);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("话题详情".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String jsonKey = column.keyword;
                        int topicDetailID = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonKey);
                            if (jsonObject.has("topicDetailID")) {
                                topicDetailID = jsonObject.getInt("topicDetailID");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.setClass(activity, TopicDetailActivity.class);
                        bundle.putInt("news_id", topicDetailID);
                        bundle.putInt("topicDetailType", column.topicDetailType);
                        bundle.putSerializable("column", Column.NewColumn2ColumnBean(column));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("视频".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", Column.NewColumn2ColumnBean(column));
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(activity, VideoListFragmentActivity.class);
                        activity.startActivity(intent);
                    } else if ("问答+".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, AskBarPlusColumnListActivity.class);
                        bundle.putSerializable("column", column);
                        bundle.putBoolean("isAddTopImage", true);
                        bundle.putBoolean("isFromMyAskbar", true);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnName", column.columnName);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity, MyPoliticalListActivity.class);
                        activity.startActivity(intent);
                    } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // 服务 and 服务分类 both open HomeServiceActivity, which also receives
                        // columnStyle.
                        intent.setClass(activity, HomeServiceActivity.class);
                        intent.putExtra("thisAttID", column.columnID);
                        intent.putExtra("theParentColumnName", column.columnName);
                        intent.putExtra("columnStyle", column.columnStyle);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("订阅".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, SubListActivityK.class);
                        Column subColumn = ColumnClassifyResponse.columnColumnsBean(column);
                        // colSubRelID must parse as an int; it becomes the list's column id.
                        subColumn.columnId = Integer.valueOf(column.colSubRelID);
                        bundle.putSerializable("column", subColumn);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ActivityViewCaseActivity.class);
                        Bundle bundle = new Bundle();
                        // 活动 columns open the activity list with activites_ismine "0" and
                        // isNewsViewPager true.
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putSerializable("column", column);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("activites_ismine", "0");
                        bundle.putBoolean("isNewsViewPager", true);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // 人民日报推荐 opens NewsAgentActivity with the column id, name and style as
                        // extras.
                        intent.setClass(activity, NewsAgentActivity.class);
                        intent.putExtra("thisAttID", column.columnID);
                        intent.putExtra("theParentColumnName", column.columnName);
                        intent.putExtra("columnStyle", column.columnStyle);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("政情".equals(column.columnStyle)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, HomePoliticalActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        // isLv1Column true is added only on this path.
                        bundle.putBoolean("isLv1Column", true);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if ("书架".equals(column.columnStyle)){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(activity, HomeServiceBookCaseActivity.class);
                        intent.putExtra("thisAttID", column.columnID);
                        intent.putExtra("theParentColumnName", column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    //跳到话题列表
    public static void startTopicListActivity(Activity activity, long topicID, boolean selectTopicList, String title, int forResultCode) {
        // selectTopicID is sent only in selection mode. A non-zero forResultCode starts the list
        // for a result, which reaches the caller's onActivityResult under that code; 0 starts it
        // plainly.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (selectTopicList) {
            bundle.putLong("selectTopicID", topicID);
        }
        bundle.putBoolean("selectTopicList", selectTopicList);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        intent.setClass(activity, TopicSelectListActivity.class);
        if (forResultCode != 0) {
            activity.startActivityForResult(intent, forResultCode);
        } else {
            activity.startActivity(intent);
        }
    }


}
