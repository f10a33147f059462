package com.evmeto.news.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Live article detail page
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        ArticalPayUserListViewK,
        DetailLivingView {
    @BindView(R.id.zoom_context)
    TextView zoomContext;
    Timer mTimer;
    TimerTask mNewdataTask;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelBottomRecyclerView;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    private GradientDrawable drawableSel;
    private GradientDrawable drawableNor;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    private SeeLiving seeLiving;
    private int liveStatus;
    //是否为底部直播
    boolean isBootomLive = true;
    private boolean isClickVideoScreen = false;


    boolean isFull = false;
    private Drawable drawable31;
    public String columnFullName;
    private ShareAndBusnessUtils shareAndBusnessUtils;
    boolean isLineError = false;

    /**
     * 是否透明或者悬浮，true是透明
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {

            // Reads the platform's internal Window styleable array by reflection. Any exception
            // from the lookup, the attribute read or the invoke leaves the result false, so a
            // failure counts as opaque.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);

            final TypedArray ta = obtainStyledAttributes(styleableRes);

            // isTranslucentOrFloating is static on ActivityInfo, so it is invoked with a null
            // receiver and the activity's own window attributes.
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void initView() {
        setProgressVisible(View.VISIBLE);
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // seeLiving must already be set here, since its linkID is read before any null check.
        shareAndBusnessUtils.setBusnessParames(columnFullName,
                seeLiving.linkID+"", "0", "3");
        //记录阅读时长的起点时间
        startTime = System.currentTimeMillis() / 1000L;

        int screenW = DisplayUtil.getWidth(mContext);
        ViewGroup.LayoutParams params = zoomContext.getLayoutParams();
        // For example, a 1080px-wide screen gives this view 540px.
        params.width = screenW / 2;
        zoomContext.setLayoutParams(params);

        ViewGroup.LayoutParams liveStateTextLp = liveStateText.getLayoutParams();
        // The state text gets the screen width minus 200dp.
        liveStateTextLp.width = screenW - DisplayUtil.dip2px(mContext, 200);
        liveStateText.setLayoutParams(liveStateTextLp);
        if (themeData.themeGray == 1) ColorFilterUtils.setImageView2Gray(ivLiveTopIcon);
        tvLiveTopAppName.setTextColor(dialogColor);
        tvLiveTopAppName.setText("掌握保定");
        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(
                BitmapUtil.createColorStateList(getResources().getColor(R.color.text_color_999),
                dialogColor, dialogColor, dialogColor));
        // mutate() gives each drawable its own state, so setting its color does not recolor other
        // users of the same resource.
        drawableSel = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        drawableSel.setColor(dialogColor);
        drawableNor.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        // setCompoundDrawables uses the drawables' current bounds. Without these bounds the
        // underline would draw with zero size.
        drawableSel.setBounds(0, 0, drawableSel.getIntrinsicWidth(), drawableSel.getIntrinsicHeight());
        drawableNor.setBounds(0, 0, drawableNor.getIntrinsicWidth(), drawableNor.getIntrinsicHeight());
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(36.0F);
        btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, gd,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        // The guard keeps a repeated initView from registering this activity twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first touch only sets the flag. Later touches clear it unless liveStatus is
                // 0 or 1.
                if (isClickVideoScreen) { //已经点过
                    if (liveStatus != 0 && liveStatus != 1) {
                        isClickVideoScreen = false;
                    }
                } else {
                    isClickVideoScreen = true;
                }
                // Returning false leaves the touch unconsumed, so the frame's children still
                // receive it.
                return false;
            }
        });
        // The cached placeholder file is used only when the theme names a placeholder image and
        // the file exists. Otherwise the bundled holder image is used.
        if(themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)
                &&new File(FileUtils.ImagePictures +"/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +"/bitmap_md31.png"));
        }else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        initLivingIml();
    }
    public void setTvLineStyle(boolean isShow,TextView view){
        if (isShow) {
            view.setCompoundDrawables(null, null, null, drawableSel);
        } else {
            view.setCompoundDrawables(null, null, null, drawableNor);
        }
    }
    public void setProgressVisible(int visible){
        // With no theme or theme color, nothing changes, including the requested visibility.
        // parseColor throws on a color string it cannot parse.
        if (themeData != null && themeData.themeColor != null){
            if(themeData.themeGray == 1){
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            }else{
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }
    private void initRecyclerView() {
        if (isBootomLive) {
            View recyclerView = LayoutInflater.from(mContext).inflate(R.layout.live_bottom_recyclerview,
                    null);
            // Only a RecyclerView at index 0 is removed, so repeated calls replace the old list
            // instead of stacking. Any other first child stays and the new view is inserted before
            // it.
            View child = liveBottomLL.getChildAt(0);
            if (null != child && child instanceof RecyclerView) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(recyclerView, 0);
            channelBottomRecyclerView = recyclerView.findViewById(R.id.channel_bottom_recyclerView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 5);
            seeListItemDetailHeader.setLayoutParams(layoutParams);
            LinearLayoutManager linearLayoutBootomManager = new LinearLayoutManager(mContext);
            linearLayoutBootomManager.setOrientation(RecyclerView.HORIZONTAL);
            channelBottomRecyclerView.setLayoutManager(linearLayoutBootomManager);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
            layoutParams1.leftMargin = DisplayUtil.dip2px(mContext, 10);
            channelBottomRecyclerView.setLayoutParams(layoutParams1);
            createBottomChannelAdapter();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 10);
            seeListItemDetailHeader.setLayoutParams(layoutParams);
            // In the vertical layout, the bottom list is only shown again if it already exists and
            // the page is not full screen.
            if (channelBottomRecyclerView != null && !isFull) {
                channelBottomRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            channelRecyclerView.setLayoutManager(linearLayoutManager);
            ViewGroup.LayoutParams layoutParams1 = channelRecyclerView.getLayoutParams();
            // Sizes the list to a 16:9 frame minus 90dp. Integer division truncates before the
            // multiply: a 1080px width gives 1080/16=67, 67*9=603, and if 90dp is 270px the height
            // is 333.
            layoutParams1.height = DisplayUtil.getWidth(mContext) / 16 * 9 - DisplayUtil.dip2px(mContext, 90);
            channelRecyclerView.setLayoutParams(layoutParams1);
            createChannelAdapter();
        }
    }
    private void initStateListener() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(channelRecyclerView!=null) channelRecyclerView.setVisibility(View.VISIBLE);
                if(channelBottomRecyclerView!=null) channelBottomRecyclerView.setVisibility(View.VISIBLE);
                // The task runs once. It fires 5 seconds after the click, then cancels and clears
                // the timer and itself, so the 5000 ms period never repeats.
                mNewdataTask = new TimerTask() {
                    @Override
                    public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The lists stay visible when isLineError is set; otherwise
                                    // both are hidden again after the delay.
                                    if (!isLineError) {
                                        if(channelRecyclerView!=null)
                                            channelRecyclerView.setVisibility(View.GONE);
                                        Log.e("living", "============>" + isLineError);
                                        if(channelBottomRecyclerView!=null)
                                            channelBottomRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            });
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;

                    }
                };
                // A new timer is only created when none is pending. A click during the 5-second
                // wait shows the lists but does not restart the countdown.
                if (mTimer == null) {
                    mTimer = new Timer();
                    mTimer.schedule(mNewdataTask, 5000, 5000);
                }
            }
        });
    }
}
