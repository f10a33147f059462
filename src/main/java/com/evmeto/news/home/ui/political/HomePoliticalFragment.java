/*
 * Shows a news column's political list, with an optional banner header and a button that opens the
 * local political section. Loading is a chain: getColumnInfo fetches the column settings, then
 * starts getParentColumnInfo for the column's articles and getPoliticalList for the political
 * items side by side. Each of those stores its response body and sets its flag, and whichever
 * answers second calls initData. initData splits the results into top rows and list rows and hands
 * them to the adapter. Pull-to-refresh reruns the chain, visibility changes start and stop the
 * adapter's header scrolling, and onDestroy cancels pending requests.
 */
package com.evmeto.news.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.adapter.HomePoliticalAdapter;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.ListViewOfNews;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own ListViewOperationInterface, so the base class sends refresh and bottom-load
 * events to onMyRefresh and onMyGetBootom.
 */
public class HomePoliticalFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface{

    /**
     * Column ID read from the "thisAttID" extra. It is the column for the settings and article
     * requests and the parent for the political list request.
     */
    private int parentColumnId;
    private Context mContext;
    private ArrayList<NewColumn> politicalArrayList = new ArrayList<>();
    /**
     * Number of articles taken as top rows, read from the column settings. A value of zero also
     * means the first article's picture is shown as the banner header.
     */
    private int topCount;
    /**
     * Rows the adapter draws at the top, refilled in place by initData.
     */
    private ArrayList<HashMap<String,String>> topDataList = new ArrayList<> ();
    /**
     * Main rows, refilled in place by initData: a single title marker followed by political items,
     * or political items alone.
     */
    private ArrayList<HashMap<String,String>> allDataList = new ArrayList<> ();
    private String topImageUrl;
    private int columnID=0;//本地时政列表ID
    /**
     * Arrival flags for the two parallel requests. Once set they stay true, so on later refreshes
     * each new response reruns initData with the other request's last stored body.
     */
    private boolean columnsState = false;
    private boolean articleState = false;
    /**
     * Latest article response body, failure text included, kept until the political list has also
     * arrived.
     */
    private String articleStr = "";
    private String columnsStr = "";
    /**
     * Column keyword text. It is parsed as JSON for areaColumnID and also passed to the adapter.
     */
    private String localPoliticalStr = "";
    private int localPoliticalID;//本地时政母版ID
    private String showColRead = "";
    private String showColPubTime="";
    /**
     * Column settings from the last successful getColumnInfo, converted with ExchangeColumnBean
     * before they reach the adapter.
     */
    private NewColumn column;

    @Override
    protected void getBundleExtras(Bundle extras) {
        parentColumnId = extras.getInt("thisAttID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_fragment;
    }
    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private RatioFrameLayout rflHomePoliticalTop;
    private ImageView imgHomePoliticalTop;
    private View homePoliticalListTopView;
    private Drawable drawable43;


    @Override
    protected void initViewsAndEvents() {
        // The settings request goes out first, and its callbacks start the two list requests, so
        // all data loading flows from here.
        getColumnInfo();
        mContext = getContext();
        homePoliticalListTopView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        rflHomePoliticalTop = (RatioFrameLayout) homePoliticalListTopView.findViewById(R.id.rfl_home_political_top);
        imgHomePoliticalTop = (ImageView)homePoliticalListTopView.findViewById(R.id.img_home_political_top);
        // The banner header is added before setAdapter and stays hidden until an article response
        // supplies a picture.
        lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);

        tvAreaPolitical.setAlpha((float) 0.8);
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so only
        // the left corners are rounded, by 80 px.
        rgd.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvAreaPolitical.setBackgroundDrawable(rgd);
        lvHomePoliticalNewlist.setLoadingColor(dialogColor);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are ignored so that only one activity starts.
                if (!ViewUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, LocalPoliticalActivity.class);
                    Bundle bundle = new Bundle();
                    // localPoliticalID stays 0 until getColumnInfo parses areaColumnID, and
                    // tvAreaPolitical is made visible only after that parse succeeds.
                    bundle.putInt("localPoliticalID", localPoliticalID);
                    bundle.putInt("localPoliticalName", localPoliticalID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Built before any data arrives and without column settings; setData replaces it once the
        // settings are known.
        homePoliticalAdapter = new HomePoliticalAdapter(mContext,allDataList,topDataList,localPoliticalStr,columnID,activity);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
        setListView(lvHomePoliticalNewlist, this);
    }

    private HomePoliticalAdapter homePoliticalAdapter;

    /**
     * Rebuilds the adapter with the column settings converted by ExchangeColumnBean and reattaches
     * it, so the list picks up the values read in getColumnInfo.
     */
    private void setData(){
        homePoliticalAdapter = new HomePoliticalAdapter(mContext,allDataList,topDataList,localPoliticalStr,columnID,ExchangeColumnBean.exchangeNewColumn(column), activity);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
        setListView(lvHomePoliticalNewlist, this);
    }
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // Header scrolling runs only while the page is visible to the user; onUserInvisible stops
        // it again.
        if(homePoliticalAdapter != null){
            homePoliticalAdapter.StartHeaderScroll();
        }
    }

