/*
 * Shows a paged list of social groups in an XRecyclerView, fed by MoreSocialListPresenterIml
 * through the MoreSocicalListView callbacks. Three argument flags (isMine, isMyFollow,
 * fromSelectSocial) change the optional header, the adapter's behaviour and which empty state
 * appears. initViewsAndEvents builds the presenter and an adapter over the shared dataList, then
 * asks for the first page. The presenter answers a first load or refresh through getNewData, and a
 * further page through getNextData. Each answer updates the lastFileID/rowNumber cursor that
 * onLoadMore sends back for the next page.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.socialHub.adapter.MoreSocialListAdapter;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.presenter.MoreSocialListPresenterIml;
import com.evmeto.news.socialHub.views.MoreSocicalListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.ColorFilterUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MoreSocialListFragment extends BaseFragment implements  MoreSocicalListView, XRecyclerView.LoadingListener  {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;

    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;

    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;

    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;

    /**
     * The first onResume only clears this flag, because initViewsAndEvents has already asked for
     * the first page. Every later resume reloads the list.
     */
    private boolean first = true;

    private boolean fromSelectSocial;

    /**
     * Mode flags from the arguments: a value of 1 turns the mode on, and any other value,
     * including the default 0, leaves it off.
     */
    private int isMine;

    private int isMyFollow;

    private MoreSocialListPresenterIml presenterIml;

    private MoreSocialListAdapter adapter;

    //已加载的最后一条的fileID
    private int lastFileID;

    //已加载的条数
    private int rowNumber;

    /**
     * The adapter holds this same instance. It is only changed in place with clear and addAll,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<RecSocialListBean> dataList = new ArrayList<>();

    private boolean isHashMore;

    private boolean isRefresh;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor,readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        // The presenter is built from isMine and isMyFollow, so getBundleExtras must already have
        // stored them.
        presenterIml = new MoreSocialListPresenterIml(mContext, isMine, isMyFollow, this);
        // A header row is added only in select mode or followed-groups mode. In the plain list the
        // first row is data.
        if (fromSelectSocial || isMyFollow == 1) {
            View headerView = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.select_social_header_layuout_older : R.layout.select_social_header_layuout, null);
            RelativeLayout parent_layout = headerView.findViewById(R.id.parent_layout);
            ImageView icon = headerView.findViewById(R.id.icon);
            ImageView right_back = headerView.findViewById(R.id.right_back);
            TextView tv = headerView.findViewById(R.id.tv);
            if(readApp.isDarkMode){
                parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
            }
            if(readApp.isOneKeyGray){
                // The cast requires the icon's background in the header layout to be a
                // GradientDrawable. Recolouring it tints the circle behind the icon in gray mode.
                GradientDrawable background = (GradientDrawable) icon.getBackground();
                background.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            }
            parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In followed-groups mode the header opens the discovery screen. In select
                    // mode it returns empty aid and name extras to the caller with result code
                    // 12335 and closes the screen.
                    if (isMyFollow == 1) {
                        Intent intent = new Intent(mContext, MoreSocialActivity.class);
                        intent.putExtra("title", "发现更多");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("aid", "");
                        intent.putExtra("name", "");
                        activity.setResult(12335, intent);
                        activity.finish();
                    }
                }
            });
            // The configured module name, when non-empty, replaces the default group label in the
            // header text.
            String name = "圈子";
            if(!StringUtils.isEmpty(readApp.socialModuleName)){
                name = readApp.socialModuleName;
            }
            // Follow mode turns the header into a join entry: padding and background are removed
            // so the add drawable shows at full size.
            if (isMyFollow == 1) {
                right_back.setVisibility(View.VISIBLE);
                icon.setPadding(0, 0, 0, 0);
                icon.setBackground(null);
                icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
                tv.setText("加入" + name);
            } else {
                tv.setText("不选择任何" + name);
            }
            // Gray filtering runs after the drawable is chosen, so it covers the icon in either
            // mode.
            if(readApp.isOneKeyGray){
                ColorFilterUtils.setImageView2Gray(icon);
            }
            recyclerView.addHeaderView(headerView);
        }


        adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogColor, mContext, presenterIml);
        recyclerView.setAdapter(adapter);

        presenterIml.getMoreSocialList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            fromSelectSocial = extras.getBoolean("fromSelectSocial", false);
            isMine = extras.getInt("isMine", 0);
            isMyFollow = extras.getInt("isMyFollow", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume first becomes false and nothing is reloaded. On every later
        // resume, such as after returning from CreateSocialActivity, onRefresh runs.
        if (!first) {
            onRefresh();
        } else {
            first = false;
        }
    }

    @Override
    public void onRefresh() {
        // The presenter is null until initViewsAndEvents runs, so a refresh or load-more before
        // that does nothing.
        if (presenterIml != null) {
            presenterIml.getMoreSocialList();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenterIml != null) {
            // Sends the cursor from the last successful page so the presenter can continue after
            // it.
            presenterIml.getNextData(lastFileID, rowNumber);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorInfo) {
        // A null layoutError means the views have been unbound, so late presenter callbacks skip
        // all view work.
        if (layoutError != null) {
            String name = "圈子";
            if(!StringUtils.isEmpty(readApp.socialModuleName)){
                name = readApp.socialModuleName;
            }
            if(readApp.isOneKeyGray){
                ColorFilterUtils.setImageView2Gray(my_list_error_icon);
            }
            // isMine is checked first, so when both flags are 1 the create prompt wins over the
            // join prompt.
            if (isMine == 1) {
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_top_tv.setVisibility(View.VISIBLE);
                my_list_top_tv.setText("还没有创建的" + name);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.create_social_icon2));
                my_list_error_tv.setText("去创建");
                my_list_error_tv.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CreateSocialActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (isMyFollow == 1) {
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_top_tv.setVisibility(View.VISIBLE);
                my_list_top_tv.setText("还没有加入的" + name);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
                my_list_error_tv.setText("去加入");
                my_list_error_tv.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MoreSocialActivity.class);
                        intent.putExtra("title", "发现更多");
                        startActivity(intent);
                    }
                });
            } else {
                // In the plain list and in select mode, only the generic error layout is shown.
                layoutError.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showException(String exceptionInfo) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> list, String msg) {
        // A null list, or a fragment being removed or detached, ends the refresh and shows the
        // empty state instead of touching the list's data.
        if (list == null || recyclerView == null || isRemoving() || isDetached()) {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            showError(msg);
            return;
        }
        // Refresh is ended before the data check, so the pull-to-refresh spinner stops for both
        // empty and non-empty results.
        recyclerView.refreshComplete();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A non-empty page replaces all rows and resets the cursor.
        if (list.size() > 0) {
            my_list_error_layout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            isRefresh = false;
            dataList.clear();
            dataList.addAll(list);
            // fileID is parsed with Integer.valueOf, which throws if it is not a decimal integer.
            // Example: 10 items whose last fileID is "537" give lastFileID 537 and rowNumber 10.
            lastFileID = Integer.valueOf(list.get(list.size() - 1).fileID);
            rowNumber = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogColor, mContext, presenterIml);
            }
        } else {
            // An empty first page shows the empty state for the current mode, hides the list and
            // drops any earlier rows.
            showError(getResources().getString(R.string.social_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> list, String msg) {
        // A null list, or a fragment that is leaving, only ends the load-more spinner. Data,
        // cursor and the no-more state stay as they were.
        if (list == null || isRemoving() || isDetached()) {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            return;
        }
        recyclerView.loadMoreComplete();
        if (list.size() > 0) {
            isRefresh = false;
            // The page is appended, and rowNumber becomes the total loaded so far. Example: 10
            // rows plus a page of 10 gives rowNumber 20, and lastFileID is taken from the new
            // page's last item.
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size() - 1).fileID);
            rowNumber = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogColor, mContext, presenterIml);
                recyclerView.setAdapter(adapter);
            }
        }
        recyclerView.loadMoreComplete();
        // An empty page marks the end so XRecyclerView stops asking for more. Any non-empty page
        // clears that mark.
        recyclerView.setNoMore(list.size() > 0 ? false : true);
    }

    @Override
    public void showCloseApp() {

    }

}
