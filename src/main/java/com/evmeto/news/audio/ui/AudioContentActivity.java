/*
 * Shows the detail screen of one audio column: a header with a blurred background, a cover image,
 * the title and the click count, above a two-page pager holding an intro page and an audio list
 * page. getBundleExtras reads the launch extras and initView uses them to pick the theme color,
 * size and fill the header, and build both fragments. Tab taps and page swipes both pass through
 * checkPage, which keeps the underline and text colors in step with the pager. The download button
 * hands the list fragment's loaded items to the download queue through a shared cache, and asks
 * first when off Wi-Fi. On destroy it can report the view duration in seconds.
 */
package com.evmeto.news.audio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ActivitesFragmentPagerAdapter;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.download.DownloadDialogCallback;
import com.evmeto.news.audio.download.DownloadQueeActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.core.cache.ACacheAudioDownloadArgs;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.evmeto.news.widget.ViewPagerSlide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 音频详情
 *
 */


public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.top_layout)
    FrameLayout top_layout;

    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tab_parent_layout;

    private AudioDetailsListFragment audioDetailsListFragment;

    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.click_count)
    TextView click_count;

    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.share_btn)
    ImageView share_btn;

    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.audio_tv)
    TextView audio_tv;
    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    @BindView(R.id.intro_line)
    View intro_line;

    /**
     * A value of 1 gives a 4:3 cover, 90dp high; any other value gives 16:9, 68dp high. Both
     * widths are 120dp.
     */
    private int ratio = 1;
    private int allowShare = 1;

    /**
     * 0 opens and highlights the intro page; any other value selects the audio list page.
     */
    private int introOrAudioPage = 1;
    private int parentShowColPubTime;
    private int parentShowColRead;
    private String titleStr;
    private String totalStr;
    private String clickCountStr;
    private String topImgUrl;
    private String description;
    String columnName;
    private int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int currentPosition;
    /**
     * Seconds since the epoch, taken in initView and subtracted in onDestroy to get the view
     * duration.
     */
    long startTime;

    String parentColumnID;
    String columnID;


    ForcePointPresenterImpl forcePointPresenterImpl;

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentForWindow(this);
        // Whole seconds, so both ends of the duration in onDestroy use the same unit.
        startTime = System.currentTimeMillis() / 1000;
        // themeGray 1 forces the grey color, 0 uses the current skin color, and any other value
        // falls back to the configured default theme color.
        if (themeData.themeGray == 1) {
            //一键变灰 默认样式
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            //皮肤切换时，此处也要变化
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The header must be laid out before the fragments. updateTopViews already highlights the
        // starting tab through checkPage.
        updateTopViews();
        initFragments();

    }

    @Override
    protected void initData() {


    }

    @Override

    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override

    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.audio_content_details_layout;
    }


    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing ratio extra gives 0 here, not the field default of 1, so the 16:9 layout is
        // used.
        ratio = extras.getInt("ratio", 0);
        allowShare = extras.getInt("allowShare", 1);
        introOrAudioPage = extras.getInt("introOrAudioPage", 1);
        titleStr = extras.getString("topTitle");
        totalStr = extras.getString("total");
        clickCountStr = extras.getString("clickCount");

        topImgUrl = extras.getString("topImgUrl");
        description = extras.getString("description");
        columnID = extras.getString("columnID");
        // When no parent is passed, parentColumnID equals columnID. The share path and the report
        // ID then carry the same value twice.
        parentColumnID = extras.getString("parentColumnID", columnID);
        columnName = extras.getString("columnName");

        // The colLifeBg image is the fallback header image when topImgUrl is blank.
        if (StringUtils.isBlank(topImgUrl)) {
            topImgUrl = extras.getString("colLifeBg");
        }
        parentShowColRead = extras.getInt("ShowColRead");
        parentShowColPubTime = extras.getInt("ShowColPubTime");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }


    private void initFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();

        ArrayList<String> titleStrs = new ArrayList<>();

        titleStrs.add( "简介");
        titleStrs.add("音频");
        // The order of adds sets the page indexes, with intro at 0 and audio at 1. checkPage,
        // setCurrentViewPager and onClick all rely on these indexes.
        AudioIntroFragment audioIntroFragment = new AudioIntroFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("columnID", columnID);
        bundle1.putString("description", description);
        audioIntroFragment.setArguments(bundle1);
        fragments.add(audioIntroFragment);

        //音频列表
        audioDetailsListFragment = new AudioDetailsListFragment();

        // The list fragment gets the same layout and display flags as the header, so its rows
        // match the ratio chosen here.
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("clickCount", clickCountStr);
        bundle.putString("total", totalStr);
        bundle.putInt("ratio", ratio);
        bundle.putInt("ShowColPubTime", parentShowColPubTime);
        bundle.putInt("ShowColRead", parentShowColRead);
        audioDetailsListFragment.setArguments(bundle);
        fragments.add(audioDetailsListFragment);




        ActivitesFragmentPagerAdapter newsFragmentPagerAdapter = new

                ActivitesFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleStrs);

        vpNews.setAdapter(newsFragmentPagerAdapter);
        vpNews.addOnPageChangeListener(this);


        // The intro page (index 0) opens when introOrAudioPage is 0, otherwise the audio list
        // (index 1) opens first.
        vpNews.setCurrentItem(introOrAudioPage == 0 ? 0 : fragments.size() - 1);

    }

    //根据主题匹配顶部View的状态等
    private void updateTopViews() {
        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        // The header is half the screen width plus the status bar height. For example, 1080px wide
        // with a 72px status bar gives 540 + 72 = 612px.
        layoutParams.height = StatusBarUtil.getScreenWidth(mContext) / 2 + readApp.staBarHeight;
        top_layout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams top_center_layoutLayoutParams = (FrameLayout.LayoutParams) top_center_layout.getLayoutParams();
        // The window is transparent behind the status bar, so the centered content is pushed below
        // it by the bar's height.
        top_center_layoutLayoutParams.topMargin = readApp.staBarHeight;
        top_center_layout.setLayoutParams(top_center_layoutLayoutParams);
        share_btn.setVisibility(allowShare==1?View.VISIBLE:View.GONE);

        ViewGroup.LayoutParams layoutParams1 = left_img.getLayoutParams();
        layoutParams1.width = DisplayUtil.dip2px(mContext, 120);
        if (ratio == 1) {//4：3 90  16：9 68
            layoutParams1.height = DisplayUtil.dip2px(mContext, 90);
        } else {
            layoutParams1.height = DisplayUtil.dip2px(mContext, 68);
        }
        left_img.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams frLayoutParams = (FrameLayout.LayoutParams) left_back.getLayoutParams();
        // The back button is pushed below the status bar in the same way as the centered content.
        frLayoutParams.topMargin = readApp.staBarHeight;
        left_back.setLayoutParams(frLayoutParams);

        // Network images load only when the Wi-Fi flag is set and a URL exists; otherwise the
        // placeholder is shown. The blur suffix asks the image server for a blurred copy.
        if (themeData.isWiFi && !StringUtils.isBlank(topImgUrl)) {

            Glide.with(mContext).load(topImgUrl + AudioPlayerManager.blurSuffix).
                    priority(Priority.HIGH).placeholder(R.drawable.holder_audio_column_top_bg).transition(DrawableTransitionOptions.
                            withCrossFade(AudioPlayerManager.CrossFadeTime)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bg_img_details);
        } else {

            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));

        }
        if (themeData.isWiFi && !StringUtils.isBlank(topImgUrl)) {
            // The cover loads the same URL with resize and webp parameters appended. Its
            // placeholder follows the ratio, like the offline branch below.
            Glide.with(mContext).load(topImgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").
                    priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    transition(DrawableTransitionOptions.
                            withCrossFade(AudioPlayerManager.CrossFadeTime)).placeholder(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).


                    into(left_img);
        } else {
            left_img.setImageDrawable(getResources().getDrawable(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169));

        }
        //一键变灰处理
        if (themeData.themeGray == 1&&themeData.isWiFi) {
            ColorFilterUtils.setImageView2Gray(bg_img_details);
            ColorFilterUtils.setImageView2Gray(left_img);
        }


        // mutate() keeps the tint off the shared drawable state, so other users of this icon are
        // not turned white.
        Drawable drawable1 = getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        drawable1.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());

        click_count.setCompoundDrawables(drawable1, null, null, null);
        // clickCount must be a numeric string, because Float.valueOf parses it before getCountRule
        // formats it for display.
        String countRule = StringUtils.getCountRule(Float.valueOf(clickCountStr));
        click_count.setText(countRule);
        title.setText(titleStr);

        intro_line.setBackgroundColor(themeColor);
        audio_line.setBackgroundColor(themeColor);
        checkPage(introOrAudioPage);

    }

    /**
     * The selected tab shows its underline and dark text: the dark-mode title color or #333333.
     * The other tab hides its underline and uses #888888.
     */
    private void checkPage(int introOrAudioPage) {
        if (introOrAudioPage == 0) {
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);
            intro_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        } else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);
            audio_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    @OnClick({R.id.left_back, R.id.download_btn, R.id.share_btn, R.id.intro_layout, R.id.audio_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                if (audioDetailsListFragment != null) {

                    // The list comes from the audio fragment. Nothing happens while it is null or
                    // empty, for example before the list has loaded.
                    ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = audioDetailsListFragment.list;
                    if (list != null && list.size() > 0) {
                        //下载
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                            return;
                        }

                        // The stored setting is parsed with Boolean.valueOf, so a missing or
                        // non-"true" value counts as false. That sends non-Wi-Fi users to the
                        // confirmation dialog.
                        boolean b = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "not_wifi_status_download_cache_"));

                        boolean wifi = true;
                        if (!NetworkUtils.isWifi(mContext)) {

                            wifi = b;
                        }
                        // The shared cache is created on first use. It carries the list to
                        // DownloadQueeActivity under the key "downloadingListCacheKey".
                        if (readApp.mAcacheAudioDownloadArgs == null) {
                            readApp.mAcacheAudioDownloadArgs = ACacheAudioDownloadArgs.get(this);

                        }

                        if (!wifi) {
                            // The download queue opens only when the dialog reports confirmation;
                            // otherwise nothing is cached or started.
                            ReaderApplication.getInstace().downloadManager.showDialog(mContext, "2", new DownloadDialogCallback() {
                                @Override
                                public void downloadDialogCallback(boolean b) {
                                    if (b) {
                                        readApp.mAcacheAudioDownloadArgs.putList("downloadingListCacheKey", list);
                                        Intent evaluateIntent = new Intent(mContext, DownloadQueeActivity.class);
                                        evaluateIntent.putExtra("fromAudioColumnPage", true);

                                        startActivity(evaluateIntent);
                                    }
                                }
                            });
                        } else {

                            readApp.mAcacheAudioDownloadArgs.putList("downloadingListCacheKey", list);
                            Intent evaluateIntent = new Intent(mContext, DownloadQueeActivity.class);
                            evaluateIntent.putExtra("fromAudioColumnPage", true);
                            startActivity(evaluateIntent);
                        }
                    }
                }
                break;
            case R.id.share_btn:
                // isThreeImage is 1 when the configured ratio text contains "1.3", otherwise 2,
                // and it becomes part of the share page path.
                int isThreeImage = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                // The path is audioList/<columnID>_<parentColumnID>_<isThreeImage>_zwbd.html. For
                // example, column "12", parent "5" and a 1.3 ratio give
                // audioList/12_5_1_zwbd.html.
                String shareUrl = "https://news.example/api/".replace("api/", "") + "audioList/" + columnID + "_" + parentColumnID + "_" + isThreeImage + "_zwbd.html";

                if (!StringUtils.isBlank(titleStr) && !StringUtils.isBlank(shareUrl)) {
                    // A blank image URL is replaced with an empty string before it is passed to
                    // the share dialog.
                    if (StringUtils.isBlank(topImgUrl)) {
                        topImgUrl = "";
                    }

                    // A non-numeric columnID is passed as -1.
                    NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(mContext,
                            titleStr, StringUtils.isNumber(columnID) ? Integer.valueOf(columnID) : -1, columnName, description,
                            "0", "-1", topImgUrl, shareUrl, "0", "0",null,null);

                    shareDialog.createDialog(this, false);
                    shareDialog.setCustomReportTargetType("220");
                    // The report column ID joins both IDs with a hyphen, for example "12-5".
                    shareDialog.setCustomReportColumnID(columnID + "-" + parentColumnID);
                    shareDialog.hidesharePoster();
                    shareDialog.show();
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.intro_layout:
                // A tap updates the tab header at once and then moves the pager. onPageSelected
                // later repeats checkPage with the same index.
                checkPage(0);
                setCurrentViewPager(0);

                break;
            case R.id.audio_layout:
                checkPage(1);
                setCurrentViewPager(1);
                break;
        }
    }

    private void setCurrentViewPager(int index) {
        vpNews.setCurrentItem(index);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swipes go through here, so the tab header follows the pager even when no tab was tapped.
        currentPosition = i;
        checkPage(i);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The report is sent only when the config flag is on. The presenter is created on first
        // use.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenterImpl == null) {
                forcePointPresenterImpl = new ForcePointPresenterImpl();

            }
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // The JSON payload is built by string concatenation, with every value quoted. For
            // example, a start of 1000 and an end of 1090 give a duration of "90".
            forcePointPresenterImpl.forcePoint("news_page_view", "{\"news_id\":\"" + columnID
                    + "\",\"news_view_start\":\"" + startTime


                    + "\",\"news_view_duration_end\":\"" + currentTimeMillis + "\",\""

                    + "news_view_duration\":\"" + (currentTimeMillis - startTime) + "\"" + "}");

        }
    }
}