    @Override
    protected void onUserInvisible() {
        if(homePoliticalAdapter != null){
            homePoliticalAdapter.StopHeaderScroll();
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onMyRefresh() {
        // Without a network the refresh indicator has to be ended here, because no request
        // callback will run to end it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Reruns the whole chain. isRefresh keeps onStart from showing the full-page progress
            // bar during a pull-to-refresh.
            getColumnInfo();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvHomePoliticalNewlist.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
    }
    /**
     * Handles returned by BaseService; onDestroy cancels only the first element of each array.
     */
    private Call[] callParentColumn;
    private void getParentColumnInfo() {

        // The shared service's retry counter is zeroed before each request.
        BaseService.getInstance().firstLoadRetry = 0;
        callParentColumn = BaseService.getInstance().getArticlesDyRequest(activity, 0, String.valueOf(parentColumnId), 0, 0, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // The full-page progress bar is shown on the first load only, and only while the
                // fragment is still attached; it is tinted gray or with the theme colour.
                if (!isRefresh && !isDetached() && isAdded() && !isRemoving() && contentInitProgressbar != null) {
                    if (themeData != null && themeData.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (themeData != null && themeData.themeColor != null) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    articleState = true;
                    articleStr = result;
                    // Join point: whichever of the two requests finishes second triggers the
                    // merge.
                    if (columnsState && articleState) {
                        initData(articleStr, columnsStr);
                    }
                    if(!StringUtils.isBlank(result)){
                        if(!StringUtils.isBlank(result) && result.contains("list")){
                            JSONObject jsonObj = new JSONObject(result);
                            JSONArray articlesArray = jsonObj.getJSONArray("list");
                            // The banner uses the first article's pic1 only when topCount is 0;
                            // when there are top rows, the header is hidden. An empty list throws
                            // at get(0), and the catch then hides the header.
                            if(topCount == 0){
                                JSONObject topData = (JSONObject)articlesArray.get(0);
                                topImageUrl = topData.getString("pic1");
                                if(rflHomePoliticalTop != null && imgHomePoliticalTop != null && !StringUtils.isBlank(topImageUrl)){
                                    rflHomePoliticalTop.setVisibility(View.VISIBLE);
                                    if(!themeData.isWiFi){
                                        imgHomePoliticalTop.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_52));
                                    }else{
                                        // The query string requests a 480x192 fill resize,
                                        // auto-orientation and WebP format. Off Wi-Fi, only the
                                        // placeholder is shown.
                                        Glide.with(mContext).load(topImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp").placeholder(R.drawable.holder_big_52).centerCrop().into(imgHomePoliticalTop);
                                        if(themeData.themeGray == 1){
                                            ColorFilterUtils.setImageView2Gray(imgHomePoliticalTop);
                                        }
                                    }
                                }else{
                                    rflHomePoliticalTop.setVisibility(View.GONE);
                                }
                            }else{
                                if(rflHomePoliticalTop != null){
                                    rflHomePoliticalTop.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            if(rflHomePoliticalTop != null){
                                rflHomePoliticalTop.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure hides the header, spinner and error page. The merge above
                    // has already run if both responses were in.
                    if(rflHomePoliticalTop != null){
                        rflHomePoliticalTop.setVisibility(View.GONE);
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if(rflHomePoliticalTop != null){
                    rflHomePoliticalTop.setVisibility(View.GONE);
                }
                if(contentInitProgressbar != null){
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (layoutError != null) {
                    layoutError.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        //取得饱和度
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        //建立颜色过滤矩阵,设置给ImageView即可灰色显示.
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                }
                // A failed article request still counts as arrived, so the political list can be
                // shown without articles. The failure text is stored as the body and passed to
                // initData.
                articleState = true;
                articleStr = result;
                if (columnsState && articleState) {
                    initData(articleStr, columnsStr);
                }
            }
        });
    }
    private Call[] callColumn;
    private void getColumnInfo() {

        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        callColumn = BaseService.getInstance().simpleGetRequestWithToken("/api/getColumnDy", TokenUtils.getColumnInfoUrl(headers.get("sid"), parentColumnId, headers.get("uid")), parentColumnId+"", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    NewColumn newColumn = NewColumn.objectFromData(result);
                    if(newColumn != null){
                        // All settings are stored before setData so that the rebuilt adapter sees
                        // them.
                        topCount = newColumn.topCount;
                        columnID = newColumn.columnID;
                        localPoliticalStr = newColumn.keyword;
                        showColRead = newColumn.showColRead;
                        showColPubTime = newColumn.showColPubTime;
                        column = newColumn;
                        setData();
                        // The keyword must be JSON with an int areaColumnID. If it is not, the
                        // catch routes to onFail, which hides tvAreaPolitical and still starts
                        // both list requests.
                        JSONObject localPoliticalJson = new JSONObject(localPoliticalStr);
                        localPoliticalID = localPoliticalJson.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                    // The list requests start only after the settings have arrived, so topCount is
                    // known when initData splits the articles.
                    getParentColumnInfo();
                    getPoliticalList();
                } catch (Exception e) {
                    Loger.i("JSON", "JSON:" + e.getMessage());
                    onFail("");
                }
            }

            @Override
            public void onFail(String result) {
                if (tvAreaPolitical != null) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
                // Without settings, topCount keeps its previous value (0 on the first load), so
                // the banner path is taken and no top rows are split off.
                getParentColumnInfo();
                getPoliticalList();
            }
        });
    }
    private Call[] callPoList;
    private void getPoliticalList(){
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        // The third argument is parentColumnId followed by "0"; for example, column 12 gives
        // "120".
        callPoList = BaseService.getInstance().simpleGetRequestWithToken("/api/getPoliticalListDy", TokenUtils.getPoliticalListUrl(headers.get("sid"), parentColumnId, headers.get("uid"),"0"), parentColumnId+"0", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // An empty body leaves columnsState and columnsStr unchanged, so no merge runs
                    // for this response.
                    if (result != null && result.length() > 0) {
                        columnsState = true;
                        columnsStr = result;
                        if (columnsState && articleState) {
                            initData(articleStr, columnsStr);
                        }
                    }
                    // Ends pull-to-refresh and hides the first-load spinner whether or not the
                    // merge ran.
                    if (isRefresh && lvHomePoliticalNewlist != null) {
                        lvHomePoliticalNewlist.onRefreshComplete();
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFail(String result) {
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (isRefresh && lvHomePoliticalNewlist != null) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }
    /**
     * Merges the stored article and political bodies into topDataList and allDataList, then pushes
     * both to the adapter. Any JSON error skips the adapter update and leaves the lists as far as
     * they got.
     */
    private void  initData(String articleStr,String columnsStr){
        try{
            if (!StringUtils.isBlank(articleStr)) {
                if (!StringUtils.isBlank(articleStr) && articleStr.contains("success")) {
                    JSONObject jsonObj = new JSONObject(articleStr);
                    boolean state = jsonObj.getBoolean("success");
                    // An explicit success:false empties both lists before the article list is
                    // read.
                    if (!state) {
                        if(topDataList != null){
                            topDataList.clear();
                        }
                        if(allDataList != null){
                            allDataList.clear();
                        }
                    }
                }
                if (!StringUtils.isBlank(articleStr) && articleStr.contains("list")) {
                    ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> map = new HashMap<>();
                    JSONObject jsonObj = new JSONObject(articleStr);
                    String articles = jsonObj.getString("list");
                    if (!StringUtils.isBlank(articles)) {
                        // The articles are wrapped in the map shape ReaderHelper reads; if "list"
                        // is blank, the map is passed empty.
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", articles);
                    }
                    dataLists = ReaderHelper.getColumnArticalsList(map, topCount);
                    if(topDataList != null){
                        topDataList.clear();
                    }
                    // Top rows are the first topCount articles. topCount 3 with 5 articles takes
                    // items 0 to 2, topCount 5 with 2 articles takes both, and topCount 0 takes
                    // none.
                    if (topCount > 0  && topCount >= dataLists.size()) {
                        topDataList.addAll(dataLists);
                    } else if(topCount > 0  && topCount < dataLists.size()){
                        for(int i = 0; i < topCount; i++){
                            topDataList.add(dataLists.get(i));
                        }
                    }else{
                        topDataList.clear();
                    }
                    if(allDataList != null){
                        allDataList.clear();
                    }
                    // The articles themselves do not go into allDataList. A single type=title
                    // marker is added when any were parsed, and the political items are appended
                    // after it below.
                    if (dataLists.size() > 0) {
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("type", "title");
                        allDataList.add(map1);
                    }
                }
            }
            if (!StringUtils.isBlank(columnsStr)) {
                ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> map = new HashMap<>();
                if (!StringUtils.isBlank(columnsStr) && columnsStr.contains("list")) {
                    JSONObject jsonObj = new JSONObject(columnsStr);
                    String articles = jsonObj.getString("list");
                    if (!StringUtils.isBlank(articles)) {
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", articles);
                    }
                    dataLists = ReaderHelper.getColumnArticalsList(map, topCount);
                    // With topCount 0, or without an article list, the old rows are dropped, so
                    // the list holds only political items.
                    if(topCount == 0 || StringUtils.isBlank(articleStr) || !articleStr.contains("list")){
                        allDataList.clear();
                    }
                    allDataList.addAll(dataLists);
                }
            }
            // The adapter gets the same list objects plus the current settings, even when one of
            // the bodies was empty.
            homePoliticalAdapter.setData(allDataList,topDataList,localPoliticalStr,columnID,ExchangeColumnBean.exchangeNewColumn(column));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not touch views after the fragment
        // is destroyed.
        if(callParentColumn != null && callParentColumn.length > 0 && callParentColumn[0] != null){
            callParentColumn[0].cancel();
        }
        if(callColumn != null && callColumn.length > 0 && callColumn[0] != null){
            callColumn[0].cancel();
        }
        if(callPoList != null && callPoList.length > 0 && callPoList[0] != null){
            callPoList[0].cancel();
        }
    }
}
