/*
 * Shows one column's trade records as a paged, pull-to-refresh list whose data comes from a
 * NewsColumnPresenterIml. getBundleExtras reads the column and display flags first.
 * initViewsAndEvents then binds and styles the views and ends in initColumnData, which creates the
 * presenter and starts it. The presenter calls back into getNewData to replace the list,
 * getNextData to append a page, and setHasMoretData to store the paging cursors. Pull-down and
 * scroll-to-bottom gestures from the XRecyclerView reach onRefresh and onLoadMore, which ask the
 * presenter for the first or the next page.
 */
package com.evmeto.news.home.ui.trade;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TradeListFragment  extends NewsListBaseFragment implements NewsColumnListView, XRecyclerView.LoadingListener{

    XRecyclerView newsListFragment;
    AVLoadingIndicatorView proNewslist;
    LinearLayout layoutError;
    TextView errorTv;
    ImageView errorIv;

    public TradeAdapter adapter = null;
    public Column currentColumn = null;
    public Column childColumn = null;
    /**
     * The four values below are the paging cursors: setHasMoretData overwrites all four, and
     * getNextData sends them back unchanged to request the following page.
     */
    private int thisLastdocID = 0;//最后一个id
    private int rowNumber = -1;//获取的记录数，默认为-1
    private int adLastID = 0;
    private int recLastID = 0;//制定最后一个推荐列表的id

    private Presenter mNewsColumnPresenterIml;
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();

    private boolean hideReadCountFromServer;//是否隐藏阅读数量
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int topCountNum = -1;//列表显示多少条置顶稿件，0不显示，-1显示全部
    private int inFragmentCurrentIndex;
    /**
     * When this is 1, initAdapter uses the first set of header labels and adapter mode 1; any
     * other value, including the default 0, gives the second set and mode 2.
     */
    private int tradeDeposit;
    private int tradeOnline;
    /**
     * Passed to the TradeAdapter constructor when the adapter is first built.
     */
    private int thisParentColumnId;

    @Override
    public void showLoading() {
        // The spinner is only shown while isFirst is set and the view is bound, so later reloads
        // rely on the list's own refresh indicator.
        if (isFirst && proNewslist!=null){
            proNewslist.setVisibility(View.VISIBLE);
        }
        Loger.e("TradeListFragment","showLoading");
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void setSubColumn(NewColumn mColumn, ArrayList<NewColumn> allColumns) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Loger.e("TradeListFragment","getBundleExtras");
        //获取要显示列表页的父栏目数据
        currentColumn = (Column) extras.getSerializable("column");
        if (extras.containsKey("childColumn")) {
            childColumn = (Column) extras.getSerializable("childColumn");
        }
        if (extras.containsKey("TopCount")) {//置顶数量值
            topCountNum = extras.getInt("TopCount");
        }
        if (extras.containsKey("fragmentIndex")) {
            inFragmentCurrentIndex = extras.getInt("fragmentIndex");
        }
        if (extras.containsKey("tradeDeposit")) {
            tradeDeposit = extras.getInt("tradeDeposit");
        }
        if (extras.containsKey("tradeOnline")) {
            tradeOnline = extras.getInt("tradeOnline");
        }
        if (extras.containsKey("thisParentColumnId")) {
            thisParentColumnId = extras.getInt("thisParentColumnId");
        }
        try {
            // keyword is parsed as JSON, and only an integer hideReadCount equal to 1 sets the
            // flag, e.g. {"hideReadCount":1} gives true. Malformed JSON or a missing key throws
            // into the catch below and leaves the flag false.
            if (!StringUtils.isBlank(currentColumn.keyword) && 1 == new JSONObject(currentColumn.keyword).getInt("hideReadCount")) {
                hideReadCountFromServer = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        Loger.e("TradeListFragment","onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserVisible-" + currentColumn.getColumnName());
        Loger.e("TradeListFragment","onUserVisible");
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.trade_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Falls back to inflating the layout here if the base class has not yet set rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.trade_list_fragment, null);
        }
        newsListFragment=  rootView.findViewById(R.id.news_list_fragment) ;
        proNewslist= rootView.findViewById(R.id.pro_newslist) ;
        layoutError= rootView.findViewById(R.id.layout_error) ;
        errorTv= rootView.findViewById(R.id.error_tv) ;
        errorIv= rootView.findViewById(R.id.error_iv) ;
        newsListFragment.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        newsListFragment.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        newsListFragment.setLayoutManager(new LinearLayoutManager(mContext));
        newsListFragment.setNestedScrollingEnabled(true);
        newsListFragment.setLoadingListener(this);
        newsListFragment.setItemViewCacheSize(20);
        newsListFragment.setDrawingCacheEnabled(true);
        newsListFragment.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Gray theme: a saturation of 0 turns the error icon grayscale, and the spinner uses a
        // fixed grey. Otherwise themeColor must be a color string Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
            proNewslist.setIndicatorColor(getResources().getColor(
                    R.color.one_key_grey));
        } else {
            proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        //设置加载动画颜色
        newsListFragment.setLoadingColor(dialogColor, readApp.isDarkMode);

        // Must run after the views are bound, because initColumnData attaches a click listener to
        // layoutError.
        initColumnData();
        Loger.e("TradeListFragment","initViewsAndEvents");
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {
        Loger.e("TradeListFragment","loadLocalData====");
        this.dataLists = dataLists;
    }


    @Override
    public void startLoadNetData(boolean showAnim, boolean isFirstPager) {
        isRefresh = showAnim;
        if (showAnim && NetworkUtils.isNetworkAvailable(mContext)) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        // isFirstPager is stored as the has-more flag until setHasMoretData supplies the server's
        // value.
        isHashMore = isFirstPager;
        Loger.e("TradeListFragment","startLoadNetData====");

    }

    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> data, boolean processIsTop, boolean hasNotice, boolean noticeIsTop) {
        // Both branches clear and refill the existing list object rather than assigning a new one,
        // and both call initAdapter. An empty first result therefore still builds the adapter and
        // header, but shows the centred no-data message and hides the list.
        if (data.size() > 0 ) {
            isRefresh = false;
            dataLists.clear();
            dataLists.addAll(data);
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (newsListFragment != null) {
                newsListFragment.setVisibility(View.VISIBLE);
            }
            initAdapter();
        } else {
            layoutError.setVisibility(View.VISIBLE);
            layoutError.setGravity(Gravity.CENTER_HORIZONTAL);
            errorTv.setText(R.string.sub_detail_no_data);
            if (newsListFragment != null) {
                newsListFragment.setVisibility(View.GONE);
            }
            Loger.d("========", "dataLists的长度：" + data.size());
            dataLists.clear();
            dataLists.addAll(data);
            initAdapter();
        }

        // Records the refresh time in milliseconds, as a string, under a key that is unique per
        // column id.
        mCache.put("key_news_column_update_time_" + currentColumn.columnId, System.currentTimeMillis() + "");
        if (newsListFragment != null) {
            Loger.d("zzz", "key_news_column_update_time_");
            // Ends the pull-to-refresh animation whether the result was empty or not.
            newsListFragment.refreshComplete();
        }
        Loger.e("TradeListFragment","getNewData====");

    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> data) {
        if (newsListFragment != null) {
            // Stops the load-more footer before the result is examined, so an empty page also ends
            // the animation.
            newsListFragment.loadMoreComplete();
        }
        if (data.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + data.size());
            dataLists.addAll(data);
            updateAdapterView();
        }else{
            Loger.d("getNextData", "没有更多数据");
        }
        if (newsListFragment != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the list as exhausted and a non-empty one re-enables loading
            // more. The guard skips this when the fragment is detached, not added or being
            // removed.
            newsListFragment.setNoMore(data.size() > 0 ? false : true);
        }
        Loger.e("TradeListFragment","getNextData====");
    }

    @Override
    public void setHasMoretData(boolean ismore, int lastdocid, int rowNumber, int adLastID, int recLastID) {
        Loger.i(TAG_LOG, TAG_LOG + "-setHasMoretData-" + ismore + "," + lastdocid);
        isHashMore = ismore;
        this.thisLastdocID = lastdocid;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
        Loger.e("TradeListFragment","setHasMoretData====");

    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    /**
     * Returning true for both of these hooks enables refreshing and bottom loading in the base
     * fragment.
     */
    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        if(NetworkUtils.isNetworkAvailable(mContext)){
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
        }else{
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        Loger.e("TradeListFragment","onRefresh====");
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        isRefresh = false;
        // Marks the request as coming from the bottom of the list. Offline, the toast is shown and
        // addFootViewForListView(false) is called instead of fetching.
        isGetBootom = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onLoadMore-");
            getNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
        Loger.e("TradeListFragment","onLoadMore====");

    }

    /**
     * The first call adds the header view, the divider decoration and the adapter. Later calls
     * only notify the adapter, so the header and divider are never added twice. For example, with
     * tradeDeposit 1 the adapter mode is 1 and the header shows the rating, price and publish-time
     * labels; with tradeDeposit 0 the mode is 2 and it shows the direction, amount and time
     * labels.
     */
    private void initAdapter(){
        if (adapter == null) {
            int temp;
            if(tradeDeposit ==1){
                temp = 1;
            }else{
                temp = 2;
            }
            //header
            View header = LayoutInflater.from(mContext).inflate(R.layout.trade_child_header2_layout, null);
            TextView  type= (TextView)header.findViewById(R.id.type);
            TextView  money= (TextView)header.findViewById(R.id.money);
            TextView  publish_time= (TextView)header.findViewById(R.id.publish_time);
            if(tradeDeposit ==1){
                type.setText("评级");
                money.setText("价格");
                publish_time.setText("发布时间");
            }else{
                type.setText("方向");
                money.setText("金额");
                publish_time.setText("时间");
            }
            newsListFragment.addHeaderView(header);
            adapter = new TradeAdapter(thisParentColumnId,mContext, temp, dataLists);
            newsListFragment.setCurrentColumnID(String.valueOf(currentColumn.getColumnId()));
            newsListFragment.addItemDecoration(new DividerGridItemDecoration(mContext));
            newsListFragment.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateAdapterView() {
        Loger.i(TAG_LOG, TAG_LOG + "-updateAdapterView-dataLists.size-" + dataLists.size());
        // Does nothing until getNewData has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //加载更多的网络操作
    private void getNextData() {
        // If no setHasMoretData callback has arrived yet, the defaults 0, -1, 0 and 0 are sent.
        Loger.i(TAG_LOG, TAG_LOG + "-getNextData-thisLastdocID:" + thisLastdocID);
        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(false, thisLastdocID, rowNumber, adLastID, recLastID);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Loger.d("TradeListFragment", "onDestroy");
    }

    @Override
    public void showTenantExpireDialog(String code) {
        // Hosts that are not a BaseActivity get no dialog from this call or from showCloseApp.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(code);
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    public void initColumnData() {
        // The presenter is bound to currentColumn here, so getBundleExtras must already have run.
        // initialized() starts its loading cycle, whose results come back through the callbacks
        // above.
        mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, this, currentColumn, readApp);
        ((NewsColumnPresenterIml) mNewsColumnPresenterIml).initialized();
        // Tapping the error panel hides it and requests the first page again.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutError.setVisibility(View.GONE);
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNetData(false);
            }
        });
        Loger.e("TradeListFragment","initColumnData====");

    }

}
