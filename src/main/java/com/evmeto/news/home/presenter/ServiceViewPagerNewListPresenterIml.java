/*
 * Fetches the child columns of the parent column id given at construction as soon as initialized
 * runs, and passes the parent column and its children to the view. A failed request sends an empty
 * NewColumn and an empty list instead, so the view receives column data on every failure. The
 * request is not stored and the view reference is never cleared, so the callbacks call the view
 * without null checks.
 */
package com.evmeto.news.home.presenter;

import android.content.Context;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.HomeViewPagerNewsListView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;

public class ServiceViewPagerNewListPresenterIml implements Presenter {
    private Context mContext;
    private String parentColumnId;
    private HomeViewPagerNewsListView homeViewPagerNewsListView;

    public ServiceViewPagerNewListPresenterIml(Context mContext, String parentColumnId, HomeViewPagerNewsListView homeViewPagerNewsListView) {
        this.mContext = mContext;
        this.parentColumnId = parentColumnId;
        this.homeViewPagerNewsListView = homeViewPagerNewsListView;
    }

    @Override
    public void initialized() {
        getServiceViewPagerNewsListColumns();
    }

    private void getServiceViewPagerNewsListColumns() {
        BaseService.getInstance().getColumnsDyRequest(parentColumnId, "", new CallBackListener<String>() {
            @Override
            public void onStart() {
               homeViewPagerNewsListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Loger.i("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                // When the reply cannot be parsed or has no column list, the view gets no column
                // callback at all, only hideLoading.
                if (newResponse != null && newResponse.columns != null) {
                    homeViewPagerNewsListView.getServiceViewPagerColumns(newResponse.column, newResponse.columns);
                }
                homeViewPagerNewsListView.hideLoading();

            }

            @Override
            public void onFail(String result) {
                // Loading is hidden before the empty data is delivered, the reverse of the order
                // used on success.
                homeViewPagerNewsListView.hideLoading();
                homeViewPagerNewsListView.getServiceViewPagerColumns(new NewColumn(), new ArrayList<NewColumn>());
            }
        });
    }

}
