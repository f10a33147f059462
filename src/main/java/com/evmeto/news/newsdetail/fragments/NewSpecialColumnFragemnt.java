/*
 * Hosts a topic page and chooses which child fragment goes into its container. getBundleExtras
 * takes the link, file and column identity from the arguments. initData checks the parent column's
 * user-group access and, when access is allowed and the parent fragment reports this column as
 * current, requests the topic's sub-columns through BaseService. One visible sub-column adds
 * NewsOneSpecialColumnFragment; several trigger an article request whose grouped result, handled
 * in getSpecialData, selects NewsOneSpecialColumnFragment or NewLandSpecialColumnFragment. Until a
 * response has been parsed, onUserVisible retries, and a clickable error panel stands in for
 * restricted access.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.newsdetail.presenter.NewsSpecialPresenterIml;
import com.evmeto.news.newsdetail.view.DetailSpecialView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class NewSpecialColumnFragemnt extends NewsListBaseFragment implements DetailSpecialView {

    /**
     * Container for the child fragment; both adding methods make it visible before the
     * transaction.
     */
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    private NewsSpecialPresenterIml newsSpecialPresenterIml;
    /**
     * The original arguments, passed unchanged to whichever child fragment is added, so the child
     * sees the same keys this fragment read.
     */
    private Bundle fragmentExtras;
    /**
     * Topic id sent with both the columns request and the articles request; an empty value is
     * turned into "0" in getBundleExtras.
     */
    private String linkID;
    /**
     * Both adding methods compare their argument against this, and on a mismatch nothing is added;
     * it is also the key passed to commitDataShowAnalysis.
     */
    public String columnFullName;
    private String fileID;
    private String specialTitle;
    private String abstractStr;
    private String topImageUrl;
    /**
     * Value "1" sends a multi-sub-column topic to the landscape fragment and any other value to
     * the single fragment; getSpecialData overwrites it with the server column's value.
     */
    String switchStyle = "1";
    private Drawable drawable31;
    private BaseApiInterface baseApiInterface;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private boolean isFromGeTui = false;
    /**
     * Set to true only when the parent column's keyword JSON has hideReadCount equal to 1; nothing
     * resets it to false.
     */
    private boolean hideReadCountFromServer = false;
    private boolean isAbstractShow = false;
    public NewShareAlertDialogRecyclerview shareAlertDialog;
    private Bitmap temWxBitmap;
    private String sharePic;
    private String titleImageUrl;		//标题图url
    private Call[] articlesDyRequest;
    private Call[] hideReadCounts;
    private int columnID = 0;
    int selectStyle;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * In style "1" each sub-column that has articles gets its own list here, in server order.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> dataSpecialLists = new ArrayList<>();
    private ArrayList<HashMap<String, String>> dataSpecialList = new ArrayList<>();
    /**
     * One entry per sub-column with articles, holding its title and the index at which its rows
     * start in the combined row count.
     */
    private ArrayList<HashMap<String, Object>> dataPosList = new ArrayList<>();
    /**
     * A copy of dataPosList; its size decides which child fragment is added.
     */
    private ArrayList<HashMap<String, Object>> dataPosListTemp = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> newsSpecialDataResponseArrayList = new ArrayList<>();
    ArrayList<HashMap<String, String>> dataListsTemp;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    private View view;
    /**
     * Set from the "Column" argument and replaced in getSpecialData; its accessType and
     * allowUserGroupID drive every access check.
     */
    Column parentColumn;

    @Override
    protected void initViewsAndEvents() {
        // The base setup runs first, then the top image is sized, and only then does loading
        // start.
        super.initViewsAndEvents();

        initView();
        initData();

    }

    /**
     * 是否允许下拉刷新
     * @return
     */
    @Override
    protected boolean isRefreshData() {
        return false;
    }

    /**
     * 是否显示底部数据
     * @return
     */
    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    protected void initView() {
        // The ratio comes from a config string; Float.valueOf throws NumberFormatException if it
        // is not a number.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        // Full-screen layout flags apply only when the host is neither home activity and the
        // device is on API 21 or later, so content is drawn under the status bar.
        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew))
        {
            if (VersionJudgeUtils.API21()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }



    public boolean isLoadData = true;

    /**
     * 加载横屏页面专题、或者从列表页跳转过来的专题页
     */
    private void getLandSpecialColumns(String columnFullName) {

        // A call made for another column does nothing, and this.columnFullName must be non-null
        // for the comparison.
        if (!this.columnFullName.equals(columnFullName)){
            return;
        }

        if (specialColumnsFragment!=null){
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        NewLandSpecialColumnFragment specialColumnFragment = null;
        // The child is created only when fragmentIsExist() returns true; otherwise the method
        // returns and the container stays empty.
        if (fragmentIsExist()) {
            specialColumnFragment = new NewLandSpecialColumnFragment();
            specialColumnFragment.setArguments(fragmentExtras);
        }else{
            return;
        }
        //调用getChildFragmentManager()去获取FragmentManager
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace: each call puts one more child into the same container.
        transaction.add(R.id.special_columns_fragment, specialColumnFragment);
        // commitAllowingStateLoss lets the add succeed even after the activity has saved its
        // state, which a network callback can reach; commit() would throw IllegalStateException in
        // that case.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same steps as getLandSpecialColumns, but the child is NewsOneSpecialColumnFragment; it is
     * the fallback for every case that is not a multi-column landscape topic.
     */
    private void getOneSpecialColumn(String columnFullName) {

        if (!this.columnFullName.equals(columnFullName)){
            return;
        }

        if (specialColumnsFragment!=null){
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        NewsOneSpecialColumnFragment newsOneSpecialColumnFragment = null;
        if (fragmentIsExist()) {
            newsOneSpecialColumnFragment = new NewsOneSpecialColumnFragment();
            newsOneSpecialColumnFragment.setArguments(fragmentExtras);
        }else{
            return;
        }
        //调用getChildFragmentManager()去获取FragmentManager
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.special_columns_fragment, newsOneSpecialColumnFragment);
        transaction.commitAllowingStateLoss();
    }

    protected void initData() {
        selectStyle = readApp.configBean.DetailsSetting.selectStyle;
        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);
        // Without a "Column" argument the check is skipped, and columnRestrict keeps whatever
        // value the base class holds; true means the user may view the column.
        if (parentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        if (this.columnRestrict) {
            // Loading also requires the parent fragment to report this column as current; if it
            // does not, loadedSuccessData stays false and onUserVisible loads later.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                getSpecialColumns();
        }else {
            showColumnRestrictError(true);
        }
        // Paired with the call in onDestroy, which passes true instead of false.
        commitDataShowAnalysis(columnFullName, fileID, false);

    }

    /**
     * true shows the panel and false hides it. The click listener is attached only when the panel
     * goes from hidden to visible, so repeated calls do not rebind it.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // Logged in but outside the allowed groups shows hint2; every other case shows the
            // general hint. For example, columnRestrict false with isLogins false gives
            // column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click does nothing for a logged-in user without access. If rows exist
                        // it just hides the panel; if account info exists it hides the panel and
                        // reloads; otherwise it hands the isdetail flag to the login helper.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && (dataLists != null && dataLists.size() > 0)) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && (getAccountInfo() != null)) {
                                showColumnRestrictError(false);
                                getSpecialColumns();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            // Hiding is guarded the same way, so it touches the view only when the view is not
            // already gone.
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_columns_activity;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Kept whole so the child fragment receives the same arguments.
        fragmentExtras = bundle;
        parentColumn = (Column) bundle.getSerializable("Column");
        linkID = bundle.getString("linkID");
        fileID = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractStr = bundle.getString("abstract");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        //增加分享的对应相关信息
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePic = bundle.getString("share_pic");

        columnFullName = bundle.getString("columnFullName");
        // The default "1" is used when the key is absent or holds null.
        switchStyle=bundle.getString("switchStyle","1");
        // Any exception while reading the host intent is printed and swallowed, and the values
        // taken from the bundle stay in place.
        try {
            if (bundle.containsKey("columnID")) {
                columnID = bundle.getInt("columnID");
            }
            Intent intent = getActivity().getIntent();
            String magicParamsID=intent.getStringExtra("magic_window_id");                 // 得到传过来的专题ID，同时用作文章id
            // A usable magic_window_id replaces both linkID and fileID. For example, "123" sets
            // both to "123", while "NULL", an empty string or a missing extra leaves them as they
            // are.
            if(magicParamsID!=null&&!magicParamsID.equalsIgnoreCase("null")&&magicParamsID.length()>0){
                linkID = magicParamsID;
                fileID = magicParamsID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only empty strings become "0"; a null id stays null because "".equals(null) is false.
        if ("".equals(linkID))
            linkID = "0";
        if ("".equals(fileID))
            fileID = "0";
    }

    /**
     * 获取专题页的主题栏目接口信息
     */
    private void getSpecialColumns() {
        // The returned calls are stored in hideReadCounts. onStart and onFail do nothing, so a
        // failure leaves loadedSuccessData false and the next onUserVisible repeats the request.
        hideReadCounts = BaseService.getInstance().getColumnsDyRequest(linkID, "", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String jsonObject) {
                // A null or empty body is ignored, and loadedSuccessData is not set.
                if (jsonObject != null && jsonObject.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(jsonObject);
                    if (columnsResponse != null) {
                        NewColumn parentColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;

                        // Only children with isHide == 0 are counted toward the single-or-multiple
                        // decision.
                        ArrayList<NewColumn> columnsTemp = new ArrayList<>();
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn newColumn = columns.get(i);
                            if (newColumn.isHide == 0) {
                                columnsTemp.add(newColumn);
                            }
                        }
                        // The keyword is expected to be JSON such as {"hideReadCount":1}. A
                        // missing key or invalid JSON throws, which is caught and printed, and the
                        // flag is left unchanged.
                        String keyword = parentColumn.keyword;//关键字扩展
                        if (!StringUtils.isBlank(keyword)) {
                            JSONObject keywordJson = null;
                            try {
                                keywordJson = new JSONObject(keyword);
                                if (1 == keywordJson.getInt("hideReadCount")) {
                                    hideReadCountFromServer = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The parent must be visible and have at least one visible child. For
                        // example, three children with one hidden leave two, which sends the
                        // request to the presenter; a hidden parent or zero visible children falls
                        // back to the single fragment.
                        if (parentColumn.isHide == 0 && columnsTemp.size() > 0) {
                            if (columnsTemp.size() == 1) {//只有一个子专栏，获取子专栏列表信息
                                getOneSpecialColumn(columnFullName);
                            } else if (columnsTemp.size() > 1) {//多个子专栏，调用获取子专栏的文章接口获取相应的新闻列表
                                newsSpecialPresenterIml.getSpecialColumnArticles(linkID, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            } else {
                                getOneSpecialColumn(columnFullName);
                            }
                        } else {//因专栏被隐藏或专题所在专栏尚未有新闻，获取当前的专栏信息
                            getOneSpecialColumn(columnFullName);
                        }
                        // Set after any parsed response, whichever branch ran, so onUserVisible
                        // does not request again.
                        loadedSuccessData = true;
                    }
                }
            }

            @Override
            public void onFail(String error) {
            }

        });

    }

    @Override
    public void getSpecialData(HashMap<String, String> data) {
        if (data!=null&&data.size()>0){
            if (mCache!=null) {
                // The raw map is cached under "SpecialColumn" only when mCache exists.
                mCache.put("SpecialColumn", data);
            }

            String strParentColumn=data.get("parentColumn");
            String strColumnDataList=data.get("columnDataList");

            NewColumn column= NewColumn.objectFromData(strParentColumn);
            // The converted server column replaces parentColumn, so later access checks in
            // onUserVisible use the server's accessType.
            parentColumn=ExchangeColumnBean.exchangeNewColumn(column);


            switchStyle=parentColumn.switchStyle;

            newsSpecialDataResponseArrayList.clear();

            newsSpecialDataResponseArrayList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(strColumnDataList);
            if (dataSpecialList != null)
                dataSpecialList.clear();
            if (dataPosList != null)
                dataPosList.clear();
            if (dataPosListTemp != null)
                dataPosListTemp.clear();
            // pos is the running start index of each sub-column's rows; subNum numbers the
            // sub-columns that have articles, starting at 1.
            HashMap<String, Object> posMap;
            int pos = 0;
            int subNum = 0;
            HashMap<String, String>map=new HashMap<>();
            if (switchStyle.equals("1")) {
                for (int i = 0; i < newsSpecialDataResponseArrayList.size(); i++) {
                    Gson gson = new Gson();
                    String columnStr = gson.toJson(newsSpecialDataResponseArrayList.get(i).getColumn());
                    String listStr = gson.toJson(newsSpecialDataResponseArrayList.get(i).getList());
                    String title = newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName();

                    HashMap<String, Object> map1 = new HashMap<>();
                    if (!StringUtils.isBlank(listStr)) {
                        map1.put("version", "0");
                        map1.put("hasMore", true);
                        map1.put("articles", listStr);
                        map1.put("title", newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName());
                    }
                    // Called once to test whether this sub-column yields any rows, then again with
                    // specialsub set, and the second result is the one kept.
                    dataListsTemp = ReaderHelper.getColumnArticalsList(map1,0);
                    if (dataListsTemp != null && dataListsTemp.size() > 0) {
                        dataSpecialList = new ArrayList<>();
                        subNum++;
                        map1.put("specialsub", "" + subNum);
                        dataListsTemp = ReaderHelper.getColumnArticalsList(map1,0);
                        dataSpecialList.addAll(dataListsTemp);
                        posMap = new HashMap<>();
                        posMap.put("title", title);
                        posMap.put("pos", pos);
                        dataPosList.add(posMap);
                        // Example: sub-columns A, B and C with 3, 0 and 2 rows give dataPosList
                        // [{A,0},{C,3}], subNum 1 and 2, and a final pos of 5.
                        pos = pos + dataListsTemp.size();
                        dataSpecialLists.add(dataSpecialList);
                    }
                }
            }else {
                for (int i = 0; i < newsSpecialDataResponseArrayList.size(); i++) {
                    Gson gson = new Gson();
                    String columnStr = gson.toJson(newsSpecialDataResponseArrayList.get(i).getColumn());
                    String listStr = gson.toJson(newsSpecialDataResponseArrayList.get(i).getList());
                    String title = newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName();

                    HashMap<String, Object> map1 = new HashMap<>();
                    if (!StringUtils.isBlank(listStr)) {
                        map1.put("version", "0");
                        map1.put("hasMore", true);
                        map1.put("articles", listStr);
                        map1.put("title", newsSpecialDataResponseArrayList.get(i).getColumn().getColumnName());
                        // Unlike style "1", each group also carries the sub-column JSON under
                        // "special", and rows go into the single flat dataSpecialList.
                        map1.put("special", columnStr);
                    }
                    dataListsTemp = ReaderHelper.getColumnArticalsList(map1,0);
                    if (dataListsTemp != null && dataListsTemp.size() > 0) {
                        subNum++;
                        map1.put("specialsub", "" + subNum);
                        dataListsTemp = ReaderHelper.getColumnArticalsList(map1,0);

                        // Rows are appended only when a sub-column yields more than one; a one-row
                        // sub-column still gets a position entry and still advances pos.
                        if (dataListsTemp.size() > 1) {
                            NewsSpecialDataResponse.ColumnEntity columnEntity=NewsSpecialDataResponse.ColumnEntity.objectFromData(columnStr);
                            for (int j = 0; j <dataListsTemp.size() ; j++) {
                                // Only the last row of each sub-column is marked isflag "3".
                                if (j==dataListsTemp.size()-1){
                                    dataListsTemp.get(j).put("isflag", "3");
                                }
                            }

                            dataSpecialList.addAll(dataListsTemp);
                        }
                        posMap = new HashMap<>();
                        posMap.put("title", title);
                        posMap.put("pos", pos);
                        dataPosList.add(posMap);
                        pos = pos + dataListsTemp.size();

                    }
                }
            }
            if (dataPosList != null)
                dataPosListTemp.addAll(dataPosList);


            // Exactly one sub-column with articles gives the single fragment. More than one gives
            // the landscape fragment in style "1" and the single fragment otherwise. None also
            // falls back to the single fragment.
            if (dataPosListTemp!=null&&dataPosListTemp.size()>0){
                if (dataPosListTemp!=null&&dataPosListTemp.size()==1){

                    if (specialColumnsFragment!=null){
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                    getOneSpecialColumn(columnFullName);
                }else {
                    if (switchStyle.equals("1")){
                        if (specialColumnsFragment!=null){
                            specialColumnsFragment.setVisibility(View.VISIBLE);
                        }
                        getLandSpecialColumns(columnFullName);
                    }else {
                        getOneSpecialColumn(columnFullName);
                        if (specialColumnsFragment!=null){
                            specialColumnsFragment.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else {
                getOneSpecialColumn(columnFullName);
                if (specialColumnsFragment!=null){
                    specialColumnsFragment.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * This callback and the loading and error callbacks below have empty bodies, so they change
     * nothing on screen.
     */
    @Override
    public void getArticle(HashMap<String, String> data) {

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
    public void onDestroy() {
        super.onDestroy();
        // Passes true, where initData passed false, for the same column and file.
        commitDataShowAnalysis(columnFullName, fileID, true);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a previously hidden fragment runs the same visibility logic as a user-visible
        // event.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // Columns with a non-zero accessType are checked again on every visible event, because
        // group membership or login may have changed while the fragment was away.
        if (parentColumn != null && parentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                // Access allowed but not logged in still shows the panel, whose click then goes to
                // login.
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    //刷新数据
                    if (!loadedSuccessData)
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                            getSpecialColumns();
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            // Open columns only retry loading, and only until one response has been parsed.
            if (!loadedSuccessData){
                //刷新数据
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                    getSpecialColumns();
            }

        }
    }

    @Override
    protected void onUserInvisible() {

    }

}
