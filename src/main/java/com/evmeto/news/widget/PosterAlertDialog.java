/*
 * Bottom dialog that previews a generated poster or news image and lets the user save it to the
 * gallery or share it through channels listed in the app config. The constructor stores the type
 * and tracking ids. onCreate builds the views, shows a loading placeholder, sizes the preview box
 * from screen size alone and fills the horizontal channel list. The caller then passes a file name
 * to setShowViews, which loads that local file and sizes the box again from the image's own width
 * and height. A channel tap first needs a path and a finished setShowViews, then logs a behavior
 * event, shares or saves (asking for storage permission when it is missing) and closes the dialog.
 * On close the file is deleted on older APIs unless a save marked it to keep.
 */
package com.evmeto.news.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.PermissionActivity;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.AnimUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.MediaLibraryUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 报纽版海报分享dialog
 */

public class PosterAlertDialog extends Dialog {

    private Context mContext;
    private RecyclerView share_layout;
    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private RelativeLayout parent_layout;
    private RelativeLayout bottom_layout;
    /**
     * Static, so one flag is shared by every instance and is separate from Dialog.isShowing(). It
     * is set in the constructor and cleared by the cancel button and after a channel tap.
     */
    public static boolean isShowing=false;
    private String fileName="";
    private String shareImgUrl="";
    private String DCIMPath="";
    /**
     * Set at the end of setShowViews, right after the Glide request starts and not in its
     * callback. The click handler refuses to share until it is true.
     */
    private boolean isLoadingFinished=false;
    private ImageView shareImg;
    private ImageView loadingVIew;
    private int type=1;  //type=1代表海报  type=2代表新闻分享
    private String fileID;    //埋点需要的参数
    private String articleType;
    private ThemeData themeData;
    /**
     * Set to 0 before a save and to 1 before a share, ahead of the permission check. Nothing in
     * this class reads it.
     */
    public int isRequestPermissionsDownloadOrShare = 0;    //是否点击了下载按钮  0表示立即保存  1表示立即分享
    private Activity activity;
    private int shareClickPosition = -1;
    private ArrayList<ShareItemBean> shareChannelList;
    /**
     * Tells the dismiss listener to keep the image file and show the save toast instead of
     * deleting it. The listener resets it to false.
     */
    private boolean isDownLoadDismiss=false;
    /**
     * Pixel size of the loaded bitmap. Both stay 0 until Glide's onResourceReady, so the layout
     * code can tell a measured image from an unmeasured one.
     */
    private double originImgHeight;
    private double originImgWidth;
    private CancleDialogCallback cancleCallback;

    public void setCancleCallback(CancleDialogCallback cancleCallback) {
        this.cancleCallback = cancleCallback;
    }

    public interface CancleDialogCallback{
        void onCancleCallback();
    }

