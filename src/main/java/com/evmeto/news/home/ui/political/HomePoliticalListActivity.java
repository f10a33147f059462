/*
 * Shows the child columns of one parent column as a list, with a header image taken from the
 * parent's first article, an area button, and one row per visible child with optional inline
 * article titles. The caller passes the parent id and column as extras, and initView themes the
 * window and title. initData builds the header and adapter, then starts getParentColumnInfo, which
 * a pull-to-refresh also reruns. That call loads the header image, and on success or failure it
 * then calls getColumnInfo for the area button and getPoliticalList for the rows. The rows live in
 * politicalArrayList, which the adapter holds by reference, and tapping a row opens either another
 * instance of this screen or a detail screen.
 */
package com.evmeto.news.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.ListResponse;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface {


    /**
     * Parent column id read from the "thisAttID" extra and passed to all three requests this
     * screen makes.
     */
    private int parentColumnId;
    /**
     * Column passed in by the caller, whose non-blank name becomes the screen title. Nested rows
     * pass their own column under the same key.
     */
    private NewColumn politicalColumnList;
    /**
     * Placeholder drawables, each taken from a themed file on disk when one is configured and
     * present, otherwise from a built-in resource.
     */
    private Drawable drawable43,drawable34,drawable31;
    /**
     * Application context cast to ThemeData. themeGray picks the colour source (1 grey resource, 0
     * themeColor, otherwise the configured overall colour), and isWiFi decides whether images are
     * fetched over the network.
     */
    private ThemeData themeData;
    private RatioFrameLayout rflHomePoliticalTop;
    private ImageView imgHomePoliticalTop;
    /**
     * Theme colour resolved once in initView by the same themeGray rule used for the loading
     * indicators.
     */
    private int dialogColor;
    private View homePoliticalListTopView;
    /**
     * Shared with the adapter, which is built with this same list object. getPoliticalList clears
     * and refills it in place and then hands it back through setData.
     */
    private ArrayList<ListResponse.ColumnList> politicalArrayList = new ArrayList<ListResponse.ColumnList>();
    private HomePoliticalAdapter homePoliticalAdapter;
    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Value of "pic1" in the first article of the parent column's response, shown as the header
     * image.
     */
    private String topImageUrl;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;
    /**
     * Value of "areaColumnID" parsed from the parent column's keyword JSON. It stays 0 until
     * getColumnInfo succeeds and is handed to LocalPoliticalActivity when the area button is
     * tapped.
     */
    private int localPoliticalID;

    public HomePoliticalListActivity() {
        // Read in the constructor, so ReaderApplication.applicationContext must already be set
        // when the activity is instantiated.
        themeData = ((ThemeData) ReaderApplication.applicationContext);
    }

    @Override
    protected String ActivityTitle() {
        // No fixed title here, because initView sets one from the column name when it is not
        // blank.
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception here is only printed, which leaves parentColumnId at 0 and
        // politicalColumnList at null.
        try {
            parentColumnId = extras.getInt("thisAttID");
            politicalColumnList = (NewColumn) extras.getSerializable("political_column_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        //5.0及以上修改状态栏颜色
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // With no grey flag and a blank theme colour, mode 2 is forced so the colour comes from
        // the overall configuration rather than from parsing a blank string, which
        // Color.parseColor rejects.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Example: themeGray 1 gives the grey resource, 0 with a themeColor parses that colour,
        // and any other value (including the 2 just set) parses the configured theme_color.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();
        if (!StringUtils.isBlank(politicalColumnList.columnName)){
            setTitle(politicalColumnList.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated without a parent and then attached through addHeaderView, so the
        // list lays it out as its first row.
        homePoliticalListTopView= LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        rflHomePoliticalTop=(RatioFrameLayout)homePoliticalListTopView.findViewById(R.id.rfl_home_political_top);
        imgHomePoliticalTop=(ImageView)homePoliticalListTopView.findViewById(R.id.img_home_political_top);
        // Added before setAdapter, because older Android ListView versions accept headers only
        // before an adapter is set.
        lvHomePoliticalNewlist.addHeaderView(homePoliticalListTopView);       //添加头布局
        if (themeData.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        tvAreaPolitical.setAlpha(0.8f);
        // The adapter receives the same list object that getPoliticalList later clears and
        // refills.
        homePoliticalAdapter = new HomePoliticalAdapter(politicalArrayList);
        lvHomePoliticalNewlist.setAdapter(homePoliticalAdapter);
        // Hidden until getPoliticalList receives a non-empty response.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the list's operation callbacks, which is how onMyRefresh and
        // onMyGetBootom get called.
        setListView(lvHomePoliticalNewlist, this);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                // Sends whatever getColumnInfo last parsed, or 0 if it has not succeeded.
                bundle.putInt("localPoliticalID", localPoliticalID);
                bundle.putInt("localPoliticalName", localPoliticalID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Starts the request chain, which runs in order: header, then the area button and the
        // rows.
        getParentColumnInfo();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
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
    public void onMyRefresh() {
        // A refresh reruns the whole chain, so the header, the area button and the rows are all
        // fetched again.
        getParentColumnInfo();
    }

    @Override
    public void onMyGetBootom() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }


    /**
     * 根据 加载 栏目的数据
     * 获取父栏目数据
     */
    private void getParentColumnInfo() {
        // The retry counter is reset before each request this class makes.
        BaseService.getInstance().firstLoadRetry=0;
        // Requests the parent column's articles, of which only the first is used, to supply the
        // header image.
        BaseService.getInstance().getArticlesDyRequest(this, 0, parentColumnId + "", 0, 0, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // The full-screen indicator appears only on a non-refresh load, because a
                // pull-to-refresh already shows the list's own indicator.
                if (!isRefresh) {
                    if (themeData.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (themeData.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String datas) {
                JSONObject jsonObj = null;
                try {
                    // A blank response leaves the header as it is and goes straight on to the
                    // follow-up requests.
                    if (!StringUtils.isBlank(datas)) {
                        if (!StringUtils.isBlank(datas) && datas.contains("list")) {
                            //获取置顶图的数据
                            jsonObj = new JSONObject(datas);
                            // An empty "list" makes get(0) throw, and the catch below then hides
                            // the header and still continues to the follow-up requests.
                            JSONArray JArray = jsonObj.getJSONArray("list");
                            JSONObject topData = (JSONObject) JArray.get(0);
                            topImageUrl = topData.getString("pic1");

                            if (!StringUtils.isBlank(topImageUrl)) {
                                rflHomePoliticalTop.setVisibility(View.VISIBLE);
                                //设置占位图
                                if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                                    drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
                                } else {
                                    drawable43 = mContext.getResources().getDrawable(R.drawable.holder_big_52);
                                }
                                // Without Wi-Fi no network image is loaded. On Wi-Fi an OSS resize
                                // suffix requesting a 480x192 fill is appended: "a.jpg" also gets
                                // "/format,webp", while "a.gif" or "a.GIF" does not, so GIFs stay
                                // unconverted.
                                if (!themeData.isWiFi) {
                                    imgHomePoliticalTop.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_52));
                                } else {

                                    //判断如果图片是gif图片，则不压缩图片
                                    Glide.with(mContext)
                                            .load(topImageUrl + ((topImageUrl != null && (topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")))
                                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1"
                                                    : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp"))
                                            .placeholder(R.drawable.holder_big_52)
                                            .centerCrop()
                                            .into(imgHomePoliticalTop);
                                    // In grey mode the header image also gets a grey colour
                                    // filter.
                                    if (themeData.themeGray == 1) {
                                        ColorFilterUtils.setImageView2Gray(imgHomePoliticalTop);
                                    }
                                }

                            } else {
                                rflHomePoliticalTop.setVisibility(View.GONE);
                            }
                        } else {
                            rflHomePoliticalTop.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A parse error hides the header and the progress indicator and then falls
                    // through to the same follow-up calls as a success.
                    rflHomePoliticalTop.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }

                // Both branches call the follow-up requests, so the rows and the area button load
                // even when the header request fails.
                layoutError.setVisibility(View.GONE);
                getColumnInfo();
                getPoliticalList();
            }

            @Override
            public void onFail(String error) {
                rflHomePoliticalTop.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                // Only this failure path shows the error layout, and every success path hides it.
                layoutError.setVisibility(View.VISIBLE);
                getColumnInfo();
                getPoliticalList();
            }
        });
    }

    /**
     * Fetches the parent column's own record to find its local-area column. The area button
     * becomes visible only when the column's keyword parses as JSON holding an integer
     * "areaColumnID".
     */
    private void getColumnInfo() {
        HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry=0;
        BaseService.getInstance().simpleGetRequestWithToken("/api/getColumnDy", TokenUtils.getColumnInfoUrl(requestHeadersAndParams.get("sid"), parentColumnId, requestHeadersAndParams.get("uid")), parentColumnId + "", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String datas) {
                try {
                    NewColumn column = NewColumn.objectFromData(datas);
                    if (column != null) {
                        String localPoliticalStr = column.keyword;
                        // Example: the keyword {"areaColumnID":12} sets localPoliticalID to 12. A
                        // non-JSON keyword or a missing key throws, and the catch handles it.
                        JSONObject localPoliticalJson = new JSONObject(localPoliticalStr);
                        localPoliticalID = localPoliticalJson.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Loger.i("JSON", "JSON:" + e.getMessage());
                    // Errors are routed to onFail so that the area button is hidden.
                    onFail("");
                }

            }

            @Override
            public void onFail(String error) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches the parent's child columns for page 0 and fills the adapter with those not marked
     * hidden. It always clears the progress indicator and ends any pull-to-refresh.
     */
    private void getPoliticalList() {
        HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
        com.evmeto.news.core.network.service.BaseService.getInstance().firstLoadRetry=0;
        // The third argument joins the id and the page, so id 15 gives "150".
        BaseService.getInstance().simpleGetRequestWithToken("/api/getPoliticalListDy", TokenUtils.getPoliticalListUrl(requestHeadersAndParams.get("sid"), parentColumnId, requestHeadersAndParams.get("uid"), 0 + ""), parentColumnId+""+0, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String datas) {
                if ((datas != null) && (datas.length() > 0)) {
                    ListResponse newsDataResponse = GsonUtils.string2Object(datas, ListResponse.class);
                    // A null or empty list leaves the previous rows and the list's visibility as
                    // they were.
                    if (newsDataResponse.list != null && newsDataResponse.list.size()>0) {
                        ArrayList<ListResponse.ColumnList> politicalArrayListTemp = newsDataResponse.list;
                        // Cleared in place, because the adapter reads from this same object.
                        politicalArrayList.clear();
                        if (politicalArrayListTemp.size() > 0) {
                            for (int i = 0; i < politicalArrayListTemp.size(); i++) {
                                ListResponse.ColumnList column = politicalArrayListTemp.get(i);
                                //获取栏目，不显示属性为隐藏的栏目
                                if (column.column.isHide == 0 ) {
                                    // Only columns with isHide 0 are kept, so any other value
                                    // drops the column.
                                    politicalArrayList.add(column);
                                }
                            }
                            // The list is shown even if every column was dropped, but setData,
                            // which also notifies the adapter, is called only when at least one
                            // column remains.
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            if (politicalArrayList.size()>0){
                                homePoliticalAdapter.setData(politicalArrayList);
                            }
                        }
                    }
                }
                // Ends a pull-to-refresh whether or not the rows changed.
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String error) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }


    /**
     * Adapter over ListResponse.ColumnList items. Each row shows a column's name and description,
     * one of two image styles chosen by the keyword, and optionally the column's article titles.
     */
    public class  HomePoliticalAdapter extends BaseAdapter{
        ArrayList<ListResponse.ColumnList> politicalArrayList;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> politicalArrayList){
            this.politicalArrayList = politicalArrayList;
        }

        /**
         * Replaces the list reference and asks the ListView to redraw.
         */
        public void setData(ArrayList<ListResponse.ColumnList> politicalArrayList){
            this.politicalArrayList = politicalArrayList;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return politicalArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return politicalArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // New rows are inflated and store their holder in the tag, while recycled rows reuse
            // it. Every visibility below is therefore set on each call, so a row does not keep a
            // previous column's state.
            if (convertView==null){
                view = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item,parent,false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                view=convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            final ListResponse.ColumnList politicalNewColumn = politicalArrayList.get(position);
            viewHolder.tvHomePoliName.setText(politicalNewColumn.column.columnName != null?politicalNewColumn.column.columnName:"");
            viewHolder.tvHomePoliJob.setText(politicalNewColumn.column.description != null?politicalNewColumn.column.description:"");
            //初始化占位图
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
                drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
            } else {
                drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
            }
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md34.png").exists()) {
                drawable34 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md34.png"));
            } else {
                drawable34 = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            //检查是否存在下级列表
            String keyword = politicalNewColumn.column.keyword;
            // The layout follows the keyword JSON. showSubPolicy 1 shows the wide image and hides
            // the head and the more tag, and any other value shows the head and the more tag. An
            // unparsable keyword behaves like a non-1 value, and a blank keyword shows only the
            // head, and only when imgUrl is set.
            if (!StringUtils.isBlank(keyword)){
                try {
                    JSONObject politicalJson = new JSONObject(keyword);
                    int showSubPolicy = politicalJson.getInt("showSubPolicy");
                    if (showSubPolicy == 1) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        // With showSubPolicy 1 but no imgUrl, the row falls back to the head
                        // layout without the more tag.
                        if (!StringUtils.isBlank(politicalNewColumn.column.imgUrl)) {
                            // Without Wi-Fi only the placeholder is shown; otherwise the image is
                            // loaded with that placeholder and greyed in grey mode.
                            if (!themeData.isWiFi) {
                                viewHolder.imgPoliticalImage.setImageDrawable(drawable31);
                            } else {
                                Glide.with(mContext)
                                        .load(politicalNewColumn.column.imgUrl)
                                        .placeholder(drawable31)
                                        .centerCrop()
                                        .into(viewHolder.imgPoliticalImage);
                                if (themeData.themeGray == 1) {
                                    ColorFilterUtils.setImageView2Gray(viewHolder.imgPoliticalImage);
                                }
                            }
                        }else{
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }

                    }else{
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, TAG_LOG+"-showSubPolicy-" + e);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                }
            }else {
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isBlank(politicalNewColumn.column.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    // Same Wi-Fi and grey rules as above, applied to the head image with the
                    // drawable34 placeholder.
                    if (!themeData.isWiFi) {
                        viewHolder.imgHomePoliticalItemHead.setImageDrawable(drawable34);
                    } else {
                        Glide.with(mContext)
                                .load(politicalNewColumn.column.imgUrl)
                                .placeholder(drawable34)
                                .centerCrop()
                                .into(viewHolder.imgHomePoliticalItemHead);
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(viewHolder.imgHomePoliticalItemHead);
                        }
                    }
                }else{
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            //添加articles文章列表
            if (readApp.configBean.OverallSetting.isShowPoliticalListArticle) {
                // This block runs only when the overall setting isShowPoliticalListArticle is on.
                // The container is emptied first because a recycled row still holds the previous
                // column's titles.
                ArrayList<ListResponse.ListArticles> dataList = politicalNewColumn.list;
                viewHolder.listPoliticalArticlesContainer.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each title is preceded by a 1dp divider inset 8dp on both sides.
                LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DisplayUtil.dip2px(mContext, 1));
                lineLayoutParams.rightMargin = DisplayUtil.dip2px(mContext, 8);
                lineLayoutParams.leftMargin  =DisplayUtil.dip2px(mContext, 8);
                for (int i = 0; i < dataList.size(); i++) {
                    // Each article is turned into a string map, and both its "title" and the click
                    // routing read from it.
                    final HashMap<String, String> thismap = MapUtils.object2HashMap(dataList.get(i));
                    View line = new View(mContext);
                    line.setBackgroundColor(mContext.getResources().getColor(R.color.drawer_bg));
                    line.setLayoutParams(lineLayoutParams);
                    viewHolder.listPoliticalArticlesContainer.addView(line);

                    TextView headLineItemTitle = new TextView(mContext);
                    headLineItemTitle.setPadding(DisplayUtil.dip2px(mContext, 10),
                            DisplayUtil.dip2px(mContext, 8),
                            DisplayUtil.dip2px(mContext, 10),
                            DisplayUtil.dip2px(mContext, 8));
                    headLineItemTitle.setTextSize(16);
                    headLineItemTitle.setLayoutParams(params);
                    headLineItemTitle.setTextColor(Color.parseColor("#333333"));
                    headLineItemTitle.setText(thismap.get("title"));
                    headLineItemTitle.setMaxLines(2);
                    // The id of the row's column is captured for the article handlers that take a
                    // column id.
                    final int columnid = politicalNewColumn.column.columnID;
                    headLineItemTitle.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // articleType chooses the handler: "0" and "7" go to dealItemClick,
                            // "1" to dealImageItemClick, "2" to dealVideoItemClick, "3" to
                            // dealSpecial, "4" and "8" to dealAdItemClick, and "6" to dealLive.
                            // Any other value does nothing.
                            String headerType = MapUtils.getString(thismap, "articleType");
                            if (headerType.equalsIgnoreCase("0")) {
                                ActivityUtils.dealItemClick(mContext, thismap, columnid);
                            } else if (headerType.equalsIgnoreCase("2")) {
                                ActivityUtils.dealVideoItemClick(mContext, thismap, null);
                            } else if (headerType.equalsIgnoreCase("1")) {
                                ActivityUtils.dealImageItemClick(mContext, thismap, columnid);
                            } else if (headerType.equalsIgnoreCase("3")) {
                                ActivityUtils.dealSpecial(mContext, thismap);
                            } else if (headerType.equalsIgnoreCase("4")) {
                                //广告
                                ActivityUtils.dealAdItemClick(mContext, thismap,headerType,null);
                            }else if (headerType.equalsIgnoreCase("6")) {
                                //直播
                                ActivityUtils.dealLive(mContext, thismap, null);
                            } else if (headerType.equals("7")) {
                                ActivityUtils.dealItemClick(mContext, thismap, columnid);
                            }else if (headerType.equals("8")) {
                                //广告
                                ActivityUtils.dealAdItemClick(mContext, thismap,headerType,null);
                            }
                        }
                    });

                    viewHolder.listPoliticalArticlesContainer.addView(headLineItemTitle);
                }
            }

            //  ------------------点击事件----------------
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same keyword is read again on tap. showSubPolicy 1 opens another
                    // HomePoliticalListActivity with this column's id and column under the keys
                    // getBundleExtras reads. Any other value, a parse error or a blank keyword
                    // opens HomePoliticalDetailActivity with the column.
                    String keyword = politicalNewColumn.column.keyword;
                    if (!StringUtils.isBlank(keyword)){
                        try {
                            JSONObject politicalJson = new JSONObject(keyword);
                            int showSubPolicy = politicalJson.getInt("showSubPolicy");
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(mContext,HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", politicalNewColumn.column.columnID);
                                bundle.putSerializable("political_column_list", politicalNewColumn.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", politicalNewColumn.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Loger.i(TAG_LOG, TAG_LOG+"-showSubPolicy-" + e);
                            Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", politicalNewColumn.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }else{
                        Intent intent = new Intent(mContext,HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", politicalNewColumn.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            });

            return view;
        }

        /**
         * Holds one row's views, which the generated binding fills when the holder is constructed.
         */
        class ViewHolder {
            @BindView(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;
            @BindView(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @BindView(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @BindView(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @BindView(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @BindView(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;


            ViewHolder(View view) {
                // Binding happens in the constructor because getView uses the fields right after
                // creating the holder.
                ButterKnife.bind(this, view);
            }

        }
    }
}
