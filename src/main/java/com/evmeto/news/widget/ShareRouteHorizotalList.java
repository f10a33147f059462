/*
 * A horizontal strip of share-channel buttons for one news or video item, built inside a
 * LinearLayout. The two data constructors store the item's fields and call initView, which
 * inflates a container and adds one tappable icon cell per ShareRouteBean in list order. A cell's
 * click handler first checks privacy consent and SDK init flags on the application object. It then
 * switches on the route's title text to send the item through ShareAndBusnessUtils to a ShareSDK
 * platform, to build a poster, or to copy a link to the clipboard. Analytics events go through a
 * presenter that is created lazily and kept in a field.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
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
import com.evmeto.news.bean.ShareRouteBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 横向的渠道列表
 */
public class ShareRouteHorizotalList extends LinearLayout {
    /**
     * mHomeLay is the outer container inflated in initView; mContextLay is the row that receives
     * one cell per share route.
     */
    private LinearLayout mHomeLay, mContextLay;
    /**
     * Cache read only by getAccountInfo, under the "login" key.
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Stays 1 unless changed elsewhere, so the extra bottom padding in initView is skipped.
     */
    private int listStyle = 1;
    /**
     * The cast requires the application context to be a ThemeData; otherwise constructing this
     * view throws ClassCastException. It supplies the gray-theme flag and the app-share title
     * settings.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Description text handed to every platform share; set by the constructors, with a
     * resource-based default.
     */
    private String newsAbstract;
    private String fileID;
    /**
     * Host dialog; createPoster dismisses it before opening the poster dialog, and a poster
     * failure dismisses it again.
     */
    private Dialog dialog;
    private Activity activity;
    private Context context;
    private List<ShareRouteBean> shareRouteList;
    private String title;
    private String videoUrl;
    /**
     * Parsed with Integer.valueOf for every platform share URL, so those taps need a numeric id or
     * they throw NumberFormatException.
     */
    private String mNewsID;
    private ShareAndBusnessUtils shareAndBusnessUtils;

    // 是否为视频稿件
    int videoState = -1;
    /**
     * Defaults to 0 when the shorter data constructor is used; it is part of the copied video URL
     * and of getShareUrl.
     */
    int columnID;

