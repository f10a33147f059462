/*
 * Shows the columns that can be subscribed beneath one parent column and lets the user subscribe
 * to or unsubscribe from each of them. After an access check, a presenter loads the data, and
 * getSubColumnsView builds one of two layouts: a left strip of group tabs tied to a ViewPager of
 * SubSortFragmentK pages, or a flat list of per-column maps. Subscribe taps arrive as sticky
 * EventBus events and pass login and phone-binding checks before the follow presenter sends them.
 * A successful reply is posted back as another sticky event, which flips the stored flag in
 * subMoreBean and refreshes whichever layout is showing.
 */
package com.evmeto.news.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.adapter.SubExpListAdapterK;
import com.evmeto.news.subscribe.bean.FolSubscribeBean;
import com.evmeto.news.subscribe.bean.MoreSubscribeBean;
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml;
import com.evmeto.news.subscribe.presenter.SubMorePresenterImlK;
import com.evmeto.news.subscribe.view.MoreSubViewK;
import com.evmeto.news.subscribe.view.SubFollowViewK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 栏目订阅页
 */
public class SubMoreActivity extends BaseActivity implements MoreSubViewK, SubFollowViewK {

    @BindView(R.id.img_right_submit)
    //搜索
    ImageView img_right_submit;
    @BindView(R.id.sub_more_search_par_lay)
    //隐藏布局
            LinearLayout sub_more_search_par_lay;
    @BindView(R.id.sub_more_search_lay)
    //搜索布局
            LinearLayout subMoreSearchLay;
    @BindView(R.id.sub_more_search_left_tv)
    //搜索输入框
            EditText subMoreSearchEt;
    @BindView(R.id.sub_more_search_right_iv)
    //图标
            ImageView subMoreSearchIv;

