/*
 * Shows a topic page whose articles are grouped by sub-column, with a header image, a horizontal
 * strip of recommended topics and a tab bar tied to a ViewPager. getBundleExtras reads the
 * arguments first. initViewsAndEvents then runs initView, which sets theme colours, the
 * placeholder and the strip, and then initData, which starts two requests: one fills the
 * recommended strip, and the other loads the column tree and, when at least two visible
 * sub-columns exist, asks the presenter for their articles. The DetailSpecialView callback
 * getSpecialData turns the per-sub-column data into article lists plus a title/offset index in
 * dataPosListTemp; that index drives the tabs, the pages and the mapping from scroll offset to
 * tab. EventBus is registered in initView and unregistered in onDestroy; it carries sticky
 * section-offset events out and scroll and bitmap-cleanup events in.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.newsdetail.adapter.RecSpecialColumnAdapter;
import com.evmeto.news.newsdetail.adapter.SpecialColumnAdapter;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.newsdetail.bean.RecSubColumnsTypeBean;
import com.evmeto.news.newsdetail.presenter.NewsSpecialPresenterIml;
import com.evmeto.news.newsdetail.view.DetailSpecialView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * @overview:横版专题的fragment
 */

public class NewLandSpecialColumnFragment extends NewsListBaseFragment implements DetailSpecialView {
    /**
     * Root container of the sub-column area; initView hides it.
     */
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.img_special_top)
    ImageView imgSpecialTop;
    /**
     * Ratio-sized wrapper of the header image; it is hidden when recommended topics arrive or when
     * the parent column has no header image URL.
     */
    @BindView(R.id.img_layout)
    RatioFrameLayout imgLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rec_recyclerview)
    RecyclerView recRecyclerview;
    /**
     * Created on the first shareShow call and reused afterwards, so later shares show the title,
     * image and link captured the first time.
     */
    public NewShareAlertDialogRecyclerview shareAlertDialog;

    /**
     * Section name passed to commitDataShowAnalysis and to the share dialog.
     */
    public String columnFullName;
    Column parentColumn;
    /**
     * The whole argument bundle as received in getBundleExtras.
     */
    Bundle fragmentExtras;

    private BaseApiInterface baseApiInterface;
    private Call[] articlesDyRequest;
    /**
     * Request handles returned by the column-tree call in getSpecialColumns.
     */
    private Call[] hideReadCounts;

    /**
     * Left at 0 unless the bundle carries a "columnID" key.
     */
    private int columnID;
    /**
     * Id sent with both the recommended-topics request and the column-tree request; it can be
     * replaced by the launching intent's magic_window_id, and an empty value becomes "0".
     */
    private String linkID;
    /**
     * Id used for analytics and in the share link; it follows the same override and empty-to-"0"
     * rules as linkID.
     */
    private String fileID;
    private NewsSpecialPresenterIml newsSpecialPresenterIml;
    /**
     * Resolved theme colour used for selected tab text, the tab indicator and the selected pill
     * backgrounds.
     */
    private int dialogColor;
    private int iconColor;
    /**
     * themeData
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set to true when the parent column's keyword JSON has hideReadCount equal to 1.
     */
    private boolean hideReadCountFromServer = false;

    private String specialTitle;
    private String abstractStr;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * One article list per non-empty sub-column, built in the horizontal style; entry i belongs to
     * entry i of dataPosListTemp, and initHeng relies on this pairing.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> dataSpecialLists = new ArrayList<ArrayList<HashMap<String, String>>>();
    /**
     * In the vertical style this is the flat concatenation of every sub-column's articles; in the
     * horizontal style it ends as the last non-empty sub-column's list.
     */
    private ArrayList<HashMap<String, String>> dataSpecialList = new ArrayList<HashMap<String, String>>();
    /**
     * One map per non-empty sub-column with "title", "pos" (the running article count before it)
     * and, in the horizontal style, "cid".
     */
    private ArrayList<HashMap<String, Object>> dataPosList = new ArrayList<HashMap<String, Object>>();
    /**
     * Copy of dataPosList that tab building, tab selection and the scroll handler all read.
     */
    private ArrayList<HashMap<String, Object>> dataPosListTemp = new ArrayList<HashMap<String, Object>>();

    /**
     * Placeholder for the header image, either the custom file from disk or the bundled holder_31.
     */
    private Drawable drawable31;
    /**
     * Filled from the parent column in setSpecialData; shareShow uses it as the second choice for
     * the share image.
     */
    private String topImageUrl;
    private String titleImageUrl;
    private String sharePic;

    /**
     * Per-sub-column responses; getSpecialData replaces the whole list on each call.
     */
    private ArrayList<NewsSpecialDataResponse> newsSpecialDataResponseArrayList = new ArrayList<>();

    private boolean isFromGeTui = false;
    private boolean isAbstractShow = false;
    ArrayList<HashMap<String, String>> dataListsTemp;
    /**
     * "1" selects one ViewPager page per sub-column (initHeng); any other value selects a single
     * page holding all articles (initZong).
     */
    String switchStyle = "1";
    /**
     * Tab look taken from config in initData: 0 is coloured text with an underline, 1 is a filled
     * pill, 2 is an outlined pill.
     */
    int selectStyle;

    /**
     * Shared by the strip adapter and SpacesItemDecoration; it only grows, through addAll in
     * getRecSubColumnsType.
     */
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs = new ArrayList<>();
    RecSpecialColumnAdapter recSpecialColumnAdapter;
    /**
     * Screenshot of the window used for the mini-program share card; it and the view below are
     * released together in distroyWxBitmap.
     */
    private Bitmap temWxBitmap;
    private View view;


    @Override
    protected int getContentViewLayoutID() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.news_columns_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keeps the whole bundle, then copies the individual values into fields that later
        // requests and the share dialog read.
        fragmentExtras = extras;
        parentColumn = (Column) extras.getSerializable("Column");
        linkID = extras.getString("linkID");
        fileID = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractStr = extras.getString("abstract");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        sharePic = extras.getString("share_pic");
        columnFullName = extras.getString("columnFullName");
        try {
            // getInt returns 0 for a missing key, so columnID stays 0 without this guard as well.
            if (extras.containsKey("columnID")) {
                columnID = extras.getInt("columnID");
            }
            // An intent extra from the launching activity overrides both ids; null, the literal
            // text "null" and an empty value are ignored. The try block catches any exception from
            // this lookup so the empty-id normalisation below still runs.
            String magicParamsID = getActivity().getIntent().getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                linkID = magicParamsID;
                fileID = magicParamsID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an empty string becomes "0"; a null from a missing key does not equal "" and stays
        // null.
        if ("".equals(linkID)) {
            linkID = "0";
        }
        if ("".equals(fileID)) {
            fileID = "0";
        }
    }

    protected void initView() {
        // 重新进行注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Outside the two home activities the content is laid out under the status bar, so the
        // collapsing header can reach the top edge.
        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew)) {
            if (VersionJudgeUtils.API21()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        //如果主题灰度为0且不是自定义主题，则默认为灰转彩
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;  //转彩
        }
        // Gray level 1 gives the grey colour, level 0 parses the custom theme colour, and any
        // other level parses the overall config colour. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        //详情导航icon
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_icon_bg)) {
            iconColor = dialogColor;
        } else {
            iconColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }


        //状态栏颜色
        int mStatusBarColorNomal = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            mStatusBarColorNomal = dialogColor;
        }

        //如果自定义多频道主题色有值，则取自定义多频道主题色
        try {
            // This runs after dialogColor is already resolved, so it changes only what later
            // readers of themeData.themeColor see. The try block catches a failure anywhere in the
            // configresponse field chain.
            if (readApp.configresponse.theme.themeColor != null) {
                themeData.themeColor = readApp.configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The custom placeholder is used only when a placeholder image is configured and the file
        // already exists on disk; otherwise the bundled holder_31 drawable is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
        } else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);  //默认占位图
        }
        specialColumnsFragment.setVisibility(View.GONE);
        // The recommended topics scroll sideways and are backed by recSubs, which is still empty
        // at this point.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recRecyclerview.setLayoutManager(linearLayoutManager);
        recSpecialColumnAdapter = new RecSpecialColumnAdapter(mContext, recSubs);
        recRecyclerview.setAdapter(recSpecialColumnAdapter);
        // Adds 10dp at the outer edges only, and only when more than four items exist (see
        // SpacesItemDecoration).
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DisplayUtil.dip2px(mContext, 10));
        recRecyclerview.addItemDecoration(spacesItemDecoration);
    }

    @Override
    protected void initViewsAndEvents() {
        // initView runs first because it resolves dialogColor and the placeholder, which the tab
        // and header code reached from initData reads.
        super.initViewsAndEvents();
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // selectStyle must be set before initTabLayout runs. The presenter must exist before the
        // two requests below, because both calls use it.
        selectStyle = readApp.configBean.DetailsSetting.selectStyle;
        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);
        getRecSubColumnsType();
        getSpecialColumns();
        // Called with false here and with true in onDestroy.
        commitDataShowAnalysis(columnFullName, fileID, false);
    }

    /**
     * 获取顶部推荐专题
     */
    private void getRecSubColumnsType() {
        newsSpecialPresenterIml.getRecSubColumnsType(linkID, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Only the first RecSubList entry is read. A non-empty list shows the strip, hides
                // the header image wrapper and appends to recSubs before notifying the adapter. A
                // null bean, an unsuccessful response or an empty list hides the strip, and onFail
                // leaves the views as they are.
                RecSubColumnsTypeBean recSubColumnsTypeBean = RecSubColumnsTypeBean.objectFromData(response);
                if (recSubColumnsTypeBean != null) {
                    if (recSubColumnsTypeBean.getSuccess()) {
                        //推荐专题数据
                        RecSubColumnsTypeBean.RecSubListBean recSubListBean = recSubColumnsTypeBean.getRecSubList().get(0);
                        List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubsBeanList = recSubListBean.getRecSubs();
                        if (recSubsBeanList.size() > 0) {
                            recRecyclerview.setVisibility(View.VISIBLE);
                            imgLayout.setVisibility(View.GONE);

                            recSubs.addAll(recSubsBeanList);
                            recSpecialColumnAdapter.notifyDataSetChanged();
                            if (recSubsBeanList.size() <= 4) {
                                recRecyclerview.setPadding(0, 0, 0, 0);
                            } else {
                                recRecyclerview.setPadding(0, 0, DisplayUtil.dip2px(mContext, 0), 0);
                            }
                        } else {
                            recRecyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        recRecyclerview.setVisibility(View.GONE);
                    }
                } else {
                    recRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getSpecialColumns() {
        //获取专题的文章列表
        hideReadCounts = BaseService.getInstance().getColumnsDyRequest(linkID, "", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                if (response != null && response.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null) {
                        NewColumn newColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        ArrayList<NewColumn> columnsTemp = new ArrayList<>();
                        // Sub-columns with isHide other than 0 are dropped; only the count of what
                        // remains is used below.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn columnTemp = columns.get(i);
                            if (columnTemp.isHide == 0) {
                                columnsTemp.add(columnTemp);
                            }
                        }
                        //隐藏阅读数配置
                        String keyword = newColumn.keyword;
                        if (!StringUtils.isBlank(keyword)) {
                            JSONObject dataObject;
                            try {
                                dataObject = new JSONObject(keyword);
                                if (1 == dataObject.getInt("hideReadCount")) {
                                    hideReadCountFromServer = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //隐藏频道
                        if (newColumn.isHide == 0 && columnsTemp.size() > 0) {//父专题
                            if (columnsTemp.size() > 1) {
                                newsSpecialPresenterIml.getSpecialColumnArticles(linkID, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            }
                        }


                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Share button in the layout; it opens or reopens the share dialog.
     */
    @OnClick({R.id.img_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_share://专题分享
                shareShow();
                break;
        }
    }


    @Override
    public void getSpecialData(HashMap<String, String> specialMap) {
        Loger.i(TAG_LOG, columnFullName + "-getSpecialData-" + specialMap);
        // A null or empty map returns at once and leaves the earlier lists and tabs in place.
        if (specialMap == null || specialMap.size() <= 0) {
            return;
        }
        String parentColumn = specialMap.get("parentColumn");
        String columnDataList = specialMap.get("columnDataList");

        // The parent column JSON replaces the parentColumn field. The pages and the share dialog
        // later read columnId from it.
        NewColumn newColumn = NewColumn.objectFromData(parentColumn);
        this.parentColumn = ExchangeColumnBean.exchangeNewColumn(newColumn);
        newsSpecialDataResponseArrayList.clear();
        newsSpecialDataResponseArrayList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);

        // The lists are cleared in place so that earlier results do not stack up when this
        // callback runs again.
        if (dataSpecialList != null) {
            dataSpecialList.clear();
        }
        if (dataPosList != null) {
            dataPosList.clear();
        }

        if (dataPosListTemp != null) {
            dataPosListTemp.clear();
        }
        // sum counts the articles already placed, which gives each section its start offset; index
        // numbers the non-empty sub-columns from 1.
        int sum = 0;
        int index = 0;
        //组装数据
        HashMap<String, Object> mapGroup = new HashMap<String, Object>();
        if (switchStyle.equals("1")) {
            for (int i = 0; i < newsSpecialDataResponseArrayList.size(); i++) {
                Gson gson = new Gson();
                String column = gson.toJson(newsSpecialDataResponseArrayList.get(i).getColumn());
                String list = gson.toJson(newsSpecialDataResponseArrayList.get(i).getList());
                String title = newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName();
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The map is filled only when the serialised list is not blank; otherwise an empty
                // map is passed to ReaderHelper.
                if (!StringUtils.isBlank(list)) {
                    map.put("version", "0");
                    map.put("hasMore", true);
                    map.put("articles", list);
                    map.put("title", newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName());
                }

                // The first call only tests whether the sub-column has articles. The second call
                // runs after "specialsub" is added, so the rows it returns are built with the
                // section number.
                dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                if (dataListsTemp != null && dataListsTemp.size() > 0) {
                    dataSpecialList = new ArrayList<HashMap<String, String>>();
                    index++;
                    map.put("specialsub", index + "");
                    dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                    dataSpecialList.addAll(dataListsTemp);

                    HashMap<String, Object> mapTitle = new HashMap<String, Object>();
                    mapTitle.put("title", title);
                    // Worked example: sub-columns with 3, 0 and 5 articles give two entries,
                    // section 1 at pos 0 and section 2 at pos 3, and sum ends at 8; the empty
                    // sub-column gets no tab.
                    mapTitle.put("pos", sum);
                    mapTitle.put("cid", newsSpecialDataResponseArrayList.get(i).getColumn().getColumnID() + "");
                    dataPosList.add(mapTitle);
                    sum = sum + dataListsTemp.size();
                    // This is appended in the same iteration as dataPosList, so the two stay
                    // index-aligned for initHeng.
                    dataSpecialLists.add(dataSpecialList);
                }

            }
        } else {
            // Vertical style: the column JSON is added under "special", and every sub-column's
            // rows go into one flat dataSpecialList.
            for (int i = 0; i < newsSpecialDataResponseArrayList.size(); i++) {
                Gson gson = new Gson();
                String column = gson.toJson(newsSpecialDataResponseArrayList.get(i).getColumn());
                String list = gson.toJson(newsSpecialDataResponseArrayList.get(i).getList());
                String title = newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName();
                HashMap<String, Object> map = new HashMap<String, Object>();

                if (!StringUtils.isBlank(list)) {
                    map.put("version", "0");
                    map.put("hasMore", true);
                    map.put("articles", list);
                    map.put("title", newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName());
                    map.put("special", column);
                }

                dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                if (dataListsTemp != null && dataListsTemp.size() > 0) {
                    index++;
                    map.put("specialsub", index + "");
                    dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                    if (dataListsTemp.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity mcolumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(column);
                        // Only the last row of each sub-column gets isflag "3", which marks where
                        // one section ends in the flat list.
                        for (int n = 0; n < dataListsTemp.size(); n++) {
                            if (n == dataListsTemp.size() - 1) {
                                dataListsTemp.get(n).put("isflag", "3");
                            }
                        }
                        dataSpecialList.addAll(dataListsTemp);
                    }


                    HashMap<String, Object> mapTitle = new HashMap<String, Object>();
                    mapTitle.put("title", title);
                    // pos is the index in the flat list where this section starts; with the 3/0/5
                    // example the offsets are 0 and 3.
                    mapTitle.put("pos", sum);
                    dataPosList.add(mapTitle);
                    sum = sum + dataListsTemp.size();


                }
            }
        }


        if (dataPosList != null) {
            dataPosListTemp.addAll(dataPosList);
        }
        // Exactly one section builds no tabs or pages. Zero sections still go through the tab and
        // page setup with nothing to add.
        if (dataPosListTemp != null && dataPosListTemp.size() == 1) {

        } else {
            initTabLayout();
            List<SpecialColumnFragment> list_specialColumn = new ArrayList<>();
            List<String> titles = new ArrayList<String>();
            //区别横屏和竖屏
            if (switchStyle.equals("1")) {
                initHeng(list_specialColumn, titles);
            } else {
                initZong(list_specialColumn, titles);
            }
        }

        // The header image is set only when more than one sub-column response arrived. It uses the
        // parsed parent column, not a sub-column.
        if (newsSpecialDataResponseArrayList != null && newsSpecialDataResponseArrayList.size() > 1) {
            Gson gson = new Gson();

            String column = gson.toJson(newsSpecialDataResponseArrayList.get(0).getColumn());
            NewsSpecialDataResponse.ColumnEntity mcolumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(column);
            setSpecialData(newColumn);
        }


    }


    /**
     * 竖版
     *
     * @param list_specialColumn
     * @param titles
     */
    private void initZong(List<SpecialColumnFragment> list_specialColumn, List<String> titles) {
        // A single page holds the flat list. titles stays empty, so the relabelling loop does
        // nothing and the labels set in initTabLayout remain.
        if (dataPosListTemp.size() > 0) {

            SpecialColumnFragment specialColumnFragment = new SpecialColumnFragment(dataSpecialList, parentColumn, switchStyle, "", parentColumn.columnId);

            list_specialColumn.add(specialColumnFragment);

        }
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogColor);


        SpecialColumnAdapter specialColumnAdapter = new SpecialColumnAdapter(getChildFragmentManager(), list_specialColumn, titles);
        viewpager.setAdapter(specialColumnAdapter);

        // Tabs do not switch pages here. Selecting one looks up its section by label text and
        // posts a sticky event with the section's start offset, so a subscriber that registers
        // later still receives the latest offset. The app bar expands only for the first section.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // This cast relies on the tab's custom view being a LinearLayout whose first child
                // is the label TextView.
                LinearLayout customView = (LinearLayout) tab.getCustomView();
                TextView childAt = (TextView) customView.getChildAt(0);
                String s = childAt.getText().toString();
                // Every entry whose title matches posts an event, so with duplicate titles the
                // later section's offset is posted last.
                for (int i = 0; i < dataPosListTemp.size(); i++) {
                    if (s.equals(dataPosListTemp.get(i).get("title"))) {
                        EventBus.getDefault().postSticky(new MessageEvent.SpecialColumnMessageEvent((Integer) dataPosListTemp.get(i).get("pos")));
                        if (i == 0) {
                            appbar.setExpanded(true);
                        } else {
                            appbar.setExpanded(false);
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    /**
     * 横版
     *
     * @param list_specialColumn
     * @param titles
     */
    private void initHeng(List<SpecialColumnFragment> list_specialColumn, List<String> titles) {
        // One page per section, each built with its own article list and cid. titles follows the
        // same order as the tabs created in initTabLayout.
        if (dataPosListTemp.size() > 0) {
            for (int i = 0; i < dataPosListTemp.size(); i++) {
                String cid = (String) dataPosListTemp.get(i).get("cid");
                SpecialColumnFragment specialColumnFragment = new SpecialColumnFragment(dataSpecialLists.get(i), parentColumn, switchStyle, cid, parentColumn.getColumnId());
                list_specialColumn.add(specialColumnFragment);
                String title = (String) dataPosListTemp.get(i).get("title");
                titles.add(title);
            }

        }
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogColor);


        SpecialColumnAdapter specialColumnAdapter = new SpecialColumnAdapter(getChildFragmentManager(), list_specialColumn, titles);
        viewpager.setAdapter(specialColumnAdapter);
        // The offscreen limit equals the page count, so every section page stays alive once
        // created.
        viewpager.setOffscreenPageLimit(dataPosListTemp.size());

        // Tab to page: the selected tab's label is matched against titles, and the pager moves to
        // that index.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                LinearLayout customView = (LinearLayout) tab.getCustomView();
                TextView childAt = (TextView) customView.getChildAt(0);
                String s = childAt.getText().toString();
                for (int i = 0; i < titles.size(); i++) {
                    if (s.equals(titles.get(i))) {
                        viewpager.setCurrentItem(i);
                    }
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        // Page to tab: swiping selects the tab at the same index, which keeps both in step.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initTabLayout() {
        if (tabLayout != null) {
            // Existing tabs are removed first so that another call does not add a second set.
            tabLayout.removeAllTabs();
        }
        // Each section gets one tab with an inflated label view; readApp.olderVersion picks the
        // older layout. Only selectStyle values 0, 1 and 2 add a tab.
        for (int i = 0; i < dataPosListTemp.size(); i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            String titles = dataPosListTemp.get(i).get("title").toString();
            //选择风格
            if (selectStyle == 0) {
                View inflate = LayoutInflater
                        .from(mContext)
                        .inflate(readApp.olderVersion ?
                                        R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg
                                , tabLayout
                                , false);
                TextView TabTv = (TextView) inflate.
                        findViewById(R.id.choose_icon_tab_tv);
                TabTv.setText(titles);
                tab.setCustomView(inflate);
                //默认选择是底部划线
                int[] colors = new int[4];
                // ColorStateList uses the first state set that matches, so a checked or selected
                // label gets dialogColor and any other label gets grey 999999.
                colors[0] = colors[1] = dialogColor;
                colors[2] = getResources().getColor(R.color.gray_999999);
                colors[3] = getResources().getColor(R.color.gray_999999);
                int[][] states = {
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_selected},
                };
                ColorStateList colorList = new ColorStateList(states, colors);
                TabTv.setTextColor(colorList);
                tabLayout.addTab(tab);
            }
            if (selectStyle == 1) {
                // Style 1 is a pill filled with dialogColor with a 1dp border in the same colour
                // and white selected text. Unselected tabs use the "special" colour for fill and
                // border with grey text.
                GradientDrawable selecterGd = new GradientDrawable();
                selecterGd.setColor(dialogColor);
                selecterGd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);//描边
                // Eight values give an x and a y radius for each of the four corners, here 20dp
                // each.
                float[] radii = new float[]{
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20)
                };
                selecterGd.setCornerRadii(radii);
                GradientDrawable unsSelecterGd = new GradientDrawable();
                unsSelecterGd.setCornerRadii(radii);
                unsSelecterGd.setColor(mContext.getResources().getColor(R.color.special));
                unsSelecterGd.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.special));
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_checked}, selecterGd);
                drawable.addState(new int[]{android.R.attr.state_selected}, selecterGd);
                drawable.addState(new int[]{-android.R.attr.state_checked}, unsSelecterGd);
                drawable.addState(new int[]{-android.R.attr.state_selected}, unsSelecterGd);
                int[] colors1 = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                        getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                int[][] states1 = {
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_selected},
                };
                ColorStateList colorList1 = new ColorStateList(states1, colors1);
                View inflate = LayoutInflater
                        .from(mContext)
                        .inflate(readApp.olderVersion ?
                                        R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg
                                , tabLayout
                                , false);
                TextView TabTv = (TextView) inflate.
                        findViewById(R.id.choose_icon_tab_tv);
                TabTv.setText(titles);
                TabTv.setTextColor(colorList1);
                TabTv.setBackground(drawable);

                tab.setCustomView(inflate);
                tabLayout.addTab(tab);
            }
            if (selectStyle == 2) {
                // Style 2 uses a local copy so the gray theme can swap in special4d without
                // changing the field. The selected pill is white with a 1dp dialogColor border;
                // the unselected pill has a grey border.
                int dialogColor = this.dialogColor;
                if (themeData.themeGray == 1) {
                    dialogColor = getResources().getColor(R.color.special4d);
                }
                int[] colors = {dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999),};
                int[][] states = {
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_selected},
                };
                ColorStateList colorList = new ColorStateList(states, colors);
                GradientDrawable selecterGd = new GradientDrawable();
                selecterGd.setColor(mContext.getResources().getColor(R.color.white));
                selecterGd.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
                float[] radii = new float[]{
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20),
                        DisplayUtil.dip2px(mContext, 20)
                };
                selecterGd.setCornerRadii(radii);
                GradientDrawable unsSelecterGd = new GradientDrawable();
                unsSelecterGd.setCornerRadii(radii);
                unsSelecterGd.setColor(mContext.getResources().getColor(R.color.white));
                unsSelecterGd.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.gray_999999));
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_checked}, selecterGd);
                drawable.addState(new int[]{android.R.attr.state_selected}, selecterGd);
                drawable.addState(new int[]{-android.R.attr.state_checked}, unsSelecterGd);
                drawable.addState(new int[]{-android.R.attr.state_selected}, unsSelecterGd);
                View inflate = LayoutInflater
                        .from(mContext)
                        .inflate(readApp.olderVersion ?
                                        R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg
                                , tabLayout
                                , false);
                TextView TabTv = (TextView) inflate.
                        findViewById(R.id.choose_icon_tab_tv);
                TabTv.setText(titles);
                TabTv.setTextColor(colorList);
                TabTv.setBackground(drawable);
                tab.setCustomView(inflate);
                tabLayout.addTab(tab);
            }


        }
        tabLayout.setSelectedTabIndicatorColor(dialogColor);
        // The pill styles show selection through the label background, so the indicator height is
        // 0 and the tabs get 13dp and 30dp divider sizes plus 10dp side padding. Style 0 keeps the
        // underline and adds 2dp bottom padding.
        if (selectStyle != 0) {
            tabLayout.setDividerSize(DisplayUtil.dip2px(mContext, 13), DisplayUtil.dip2px(mContext, 30));
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setPadding(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 10), 0);
        } else {
            tabLayout.setDividerSize(DisplayUtil.dip2px(mContext, 13), 0);
            tabLayout.setPadding(DisplayUtil.dip2px(mContext, 0), 0, DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 2));
        }
        // Scrollable mode lets many section tabs extend past the screen width instead of
        // shrinking.
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
    }


    /**
     * 顶部的专题频道以及图片
     *
     * @param parentColumn
     */
    private void setSpecialData(NewColumn parentColumn) {
        // The header image URL comes from the parent column's colLifeBg; a blank value hides both
        // the image and its wrapper.
        topImageUrl = parentColumn.colLifeBg;
        if (StringUtils.isBlank(topImageUrl)) {
            imgSpecialTop.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
        } else {
            // The aspect ratio comes from a config string; Float.valueOf throws
            // NumberFormatException if it is not numeric.
            imgLayout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
            // When themeData.isWiFi is false, only the bundled placeholder drawable is loaded and
            // the URL is not fetched; the gray filter is applied only in the WiFi branch.
            if (!themeData.isWiFi) {
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.holder_31)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable31)
                        .into(imgSpecialTop);
            } else {
                Glide.with(ReaderApplication.getInstace())
                        .load(parentColumn.colLifeBg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable31)
                        .into(imgSpecialTop);//加载图片
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imgSpecialTop);
                }
            }
        }
    }

    @Override
    public void getArticle(HashMap<String, String> articles) {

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

    /**
     * 分享逻辑处理
     */
    public void shareShow() {
        // Share image priority: sharePic first, then titleImageUrl, then the header image URL,
        // otherwise an empty string.
        String shareImageUrl = "";
        if (!StringUtils.isBlank(titleImageUrl)) {
            shareImageUrl = titleImageUrl;
        } else if (!StringUtils.isBlank(topImageUrl)) {
            shareImageUrl = topImageUrl;
        }
        if (!StringUtils.isBlank(sharePic)) {
            shareImageUrl = sharePic;
        }
        String shareUrl;
        String newtype = "_zwbd";
        // Example: fileID "123" with selectStyle 1 gives the header URL followed by
        // "/special_detail?newsid=123_zwbd&columnStyle=1".
        shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/special_detail?newsid=" + fileID + newtype + "&columnStyle=" + selectStyle;


        // When the mini-program card is enabled, any earlier capture is released first; the empty
        // message means no toast. The bitmap from createBitmap is then replaced by the root view's
        // drawing cache.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));
            int width = getActivity().getWindow().getDecorView().getRootView().getWidth();
            int height = getActivity().getWindow().getDecorView().getRootView().getHeight();
            temWxBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view = getActivity().getWindow().getDecorView().getRootView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            temWxBitmap = view.getDrawingCache();
        }
        // The dialog is built only when none exists. The capture is cropped to its height minus
        // the status bar height, and a height of 0 is passed when there is no capture.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, specialTitle, parentColumn != null ? parentColumn.columnId : -1, columnFullName, abstractStr,
                    "0", "3", shareImageUrl, shareUrl, "" + fileID, "" + fileID, BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap, (temWxBitmap != null ? temWxBitmap.getHeight() - getStatusBarHeight() : 0), true)), null);
            shareAlertDialog.createDialog(getActivity(), false);
            // When posters are disabled, a custom report target type "3" is set; the poster option
            // is hidden in both cases.
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.setCustomReportTargetType("3");
            }
            shareAlertDialog.hidesharePoster();
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent s) {
        boolean olderVersion = readApp.olderVersion;
    }


    /**
     * 回收wx小程序图片
     *
     * @param s
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap s) {
        // Nothing happens unless both the captured view and the bitmap are held. The bitmap is
        // recycled and cleared, and a toast appears only when the event carries a non-blank
        // message.
        if (s != null) {
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (!temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                if (!StringUtils.isBlank(s.msg)) ToastUtils.show(s.msg);
            }
        }
    }

    /**
     * Maps the page's scroll offset to a section tab using the start offsets in dataPosListTemp,
     * with strict comparisons. With offsets 0 and 3: scrollY 2 selects tab 0, scrollY 5 selects
     * the last tab, and scrollY exactly 0 or 3 changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(MessageEvent.SpecialScrollMessageEvent s) {
        for (int i = 0; i < dataPosListTemp.size(); i++) {
            int pos = (int) dataPosListTemp.get(i).get("pos");
            if (i + 1 < dataPosListTemp.size()) {
                int pos1 = (int) dataPosListTemp.get(i + 1).get("pos");
                if (pos < s.scrollY && pos1 > s.scrollY) {
                    tabLayout.setScrollPosition(i, 0, true);
                }
            } else {
                if (pos < s.scrollY) {
                    tabLayout.setScrollPosition(dataPosListTemp.size() - 1, 0, true);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the EventBus subscriber registered in initView, then sends the closing
        // analytics call with true.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        commitDataShowAnalysis(columnFullName, fileID, true);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isRefreshData() {
        // Returns false; the base class reads this flag.
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    public boolean isLoadData = true;

    /**
     * Adds spacing at the outer edges of the recommended strip only when it holds more than four
     * items: the first item gets left spacing and the last gets right spacing. With four or fewer
     * items, no offsets are added.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position is compared with recSubs, the same list the strip adapter
            // displays.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (recSubs.size() > 4) {
                if (childAdapterPosition == 0) {
                    outRect.left = space;
                }
                if (childAdapterPosition == recSubs.size() - 1) {
                    outRect.right = space;
                }
            }
        }
    }


}
