/*
 * Fetches a column's popup ad and shows it in a dialog that cannot be cancelled by touching
 * outside or pressing back. getAdvColumnWindow schedules a presenter request after 150 ms and
 * passes this object as the callback. onSuccess parses the JSON and calls startADV for each list
 * item of type 10. startADV builds the dialog once and reuses it, sizes the image from sizeScale,
 * and wires the close, skip and image clicks. It then either shows the dialog or hands it to the
 * application's queue while an update flag is set; an RxJava countdown or the close button ends it
 * through closeAdv.
 */
package com.evmeto.news.adv.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.thread.ScheduledThreadPool;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Serves as the presenter's callback; only onSuccess does work, since onStart and onFail are
 * empty.
 */
public class AdvDialog implements CallAdvBackListener<String> {
    /**
     * These view fields stay null until startADV first inflates the layout, and after that they
     * are reused for every later ad.
     */
    RelativeLayout advLayout;
    RoundImageView advImg;
    TextView advTitle;
    TextView Spread;
    ImageView adv_close;
    CardView bottomLayout;

    /**
     * Built at most once per instance, so a later startADV refills the same views instead of
     * inflating new ones.
     */
    AlertDialog alertDialog;
    Context context;
    String cid;
    Activity activity;
    AdvPresenter advPresenter;
    private TextView btnSplashSkip;                             // 跳过按钮
    private Subscription countDownSubscriber;                    // 倒计时，控制广告弹窗的停留时间
    /**
     * Read by getAccountInfo to find the cached login record.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * The presenter check always passes here, because nothing has assigned the field yet, so each
     * instance creates and initializes its own presenter.
     */
    public AdvDialog(Context context, Activity activity) {
        this.context=context;
        this.activity=activity;
        if(advPresenter==null) {
            advPresenter = new AdvPresenter();
            advPresenter.initialized();
        }
    }
    /**
     * True only when the dialog has been built and is currently on screen; an unbuilt dialog
     * counts as not showing.
     */
    public boolean isShowDialog(){
        if(alertDialog!=null){
             if(alertDialog.isShowing()){
                 return true;
             }else {
                 return false;
             }
        }else {
            return false;
        }
    }

