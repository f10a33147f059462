/*
 * Shows the user's reading history as a paged list and opens the matching detail screen when a row
 * is tapped. initViewsAndEvents builds a ReadPresenterImpl with the historyType extra, and the
 * presenter reports back through getNewData, getNextData, setHasMoretData and showError. The datas
 * list is the one store shared with CollectAdapter: a refresh replaces its contents and a next
 * page appends to it. The paging cursor saved by setHasMoretData is what onMyGetBootom later sends
 * back to the presenter. historyType must be read in getBundleExtras before initViewsAndEvents
 * runs, because the presenter is built with it.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.memberCenter.adapter.CollectAdapter;
import com.evmeto.news.memberCenter.view.MyArticlesStatView;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.userCenter.ReadPresenterImpl;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读记录
 */

public class ReadHistoryFragment extends NewsListBaseFragment implements MyArticlesStatView, NewsListBaseFragment.ListViewOperationInterface {

    private String TAG = "ReadHistoryFragment";

    @BindView(R.id.listview)
    ListViewOfNews newsListFragment;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Created in initViewsAndEvents over the same datas list, so every path that changes datas
     * must then call notifyDataSetChanged.
     */
    private CollectAdapter adapter = null;

    /**
     * themeGray == 1 switches the loading indicators to a grey color and greys out the empty-state
     * image; otherwise themeColor is parsed as the accent color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    ArrayList<HashMap<String, String>> datas = new ArrayList<>();

    private ReadPresenterImpl presenter;

    private boolean isPullRefresh;// 是否是下拉刷新
    private boolean isGetBottom;// 是否是获取底部

    /**
     * Paging cursor for the next page. It starts at 0, -1 and 0, is overwritten by each
     * setHasMoretData call and is passed unchanged to getNextDataFromNet.
     */
    private int thisLastdocID = 0;
    private int rowNumber = -1;
    private int adLastID = 0;

    /*是否允许评论*/
    public static int allowPoliticalDiscuss = 0;
    /**
     * Holds the "historyType" extra, or "" when it is absent. "1" and "2" select the course and
     * book empty-state texts in showError, and the value also goes to the presenter.
     */
    private String historyType;


    /**
     * The visibility hooks do nothing, so loading starts only from initViewsAndEvents and not each
     * time the page becomes visible.
     */
    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {

    }



    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Column, close-app, exception and network-error callbacks from the presenter are no-ops here,
     * so those events leave the screen as it is.
     */
    @Override
    public void setSubColumn(ArrayList<NewColumn> columns) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * The message argument is ignored. During a refresh the list is hidden and the empty-state
     * layout is shown, with text chosen by historyType; for example "2" shows the book message and
     * "" shows no_collect_data. During a next-page load only the footer is turned off.
     */
    @Override
    public void showError(String message) {
        if (isRefresh) {
            newsListFragment.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            if ("1".equals(historyType)){
                tvNoData.setText("您还没有任何课程哦!");
            }else if ("2".equals(historyType)){
                tvNoData.setText("您还没有任何书籍哦!");
            }else {
                tvNoData.setText(getResources().getString(R.string.no_collect_data));
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(ivNoData);
            }
        } else {
            addFootViewForListView(false);
        }
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        historyType = extras.getString("historyType","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.read_history_list_fragment;
    }

    /**
     * The theme color is applied before the list is registered with the base class, and the
     * presenter is created only after the adapter and click handler are in place.
     */
    @Override
    protected void initViewsAndEvents() {
        if (themeData.themeGray == 1) {
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a valid
            // color string.
            newsListFragment.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        setListView(newsListFragment, this);
        adapter = new CollectAdapter(activity, datas);
        newsListFragment.setAdapter(adapter);
        // Opens a screen chosen by the row's articleType. Every branch that parses fileID with
        // parseInt or valueOf throws NumberFormatException when it is empty or not numeric.
        adapter.setOnAdapterItemClick(new CollectAdapter.onAdaptetItemClick() {
            @Override
            public void onItemClick(int toLastPositionNum,HashMap<String, String> item, boolean isLocal) {
                String datatype = MapUtils.getString(item, "articleType");
                String theNewsID = MapUtils.getString(item, "fileID");
                String theParentColumnId = MapUtils.getString(item,"columnID");
                String theTitle = MapUtils.getString(item,"title");
                String theContentUrl = MapUtils.getString(item,"contentUrl");
                String columnId = MapUtils.getString(item,"columnID");
                String content = MapUtils.getString(item,"abstract");

                if ("1".equals(datatype)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Loger.i(TAG, "点击查看某一个图片");
                    bundle.putInt("news_id", Integer.parseInt(theNewsID));
                    // Like the "99" and video branches, this one parses columnID only when it is
                    // not blank.
                    if (!StringUtils.isBlank(theParentColumnId)) {
                        bundle.putInt("column_id", Integer.parseInt(theParentColumnId));
                    }
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ImageViewActivity.class);
                    activity.startActivity(intent);
                } else if ("8".equals(datatype) || "4".equals(datatype)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type",datatype);
                    bundle.putString("news_title",theTitle);
                    bundle.putInt("news_id", Integer.parseInt(theNewsID));
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));

                    intent.putExtras(bundle);
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if ("99".equals(datatype)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", "99");
                    bundle.putString("news_title", theTitle);
                    bundle.putString("column_url", theContentUrl);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    if (!StringUtils.isBlank(columnId)) {
                        bundle.putInt("column_id", Integer.parseInt(columnId));
                    }
                    bundle.putInt("news_id", Integer.parseInt(theNewsID));

                    intent.putExtras(bundle);
                    intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if (("71".equals(datatype) || "2".equals(datatype)) && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putInt("news_id", Integer.parseInt(theNewsID));
                    if (!StringUtils.isBlank(columnId)) {
                        bundle.putInt("column_id",Integer.valueOf(columnId));
                    }
                    bundle.putString("article_type",datatype);
                    bundle.putString("news_title", theTitle);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    bundle.putString("currentPos", "0");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, VideoDetailsActivity.class);
                    activity.startActivity(intent);
                }else if ("16".equals(datatype)) {

                    String theSharePic = MapUtils.getString(item, "sharePic");

                    ActivityUtils.PoliticalItemClick(mContext, theSharePic, Integer.valueOf(theNewsID),
                            (allowPoliticalDiscuss == 1 ? 0 : 1), theTitle, content, -1,false);

                } else if ("3".equals(datatype)) {
                    ActivityUtils.dealSpecial(mContext, item);

                }else if ("6".equals(datatype)) {
                    ActivityUtils.dealLive(mContext, item, null);

                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", theTitle);
                    bundle.putInt("news_id", Integer.parseInt(theNewsID));
                    bundle.putString("column_url", theContentUrl);
                    bundle.putString("share_pic", MapUtils.getString(item, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int toLastPositionNum,HashMap<String, String> item, boolean isLocal) {

            }
        });
        Loger.e(TAG,"historyType:"+historyType);
        // isRefresh is set right after initialized() so the first result or error counts as a
        // refresh: an empty first load then shows the empty-state layout instead of only dropping
        // the footer.
        presenter = new ReadPresenterImpl(mContext,0, historyType,"0",this);
        presenter.initialized();
        isRefresh = true;

        // Tapping the empty-state image asks the presenter to load again without changing the
        // refresh flags.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getNetData();
            }
        });
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> datas) {

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isGetBottom) {

    }