    /**
     * Marks the static isShowing flag true at construction, before show() is called. The
     * application context must be a ThemeData, or the cast fails.
     */
    public PosterAlertDialog(Context context, Activity activity,int type, String fileID, String articleType) {
        super(context);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.mContext = context;
        this.activity = activity;
        this.fileID = fileID;
        this.articleType = articleType;
        this.type=type;
        isShowing=true;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCancelable(false) at the end of onCreate, outside touches and the back
        // key cannot close the dialog. Only the cancel button, a channel tap or downloadFile
        // closes it.
        this.setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setContentView(R.layout.dialog_epaper_share);

        // Zero decor padding, full-width layout and a transparent window background let the layout
        // span the screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TypefaceTextView tv_cancle= (TypefaceTextView) findViewById(R.id.tv_cancle);
        View splite_line=findViewById(R.id.splite_line);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        parent_layout= (RelativeLayout) findViewById(R.id.parent_layout);
        share_layout = (RecyclerView) findViewById(R.id.share_layout);
        shareImg = (ImageView) findViewById(R.id.shareImg);
        loadingVIew = (ImageView) findViewById(R.id.loadingView);


        if (ReaderApplication.getInstace().isDarkMode){
            // The bottom bar's background must be a shape drawable, or this cast fails. Its fill
            // colour is changed in place for dark mode.
            GradientDrawable myGrad = (GradientDrawable) bottom_layout.getBackground();
            myGrad.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            splite_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_divider_color_dark));
            tv_cancle.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));

        }


        // The placeholder stays up until setShowViews swaps the two views. Type 1 gets the epaper
        // loading icon and any other type gets the news one.
        shareImg.setVisibility(View.GONE);
        loadingVIew.setVisibility(View.VISIBLE);

        loadingVIew.setImageDrawable(type==1?mContext.getResources().getDrawable(R.drawable.epaper_share_loading_icon):mContext.getResources().getDrawable(R.drawable.news_share_loading_icon));

        // First sizing pass, with isLoaded false, because the image size is not known yet. Types
        // other than 1 and 2 get no sizing.
        if(type==1)
            setEpaperPosterLayoutRatio(false);
        else if(type==2)
            setLayoutRatio(false);


       // 增加分享渠道
        addShareChannel();

        // Slides the preview in over 200 ms.
        parent_layout.startAnimation(AnimUtils.moveToViewLocation(200));




        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()){
                    dismiss();
                    isShowing=false;
                }

            }
        });


        // Posts ShareClickMessageEvent 1001 on every dismissal, whether it came from cancel, a
        // channel tap or downloadFile.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                EventBus.getDefault().post(new MessageEvent.ShareClickMessageEvent(1001,"poster","poster"));
                //如果不是下载文件弹出的dialog 即只是单纯的关闭dialog不进行下载 那么就删除下载的图片
                if(!isDownLoadDismiss){
                    if (VersionJudgeUtils.API26Less()) { //api aBove 26 可以不删除
                        try {
                            File file = new File(DCIMPath);
                            if (file.exists() && file.isFile())
                                file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    isDownLoadDismiss=false;
                    if (VersionJudgeUtils.isQversion())
                        ToastUtils.show(mContext.getResources().getString(R.string.setting_down_success));
                }

            }
        });

        setCancelable(false);

    }


    /**
     * Sets the keep flag first, so the dismiss at the end leaves the file in place. On Android Q
     * the toast comes from the dismiss listener. On earlier versions it is shown here after
     * MediaStore.insertImage, which throws FileNotFoundException when the file is absent; the
     * toast is then skipped, and the dialog still closes.
     */
    public void downloadFile(){
            isDownLoadDismiss = true;
            //如果是Android Q版本的话使用媒体库图库同步
            if (VersionJudgeUtils.isQversion()) {
                FileUtils.insertImage(fileName, DCIMPath, getContext());
                MediaLibraryUtils.updateMediaLibrary(mContext, DCIMPath);
            } else {
                File file;
                try {
                    file = new File(DCIMPath);
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                    MediaLibraryUtils.updatePicture(mContext,file.getAbsolutePath());
                    ToastUtils.show(mContext.getResources().getString(R.string.setting_down_success));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        if (isShowing()){
            dismiss();
        }

    }


    public void continueSharePoster(){
    }


    /**
     * setShowViews overwrites this path, so a value set here lasts only until that call.
     */
    public void setDCIMPath(String DCIMPath) {
        this.DCIMPath = DCIMPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Needs onCreate to have run, because the view fields are only assigned there. The path is the
     * pictures directory plus "/" plus the name; for example "p.jpg" becomes "<pictures>/p.jpg".
     * Both listener methods return false, so Glide still places the drawable into shareImg itself.
     * onResourceReady records the bitmap size and runs the matching sizing method with isLoaded
     * true.
     */
    public void setShowViews(String fileName,String shareImgUrl) {
        DCIMPath = VersionJudgeUtils.getPicturesPath(getContext()) + "/" + fileName;
        this.fileName=fileName;
        this.shareImgUrl=shareImgUrl;

        //用Glide执行本地文件的加载
        Glide.with(mContext).load(DCIMPath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                if(drawable!=null){
                    Bitmap drawableBitmap = BitmapUtil.drawable2Bitmap2(drawable);
                    originImgHeight = drawableBitmap.getHeight();
                    originImgWidth = drawableBitmap.getWidth();
                    Loger.e("poster","比例："+(originImgHeight/originImgWidth));
                    Loger.e("poster","获得的高度："+ (parent_layout.getLayoutParams().width *(originImgHeight/originImgWidth)));

                    if(type==2)
                        setLayoutRatio(true);
                    else
                        setEpaperPosterLayoutRatio(true);

                }
                return false;
            }
        }).into(shareImg);

        // The gray filter goes on the ImageView, so it also applies to the drawable Glide sets
        // later.
        if(themeData.themeGray==1){
            ColorFilterUtils.setImageView2Gray(shareImg);
        }

        loadingVIew.setVisibility(View.GONE);
        shareImg.setVisibility(View.VISIBLE);

        isLoadingFinished=true;
    }

    /**
     * Sizes the preview box for news shares (type 2). Before loading, width is screen width / 1.5
     * and height is real screen height / 2.5. After loading, width divides by 1.15 and height by
     * 1.5. On a 1080-wide screen that gives 720 and then 939.
     */
    private void setLayoutRatio(boolean isLoaded){
        if(type==2){
            double tempHeight=1.5;
            //RelativeLayout的LayoutParams需要指定你要实现效果的父布局的类型
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent_layout
                    .getLayoutParams();

            double tempWidth=isLoaded ? 1.15 : 1.5;
            if (!isLoaded)
                tempHeight=2.5;
            // Once an image has been measured, this holds for any positive width and height, so
            // the aspect-ratio branch runs. Before loading, originImgHeight is 0 and the
            // fixed-divisor height is used.
            boolean isZoom = originImgHeight != 0
                    && (originImgHeight <= originImgWidth || originImgHeight / originImgWidth > 0);
            // The locals are reassigned above, so final copies are needed for the anonymous
            // listener to capture them.
            double finalTempWidth = tempWidth;
            double finalTempHeight =tempHeight;
            boolean finalIsZoom= isZoom;
            // The work is deferred to the next layout pass, so bottom_layout's top and measured
            // height are known. The listener removes itself first, so it runs once per call.
            bottom_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //移除布局变化监听
                    bottom_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    layoutParams.width = (int) (StatusBarUtil.getScreenWidth(mContext) / finalTempWidth);
                    if (finalIsZoom) {
                        // Height follows the image ratio, for example width 939 with an 800x1200
                        // image gives 939 / 0.667 ≈ 1408. If that would not fit above the bottom
                        // bar, height becomes real screen height / 1.5 (2340 gives 1560) and width
                        // is rederived as 1560 / 1.5 = 1040.
                        double round = originImgWidth/ originImgHeight;
                        double v = layoutParams.width / round;
                        if(v < bottom_layout.getTop()){
                            layoutParams.height = (int) v;
                        }else {
                            layoutParams.height = (int) (StatusBarUtil
                                    .getScreenRealHeight(mContext) / finalTempHeight);
                            double ratio = originImgHeight / originImgWidth;
                            double width = layoutParams.height / ratio;
                            layoutParams.width = (int) width;
                        }
                    } else {
                        layoutParams.height = (int) (StatusBarUtil.getScreenRealHeight(mContext) / finalTempHeight);
                    }

                    int bottomHeight = bottom_layout.getMeasuredHeight();
                    int realHeight = layoutParams.height;
                    int screnHeight = StatusBarUtil.getScreenRealHeight(mContext);
                    // Centers the box in the space above the bottom bar, then lifts it by 10dp and
                    // the stored status-bar height. For example, (2340 - 400 - 1408) / 2 = 266
                    // before that lift.
                    int topMarginSize = (screnHeight - bottomHeight - realHeight) / 2;
                    layoutParams.topMargin = topMarginSize - DisplayUtil
                            .dip2px(mContext, 10) - ReaderApplication.getInstace().staBarHeight;

                    parent_layout.setLayoutParams(layoutParams);
                }
            });
        }

    }

    /**
     * Sizes the preview box for epaper posters (type 1). Before loading, width is screen width /
     * 1.8. On screens taller than 1920 px, width is screen width / 1.5 and height is screen height
     * / 1.8 instead; for example, 1080x2340 gives 720 by 1300.
     */
    private void setEpaperPosterLayoutRatio(boolean isLoaded){
        if(type==1){
            if (isLoaded){
                // Height follows the image ratio at the current width. For example, width 720 with
                // a 1000x1500 image gives 1080.
                double oriHeight = parent_layout.getLayoutParams().width * (originImgHeight/originImgWidth);
                Loger.e("poster", "type==1,获得的海报高度:" +oriHeight);
                DisplayUtil.setLayoutHeight2(parent_layout,(int) oriHeight);

                bottom_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bottom_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int bottomHeight=bottom_layout.getMeasuredHeight();      //底部分享栏的高度
                        int screnHeight=StatusBarUtil.getScreenRealHeight(mContext);
                        int grayHeight=screnHeight-bottomHeight;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent_layout.getLayoutParams();
                        // Only screens taller than 1920 px get a new height (screen height / 1.7).
                        // On other screens the height stays as it is, and in both cases width is
                        // rederived from it with the image ratio.
                        if(oriHeight>grayHeight){  //海报高度超出灰色区域时 按图片比例重新计算宽度
                            if (StatusBarUtil.getScreenHeight(mContext)>1920){
                                double tempHeight=1.7;
                                layoutParams.height = (int) (StatusBarUtil.getScreenHeight(mContext) /tempHeight);
                            }
                            layoutParams.width = (int) (layoutParams.height * (originImgWidth/originImgHeight));
                        }

                        // Still uses oriHeight even when the height was just reset. It is halved
                        // twice, so the margin is a quarter of the free space; for example, (1940
                        // - 1080) / 4 = 215 before subtracting 10dp and the status bar. It goes
                        // negative when the poster is taller than the free area.
                        double remainHeight=grayHeight-oriHeight;
                        double topMargin=remainHeight/2;
                        topMargin/=2;
                        Loger.e("poster", "bottom height："+ bottomHeight);
                        Loger.e("poster", "dialog里面除了底部 上面一截灰色区域的height：" +grayHeight);
                        Loger.e("poster", "灰色区域除了海报高度 剩余的空间高度："+remainHeight);
                        Loger.e("poster", "topMargin高度：" +topMargin);

                        layoutParams.topMargin=(int)topMargin-DisplayUtil
                                .dip2px(mContext, 10) - StatusBarUtil.getStatusBarHeight(mContext);

                        parent_layout.setLayoutParams(layoutParams);
                    }
                });
            }else {
                double tempWidth=1.8;
                if (StatusBarUtil.getScreenHeight(mContext)>1920){
                    tempWidth=1.5;
                    double tempHeight=1.8;
                    DisplayUtil.setLayoutHeight2(parent_layout, (int) (StatusBarUtil.
                            getScreenHeight(mContext) / tempHeight));
                }
                DisplayUtil.setLayoutWidth2(parent_layout,(int) (StatusBarUtil.
                        getScreenWidth(mContext) / tempWidth));
            }


        }

    }


    //增加分享渠道
    private void addShareChannel(){
        // The config string holds entries separated by ";", each as "name,nameEn,flag", for
        // example "WeChat,wechat,1". Only entries whose third field is "1" are kept, in config
        // order. An entry with fewer than three comma fields throws
        // ArrayIndexOutOfBoundsException.
        shareChannelList = new ArrayList<>();
        String[] epaper_share_channel = ReaderApplication.getInstace().configBean.ShareSetting.epaper_share_channel.split(";");
        for (int i = 0; i < epaper_share_channel.length; i++) {
            String[] homeleftItem=epaper_share_channel[i].split(",");
            if(homeleftItem[2].equals("1")){
                int drawable=0;

                // Order matters, because "wechatmoments" also contains "wechat" and must be tested
                // first. A key that matches nothing keeps icon 0.
                if(homeleftItem[1].contains("download"))
                    drawable=R.drawable.share_download_icon;
                else  if(homeleftItem[1].contains("wechatmoments"))
                    drawable=R.drawable.share_wechatmements;
                else  if(homeleftItem[1].contains("wechat"))
                    drawable=R.drawable.share_wechat;
                else  if(homeleftItem[1].contains("qq"))
                    drawable=R.drawable.share_qq;
                else  if(homeleftItem[1].contains("qzone"))
                    drawable=R.drawable.share_qzone;
                else  if(homeleftItem[1].contains("sina"))
                    drawable=R.drawable.share_sina;

                ShareItemBean shareItemBean=new ShareItemBean(homeleftItem[0], homeleftItem[1],drawable);
                shareChannelList.add(shareItemBean);
            }
        }

        PosterAlertDialog.shareItemAdapter2 adapter = new PosterAlertDialog.shareItemAdapter2();
        share_layout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        share_layout.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps are refused with a toast until setShowViews has set the path and the
                // loading flag.
                if(StringUtils.isBlank(DCIMPath) || !isLoadingFinished){
                    ToastUtils.show("图片生成中...");
                    return;
                }

                //获取到点击渠道的位置
                shareClickPosition=position;

                //发送埋点  如果接口有不确定性因素 那么在try中
                try {
                    // The behavior post is wrapped so any exception it throws is ignored and the
                    // share still goes ahead.
                    UserBehaviorService.getInstance().postUserBehavior(fileID, articleType, "11", shareChannelList.get(position).nameEn, null);
                }catch (Exception e){}

                // Matches nameEn exactly, while the icon lookup uses contains. A key with no case
                // here does nothing except close the dialog below.
                switch (shareChannelList.get(position).nameEn) {
                    case "wechat":
                        isRequestPermissionsDownloadOrShare=1;
                        // With storage permission, it shares using both the remote URL and the
                        // local file. Without it, it only requests permission, with the rationale
                        // text chosen by the isAuthorityDenied config flag. The dialog closes
                        // right after in both cases, and nothing here resumes the share once
                        // permission is granted.
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareAndBusnessUtils.getInstance(PosterAlertDialog.this.mContext).showShareAssignWhereImage(shareImgUrl, DCIMPath,new Wechat());
                        } else {
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "wechatmoments":
                        isRequestPermissionsDownloadOrShare=1;
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareAndBusnessUtils.getInstance(PosterAlertDialog.this.mContext).showShareAssignWhereImage(shareImgUrl, DCIMPath,new WechatMoments());
                        } else {
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "qq":
                        isRequestPermissionsDownloadOrShare=1;
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareAndBusnessUtils.getInstance(PosterAlertDialog.this.mContext).showShareAssignWhereImage(shareImgUrl, DCIMPath,new QQ());
                        } else {
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "qzone":
                        isRequestPermissionsDownloadOrShare=1;
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareAndBusnessUtils.getInstance(PosterAlertDialog.this.mContext).showShareAssignWhereImage(shareImgUrl, DCIMPath,new QZone());
                        } else {
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "sinaweibo":
                        isRequestPermissionsDownloadOrShare=1;
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareAndBusnessUtils.getInstance(PosterAlertDialog.this.mContext).showShareAssignWhereImage(shareImgUrl, DCIMPath,new SinaWeibo());
                        } else {
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }


                        break;
                    // A save with permission goes straight to downloadFile, which already
                    // dismisses the dialog. The check below then finds it closed and only leaves
                    // isShowing unchanged.
                    case "download":
                        isRequestPermissionsDownloadOrShare=0;
                        //保持原有的样子  下载到本地
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downloadFile();
                        } else {
                            // Keeps the poster file on older APIs while the save waits for permission.
                            isDownLoadDismiss = VersionJudgeUtils.API26Less();
                            EasyPermissions.requestPermissions(activity,
                                    ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied
                                            ? mContext.getResources().getString(R.string.storage) :
                                            String.format(mContext.getResources().getString(R.string.storage_denied), "示例新闻"),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        //保存图片功能处理完毕后 如果是showing 那么关闭

                        break;
                }

                // Closes the dialog after every tap that passes the guard, including share taps
                // still waiting for permission.
                if (PosterAlertDialog.this.isShowing()){
                    PosterAlertDialog.this.dismiss();
                    isShowing=false;
                }else if(PosterAlertDialog.this.isShowing()){
                    isShowing=true;
                }

            }
        });


    }


     /**
      * Horizontal channel list over shareChannelList. addShareChannel fills that list before
      * attaching this adapter, so getItemCount never sees it null.
      */
     public  class shareItemAdapter2 extends RecyclerView.Adapter<PosterAlertDialog.shareItemAdapter2.ViewHolder> {
        private int itemWidth=0;

        /**
         * Stores the listener on the outer dialog, not on the adapter.
         */
        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
             PosterAlertDialog.this.onRecyclerViewItemClickListener = listener;
        }

        @Override
        public PosterAlertDialog.shareItemAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item_layout, parent, false);
            PosterAlertDialog.shareItemAdapter2.ViewHolder viewHolder = new PosterAlertDialog.shareItemAdapter2.ViewHolder(convertView);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final PosterAlertDialog.shareItemAdapter2.ViewHolder holder, final int position) {
            ShareItemBean bean = shareChannelList.get(position);
            holder.share_name.setText(bean.name);
            if (ReaderApplication.getInstace().isDarkMode)
                holder.share_name.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));
            // bean.icon is a drawable resource id, 0 for keys that matched no icon.
            Glide.with(mContext).load(bean.icon).centerCrop().into(holder.share_icon);

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.share_icon);
            }

            //动态设置单个item的大小
            if(itemWidth==0){
                // Computed once and reused, so 4.5 items fill the width. For example, (1080 - 60)
                // / 4.5 = 226 px at 3x density.
                int dialogWidth = ReaderApplication.getInstace().screenWidth - DisplayUtil.dip2px(mContext, 20);
                double v = dialogWidth/4.5;
                itemWidth = (int) v;
            }
            ViewGroup.LayoutParams layoutParams=holder.parent_layout.getLayoutParams();
            layoutParams.width=itemWidth;
            holder.parent_layout.setLayoutParams(layoutParams);

            // The position is captured at bind time. The list is never changed after creation, so
            // it stays valid.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PosterAlertDialog.this.onRecyclerViewItemClickListener != null) {
                        PosterAlertDialog.this.onRecyclerViewItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return shareChannelList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;
            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * name is the label shown, nameEn is the key used for the icon lookup, the switch and the
     * behavior event, and icon is a drawable resource id.
     */
    private class ShareItemBean {

        public String name;
        public String nameEn;
        public int icon;


        public ShareItemBean(String name,String nameEn, int icon) {

            this.name = name;
            this.nameEn=nameEn;
            this.icon = icon;
        }
    }
    /**
     * Gets the tapped row's view and its adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
