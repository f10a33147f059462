package com.evmeto.news.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.adapter.MyMsgListAdapter;
import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.activites.view.MsgStatusListView;
import com.evmeto.news.activites.view.MyMsgListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.systemMsg.presenter.MsgListPresenterIml;
import com.evmeto.news.systemMsg.presenter.MsgStatusPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * @Description: 系统消息列表
 */
public class SystemMsgActivity extends BaseActivity implements MyMsgListView, XRecyclerView.LoadingListener, MsgStatusListView {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    private String title;
    private String uid;
    @BindView(R.id.baoliao_save)
    TextView rightClearTv;

    private ArrayList<MsgListBean> dataList = new ArrayList<>();
    private MyMsgListAdapter adapter;

    private boolean isHashMore;//当前状态是否存在更多数据
    private boolean isRefresh;
    private int lastFileID;
    private int rowNumber;
    private MsgListPresenterIml presenterIml;
    private MsgStatusPresenterIml msgStatusPresenterIml;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void initView() {
        // Falls back to the configured "my messages" label when no title came in the extras.
        setTitle(!StringUtils.isEmpty(title) ? title : ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg);
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            // Net effect: translucent status ends up cleared and the window draws its own system
            // bar background before setStatusBar runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);//设置缓存数量
        recyclerView.setDrawingCacheEnabled(true);//设置开启view的缓存机制
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //footView
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);

        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MyMsgListAdapter(dataList, mContext);
        recyclerView.setAdapter(adapter);
        //更新清除未读按钮
        updateClearTv();
        adapter.setOnItemClickListener((view, position) -> {
            // Ignores a second tap that lands too soon after the first, so only one detail page
            // opens.
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            MsgListBean bean = dataList.get(position);
            // "3" is the unread status and "4" the read one. The read request is asynchronous, so
            // the detail page opens without waiting for it.
            if ("3".equalsIgnoreCase(bean.getMsgStatus())) {
                updateReadState(false, bean, position);
            }
            //查看消息详情
            Intent intent = new Intent();
            intent.setClass(SystemMsgActivity.this, SystemMsgDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * 更新消息已读状态
     */
    private void updateReadState(boolean isClearAll, MsgListBean bean, int position) {
        // Clear-all sends "-1" as both id and type. bean and position are only read on the
        // single-item path, which is why the clear-all caller can pass null and -1.
        msgStatusPresenterIml.clearMsgReadStatus(isClearAll ? "-1" : bean.getId(), !isClearAll ? bean.getMsgType() : "-1", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (isClearAll) {
                    //全部为已读
                    clearAllReadStateAdapter(Boolean.valueOf(result));
                } else {
                    //只修改单个为已读状态
                    if (!StringUtils.isBlank(result) && "true".equalsIgnoreCase(result)) {
                        // The condition above already requires "true", so this always passes true.
                        changeItemRedDotStatus(position, Boolean.valueOf(result));
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * 去除当个消息的红点
     */
    private void changeItemRedDotStatus(int position, boolean isSuccess) {
        if (adapter != null && isSuccess) {
            // position indexes dataList as it stood when the item was tapped.
            dataList.get(position).setMsgStatus(isSuccess ? "4" : "3");
            adapter.notifyDataSetChanged();
            // The unread count is kept on the application object, so other screens see the new
            // value. updateClearTv hides the button once it reaches zero.
            readApp.unReadSystemCount--;
            updateClearTv();
        }
    }

    /**
     * 修改清除未读的状态
     */
    private void updateClearTv() {
        // The clear button is shown only while unread messages remain.
        if (readApp.unReadSystemCount > 0) {
            rightClearTv.setBackground(null);
            rightClearTv.setText("(未读" + readApp.unReadSystemCount + ")");
            rightClearTv.setTextSize(15f);
            rightClearTv.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.clear_all_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Tints text and icon with the theme color only when the toolbar is pure white.
            // Color.parseColor throws IllegalArgumentException on a malformed config color.
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE) {
                rightClearTv.setTextColor(dialogColor);
                drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            }
            rightClearTv.setCompoundDrawables(null, null, drawable, null);
            rightClearTv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 6));
        } else {
            rightClearTv.setVisibility(View.GONE);
        }
    }

    /**
     * 全部设置已读
     */
    private void clearAllReadStateAdapter(boolean isSuccess) {
        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setMsgStatus(isSuccess ? "4" : "3");
            }
            adapter.notifyDataSetChanged();
            // Every unread message now counts as read.
            readApp.unReadSystemCount = 0;
            ToastUtils.show("将全部消息标记为已读");
            updateClearTv();
        }
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        presenterIml = new MsgListPresenterIml(mContext, this, readApp);
        presenterIml.getMsgList();
        msgStatusPresenterIml = new MsgStatusPresenterIml(mContext, this);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void getNewData(ArrayList<MsgListBean> dataLists) {
        // Drops replies that arrive after the activity has started finishing or has been
        // destroyed.
        if (dataLists == null || isFinishing() || isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        updateClearTv();
        if (dataLists.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            // The last item's id becomes the paging cursor for the next page. The id must parse as
            // an int, otherwise NumberFormatException is thrown. Example: ids 40, 39, 38 give
            // lastFileID 38.
            lastFileID = Integer.valueOf(dataLists.get(dataLists.size() - 1).getId());
            // rowNumber is the count already loaded. It is sent with lastFileID on load more.
            rowNumber = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data layout instead of the list.
            showError(getResources().getString(R.string.system_msg_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
        recyclerView.refreshComplete();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    @Override
    public void getNextData(ArrayList<MsgListBean> list) {
        if (list == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (list.size() > 0) {
            isRefresh = false;
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size() - 1).getId());
            rowNumber = dataList.size();
            adapter.notifyDataSetChanged();
        }
        recyclerView.loadMoreComplete();
        // An empty page ends paging. A non-empty page turns loading more back on.
        recyclerView.setNoMore(list.size() > 0 ? false : true);
    }

    @Override
    public void getUnReadIdList(ArrayList<String> array) {

    }


    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                presenterIml.getMsgList();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Offline: ends the pull animation so it does not keep spinning.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                presenterIml.getNextData(lastFileID, rowNumber);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

        // In dark mode the error layout keeps its existing background.
        if (!readApp.isDarkMode) {
            layoutError.setBackgroundColor(Color.WHITE);
        }
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(msg);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title", "");
        }
    }


    //网络错误
    @Override
    public void showNetError() {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenterIml != null) {
            presenterIml.detachView();
        }
    }

    /**
     * 消息详情返回
     */
    @Override
    public void getMsgDetails(MsgListBean data) {

    }

    @OnClick({R.id.layout_error, R.id.baoliao_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoliao_save:
                // Clear-all needs no item, so there is no bean and no position.
                updateReadState(true, null, -1);
                break;
            case R.id.layout_error:
                //网络错误请检查网络连接
                if (presenterIml != null) {
                    // Tapping the error layout retries the request through the presenter.
                    presenterIml.getNetData();
                }
                break;
        }
    }
}
