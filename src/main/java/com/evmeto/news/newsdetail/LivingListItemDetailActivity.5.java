package com.evmeto.news.newsdetail;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.common.reminder.ReminderHelper;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.BitmapUtil;
import java.util.ArrayList;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {

  @BindView(R.id.btn_startAlert)
  TextView btn_startAlert;
  @BindView(R.id.img_live_desc_show)
  ImageView img_live_desc_show;
  @BindView(R.id.see_list_item_detail__living_fragment__header_title)
  TextView tvLiveDescription;
  public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<LivingResponse.MainEntity.liveStreamArray>();
  private int columnID;
  private int pageNum = 0;//分页
  private ArticalPayUserListPreImlK articalPayUserListPreImlK = null;
  public int isDesc = 0;
  AlphaAnimation appearAnimation;
  AlphaAnimation disappearAnimation;
  private int isPlayBack;
  private SeeLiving seeLiving;
  int selectChannel = 0;
  private String liveStartTime;

  public String columnFullName;

  private NewLivingReminderOnClickListener newLivingReminderOnClickListener;
  public boolean realTimeRefresh = false;


  /**
   * Both requests go out only on the first call, when the presenter is created; later calls do
   * nothing. pageNum is sent as text, so the first page is "0".
   */
  private void initGetArticleIml() {
    if (articalPayUserListPreImlK == null) {
      articalPayUserListPreImlK = new ArticalPayUserListPreImlK(this);
      articalPayUserListPreImlK.getArticalPayUserList(seeLiving.fileId, pageNum + "");
      articalPayUserListPreImlK.getArticle(Integer.valueOf(seeLiving.fileId),columnID);
    }
  }

  private DetailLivingPresenterIml detailLivingPresenterIml;
  /**
   * Status 2 returns the RTMP URL as it comes. Status 3 returns the playback URL only when
   * isPlayBack is 1, with null turned into "". Any other case returns "". The position must be a
   * valid index into liveStreamArray.
   */
  private String getLiveVideoUrl(int position) {
    String liveVideoUrl = "";
    if (liveStreamArray.get(position).liveLineStatus == 2) {//直播中
      liveVideoUrl = liveStreamArray.get(position).getRtmpUrl();
    } else if (liveStreamArray.get(position).liveLineStatus == 3) {//直播回放
      if (isPlayBack == 1) {
        liveVideoUrl = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(position).getPlaybackUrl();
      }
    }
    return liveVideoUrl;
  }
  /**
   * Runs on every call. The presenter and its display size are set up only once, so a later size
   * change never reaches it. Each call resets firstLoadRetry to 0 and sends all three requests
   * again.
   */
  private void initLivingIml() {
    if (detailLivingPresenterIml == null) {
      detailLivingPresenterIml = new DetailLivingPresenterIml(this);
      detailLivingPresenterIml.initialized();
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      detailLivingPresenterIml.setSize(size);
    }
    detailLivingPresenterIml.firstLoadRetry = 0;
    detailLivingPresenterIml.getLivingData(false, seeLiving.linkID, seeLiving.fileId, null);
    // realTimeRefresh is sent as 1 when true and 0 when false.
    detailLivingPresenterIml.getLivingDataIml(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc, realTimeRefresh ? 1 : 0, false);
    detailLivingPresenterIml.getLivingExtParams(seeLiving.linkID, seeLiving.fileId, null);
  }

  @Override
  protected void initData() {
    appearAnimation = new AlphaAnimation(0, 1);
    appearAnimation.setDuration(500);
    disappearAnimation = new AlphaAnimation(1, 0);
    disappearAnimation.setDuration(500);


    // The description is hidden and the toggle icon cleared only once the 500 ms fade ends, not
    // when it starts.
    disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        img_live_desc_show.setSelected(false);
        tvLiveDescription.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    //==========打点==================
    commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
    markReadStatus(Integer.valueOf(seeLiving.fileId));
    UserBehaviorService.getInstance().postUserBehavior(seeLiving.fileId + "", "0", "0", "0", null);
    commitDataShowAnalysis(columnFullName, seeLiving.fileId, false);
    // The listener gets the value liveStartTime holds right now; assigning the field later does
    // not change what the listener already holds.
    newLivingReminderOnClickListener = new NewLivingReminderOnClickListener(btn_startAlert, liveStartTime, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
    btn_startAlert.setOnClickListener(newLivingReminderOnClickListener);
    // Update the reminder button once the layout is attached
    getWindow().getDecorView().post(new Runnable() {
      @Override
      public void run() {
        // Both branches use a 36-radius fill and the same gray state drawables. With no reminder
        // set the fill is dialogColor; with one set it is text_color_999.
        if (!ReminderHelper.checkReminder2(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
          btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
          GradientDrawable drawable = new GradientDrawable();
          drawable.setColor(dialogColor);
          drawable.setCornerRadius(36.0F);

          btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, drawable,
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        } else {
          btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
          GradientDrawable drawable = new GradientDrawable();
          drawable.setColor(mContext.getResources().getColor(R.color.text_color_999));
          drawable.setCornerRadius(36.0F);
          btn_startAlert.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, drawable,
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray),
              getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        }
      }
    });

  }
  @Override
  protected int setNormalModeTheme() {
    return R.style.TopicDetailTheme;
  }
  @Override
  protected int setDarkModeTheme() {
    return R.style.TopicDetailTheme_Dark;
  }
}
