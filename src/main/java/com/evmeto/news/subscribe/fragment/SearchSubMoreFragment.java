/*
 * Shows the results of a keyword search for subscribable columns and lets the user subscribe to or
 * unsubscribe from them. searchSubMore records the keyword and asks SubSearchPresenterImlK for
 * data, and searchSubColumnsView rebuilds dataList from the reply and switches between the list
 * and an error layout. A subscribe toggle arrives as a sticky EventBus event: subRecAddEV stores
 * the column id and type, checks login, and calls subColFollow. A successful reply posts
 * SubRecFreshStateME, which subFreshRecState uses to flip that row's state. The fields selectId,
 * type, clickState and isSubFol carry state between these handlers and onDestroy.
 */
package com.evmeto.news.subscribe.fragment;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.adapter.SubExpListAdapterK;
import com.evmeto.news.subscribe.bean.FolSubscribeBean;
import com.evmeto.news.subscribe.bean.SearchSubscribeBean;
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml;
import com.evmeto.news.subscribe.presenter.SubSearchPresenterImlK;
import com.evmeto.news.subscribe.ui.SubSearchNewsActivity;
import com.evmeto.news.subscribe.view.SearchSubViewK;
import com.evmeto.news.subscribe.view.SubFollowViewK;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索更多推荐订阅号
 */
