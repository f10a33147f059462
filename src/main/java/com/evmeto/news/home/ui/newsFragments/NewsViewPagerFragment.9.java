package com.evmeto.news.home.ui.newsFragments;

import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.widget.ViewPagerSlide;

import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment implements
        NewsViewPageView, ViewPager.OnPageChangeListener , CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    private NewColumn parentColumn;
    public boolean isHomeLocation;//是否用的频道的配置
    private int currentPosition = 0;
    private boolean onPageScrolling = false;

    int currentIndex;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch homeBottomColumnSwitch) {
        //如果切换到的底部栏目就是当前页面，则回到第一页
        if(readApp.configBean.FenceSetting.auto_select_index0_page) {
            // Resets only when arriving at this tab from a different bottom tab; tapping the tab
            // already shown does not jump back to the first page.
            if (homeBottomColumnSwitch.lastIndex != homeBottomColumnSwitch.newIndex && currentIndex == homeBottomColumnSwitch.newIndex) {
                setCurrentPosition(0);
            }
        }
    }


    /**
     * 用户积分信息变化后，重新检查栏目访问限制
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        // The event is sticky, so a score posted before this fragment registered is still
        // delivered here.
        if(jiFenMessageEvent!=null&&parentColumn!=null) {
            int accessTypeT=parentColumn.accessType;
            String allowUserGroupID=parentColumn.allowUserGroupID;

            // In home-location mode the home location column's access settings replace those of
            // parentColumn, but only when that column is non-null.
            if(isHomeLocation){
                if(ReaderApplication.homeLocationColumn!=null){
                    accessTypeT=ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupID=ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }


            // An access type of 0 skips the restriction check; any other value re-runs it against
            // the changed score.
            if (accessTypeT != 0)
                checkColumnRestrict();
        }
    }



    private class OnScroolListenerHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> weakReference;

        OnScroolListenerHandler(NewsViewPagerFragment fragment) {
            weakReference = new WeakReference<NewsViewPagerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the fragment is collected or detached are dropped.
            if (weakReference.get() == null || weakReference.get().isDetached()) return;

            switch (msg.what) {
                case 1:
                    // The pager is only re-set to its own current item while no page scroll is in
                    // progress.
                    if (!onPageScrolling) {
                        NewsViewPagerFragment.this.vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                case 2:
                    Fragment fragment = getCurrentShowFragment();
                    // The refresh time is updated only on a list fragment that is added and
                    // visible.
                    if (fragment != null && fragment instanceof NewsColumnListFragment
                            && fragment.isAdded() && fragment.isVisible()) {//更新刷新时间
                        NewsColumnListFragment columnListFragment = (NewsColumnListFragment) fragment;
                        columnListFragment.updateDateRefresh();
                    }
                    break;
                case 3:
                    // The jump is made without animation.
                    NewsViewPagerFragment.this.vpNews.setCurrentItem(currentPosition, false);
                    break;
            }
        }
    }


}
