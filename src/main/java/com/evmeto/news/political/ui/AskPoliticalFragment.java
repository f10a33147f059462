/*
 * Shows a paged list of political questions, either the general list or the current user's own
 * list, as chosen by the isMyPolitical bundle flag. Setup binds the list view, creates a
 * presenter, and requests the column settings and the first page. The presenter answers through
 * the PoliticalView callbacks, which replace or append adapter data according to the isRefresh,
 * firstLoadData and lastLoadNotData flags. When the column settings enable search, a catalog
 * request builds a horizontal row of radio buttons; each button sets columnId and reloads from the
 * first page. Tapping the ask button while logged out starts login and sets a flag, so a later
 * sticky EventBus login event can open the ask page.
 */
package com.evmeto.news.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.ui.fragments.MyCollectFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.adapter.MyPoliticalListAdatper;
import com.evmeto.news.political.adapter.PoliticalListAdatper;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.presenter.PoliticalPresenterIml;
import com.evmeto.news.political.view.PoliticalView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list-scroll handler, click handler for the error layout, and presenter view.
 */
public class AskPoliticalFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener, PoliticalView {

    @BindView(R.id.lv_political)
    ListViewOfNews lvPolitical;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.btn_search)
    ImageView btn_search;

    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;

    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    /**
     * Set only in getPoliticalColumnsData and null before that, so the click handlers check it
     * before reading anonymous, agreement or allowDiscuss.
     */
    private PoliticalColumnsResponse columnsResponse;

    private String columnName;
    private boolean isMyPolitical;
    private NewColumn columns;

    /**
     * Initial backing list handed to whichever adapter is built; later data goes in through the
     * adapter's setNewData and setNextData.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<>();
    /**
     * Only one of the two adapters is created, picked by isMyPolitical, and the other stays null,
     * so every use branches on that same flag.
     */
    private MyPoliticalListAdatper myPoliticalListAdatper;
    private PoliticalListAdatper politicalListAdatper;

    /**
     * Pull-down refresh sets this true and bottom loading sets it false; the list callbacks read
     * it to choose between replacing and appending.
     */
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String uid;
    private PoliticalPresenterIml politicalPresenterIml;

    /**
     * An empty string means no catalog filter; a catalog button sets it to the id of the chosen
     * type.
     */
    private String columnId="";
    /**
     * Starts at -1 so the first tap on any catalog button, including the pre-checked button 0,
     * triggers a load.
     */
    private int lastClickGroupId=-1;
    private boolean isFromLoginToAskQuestion=false;
    /**
     * True until the first list response arrives, and set true again when a catalog button is
     * chosen, so the next response replaces the list.
     */
    private boolean firstLoadData=true;
    /**
     * Set when a replacing load comes back empty, so the following response also replaces the list
     * instead of appending to nothing.
     */
    private boolean lastLoadNotData=false;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // The presenter can call back after the fragment has left its activity, and then the bound
        // views must not be touched.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // The msg argument is ignored; the same fixed empty-state text is always shown.
        view_error_tv.setText("暂无问政内容");
    }


    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {


    }


    @Override
    public void onMyRefresh() {
        // Without a network, only a toast is shown and the pull-down indicator is closed.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            if (isMyPolitical){
                // Both zeros ask for the first page: no last file ID and no current count.
                politicalPresenterIml.getMyPoliticalListData(uid,0,0);
            }else {
                // Every fresh first-page request for the general list in this fragment resets the
                // presenter's firstLoadRetry counter to zero first.
                politicalPresenterIml.firstLoadRetry = 0;
                politicalPresenterIml.getPoliticalListData(columnId,0, 0);

            }

            // The refresh indicator is closed as soon as the request is issued, not when the data
            // arrives.
            lvPolitical.onRefreshComplete();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvPolitical.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            if (isMyPolitical){
                // Pages by cursor: it passes the last loaded item's file ID and the current item
                // count, so it expects at least one item to be loaded already. For example, with
                // 20 items it sends item 19's file ID and 20.
                politicalPresenterIml.getMyPoliticalListData(uid,myPoliticalListAdatper.getListEntityList().get(myPoliticalListAdatper.getCount() - 1).getFileID(),myPoliticalListAdatper.getListEntityList().size());
            }else {
                politicalPresenterIml.getPoliticalListData(columnId,politicalListAdatper.getListEntityList().get(politicalListAdatper.getCount() - 1).getFileID(),politicalListAdatper.getListEntityList().size());
            }

        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Passes false, the same value the list callback uses when a page comes back empty.
            addFootViewForListView(false);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Each later return to visibility reloads the first page with the current filter.
        onMyRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_political_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception is printed and the remaining fields keep their defaults.
        try {
            columnName = extras.getString("columnName");
            isMyPolitical = extras.getBoolean("isMyPolitical", false);
            columns = (NewColumn) extras.getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setListView(lvPolitical, this);
        // A themeGray value of 1 forces the gray palette; otherwise themeColor is parsed as a
        // color string.
        if (themeData.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));

        }

        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            // A uid of -1 stands for no logged-in account in the list requests.
            uid = "-1";
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchIntent = new Intent(mContext, SearchPoliticalActivity.class).putExtra("isPolitical", true).putExtra("column_id",columns.columnID);
                if (columnsResponse != null) {
                    searchIntent.putExtra("allowDiscuss",columnsResponse.getAllowDiscuss());
                }
                startActivity(searchIntent);
            }
        });
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Both the app's login flag and an account object are required before the ask page
                // opens directly.
                if (readApp.isLogins && getAccountInfo() != null) {
                    bundle.putString("columnName", mContext.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical",true);
                    if (columnsResponse != null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }

                    intent.putExtras(bundle);
                    intent.setClass(mContext, MyPoliticalListActivity.class);
                    startActivity(intent);

                } else {
                    Bundle bundleLogin=new Bundle();
                    bundleLogin.putBoolean("isRedirectLogin",true);
                    new OneKeyLoginCommon(activity, mContext,bundleLogin);
                    // Remembered so that the login events handled below open the ask page only
                    // when this button started the login.
                    isFromLoginToAskQuestion=true;
                }
            }
        });
        politicalPresenterIml = new PoliticalPresenterIml(mContext, this);

        // The user's own list hides the ask button and loads by uid rather than by column.
        if (isMyPolitical) {
            myPoliticalListAdatper = new MyPoliticalListAdatper(activity,mContext, politicalList,columns.columnID);
            lvPolitical.setAdapter(myPoliticalListAdatper);
            politicalPresenterIml.getPoliticalColumnsData();

            politicalPresenterIml.getMyPoliticalListData(uid,0, 0);
            tv_political_detail_i_take.setVisibility(View.GONE);

        } else {
            politicalListAdatper = new PoliticalListAdatper(activity,mContext, politicalList,columns.columnID);
            lvPolitical.setAdapter(politicalListAdatper);
            politicalPresenterIml.getPoliticalColumnsData();


            politicalPresenterIml.firstLoadRetry = 0;
            // The first general load passes an empty column id, meaning no catalog filter, which
            // matches columnId's initial value.
            politicalPresenterIml.getPoliticalListData("",0, 0);


            tv_political_detail_i_take.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
            } else {
                GradientDrawable bgCopyright = new GradientDrawable();
                bgCopyright.setColor(Color.parseColor(themeData.themeColor));
                int temp = DisplayUtil.dip2px(mContext, 20);
                // The radii come as four x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. Only the left corners get 20dp, giving a left-rounded tab.
                float[] floats = new float[]{temp, temp, 0, 0, 0, 0, temp, temp};
                bgCopyright.setCornerRadii(floats);
                tv_political_detail_i_take.setBackgroundDrawable(bgCopyright);
            }

        }


        layout_error.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, so callbacks can still arrive between
        // the two; the guards in hideLoading and showError cover that window.
        politicalPresenterIml.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // A tap on the error layout retries the first page with the current filter and mode.
            case R.id.layout_error:
                if (politicalPresenterIml != null) {
                    if (isMyPolitical) {
                        politicalPresenterIml.getMyPoliticalListData(uid,  0,0);
                    } else {
                        politicalPresenterIml.firstLoadRetry = 0;
                        politicalPresenterIml.getPoliticalListData(columnId,  0,0);
                    }

                }

                break;

        }
    }


    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {
        // Replaces the list on a refresh, on the first load, or after an empty replacing load. For
        // example, if a catalog switch returns 0 items, lastLoadNotData becomes true, so the next
        // response still replaces instead of appending.
        if (isRefresh || firstLoadData || lastLoadNotData) {
            if (politicalList.size() > 0) {
                if (isMyPolitical) {
                    myPoliticalListAdatper.setNewData(politicalList);
                } else {
                    politicalListAdatper.setNewData(politicalList);
                }

                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }else {
                // An empty first page shows the empty state and hides the list.
                showError("");
                lvPolitical.setVisibility(View.GONE);
                lastLoadNotData=true;
            }

            firstLoadData=false;
        } else {
            // Any appended page clears the empty flag, even when the page itself is empty.
            lastLoadNotData=false;
            if (isMyPolitical) {
                myPoliticalListAdatper.setNextData(politicalList);
            } else {
                politicalListAdatper.setNextData(politicalList);
            }

            // The footer argument is false when the appended page is empty and true otherwise.
            addFootViewForListView(politicalList.size() == 0 ? false : true);
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a fire-and-forget GET; the result is only logged and failures are ignored.
     */
    private void clearNewData(String key) {
        String url = getClearNewDataUrl(key);
        // getClearNewDataUrl returns null when building fails, such as when no account is
        // available, and that also ends here.
        if (StringUtils.isBlank(url) || !StringUtils.isURL(url)) {
            return;
        }
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String jsonStr) {
                Loger.i(TAG_LOG, TAG_LOG + "-clearNewData-" + jsonStr);
            }

            @Override
            public void onFail(String errorStr) {

            }
        });
    }

    private String getClearNewDataUrl(String key) {
        String url = "";
        try {
            // The signature is the AES encryption of the uid joined directly with the key, and
            // both go into the query string.
            String sign = AESCrypt.encrypt("AES_KEY_PLACEHOLDER", getAccountInfo().getUid() + key);
            url = "https://api.example/api/removeInteractionStatus" + "?uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
            return url;
        } catch (Exception e) {
            return null;
        }


    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {
        // Same replace-or-append rules as getPoliticalList, but this callback never touches the
        // list footer.
        if (isRefresh || firstLoadData || lastLoadNotData) {
            if (politicalList.size() > 0) {
                if (isMyPolitical) {
                    myPoliticalListAdatper.setNewData(politicalList);
                } else {
                    politicalListAdatper.setNewData(politicalList);
                }

                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }else {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                lastLoadNotData=true;
            }
            firstLoadData=false;

        } else {
            lastLoadNotData=false;
            if (isMyPolitical) {
                myPoliticalListAdatper.setNextData(politicalList);
            } else {
                politicalListAdatper.setNextData(politicalList);
            }

            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void evaluatePolitical(boolean evaluateStat) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {


        // A search value of 1 triggers the catalog request that builds the filter buttons.
        if (politicalColumnsResponse.getSearch()==1){
            politicalPresenterIml.getPoliticalCatalogListData();

        }
        columnsResponse = politicalColumnsResponse;
        if (isMyPolitical) {
            // The allowDiscuss setting goes to the active adapter and to MyCollectFragment's
            // static setter, so both apply the same rule.
            myPoliticalListAdatper.setAllowDiscuss(StringUtils.isBlank(columnsResponse.getAllowDiscuss()+"")?0:columnsResponse.getAllowDiscuss());
        } else {
            politicalListAdatper.setAllowDiscuss(StringUtils.isBlank(columnsResponse.getAllowDiscuss()+"")?0:columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setAllowPoliticalDiscuss(StringUtils.isBlank(columnsResponse.getAllowDiscuss()+"")?0:columnsResponse.getAllowDiscuss());
    }




    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {
        // Filter buttons are built only for the general list when search is enabled; otherwise
        // their container stays hidden.
        if (columnsResponse.getSearch() == 1&&!isMyPolitical){
            group_parent_layout.setVisibility(View.VISIBLE);
            initGroupLayout(politicalCatalogRespons);
        }else {
            group_parent_layout.setVisibility(View.GONE);
        }

    }

    private void initGroupLayout(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {

        // Button 0 is the unfiltered choice. Buttons 1 to n map to getType() at index id minus 1;
        // for example, with three types the ids are 0 to 3, and id 2 selects type index 1.
        getGroupButton(0, "全部",politicalCatalogRespons);

        for (int i = 1; i <= politicalCatalogRespons.getType().size(); i++) {
            PoliticalCatalogResponse.ListBean.RegionBean bean = politicalCatalogRespons.getType().get(i-1);
            getGroupButton(i, bean.getName(),politicalCatalogRespons);
        }

    }

    private RadioButton getGroupButton(int i, String name ,PoliticalCatalogResponse.ListBean politicalCatalogRespons) {
        final RadioButton tv = new RadioButton(mContext);
        // Because buttons are added in id order, each id equals its child index in
        // political_group_layout, which the click handler relies on through getChildAt(i).
        tv.setId(i);
        tv.setTextSize(13);

        int[] colors;
        if (readApp.isDarkMode) {
            colors = new int[]{getResources().getColor(R.color.item_bg_color_dark), getResources().getColor(R.color.item_bg_color_dark)};
        } else {
            colors = new int[]{dialogColor, getResources().getColor(R.color.gray_999_light)};
        }

        // The empty state set matches any state, so checked buttons take colors[0] and all others
        // colors[1]. In dark mode both entries are equal.
        int[][] states = new int[][]{{android.R.attr.state_checked}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        tv.setTextColor(colorList);

        // A null button drawable removes the radio circle, leaving a text chip.
        tv.setButtonDrawable(null);
        tv.setGravity(Gravity.CENTER);

        tv.setText(name);
        int paddingL = DisplayUtil.dip2px(mContext, 10);
        int paddingT = DisplayUtil.dip2px(mContext, 2);
        tv.setPadding(paddingL, paddingT, paddingL, paddingT);


        RadioGroup.LayoutParams params = getLayoutParams();
        tv.setLayoutParams(params);
        tv.setMinWidth(DisplayUtil.dip2px(mContext, 65));
        tv.setBackgroundDrawable(DrawableUtils.getGroupDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, mContext, 4));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected button does nothing.
                if (lastClickGroupId==tv.getId()){
                    return;
                }
                int screenWidth = readApp.screenWidth;
                View itemView = political_group_layout.getChildAt(i);
                int itemWidth = itemView.getWidth();
                // Scrolls so the tapped button sits at the screen center. For example, with a
                // 1080px screen, left 900 and width 200, it scrolls to 900 - (540 - 100) = 460.
                top_scroll_view.smoothScrollTo(itemView.getLeft() - (screenWidth / 2 - itemWidth / 2), 0);

                if (tv.getId() ==0){
                    columnId="";
                }else {
                    int id = tv.getId();
                    // A null type entry leaves columnId unchanged, so the previous filter is
                    // reloaded.
                    if (politicalCatalogRespons.getType().get(id-1)!=null){
                        columnId=politicalCatalogRespons.getType().get(id-1).getId()+"";
                    }
                }
                // Resetting both flags makes the coming response replace the list rather than
                // append to the old filter's items.
                firstLoadData=true;
                lastLoadNotData=false;
                lastClickGroupId=tv.getId();

                politicalPresenterIml.firstLoadRetry = 0;
                politicalPresenterIml.getPoliticalListData(columnId,  0,0);

            }
        });
        if (tv.getId() == 0) {
            // Button 0 starts checked, matching the unfiltered first load.
            tv.setChecked(true);

        }
        political_group_layout.addView(tv, params);
        return tv;
    }

    private RadioGroup.LayoutParams getLayoutParams() {
        // Width wraps the text, height is fixed at 25dp, and a 14dp right margin separates the
        // buttons.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 25));
        params.rightMargin = DisplayUtil.dip2px(mContext, 14);
        return params;
    }


    /**
     * As sticky subscribers, these also receive an event posted before registration; they run on
     * the main thread and remove the event afterwards so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent name) {

        loginSuccessToAskPage();
        EventBus.getDefault().removeStickyEvent(name);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(MessageEvent.LoginInfoMessageEvent name) {
        if(name!=null){
            loginSuccessToAskPage();
        }

        EventBus.getDefault().removeStickyEvent(name);
    }

    private void loginSuccessToAskPage(){

        // The flag is cleared before the page opens, so if both login events arrive, only one ask
        // page is started.
        if(isFromLoginToAskQuestion){
            isFromLoginToAskQuestion=false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", mContext.getString(R.string.political_ask_title));
            bundle.putBoolean("isAskQuesPolitical",true);
            if (columnsResponse != null) {
                bundle.putInt("anonymous", columnsResponse.getAnonymous());
                bundle.putInt("agreement", columnsResponse.getAgreement());
            }

            intent.putExtras(bundle);
            intent.setClass(mContext, MyPoliticalListActivity.class);
            startActivity(intent);
        }
    }


}
