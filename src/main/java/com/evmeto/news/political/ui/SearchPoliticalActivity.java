/*
 * Runs a keyword search over political list items and shows the results in a paged list. A search
 * starts from the search icon, from the right-hand button when its label is not the one that
 * closes the screen, or from the keyboard's search action. Each search trims the keyword, hides
 * the keyboard and asks PoliticalSearchPresenterIml for the first page. The presenter answers
 * through loadSearchDataView, and isFirstLoad decides whether those results replace the list or
 * are appended to it. Pull-to-refresh and reaching the bottom of the list reuse the last submitted
 * keyword, and the bottom case passes the current item count and the last item's file id to fetch
 * the next page.
 */
package com.evmeto.news.political.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.NewsListBaseActivity;
import com.evmeto.news.political.adapter.PoliticalListAdatper;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.presenter.PoliticalSearchPresenterIml;
import com.evmeto.news.political.view.PoliticalSearchView;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity extends NewsListBaseActivity implements PoliticalSearchView, NewsListBaseActivity.ListViewOperationInterface, TextView.OnEditorActionListener {

    @BindView(R.id.bt_search_clearbt1)
    ImageView btSearchClearbt;
    @BindView(R.id.bt_search_right_btn)
    TypefaceTextView bt_search_right_btn;

    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.et_search_keyword1)
    TypefaceEditText etSearchKeyword;
    /**
     * Read from the extras in getBundleExtras.
     */
    private int allowDiscuss;
    private PoliticalListAdatper mAdapter;
    /**
     * Backing list handed to the adapter in initAdapter.
     */
    public ArrayList<PoliticalBean.PoliticalListchildBean> mList = new ArrayList<>();
    /**
     * Last submitted, trimmed keyword. Refresh and bottom loading reuse it, so paging follows the
     * query that was submitted, not whatever is currently typed.
     */
    private String mKeyWordsStr;
    /**
     * Created in initData and null before that, which is why the refresh and bottom handlers check
     * it.
     */
    private PoliticalSearchPresenterIml mSearchPresenterIml = null;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.search_bg)
    LinearLayout search_bg;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    private Bundle bundle = null;
    private SoftInputManager softInputManager;
    /**
     * True makes the next result batch replace the list through setNewData. False makes it append
     * through setNextData.
     */
    private boolean isFirstLoad = true;
    private int columnId;
    private boolean isPolitical;

    protected boolean ActivityIsBackUp() {
        return true;
    }

    protected String ActivityTitle() {
        return getResources().getString(R.string.base_search);
    }

    public void leftMoveEvent() {
    }

    public void rightMoveEvent() {
        finish();
    }

    /**
     * Clearing sets the text to null, so the TextWatcher sees a zero-count change and switches the
     * right button to the label that closes the screen. Any other right-button label falls through
     * to the search case.
     */
    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt1, R.id.bt_search_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_clearbt1:
                etSearchKeyword.setText(null);
                return;
            case R.id.bt_search_right_btn:
                if (bt_search_right_btn.getText().equals("取消")) {
                    finish();
                    return;
                }
                // otherwise falls through and runs the search
            case R.id.bt_search_searchbt:
                // The label set here makes the next right-button tap close the screen until the
                // user types again.
                bt_search_right_btn.setText("取消");
                mKeyWordsStr = etSearchKeyword.getText().toString().trim();
                InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isFirstLoad = true;
                // Offset 0 and id 0 request the first page.
                mSearchPresenterIml.searchNews(mKeyWordsStr, 0, 0, true);
                return;
            default:
                return;
        }
    }

    /**
     * Acts only while the inherited isFirst flag is set. The tint comes from the first rule that
     * applies: the grey colour for a grey theme, the theme's own colour for a non-grey theme that
     * has one, and otherwise the app-wide configured theme colour.
     */
    public void showLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)));
            }
        }
    }

    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    public void showException(String msg) {
    }

    public void showNetError() {
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_political_search;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept for initData, which reads isPolitical and column_id from it. The extras must
        // therefore be non-null, because getInt is called on them straight away.
        bundle = extras;
        allowDiscuss = bundle.getInt("allowDiscuss");
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    protected boolean isRefreshData() {
        return false;
    }

    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected void initView() {
        // In light mode on API 21 and above, the status bar gets a light background colour, and on
        // API 23 and above it also gets dark icons.
        if (!readApp.isDarkMode && VersionJudgeUtils.API21()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (VersionJudgeUtils.API23()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.parseColor("#F6F6F6"));
        }
        if (readApp.isDarkMode) {
            // The search box background must be a GradientDrawable, or this cast throws.
            GradientDrawable background = (GradientDrawable) search_bg.getBackground();
            background.setColor(getResources().getColor(R.color.card_bg_color_dark));
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));

            setStatusBar(4);

            // Sizing blank_view to the status bar height keeps the content below the status bar.
            ViewGroup.LayoutParams layoutParams = blank_view.getLayoutParams();
            layoutParams.height = readApp.staBarHeight;
            blank_view.setLayoutParams(layoutParams);
        }
        CursorUtil.setCursorDrawableColor(etSearchKeyword, dialogColor);
        lvSearchSearchresult.setLoadingColor(dialogColor);
        CursorUtil.setCursorDrawableColor(etSearchKeyword, dialogColor);
        softInputManager = SoftInputManager.from(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change, so deletions report
                // 0. For example, deleting one character from "abc" leaves "ab" but still sets the
                // closing label.
                if (count > 0) {
                    bt_search_right_btn.setText("搜索");
                } else {
                    bt_search_right_btn.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Registers this activity with the base class as the list's refresh and bottom-loading
        // callback.
        setListView(lvSearchSearchresult, this);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        isPolitical = bundle.getBoolean("isPolitical");
        columnId = bundle.getInt("column_id");
        mSearchPresenterIml = new PoliticalSearchPresenterIml(mContext, this);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Restarts from offset 0 with the last submitted keyword. onRefreshComplete runs as soon as
     * the request is issued, not when the results arrive.
     */
    public void onMyRefresh() {
        if (mSearchPresenterIml != null) {
            isFirstLoad = true;
            mSearchPresenterIml.searchNews(mKeyWordsStr, 0, 0, true);
            lvSearchSearchresult.onRefreshComplete();
        }
    }

    /**
     * Asks for the next page using the number of items already shown as the offset, plus the file
     * id of the last item. With 20 items loaded, it sends offset 20 and item 19's file id. The
     * adapter must hold at least one item here. isFirstLoad is false so the results are appended.
     */
    public void onMyGetBootom() {
        if (mSearchPresenterIml != null) {
            isFirstLoad = false;
            mSearchPresenterIml.searchNews(mKeyWordsStr, mAdapter.getListEntityList().size(), mAdapter.getListEntityList().get(mAdapter.getListEntityList().size() - 1).getFileID(), false);
        }
    }

    /**
     * Only the keyboard's search action is consumed, by returning true. Other actions return false
     * so the default handling applies.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bt_search_right_btn.setText("取消");
            isFirst = true;
            mKeyWordsStr = etSearchKeyword.getText().toString().trim();
            softInputManager.hide();
            mSearchPresenterIml.searchNews(mKeyWordsStr, 0, 0, true);
            return true;
        }
        return false;
    }

    protected void initAdapter() {
        // The adapter is built over the same mList instance the activity holds.
        mAdapter = new PoliticalListAdatper(this, mContext, mList, columnId);
        mAdapter.setAllowDiscuss(0);
        this.lvSearchSearchresult.setAdapter(this.mAdapter);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the activity is destroyed.
        mSearchPresenterIml.detachView();
    }

    /**
     * Callback from the presenter; isClear empties the adapter before the new batch is applied.
     */
    public void loadSearchDataView(ArrayList<PoliticalBean.PoliticalListchildBean> list, boolean isClear) {
        if (isClear) {
            mAdapter.clearListData();
        }
        if (isFirstLoad) {
            mAdapter.setNewData(list);
            if (list.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        } else {
            mAdapter.setNextData(list);
            // When appending, the empty state depends on the adapter's total, not on the batch.
            // With 20 items shown and an empty next page, the total stays 20 and the no-data text
            // stays hidden.
            if (mAdapter.getListEntityList().size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        }
    }
}