    @BindView(R.id.sub_more_sort_lay)
    //分类布局
            LinearLayout subMoreSortLay;
    @BindView(R.id.sub_more_lislv)
    //标签栏目列表
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_error_lay)
    //错误布局
            LinearLayout subErrorLay;

    @BindView(R.id.sub_error_iv)
    ImageView errorIv;
    @BindView(R.id.sub_error_tv)
    TextView subErrorTv;

    @BindView(R.id.avi_indicator)
    //加载动画
            AVLoadingIndicatorView loadingBar;

    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;

    /**
     * Parent column ID: it is passed to every load request and to the search page, and it is also
     * matched against group IDs to pick the starting tab.
     */
    private String cid;//当前栏目ID
    /**
     * Used only to pick the starting tab in grouped mode; a match here is checked after the cid
     * match for the same group.
     */
    private String columnID;//当前栏目ID
    private NewColumn newColumn;

    private String columnName;
    /**
     * When true, the starting tab is never matched from cid or columnID, so grouped mode opens on
     * tab 0.
     */
    private boolean isList;
    private boolean isAdd = false;//是否订阅
    /**
     * selectId and type are written by subMoreAddEV and read by subColFollow; type is "1" to
     * subscribe and "0" to unsubscribe.
     */
    private String selectId;
    private String type;
    private String uid;//登陆用户ID
    /**
     * One-shot flag: set when the first returned result succeeds, then cleared right after its
     * message is toasted.
     */
    private boolean subFolState = false;//是否提示订阅结果
    /**
     * Once true, it stays true for the rest of the screen's life, and onDestroy broadcasts a
     * refresh because of it.
     */
    private boolean isSubFol = false;//订阅状态
    private String subFolStr;//订阅提示
    /**
     * The same list instance is held by mAdapter, so it is cleared and refilled in place rather
     * than replaced; otherwise the flat list would not see new rows.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private SubExpListAdapterK mAdapter = null;
    private FSPagerAdapter adapter = null;

    /**
     * Starts as an empty bean so the event handlers have an object to read before the first load
     * finishes; each successful load replaces it.
     */
    private MoreSubscribeBean subMoreBean = new MoreSubscribeBean();
    FolSubscribeBean mFolSubBean = new FolSubscribeBean();

    private SubMorePresenterImlK subMoreImlK = null;
    private SubFollowPresenterIml subFollowImlK = null;

    @Override
    protected void initView() {
        // Registration happens here, so any pending sticky events are delivered to this activity
        // from this point on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            // Adding and then clearing the translucent-status flag leaves it unset; only the
            // system-bar-background flag remains added.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        loadingBar.setIndicatorColor(dialogColor);
        subMoreLv.setLoadingColor(dialogColor);

        loadingBar.setVisibility(View.VISIBLE);
        sub_more_search_par_lay.setVisibility(View.GONE);
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_search));
        img_right_submit.setColorFilter(iconColor);
        ViewGroup.LayoutParams layoutParams = img_right_submit.getLayoutParams();
        // The search icon is forced to a square of 42dp per side, converted to pixels for the
        // current screen density.
        layoutParams.width = DisplayUtil.dip2px(mContext, 42f);
        layoutParams.height = layoutParams.width;
        img_right_submit.setLayoutParams(layoutParams);

        // With no input type, the field takes no typing; a tap is handled by onClick and opens the
        // search page instead.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);

        if (readApp.isDarkMode) {
            if (subSortLeftSv != null) {
                subSortLeftSv.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            }
        }
    }

    @Override
    protected void initData() {
        // An empty string, not null, is sent as the user ID when no account is available.
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        mAdapter = new SubExpListAdapterK(dataList, this, this);
        subMoreLv.setAdapter(mAdapter);

        subMoreImlK = new SubMorePresenterImlK(this);

        if (newColumn != null) {
            // The permission flag is recomputed only when a column was passed in; otherwise it
            // keeps whatever value it already holds.
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        if (columnRestrict) {//有权限访问该列表
            subMoreImlK.getSubColumnsData(cid, uid);
        } else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Switches between the restriction notice and normal content; the search icon is hidden
     * whenever the notice is shown.
     */
    private void showColumnRestrictError(boolean isShowError) {
        img_right_submit.setVisibility(isShowError ? View.GONE : View.VISIBLE);

        if (isShowError) {
            // A logged-in user without permission gets the second hint; everyone else gets the
            // general hint.
            restrict_error_tv.setText(getResources().getString((!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the notice goes from hidden to visible; it
            // reads the current fields on each click, so it stays correct across repeated shows.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!columnRestrict && readApp.isLogins) {//有登录用户，但是没有权限，则不处理
                            return;
                        }

                        // Both logged-in branches hide the notice and reload; the second covers an
                        // empty list as long as account info exists.
                        if (readApp.isLogins && dataList != null && dataList.size() > 0) {
                            showColumnRestrictError(false);
                            subMoreImlK.getSubColumnsData(cid, uid);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            subMoreImlK.getSubColumnsData(cid, uid);
                        } else {
                            // The flag tells onResume that the user left for login from this
                            // notice and that permission must be checked again on return.
                            fromColumnRestrictLogin = true;
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(SubMoreActivity.this, mContext, bundleLogin);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a login started from the restriction notice, and only for columns whose
        // accessType is nonzero.
        if (fromColumnRestrictLogin && readApp.isLogins && newColumn != null && newColumn.accessType != 0) {//栏目有访问限制
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            if (columnRestrict) {//有权限访问该列表
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // The reload is skipped when rows are already present, so returning to a
                    // loaded screen does not request again.
                    if (dataList == null || dataList.size() <= 0) {
                        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
                        subMoreImlK.getSubColumnsData(cid, uid);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Concatenating with an empty string turns a missing key into the text "null" rather than
        // null; the same applies to columnID below.
        cid = extras.getString("cid") + "";
        if (extras.containsKey("column")) {
            // The cast is guarded because the serializable extra may be absent or of another type;
            // newColumn then stays null.
            try {
                newColumn = (NewColumn) extras.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        columnID = extras.getString("columnID") + "";
        columnName = extras.getString("columnName");
        isList = extras.getBoolean("isList");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to the generic search title when no column name was passed.
        return !StringUtils.isEmpty(columnName) ? columnName : getResources().getString(R.string.subscribe_search);
    }

    /**
     * All four ids, the toolbar icon and the three parts of the search bar, lead to the same
     * search page.
     */
    @OnClick({R.id.img_right_submit, R.id.sub_more_search_lay,R.id.sub_more_search_right_iv, R.id.sub_more_search_left_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_right_submit:
            case R.id.sub_more_search_lay:
            case R.id.sub_more_search_right_iv:
            case R.id.sub_more_search_left_tv://搜索页
                // Fast repeated taps are ignored so that only one search page is started.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                intent.setClass(this, SearchSubActivityK.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void getSubColumnsView(String success) {
        if (success != null && !success.equals("")) {
            subMoreBean = MoreSubscribeBean.objectFromData(success);
            if (subMoreBean != null) {
                if (subMoreBean.isSuccess()) {
                    // A non-empty group list selects the tabbed layout; otherwise the plain
                    // subCols list is shown.
                    if (subMoreBean.getSortSubCols() != null && subMoreBean.getSortSubCols().size() > 0) {//按分类显示
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));

                        if (subMoreBean.getSortSubCols() != null && subMoreBean.getSortSubCols().size() > 0) {
                            // The three arrays are rebuilt at the group count on every load, and
                            // each index i refers to the same tab in all three.
                            subTextArr = new TextView[subMoreBean.getSortSubCols().size()];
                            subViewArr = new View[subMoreBean.getSortSubCols().size()];
                            subLineArr = new View[subMoreBean.getSortSubCols().size()];

                            if (subSortLeftLay != null) {
                                // Old tabs are removed first so that a reload does not append a
                                // second set.
                                subSortLeftLay.removeAllViews();
                            }

                            int enterSortColID = 0;
                            for (int i = 0; i < subMoreBean.getSortSubCols().size(); i++) {
                                View view = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);//加载布局
                                // The view ID is the tab index; onItemClick reads it back to
                                // choose the pager page.
                                view.setId(i);//设置id(id为点击时滚到哪个页)

                                TextView itemTv = view.findViewById(R.id.item_sub_sort_tv);
                                final View itemV = view.findViewById(R.id.item_sub_sort_v);
                                final LinearLayout layout = view.findViewById(R.id.parent_layot);
                                itemV.setBackgroundColor(dialogColor);

                                String subNameStr = subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names of four or more characters wrap after the second one, e.g.
                                // "Sports" becomes "Sp" then "orts"; a three-character name stays
                                // on one line.
                                if (subNameStr.length() > 3) {
                                    subNameStr = subNameStr.substring(0, 2) + "\n" + subNameStr.substring(2, subNameStr.length());
                                }
                                itemTv.setText(subNameStr);
                                if (readApp.olderVersion) itemTv.setTextSize(20);
                                subTextArr[i] = itemTv;
                                subViewArr[i] = view;
                                subLineArr[i] = itemV;

                                subSortLeftLay.addView(view);//添加到左侧布局，一次循环执行一次
                                // Copied into a per-iteration local so each listener keeps its own
                                // index.
                                int curPosition = i;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, curPosition);
                                    }
                                });

                                // The chosen tab ends up as the last index whose column ID equals
                                // cid or columnID, and it stays 0 when nothing matches.
                                if (!isList && !StringUtils.isBlank(cid)) {
                                    if (StringUtils.toInt(cid) == subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                        enterSortColID = i;
                                    }
                                }
                                if (!isList && !StringUtils.isBlank(columnID)) {
                                    if (StringUtils.toInt(columnID) == subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                        enterSortColID = i;
                                    }
                                }
                            }

                            changeTextColor(enterSortColID);
                            final int finalEnterSortColID = enterSortColID;
                            // Scrolling needs laid-out positions and heights, so centring waits
                            // for the first layout pass and the listener removes itself to run
                            // only once.
                            subSortLeftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    subSortLeftLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    changeTextLocation(finalEnterSortColID);
                                }
                            });
                            // Called directly before the adapter exists so that currentItem
                            // already holds the starting index; later selections compare against
                            // it.
                            subVPListener.onPageSelected(enterSortColID);

                            subSortRightVp.addOnPageChangeListener(subVPListener);
                            // The one-argument constructor builds one page per group from the
                            // subMoreBean just parsed.
                            adapter = new FSPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(adapter);
                            subSortRightVp.setCurrentItem(enterSortColID);
                        }
                    } else {//显示标签栏目
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);

                        // Rebuilds dataList in place, and the notify call then redraws the list
                        // adapter that shares it.
                        initSubCols(subMoreBean);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // themeGray 1 turns the error image grey by setting colour saturation to zero.
                    if (themeData.themeGray == 1) {
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                    subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    errorIv.setColorFilter(filter);
                }
                subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));
            }
        }
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // In grey mode the spinner uses a fixed grey; otherwise it uses the theme colour string
        // parsed as a colour.
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
    }

    /**
     * true shows the error layout and hides the spinner; false shows the spinner and hides the
     * error layout.
     */
    public void showError(boolean isshow) {
        if (isshow) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means the sticky event posted below reaches other subscribers but
        // not this activity.
        EventBus.getDefault().unregister(this);
        if (isSubFol) {
            // Tells other screens that a subscription changed here; type holds the last action
            // requested, "1" or "0".
            EventBus.getDefault().postSticky(new MessageEvent.SubRecStateMessEvent(type, true));
        }
    }

    @Override
    public void subColFollow() {
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        subFollowImlK.subColFollow(uid, selectId, type, TokenUtils.getDeviceID(), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String success) {
                if (success != null && !success.equals("")) {
                    mFolSubBean = FolSubscribeBean.objectFromData(success);
                    if (mFolSubBean != null) {
                        int i = 0;//只检查第一个结果
                        // Only the first entry of the returned cids is checked; an empty list
                        // leaves all state unchanged and shows no toast.
                        if (i < mFolSubBean.getCids().size() && mFolSubBean.getCids().get(i).isSuccess()) {
                            isSubFol = true;
                            // This sticky event also reaches this activity's own subFreshRecState,
                            // which flips the column's stored flag and redraws the list.
                            EventBus.getDefault().postSticky(new MessageEvent.SubSortStateMessEvent(true, mFolSubBean.getCids().get(i).getCid() + ""));
                            subFolStr = mFolSubBean.getCids().get(i).getMsg().toString();
                            subFolState = true;
                        }
                        if (subFolState) {
                            ToastUtils.show(subFolStr);
                            subFolState = false;
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * Parallel arrays indexed by tab position, filled in getSubColumnsView and read by
     * changeTextColor and changeTextLocation.
     */
    private TextView[] subTextArr;
    private View[] subViewArr;
    private View[] subLineArr;

    /**
     * One listener serves both real swipes and the direct calls made after a load and after a
     * state refresh.
     */
    private ViewPager.OnPageChangeListener subVPListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {//选中页的下标
            // On a direct call, this moves the pager to match; on a swipe the positions already
            // agree.
            if (subSortRightVp.getCurrentItem() != position) {
                subSortRightVp.setCurrentItem(position);
            }
            // Tab colours and scroll are updated only when the selection really changes, so
            // repeated calls with the same index do nothing to the tabs.
            if (currentItem != position) {
                changeTextColor(position);
                changeTextLocation(position);
            }
            currentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private int currentItem = 0;//当前选中页下标

    /**
     * Precondition: the tab arrays exist and id is a valid index. The selected tab shows its
     * underline and card background, and every other tab gets the plain background with no
     * underline.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < subTextArr.length; i++) {
            if (i != id) {
                subLineArr[i].setVisibility(View.GONE);
                subViewArr[i].setBackgroundResource(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.bg_live_item);
                subTextArr[i].setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
            }
        }
        subLineArr[id].setVisibility(View.VISIBLE);
        subViewArr[id].setBackgroundResource(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white);
        subTextArr[id].setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
    }

    /**
     * Despite its name, the first field stores the ScrollView's height; both are cached once they
     * are nonzero and then reused.
     */
    private int scrllViewWidth = 0, scrollViewMiddle = 0;//父scrollView的height和其中点

    /**
     * Centres the tab vertically: with a view height of 800, middle is 400, and a tab at top 1000
     * with height 120 gives 1000 - 400 + 60 = 660. The ScrollView keeps the target within its
     * scroll range.
     */
    private void changeTextLocation(int clickPosition) {
        int x = subViewArr[clickPosition].getTop() - getScrollViewMiddle() + getViewheight(subViewArr[clickPosition]) / 2;
        subSortLeftSv.smoothScrollTo(0, x);//滚动时候左右联动
    }

    private int getScrollViewMiddle() {
        // A zero value means the height has not been measured yet, so the calculation is retried
        // on each call until layout has happened.
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {//获取scrollView的高度
        if (scrllViewWidth == 0) {
            scrllViewWidth = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return scrllViewWidth;
    }

    private int getViewheight(View view) {//获取子View的高度
        return view.getBottom() - view.getTop();
    }

    public void onItemClick(View view, int position) {//左侧点击点
        // Relies on the view ID having been set to the tab index when the tabs were built.
        subSortRightVp.setCurrentItem(view.getId());//滚动到相应界面
    }

    /**
     * Holds one SubSortFragmentK per group. getCount and getItem both read mFragmentList, which
     * every constructor fills through updateData.
     */
    public class FSPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> mFragmentList;

        /**
         * 按数量分页
         *
         * @param fm
         * @param navx
         */
        public FSPagerAdapter(FragmentManager fm, ArrayList<Integer> navx) {
            super(fm);
            updateData(navx);
        }

        /**
         * 订阅分页
         *
         * @param fm
         * @param subbean
         * @param subdata
         */
        public FSPagerAdapter(FragmentManager fm, MoreSubscribeBean subbean, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> subdata) {
            // The bean parameter is not read; updateData uses the activity's subMoreBean field for
            // the group count and IDs.
            super(fm);
            updateData(subMoreBean, subdata);
        }

        /**
         * 订阅分页
         *
         * @param fm
         */
        public FSPagerAdapter(FragmentManager fm) {
            super(fm);
            updateData(subMoreBean);
        }

        /**
         * 订阅Fragment
         */
        public void updateData(MoreSubscribeBean subbean, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> subdata) {
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            final int size = subMoreBean.getSortSubCols().size();//分组个数
            for (int i = 0; i < size; i++) {//分组循环
                Fragment subSortFargment = new SubSortFragmentK();
                Bundle bundle = new Bundle();
                bundle.putSerializable("subdata", subdata);//将订阅数据存储在Bundle中
                bundle.putInt("col_id", subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());//将分类栏目ID存储在Bundle中
                bundle.putString("cid", cid);//将栏目ID存储在Bundle中
                subSortFargment.setArguments(bundle);//将Bundle设置进Fragment
                fragmentList.add(subSortFargment);//将分类界面添加进去
            }
            setFragmentList(fragmentList);
        }

        /**
         * Each page receives the whole subMoreBean, its own group column ID as col_id, and the
         * parent cid; the parameter is not read.
         */
        public void updateData(MoreSubscribeBean subbean) {
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            final int size = subMoreBean.getSortSubCols().size();//分组个数
            for (int i = 0; i < size; i++) {//分组循环
                Fragment subSortFargment = new SubSortFragmentK();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", subMoreBean);//将订阅Bean对象存储在Bundle中
                bundle.putInt("col_id", subMoreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());//将分类栏目ID存储在Bundle中
                bundle.putString("cid", cid);//将栏目ID存储在Bundle中
                subSortFargment.setArguments(bundle);//将Bundle设置进Fragment
                fragmentList.add(subSortFargment);//将分类界面添加进去
            }
            setFragmentList(fragmentList);
        }

        /**
         * 按数量更新右侧界面
         *
         * @param navx
         */
        public void updateData(ArrayList<Integer> navx) {
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            final int size = navx.size();//分组个数
            for (int i = 0; i < size; i++) {//分组循环
                Loger.e("FPagerAdapter1", navx.get(i).toString());
                Fragment subSortFargment = new SubSortFragmentK();
                fragmentList.add(subSortFargment);//将分类界面添加进去
            }
            setFragmentList(fragmentList);
        }

        private void setFragmentList(ArrayList<Fragment> fragmentList) {
            // The previous list is emptied before it is swapped out, and the notify call then
            // makes the pager rebuild from the new list.
            if (mFragmentList != null) mFragmentList.clear();
            this.mFragmentList = fragmentList;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            /**
             * 返回POSITION_NONE，notifyDataSetChanged时
             * 让ViewPager重新创建所有的页面*/
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
    /**
     * Each column becomes a map of strings. Values built with + "" turn null into "null", state
     * becomes "true" or "false", and columnStyle is stored as returned, so it may be null.
     */
    public void initSubCols(MoreSubscribeBean subcolbean) {
        if (dataList != null) {
            dataList.clear();
        }
        for (int i = 0; i < subcolbean.getSubCols().size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("id", subcolbean.getSubCols().get(i).getColumnID() + "");
            map.put("url", subcolbean.getSubCols().get(i).getImgUrl() + "");
            map.put("name", subcolbean.getSubCols().get(i).getColumnName() + "");
            map.put("context", subcolbean.getSubCols().get(i).getDescription() + "");
            map.put("state", subcolbean.getSubCols().get(i).isIsSubscribed() + "");
            map.put("columnStyle", subcolbean.getSubCols().get(i).getColumnStyle());

            dataList.add(map);
        }
    }

    /**
     * 单个订阅的事件总线通知
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(MessageEvent.SubRecAddMessEvent event) {
        isAdd = event.isAdd;
        selectId = event.colsId;
        if (isAdd) {
            type = "1";
        } else {
            type = "0";
        }
        if (readApp.isLogins) {
            // Binding is required only for an account with uType above 0, a blank mobile number,
            // and the app config flag for mandatory binding turned on.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(SubMoreActivity.this, mContext, bundle, true);
            } else {
                if (event.needRequestInterface) {
                    subFollowImlK = new SubFollowPresenterIml(this);
                    subColFollow();
                }
            }
        } else {
            new OneKeyLoginCommon(SubMoreActivity.this, mContext, null);
        }
        // Removed in every branch, so a sticky tap event is not delivered again the next time a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(MessageEvent.SubSortStateMessEvent event) {
        Loger.e("====subFreshRecState====", "====SubMoreActivity====" + event.state);
        if (event.state) {
            if (subMoreBean.getSortSubCols() != null && subMoreBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < subMoreBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < subMoreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if ((subMoreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID() + "").equals(event.colsId)) {
                            boolean state = subMoreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            subMoreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!state);
                        }
                    }
                }
                // Calling with the current index leaves the tabs unchanged and only keeps the
                // pager aligned; the pager refresh below then rebuilds its pages.
                subVPListener.onPageSelected(currentItem);//刷新左侧scrollView
                // adapter exists only in grouped mode, and this branch is reached only when the
                // bean has groups.
                adapter.notifyDataSetChanged();//刷新右侧pager
            } else {
                for (int i = 0; i < subMoreBean.getSubCols().size(); i++) {
                    if ((subMoreBean.getSubCols().get(i).getColumnID() + "").equals(event.colsId)) {
                        boolean state = subMoreBean.getSubCols().get(i).isIsSubscribed();
                        subMoreBean.getSubCols().get(i).setIsSubscribed(!state);
                    }
                }

                initSubCols(subMoreBean);
                mAdapter.notifyDataSetChanged();
            }

            // Only events with state true are consumed; an event with state false is neither
            // applied nor removed.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(MessageEvent.SubRecStateMessEvent event) {
        Loger.e("====subFreshRecBackState====", "====SubMoreActivity====" + event.state);
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        if (subMoreImlK == null) {
            subMoreImlK = new SubMorePresenterImlK(this);
        }
        subMoreImlK.getSubColumnsData(cid, uid);
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Set when the restriction notice sends the user to login, and read in onResume.
     */
    private boolean fromColumnRestrictLogin;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
}
