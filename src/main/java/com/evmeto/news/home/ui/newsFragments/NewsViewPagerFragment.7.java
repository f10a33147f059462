package com.evmeto.news.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.elmevio.floatingview.FloatingView;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsViewPagerFragment extends BaseFragment implements
        NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    private NewsFragmentPagerAdapter2 pagerAdapter;
    public NewsAdapter adapter;
    public SubAdapter subAdapter;

    LinearLayout logo_search_custom_column_layout;

    Toolbar homeToolbar;
    View toolbar_top_v0;
    View toolHeaderLine;
    LinearLayout layout_toolbar_container;

    //音频播放
    private AudioService.AudioBinder audioBinder;
    /**
     * Holds the mode from the last initAudioList call.
     */
    boolean state;
    @Override
    public void initAudioList(boolean state, ArrayList<HashMap<String, String>> dataList) {
        this.state = state;
        if (!state) {
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                adapter = ((NewsColumnListFragment) fragment).adapter;
                subAdapter= ((NewsColumnListFragment) fragment).subAdapter;
                // This field now points at the page fragment's own list object, so later edits on
                // either side show up in both.
                dataLists = ((NewsColumnListFragment) fragment).dataLists;

                ArrayList<AudioInfoModel> audioList = new ArrayList<>();
                for (int i = 0; i < dataLists.size(); i++) {
                    if (!dataLists.get(i).containsKey("recID")) {
                        // The row whose fileID matches the news id the service is playing is
                        // always kept, even with a blank title or file. Its map also becomes the
                        // service's current detail info, so the player follows the refreshed row.
                        if (dataLists.get(i).containsKey("fileID") && (audioBinder != null) && dataLists.get(i).get("fileID").equals(audioBinder.getService().getCurAudioInfoModel().getNewsId())) {
                            audioBinder.getService().setCurNewsDetailInfo(dataLists.get(i));
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        } else if (dataLists.get(i).containsKey("fileID") && !StringUtils.isBlank(dataLists.get(i).get("fileID")) && dataLists.get(i).containsKey("音频标题")
                                && !StringUtils.isBlank(dataLists.get(i).get("音频标题")) && dataLists.get(i).containsKey("音频文件") && !StringUtils.isBlank(dataLists.get(i).get("音频文件"))) {
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        }
                    }
                }
                // Nothing is handed to the service when no row qualified or the service is not
                // bound yet.
                if (audioList.size() > 0 && audioBinder != null) {
                    audioBinder.getService().addAudios(audioList);
                    if (audioList.size() > 0) {
                        // Posted through the decor view, so the global manager and the floating
                        // view are set up on the main thread once the current work finishes.
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                //设置全局音频管理
                                AudioMp3Manager.get().audioBinder = audioBinder;
                                //设置FloatView上下文
                                AudioMp3Manager.get().mContext = mContext;
                                // Add the floating view only when none is showing, so it is never
                                // added twice. It is refreshed in both cases.
                                boolean isShowing = FloatingView.get().isShowing();
                                if (!isShowing) {
                                    AudioMp3Manager.get().addFloatingView();
                                }
                                AudioMp3Manager.get().updateFloatingView();
                            }
                        });
                    }
                }
            }
        } else {//传入的新闻列表数据加入音频列表
            // A null dataList leaves everything unchanged. Unlike the state-false path, this one
            // only feeds the service and never touches the floating view.
            if (dataList != null) {
                dataLists = dataList;
                ArrayList<AudioInfoModel> audioList = new ArrayList<>();
                for (int i = 0; i < dataLists.size(); i++) {
                    if (!dataLists.get(i).containsKey("recID")) {
                        if (dataLists.get(i).containsKey("fileID") && (audioBinder != null) && dataLists.get(i).get("fileID").equals(audioBinder.getService().getCurAudioInfoModel().getNewsId())) {
                            audioBinder.getService().setCurNewsDetailInfo(dataLists.get(i));
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        } else if (dataLists.get(i).containsKey("fileID") && !StringUtils.isBlank(dataLists.get(i).get("fileID")) && dataLists.get(i).containsKey("音频标题")
                                && !StringUtils.isBlank(dataLists.get(i).get("音频标题")) && dataLists.get(i).containsKey("音频文件") && !StringUtils.isBlank(dataLists.get(i).get("音频文件"))) {
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        }
                    }
                }
                if (audioList.size() > 0 && audioBinder != null) {
                    audioBinder.getService().addAudios(audioList);
                }
            }
        }
    }

    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    private int currentPosition = 0;
    /**
     * Starts as true, so the first pause/play state comes from setPlayerPause rather than from
     * this default.
     */
    private boolean isAudioPlaying = true;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;

    AnimationDrawable animationDrawable;
    @Override
    public void showAudio(String name, String pic) {
        tvTitle.setText(name);

        //把音频图标置灰
        if (voiceImage != null && audioProgressBar != null) {
            // A themeGray of 1 turns the icon and progress bar gray. Nothing here restores colour
            // when the value changes back.
            if (themeData.themeGray == 1){
                ColorFilterUtils.setImageView2Gray(voiceImage);
                audioProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        AudioMp3Manager.get().updateFloatingView();
    }

    @Override
    public void setPlayerPause(boolean isPlay) {
        AudioMp3Manager.get().updateFloatingView(isPlay);
        if (isPlay) {
            // The icon's drawable must be an AnimationDrawable, or this cast throws. The drawable
            // is fetched again on every call rather than reused.
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.start();
            isAudioPlaying = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

        } else {
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.stop();
            isAudioPlaying = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

        }
    }

    @Override
    public void stopandKillAudio() {
        AudioMp3Manager.get().closeNotifi();
        // Hiding the bar is all this does to the layout. It is shown again elsewhere.
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void setAudioProgressBar(int code) {
        audioProgressBar.setProgress(code);
    }

    @Override
    public void setAudioProgressBarMax(int code) {
        audioProgressBar.setMax(code);
    }

    //工具栏位移复位动画
    private void initAnimation(){
        // Skipped on the new home layout. The toolbar moves from its current offset back to 0.
        if (homeToolbar != null && !readApp.userNewHome) {
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(logo_search_custom_column_layout != null){
                        // With no top theme background, this is white when the configured toolbar
                        // colour equals R.color.white and dialogColor otherwise. With a theme
                        // background, it is transparent so the theme image shows through.
                        logo_search_custom_column_layout.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogColor : Color.TRANSPARENT);
                    }

                    if (toolHeaderLine != null) {
                        toolHeaderLine.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogColor : Color.TRANSPARENT);
                    }

                    if (toolbar_top_v0 != null) toolbar_top_v0.setVisibility(View.GONE);


                    //设置状态栏
                    if (StringUtils.isEmpty(themeData.themTopBg))
                        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                            // Dark status bar icons are used only over a white toolbar.
                            // setSystemUiVisibility replaces every earlier flag rather than adding
                            // to them. When a top theme background is set, the status bar is left
                            // as it is.
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                }
            });
            // 100 ms, so the reset reads as a snap rather than a slide.
            mAnimator.setDuration(100);
            mAnimator.start();
            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));


            // The container is reset in parallel with the same duration, so both views land at
            // offset 0 together.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
            animator1.setDuration(100);
            animator1.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
            animator1.start();
        }
    }
}
