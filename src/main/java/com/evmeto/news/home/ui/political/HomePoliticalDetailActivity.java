/*
 * Builds a detail screen for one political column: a header with the column's name, description
 * and avatar, a paged article list, and a second tab that renders the first article's body as rich
 * text. getBundleExtras stores the NewColumn, initView fills the header from it, and initData
 * wires the list to the base class and starts the first load. Refresh resets the three paging
 * cursors and bottom-load reuses them, both through showPoliticalDetailNewList. Item 0 of a first
 * or refreshed page becomes politicalInfo, whose abstract fills the top description and whose
 * contentUrl is fetched the first time the description tab is opened. On a landscape configuration
 * change, the list's current video player moves into a full-screen container, and it is handed
 * back to the adapter on return to portrait.
 */
package com.evmeto.news.home.ui.political;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.base.NewsListBaseActivity;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.ListViewOfNews;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

//人大详情界面(默认版本的功能)
public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface {

    /**
     * ButterKnife binds these views. They are the header, two tab labels with underline views
     * v1_line and v2_line, the article list, the loading spinner and the rich-text description
     * view.
     */
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;@BindView(R.id.img_special_share)
    ImageView imgSpecialShare;@BindView(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;@BindView(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;@BindView(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;@BindView(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;@BindView(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;@BindView(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;@BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;@BindView(R.id.ll_political_view)
    LinearLayout llPoliticalView;@BindView(R.id.tv_political_detail_des_top)
    TextView tvPoliticalDetailDesTop;@BindView(R.id.webview_political_detail_des_bottom)
    TextView webviewPoliticalDetailDesBottom;@BindView(R.id.v_political_content)
    View vPoliticalContent;@BindView(R.id.v1_line)
    View v1_line;@BindView(R.id.v2_line)
    View v2_line;@BindView(R.id.left_circle)
    ImageView left_circle;
    /**
     * Set from the "political_column" extra. initView, the list request, onPause and onDestroy all
     * dereference it, so it must be present by the time initView runs.
     */
    private NewColumn parentColumn;
    /**
     * Cursor read from the "recLastID" field of each list response and sent back with the next
     * request. It becomes 0 on refresh and when the response lacks or nulls that field.
     */
    int recLastID=0;
    /**
     * fileID of the last item of the most recent non-empty page, sent as the next request's paging
     * cursor.
     */
    private int theLastFileID = 0;
    /**
     * Set to the list size plus one after each non-empty page. For example, 9 kept items give 10,
     * and appending 10 more gives 20.
     */
    private int theRowNumber = 0;
    private SubAdapter subAdapter;
    /**
     * Backing list of the adapter. A first load or refresh clears and refills it, and a bottom
     * load appends to it.
     */
    private ArrayList<HashMap<String, String>> politicalArrayList = new ArrayList<>();
    /**
     * Item 0 of the first or refreshed page. Its "abstract" fills the top description and its
     * "contentUrl" is fetched for the description tab.
     */
    private HashMap<String, String> politicalInfo = new HashMap<>();
    /**
     * Becomes true only after the description was fetched and parsed. The description tab fetches
     * again while it is false, so a failed attempt is retried on the next tap.
     */
    private boolean isPoliticalInfoGet;
    private Drawable drawable34;
    GradientDrawable rgd = new GradientDrawable();
    GradientDrawable lgd = new GradientDrawable();
    /**
     * When true, item 0 of a replacing page is also kept in the list instead of being used only as
     * the header entry.
     */
    private boolean from_column_rec;
    /**
     * Seconds since the epoch when initView ran. onDestroy reports it with the end time.
     */
    long startTime;
    /**
     * Created lazily in onDestroy, and only when the tracking switch in the configuration is on.
     */
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Swipe callbacks required by ListViewOperationInterface. This screen does nothing on either.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception while reading the extras is printed and swallowed, leaving the fields at
        // their defaults.
        try {
            parentColumn = (NewColumn) extras.getSerializable("political_column");
            from_column_rec = extras.getBoolean("from_column_rec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate runs the base class setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        super.onCreate(savedInstanceState);


    }




    /**
     * user_layout and detail_layout open the user detail screen. frame_layout and relative_layout
     * are hidden in landscape, while video_layout then holds the full-screen player.
     */
    @BindView(R.id.user_layout)
    LinearLayout user_layout;@BindView(R.id.detail_layout)
    LinearLayout detail_layout;@BindView(R.id.detail_des_layout)
    RelativeLayout detail_des_layout;@BindView(R.id.frame_layout)
    FrameLayout frame_layout;@BindView(R.id.relative_layout)
    RelativeLayout relative_layout;@BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Player view moved into video_layout in landscape. It is handed back to the adapter on return
     * to portrait and destroyed in onDestroy.
     */
    private AliyunVodPlayerView FullScreePlayer;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After inflation, the status bar is made transparent with dark icons. vPoliticalContent
        // is then given the status bar height so the header sits below it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        DisplayUtil.setLayoutHeight(vPoliticalContent, readApp.staBarHeight);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_detail_activity;
    }

    /**
     * These hooks return fixed values to the base class: 0 for the older-version layout, false for
     * the back and hide-navigation flags, and null for the title.
     */
    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis() / 1000;

        // Kept hidden until the first successful list response makes it visible.
        llPoliticalView.setVisibility(View.GONE);
        tvPoliticalDetailName.setText(parentColumn.columnName);
        // The small circle shows only when a description exists, tinted with the theme dialog
        // color.
        if(!StringUtils.isBlank(parentColumn.description)){
            left_circle.setVisibility(View.VISIBLE);
            left_circle.setColorFilter(dialogColor);
        }else{
            left_circle.setVisibility(View.GONE);
        }
        tvPoliticalDetailJop.setText(parentColumn.description);

        v1_line.setBackgroundColor(dialogColor);

        v2_line.setBackgroundColor(dialogColor);
        // The first underline starts under the news tab, matching the list being the visible tab
        // at start.
        v1_line.setVisibility(View.VISIBLE);
        v2_line.setVisibility(View.INVISIBLE);

        String imgUrl = parentColumn.imgUrl;
        if (!StringUtils.isBlank(imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
            // The placeholder comes from a cached bitmap file when the theme names a placeholder
            // image and that file exists. Otherwise the bundled head drawable is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md34.png").exists()) {
                drawable34 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md34.png"));
            } else {
                drawable34 = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            // When themeData.isWiFi is false, only the placeholder is shown and the network image
            // is not loaded.
            if (!themeData.isWiFi) {
                imgHomePoliticalItemHead.setImageDrawable(drawable34);
            } else {
                Glide.with(mContext).load(parentColumn.imgUrl)
                        .centerCrop()
                        .placeholder(drawable34)
                        .into(imgHomePoliticalItemHead);
                // A themeGray of 1 turns the loaded avatar gray.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imgHomePoliticalItemHead);
                }
            }
        } else {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        }

        // A configuration switch can hide the whole description area.
        if (readApp.configBean.FenceSetting.political_detail_hide_des) {
            detail_des_layout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Registers the list with the base class and passes this activity as its
        // ListViewOperationInterface.
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(dialogColor);
        // The adapter is built over politicalArrayList, so later clears and appends to that list
        // show up after notifyDataSetChanged.
        subAdapter = new SubAdapter(mContext, null, politicalArrayList,0,ExchangeColumnBean.exchangeNewColumn(parentColumn),1,ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style,false);
        lvHomePoliticalDetailNewlist.setAdapter(subAdapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        // isFirst makes the first successful response take the replacing branch in
        // showPoliticalDetailNewList.
        isFirst = true;
        showPoliticalDetailNewList();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing list video is stopped when the screen leaves the foreground.
        if (subAdapter!=null&&subAdapter.isCurVideoPlaying()) {
            subAdapter.stopLastPlayer();
        }
        //人大代表详情单期统计
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent(
                parentColumn.getColumnID()+"",
                parentColumn!=null? parentColumn.getColumnID()+"" : "",
                "政情",
                parentColumn.getColumnName(),
                "",1.0f);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when the tracking switch is on, a "news_page_view" point is sent with the column ID
        // plus start and end seconds. For example, a start of 1000 and an end of 1060 produce
        // news_view_start "1000" and news_view_duration_end "1060".
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + parentColumn.getColumnID() + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\"}");
        }
        // The adapter's player is stopped, and any player held for full screen is destroyed and
        // released.
        if(subAdapter != null){
            subAdapter.stopLastPlayer();
        }
        if (FullScreePlayer != null) {
            FullScreePlayer.onDestroy();
            FullScreePlayer = null;
        }
    }


    /**
     * Both flags return true to the base class. onMyGetBootom and onMyRefresh below are the
     * matching callbacks.
     */
    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // All cursors go back to 0 so the request starts from the first page. The response then
        // replaces the list through the isRefresh branch.
        theLastFileID = 0;
        theRowNumber = 0;
        recLastID=0;
        recLastID=0;
        showPoliticalDetailNewList();
    }

    @Override
    public void onMyGetBootom() {
        // Bottom loading keeps the cursors left by the last successful page, so the server
        // continues from there.
        showPoliticalDetailNewList();
    }

    //获取动态接口新闻列表
    private void showPoliticalDetailNewList() {
        // The retry counter is reset before each request. The request carries recLastID, the
        // column ID as text, theLastFileID and theRowNumber.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getArticlesDyRequest(this,recLastID, String.valueOf(parentColumn.columnID), theLastFileID, theRowNumber, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Shows the spinner tinted with the theme dialog color while the request runs.
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                // The body is accepted only when it is non-blank and contains "list". The "list"
                // value is then wrapped with version "0" and hasMore true, in the map shape
                // ReaderHelper.getColumnArticalsList reads. Otherwise the map stays empty.
                HashMap<String, Object> map = new HashMap<>();
                try {
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.getString("list");
                        if (!StringUtils.isBlank(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                        }
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, TAG_LOG + "-loadNewsListData-e-" + e.toString());
                }
                //处理recLastID
                try {
                    // The body is parsed a second time for the cursor. A missing or null
                    // "recLastID" gives 0, while a body that is not JSON leaves the previous
                    // value.
                    JSONObject jsonObjAds=new JSONObject(result);
                    if (!jsonObjAds.isNull("recLastID")) {
                        recLastID=jsonObjAds.optInt("recLastID",0);
                    }else{
                        recLastID=0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<HashMap<String, String>> dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                if (dataListsTemp.size() > 0) {
                    // On a first load or refresh, item 0 becomes politicalInfo and the list starts
                    // at index 1, or at 0 when from_column_rec is set. For example, 10 items
                    // without from_column_rec list 9 and put item 0's abstract in the header.
                    if ((isRefresh || isFirst)) {
                        politicalArrayList.clear();
                        politicalInfo=dataListsTemp.get(0);
                        int rangeStart=1;
                        if(from_column_rec){
                            rangeStart=0;
                        }
                        for(int i=rangeStart;i<dataListsTemp.size();i++){
                            politicalArrayList.add(dataListsTemp.get(i));
                        }
                        subAdapter.setNewsDataList(politicalArrayList);
                        subAdapter.notifyDataSetChanged();
                        tvPoliticalDetailDesTop.setText(politicalInfo.get("abstract"));
                    } else {
                        // A bottom-load page is appended whole, with no header item taken out.
                        politicalArrayList.addAll(dataListsTemp);
                        subAdapter.notifyDataSetChanged();
                    }
                    theRowNumber = politicalArrayList.size() + 1;
                    // theLastFileID comes from the last item of this page whenever it has a
                    // "fileID" key, including on a replacing page.
                    HashMap<String,String> lastItem = dataListsTemp.get(dataListsTemp.size() - 1);
                    if (lastItem != null && lastItem.containsKey("fileID")) {
                        theLastFileID = Integer.parseInt(lastItem.get("fileID"));
                    }
                } else {
                    // An empty page clears the list only on refresh. An empty bottom load leaves
                    // the shown items untouched.
                    if (isRefresh) {
                        politicalArrayList.clear();
                        subAdapter.notifyDataSetChanged();
                    }
                }
                // Passes true when this page had 10 or more items and false otherwise. For
                // example, 10 items give true and 7 give false.
                if(dataListsTemp.size() >= 10){
                    addFootViewForListView(true);
                }else{
                    addFootViewForListView(false);
                }

                lvHomePoliticalDetailNewlist.onRefreshComplete();

                // The content area becomes visible after any successful response, even an empty
                // one.
                llPoliticalView.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String result) {
                // A failure only hides the spinner and ends the refresh state. The cursors and the
                // list stay as they were.
                contentInitProgressbar.setVisibility(View.GONE);

                lvHomePoliticalDetailNewlist.onRefreshComplete();
            }
        });
    }




    private void showPoliticalDetailDes() {
        // Does nothing until a list page has filled politicalInfo. After that, it loads the page
        // at the item's contentUrl.
        if (politicalInfo != null && politicalInfo.size() > 0) {
            BaseService.getInstance().simpleGetRequest(politicalInfo.get("contentUrl"), new CallBackListener<String>() {
                @Override
                public void onStart() {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {

                    if (!StringUtils.isBlank(result)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        // The response is expected to assign JSON to gArticleJson in script.
                        // Everything after that marker is parsed as the JSON object, and its
                        // "content" field is rendered.
                        String startStuff = "var gArticleJson = ";
                        String realResult = result.substring(result.indexOf(startStuff) + startStuff.length(), result.length());
                        Loger.i(TAG_LOG, TAG_LOG + "showPoliticalDetailDes:real-result:" + realResult);
                        try {
                            JSONObject jsonObject = new JSONObject(realResult);
                            String htmlcontent = jsonObject.getString("content");
                            String content = htmlcontent;
                            // The content arrives with escaped angle brackets. Only &lt; and &gt;
                            // are turned back so RichText sees the tags. Other entities are left
                            // as they are.
                            content = content.replaceAll("&lt;", "<");
                            content = content.replaceAll("&gt;", ">");
                            setRichText(content,webviewPoliticalDetailDesBottom);
                            // Set only after rendering starts without an exception, so the
                            // description tab stops fetching again.
                            isPoliticalInfoGet = true;

                        } catch (Exception e) {
                            // A parse failure leaves the flag false, so the next tap on the
                            // description tab fetches again.
                            isPoliticalInfoGet = false;
                        }

                    }
                    // The spinner is hidden after success whether or not the body was blank.
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onFail(String result) {
                    isPoliticalInfoGet = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            });
        }
    }
    //富文本加载
    private void setRichText(String content, TextView text) {
        // One exact style block is removed. Then every "<font" and "/font>" becomes "<myfont" and
        // "/myfont>", and spans are renamed the same way. For example, "<span a>x</span>" becomes
        // "<myspan a>x</myspan>".
        if(content.contains("<style>\n    * {max-width:100%;}\n</style>")){
            content = content.replace("<style>\n    * {max-width:100%;}\n</style>","");
        }
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }

        final String finalContent = content;
        // RichText renders into the given TextView with auto-fix and autoplay on, gray mode from
        // the theme, and images scaled center_inside. Link taps go to urlClicked, which returns
        // true in every branch after starting an activity.
        RichText.from(content)
                .autoFix(true)
                .oneKeyGray(themeData.isOneKeyGray)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // With the intent switch off, every link opens HomeServiceWebViewActivity
                        // with the url, an empty column name and sharing off. With it on,
                        // askPlusColumn and topicColumn links open native screens and all others
                        // go to the same web screen.
                        if(readApp.configBean.ListFunctionSetting.isOpenIntentActivity){
                            if(url.contains("askPlusColumn")){
                                try{
                                    // Example: "x/askPlusColumn?newsid=123_4?version=2" is cut at
                                    // "?version", split after "askPlusColumn?" into
                                    // "newsid=123_4", stripped of "newsid=" and cut at "_". That
                                    // leaves 123 as news_id.
                                    String baseUl = "askPlusColumn\\?";
                                    String linkUrl = url;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }
                                    String[] split1 = linkUrl.split(baseUl);
                                    String urlS = split1[1];
                                    String replace = urlS.replace("newsid=", "");
                                    String[] s = replace.split("_");
                                    replace = s[0];
                                    //进入微问吧帖子详情
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id",Integer.parseInt(replace));
                                    bundle.putString("news_title","问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }catch (Exception e){
                                    // A malformed link, such as one with nothing after the marker
                                    // or a non-numeric id, lands here and opens the web screen
                                    // instead.
                                    e.printStackTrace();
                                    Intent intent =  new Intent(mContext,HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url",url);
                                    bundle.putString("columnName","");
                                    bundle.putBoolean("isShowShare",false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else if (url.contains("topicColumn")) {
                                try {
                                    // topicDetailType defaults to 1. A "?version" suffix is cut
                                    // first. A "?topicDetailType=" value is parsed, with any
                                    // "&version" tail removed before parsing.
                                    int topicDetailType = 1;
                                    String baseU = "topicColumn/";
                                    String linkUrl = url;
                                    //判断链接中是否含有版本version
                                    if (linkUrl.contains("?version")) {
                                        String[] version = linkUrl.split("\\?version");
                                        linkUrl = version[0];
                                    }
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] split = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = split[0];
                                        String LinkUrls = split[1];
                                        if (LinkUrls.contains("&version")) {
                                            String[] split1 = LinkUrls.split("&version");
                                            LinkUrls = split1[0];
                                            topicDetailType = Integer.parseInt(LinkUrls);
                                        } else if (!StringUtils.isBlank(LinkUrls)) {
                                            topicDetailType = Integer.parseInt(LinkUrls);
                                        }
                                    }
                                    // Example: "x/topicColumn/5/77/88?topicDetailType=2&version=1"
                                    // gives type 2 and segments ["5","77","88"]. Segment 1 becomes
                                    // topicDetailID 77, segment 2 becomes discussID 88, and
                                    // keyword becomes "{topicDetailID:77,discussID:88}".
                                    String[] split = linkUrl.split(baseU);
                                    String urlS = split[1];
                                    String replace = urlS.replace(baseU, "");
                                    String[] s = replace.split("/");
                                    String keyword="{";
                                    String topicDetailID="";
                                    String discussID="";
                                    if (s.length >= 3) {
                                        for (int i = 0; i < s.length; i++) {
                                            if (i == 1) {
                                                // The parse results are discarded. A non-numeric
                                                // segment throws, and the catch below then opens the
                                                // web screen.
                                                Integer.parseInt(s[1]);
                                                topicDetailID=s[1];
                                                keyword=keyword+"topicDetailID:"+s[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(s[2]);
                                                discussID=s[2];
                                                keyword=keyword+",discussID:"+s[2]+"}";
                                            }
                                        }
                                    } else {
                                        // With fewer than three segments, only segment 1 is used.
                                        // For example, "5/77" gives keyword "{topicDetailID:77}".
                                        for (int i = 0; i < s.length; i++) {
                                            if (i == 1) {
                                                Integer.parseInt(s[1]);
                                                topicDetailID=s[1];
                                                keyword=keyword+"topicDetailID:"+s[1]+"}";
                                            }
                                        }
                                    }
                                    NewColumn newColumn=new NewColumn();
                                    newColumn.keyword=keyword;
                                    // Three or more segments open the discussion reply screen.
                                    // Otherwise the topic column screen opens with columnID 0 and
                                    // the url as linkUrl.
                                    if(s.length>=3){
                                        //进入话题评论回复界面
                                        Intent intent = new Intent(mContext,TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle","话题");
                                        bundle.putString("topicID",topicDetailID);
                                        // discussID was already checked as numeric in the loop
                                        // above, so this parse reuses a value known to convert.
                                        bundle.putInt("discussID",Integer.parseInt(discussID));
                                        bundle.putString("newsTitle","话题");
                                        bundle.putString("columnFullName","话题");
                                        bundle.putBoolean("isFromTopicDetail",true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }else{
                                        newColumn.linkUrl=url;
                                        newColumn.columnID=0;
                                        Intent intent = new Intent(mContext,TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newColumn);
                                        bundle.putString("topicTitle","话题");
                                        // Carries the parsed topicDetailType, or 1 when the link
                                        // had none.
                                        bundle.putInt("topicDetailType",topicDetailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                    Intent intent =  new Intent(mContext,HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url",url);
                                    bundle.putString("columnName","");
                                    bundle.putBoolean("isShowShare",false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else{
                                // Links matching neither marker open the generic web screen.
                                Intent intent =  new Intent(mContext,HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url",url);
                                bundle.putString("columnName","");
                                bundle.putBoolean("isShowShare",false);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }else{
                            Intent intent =  new Intent(mContext,HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url",url);
                            bundle.putString("columnName","");
                            bundle.putBoolean("isShowShare",false);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                        return true;
                    }
                })
                .done(new Callback() {
                    @Override
                    public void done(boolean imageLoadDone) {
                    }
                })
                .into(text,mContext);
        // The listener removes itself once it has set the line limit. Returning true lets each
        // draw go ahead.
        ViewTreeObserver vto = text.getViewTreeObserver();
        // Runs before each draw. Only for content with "<p" and without "rgb", once the text has
        // more than one line, maxLines becomes lineCount minus 2. For example, 12 lines are
        // limited to 10.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!finalContent.contains("rgb") && finalContent.contains("<p")) {
                    //计算行数
                    int lineCount = text.getLineCount();
                    //计算行高
                    int lineHeight = text.getLineHeight();
                    //总高度变换
                    int totalHeight = text.getHeight();

                    if (lineCount > 1) {
                        text.getViewTreeObserver().removeOnPreDrawListener(this);
                        text.setMaxLines(lineCount - 2);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes whether the new orientation is portrait.
        updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void updateConfiguration(boolean isPortrait) {
        // Nothing happens unless the adapter exists and currently holds a player view.
        if(subAdapter == null || subAdapter.getBraviZo() == null){
            return;
        }
        if (isPortrait) {

            // Going back to portrait: if video_layout holds the player, it is emptied and
            // FullScreePlayer is returned to the adapter's list item.
            if (video_layout.getChildCount()>0) {
                video_layout.removeAllViews();
                subAdapter.check2PortaitWindow(FullScreePlayer);
            }
            StatusBarUtil.showSystemUI(HomePoliticalDetailActivity.this);
        } else {
            AliyunVodPlayerView braviZo = subAdapter.getBraviZo();
            //横屏
            ViewGroup parent = (ViewGroup) braviZo.getParent();
            // Every child of the player's current parent is removed to detach the player. It is
            // then kept in FullScreePlayer and placed alone in video_layout.
            parent.removeAllViews();
            FullScreePlayer = braviZo;
            video_layout.removeAllViews();
            video_layout.addView(braviZo);
            StatusBarUtil.hideSystemUI(HomePoliticalDetailActivity.this);
        }
        // Portrait shows the page containers and hides video_layout, and landscape does the
        // reverse.
        frame_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        relative_layout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

        // The player and its control view are switched together to Small or Full. Gestures are
        // enabled only in Full.
        subAdapter.getBraviZo().setScreenMode(
                isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        subAdapter.getBraviZo().getmControlView().setScreenModeStatus(
                isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        subAdapter.getBraviZo().updateBackBtn();

        subAdapter.getBraviZo().setOpenGesture(!isPortrait);// 横屏模式开启播放器手势
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only requests portrait and consumes the key. In portrait it goes
        // through onBackPressed. All other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.img_special_back, R.id.tv_show_political_detail_des, R.id.tv_show_political_about_newslit,R.id.user_layout,R.id.detail_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_layout:
            case R.id.detail_layout:
                if (parentColumn != null) {
                    Intent userDetailIntent = new Intent();
                    Bundle userDetailBundle = new Bundle();
                    userDetailIntent.setClass(mContext, PoliticalUserDetailActivity.class);
                    userDetailBundle.putSerializable("column", parentColumn);
                    // Passes whatever the top description shows at that moment, which is item 0's
                    // abstract once a list page has loaded.
                    userDetailBundle.putString("DetailDes", tvPoliticalDetailDesTop.getText().toString());
                    userDetailIntent.putExtras(userDetailBundle);
                    startActivity(userDetailIntent);
                }
                break;
            case R.id.img_special_back:
                finish();
                break;
            case R.id.tv_show_political_about_newslit:
                // The news tab shows the list, hides the description and spinner, and moves the
                // underline to the first tab.
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);

                v1_line.setVisibility(View.VISIBLE);
                v2_line.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_show_political_detail_des:
                // The description tab hides the list and moves the underline to the second tab.
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);

                v1_line.setVisibility(View.INVISIBLE);
                v2_line.setVisibility(View.VISIBLE);

                // The description is fetched only while no earlier fetch has succeeded. Later taps
                // just show the already-rendered text.
                if (!isPoliticalInfoGet) {
                    showPoliticalDetailDes();
                }
                break;
        }
    }
}
