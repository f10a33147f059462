/*
 * Base activity that wires a ListViewOfNews to pull-to-refresh and load-more callbacks and swaps
 * footer views on it. setListView must run before any footer method, because it stores the list
 * and builds footerView and footerNoDataView. onRefresh and onGetBottom set the isRefresh and
 * isGetBootom flags and forward to the ListViewOperationInterface passed with the list. Subclasses
 * choose, through isRefreshData and isGetBootomData, which of the two listeners get registered.
 */
package com.evmeto.news.base;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterNoDataView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnListViewRefreshListener
        , ListViewOfNews.OnListViewGetBottomListener {
    //自定义的ListView
    public ListViewOfNews listViewOfNews;

    //底部加载更多时显示
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;
    /**
     * Each callback sets one of isRefresh and isGetBootom and clears the other, so a subclass can
     * tell which request a load result answers; isFirst is set by initData and cleared by either
     * callback.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;

    private ListViewOperationInterface listViewOperationInterface;

    /**
     * Pay-comment footer, kept here so it is inflated once and reused.
     */
    private View payCommentBottom = null;

    @Override
    protected void initData() {
        isFirst = true;
    }

    public void setListView(ListViewOfNews listViewOfNews, ListViewOperationInterface listViewOperationInterface) {
        this.listViewOfNews = listViewOfNews;
        // A transparent cache color hint and a zero fading edge keep the list from drawing its own
        // scroll shading.
        listViewOfNews.setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
        listViewOfNews.setFadingEdgeLength(0);
        this.listViewOperationInterface = listViewOperationInterface;
        initFooterView();

        // Each listener is registered only if the subclass opts in; otherwise that callback never
        // reaches the interface.
        if (isRefreshData()) {
            this.listViewOfNews.setOnRefreshListener(this);//设置下拉刷新通知接口setOnRefreshListener
        }

        if (isGetBootomData()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    //加载底部
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(mContext);
        footerNoDataView.setGravity(Gravity.CENTER);
        // The no-data footer is gray only when themeGray is 1; every other case sets it non-gray.
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            footerNoDataView.setGrayView(false);
        } else {
            footerNoDataView.setGrayView(false);
        }
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
    }

    public void addFootViewForListView(boolean isAddFootView) {
        //先判断listViewOfNews是否有footerView
        if (isAddFootView) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // The loading footer is added only when the count is not exactly 1, so any single
            // existing footer blocks the add: a count of 0 adds it, and a count of 1 skips it.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // Removing is attempted even when the footer was never added.
            listViewOfNews.removeFooterView(footerView);
        }
    }

    public FooterView getFooterView() {
        return footerView;
    }


    public void addFootViewForPayListView(boolean isAddFootView) {
        // The bottom view is inflated once and reused on later calls.
        if (payCommentBottom == null) {
            payCommentBottom = LayoutInflater.from(this).
                    inflate(R.layout.item_my_pay_comment_bottom, null);
        }
        View pay_comment_bottom = payCommentBottom;
        View pay_comment_bottom_bool = pay_comment_bottom.
                findViewById(R.id.pay_comment_bottom_bool);
        // The pill background is rebuilt on every call from the current dialogColor, with a 30px
        // radius and a 1px stroke in the same color.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(30);
        gd.setStroke(1, dialogColor);
        pay_comment_bottom_bool.setBackgroundDrawable(gd);
        //先判断listViewOfNews是否有footerView
        if (isAddFootView) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // In load-more mode a single footer is assumed to be the pay view and is removed. If
            // that footer was the loading footer instead, nothing is removed and the count check
            // stops a second copy from being added.
            if (listViewOfNews.getFooterViewsCount() == 1) {
                listViewOfNews.removeFooterView(pay_comment_bottom);
            }

            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // In no-more mode the loading footer comes off, and the pay view goes on unless one
            // footer remains.
            listViewOfNews.removeFooterView(footerView);
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(pay_comment_bottom);
            }
        }
    }

    public void addFootViewForSubListView(boolean isAddFootView, int color) {
        // Without a list set, the call does nothing.
        if (listViewOfNews != null) {
            //先判断listViewOfNews是否有footerView
            if (isAddFootView) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    footerNoDataView.setBackgroundColor(color);
                    // The no-data footer takes the caller's background color and is added as not
                    // selectable, with no data object.
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }

            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        listViewOperationInterface.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }

        isRefresh = false;
        isGetBootom = true;

        listViewOperationInterface.onMyGetBootom();
    }

    //有些页面不需要下拉刷新
    protected abstract boolean isRefreshData();

    //有些页面不需要底部加载更多
    protected abstract boolean isGetBootomData();

    /**
     * Supplied through setListView; onRefresh and onGetBottom forward to it.
     */
    public interface ListViewOperationInterface {
        public void onMyRefresh();

        public void onMyGetBootom();
    }


}
