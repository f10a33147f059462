/*
 * Shows the signed-in user's ask-bar questions in a list that supports pull-to-refresh and loading
 * further pages. The first items come from the fragment arguments. Later pages are requested from
 * MyAskBarPresenterIml with a page index and the user id, and they arrive in
 * getMyAskBarQuestionList. The isRefresh and isGetMore flags are set just before each request and
 * tell that callback whether to replace or extend the one list the adapter shows. A gray theme
 * desaturates the empty-state image and greys the loading color.
 */
package com.evmeto.news.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.evmeto.news.askbarPlus.bean.MyAskBarQuestionBean;
import com.evmeto.news.askbarPlus.presenter.MyAskBarPresenterIml;
import com.evmeto.news.askbarPlus.view.MyAskBarQuestionView;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends NewsListBaseFragment implements MyAskBarQuestionView, NewsListBaseFragment.ListViewOperationInterface {

    @BindView(R.id.iv_my_askbar_plus_no_data)
    ImageView errorIv;
    @BindView(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;
    @BindView(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    private MyAskBarQuestionListAdatper myAskBarQuestionListAdatper;
    /**
     * Backs the adapter directly, so each change here must be followed by notifyDataSetChanged.
     * getBundleExtras may replace it before the views are set up.
     */
    private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList = new ArrayList<>();
    // 是否是下拉刷新
    private boolean isRefresh = false;
    // 是否是加载更多
    private boolean isGetMore = false;
    // 分页索引
    private int pageNum = 1;
    private MyAskBarPresenterIml myAskBarPresenterIml;
    private String uid;
    private ThemeData themeData;

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // A failure here, such as absent extras or a value that is not an ArrayList, is
            // printed and leaves the current list in place.
            myAskBarQuestionBeanList = (ArrayList<MyAskBarQuestionBean.ListEntity>) extras.getSerializable("my_askbar_question_list_data");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public MyAskBarQuestionListFragment() {
        // Casts the application context to ThemeData, so that context must already be set when
        // this fragment is constructed.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyAskbarQuestions, this);
        // Without an account the requests carry the uid "-1"; otherwise the numeric uid is turned
        // into a string.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "-1";
        }
        myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this);
        myAskBarQuestionListAdatper = new MyAskBarQuestionListAdatper(mContext, myAskBarQuestionBeanList);
        lvMyAskbarQuestions.setAdapter(myAskBarQuestionListAdatper);
        // A null or empty initial list shows the no-data layout and hides the list; any items show
        // the list instead.
        llMyAskbarPlusNoData.setVisibility(myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyAskbarQuestions.setVisibility(myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        // Saturation 0 turns the empty-state image gray. Otherwise the loading color is parsed
        // from themeColor, which must be a color string Color.parseColor accepts.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                    matrixpic);
            errorIv.setColorFilter(filter);
            lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyAskbarQuestions.setLoadingColor(Color.parseColor(themeData.themeColor));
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onMyRefresh() {
        // Without a network no request is made, and onRefreshComplete stops the pull-down
        // indicator.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarQuestionListData(pageNum + "", uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyAskbarQuestions.onRefreshComplete();
        }
    }

    // 获得更多数据
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // Reuses pageNum unchanged. It only advances when a non-empty page arrives, so an
            // empty load-more leaves the same page to be requested next time.
            myAskBarPresenterIml.getMyAskBarQuestionListData(pageNum + "", uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }


    /**
     * The parameter shadows the field, so "this." marks the shown list. A non-empty page advances
     * pageNum, replaces the list on refresh or is appended on load-more, then sets the footer from
     * the page size. An empty page clears the list and shows the no-data layout only on refresh.
     * Both flags are cleared only on the non-empty path, and the refresh indicator is stopped in
     * every case.
     */
    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        if (myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
            pageNum++;
            if (isRefresh) {
                this.myAskBarQuestionBeanList.clear();
                this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeanList);
            } else {
                addFootViewForListView(false);
            }
            if (isGetMore) {
                this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeanList);
            }
            // Uses the incoming page's size: 10 or more items passes true, while fewer, for
            // example 7, passes false.
            addFootViewForListView(myAskBarQuestionBeanList.size() < 10 ? false : true);
            isRefresh = false;
            isGetMore = false;
            myAskBarQuestionListAdatper.notifyDataSetChanged();
        } else {
            // 清除原有数据
            if (isRefresh) {
                this.myAskBarQuestionBeanList.clear();
                myAskBarQuestionListAdatper.notifyDataSetChanged();
                llMyAskbarPlusNoData.setVisibility(View.VISIBLE);
                lvMyAskbarQuestions.setVisibility(View.GONE);
            }
            addFootViewForListView(false);
        }
        lvMyAskbarQuestions.onRefreshComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter created in initViewsAndEvents.
        myAskBarPresenterIml.detachView();
    }
}
