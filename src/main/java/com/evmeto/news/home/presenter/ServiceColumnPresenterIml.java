/*
 * Requests the child columns of a given parent column and hands the parsed response to the service
 * view. It shows an error with the raw result when parsing yields null or the request fails.
 * detachView drops the view and cancels the request it holds, and every callback checks the view
 * for null, so responses arriving after detaching are ignored.
 */
package com.evmeto.news.home.presenter;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.HomeServiceView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ServiceColumnPresenterIml implements Presenter {
    private Call[] callColumn;
    private Call callColumnData;

    private ArrayList<NewColumn> serviceColumns = new ArrayList<>();
    private HomeServiceView homeServiceView;

    public ServiceColumnPresenterIml(HomeServiceView homeServiceView) {
        this.homeServiceView = homeServiceView;
    }

    @Override
    public void initialized() {

    }

    public void getHomeServiceParentColumns(int theParentColumnId) {
        // The returned call array is kept so detachView can cancel its first element.
        callColumn = BaseService.getInstance().getColumnsDyRequest(String.valueOf(theParentColumnId), "", new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (homeServiceView != null) {
                    homeServiceView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse serviceColumns = ColumnsResponse.objectFromData(result);
                // On success the view gets the columns before loading is hidden; hideLoading is
                // not called on the null-parse path or in onFail.
                if (serviceColumns != null) {
                    if (homeServiceView != null) {
                        homeServiceView.getServiceColumn(serviceColumns);
                        homeServiceView.hideLoading();
                    }
                } else {
                    if (homeServiceView != null) {
                        homeServiceView.showError(result);
                    }

                }
            }

            @Override
            public void onFail(String result) {
                if (homeServiceView != null) {
                    homeServiceView.showError(result);
                }
            }
        });


    }

    /**
     * Clearing the view first means any callback that runs afterwards finds it null and does
     * nothing.
     */
    public void detachView() {
        if (homeServiceView != null) {
            homeServiceView = null;
        }
        if (callColumn != null && callColumn.length > 0 && callColumn[0] != null) {
            callColumn[0].cancel();
        }
        if (callColumnData != null) {
            callColumnData.cancel();
        }
    }
}
