/*
 * Shows or hides an error panel found inside mainView, resolves the status bar height, and clears
 * mainView when the view is destroyed. showError looks the panel up on each call and, unless the
 * configured epaper style is 1, paints it with the paper layout background; showContent hides only
 * a panel that an earlier showError found.
 */
package com.evmeto.news.digital;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.util.StatusBarUtil;

public class EpaperBaseFragment extends EpaperParentBaseFragment {

    public ViewGroup mainView;
    public LinearLayout errorView;
    public TextView view_error_tv;

    public void showError() {
        // Returns early when there is no root view or the fragment is not attached, because
        // getResources below needs an attached fragment.
        if (mainView == null || isDetached() || !isAdded()) return;
        errorView = (LinearLayout) mainView.findViewById(R.id.view_error);
        view_error_tv = (TextView) mainView.findViewById(R.id.view_error_tv);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            if (readApp.configBean.EpaperSetting.epaper_style != 1) {
                Drawable drawable = getResources().getDrawable(R.color.paper_layout_bg);
                errorView.setBackgroundDrawable(drawable);
            }
            if (view_error_tv != null) {
                view_error_tv.setText("暂无数据，请点击重试");
            }
        }
    }

    public void showContent() {
        if (errorView != null)
            errorView.setVisibility(View.GONE);
    }

    public int getStatusBarHeight() {
        int tempBarHeight = readApp.staBarHeight;
        // A cached height of 0 falls back to measuring through StatusBarUtil; any other value is
        // returned as is.
        return tempBarHeight == 0 ? StatusBarUtil.getStatusBarHeight(getContext()) : tempBarHeight;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing children and nulling mainView makes a later showError return early instead of
        // touching views that are gone.
        if (mainView != null) {
            mainView.removeAllViews();
            mainView = null;
        }
    }
}
