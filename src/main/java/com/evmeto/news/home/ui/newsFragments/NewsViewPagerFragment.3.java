package com.evmeto.news.home.ui.newsFragments;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.adv.view.AdvColumn;
import com.evmeto.news.adv.view.AdvDialog;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.tvcast.ui.TvCastDetailsFragment;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.TwoLineColumnRecyclerView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    private NewColumn parentColumn;
    private NewColumn currentColumn;
    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // 每个Fragment对应一个栏目。

    ForcePointPresenterImpl forcePointPresenter;
    private boolean isExistTvCastColumn = false;
    public boolean customColumnTitle = false;

    private boolean isFlutterFragment = false;// 当前栏目是否为flutter布局
    private boolean flag = false;
    public boolean index0flag = true;

    public int theParentColumnId = 0;
    private String theParentColumnName = "";
    private int currentPosition = 0;

    public int currentFragmentIndex, lastFragmentIndex;// lastFragmentIndex 为切换前的index

    public NewColumn currentColumnSelect;
    int currentIndex;
    String oldColumnName="";
    OnScroolListenerHandler onScroolListenerHandler;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    ColumenAdvBean.ListBean listBean;
    public boolean isHomeLocation;


    @Override
    public void onPageSelected(int position) {
        View tabSlideLayoutParent = null;
        if(activity instanceof HomeActivityNew){
            tabSlideLayoutParent = ((HomeActivityNew)activity).getTabSlideLayout(theParentColumnId+"",currentIndex);
        }
        //飞卡栏目跳转到单独页面,栏目选中位置不变
        if (FlyCardDataCommon.checkIsFlyCardColumn(myColumnList.get(position).columnStyle)) {
                FlyCardDataCommon.gotoFlyHomeActivity(mContext, myColumnList.get(position).columnID + "");
                this.lastFragmentIndex = this.currentFragmentIndex;
                this.currentPosition = this.currentFragmentIndex;
                if(tabSlideLayoutParent!=null){
                    if(tabSlideLayoutParent instanceof TabSlideLayout || tabSlideLayoutParent instanceof RelativeLayout){
                        TabSlideLayout tabSlide = tabSlideLayoutParent.findViewById(R.id.main_tab_layout);
                        tabSlide.operationUpdateTabSelection(currentPosition, false);
                    }else if (tabSlideLayoutParent instanceof TwoLineColumnRecyclerView){
                        ((TwoLineColumnRecyclerView)tabSlideLayoutParent).scrollItemToCenter(null,position,currentColumnSelect);
                    }
                }

                // Message 3 goes to the scroll handler after 1000 ms; a normal switch sends
                // message 2 after 500 ms further down.
                if (onScroolListenerHandler != null) {
                    Message message = new Message();
                    message.what = 3;
                    onScroolListenerHandler.sendMessageDelayed(message, 1000);
                }
            return;
        }
        this.lastFragmentIndex = this.currentFragmentIndex;
        this.currentFragmentIndex = position;

        Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);
        if(index0flag){
            // The top-bar alpha and background follow the banner only on the first bottom tab,
            // when top_style_type is not 3.
            if(activity instanceof HomeActivityNew) {
                if (readApp.configBean.TopNewSetting.top_style_type != 3) {
                    if(((HomeActivityNew)activity).currentIndex==0){
                        ((HomeActivityNew)activity).inIndex0Page = position == readApp.followBannerScrollIndex;
                        if (position == readApp.followBannerScrollIndex) {
                            flag = false;
                            if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                                ((HomeActivityNew)activity).setTopRedImgAlpha(((HomeActivityNew)activity).lastRedImgAlpha != -1f ? ((HomeActivityNew)activity).lastRedImgAlpha + 0.01f : 0f, true);
                            } else {
                                ((HomeActivityNew)activity).setTopRedImgAlpha(1f, true);
                            }
                            ((HomeActivityNew)activity).setTopColumnsBgAlpha(1f, true);
                            if (readApp.configBean.TopNewSetting.follow_banner_change) {
                                ((HomeActivityNew)activity).setTopBigBgImg(((HomeActivityNew)activity).topBigImgUrl,0);
                            }
                        } else {
                            // flag makes the big top background clear only once when leaving the
                            // banner column. It is reset when the banner column is selected again.
                            if (!flag && readApp.configBean.TopNewSetting.follow_banner_change) {
                                flag = true;
                                ((HomeActivityNew)activity).setTopBigBgImg("",position);
                            }
                            if (((HomeActivityNew)activity).TopBgisLoadSuccess){
                                ((HomeActivityNew)activity).setTopRedImgAlpha(1f, false);
                            }

                        }
                    }
                }
            }
        }


        if (myColumnList != null && myColumnList.size() > currentPosition && myColumnList.get(currentPosition) != null) {

            currentColumnSelect = myColumnList.get(position);
            if (currentColumnSelect != null) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                GetuiGsDataAnalysis.getInstance().channelSwichClickEvent(currentColumnSelect.columnName,theParentColumnName);
                // oldColumnName tracks dwell time per channel. On the first selection only an
                // enter event is sent. On a switch the old channel gets an exit event and the new
                // one an enter event. Reselecting the same name sends no pair.
                if(oldColumnName.equals("")){
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                }else if(!oldColumnName.equals(currentColumnSelect.columnName)){
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(oldColumnName, theParentColumnName, false);
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                }
                oldColumnName = currentColumnSelect.columnName;

                AdvDialog alertDialog = AdvColumn.getInstance(mContext,this.activity);
                if(!alertDialog.isShowDialog()){
                    // A null entry means this column has no ad decision recorded yet. The column
                    // ad window is requested only then, only when no ad dialog is already showing,
                    // and only when the activity grants permission.
                    Boolean isShowColumnAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumnSelect.getColumnID()));
                    if (AdvPresenter.checkAdvAccordColumn(currentColumnSelect.columnStyle) && isShowColumnAdv==null) {
                        boolean checkColumnPermission = ((BaseActivity)this.getActivity()).checkAdvDialogHasPermission(currentColumnSelect,parentColumn);
                        if(checkColumnPermission){
                            alertDialog.getAdvColumnWindow(String.valueOf(currentColumnSelect.getColumnID()));
                        }
                    }
                }
                if(tabSlideLayoutParent!=null){
                    if (tabSlideLayoutParent instanceof TwoLineColumnRecyclerView)
                        ((TwoLineColumnRecyclerView) tabSlideLayoutParent).scrollItemToCenter(null,position, currentColumnSelect);
                }
            }

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                // Built only when force-point tracking is enabled. The presenter is created once
                // on first use and then reused.
                String data = "{\"top_tab_name\":\"" + myColumnList.get(position).getColumnName() + "\",}";
                forcePointPresenter.forcePoint("click_event", data);
            }
            // The floating message button is shown for these column styles only when listBean is
            // set, and hidden for every other style.
            if (myColumnList.get(position).columnStyle.equals("新闻")
                    || myColumnList.get(position).columnStyle.equals("新闻icon")
                    || myColumnList.get(position).columnStyle.equals("直播")
                    || myColumnList.get(position).columnStyle.equals("地方")
                    || myColumnList.get(position).columnStyle.equals("视频")
                    || myColumnList.get(position).columnStyle.equals("活动")
            ) {
                if (listBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            } else {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }

            if (currentColumnSelect != null && "问政".equalsIgnoreCase(currentColumnSelect.columnStyle)||currentColumnSelect != null && "活动".equalsIgnoreCase(currentColumnSelect.columnStyle)) {
                initAnimation();
            }
            // Only the 政情 column turns on the pager's scroll-distance check and the flutter flag.
            // Every other column turns both off, so the setting never carries over from the
            // previous column.
            if(currentColumnSelect != null && "政情".equalsIgnoreCase(currentColumnSelect.columnStyle)){
                initAnimation();
                vpNews.setCheckScrollDistance(true);
                isFlutterFragment = true;
            }else{
                vpNews.setCheckScrollDistance(false);
                isFlutterFragment = false;
            }

            if (isHomeLocation) {
                if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                    hideShowHomeLocationBtn(true);//如果切換到定位 從新計算是否需要隱藏或者顯示
                }
            }

            // The column-click statistic and the delayed scroll message fire only on a real
            // position change. The click is reported together with the previous column, taken from
            // lastFragmentIndex set at the top of this method.
            if (this.currentPosition != position) {
                this.currentPosition = position;
                Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-" + currentColumnSelect.columnName);
                NewColumn lastC=myColumnList.get(lastFragmentIndex);
                DataAnalysisService.getInstance().DMColumnClickEvent(currentColumnSelect.fullColumn,lastC.fullColumn);
                if (onScroolListenerHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    onScroolListenerHandler.sendMessageDelayed(message, 500);
                }
            }
        }

    }

    /**
     * This replaces the list reference without copying it. The fragments list is left as it is, so
     * both must be kept the same length by the caller.
     */
    public void updateColumnLine(ArrayList<NewColumn> selectedCols) {
        myColumnList = selectedCols;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (parentColumn != null) {
            int accessType = parentColumn.accessType;
            String allowUserGroupID = parentColumn.allowUserGroupID;
            // 判断当前是否为定位菜单
            if (isHomeLocation) {
                if (readApp.homeLocationColumn != null) {
                    accessType = readApp.homeLocationColumn.accessType;
                    allowUserGroupID = readApp.homeLocationColumn.allowUserGroupID;
                }
            }
            // An accessType of 0 skips the restriction check. On the location tab, the location
            // column's access settings replace the parent column's.
            if (accessType != 0) {
                checkColumnRestrict();
            }
        }
        // 切换底导栏时显示定位浮标
        if (!hidden && activity instanceof HomeActivityNew) {
            int localCurrentIndex = -1, LocationColumnPos = -1;
            if (activity != null && activity instanceof HomeActivityNew) {
                LocationColumnPos = ((HomeActivityNew) activity).LocationColumnPos;
                localCurrentIndex = ((HomeActivityNew) activity).currentIndex;
            }
            // The location button appears only when the current bottom tab is the location tab and
            // the column is restricted.
            if (localCurrentIndex == LocationColumnPos) {
                isHomeLocation = true;
                if (columnRestrict) {
                    btn_check_home_location.setVisibility(View.VISIBLE);
                    btn_check_home_location.setText(readApp.configBean.ListFunctionSetting.HomeLocationButtonName);
                }
            }
        }

        // 广播电视 暂停效果
        if (isExistTvCastColumn && (getCurrentShowFragment() instanceof TvCastParentFragment || getCurrentShowFragment() instanceof TvCastDetailsFragment)) {
            int localCurrentIndex;
            if (getActivity() instanceof HomeActivityNew) {
                localCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            } else {
                localCurrentIndex = -1;
            }
            EventBus.getDefault().post(new MessageEvent.TvcastPlayState("广播电视", hidden, localCurrentIndex, getCurrentPosition()));
        }
    }


    /**
     * Returns null for a negative position or one beyond the built fragments.
     */
    public Fragment getCurrentShowFragment() {
        if (currentPosition < 0) {
            return null;
        }
        if (fragments.size() > currentPosition) {
            return fragments.get(currentPosition);
        }
        return null;
    }


    /**
     * Returns the first fragment, but only when currentPosition is inside the list. An empty list
     * gives null.
     */
    public Fragment getPosition0Fragment() {
        if (currentPosition < 0 || fragments.size() <= 0) {
            return null;
        }
        if (fragments.size() > currentPosition) {
            return fragments.get(0);
        }
        return null;
    }

    /**
     * With custom column titles the column count is reported as 0, whatever the fragments list
     * holds.
     */
    public int getCurrentColumnSize() {
        if (customColumnTitle) {
            return 0;
        }
        return fragments.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