    /**
     * The framework constructors here and below never call initView and set no item data, so the
     * strip they create stays empty.
     */
    public ShareRouteHorizotalList(Context context) {
        super(context);
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Leaves videoState at -1, columnID at 0 and column null, then builds the cells at once.
     */
    public ShareRouteHorizotalList(String fileID, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> shareRouteList, String title, String videoUrl, String mNewsID) {
        super(context);
        this.fileID = fileID;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.shareRouteList = shareRouteList;
        this.title = title;
        this.videoUrl = videoUrl;
        this.mNewsID = mNewsID;
        // Default description: the share_left_text and share_right_text resources placed around a
        // fixed string.
        newsAbstract = getResources().getString(R.string.share_left_text) + "掌握保定" + getResources().getString(R.string.share_right_text);
        initView();
    }

    /**
     * Passed to the share utilities and to the copy-link analytics event; that event checks it for
     * null.
     */
    public Column column;

    /**
     * Full constructor; every field must be assigned before initView runs, because the click
     * handlers read these fields.
     */
    public ShareRouteHorizotalList(String fileID, Dialog dialog, Activity activity, Context context, List<ShareRouteBean> shareRouteList, String title, String videoUrl, String mNewsID, int videoState, int columnID, String abstracts, Column column) {
        super(context);
        this.column = column;
        this.fileID = fileID;
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
        this.shareRouteList = shareRouteList;
        this.title = title;
        this.videoUrl = videoUrl;
        this.mNewsID = mNewsID;
        this.videoState = videoState;
        this.columnID = columnID;

        // A null or blank abstract falls back to the same resource-built default as the shorter
        // constructor.
        if (!StringUtils.isBlank(abstracts)) {
            newsAbstract = abstracts;
        } else {
            newsAbstract = getResources().getString(R.string.share_left_text) + "掌握保定" + getResources().getString(R.string.share_right_text);
        }
        initView();
    }

    /**
     * Builds the layout once. The outer view goes in first, then one cell per route with its
     * title, icon, theme tint and click handler.
     */
    private void initView() {
        // Inflated with a null root, so layout params declared on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        // Obtained before any handler can run; the share cases call it without a null check.
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        mHomeLay = (LinearLayout) view.findViewById(R.id.video_share_item_home_lay);
        mContextLay = (LinearLayout) view.findViewById(R.id.video_share_context_lay);
        // Only runs if listStyle is changed from 1 before initView.
        if (listStyle != 1) {
            mHomeLay.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 4.0F));
        }
        // Dark mode recolors both this view and the row so the card background matches.
        if (ReaderApplication.getInstace().isDarkMode) {
            this.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            mContextLay.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        addView(view);

        mContextLay.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the row with no cells and no handlers.
        if (shareRouteList != null && shareRouteList.size() > 0) {
            for (int i = 0; i < shareRouteList.size(); i++) {
                // The view variable is reused for each cell; each cell is added to the row before
                // its children are looked up.
                view = View.inflate(context, R.layout.video_list_share_col_item, null);
                mContextLay.addView(view);
                CircleImageView itemIv = (CircleImageView) view.findViewById(R.id.share_col_item_iv);
                TextView itemNameTv = (TextView) view.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) view.findViewById(R.id.share_col_item_lay);
                // This local shadows the field of the same name and only refers to the cell's own
                // layout.
                LinearLayout mHomeLay = (LinearLayout) view.findViewById(R.id.shape_col_item_home_lay);

                // A blank route title shows as empty text. The same title is the switch key on
                // click.
                itemNameTv.setText(StringUtils.isBlank(shareRouteList.get(i).getShareRouteTitle()) ? "" : shareRouteList.get(i).getShareRouteTitle());
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemNameTv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }

                // Glide's load(Integer) treats the value as a drawable resource id.
                // DiskCacheStrategy.RESOURCE caches the decoded result.
                RequestBuilder<Drawable> loadImage = Glide.with(context)
                        .load(Integer.valueOf(shareRouteList.get(i).getShareRouteImg()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                loadImage.into(itemIv);
                // The gray filter acts on the ImageView, so it is applied right after the load
                // request is queued.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(itemIv);
                }
                // Copied into an effectively final local so the listener can read the loop index.
                int position = i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断隐私权限是否同意
                        if (!ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                            if (activity != null && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).showPrivacyDialog();
                                ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClickListener(boolean isAllow) {
                                        ((BaseActivity) activity).materialPrivacyDialog = null;
                                    }
                                });
                                return;
                            }
                        } else if (ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                            if (activity != null && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                return;
                            }
                        }

                        // Looked up at click time, so the list must still hold this position.
                        ShareRouteBean bean = shareRouteList.get(position);
                        Loger.d("itemLay", "点击了谁：" + bean.getShareRouteTitle());

                        // Title and videoUrl must both be non-empty, or the tap does nothing,
                        // including "copy link".
                        if (title != null && !title.equals("") && videoUrl != null && !videoUrl.equals("")) {
                            //设置分享埋点信息
                            shareAndBusnessUtils.setBusnessParames(title, mNewsID + "", "0", "3");
                            // Case labels must match the route title text exactly; any other title
                            // falls to default and does nothing.
                            switch (bean.getShareRouteTitle()) {
                                case "微信好友":
                                    // The share URL is built from the numeric id, videoState and
                                    // columnID; bean.getPic1() supplies the image and newsAbstract
                                    // the description.
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(Wechat.NAME), mNewsID, column);
                                    // The event fires only when the remote config enables it,
                                    // which needs configBean and its nested settings to be
                                    // present.
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        // Payload is built by concatenation, so a mNewsID of 123
                                        // gives {"news_id":"123","share_platform":"微信好友"}. An id
                                        // containing a quote would break the JSON.
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"微信好友\"}");
                                    }
                                    break;
                                case "微信朋友圈":
                                    // Same flow as the case above; only the ShareSDK platform and
                                    // the share_platform label change, here and in the cases
                                    // below.
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(WechatMoments.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"微信朋友圈\"}");
                                    }
                                    break;
                                case "QQ":
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(QQ.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"QQ\"}");
                                    }
                                    break;
                                case "QQ空间":
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(QZone.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"QQ空间\"}");
                                    }
                                    break;
                                case "新浪微博":
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(SinaWeibo.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"新浪微博\"}");
                                    }
                                    break;
                                // Same share call with the ShortMessage platform; the link and the
                                // description go out as text.
                                case "短信":
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(ShortMessage.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"短信\"}");
                                    }
                                    break;
                                case "邮件":
                                    shareAndBusnessUtils.showShareAssignWhere(newsAbstract, title, "", bean.getPic1(), shareAndBusnessUtils.getShareUrl(Integer.valueOf(mNewsID), context, videoState, columnID), ShareSDK.getPlatform(Email.NAME), mNewsID, column);
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"邮件\"}");
                                    }
                                    break;
                                // Poster generation does not use the share utilities' platform
                                // call; createPoster sets its own analytics parameters.
                                case "生成海报":
                                    createPoster();
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                        if (forcePointPresenter == null) {
                                            forcePointPresenter = new ForcePointPresenterImpl();
                                        }
                                        long now = System.currentTimeMillis() / 1000;
                                        forcePointPresenter.forcePoint("news_share_click", "{\"news_id\":" + "\"" + mNewsID + "\"," + "\"share_platform\":\"生成海报\"}");
                                    }
                                    break;
                                // Builds a title-plus-URL string and places it on the clipboard
                                // instead of calling a platform.
                                case "复制链接":
                                    String url = "";
                                    String displayStr = "";
                                    // Example for a video: fileID 55 and columnID 7 give
                                    // <header>/detailsvd/55_7_zwbd.html, where <header> comes from
                                    // HeaderUrlUtils.
                                    if (videoState == -1) {
                                        url = bean.getUrl();
                                    } else {
                                        url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/detailsvd/" + fileID + "_" + columnID + "_zwbd.html";
                                    }

                                    // Reported as a completed share right away, since copying
                                    // cannot fail in a way this code sees. A null column sends
                                    // empty id and name.
                                    GetuiGsDataAnalysis.getInstance().thridShareSuccessEvent("复制链接", "" + mNewsID, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", title, url);

                                    //添加应用内分享标题前后缀
                                    String finalTitle = title;
                                    // Prefix and suffix apply only when appShareSwitch is "1". For
                                    // example, prefix "[" with title "A" and suffix "]" gives
                                    // "[A]".
                                    ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                                    if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                                        if (!StringUtils.isEmpty(appShareBean.titlePrefix))
                                            finalTitle = appShareBean.titlePrefix + finalTitle;
                                        if (!StringUtils.isEmpty(appShareBean.titleSuffix))
                                            finalTitle += appShareBean.titleSuffix;
                                    }
                                    // Title and URL on separate lines, for example "[A]\n<url>".
                                    displayStr = finalTitle + "\n" + url;
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("掌握保定", displayStr);
                                    cmb.setPrimaryClip(clip);
                                    // Confirms the copy with a toast, since the clipboard change
                                    // gives no visible sign.
                                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                    break;
                                default:
                                    break;
                            }
                        }


                    }
                });
            }
        }
    }

    /**
     * 生成海报页
     */
    private void createPoster() {
        // The host dialog is dismissed first so the poster dialog is not stacked over it.
        if (dialog != null)
            dialog.dismiss();
        // The dialog opens at once and shows its result views only after the download in this
        // method succeeds.
        PosterAlertDialog posterAlertDialog = new PosterAlertDialog(context, activity, 2, fileID, "1");
        posterAlertDialog.show();
        //设置生成海报点击埋点
        if (shareAndBusnessUtils != null)
            shareAndBusnessUtils.setBusnessParames(title, mNewsID + "", "0", "11");
        //执行海报生成和下载
        String downLoadUrl = TokenUtils.getSharePosterUrl(TokenUtils.getRequestHeadersAndParams().get("sid"), "", fileID, "1", "", "", "");
        // The timestamp has one-second precision, so two posters made in the same second get the
        // same file name.
        final String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        // The download is asynchronous; both callbacks use the posterAlertDialog local captured
        // here.
        BaseService.getInstance().downloadImagesFile(downLoadUrl, fileName, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Skips the update when context or activity is gone. The dialog update is posted
                // to the UI thread, because the callback thread is not fixed here.
                if (context == null || activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Updates the dialog only if the user has not closed it in the meantime.
                        if (posterAlertDialog != null && posterAlertDialog.isShowing())
                            posterAlertDialog.setShowViews(fileName, downLoadUrl);
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // On failure, both the host dialog and the poster dialog are closed, so no
                // half-built poster stays on screen.
                ToastUtils.show("海报生成失败，请重试");
                if (dialog != null)
                    dialog.dismiss();
                if (posterAlertDialog != null)
                    posterAlertDialog.dismiss();
            }
        });
    }

    /**
     * Returns null when no "login" entry is cached or it is blank; otherwise the cached string is
     * parsed by Account.objectFromData.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = this.mCache.getAsString("login");
        if (!(account_str == null || account_str.trim().equals(""))) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Created on the first tracked tap and reused for every later tap on this strip.
     */
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * A static nested class, so it holds no reference to the enclosing view. It handles an
     * AsyncImageLoader result for one icon.
     */
    private static class MyImageCallback implements AsyncImageLoader.ImageCallback {
        ImageView itemIv;
        int themeGray;

        public MyImageCallback(CircleImageView itemIv, int themeGray) {
            this.itemIv = itemIv;
            this.themeGray = themeGray;
        }

        @Override
        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
            // A null drawable leaves the icon as it was.
            if (imageDrawable != null) {
                // The gray filter is applied before the drawable is set, matching the gray-theme
                // handling in initView.
                if (themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(itemIv);
                }
                itemIv.setImageDrawable(imageDrawable);
            }
        }
    }
}