    public void getAdvColumnWindow(String cid){
        this.cid=cid;
        if(advPresenter!=null) {
            // The request runs on the shared scheduled pool after a 150 ms delay, not on the
            // caller's thread.
            ScheduledThreadPool.addScheduledThreadPool(new Runnable() {
                @Override
                public void run() {
                    // The retry counter is reset before each request, so a new column starts with
                    // a fresh retry budget.
                    advPresenter.firstLoadRetry=0;
                    advPresenter.getColumnWindowAdv(cid,AdvDialog.this);
                }
            },150);

        }
    }
    /**
     * Holds the placeholder chosen from sizeScale, which Glide shows while the image loads.
     */
    Drawable drawableLeft;
    /**
     * Fills the dialog from one ad item and shows or queues it; any exception inside is caught and
     * dismisses the dialog.
     */
    public void startADV(final String cid,final ColumenAdvBean.ListBean columenAdvBean) {
        try {
            if(alertDialog==null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
                View view=LayoutInflater.from(context).inflate(R.layout.adv_column_dialog, null);
                view.setVisibility(View.VISIBLE);
                Spread = view.findViewById(R.id.spread);
                advTitle= view.findViewById(R.id.adv_title);
                advLayout= view.findViewById(R.id.adv_layout);
                adv_close= view.findViewById(R.id.adv_close);
                advImg= view.findViewById(R.id.adv_img);
                bottomLayout= view.findViewById(R.id.bottom_layout);
                btnSplashSkip = (TextView) view.findViewById(R.id.btnSplashSkip);
                builder.setView(view);
                alertDialog = builder.create();
                // A transparent window background lets only the inflated layout's own shapes and
                // corners show.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                alertDialog.setCanceledOnTouchOutside(false);//设置触摸不消失
                alertDialog.setCancelable(false);//设置后退键不消失
                builder.setCancelable(false);
            }
            // Continues only when the application-level queue is empty and this dialog is not
            // already visible; otherwise the ad is dropped without any effect.
            if (ReaderApplication.getInstace().AdvalertDialog.size() <1&&!alertDialog.isShowing()) {
                // In the app-wide gray mode, the ad image is drawn in grayscale as well.
                if(ReaderApplication.getInstace().isOneKeyGray){
                    ColorFilterUtils.setImageView2Gray(advImg);
                }
                GradientDrawable rgd = new GradientDrawable();
                // The radii run in pairs for top-left, top-right, bottom-right and bottom-left:
                // 2dp, square, 10dp and 2dp.
                float[] mTopAndBottom = new float[]{
                        DisplayUtil.dip2px(context, 2), DisplayUtil.dip2px(context, 2),
                        0, 0,
                        DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10),
                        DisplayUtil.dip2px(context, 2), DisplayUtil.dip2px(context, 2),
                };
                int backgroundColor = ReaderApplication.getInstace().dialogColor;
                rgd.setCornerRadii(mTopAndBottom);
                rgd.setColor(backgroundColor);
                rgd.setStroke(DisplayUtil.dip2px(context, 1), backgroundColor);
                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadii(mTopAndBottom);
                lgd.setColor(backgroundColor);
                lgd.setStroke(DisplayUtil.dip2px(context, 1), backgroundColor);
                // rgd and lgd share the same radii, fill and 1dp stroke in the configured dialog
                // color.
                Spread.setBackgroundDrawable(BitmapUtil.addStateDrawable1(context, rgd,lgd , lgd,lgd));

                String adSubscript= columenAdvBean.getAdSubscript();
                // The badge text is shown only when the subscript is non-null and non-empty;
                // otherwise the badge takes no space.
                if(adSubscript!=null&&!adSubscript.equals("")){
                    Spread.setVisibility(View.VISIBLE);
                    Spread.setText(adSubscript);
                }else {
                    Spread.setVisibility(View.GONE);
                }
                // The image width is the screen width minus 90dp, and the height cap below uses
                // the full screen height.
                int width= DisplayUtil.getWidth(ReaderApplication.getInstace())-DisplayUtil.dip2px(ReaderApplication.getInstace(),90);
                int height=DisplayUtil.getHeight(ReaderApplication.applicationContext);

                // A null sizeScale throws on unboxing at the first comparison; the outer catch
                // then dismisses the dialog.
                Integer sizeScale=columenAdvBean.getSizeScale();


                drawableLeft = context.getResources().getDrawable(R.drawable.holder_34);
                // The default is 3:4, which also covers any unlisted scale. Integer division runs
                // before the multiply, so with a width of 1000 the 16:9 case gives 1000/16 = 62,
                // then 62*9 = 558, not 562.
                int imgHeight=width/3*4;
                if (sizeScale==1) {
                    //4:3
                    imgHeight=width/4*3;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_43);
                }else  if (sizeScale==2) {
                    //2:1
                    imgHeight=width/2*1;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_21);
                } else  if (sizeScale==3) {
                    //3:1
                    imgHeight=width/3*1;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_31);
                }else  if (sizeScale==4) {
                    //4:1
                    imgHeight=width/4*1;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_41);
                }else if (sizeScale==5){
                    //16:9
                    imgHeight=width/16*9;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_169);
                }else if (sizeScale==6){
                    //6:1
                    imgHeight=width/6*1;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_41);
                }else if (sizeScale==7){
                    //9:16
                    imgHeight=width/9*16;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_big_916);
                }else if (sizeScale==8){
                    //3:4
                    imgHeight=width/3*4;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_34);
                }else if (sizeScale==9){
                    //1:1
                    imgHeight=width/1*1;
                    drawableLeft = context.getResources().getDrawable(R.drawable.holder_11);
                }
                // 图片高度不超过屏幕高度的80%
                if (height*0.8 < imgHeight){
                    // With a 2000 px screen the cap is 1600, so a 9:16 image on a 990 px width
                    // (110*16 = 1760) is cut to 1600.
                    imgHeight = (int)(height*0.8);
                }
                // The container and the image get the same height, so the card matches the chosen
                // aspect ratio.
                ViewGroup.LayoutParams layouts= advLayout.getLayoutParams();;
                layouts.height = imgHeight;
                advLayout.setLayoutParams(layouts);

                ViewGroup.LayoutParams layoutParams= advImg.getLayoutParams();;
                layoutParams.height = imgHeight;
                advImg.setLayoutParams(layoutParams);
                advImg.setBorderRadius(5);
                final String imgUrl = columenAdvBean.getImgUrl();

                // This catch only covers exceptions thrown while starting the Glide request; the
                // download itself runs asynchronously.
                try {
                    Glide.with(context).load(imgUrl)
                            .placeholder(drawableLeft)
                            .centerCrop()
                            .into(advImg);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // pageTime is the stay time in seconds. A positive value starts the countdown,
                // which closes the dialog by itself; zero or less hides the skip button and leaves
                // only the close button.
                int pageTimes=columenAdvBean.getPageTime();

                if(pageTimes>0){
                     countDownAds(pageTimes, true);
                }else {
                    btnSplashSkip.setVisibility(View.GONE);
                }

                // A value of 1 hides the title and its bottom card, and any other value shows
                // them; the title text is set in both cases.
                if(columenAdvBean.getIsShowTitle()==1){
                    bottomLayout.setVisibility(View.GONE);
                    advTitle.setVisibility(View.GONE);
                    advTitle.setText(columenAdvBean.getTitle());
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    advTitle.setVisibility(View.VISIBLE);
                    advTitle.setText(columenAdvBean.getTitle());
                }

                adv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        closeAdv();

                    }
                });
                // Skip delegates to the close button, so both paths stop the countdown and dismiss
                // through closeAdv.
                btnSplashSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adv_close.performClick();
                    }
                });
                // Opens the ad's target. Link type 1 routes by content URL, and any other type
                // routes by article IDs through the host activity.
                advImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(columenAdvBean!=null) {
                            Intent intent = null;
                            Bundle bundle = new Bundle();

                            // A blank content URL builds no intent and leaves the dialog open. A
                            // points-mall URL is handed to StringUtils with a callback. When
                            // isXiaoETongUrl returns true, no intent is built here. Any other URL
                            // goes to the credit or link detail screen.
                            if(columenAdvBean.getAdLinkType()==1){
                                bundle.putString("news_title", columenAdvBean.getTitle());
                                bundle.putString("article_type", String.valueOf(8));
                                bundle.putInt("news_id", columenAdvBean.getAdvID());
                                bundle.putString("leftImageUrl", columenAdvBean.getImgUrl());
                                bundle.putString("share_pic", "");
                                bundle.putInt("discussClosed", 0);
                                if (!StringUtils.isBlank(columenAdvBean.getContentUrl())) {
                                    if (StringUtils.isMaiLeJiFenUrl(columenAdvBean.getContentUrl())) {
                                        StringUtils.isMaiLeJiFenUrl(columenAdvBean.getContentUrl(), activity, true, new CallBackListener<String>() {
                                            @Override
                                            public void onStart() {
                                                // Before the mall page loads, this records that a
                                                // login was pending and stores the URL to load
                                                // afterwards.
                                                if (!ReaderApplication.getInstace().isLogins) {
                                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                                }
                                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = columenAdvBean.getContentUrl();
                                            }

                                            @Override
                                            public void onSuccess(String result) {

                                            }

                                            @Override
                                            public void onFail(String result) {
                                            }
                                        });
                                    } else if (!StringUtils.isXiaoETongUrl(columenAdvBean.getContentUrl(), activity, true)) {

                                        // The match is case-insensitive, so any URL containing
                                        // duiba in any case opens CreditActivity.
                                        if (!StringUtils.isBlank(columenAdvBean.getContentUrl()) && (columenAdvBean.getContentUrl().toLowerCase().contains("duiba"))) {
                                            Account account = getAccountInfo();
                                            String url = columenAdvBean.getContentUrl();
                                            if (account != null) {
                                                // The user id is appended with & as its separator
                                                // and written back into the bean, and the bundle
                                                // then reads the updated URL.
                                                url = url + "&uid=" + account.getUid();
                                                columenAdvBean.setContentUrl(url);
                                            }
                                            intent = new Intent(context, CreditActivity.class);
                                            bundle.putString("url", columenAdvBean.getContentUrl());
                                        } else {
                                            if (StringUtils.isFxElecBookUrl(columenAdvBean.getContentUrl())) {
                                                bundle.putBoolean("isFxElecBookUrl", true);
                                            }
                                            bundle.putString("newsLink", columenAdvBean.getContentUrl());
                                            intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                            bundle.putString("url", columenAdvBean.getContentUrl());
                                        }
                                    }
                                    if (intent != null) {
                                        intent.putExtras(bundle);
                                    }
                                    // In the content-URL branch the dialog is dismissed whenever
                                    // the URL is not blank, even when no intent was built.
                                    if (alertDialog != null)
                                        alertDialog.dismiss();
                                }
                            }else {
                                // If either ID is 0 nothing is opened, but the dialog is still
                                // dismissed below.
                                if(columenAdvBean.getArticleID()==0||columenAdvBean.getArticleLinkID()==0){
                                    intent=null;
                                }else {
                                    // id takes ArticleLinkID for types 6 and 3, and aid takes it
                                    // only for type 20. For type 6 this gives id = ArticleLinkID
                                    // and aid = ArticleID.
                                    bundle.putInt("id", columenAdvBean.getAdArticleType()!=6&&columenAdvBean.getAdArticleType()!=3 ? columenAdvBean.getArticleID() : columenAdvBean.getArticleLinkID() );
                                    bundle.putInt("aid", columenAdvBean.getAdArticleType()!=20 ? columenAdvBean.getArticleID() : columenAdvBean.getArticleLinkID() );
                                    bundle.putString("ti", columenAdvBean.getTitle());
                                    bundle.putInt("ty", columenAdvBean.getAdArticleType());
                                    bundle.putString("link", columenAdvBean.getContentUrl());
                                    // An intent can only come from a BaseActivity host; any other
                                    // activity leaves the intent null, so nothing starts.
                                    if(activity!=null&&activity instanceof BaseActivity){
                                        intent=((BaseActivity)activity).getActivityFromLinkType(bundle);
                                    }
                                }
                                if (alertDialog != null)
                                    alertDialog.dismiss();
                            }


                            // The activity starts from the context passed to the constructor.
                            if(intent!=null)
                                context.startActivity(intent);
                        }
                    }
                });
                // With no update pending, the cid is marked in advMap and the dialog shows at
                // once. Otherwise the dialog and its cid are queued on the application, and the
                // guard above blocks further ads until that queue is cleared.
                if(!ReaderApplication.getInstace().isUpdate) {
                    ReaderApplication.getInstace().advMap.put(cid + "", true);
                    alertDialog.show();
                }else if(ReaderApplication.getInstace().AdvalertDialog.size() < 1){
                    ReaderApplication.getInstace().AdvalertDialog.add(alertDialog);
                    // A non-numeric cid throws here, which the outer catch turns into a dismiss.
                    ReaderApplication.getInstace().AdvalertDialogCid.add(Integer.valueOf(cid));
                }
            }

        } catch (Exception e) {
            // Any failure while building, filling or showing the dialog ends with it dismissed, so
            // a half-filled popup never stays up.
            e.printStackTrace();
            if(alertDialog!=null)
                alertDialog.dismiss();
        }
    }

    /**
     * Returns null when no login string is cached, when it is blank, or when the parsed account
     * has no sid. In the last case the stale entry is also removed from the cache.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        if (account != null && account.getSid() == null) {
            account = null;
            mCache.remove("login");
        }
        return account;
    }

    /**
     * A static Glide helper that rounds corners by radius pixels and decodes at 300x300. It shows
     * gray while loading, red when the url is null, and the splash image on error.
     */
    public static void loadImageCircle(Context context, ImageView imageView, String url, int radius) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        // 通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(new ColorDrawable(Color.GRAY))    //加载成功之前占位图
                .error(R.drawable.splash)    //加载错误之后的错误图
                .fallback(new ColorDrawable(Color.RED))
                // 指定图片的尺寸
                .override(300,300);
        Glide.with(context)
                // 以Bitmap形式加载图片
                .asBitmap()
                // 加载图片的地址
                .load(url)
                // 应用图片加载成功或失败的选项
                .apply(options)
                .into(imageView);
    }





    @Override
    public void onStart() {

    }

    /**
     * A null result or an unsuccessful response shows nothing. For each item of type 10, startADV
     * is called, and once one item is shown or queued, the guard there skips the rest; type 20
     * items are ignored.
     */
    @Override
    public void onSuccess(String result,String cid) {
        if(result!=null){
            ColumenAdvBean columenAdvBean= ColumenAdvBean.objectFromData(result);
            if(columenAdvBean.getSuccess()){
                List<ColumenAdvBean.ListBean> listBeans=columenAdvBean.getList();
                for (int i = 0; i < listBeans.size(); i++) {
                    ColumenAdvBean.ListBean listBean=listBeans.get(i);
                    int type=listBean.getType();
                    if (type==10) {
                        startADV(cid,listBean);
                    }else if (type==20) {

                    }
                }
            }
        }
    }

    /**
     * Failures are not reported, so no popup appears for that column.
     */
    @Override
    public void onFail(String result,String cid) {

    }

    /**
     * Starts a new countdown only when none is active; a call while one runs is ignored and keeps
     * the old timer.
     */
    private void countDownAds(final int time, final boolean isShowCount) {
        // 判断上一次的倒计时是否正在执行
        if (null == countDownSubscriber || (countDownSubscriber != null && countDownSubscriber.isUnsubscribed())) {
            // 渐显动画
            Animation animation = new AlphaAnimation(0f, 1f);
            // The skip button fades in over 500 ms as the countdown begins.
            animation.setDuration(500);
            btnSplashSkip.setVisibility(View.VISIBLE);
            btnSplashSkip.setAnimation(animation);
            // interval emits 0, 1, 2 and so on, with the first value at once, and map turns each
            // into the seconds left. take(time + 1) stops at zero, so time 3 shows 3s, 2s, 1s and
            // 0s over about three seconds and then completes. observeOn keeps the text updates on
            // the main thread.
            countDownSubscriber = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return time - aLong.intValue();
                        }
                    })
                    .take(time + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // When the countdown finishes, the ad closes itself; an error in the
                            // stream closes it too.
                            closeAdv();
                        }

                        @Override
                        public void onError(Throwable e) {
                             closeAdv();
                        }

                        @Override
                        public void onNext(Integer count) {
                            // The label is the skip text followed by the seconds left, such as the
                            // skip text plus 3s, when isShowCount is true.
                            btnSplashSkip.setText(context.getResources().getString(com.evmeto.news.R.string.splashSkipButtonText) + (isShowCount ? (count + "s") : ""));

                        }
                    });

        }
    }

    /**
     * Stops a running countdown before dismissing, so a close by button does not leave a timer
     * that would call closeAdv again. The unsubscribed state also lets the next countDownAds start
     * a fresh timer.
     */
    private void closeAdv() {
        if (null != countDownSubscriber && !countDownSubscriber.isUnsubscribed()) {
            countDownSubscriber.unsubscribe();
        }
        if(alertDialog!=null)
            alertDialog.dismiss();

    }



}
