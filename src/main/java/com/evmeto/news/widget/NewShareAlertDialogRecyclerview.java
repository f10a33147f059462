/*
 * Builds a bottom share sheet for one article. The constructor fills a channel list from the
 * configured channel string and a function list, and createDialog inflates the sheet and binds
 * both lists to horizontal RecyclerViews through the inner adapter. The adapters read the outer
 * lists directly, so the hide, add and custom methods change what appears on the next bind. Every
 * tap goes through one shared click listener to itemRouterClick. That method checks privacy
 * consent, dispatches on the entry name to sharing, poster, mini program, copy, report or
 * font-size actions, then reports the tap and closes the sheet. createDialog must run before show,
 * hideAllShare or any tap, and the poster and consent paths cast the host to BaseActivity.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ShareFunctionBean2;
import com.evmeto.news.bean.ShareRouteBean;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.ReportActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.sharesdk.ShareWxProgramInterface;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.ruller.BubbleSeekBar;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NewShareAlertDialogRecyclerview {

    /**
     * Entries for the first row, in display order; the data type 0 adapter reads this list
     * directly.
     */
    private ArrayList<ShareRouteBean> shareRouteList = new ArrayList<>();
    /**
     * Entries for the second row (report, font size or a caller's list); customShareFunction swaps
     * the reference, and the data type 1 adapter then reads the new list.
     */
    private List<ShareFunctionBean2> shareFunctionList = new ArrayList<>();
    private Context mContext;
    /**
     * Casts the application context, so the application object must implement ThemeData; it
     * supplies the gray-theme flag, the theme color and the app-share config.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int columnID;
    private String columnFullName;
    private String title;
    private String pic;
    /**
     * Never blank after the constructor: a blank value is replaced by default text built from two
     * string resources.
     */
    private String mAbstract;
    private String articleType;
    private String shareUrl;
    private String fileID;
    private String linkID;
    private String typeWxProgram;
    /**
     * Chosen from typeWxProgram in the constructor and sent in the poster download URL; the value
     * "4" also puts the card entry first.
     */
    private String posterArticleType;
    private Dialog dialog;
    /**
     * Sheet window width in pixels, set in createDialog and showFontChangeDialog; the adapter
     * divides it to size each item.
     */
    private int dialogWidth;
    private Bitmap bitmap;
    private boolean isNewsDetails;
    private boolean NewsDetailsIsNerVersion;// 是否是新版新闻详情

    //分享渠道
    public final static String wechatStr = "微信好友";//微信好友
    /**
     * These names are both the captions under the icons and the switch labels in itemRouterClick,
     * so editing one changes which branch a tap reaches.
     */
    public final static String wechatMomentsStr = "微信朋友圈";//微信朋友圈
    public final static String QQStr = "QQ";//QQ
    public final static String QZoneStr = "QQ空间";//QQ空间
    public final static String SinaStr = "新浪微博";//新浪微博
    public final static String createPosterStr = "生成海报";//生成海报
    public final static String createWxProgramsStr = "微信小程序";//微信小程序
    public final static String copyLinkStr = "复制链接";//复制链接
    public final static String emailtStr = "邮件";//邮件
    public final static String createReportStr = "举报";//举报
    public final static String createSMStStr = "短信";//短信
    public final static String IdcardStr = "名片分享";//名片分享
    private String to_uid;
    /**
     * Two instances of the same adapter class: the first shows channels (type 0), the second shows
     * functions (type 1).
     */
    private shareDialogChannelAdapter shareDialogChannelAdapter_2,shareDialogFunctionAdapter;
    /**
     * Shared by both adapters, because each adapter's setter writes this one field; the last
     * listener set serves taps in both rows.
     */
    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    public final static String fontChangeStr = "字体设置";//字体设置
    private Activity activity;
    private RecyclerView recyclerview_shareroute,recyclerview_function;
    /**
     * Sent as targetType in the report intent unless setCustomReportTargetType overrides it.
     */
    private String customReportTargetType = "0";//自定义举报目标类型
    private String customReportColumnID = "0";//自定义举报栏目ID
    private ShareAndBusnessUtils shareAndBusnessUtils;
    private ShareWxProgramInterface wxProgramCallback;
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Copies the article fields, fills both lists from app config and prepares the business
     * helper. No views are built here, so createDialog is still needed before anything shows.
     */
    public NewShareAlertDialogRecyclerview(final Context mContext, String title, int columnID,
                                           String columnFullName, String mAbstract, String articleType,
                                           String typeWxProgram, String pic, String shareUrl,
                                           String fileID, String linkID, Bitmap bitmap,
                                           ShareWxProgramInterface wxProgramCallback) {

        this.mContext = mContext;
        this.fileID = fileID;
        this.linkID = linkID;
        this.columnID = columnID;
        this.columnFullName = columnFullName;
        this.title = title;
        this.pic = pic;
        // A blank abstract is replaced here, so share cards and mini program shares get a
        // description.
        if(!StringUtils.isBlank(mAbstract)){
            this.mAbstract = mAbstract;
        }else{
            String tips =mContext.getResources().getString(R.string.share_left_text)
                    + "掌握保定" + mContext.getResources().getString(R.string.share_right_text);
            this.mAbstract = tips;
        }
        this.articleType = articleType;
        this.shareUrl = shareUrl;

        this.typeWxProgram = typeWxProgram;
        this.bitmap = bitmap;
        this.wxProgramCallback = wxProgramCallback;

        //根据稿件类型确定海报样式
        if("11".equals(typeWxProgram)){
            // Poster style from typeWxProgram: "11" gives "4", "12" gives "3", "6" gives "2", and
            // anything else, null included, gives "1"; for example "12" yields "3".
            this.posterArticleType = "4";
        }else if("12".equals(typeWxProgram)){
            this.posterArticleType = "3";
        }else if("6".equals(typeWxProgram)){
            this.posterArticleType = "2";
        }else {
            this.posterArticleType = "1";
        }

        shareRouteList.clear();
        shareFunctionList.clear();
        // The value "-1" suppresses the mini program entry even when the config flag is on.
        // Otherwise the entry goes first, ahead of the configured channels.
        if(!"-1".equals(typeWxProgram)){
            if(ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram){
                shareRouteList.add (new ShareRouteBean(R.drawable.share_wx_program_icon,createWxProgramsStr,pic,shareUrl, title));
            }
        }

        // Report is always the first function entry; hideReportButton removes it and
        // showFontSizeChange inserts ahead of it.
        shareFunctionList.add (new ShareFunctionBean2 (R.drawable.report_article_icon,createReportStr,this.title));
        // The config string is a ";"-separated list of entries. Each entry is ","-separated, with
        // the channel name at position 0 and an on flag at position 2, so every entry needs at
        // least three fields.
        String[] epaper_share_channel = ReaderApplication.getInstace().configBean.ShareSetting.news_share_channel.split(";");
        for (int i = 0; i < epaper_share_channel.length; i++) {
            String[] homeleftItem = epaper_share_channel[i].split(",");

            // Only entries whose flag is "1" add a channel. They are added in config order, and
            // each name is matched by substring.
            String homeLeftName = homeleftItem[0];

            //为1代表开启本条规则
            if (homeleftItem[2].equals("1")) {

                // The else-if order matters where one name contains another. QZoneStr contains
                // QQStr, so QZone is tested first; an entry named "QQ空间,x,1" becomes a QZone
                // channel, not a QQ one.
                if(homeLeftName.contains(createPosterStr)){
                    shareRouteList.add(new ShareRouteBean (R.drawable.create_poster_icon,createPosterStr,pic,shareUrl,this.title));
                }else if(homeLeftName.contains(wechatMomentsStr)){
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_wechatmements,wechatMomentsStr,pic,shareUrl,this.title));
                }
                else if(homeLeftName.contains(wechatStr)){
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_wechat,wechatStr,pic,shareUrl,this.title));
                }
                else if(homeLeftName.contains(QZoneStr)){
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_qzone,QZoneStr,pic,shareUrl,this.title));
                }
                else if (homeLeftName.contains(QQStr)) {
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_qq,QQStr,pic,shareUrl,this.title));
                }
                else if (homeLeftName.contains(SinaStr)) {
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_sina,SinaStr,pic,shareUrl,this.title));
                }
                else if (homeLeftName.contains(createSMStStr)) {
                    shareRouteList.add(new ShareRouteBean (R.drawable.share_message,createSMStStr,pic,shareUrl,this.title));
                }
                else if (homeLeftName.contains(emailtStr)) {
                    shareRouteList.add(new ShareRouteBean (R.drawable.dialog_email,emailtStr,pic,shareUrl,this.title));
                }else if (homeLeftName.contains(copyLinkStr)) {
                    shareRouteList.add (new ShareRouteBean (R.drawable.logo_share_copylink,copyLinkStr,pic,fileID,this.title));
                }



            }
        }

        //名片分享放在首位
        if("4".equals(posterArticleType)){
            // The card share entry goes to index 0, ahead even of the mini program entry, only
            // when posterArticleType is "4" (typeWxProgram "11").
            shareRouteList.add(0,new ShareRouteBean (R.drawable.share_idcard,IdcardStr,pic,shareUrl,this.title));
        }


        // The business type "3" set here is replaced by "11" in createPoster.
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(mContext);
        shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, articleType, "3");
    }




    /**
     * Overrides the constructor's mapping for later poster URLs only; the card entry already
     * placed or left out of the list stays as it was.
     */
    public void setPosterArticleType(String posterArticleType){
        this.posterArticleType = posterArticleType;
    }

   /**
    * Sent as the user id in the poster download URL; it stays null unless this is called.
    */
   public void setTo_uid(String to_uid) {//生成海报时使用
        this.to_uid = to_uid;
    }


    // 获取海报弹窗
    public PosterAlertDialog getPosterAlertDialog() {
        // The host's poster dialog. It is null before createDialog has stored the host, and a host
        // that is not a BaseActivity makes the cast throw.
        if(activity != null){
            return ((BaseActivity) activity).posterAlertDialog;
        }
        return null;
    }

    // 隐藏生成海报按钮
    public void hidesharePoster() {
        // Removes only the first entry captioned createPosterStr and issues no adapter refresh, so
        // call it before the sheet lays out.
        if (shareRouteList != null && shareRouteList.size() > 0) {
            for (int i = 0; i < shareRouteList.size(); i++) {
                if (shareRouteList.get (i).getShareRouteTitle ().equals (createPosterStr)) {
                    shareRouteList.remove (i);
                    break;
                }
            }
        }
    }

    // 隐藏所有分享渠道
    public void hideAllShare() {
      // Works only after createDialog, because this RecyclerView field is null until then; the
      // function row stays visible.
      recyclerview_shareroute.setVisibility(View.GONE);
    }


    /**
     * 隐藏举报按钮
     */
    public void hideReportButton() {
        // Like hidesharePoster, but for the report entry: first match only, and no refresh.
        if (shareFunctionList != null && shareFunctionList.size() > 0) {
            for (int i = 0; i < shareFunctionList.size(); i++) {
                if (shareFunctionList.get (i).shareFunctioTitle.equals (createReportStr)) {
                    shareFunctionList.remove (i);
                    break;
                }
            }
        }
    }


    /**
     * Goes into the report intent as targetType.
     */
    public void setCustomReportTargetType(String customReportTargetType) {
        this.customReportTargetType = customReportTargetType;
    }

    /**
     * Goes into the report intent as columnID; the default is "0".
     */
    public void setCustomReportColumnID(String customReportColumnID) {
        this.customReportColumnID = customReportColumnID;
    }

    /**
     * 是否显示字体调节
     */
    public void showFontSizeChange(boolean isNewsDetails, boolean newsDetailsIsNerVersion, OnRulerSwitchListener onRulerSwitchListener) {
        // These flags are read later by showFontChangeDialog to decide whether to reset the stored
        // font index on its first open.
        this.isNewsDetails = isNewsDetails;
        this.NewsDetailsIsNerVersion = newsDetailsIsNerVersion;
        setOnRulerSwitchListener (onRulerSwitchListener);

        if (shareFunctionList != null) {
            ShareFunctionBean2 shareFunctionBean = new ShareFunctionBean2 (R.drawable.dialog_font_size_change_icon,fontChangeStr,this.title);
            // Index 0 puts the font entry ahead of report. Each call inserts another entry, so
            // calling it twice shows two.
            addShareFunctionInsert (shareFunctionBean,0);
            // The adapter exists only after createDialog; before that, the new entry simply
            // appears at the first bind.
            if(null != shareDialogFunctionAdapter){
                shareDialogFunctionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 自定义分享方式
     */
    public void customShareFunction(List<ShareFunctionBean2> shareFunctionList) {
        // Replaces the list reference the function adapter reads, without a refresh; later inserts
        // then go into the caller's list.
        this.shareFunctionList = shareFunctionList;
    }

    /**
     * 自定义增加插入分享方式
     */
    public void addShareFunctionInsert(ShareFunctionBean2 shareFunction, int addIndex) {
        // addIndex must lie between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        this.shareFunctionList.add (addIndex,shareFunction);
    }

    public void show() {
        // Does nothing before createDialog or while the sheet is already showing.
        if (dialog != null && !dialog.isShowing ()) {
            dialog.show ();
        }
    }

    /**
     * 创建分享弹窗
     * activity 宿主页面
     * isShow true 需要show() false 不需要show()
     */

    public void createDialog(final Activity activity, boolean isShow) {
        // Stored for the poster, consent and report flows, which cast it to BaseActivity.
        this.activity = activity;
        View view = LayoutInflater.from (mContext).inflate(R.layout.share_popup_new, null, false);
        // The style follows the dark-mode flag at creation time only.
        dialog = new Dialog(mContext, ReaderApplication.getInstace ().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        dialog.setContentView(view);

        // Showing may happen before the window setup below; the setup runs in both cases.
        if(isShow){
            dialog.show();
        }

        Window window = dialog.getWindow ();
        window.setGravity(Gravity.BOTTOM);//设置从底部弹出
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark:R.drawable.live_circle_bg);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 95% of the stored screen width; for example, 1080 gives 1026.
        lp.width = (int) (ReaderApplication.getInstace ().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Must be set before the rows bind, because each adapter computes its item width from it
        // only once.
        dialogWidth = lp.width;

        LinearLayout parent_layout = (LinearLayout) view.findViewById (R.id.parent_layout);
        View splite_line = view.findViewById (R.id.splite_line);

        TypefaceTextView tv_cancle = (TypefaceTextView) view.findViewById (R.id.tv_cancle);

        recyclerview_shareroute = (RecyclerView) view.findViewById (R.id.recyclerview_shareroute);
        recyclerview_function = (RecyclerView) view.findViewById (R.id.recyclerview_function);

        if (ReaderApplication.getInstace ().isDarkMode) {
            parent_layout.setBackgroundColor (mContext.getResources ().getColor (R.color.card_bg_color_dark));
            tv_cancle.setTextColor (mContext.getResources ().getColor (R.color.title_text_color_dark));
            splite_line.setBackgroundColor (mContext.getResources ().getColor (R.color.item_divider_color_dark));
        }

        //设置item点击
        shareDialogChannelAdapter_2 = new shareDialogChannelAdapter(0);
        // The type 0 adapter shows shareRouteList.
        recyclerview_shareroute.setLayoutManager (new LinearLayoutManager (mContext,RecyclerView.HORIZONTAL,false));
        recyclerview_shareroute.setAdapter(shareDialogChannelAdapter_2);
        // Both rows call itemRouterClick with the entry's title and its caption, which serves as
        // the switch key.
        shareDialogChannelAdapter_2.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int dataType,String title,String shareType,int position) {
                itemRouterClick(title,shareType);
            }
        });

        // The type 1 adapter shows shareFunctionList, through the same click route.
        shareDialogFunctionAdapter = new shareDialogChannelAdapter(1);
        recyclerview_function.setLayoutManager (new LinearLayoutManager (mContext,RecyclerView.HORIZONTAL,false));
        recyclerview_function.setAdapter(shareDialogFunctionAdapter);
        shareDialogFunctionAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int dataType,String title,String shareType,int position) {
                itemRouterClick(title,shareType);
            }
        });

        // Cancel only closes the sheet; no share event is posted.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss ();
                }
            }
        });

    }


    /**
     * Null until createDialog; the font panel's separate dialog is never returned here.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * title is the tapped entry's title and s its caption. Every action except font change and
     * copy link first needs privacy consent.
     */
    private void itemRouterClick(String title,String s) {

        //分享前判断是否已同意隐私协议
        if (!ReaderApplication.getInstace ().isAgreePrivacy && !s.contains (fontChangeStr) && !s.contains (copyLinkStr)) {
            // With a BaseActivity host, the consent dialog opens and the method returns. Agreeing
            // starts the SDKs through initSDKMethod but does not replay the tap.
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showPrivacyDialog ();
                ((BaseActivity) activity).setmOnPrivacyClickListener (new BaseActivity.onPrivacyClickListener () {
                    @Override
                    public void onPrivacyClickListener(boolean isChecked) {
                        ((BaseActivity) activity).materialPrivacyDialog = null;
                        if (isChecked) {
                            ((BaseActivity) activity).initSDKMethod ();
                        }
                    }
                });
                return;
            }
            // Hosts that are not a BaseActivity get only this toast, and the code below still
            // runs.
            ToastUtils.show ("请先同意隐私政策");
        }


        // A missing URL is built from the article id and kept in the field for later taps; fileID
        // must parse as an integer, or Integer.valueOf throws NumberFormatException.
        if (StringUtils.isBlank(shareUrl)) {
            shareUrl = shareAndBusnessUtils.getShareUrl (Integer.valueOf (fileID), mContext);//按稿件ID生成分享链接
        }

        // Carries the column id and full name to the share helper and analytics.
        Column column = new Column();
        column.columnId = columnID;
        column.columnName = columnFullName;

        // Dispatch by caption; a caption with no case, such as a custom function, goes straight to
        // the shared tail below.
        switch (s) {
            // Generating a poster opens the poster dialog and downloads the image; this branch and
            // the card branch skip requestShareEvent below.
            case createPosterStr:
                createPoster ();
                // When the force-point switch is on, logs news_share_click with a JSON body of
                // news id and platform label. The presenter is created on the first logged tap and
                // reused.
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"生成海报\"}");
                }
                break;
            // Each platform case makes a new platform instance per tap and passes the abstract,
            // title, image and URL to showShareAssignWhere.
            case wechatStr:
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new Wechat(), fileID + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"微信\"}");
                }
                break;
            case wechatMomentsStr:
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new WechatMoments(), fileID + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"微信朋友圈\"}");
                }
                break;
            case QQStr:
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new QQ(), fileID + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"QQ\"}");
                }
                break;
            case QZoneStr:
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new QZone(), fileID + "", column);
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"QQ空间\"}");
                }
                break;
            // Sina and SMS log before sharing, while WeChat, Moments, QQ and QZone log after.
            case SinaStr:
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"新浪\"}");
                }
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new SinaWeibo(), fileID + "", column);
                break;
            // SMS goes through the same helper with a ShortMessage platform.
            case createSMStStr:
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"短信\"}");
                }

                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new ShortMessage(), fileID + "", column);
                break;
            // Email shares without a force-point log.
            case emailtStr:
                shareAndBusnessUtils.showShareAssignWhere(mAbstract, title, "", pic, shareUrl, new Email(), fileID + "", column);
                break;
            // Copies "title\nurl" to the clipboard and records it in analytics as a successful
            // share; no platform is opened.
            case copyLinkStr:
                String shareUrl_new = shareUrl;
                // When app share is switched on, the prefix and suffix wrap only this local title.
                // For example, prefix "[", title "A" and suffix "]" give "[A]".
                ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                //appShare 开启时为标题加上前后缀
                if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                    if (!StringUtils.isEmpty(appShareBean.titlePrefix)) {
                        title = appShareBean.titlePrefix + title;
                    }
                    if (!StringUtils.isEmpty(appShareBean.titleSuffix)) {
                        title = title + appShareBean.titleSuffix;
                    }
                }
                // Example: title "A" and URL "u" put "A\nu" on the clipboard.
                String displayStr = title + "\n" + shareUrl_new;
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                cmb.setPrimaryClip(clip);
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                // Analytics receives the wrapped title and the field URL.
                GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent(copyLinkStr, fileID + "", column.getColumnId() + "", column.getColumnName(), title, shareUrl);

                break;
            // Delegates to shareWxProgram, then logs the tap when the force-point switch is on.
            case createWxProgramsStr:
                shareWxProgram();
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"微信小程序\"}");
                }
                break;
            // The card entry follows the same poster path as createPosterStr; only the logged
            // platform label differs.
            case IdcardStr: // 生成名片
                createPoster();
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                    if(forcePointPresenter == null)forcePointPresenter = new ForcePointPresenterImpl();
                    forcePointPresenter.forcePoint("news_share_click","{\"news_id\":\""+ fileID+"\",\"share_platform\":\"生成名片\"}");
                }

                break;

            // The font panel closes the sheet itself and opens its own dialog.
            case fontChangeStr://隐藏分享弹出层，打开字体大小设置
                showFontChangeDialog();
                break;
            // The sheet closes before the report page opens, so the dismiss in the tail then has
            // nothing left to close.
            case createReportStr://隐藏分享弹出层，打开举报
                if (dialog != null) {
                    dialog.dismiss ();
                }
                reportMethod ();
                break;
        }
        // Every caption except poster and card is sent to requestShareEvent, font change and
        // report included.
        if (!s.equals (IdcardStr) && !s.equals (createPosterStr)) {
            if (shareAndBusnessUtils != null) {
                shareAndBusnessUtils.requestShareEvent(s);
            }
        }


        // The sheet closes after every tap that reaches this point.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        //字体设置与举报不发送分享点击事件
        if (!s.contains(fontChangeStr) && !s.contains(createReportStr)) {
            // Font change and report post nothing; every other tap posts a ShareClickMessageEvent
            // carrying 1000 and the caption.
            EventBus.getDefault ().post(new MessageEvent.ShareClickMessageEvent( 1000,s,"share"));
        }

    }

    /**
     * Builds the mini program page path from the article type. It then hands the share to
     * wxProgramCallback when one is set, or otherwise to the static helper.
     */
    private void shareWxProgram() {
        // The icon path is resolved by the helper from pic.
        String shareIconUrl = shareAndBusnessUtils.getIconPath(mContext, pic, pic);//微信小程序分享图 - pic
        // A fixed landing link: the base address with its "api/" segment removed and the home view
        // path appended.
        String linkUrl = "https://apiconfigtest.example/api/".replace("api/","")+"/home_view?sid=zwbd";//小程序端的跳转链接
        String weChatProgramParams = "";
        // Page path by type. For example, type "6" with fileID "12" and linkID "5" gives
        // "pages/liveDetail/index?fileId=12&linkId=5", and an unlisted type gives the detail page
        // with id and title.
        if("3".equals(typeWxProgram)){
            weChatProgramParams = "pages/special/index?fileId="+fileID+"&linkId="+linkID;//专题
        }else if("6".equals(typeWxProgram)){
            weChatProgramParams = "pages/liveDetail/index?fileId="+fileID+"&linkId="+linkID;//直播
        }else if("10".equals(typeWxProgram)){
            weChatProgramParams = "pages/ePaperDetail/detail?articleID="+fileID;//数字报
        }else{
            weChatProgramParams = "pages/detail/detail?id="+fileID+"&title="+title;//新闻
        }
        if(StringUtils.isBlank(mAbstract)){
            String brief = mContext.getResources().getString(R.string.share_left_text)
                    + "掌握保定" + mContext.getResources().getString(R.string.share_right_text);
            mAbstract = brief;
        }
        // The callback takes precedence and receives the mini program id from config. Without it,
        // the static helper shares directly and also gets the bitmap and column.
        if(wxProgramCallback != null){
            wxProgramCallback.onClickShareWxProgram(ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, weChatProgramParams, pic,
                    shareIconUrl, linkUrl, mAbstract, title);
        }else {
            Column column = new Column();
            column.columnId = columnID;
            column.columnName = columnFullName;
            ShareAndBusnessUtils.shareWxMiniProgram(mContext, ReaderApplication.getInstace().configBean.thirdParam.wechat.miniProgramId, weChatProgramParams, pic,
                    shareIconUrl, linkUrl, bitmap, mAbstract, title, column, columnID + "");
        }
    }

    /**
     * Needs the host set by createDialog to be a BaseActivity. It opens the poster dialog at once,
     * then downloads the rendered poster and fills the dialog in when the file arrives.
     */
    private void createPoster() {
        ((BaseActivity)activity).posterAlertDialog = new PosterAlertDialog(mContext, activity, 2, fileID, articleType);
        ((BaseActivity)activity).posterAlertDialog.show();
        if (shareAndBusnessUtils != null) {
            // Switches the helper's business type to "11" before the poster request.
            shareAndBusnessUtils.setBusnessParames(columnFullName, fileID, articleType, "11");
        }
        // The URL carries the sid from the request headers, to_uid (null unless setTo_uid ran),
        // the article id and posterArticleType; the last three arguments are empty.
        final String downLoadUrl = TokenUtils.getSharePosterUrl (TokenUtils.getRequestHeadersAndParams().get("sid"), to_uid, fileID + "", posterArticleType, "","","");
        // The name is "posterPage", the local time as yyyyMMdd_HHmmss and ".png", so two taps
        // within the same second produce the same name.
        final String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA).format(new Date()) + ".png";
        BaseService.getInstance().downloadImagesFile(downLoadUrl, fileName, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String filePath) {
                // 主要用于修改界面参数
                if (mContext != null && activity != null) {
                    // The dialog update is posted to the UI thread and applied only if the poster
                    // dialog is still open, so a closed dialog is left alone.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (((BaseActivity)activity).posterAlertDialog != null && ((BaseActivity)activity).posterAlertDialog.isShowing()) {
                                ((BaseActivity)activity).posterAlertDialog.setShowViews(fileName, downLoadUrl);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String result) {
                // On failure both the sheet and the poster dialog are closed.
                ToastUtils.show("海报生成失败，请重试");
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (((BaseActivity)activity).posterAlertDialog != null) {
                    ((BaseActivity)activity).posterAlertDialog.dismiss();
                }
            }
        });


    }

    /**
     * Opens the report page. It sends the fixed target "2", the article id as targetID, the two
     * custom values (both "0" by default) and the title field.
     */
    private void reportMethod() {
        Intent intent = new Intent ();
        Bundle bundle = new Bundle();
        bundle.putString("target","2");
        bundle.putString("targetID",fileID);
        bundle.putString("targetType",customReportTargetType);
        bundle.putString("columnID",customReportColumnID);
        bundle.putString("reportTitle",title);

        intent.putExtras(bundle);
        intent.setClass(mContext, ReportActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Shows one of the two outer lists, chosen by dataType, and reads the outer fields directly.
     * Item width depends on dialogWidth at the first bind.
     */
    public class shareDialogChannelAdapter extends RecyclerView.Adapter<shareDialogChannelAdapter.ViewHolder> {

        /**
         * 项的宽度
         */
        private int itemWidth = 0;

        /**
         * 数据类型 0 分享渠道 1 分享功能
         */
        private int dataType = 0;

        /**
         * The value 0 selects channels; any other value is treated as functions by getItemCount
         * and the click title.
         */
        public shareDialogChannelAdapter(int dataType) {
            this.dataType=dataType;
        }

        /**
         * Writes the outer shared field rather than a per-adapter one.
         */
        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
            onRecyclerViewItemClickListener = listener;
        }

        @Override
        public shareDialogChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from (mContext).inflate (R.layout.share_item_layout, parent, false);

            shareDialogChannelAdapter.ViewHolder viewHolder = new shareDialogChannelAdapter.ViewHolder (convertView);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // A dataType other than 0 or 1 leaves the caption empty and the image id 0.
            int img = 0;
            String title="";
            if(dataType==0){
                ShareRouteBean bean = shareRouteList.get (position);
                title = bean.getShareRouteTitle ();
                img = bean.getShareRouteImg ();
            }else if(dataType==1){
                ShareFunctionBean2 bean = shareFunctionList.get (position);
                title = bean.shareFunctioTitle;
                img = bean.shareFunctioImg;
            }

            holder.share_name.setText(title);
            if(ReaderApplication.getInstace().isDarkMode){
                holder.share_name.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));
            }
            // img is a drawable resource id, which Glide loads center-cropped into the round icon.
            Glide.with(mContext).load( img ).centerCrop().into ( holder.share_icon );
            // A themeGray value of 1 turns the icon gray after loading.
            if(themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.share_icon);
            }

            if (this.itemWidth == 0){
                // Computed once per adapter: dialogWidth / 4.5. For example, 1026 gives 228, so
                // about four and a half items fill the row and the rest scroll. A later
                // dialogWidth change does not resize it.
                this.itemWidth = (int)((double) dialogWidth / 4.5);
            }

            ViewGroup.LayoutParams layoutParams = holder.parent_layout.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.parent_layout.setLayoutParams(layoutParams);

            // t is the entry's own title, passed on as the click title; the displayed caption
            // becomes the shareType used as the switch key.
            String t;
            if(this.dataType==0){
                t=shareRouteList.get(position).getTitle();
            }else {
                t=shareFunctionList.get(position).getTitle();
            }
            final String finalT = t;
            final String finalType = title;

            // The click captures the position from bind time and does nothing while no listener is
            // set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onItemClick (holder.itemView,dataType,finalT,finalType,position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            // A null list counts as empty.
            if(this.dataType==0){
                return  shareRouteList != null ? shareRouteList.size() : 0;
            }else {
              return shareFunctionList != null ? shareFunctionList.size() : 0;
            }
        }

        /**
         * ButterKnife fills these fields through the generated binding when the holder is
         * constructed.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;

            public ViewHolder(View itemView) {
                super (itemView);
                // Binding must happen here, before onBindViewHolder touches the fields.
                ButterKnife.bind (this, itemView);
            }

        }

    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * title is the entry's title, and shareType is its caption, which itemRouterClick switches
         * on.
         */
        void onItemClick(View view, int dataType, String title,String shareType ,int position);
    }

    /**
     * Receives the font index, 0 to 3, chosen on the slider.
     */
    public interface OnRulerSwitchListener {
        void switchSize(int index);
    }

    /**
     * Set through showFontSizeChange; while it is null, slider changes reach no one.
     */
    OnRulerSwitchListener onRulerSwitchListener;

    /**
     * Replaces any earlier listener.
     */
    public void setOnRulerSwitchListener(OnRulerSwitchListener onRulerSwitchListener) {
        this.onRulerSwitchListener = onRulerSwitchListener;
    }

    //显示字体大小设置
    private void showFontChangeDialog() {
        // 选择字体大小
        if (dialog != null && dialog.isShowing()) {
            // Closes the sheet first. The font panel is a new dialog held in a local variable that
            // shadows the field, so show and getDialog still refer to the closed sheet.
            dialog.dismiss();
        }
        // Reuses the sheet layout, hides both rows and shows only the slider.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_popup_new, null, false);
        Dialog dialog = new Dialog(mContext, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置从底部弹出
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark:R.drawable.live_circle_bg);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ReaderApplication.getInstace().screenWidth * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Overwrites dialogWidth; adapters that have already sized their items keep the old width.
        dialogWidth = lp.width;

        TypefaceTextView tv_cancle = (TypefaceTextView) view.findViewById (R.id.tv_cancle);

       final RecyclerView recyclerview_shareroute = (RecyclerView) view.findViewById (R.id.recyclerview_shareroute);
        final RecyclerView recyclerview_function = (RecyclerView) view.findViewById (R.id.recyclerview_function);
        final BubbleSeekBar font_ruler_view =  view.findViewById(R.id.font_ruler_view);
        recyclerview_shareroute.setVisibility(View.GONE);
        recyclerview_function.setVisibility(View.GONE);
        font_ruler_view.setVisibility(View.VISIBLE);
        // ==================== 字体引导 =========================
        ACache mCache = ACache.get(ReaderApplication.applicationContext);
        // The stored font index, 0 to 3, kept as text under detailFontSize.
        String currentFontIndex = mCache.getAsString("detailFontSize");// 字号下标 0~3
        // On the first open from a new-style detail page, the index is reset to the configured
        // normal size and saved. Clearing the static flag stops this from repeating until
        // something sets the flag again.
        if (isNewsDetails && NewsDetailsIsNerVersion && (NewsDetailService.NewsDetailActivity.firstInFontChangeDialog)) { // 新闻详情且首次进入调整弹窗时使用默认字号
            NewsDetailService.NewsDetailActivity.firstInFontChangeDialog = false;
            currentFontIndex = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size+ "";
            mCache.put("detailFontSize", currentFontIndex);
        }
        // ===================================================================
        font_ruler_view.getConfigBuilder()
                .min(1).max(4)
                .progress(StringUtils.isNotNull(currentFontIndex) ? Integer.valueOf(currentFontIndex) + 1 : 1 + 1)
                .sectionCount(3)
                .trackColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .secondTrackColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .thumbColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .showSectionText()
                .sectionTextColor(Color.parseColor("#999999"))
                .sectionTextSize(18)
                .showThumbText()
                .touchToSeek()
                .thumbTextColor(Color.parseColor(!StringUtils.isEmpty(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                .thumbTextSize(18)
                .bubbleColor(ContextCompat.getColor(activity, R.color.gray_dddddd))
                .bubbleTextSize(18)
                .showSectionMark()
                .seekBySection()
                .autoAdjustSectionMark()
                .sectionTextPosition(2)
                .build();

        // The slider runs from 1 to 4 in three sections and starts at the stored index plus one
        // (index 2 starts at 3), or at 2 when nothing is stored. lastIndex starts at 0, below any
        // slider value, so the first final callback always passes.
        final float[] lastIndex = {0}; // 记录上次进度，避免重复回调
        font_ruler_view.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // The same value reported again is ignored.
                if (progressFloat == lastIndex[0]) {
                    return;
                }
                lastIndex[0] = progressFloat;
                int index = 0;
                // Maps slider values back to indexes: 1 to 0, 2 to 1, 3 to 2 and 4 to 3; a
                // fraction moves up a step, so 2.4 gives 2.
                if (progressFloat <= 1) {
                    index = 0;
                } else if (progressFloat > 1 && progressFloat <= 2) {
                    index = 1;
                } else if (progressFloat > 2 && progressFloat <= 3) {
                    index = 2;
                } else {
                    index = 3;
                }
                String settedProgress = bubbleSeekBar.str[index];
                // Only the listener receives the index; nothing here writes it back to the cache.
                if (onRulerSwitchListener != null) {
                    onRulerSwitchListener.switchSize(index);
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the local font dialog, not the share sheet.
                dialog.dismiss ();
            }
        });

    }

}
