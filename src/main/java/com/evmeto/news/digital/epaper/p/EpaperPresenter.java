/*
 * Drives the e-paper screen in two steps. start records the current view index and a
 * "layoutId:date" selector, then fetches the paper list, keeps it in ePaperResponse and hands it
 * to the view. loadPerEpaperLayout picks the layout id and date from that selector, or from the
 * first paper in the stored list when the selector is empty, and fetches that layout. Each
 * callback checks the view for null, so detachView silences any pending results. The fallback to
 * the first paper relies on start having already succeeded.
 */
package com.evmeto.news.digital.epaper.p;

import android.text.TextUtils;

import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaper.v.IEpaperView;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperGetPagesCallBackInterface;
import com.evmeto.news.digital.model.EpaperService;

public class EpaperPresenter implements IEpaperPresenter {
    private IEpaperView view;
    private EpaperGetPagesCallBackInterface epaperGetPagesCallBackInterface;
    private String curLayoutIdAndDate;
    private int curView;
    EPaperResponse ePaperResponse;
    private int siteID;
    private int id;
    private int date;

    /**
     * The pages callback must be set before start, which passes it to getEpaperList. If it is
     * never set, null is passed.
     */
    public void setEpaperGetPagesCallBackInterface(EpaperGetPagesCallBackInterface epaperGetPagesCallBackInterface) {
        this.epaperGetPagesCallBackInterface = epaperGetPagesCallBackInterface;
    }

    public void setCurLayoutIdAndDate(String curLayoutIdAndDate) {
        this.curLayoutIdAndDate = curLayoutIdAndDate;
    }

    @Override
    public void start(int cur, String datestr) {
        curView = cur;
        // start overwrites any selector previously given through setCurLayoutIdAndDate.
        curLayoutIdAndDate = datestr;
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                // The list is stored even when no view is attached, so loadPerEpaperLayout can
                // still use it later.
                ePaperResponse = result;
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // On failure the view receives a null list rather than an error call.
                    view.setView(null, curView);
                }
            }
        }, epaperGetPagesCallBackInterface);
    }

    @Override
    public void setView(IEpaperView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadPerEpaperLayout() {
        // The defaults are layout "0" with an empty date, used when neither the selector nor the
        // stored list supplies a value.
        String defaultLayoutId = "0", defaultDate = "";
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            // Only the first two parts are used, so "7:abc" gives layout "7" and date "abc". A
            // selector with no colon keeps the defaults.
            String[] strs = curLayoutIdAndDate.split(":");
            if (strs != null && strs.length >= 2) {
                defaultLayoutId = strs[0];
                defaultDate = strs[1];
            }
        } else {
            if (ePaperResponse != null) {
                // The date stays empty on this path, and only the first paper's id is taken.
                if (ePaperResponse.papers != null && ePaperResponse.papers.size() > 0)
                    defaultLayoutId = ePaperResponse.papers.get(0).id + "";
            }
        }
        EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate, new CallBackListener<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.setLoading(true);
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // A layout failure calls showError, unlike a list failure, which passes null
                    // to setView.
                    view.showError(null);
                }
            }
        });
    }
}