    /**
     * Presenter results can arrive after the fragment has been removed or detached, so the
     * callback returns before touching any views. The list is made visible again because showError
     * may have hidden it.
     */
    @Override
    public void getNewData(ArrayList<HashMap<String, String>> datas) {
        if (!isAdded() || isRemoving() || isDetached() || mContext == null){
            return;
        }
        if (newsListFragment.getVisibility() != View.VISIBLE) {
            newsListFragment.setVisibility(View.VISIBLE);
        }

        newsListFragment.onRefreshComplete();
        setRefreshData(datas);
    }

    /**
     * An empty page is ignored, which leaves the list and footer as they were.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> datas) {
        if (!isAdded() || isRemoving() || isDetached() || mContext == null){
            return;
        }
        if (datas.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + datas.size());
            updateAdapterView(datas);
        }
    }
    /**
     * Appends to the shared list and passes the same list back to the adapter. The adapter
     * therefore keeps showing the fragment's own list, not the page just received.
     */
    private void updateAdapterView(ArrayList<HashMap<String, String>> datas) {

        this.datas.addAll(datas);
        adapter.setData(this.datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores whether more pages exist, used later for the footer in setRefreshData, plus the
     * cursor that the next bottom load sends.
     */
    @Override
    public void setHasMoretData(boolean hasmoredata, int ThisLastdocID, int rowNumber, int adLastID) {
        this.isHashMore = hasmoredata;
        this.thisLastdocID = ThisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
    }

    /**
     * When offline, the refresh indicator is stopped and showError is called with isRefresh
     * already true, so the empty-state layout replaces the list.
     */
    @Override
    public void onMyRefresh() {
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyRefresh-");
            presenter.getNetData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.onRefreshComplete();
            showError("");

        }


    }

    private void getNextData() {
        presenter.getNextDataFromNet(thisLastdocID, rowNumber, adLastID);
    }


    /**
     * The next page is requested only when the network is up and isRefresh is false. Otherwise the
     * network-error toast is shown and the footer is turned off.
     */
    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isGetBottom = true;
        if (NetworkUtils.isNetworkAvailable(mContext) && !isRefresh) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyGetBootom-get-");
            getNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    /**
     * The shared list is cleared even when the new data is null or empty, so such a response
     * leaves an empty list and falls through to showError. The footer is set only when at least 20
     * rows came back: 15 rows make no footer call, and 20 rows pass isHashMore to it.
     */
    private void setRefreshData(ArrayList<HashMap<String, String>> datas) {
        this.datas.clear();
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }

        if (this.datas.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setData(this.datas);
            adapter.notifyDataSetChanged();
            if (this.datas.size() >= 20) {
                addFootViewForListView(isHashMore);
            }
        } else if (this.datas.size() <= 0) {
            showError("");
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
    public void onResume() {
        super.onResume();
    }

    /**
     * The null check covers a fragment destroyed before initViewsAndEvents created the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
