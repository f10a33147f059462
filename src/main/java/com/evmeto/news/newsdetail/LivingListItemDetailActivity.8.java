package com.evmeto.news.newsdetail;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.ui.CommentListFragmentNew;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.sharesdk.ShareWxProgramInterface;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import java.nio.ByteBuffer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener,
        ArticalPayUserListViewK, DetailLivingView {

    private int columnID;
    Column parentColumn;
    public String columnFullName;
    private MediaProjectionManager mMediaProjectionManager;
    private String wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, wxDescTemp, wxTitleSTemp;
    private int status_bar_height;

    Bitmap mBitmap;
    private Bitmap temWxBitmap;
    private View view;


    private DetailLivingFragment mLivingFragment;
    private CommentListFragmentNew mDiscussFragmentNew;//评论

    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;


    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;


    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;


    public boolean realTimeRefresh = false;
    public int currentPosition = 0;
    /**
     * -1 means the page is absent; ViewPager positions are never negative, so it never matches.
     */
    public int livingPageInPosition = -1;
    public int commentPageInPosition = -1;


    private SeeLiving seeLiving;

    private String shareUrl;

    private String sharePic;
    private String liveDes = "";


    /**
     * Only the visible page's auto-refresh timer may run. Selecting a page starts its timer and
     * stops the other one, but only in real-time mode.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (position == livingPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.GONE);
            if (mLivingFragment != null) {
                mLivingFragment.lastFileIdFromRealTime = 0;
                mLivingFragment.autoRefreshAndSmoothToBottom();
            }
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.stopAutoRefreshTimer();
            }
        } else if (position == commentPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.autoRefreshAndSmoothToBottom();
            }
            if (mLivingFragment != null) {
                mLivingFragment.stopAutoRefreshTimer();
            }
        } else {
            // On any other page, or when real-time refresh is off, both timers are stopped. The
            // footer is hidden only in real-time mode.
            seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
            if (mLivingFragment != null) {
                mLivingFragment.stopAutoRefreshTimer();
            }
            if (mDiscussFragmentNew != null) {
                mDiscussFragmentNew.stopAutoRefreshTimer();
            }
        }
        // Tab styling assumes the fixed order introduction, living, comments at positions 0 to 2.
        // Any other position leaves the tab styles unchanged.
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);

            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);

            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(dialogColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);

            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnDiscussing);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }

    /**
     * 设置tabbar切换标签
     *
     * @param currentTabIndex
     */
    private void changeButtonState(TextView btn1, TextView btn2, TextView btn3, int currentTabIndex) {
        switch (currentTabIndex) {
            case 0://简介
                btn1.setSelected(true);
                btn2.setSelected(false);
                btn3.setSelected(false);
                btn1.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn2.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.md_transparent);
                btn1.setTextColor(dialogColor);
                btn2.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 1://直播
                btn1.setSelected(false);
                btn2.setSelected(true);
                btn3.setSelected(false);
                btn2.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn1.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.md_transparent);
                btn2.setTextColor(dialogColor);
                btn1.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 2://评论
                btn1.setSelected(false);
                btn2.setSelected(false);
                btn3.setSelected(true);
                btn1.setBackgroundResource(R.drawable.md_transparent);
                btn2.setBackgroundResource(R.drawable.md_transparent);
                btn3.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                btn1.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn2.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                btn3.setTextColor(dialogColor);
                break;
        }
    }

    public void shareShow() {
        // The file id is given a fixed suffix; fileId 123 gives ".../live_detail?newsid=123_zwbd".
        shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + seeLiving.fileId+"_zwbd" ;

        String title = "";
        if (mLivingFragment != null) {
            title = mLivingFragment.getAbstractTitle();
        } else {
            title = seeLiving.content;
        }

        String wxDesc = delHTMLTag(liveDes);

        String temImg;
        // The share image comes from sharePic when it is not blank, otherwise from the living
        // fragment's top image.
        if (!StringUtils.isBlank(sharePic)) {
            temImg = sharePic;
        } else {
            if (mLivingFragment != null) {
                temImg = mLivingFragment.getLivingAbstractTopImage();
            } else {
                temImg = seeLiving.content;
            }
        }
        // The dialog is built once and then reused. Later calls show it with the title, URL and
        // image captured the first time.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title,
                    parentColumn != null ? parentColumn.columnId : -1, columnFullName, wxDesc, new String(2 + ""),
                    "10", temImg, shareUrl, seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareWxProgramInterface() {
                @Override
                public void onClickShareWxProgram(String wxUserName, String wxPath, String img, String iconPath, String url, String desc, String titleS) {
                    // These arguments are kept in fields because on API 21+ the share finishes
                    // later in onActivityResult, after the capture permission dialog.
                    wxUserNameTemp = wxUserName;
                    wxPathTemp = wxPath;
                    wxImgTemp = img;
                    wxIconPathTemp = iconPath;
                    wxUrlTemp = url;
                    wxDescTemp = desc;
                    wxTitleSTemp = titleS;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 221);
                    } else {
                        // Below API 21 the screenshot comes from the drawing cache, so any earlier
                        // cache and bitmap are released before a new one is built.
                        distroyWxBitmap(new MessageEvent.ClearWxBitmap(false,""));
                        int w = getWindow().getDecorView().getRootView().getWidth();
                        int h = getWindow().getDecorView().getRootView().getHeight();
                        temWxBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        view = getWindow().getDecorView().getRootView();
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache();
                        temWxBitmap = view.getDrawingCache();
                        ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(temWxBitmap), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                    }
                }
            });
            shareAlertDialog.createDialog(this, false);
            shareAlertDialog.setCustomReportTargetType("6");
            // The poster option is hidden when the details config turns it off.
            if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                shareAlertDialog.hidesharePoster();
            }
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap messageEvent) {
        // From API 21 screenshots use MediaProjection and never fill the drawing cache, so there
        // is nothing to free.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (messageEvent != null) {
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (!temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                // A toast is shown only when the event carries a non-blank message.
                if(!StringUtils.isBlank(messageEvent.msg)) {
                    ToastUtils.show(messageEvent.msg);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 221 is the request code passed with the screen-capture intent in shareShow; both values
        // must stay the same.
        if (requestCode == 221) {
            // If capture permission is refused, the mini program is still shared, using an icon
            // drawable instead of a screenshot.
            if (resultCode != RESULT_OK) {
                Loger.e("share", "拒绝了权限,传默认logo");
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                if(readApp.configBean.ShareSetting.isShareImageUseNewShareIcon){
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                }
                ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(mBitmap), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                return;

            } else {
                if (VersionJudgeUtils.API21()) {
                    ToastUtils.show("正在截屏分享，请稍后");
                    // A maxImages of 2 gives acquireLatestImage room to drop an older frame and
                    // return the newest one.
                    ImageReader mImageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, 1, 2);
                    MediaProjection mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
                    VirtualDisplay mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
                    // Give the virtual display time to render a frame before reading it
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image image = null;
                            if (VersionJudgeUtils.API19()) {
                                image = mImageReader.acquireLatestImage();
                            }
                            // If no frame has arrived within the delay, nothing is shared and no
                            // fallback image is sent.
                            if (image == null) {
                                return;
                            }
                            if (VersionJudgeUtils.API19()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                // Only plane 0 is read, so the reader format must give a single
                                // interleaved plane with the same pixel layout as ARGB_8888 for
                                // copyPixelsFromBuffer to work.
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                int rowPadding = rowStride - pixelStride * width;
                                // Rows in the buffer can be longer than width * pixelStride, so
                                // the bitmap is widened to cover the padding. For example, width
                                // 1080, pixelStride 4 and rowStride 4352 give rowPadding 32 and a
                                // bitmap 1088 pixels wide, which is cropped back to 1080 on the
                                // next line.
                                Bitmap mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                mBitmap.copyPixelsFromBuffer(buffer);
                                Bitmap mBitmap1 = Bitmap.createBitmap(mBitmap, 0, 0, width, height);
                                // The image is closed only after its pixels are copied into the
                                // bitmap, because the buffer belongs to the image.
                                image.close();

                                if (mBitmap1 != null) {
                                    // The kept height is the frame height minus status_bar_height.
                                    ShareAndBusnessUtils.shareWxMiniProgram(mContext, wxUserNameTemp, wxPathTemp, wxImgTemp, wxIconPathTemp, wxUrlTemp, BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(mBitmap1, height - status_bar_height, true)), wxDescTemp, wxTitleSTemp, parentColumn, columnID + "");
                                }
                            }
                        }
                    }, 300);
                }
            }
        }
    }

}
