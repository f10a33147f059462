package com.evmeto.news.home.ui.newsFragments;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.adv.view.AdvColumn;
import com.evmeto.news.adv.view.AdvDialog;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TwoLineColumnRecyclerView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;

public class NewsViewPagerFragment extends BaseFragment implements
        NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener,LocationViewK, AudioPlayerView {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;//栏目页面

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    private NewColumn currentColumn;
    private NewColumn parentColumn;
    ColumenAdvBean.ListBean listBean;
    OnScroolListenerHandler onScroolListenerHandler;
    int currentIndex;

    public int theParentColumnId = 0;//父栏目id
    private String theParentColumnName = "";//父栏目名称
    private int currentPosition = 0;//当前fragment index位置
    String oldColumnName = "";//前一个栏目名称
    private String isShowIcon;

    private ArrayList<String> titles = new ArrayList<>();//所有标题
    public ArrayList<Integer> columnIDs = new ArrayList<>();//栏目id集合
    private ArrayList<String> iconUnSelectImagesList = new ArrayList<>();//未点图标
    private ArrayList<String> iconSelectImagesList = new ArrayList<>();//点击图标
    private NewsFragmentPagerAdapter2 pagerAdapter;
    private ArrayList<NewColumn> myColumnList = new ArrayList<>();//栏目列表
    private ArrayList<Fragment> fragments = new ArrayList<>();//所有的栏目Fragment列表
    private boolean hasChannelListData = false;//是否有频道数据
    public boolean isFirstTMY = true;//新进来的用户 首页只埋点一次留存数据时用到

    /**
     * The application context must be a ThemeData, or this cast throws when the fragment is
     * created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public boolean customColumnTitle = false;
    public String customColumnName = "";


    public ArrayList<NewColumn> getChoseColumns() {
        return myColumnList;
    }


    public NewColumn fixedTabColumn; //固定tab栏目

    /**
     * Rebuilds titles, columnIDs and both icon lists in step with myColumn, so index i in each
     * list belongs to the same column. Clearing first keeps a rebuild from appending duplicates.
     */
    private void initColumnTabTitle(ArrayList<NewColumn> myColumn) {
        titles.clear();
        columnIDs.clear();
        iconUnSelectImagesList.clear();
        iconSelectImagesList.clear();
        for (NewColumn name : myColumn) {
            iconUnSelectImagesList.add(name.imgUrlUncheck);
            iconSelectImagesList.add(name.imgUrl);
            titles.add(name.columnName);
            columnIDs.add(name.columnID);
        }
    }


    /**
     * 初始化Viewpager
     */
    private void initViewPager(ArrayList<Fragment> fragmentList) {

        pagerAdapter = new NewsFragmentPagerAdapter2( getChildFragmentManager(), fragmentList, titles);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        if(currentPosition>fragmentList.size()){
            currentPosition=fragmentList.size()-1;
        }

        // A fly-card column is never the opening page; the pager opens on the column after it.
        if(FlyCardDataCommon.checkIsFlyCardColumn(myColumnList.get(currentPosition).columnStyle)){
            currentPosition++;
        }

        // Start the last index at the opening position so that setCurrentPosition sees no change
        // and reports no column click on first display.
        lastFragmentIndex = currentPosition;

        setCurrentPosition(currentPosition);
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());

        // The tab header is bound only while this fragment and its activity are still alive. The
        // pager position set above stays either way.
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // A null or non-numeric isShowIcon counts as 0.
        int isShowIcon2 = 0;
        if (StringUtils.isNumber(isShowIcon)) {
            isShowIcon2 = Integer.parseInt(isShowIcon);
        }
        String iconColor = "0";
        // The gray theme (themeGray == 1) switches the icon colour code from "0" to "2".
        if (themeData.themeGray == 1 && iconColor.equals("0")) {
            iconColor = "2";
        }

        if (activity instanceof HomeActivityNew) {
            //新版栏目 头部以tabSlideLayout形式实现
            View mainTabLayout = ((HomeActivityNew) activity).getTabSlideLayout("" + theParentColumnId, currentIndex);
            // If there is no header for this parent column, the pager runs without a tab strip.
            if (mainTabLayout == null) {
                return;
            }
            if (mainTabLayout instanceof TabSlideLayout || mainTabLayout instanceof RelativeLayout) {
                TabSlideLayout tabSlide = mainTabLayout.findViewById(R.id.main_tab_layout);
                tabSlide.setViewPager(vpNews, isShowIcon2, iconUnSelectImagesList, iconSelectImagesList, iconColor);
                tabSlide.updateFirstTvBold(getCurrentPosition());
                if (fixedTabColumn != null) {
                    tabSlide.fixedIndexTabPaddingLeft = 0;
                    tabSlide.columnIDs = columnIDs;
                    tabSlide.fixedTabColumn = fixedTabColumn;
                    ((HomeActivityNew) activity).setFixedColumnListener(tabSlide);
                }
                // With a single column the header shows customColumnName instead of tabs. Setting
                // customColumnTitle makes setShowColumns below hide the column list.
                if (fragmentList.size() == 1) {
                    //由于仅单栏目，现取栏目名称
                    AppDateCommon.getInstance().parentColumns.get(currentIndex).customColumnName = customColumnName;
                    customColumnTitle = true;
                }
                ((HomeActivityNew) activity).setShowColumns(!customColumnTitle && fragmentList.size() > 0);
                if(currentIndex < AppDateCommon.getInstance().parentColumns.size()){
                    ((HomeActivityNew) activity).column_title.setText(AppDateCommon.getInstance().parentColumns.get(currentIndex).customColumnName);
                }


                ((HomeActivityNew) activity).setCustomColumnIcon(fragmentList.size() > 3 || hasChannelListData);
                // Only a non-zero opening position needs an explicit tab selection update.
                if (currentPosition != 0) {
                    tabSlide.operationUpdateTabSelection(currentPosition, false);
                }
            } else if (mainTabLayout instanceof TwoLineColumnRecyclerView) {
                //展示为双行分组情况
                ((TwoLineColumnRecyclerView) mainTabLayout).setColumnArrayList(myColumnList, (TwoLineColumnRecyclerView) mainTabLayout, this);
            }
        }
    }

    /**
     * 是否显示订阅图标  只显示当前栏目
     */
    public void setIsSubCribe() {
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The icon is shown only when both fragments and columns are non-empty; otherwise it is
        // always hidden.
        if (fragments.size() > 0 && myColumnList.size() > 0) {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || hasChannelListData);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    /*************************************************此处为引导窗弹窗**********************************************************/
    /**
     * 当前栏目的引导窗弹窗及浮窗广告
     **/
    public void setFirstVsAdv() {

        // Guards the currentPosition lookup into myColumnList.
        if(myColumnList != null && myColumnList.size() > currentPosition){

            NewColumn columnAdvMsg = myColumnList.get(currentPosition);
            AdvDialog alertDialog = AdvColumn.getInstance(mContext,activity);
            // While an advert dialog is showing, both the guide window and the floating advert are
            // skipped.
            if(alertDialog.isShowDialog()){
                return;
            }
            // A null advMap entry means this column has no record yet. Only then is the guide
            // window checked for permission and requested.
            Boolean isShow=ReaderApplication.getInstace().advMap.get(String.valueOf(columnAdvMsg.getColumnID()));
            boolean hasData=true;
            if(AdvPresenter.checkAdvAccordColumn(columnAdvMsg.columnStyle)&&isShow==null){
                hasData = ((BaseActivity)getActivity()).checkAdvDialogHasPermission(columnAdvMsg, parentColumn);
                if (hasData) {
                    String columnId =String.valueOf(columnAdvMsg.getColumnID());
                    alertDialog.getAdvColumnWindow(columnId);
                }
            }

            // The floating image is shown only for these styles and only once listBean is set.
            // Other styles hide it, and a listed style with a null listBean leaves its visibility
            // unchanged.
            if (columnAdvMsg != null) {
                if (columnAdvMsg.columnStyle.equals("新闻") || columnAdvMsg.columnStyle.equals("新闻icon") ||
                        columnAdvMsg.columnStyle.equals("直播") || columnAdvMsg.columnStyle.equals("地方")||columnAdvMsg.columnStyle.equals("视频")|| columnAdvMsg.columnStyle.equals("活动")) {
                    if(listBean != null){
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            }

            AdvPresenter advPresenter=new AdvPresenter();
            // The floating advert is requested by parent column id on every call. A null response
            // and a failure both leave the floating advert untouched.
            advPresenter.getColumnWindowAdv("" + theParentColumnId, new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s, String columnId) {
                    if(s!=null){
                        ColumenAdvBean columenAdvBean=ColumenAdvBean.objectFromData(s);
                        initFloatAdv(columenAdvBean);
                    }
                }

                @Override
                public void onFail(String s,String time) {
                }
            });
        }
    }


	private boolean isFlutterFragment=false;

    /**
     * 设置当前fragment位置
     *
     * @param pos
     */
    public void setCurrentPosition(int pos) {
        //位置不超出栏目列表
        if (pos >= myColumnList.size()) {
            pos = myColumnList.size() - 1;
        }
        // The column list may have shrunk since the last selection, so the previous index is
        // pulled back into range as well.
        if (lastFragmentIndex >= myColumnList.size()) {
            lastFragmentIndex = myColumnList.size() - 1;
        }

        currentPosition = pos;
        Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + pos);
        if (vpNews != null) {

            // The click event fires only on a real change of column and reports the new and
            // previous fullColumn.
            if (pos != lastFragmentIndex) {
                NewColumn lastC = this.myColumnList.get(lastFragmentIndex);
                DataAnalysisService.getInstance().DMColumnClickEvent(this.myColumnList.get(pos).fullColumn, lastC.fullColumn);
            }

            // false jumps straight to the page without a smooth scroll.
            vpNews.setCurrentItem(pos, false);

        }
        NewColumn column = myColumnList.get(pos);
        // isFirstTMY makes the retention event fire only once per fragment instance.
        if (column != null && isFirstTMY) {
            GetuiGsDataAnalysis.getInstance().channelRemainEvent(column.columnName, theParentColumnName, true);
            oldColumnName = column.columnName;
            isFirstTMY = false;
        }

        // Same guide-window check as in setFirstVsAdv, now for the newly selected column.
        AdvDialog alertDialog = AdvColumn.getInstance(mContext,activity);
        if(alertDialog.isShowDialog()){
            return;
        }
        Boolean isShow=ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
        boolean hasData=true;


        if(AdvPresenter.checkAdvAccordColumn(column.columnStyle)&&isShow==null){
            hasData = ((BaseActivity)getActivity()).checkAdvDialogHasPermission( column, parentColumn);
            if (hasData) {
                String columnId = String.valueOf(column.getColumnID());
                alertDialog.getAdvColumnWindow(columnId);
            }
        }
    }

    /**
     * 最后一次停留的fragment索引 和当前fragment索引
     **/
    public int lastFragmentIndex, currentFragmentIndex;
    public NewColumn currentColumnSelect;

    public void setCurrentPositionFlag(int pos) {

        NewColumn column = myColumnList.get(pos);
        if(FlyCardDataCommon.checkIsFlyCardColumn(column.columnStyle)){
            return;
        }
        // The old position must become lastFragmentIndex before currentPosition is overwritten.
        // Fly-card columns return early and leave all indices unchanged; the pager itself is not
        // moved here.
        lastFragmentIndex = currentPosition;
        currentPosition = pos;
        currentFragmentIndex = pos;
        currentColumnSelect = myColumnList.get(pos);
    }
	
    /**
     * 设置当前fragment位置
     *
     * @param leftOrRight
     */
    public void setCurrentPositionFromEpaper(boolean leftOrRight) {

        Loger.e("setCurrentPositionFromEpaper1", currentPosition + "");

        // true steps back one page and stops at 0; false steps forward one page.
        if (leftOrRight) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition -= 1;
            }

        } else {
            if (currentPosition >= fragments.size()) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition += 1;
            }

        }
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Loger.e("setCurrentPositionFromEpaper2", currentPosition + "");

    }

    public boolean currentIsFlutterFragment(){
        return isFlutterFragment;
    }


    private boolean onPageScrolling=false;

    @Override
    public void onPageScrollStateChanged(int position) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");
        // 0 is the ViewPager idle state. Listeners get message 1 only 200 ms after scrolling
        // stops, while onPageScrolled keeps onPageScrolling true during movement.
        if (position == 0) {
            onPageScrolling = false;
            //滑动停止后延时200毫秒通知
            if (onScroolListenerHandler != null) {
                Message message = new Message();
                message.what = 1;
                onScroolListenerHandler.sendMessageDelayed(message, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
        onPageScrolling = true;


    }

}
