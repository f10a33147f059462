/*
 * Hosts an audio list for one column by placing an AudioListFragment into its frame layout and
 * passing it the columnID read from the launch extras. initView records the start time, sets the
 * window flags and status bar, registers this activity with AudioPlayerManager and commits the
 * fragment. The fragment gets columnID as it stands when initView runs, so the value is non-null
 * only if getBundleExtras has already stored it. On destroy, if the tracking switch in the app
 * config is on, a page-view event is reported with the start time, end time and their difference.
 */
package com.evmeto.news.audio.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;

/**
 * 音频列表页面
 */

public class AudioListActivity extends BaseActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private String title;
    public netWorkListener netWorkListener;
    private String columnID;
    private ThemeData themeData;
    ForcePointPresenterImpl forcePointPresenter;

    @Override
    protected void initView() {
        // Whole seconds. onDestroy subtracts this from its own seconds value, so a start of 100
        // and an end of 160 report a duration of 60.
        startTime = System.currentTimeMillis()/1000;
        //设置全屏沉浸式
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The cast requires the Application object to implement ThemeData; otherwise a
        // ClassCastException is thrown here.
        themeData = (ThemeData) getApplication();
        setStatusBar();

        setSwipeBackEnable(false);

        //设置播放页面回调监听
        AudioPlayerManager.get().setActivity(this);

        // The column ID goes to the fragment under the key "columnID". replace removes any
        // fragment already in the container, so only one list is shown.
        AudioListFragment audioListFragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        audioListFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.frameLayout, audioListFragment).commit();
    }

    /**
     * 页面退出时候的上报
     */
    long startTime;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //埋点SDK上报页面浏览时长
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // The presenter is created lazily on the first report.
            if (forcePointPresenter==null){
                forcePointPresenter =new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis()/1000;
            // The JSON is built by string concatenation. A null columnID becomes the text null
            // inside the quotes, and the duration is endTime minus startTime in seconds.
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + columnID + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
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
        return R.layout.audio_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras, title and columnID stay null, and ActivityTitle then returns null.
        if (extras != null) {
            title = extras.getString("title");
            columnID = extras.getString("columnID");
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public interface netWorkListener {
        /**
         * 网络链接连接时调用
         */
        void netWorkConnect(NetworkUtils.NetType networkState);

        /**
         * 网络断开时调用
         */
        void netWorkDisConnect();
    }

    public void setNetWorkListener(netWorkListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }

}
