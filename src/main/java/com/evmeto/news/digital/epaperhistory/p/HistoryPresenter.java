/*
 * Asks EpaperService for the paper list and relays the outcome to the attached view: loading on
 * start, data on success, and loading off plus a generic error on failure. Every callback checks
 * the view for null, so after detachView clears it, late responses touch nothing. setView has to
 * be called before start for any result to be shown.
 */
package com.evmeto.news.digital.epaperhistory.p;

import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.epaperhistory.v.IHistoryEpaperView;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperService;

public class HistoryPresenter implements IHistoryPresenter<EPaperResponse> {

    private IHistoryEpaperView<EPaperResponse> view;

    @Override
    public void start() {
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result);
                }
            }

            @Override
            public void onFail(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // The failure payload is discarded; the view only gets an empty Throwable.
                    view.showError(new Throwable());
                }
            }
        }, null);
    }

    @Override
    public void setView(IHistoryEpaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