public class SearchSubMoreFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, SearchSubViewK, SubFollowViewK {
    /**
     * Colour of the list's loading indicator, chosen once in initViewsAndEvents from the theme
     * settings.
     */
    private int dialogColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * One map per search result with keys id, url, name, context, state and columnStyle, all as
     * strings; it is cleared and refilled in place, then the adapter is notified.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    SubExpListAdapterK subAdapter;
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    //订阅更多实体bean
    SearchSubscribeBean subSearchBean;
    //订阅更多实现类
    SubSearchPresenterImlK subSearchImlK;
    //订阅/取消订阅实现类
    SubFollowPresenterIml subFollowImlK;
    /**
     * Column id from the fragment arguments, sent unchanged with every search request.
     */
    String cid = "";
    //账户uid
    int uid = 0;
    //是否为订阅操作及所选栏目id
    boolean isAdd = false;
    String selectId = "";
    //标志是订阅还是取消订阅(1,0)
    String type = "1";
    /**
     * True when no follow request is pending; set false when subColFollow is called and true again
     * on failure or on a non-empty reply, so repeated taps send only one request at a time.
     */
    boolean clickState = true;
    /**
     * Becomes true after any successful subscribe or unsubscribe; onDestroy reads it to decide
     * whether to post a state event.
     */
    boolean isSubFol = false;
    SubSearchNewsActivity subSearchNewsActivity;
    /**
     * 重新加载栏目标记
     */
    boolean isSearch;
    //搜索关键字
    String mKeyWordsStr;

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_sub_more;
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if(bundle!=null){
            // Bundle.getString returns null for a missing key, so cid can become null here.
            cid = bundle.getString("cid");
        }
    }
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The handlers are sticky, so registering delivers any sticky event already posted.
            EventBus.getDefault().register(this);
        }
        // themeGray 1 uses the grey resource, 0 parses the theme colour string, and any other
        // value parses the configured theme_color; Color.parseColor throws on a malformed string.
        if(themeData.themeGray == 1){
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            dialogColor = Color.parseColor(themeData.themeColor);
        }else{
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // Without an account, uid stays 0 and is sent as "0".
        Account accountInfo = getAccountInfo();
        if(accountInfo != null){
            uid = accountInfo.getUid();
        }
        subSearchImlK = new SubSearchPresenterImlK(this);
        subMoreLv.setLoadingColor(dialogColor);
        this.setListView(subMoreLv,this);
        initAdapter();
    }

    private void initAdapter(){
        // Needs the bound subMoreLv, so it runs only after the views are initialised.
        subAdapter = new SubExpListAdapterK(dataList,mContext,getActivity());
        subMoreLv.setAdapter(subAdapter);
    }

    /**
     * 按关键字搜索订阅栏目
     * @param cid
     */
    public void searchSubMore(String keyWords,String cid){
        // Reports the search term to the analytics service; a JSON error is only logged and the
        // search still runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_term",keyWords);
            DataAnalysisService.getInstance().FounderTrackEvent("SearchButtonClick",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mKeyWordsStr =  keyWords;
        // When setIsSearch(true) was called, the old results are cleared before the new request
        // and the flag is reset, so only the first search after it clears the list.
        if(isSearch){
            dataList.clear();
            if(subAdapter != null){
                subAdapter.notifyDataSetChanged();
            }
            isSearch = false;
        }
        // The presenter is created lazily in case this is called before initViewsAndEvents.
        if(subSearchImlK == null){
            subSearchImlK = new SubSearchPresenterImlK(this);
        }
        subSearchImlK.getSearSubColumnsData(cid,uid+"",keyWords);
    }

    public void searchSubActivity(SubSearchNewsActivity subNewsActivity){
        this.subSearchNewsActivity = subNewsActivity;
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void subRecAddEV(MessageEvent.SubRecAddMessEvent subMessEvent){
        isAdd = subMessEvent.isAdd;
        selectId = subMessEvent.colsId;
        Loger.e("====subRecAddEV====" + subMessEvent.isAdd,  "========" + subMessEvent.colsId);
        // The stored type is sent with the request, so the event's isAdd decides between
        // subscribing and unsubscribing.
        if(isAdd){
            type = "1";
        }else{
            type = "0";
        }
        if(readApp.isLogins){
            // A logged-in user with uType above 0, a blank mobile and a config requiring a bound
            // phone gets the phone-binding flow, and no follow request is sent.
            if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity,mContext,bundle,true);
            }else{
                // Only events asking for a server call trigger a request; a new follow presenter
                // is created for each one.
                if(subMessEvent.needRequestInterface){
                    subFollowImlK = new SubFollowPresenterIml(this);
                    if(clickState){
                        subColFollow();
                        clickState = false;
                    }
                }
            }
        }else{
            // Not logged in: the login flow is started and nothing is sent, but the event is still
            // removed below.
            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity,mContext,null);
        }
        // Removing the sticky event stops it from being delivered again on a later registration
        // and sending a second request.
        EventBus.getDefault().removeStickyEvent( subMessEvent);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void subFreshRecState(MessageEvent.SubRecFreshStateME subFreshStateME){
        Loger.e("====subFreshRecState====","====SearchSubActivityK===="+subFreshStateME.state);
        // A false state leaves the list unchanged.
        if(subFreshStateME.state){
            String curState;
            for(int i = 0;i < dataList.size();i ++){
                HashMap<String,String> maps = dataList.get(i);
                // Toggles every row whose id equals selectId: "true" becomes "false", and any
                // other value, including a missing state, becomes "true".
                if(selectId != null && selectId.equals(maps.get("id"))){
                    if("true".equals(maps.get("state"))){
                        curState = "false";
                    }else{
                        curState = "true";
                    }
                    maps.put("state",curState);
                }
            }
            subAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(MessageEvent.SubRecStateMessEvent subRecStateMessEvent){
        Loger.e("====subFreshRecBackState====","====SearchSubActivityK===="+subRecStateMessEvent.state);
        if(subRecStateMessEvent.state){
            // The uid is read again, since login may have changed while another screen was open.
            uid = getAccountInfo() != null?getAccountInfo().getUid():0;
            if(subSearchImlK == null){
                subSearchImlK = new SubSearchPresenterImlK(this);
            }
            // Re-runs the last search only if a non-empty keyword was searched before.
            if(mKeyWordsStr != null && !mKeyWordsStr.equals("")){
                subSearchImlK.getSearSubColumnsData(cid,uid+"",mKeyWordsStr);
            }
        }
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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onMyGetBootom() {
    }

    /**
     * 搜索订阅栏目接口返回
     * @param data
     */
    @Override
    public void searchSubColumnsView(String data) {
        try {
            // A null or empty reply goes to the error layout in the outer else branch.
            if(data != null&&!data.equals("")){
                subSearchBean = SearchSubscribeBean.objectFromData(data);
                if(subSearchBean != null){
                    if(subSearchBean.success){
                        if(dataList != null){
                            // The list is cleared on every successful reply, so results replace
                            // the previous ones instead of being appended.
                            dataList.clear();
                        }
                        if(subSearchBean.subCols!= null && subSearchBean.subCols.size() > 0){
                            for(int i = 0;i < subSearchBean.subCols.size();i ++){
                                SearchSubscribeBean.SubColsBean curSubColsBean = subSearchBean.subCols.get(i);
                                HashMap<String,String> maps = new HashMap<>();
                                // Concatenating with "" turns a null field into the string "null";
                                // columnStyle is stored as-is and may be null.
                                maps.put("id",curSubColsBean.columnID+"");
                                maps.put("url",curSubColsBean.imgUrl+"");
                                maps.put("name",curSubColsBean.columnName+"");
                                maps.put("context",curSubColsBean.description+"");
                                maps.put("state",curSubColsBean.isSubscribed+"");
                                maps.put("columnStyle",curSubColsBean.columnStyle);
                                dataList.add(maps);
                            }
                            subAdapter.notifyDataSetChanged();
                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        }else{
                            layout_error.setVisibility(View.VISIBLE);
                            // In grey theme the error image is shown with saturation 0, i.e. in
                            // greyscale.
                            if(themeData.themeGray == 1){
                                ColorMatrix mSaturationMatrix = new ColorMatrix();
                                mSaturationMatrix.setSaturation(0);
                                view_error_iv.setColorFilter(new ColorMatrixColorFilter(mSaturationMatrix));
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtils.show("暂无相关订阅号信息!");
                            view_error_tv.setText(mContext.getResources().getString(R.string.sub_search_no_data));
                        }
                    }else{
                        // The server reported failure; its own msg is shown as the toast.
                        layout_error.setVisibility(View.VISIBLE);
                        if(themeData.themeGray == 1){
                            ColorMatrix mSaturationMatrix = new ColorMatrix();
                            mSaturationMatrix.setSaturation(0);
                            view_error_iv.setColorFilter(new ColorMatrixColorFilter(mSaturationMatrix));
                        }
                        view_error_tv.setText(mContext.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtils.show(subSearchBean.msg);
                    }
                }
            }else{
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if(themeData.themeGray == 1){
                        ColorMatrix mSaturationMatrix = new ColorMatrix();
                        mSaturationMatrix.setSaturation(0);
                        view_error_iv.setColorFilter(new ColorMatrixColorFilter(mSaturationMatrix));
                    }
                    view_error_tv.setText(mContext.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtils.show("暂无相关订阅号信息!");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 订阅或取消订阅栏目
     */
    @Override
    public void subColFollow() {
        uid = getAccountInfo() != null?getAccountInfo().getUid():0;
        // The id and type at call time are captured so they can be restored on success, even if a
        // later event changed the fields while the request was in flight.
        final String reqSelectId = selectId;
        final String reqType = type;
        subFollowImlK.subColFollow(uid + "", selectId,type, TokenUtils.getDeviceID(), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String str) {
                if(str != null && str != ""){
                    FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(str);
                    if(subFolBean != null && subFolBean != null){
                        // 只检查第一个返回的栏目结果
                        if(subFolBean.getCids().size() > 0){
                            FolSubscribeBean.CidsBean curColBean = subFolBean.getCids().get(0);
                            if(curColBean.isSuccess()){
                                selectId = reqSelectId;
                                type = reqType;
                                isSubFol = true;
                                // This fragment subscribes to SubRecFreshStateME, so
                                // subFreshRecState then flips the row for selectId on the main
                                // thread.
                                EventBus.getDefault().postSticky(new MessageEvent.SubRecFreshStateME(true));
                            }
                        }
                    }
                    // Re-enables follow requests after any non-empty reply, whether or not it
                    // succeeded.
                    clickState = true;
                }
            }
            @Override
            public void onFail(String str) {
                clickState = true;
                ToastUtils.show(mContext.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * Set by the caller before a new search so that searchSubMore clears the old results first.
     */
    public void setIsSearch(boolean isSearch){
        this.isSearch = isSearch;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means this fragment does not receive its own SubRecStateMessEvent.
        EventBus.getDefault().unregister(this);
        if(isSubFol){
            // Tells other screens the type of the last successful subscription change; it is
            // sticky, so subscribers that register later still get it.
            EventBus.getDefault().postSticky(new MessageEvent.SubRecStateMessEvent(type,true));
        }
    }
}
