package com.evmeto.news.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.CustomUnderColumnAdapter;
import com.evmeto.news.home.ui.adapter.HomeLocationAdapter;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.HomeLocationDialog;
import com.evmeto.news.widget.TwoLineColumnRecyclerView;
import com.evmeto.news.widget.TypefaceTextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends BaseFragment
        implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    private AudioService.AudioBinder audioBinder;

    private NewColumn currentColumn;

    public int myChannelID;

    int imgWight = 0;

    public int theParentColumnId = 0;

    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public boolean isEnterCustom = false;

    private Column childColumn = new Column();

    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    public NewsAdapter adapter;

    public SubAdapter subAdapter;

    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    private boolean currHomeLocationState = true;

    private String askStartTime = "提问开始时间";

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;


    int currentIndex;

    /**
     * The hint is shown only when the list is empty and hidden as soon as it holds at least one
     * column.
     */
    private void updateCustomColumnDataViews(TextView tv, int dataSize) {
        tv.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The key includes the channel, the parent column and the app version name, so a new app
     * version never reads a list cached by an older one, e.g. "cache_myColumns_3_0_" followed by
     * the version name.
     */
    public String getMyColumnsCacheFlag() {
        String myColumnsCacheFlag = "cache_myColumns_" + myChannelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return myColumnsCacheFlag;
    }

    /**
     * Uses the same key layout as the my-columns key, but with the channel passed in instead of
     * myChannelID.
     */
    public String getMoreColumnsCacheFlag(int channelID) {
        String moreColumnsCacheFlag = "cache_moreColumns_" + channelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return moreColumnsCacheFlag;
    }

    /**
     * custom column gridview adapter init
     *
     * @param customGridview
     * @param adapter
     * @param columns
     * @param tv             hint column
     */
    private void initColumnCustomAdapter(final CustomGridView customGridview, final CustomUnderColumnAdapter adapter, final ArrayList<NewColumn> columns, final TextView tv) {
        // Shows the hint before the first tap, so an empty list starts with the hint visible.
        updateCustomColumnDataViews(tv, columns.size());
        adapter.setUnderAdapterData(columns);
        customGridview.setAdapter(adapter);
        customGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read before the tapped item is removed, because the list may become empty
                // afterwards.
                int channelID = columns.get(0).defaultShow;
                isEnterCustom = true;
                /** skip the leading column whose id is -1 **/
                if (columns.size() > 1 && columns.get(0).columnID == -1) {
                    position += 1;
                }
                // Columns are matched by name, not by id, so a tapped column whose name is already
                // in myColumnList is not added a second time.
                boolean isAdd = false;
                NewColumn tempColumn = columns.get(position);
                for (NewColumn column : myColumnList) {
                    if (column.columnName.equals(tempColumn.columnName)) {
                        isAdd = true;
                    }
                    if (column.columnName.equals("测试")) {
                        myColumnList.remove(column);
                    }
                }
                // A newly added column resets channelID to 0, so the remaining list is cached
                // under the key for channel 0 unless myChannelID is also 0.
                if (!isAdd) {
                    channelID = 0;
                    myColumnList.add(tempColumn);
                }
                /** direct delete column item,not check channelID equal |0| **/
                columns.remove(position);
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).aboveAdapter.endInsertData(tempColumn);
                }
                adapter.notifyDataSetChanged();
                // The chosen list is always written back under the my-columns key, so it survives
                // leaving the screen without a reload.
                WelcomeService.getInstance().mCacheColumns.putArrayList(getMyColumnsCacheFlag(), myColumnList);
                WelcomeService.getInstance().mCacheColumns.putArrayList(channelID == myChannelID ? getMyColumnsCacheFlag() :
                        getMoreColumnsCacheFlag(channelID), columns);
                updateCustomColumnDataViews(tv, columns.size());
            }
        });
    }


    /**
     * 关闭频道管理：停止拖动，栏目有改动时重新加载
     */
    public void setCustmerColumnDismiss() {
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.isDrag = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }

        // The tabs and pages are rebuilt only when columns were changed while the manager was
        // open; otherwise the current pages are kept.
        if (isEnterCustom) {
            isEnterCustom = false;
            // The list is passed through addCustomColumn first, so the fragments, the tab titles
            // and the pager are all built from the same final list.
            myColumnList = TwoLineColumnRecyclerView.addCustomColumn(myColumnList);
            fragments = getNewsViewPagerFragments(myColumnList);
            initColumnTabTitle(myColumnList);
            initViewPager(fragments);

            // The two-line tab view keeps its own copy of the list, so it is refreshed here to
            // match the rebuilt tabs.
            if (activity instanceof HomeActivityNew) {
                View tabSlideLayout = ((HomeActivityNew) activity).getTabSlideLayout("" + theParentColumnId, currentIndex);
                if (tabSlideLayout != null && tabSlideLayout instanceof TwoLineColumnRecyclerView) {
                    if (((TwoLineColumnRecyclerView) tabSlideLayout).twoColumnListAdapter != null) {
                        ((TwoLineColumnRecyclerView) tabSlideLayout).twoColumnListAdapter.setmData(myColumnList);
                    }
                }
            }
        }
        // The long-press state is cleared on every close, even when nothing changed.
        CustomAboveColumnAdapter.isLong = false;
    }

    @Override
    public void chosenColumnsDeleteChange(boolean isDelete) {
        // A delete counts as a change, so the next close rebuilds the tabs.
        this.isEnterCustom = isDelete;
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.removeDragImage();
        }
    }


    /**
     * 消费播放器区域的触摸事件，不再向下传递
     *
     * @param v
     * @return
     */
    @OnTouch(2131299995)
    public boolean onTouchEvent(View v) {
        // Returning true consumes every touch on the player area, so touches never reach the list
        // underneath.
        return true;
    }

    @OnClick({R.id.btn_check_home_location, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_layout_controller, R.id.voice_tv_acticletitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                /** 选择城区列表 **/
                alertCheckHomeLocation();
                break;
            case R.id.icon_iv_voice:
            case R.id.voice_layout_controller_play_pause:
                /** 暂停和播放 **/
                if (audioBinder != null) {
                    audioBinder.getService().playOrPauseAudio();
                }
                break;
            case R.id.voice_layout_controller:
                /** 关闭语音播放器 **/
                if (audioBinder != null) {
                    audioBinder.getService().killAudio(true);
                }
                break;
            case R.id.voice_tv_acticletitle:
                /** 打开当前播放的文章 **/
                if (audioBinder != null) {
                    HashMap<String, String> map = audioBinder.getService().getCurNewsDetailInfo();
                    onClickArticleTitle(map);
                }
                break;
        }

    }

    /**
     * 显示或隐藏切换城区的按钮
     *
     * @param isShow
     */
    public void hideShowHomeLocationBtn(boolean isShow) {
        // This only acts when the requested state differs from the stored one. If the button is
        // not bound or the auto-check setting is off, the stored state is left unchanged, so a
        // later call retries.
        if (isShow != currHomeLocationState) {
            if (btn_check_home_location == null) return;
            if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                if (isShow == true) {
                    currHomeLocationState = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    currHomeLocationState = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 弹出城区选择列表
     */
    private void alertCheckHomeLocation() {
        // Rapid repeated taps would otherwise open several dialogs on top of each other.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        View locationView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final HomeLocationDialog mMyDialog = new HomeLocationDialog(mContext, 0, 0, locationView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TypefaceTextView titleName = (TypefaceTextView) locationView.findViewById(R.id.dialog_title_name);
        GridView locationGridview = (GridView) locationView.findViewById(R.id.LocationGridView);
        int columnID = 0;
        ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();

        if (activity instanceof HomeActivityNew) {
            columns = ((HomeActivityNew) activity).getHomeLocationColumns();
        }

        // columnID is the parent column currently selected in the activity, and the adapter uses
        // it to mark the active district.
        if (activity instanceof HomeActivityNew)
            columnID = AppDateCommon.getInstance().parentColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        HomeLocationAdapter homeLocationAdapter = new HomeLocationAdapter(mContext, columns, columnID);
        locationGridview.setAdapter(homeLocationAdapter);
        locationGridview.setScrollBarSize(DisplayUtil.dip2px(mContext, 1));
        ViewGroup.LayoutParams layoutParams = locationGridview.getLayoutParams();
        // An empty list is sized as one item, so the grid keeps one row of height.
        int size = columns.size() == 0 ? 1 : columns.size();
        int fullLines = (int) (size / 3f);
        int remainder = (int) (size % 3f);
        // This is the number of rows with three items per row, rounded up. For example, 7 items
        // give 2 full rows plus a remainder of 1, which is 3 rows.
        int lineCount = remainder == 0 ? fullLines : fullLines + 1;
        // Each row is 50dp, up to 12 items (4 rows = 200dp). With more than 12 items the height
        // stays at 200dp and the grid scrolls; 7 items give 150dp.
        int height = DisplayUtil.dip2px(mContext, size <= 12 ? 50 * lineCount : 200);
        layoutParams.height = height;
        locationGridview.setLayoutParams(layoutParams);

        final ArrayList<ColumnClassifyResponse.ColumnsBean> finalColumns = columns;
        final int finalColumnID = columnID;
        locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Tapping the district that is already selected only closes the dialog and does
                // not reload data.
                if (finalColumns.get(position).getColumnID() != finalColumnID) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = finalColumns.get(position);
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                }
                mMyDialog.dismiss();
            }
        });
        ImageView btn_close = (ImageView) locationView.findViewById(R.id.btn_close);
        /** 标题显示配置的按钮名称 **/
        String btnName = readApp.configBean.ListFunctionSetting.HomeLocationButtonName;
        titleName.setText("点击" + btnName);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * 点击文章标题处理
     *
     * @param data
     */
    public void onClickArticleTitle(HashMap<String, String> data) {
        // This returns early once the fragment is detached, since mContext may no longer be
        // usable.
        if (isDetached()) return;
        if (data == null || data.isEmpty()) {
            return;
        }
        String headerType = MapUtils.getString(data, "articleType");
        // currentColumn must be set before this is called, because its columnID is read for every
        // article type.
        int thisParentColumnId = currentColumn.columnID;
        String askTime = data.get(askStartTime);
        // Type "4" opens the question screen only when the ask start time is non-empty and is not
        // the text "null"; otherwise it falls through to the ad handler further down.
        if ("4".equalsIgnoreCase(headerType) && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
            ActivityUtils.dealAsk(mContext, data);
        } else if ("0".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
        } else if ("2".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealVideoItemClick(mContext, data, ExchangeColumnBean.exchangeNewColumn(currentColumn));
        } else if ("1".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
        } else if ("3".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealSpecial(mContext, data);
        } else if ("4".equalsIgnoreCase(headerType)) {
            // This branch is reached for type "4" only when the ask start time is missing.
            ActivityUtils.dealAdItemClick(mContext, data, headerType, this.childColumn);
        } else if ("6".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealLive(mContext, data, this.childColumn);
        } else if ("7".equals(headerType)) {
            ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
        } else if ("8".equals(headerType)) {
            ActivityUtils.dealAdItemClick(mContext, data, headerType, this.childColumn);
        }
    }


    /**
     * 浮动广告图标滑出或滑回
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        if (event.isStart()) {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            Log.e("====FloatingAdv====", "==============yyyyyyyyyyy====>" + event.isStart());

            // Posting to the view's queue runs the animation after the view is laid out.
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    // The icon slides right by half its width plus the right margin. For example,
                    // imgWight 100 gives 50 plus the margin. The division is integer division, so
                    // an odd width loses half a pixel.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    mAnimator.setDuration(500);
                    mAnimator.start();
                    mAnimator.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.interpolator.linear));
                }
            });
        } else {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            Log.e("====FloatingAdv====", "==============yyyyyyyyyyy====>" + event.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    // This plays the same distance in reverse, back to translationX 0.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    mAnimator.setDuration(500);
                    mAnimator.start();
                    mAnimator.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.interpolator.linear));
                }
            });
        }
    }


    /**
     * 刷新title
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(final MessageEvent.LocationSelectME event) {
        // Sticky events are delivered again on registration, and only the "top_tab" state changes
        // the titles.
        if (event != null && event.state.equals("top_tab")) {
            initTabTitle(event.locationName, event.locationID, event.locationUrl);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final MessageEvent.FreshListME event) {
        // Only rows that carry both recID and recSubs are rewritten. Their recSubs JSON is parsed,
        // updated and serialized back into the same row.
        if (event != null && event.state) {
            if (dataLists != null) {
                for (int i = 0; i < dataLists.size(); i++) {
                    if (dataLists.get(i).containsKey("recID") && dataLists.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> beanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recSubs").toString());
                        for (int j = 0; j < beanList.size(); j++) {
                            if (event.cid != null && event.cid.equals("" + beanList.get(j).getColumnID())) {
                                // Type "0" marks the column as unsubscribed, and any other type
                                // marks it as subscribed.
                                beanList.get(j).setIsSubscribed(event.type.equals("0") ? false : true);
                            }
                        }
                        dataLists.get(i).put("recSubs", new Gson().toJson(beanList));
                    }
                }
            }
            // Only one adapter is refreshed, and adapter takes precedence when both are set.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final MessageEvent.LoginInfoMessageEvent event) {
        if (event != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }

    }

}
