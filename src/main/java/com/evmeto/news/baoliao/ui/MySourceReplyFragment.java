/*
 * Shows the signed-in user's tip-off replies in a pull-to-refresh list. Pages are loaded through
 * MySourceReplyPresenterIml and come back through the MySourceReplyView callback
 * getMySourceReplyList. initViewsAndEvents applies the theme, resolves uid, creates the adapter
 * and presenter, and fires the first load. Refresh, bottom paging and a tap on the error layout
 * each send a new request. The isRefresh and firstLoadData flags decide whether a result replaces
 * or extends the adapter data, and every replacing load ends with a signed GET that clears the
 * server status for the key "tipOffReply".
 */
package com.evmeto.news.baoliao.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.baoliao.adapter.MySourceReplyListAdatper;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.presenter.MySourceReplyPresenterIml;
import com.evmeto.news.home.view.MySourceReplyView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MySourceReplyFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, MySourceReplyView, View.OnClickListener {
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    /**
     * Empty list handed to the adapter constructor; later contents arrive through the adapter's
     * setNewData and setNextData.
     */
    private ArrayList<MySourceReplyListResponse> mySourceReplyList = new ArrayList<>();
    private MySourceReplyListAdatper mySourceReplyListAdatper;
    private MySourceReplyPresenterIml mySourceReplyPresenterIml;
    private String uid;
    /**
     * Set true by onMyRefresh and false by onMyGetBootom; getMySourceReplyList reads it to choose
     * between replacing and appending.
     */
    private boolean isRefresh = false;
    private boolean isGetMore = false;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;//错误页面的布局对象

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;//页面错误状态下的显示信息
    /**
     * Stays true until the first result arrives, so the initial load, which is neither a refresh
     * nor paging, also replaces the data.
     */
    private boolean firstLoadData = true;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String showMsg) {
        // The presenter can call back after the fragment has left its activity; in that case no
        // views are touched.
        if(isDetached() || isRemoving() || !isAdded()){
            return;
        }
        // The bound views are nulled by the view binding's unbind, so each one is checked before
        // use.
        if(avloadingprogressbar != null && layout_error != null && view_error_tv != null){
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // The text is fixed and ignores showMsg, so every error shows the same empty-content
            // message.
            view_error_tv.setText("暂无报料内容");
        }
    }

    @Override
    public void showException(String showMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getMySourceReplyList(ArrayList<MySourceReplyListResponse>topicDetailDiscussListResponse) {
        // For example, the first load or a pull-to-refresh that returns 0 items hides the list and
        // shows the error layout, while 15 items replace the adapter contents; during paging,
        // results are appended.
        if(isRefresh || firstLoadData) {
            if(topicDetailDiscussListResponse.size() <= 0){
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }else{
                mySourceReplyListAdatper.setNewData(topicDetailDiscussListResponse);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            // Runs after every replacing load, including an empty one.
            clearNewData("tipOffReply");
            // From now on, only isRefresh decides whether later results replace or append.
            firstLoadData = false;
        } else {
            mySourceReplyListAdatper.setNextData(topicDetailDiscussListResponse);
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // The presenter's retry counter is reset before every request, as it is in
            // initViewsAndEvents and onClick.
            mySourceReplyPresenterIml.firstLoadRetry = 0;
            // Cursor 0 and count 0 ask for the first page, the same request as the initial load.
            mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
            // Ends the pull animation as soon as the request is sent, not when data arrives.
            lvMyTipoffs.onRefreshComplete();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            mySourceReplyPresenterIml.firstLoadRetry = 0;
            // The last adapter item's id is the paging cursor and the item count is the offset;
            // with 20 items loaded, this sends the 20th item's id and 20. This relies on the
            // adapter holding at least one item.
            mySourceReplyPresenterIml.getMySourceReplyListData(uid, mySourceReplyListAdatper.getListEntityList().get(mySourceReplyListAdatper.getCount() - 1).getId(), mySourceReplyListAdatper.getListEntityList().size());
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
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
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_tipoffs_list;
    }

    private String columnName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyTipoffs, this);
        if(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2)
            lvMyTipoffs.setDividerHeight(DisplayUtil.dip2px(mContext, 1));//分隔线的宽度
        else
            lvMyTipoffs.setDividerHeight(DisplayUtil.dip2px(mContext, 1));//分隔线的宽度


        // A themeGray of 1 uses the grey resource. Otherwise themeColor is parsed, and
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (themeData.themeGray == 1) {
            lvMyTipoffs.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTipoffs.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        // Without an account, requests are sent with uid "-1".
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        // The adapter must exist before the first request, because getMySourceReplyList writes
        // into it.
        mySourceReplyListAdatper = new MySourceReplyListAdatper(activity,mContext, mySourceReplyList);
        lvMyTipoffs.setAdapter(mySourceReplyListAdatper);
        mySourceReplyPresenterIml = new MySourceReplyPresenterIml(mContext, this);
        mySourceReplyPresenterIml.firstLoadRetry = 0;
        // The result comes back through getMySourceReplyList with firstLoadData still true, so it
        // replaces the data.
        mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
        layout_error.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on initViewsAndEvents having created the presenter.
        mySourceReplyPresenterIml.detachView();
    }
    private void clearNewData(String key) {
        String url = getClearNewDataUrl(key);
        // getClearNewDataUrl returns null on any exception, so a missing account ends here without
        // a request.
        if (StringUtils.isBlank(url) || !StringUtils.isURL(url)) {
            return;
        }
        // The response is only logged and failures are ignored; nothing waits on this call.
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Loger.i(TAG_LOG, TAG_LOG + "-clearNewData-" + result);
            }

            @Override
            public void onFail(String result) {

            }
        });
    }
    /**
     * The sign is the AES encryption of the uid followed by the key. For uid 42 and key
     * "tipOffReply", the encrypted text is "42tipOffReply", and the uid, key and sign go into the
     * query string. Any exception, including a null account, gives null.
     */
    private String getClearNewDataUrl(String key ) {
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", getAccountInfo().getUid() + key);
            String url = "https://api.config-service.example/api/removeInteractionStatus?uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
            return url;
        } catch (Exception e) {
            return null;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry asks for the first page but leaves isRefresh unchanged, so whether the
            // result replaces or appends depends on the flags left by earlier calls.
            case R.id.layout_error: // 点击重试
                if (mySourceReplyPresenterIml != null) {
                    mySourceReplyPresenterIml.firstLoadRetry = 0;
                    mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
                }
                break;
        }
    }
}
