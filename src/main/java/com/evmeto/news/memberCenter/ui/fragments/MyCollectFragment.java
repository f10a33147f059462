/*
 * Shows the member's collected articles by merging the server's collect list, loaded through
 * ReadPresenterImpl, with favourites kept locally in CollectProvider. initViewsAndEvents wires the
 * list, the adapter and the click handlers, then starts the presenter. The presenter reports back
 * through getNewData, getNextData, setHasMoretData and showError. getNewData replaces the shared
 * datas list, checks the storage permission, then setRefreshData appends the local rows whose news
 * id is not already among the server rows. A tap opens a detail screen chosen by article type. A
 * long press removes the entry, either from the local provider or on the server through
 * UserBehaviorService.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.adapter.CollectAdapter;
import com.evmeto.news.memberCenter.presenter.ReadPresenterImpl;
import com.evmeto.news.memberCenter.view.MyArticlesStatView;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.provider.CollectColumn;
import com.evmeto.news.provider.CollectProvider;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏
 */

public class MyCollectFragment extends NewsListBaseFragment implements MyArticlesStatView,
        NewsListBaseFragment.ListViewOperationInterface {
    /**
     * Checked in hasExternalStoragePermission, and requested through showPermissionDialog before
     * local favourites are read.
     */
    private static final String EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private String TAG = "MyCollectFragment";
    private static final int CONTEXTITEM0 = Menu.FIRST;
    private static final int TOOLBAR0 = 0;
    private static final int TOOLBAR1 = 1;

    /**
     * 政务评论是否允许回复
     */
    public static int allowPoliticalDiscuss;

    /**
     * Hidden and shown in turn with tvNoData and ivNoData, which together form the empty state.
     */
    @BindView(R.id.lv_my_collect)
    ListViewOfNews newsListFragment;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Holds the last cursor from getCollectList, which closes it once the rows are copied into
     * maps.
     */
    private Cursor cursor = null;
    /**
     * Stays null until getNewData points it at CollectProvider.CONTENT_URI, and getCollectList
     * queries it, so it must be set before setRefreshData runs.
     */
    private Uri mUri=null;

    /**
     * Built over the same datas list object, so every change to datas is followed by setData and
     * notifyDataSetChanged.
     */
    private CollectAdapter adapter = null;

    private ReadPresenterImpl presenter;
    /**
     * Record which gesture started the latest load: pull-to-refresh sets isPullRefresh and clears
     * isGetBottom, and a bottom load does the reverse.
     */
    private boolean isGetBottom, isPullRefresh;

    /**
     * The application object doubles as the theme holder: themeGray equal to 1 selects grey mode,
     * otherwise themeColor is parsed as a colour string.
     */
    private ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;

    /**
     * The single backing list for the screen: server rows come first, then the local-only rows
     * appended by setRefreshData, then any later pages from getNextData.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String, String>>();

    /**
     * Paging cursors saved by setHasMoretData and passed back unchanged to getNextDataFromNet;
     * rowNumber starts at -1 before the first page arrives.
     */
    private int thisLastdocID=0;
    private int rowNumber= -1;
    private int adLastID=0;

    /**
     * Static, so the value is shared by every instance; 1 becomes 0 when handed to
     * PoliticalItemClick, and any other value becomes 1.
     */
    public static void setAllowPoliticalDiscuss(int allowPoliticalDiscuss) {
        MyCollectFragment.allowPoliticalDiscuss = allowPoliticalDiscuss;
    }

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

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setSubColumn(ArrayList<NewColumn> traderList) {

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
     * Acts only while isRefresh is true, so an error during a bottom load leaves the current list
     * on screen; errorMsg is not shown, and callers in this class pass "".
     */
    @Override
    public void showError(String errorMsg) {
        if(isRefresh){
            newsListFragment.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.no_collect_data));

            // In grey theme mode the empty-state picture is desaturated to match the rest of the
            // interface.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(ivNoData);
            }
        }
    }

    public MyCollectFragment() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_collect_fragment;
    }

    /**
     * Runs once the views are bound: it colours the loading indicator, attaches the adapter and
     * click handlers, then starts the first load.
     */
    @Override
    protected void initViewsAndEvents() {
        // Grey mode uses a fixed grey resource; otherwise themeColor must be a string that
        // Color.parseColor accepts, or parsing throws.
        if (themeData.themeGray == 1) {
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            newsListFragment.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        // Registers this fragment as the ListViewOperationInterface, whose onMyRefresh and
        // onMyGetBootom handle the list gestures.
        setListView(this.newsListFragment, this);
        adapter = new CollectAdapter(activity, datas);
        newsListFragment.setAdapter(adapter);
        adapter.setOnAdapterItemClick(new CollectAdapter.onAdaptetItemClick() {
            @Override
            public void onItemClick(int position, HashMap<String, String> map,boolean isLocalItem) {

                String articleTypeStr;
                String newsIDStr;
                String parentColumnIdStr;
                String columnIdStr;
                String titleStr;
                String contentUrlStr;
                // Local rows use the keys written by getCollectList, and server rows use the
                // presenter's keys; for example the news id is "theNewsID" locally but "fileID"
                // from the server.
                if (isLocalItem){
                    articleTypeStr=MapUtils.getString(map,"datatype");
                    newsIDStr=MapUtils.getString(map, "theNewsID");
                    parentColumnIdStr=MapUtils.getString(map, "theParentColumnId");
                    titleStr=MapUtils.getString(map,"theTitle");
                    contentUrlStr=MapUtils.getString(map,"theContentUrl");
                    columnIdStr=MapUtils.getString(map, "columnId");
                }else{
                    articleTypeStr=MapUtils.getString(map,"articleType");
                    newsIDStr=MapUtils.getString(map, "fileID");
                    parentColumnIdStr=MapUtils.getString(map, "columnID");
                    titleStr=MapUtils.getString(map,"title");
                    contentUrlStr=MapUtils.getString(map,"contentUrl");
                    columnIdStr=MapUtils.getString(map, "columnID");
                }
                // Local rows carry the summary under "content" and server rows under "abstract";
                // only the political branch uses it.
                String abstractStr=isLocalItem?MapUtils.getString(map,"content"):MapUtils.getString(map,"abstract");

                // 图片
                if ("1".equals(articleTypeStr)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Loger.i(TAG, "点击查看某一个图片");
                    bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                    if (!StringUtils.isBlank(parentColumnIdStr)) {
                        bundle.putInt("column_id", Integer.parseInt(parentColumnIdStr));
                    }
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ImageViewActivity.class);
                    activity.startActivity(intent);
                } else if (!"8".equals(articleTypeStr) && !"4".equals(articleTypeStr)) {
                    // Type "99" is an e-paper article, opened with its content URL passed as
                    // column_url.
                    if ("99".equals(articleTypeStr)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("article_type", "99");
                        bundle.putString("news_title", titleStr);
                        bundle.putString("column_url", contentUrlStr);
                        if (!StringUtils.isBlank(columnIdStr)) {
                            bundle.putInt("column_id", Integer.parseInt(columnIdStr));
                        }

                        bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(intent);
                        //服务端设置原生视频跳转方式。
                    } else if (("71".equals(articleTypeStr) || "2".equals(articleTypeStr)) && readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                        if (!StringUtils.isBlank(columnIdStr)) {
                            bundle.putInt("column_id", Integer.valueOf(columnIdStr));
                        }
                        bundle.putString("article_type", articleTypeStr);
                        bundle.putString("news_title", titleStr);
                        bundle.putString("currentPos", "0");
                        intent.putExtras(bundle);
                        intent.setClass(mContext, VideoDetailsActivity.class);
                        activity.startActivity(intent);

                    } else if ("16".equals(articleTypeStr)) {
                        // A political item: for example, allowPoliticalDiscuss 1 passes 0 as the
                        // fourth argument, and the -1 and false arguments are fixed here.
                        ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(map, "sharePic"), Integer.valueOf(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr), allowPoliticalDiscuss == 1 ? 0 : 1, titleStr, abstractStr, -1, false);
                    } else if ("3".equals(articleTypeStr)) {
                        //专题
                        ActivityUtils.dealSpecial(mContext, map);
                    } else if ("6".equals(articleTypeStr)) {
                        //直播
                        ActivityUtils.dealLive(mContext, map, null);
                    } else if ("21".equals(articleTypeStr)) {
                        //小视频
                        ActivityUtils.dealSmallVideoItemClick(mContext,map,null);
                    } else if ("22".equalsIgnoreCase(articleTypeStr)) {//电台
                        // Radio items open the audio dialog, which is given the column from
                        // "originColumnID" and uses the news id, or 0, as the playing id.
                        Intent tuiIntent = new Intent(activity, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        bundle.putString("columnID", "" + map.get("originColumnID"));
                        //fileId
                        bundle.putInt("playingID", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                        bundle.putBoolean("showLoading", true);
                        tuiIntent.putExtras(bundle);
                        activity.startActivity(tuiIntent);
                    } else if ("6".equals(articleTypeStr)) {//直播
                        ActivityUtils.dealLive(mContext, map, null);
                    } else {
                        // Any type not matched above, including "71" and "2" when the video flag
                        // is off, opens the standard news detail page with its content URL.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title", titleStr);
                        bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                        bundle.putString("column_url", contentUrlStr);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                        activity.startActivity(intent);
                    }

                } else {
                    // Shared path for types "8" and "4": the type travels in the bundle so the
                    // link or advert screen can tell them apart.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", articleTypeStr);
                    bundle.putString("news_title", titleStr);
                    bundle.putInt("news_id", Integer.parseInt(StringUtils.isEmpty(newsIDStr) ? "0" : newsIDStr));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);
                }
            }

            // Offers a removal dialog; the handler ignores which entry was chosen, so any
            // selection removes the item.
            @Override
            public void onItemLongClick(final int position, final HashMap<String, String> map, final boolean isLocalItem) {
                new MaterialDialog.Builder(mContext)
                        .title(getResources().getString(R.string.setting_collect))
                        .items(R.array.mycollect_values)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            public void onSelection(MaterialDialog dialog,
                                                    View itemView, int which, CharSequence text) {
                                // Local favourites are deleted by row id; "colectID" is the key
                                // spelling that getCollectList writes, and the value must parse as
                                // an int.
                                if (isLocalItem) {
                                    int collectID = Integer.parseInt(map.get("colectID"));
                                    Uri uri = Uri
                                            .parse("content://com.evmeto.news.provider.collectprovider/collectlib");
                                    Uri theUri = ContentUris.withAppendedId(uri,
                                            collectID);
                                    Loger.i(TAG_LOG, TAG_LOG + "-theUri-"
                                            + theUri.toString());
                                    // delete returns the number of rows removed; the list and
                                    // toast change only when it is above zero, so a failed delete
                                    // leaves the screen as it was.
                                    int ret = activity.getContentResolver()
                                            .delete(theUri, null, null);

                                    Loger.i(TAG_LOG, TAG_LOG + "-ret-" + ret);

                                    if (ret > 0) {
                                        ToastUtils.show(getResources()
                                                .getString(
                                                        R.string.setting_collect_remove));
                                        // 修改收藏数据显示
                                        datas.remove(map);
                                        ArrayList<HashMap<String, String>> data = datas;
                                        // The shown list keeps the remaining entries. When it is
                                        // empty, the empty-state view replaces the list.
                                        if (adapter != null && data != null && data.size() > 0) {
                                            adapter.setData(data);
                                            adapter.notifyDataSetChanged();
                                            newsListFragment.setVisibility(View.VISIBLE);
                                            tvNoData.setVisibility(View.GONE);
                                            ivNoData.setVisibility(View.GONE);
                                        } else {
                                            // The last item was removed, so the empty state
                                            // replaces the list, as long as isRefresh is still
                                            // set.
                                            showError("");
                                        }
                                    }
                                } else {
                                    //删除网络收藏

                                    String articleType="0";
                                    // Server removals convert the collect-time type into the
                                    // stored type: "99" becomes "3", "16" becomes "9", and every
                                    // other type is sent as "0". The map must contain
                                    // "articleType", or equals throws.
                                    if(map.get("articleType").equals("99")){
                                        //电子报格式化的存储是3，收藏时的存储格式是99
                                        articleType="3";
                                    }else if(map.get("articleType").equals("16")){
                                        //政务格式化的存储是9，收藏时的存储格式是16
                                        articleType="9";
                                    }

                                // The server entry is removed by posting a user-behaviour event
                                // for the file id; the outcome arrives in the callbacks below.
                                UserBehaviorService.getInstance().postUserBehavior(map.get("fileID"), articleType, "7", "0", new CallBackListener<EventResponse>() {



                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(EventResponse result) {
                                        // The toast text depends on result.isSuccess(), but the
                                        // row at position is dropped from datas in either case.
                                        ToastUtils.show(result.isSuccess()?getResources()
                                                .getString(
                                                        R.string.setting_collect_remove):getResources().getString(R.string.base_save_fail));
                                        // Removes by index rather than by map, so position must
                                        // still match datas when the reply arrives.
                                        datas.remove(position);
                                        adapter.setData(datas);
                                        adapter.notifyDataSetChanged();
                                        if(datas.size()==0){
                                            showError("");
                                        }
                                    }

                                    @Override
                                    public void onFail(EventResponse result) {
                                        // On failure the list is left untouched and only the
                                        // save-failure toast appears.
                                        ToastUtils.show(getResources().getString(R.string.base_save_fail));
                                    }

                                });



                                }
                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }
        });
        // Passes this fragment as the view, and initialized() starts the first request, whose
        // results come back through the view methods below.
        presenter = new ReadPresenterImpl(mContext, 0, "", "2", this);
        presenter.initialized();

        // Marks the first load as a refresh, so an empty result shows the empty state; while it
        // stays true, onMyGetBootom does not request a next page.
        isRefresh = true;

        // Tapping the empty-state picture asks the presenter for the server list again.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getNetData();
            }
        });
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
    public void loadLocalData(ArrayList<HashMap<String, String>> data) {

    }

    @Override
    public void startLoadNetData(boolean showDialog, boolean isNeedFlash) {

    }

    /**
     * 外部存储读写权限 (android M 之后)
     *
     * @return whether has the Permission.
     */
    public static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so only
        // the granted value counts as permission.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives the first page from the server: it replaces datas, merges local favourites when
     * storage access allows, then renders the list or the empty state.
     */
    @Override
    public void getNewData(final ArrayList<HashMap<String, String>> data) {
        // Skips the update if the fragment has already left its host, since the views and
        // resources below would be unusable.
        if (!fragmentIsExist()) {
            return;
        }
        if (newsListFragment.getVisibility() != View.VISIBLE) {
            newsListFragment.setVisibility(View.VISIBLE);
        }
        newsListFragment.onRefreshComplete();
        // Clearing before adding makes this call replace the list; a null or empty data leaves
        // datas empty.
        datas.clear();
        if (data != null && data.size() > 0) {
            datas.addAll(data);
        }


        // The local merge only happens under a BaseActivity host, which supplies the permission
        // dialog; under any other host only server rows are shown.
        if (activity != null && activity instanceof BaseActivity) {
            // Without permission an explanation dialog is shown and the local merge waits for the
            // user; Cancel does nothing, so only the server rows remain.
            if (!hasExternalStoragePermission(mContext)) {
                new MaterialDialog.Builder(activity)
                        .positiveText("确定")
                        .positiveColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                //用户点击，要求打开权限。
                                String s=mContext.getResources().getString(R.string.permission_write_collect_hint);
                                ((BaseActivity) activity).showPermissionDialog(s, new CallBackListener<Boolean>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        //同意后，进行数据请求刷新。
                                        Intent intent = activity.getIntent();
                                        intent.setData(CollectProvider.CONTENT_URI);
                                        intent.setAction(Intent.ACTION_PICK);
                                        // 根据提供者URI获得Uri的封装对象
                                        mUri = intent.getData();
                                        // Runs only after the user grants access, so the local
                                        // rows appear after the server list has already been
                                        // drawn.
                                        setRefreshData(data);
                                    }

                                    @Override
                                    public void onFail(Boolean result) {
                                        //用户拒绝，跳转App设置界面进行打开。
                                        ((BaseActivity) activity).onPermissionsGoSetting(s);
                                    }
                                }, EXTERNAL_STORAGE_PERMISSION);
                            }
                        })
                        .negativeText(R.string.cancel)
                        .negativeColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .cancelable(false)
                        .content(getResources().getString(R.string.permission_write_collect_hint))
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            } else {
                // Permission is already held, so the local merge runs at once with the same URI
                // setup as the granted path.
                Intent intent = activity.getIntent();
                intent.setData(CollectProvider.CONTENT_URI);
                intent.setAction(Intent.ACTION_PICK);
                // 根据提供者URI获得Uri的封装对象
                mUri = intent.getData();
                setRefreshData(data);
            }
        }


        // Renders whatever datas holds at this point. A list of 20 or more is treated as a full
        // page and gets the footer controlled by isHashMore; for example, 12 rows get no footer.
        if (datas.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
            if(datas.size() >= 20) {
                addFootViewForListView(isHashMore);
            }
        } else if (datas.size() <= 0) {
            showError("");
        }
    }








    /**
     * Appends a further server page; the detach and context checks skip updates after the fragment
     * has gone, and data must not be null.
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> data) {
        if (isDetached() || mContext == null) {
            return;
        }
        // An empty page changes nothing, so the list and footer stay as they are.
        if (data.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + data.size());
            updateAdapterView(data);
        }

    }

    /**
     * Adds the page to the end of datas and refreshes the adapter; it does not touch the
     * empty-state views.
     */
    private void updateAdapterView(ArrayList<HashMap<String, String>> data) {
        datas.addAll(data);
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores whether more pages exist and the three paging cursors that getNextData sends with the
     * next request.
     */
    @Override
    public void setHasMoretData(boolean hasMore, int thistLastID, int topID, int DOWMID) {
        isHashMore = hasMore;

        this.thisLastdocID=thistLastID;
        this.rowNumber=topID;
        this.adLastID=DOWMID;

    }

    /**
     * Pull-to-refresh: sets isRefresh again so an empty reply shows the empty state, and requests
     * the server list only when a network is available.
     */
    @Override
    public void onMyRefresh() {
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        // With no network the spinner is stopped and the empty state is shown, provided isRefresh
        // is set.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "---AAAA--onMyRefresh-");
            presenter.getNetData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // 停止刷新
            newsListFragment.onRefreshComplete();
            showError("");
        }
    }

    /**
     * Sends back the cursors last saved by setHasMoretData, so setHasMoretData must have run for
     * the page to continue where the list ends.
     */
    private void getNextData() {
        //获取下一页文章列表
        presenter.getNextDataFromNet(this.thisLastdocID,this.rowNumber,this.adLastID);
    }

    /**
     * Requests the next page only when a network is available and isRefresh is false; otherwise it
     * shows the network-error toast and hides the load-more footer.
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
            // 隐藏掉上拉刷新
            addFootViewForListView(false);
        }
    }

    /**
     * Reads the local favourites, removes those already present on the server, and appends the
     * rest to datas; newData is not read.
     */
    private void setRefreshData(ArrayList<HashMap<String, String>> newData) {
        //合并云端与本地收藏列表。并且更新本地收藏数据。去除重复
        ArrayList<HashMap<String, String>> localDatas = getCollectList();       //收藏列表

        Loger.i(TAG_LOG, TAG_LOG + "-getCollectList-"
                + localDatas.toString());

        //将多端的收藏数据合并，不能重复添加到收藏。
        ArrayList<HashMap<String, String>> newLocalDatas=removeRepeatData(datas,localDatas);


        // Local-only rows follow the server rows; for example, 3 server rows and 2 remaining local
        // rows give 5 entries, with the local ones last.
        datas.addAll(newLocalDatas);//主UI显示
        //数据设置,根据数据展示UI。
        if (datas.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
            if(datas.size() >= 20) {
                addFootViewForListView(isHashMore);
            }
        } else if (datas.size() <= 0) {
            showError("");
        }
    }

    /**
     * Compares each server "fileID" with each local "theNewsID", ignoring case. A match deletes
     * the local copy through CollectProviderManager and drops it from the local list, so the
     * server copy is the one kept. For example, server id "42" and local id "42" leave only the
     * server row. The list returned is the same object as localDatas.
     */
    private ArrayList<HashMap<String, String>> removeRepeatData(ArrayList<HashMap<String, String>> datas, ArrayList<HashMap<String, String>> localDatas) {
        // When either list is empty there is nothing to compare, and the local list is returned as
        // read.
        if(localDatas.size() >0 && datas.size() >0){
            ArrayList<HashMap<String, String>> newLocalMap=localDatas;
            for (int i = 0; i <datas.size() ; i++) {
                String fileID=datas.get(i).get("fileID");
                for (int j = 0; j < localDatas.size(); j++) {
                    String theNewsID=localDatas.get(j).get("theNewsID");

                    // theNewsID comes from cursor.getInt in getCollectList, so it is a number
                    // string and never null there.
                    if(theNewsID.equalsIgnoreCase(fileID)){
                        //如果存在，就要移除
                        boolean isSuccess= CollectProviderManager.getInstance().deleteNews(theNewsID);

                        Loger.e("removeRepeatData" , "重复的id：" + theNewsID + "--- name:" + localDatas.get(j).get("theTitle") + "是否成功：" + isSuccess);
                        newLocalMap.remove(j);
                        }
                    }
            }
            return newLocalMap;
        }
        return localDatas;
    }

    /**
     * Copies every favourite from mUri, newest first by COLLECT_TIME, into maps keyed by the names
     * the click handlers read for local rows; the column indexes follow the order of
     * CollectColumn.PROJECTION_COLLECT.
     */
    private ArrayList<HashMap<String, String>> getCollectList() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String orderBy = "COLLECT_TIME desc";
        // 查询收藏数据
        Cursor c = activity.getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT, null, null, orderBy);
        cursor = c;
        if (cursor != null && cursor.getCount() > 0) {
            this.cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> map = new HashMap<String, String>();
                // Index 5 fills both "theUrl" and "theContentUrl", and index 7 gives the news id
                // used for de-duplication and click navigation.
                map.put("colectID", String.valueOf(cursor.getInt(0)));
                map.put("theUrl", cursor.getString(5));
                map.put("theIcon", cursor.getString(3));
                map.put("theAbstract", cursor.getString(2));
                map.put("theTitle", cursor.getString(1));
                map.put("theNewsID", String
                        .valueOf(cursor.getInt(7)));
                map.put("middlePicPath", cursor.getString(4));
                map.put("theShareUrl", cursor.getString(8));
                map.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                map.put("theContentUrl", cursor.getString(5));
                map.put("columnId", cursor.getString(10));
                map.put("activeTime", cursor.getString(11));
                map.put("datatype", cursor.getString(12));
                map.put("extproperty", cursor.getString(13));
                //收藏时间
                map.put("time", cursor.getString(6));
                list.add(map);
                cursor.moveToNext();
            }
        }

        Loger.i(TAG, TAG + "-getCollectList-"
                + list.toString());
        // The cursor is closed once its rows have been copied into maps.
        cursor.close();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Detaches the view from the presenter when the fragment is destroyed, after the base class
     * has cleaned up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
