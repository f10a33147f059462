/*
 * Fragment showing one social feed of "dynamic" posts in an XRecyclerView; the listType argument
 * picks the feed, with 1 meaning the follow feed per the code's own comment. getBundleExtras fills
 * the fields, initViewsAndEvents configures the list and adapter, builds SocialListPresenterIml
 * and calls loadData. Both presenters answer through the view callbacks, which mutate the shared
 * dataList in place and switch between the list, error_layout and my_list_error_layout. Paging
 * carries lastFileID and rowNumber from the last page into the next request, and EventBus events
 * for login, logout, updates and version switches trigger reloads.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.MemberGroupBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.adapter.RecSocialListAdapter;
import com.evmeto.news.socialHub.adapter.SocialListAdapter;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.presenter.MoreSocialListPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialListPresenterIml;
import com.evmeto.news.socialHub.views.MoreSocicalListView;
import com.evmeto.news.socialHub.views.SocicalListView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialHubListFragment extends BaseFragment implements XRecyclerView.LoadingListener, SocicalListView, MoreSocicalListView {

    /**
     * Injected views; error_layout (with add_icon/add_tv) and my_list_error_layout (with its icon
     * and texts) are the two alternative empty states that showError chooses between.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.error_layout) LinearLayout error_layout;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.add_tv)
    TextView add_tv;
    @BindView(R.id.my_list_top_tv) TextView my_list_top_tv;
    @BindView(R.id.my_list_error_tv) TextView my_list_error_tv;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;

    private SocialListPresenterIml presenterIml;
    private MoreSocialListPresenterIml moreSocialListPresenterIml;
    /**
     * Passed to the SocialListAdapter constructor and afterwards only mutated with
     * clear/add/addAll, each followed by notifyDataSetChanged.
     */
    private ArrayList<DynamicSocialListBean> dataList = new ArrayList<>();
    /**
     * Number of rows currently in dataList; sent with lastFileID as the paging cursor to
     * presenterIml.getNextData.
     */
    private int rowNumber;
    private int lastFileID; //保存上一次请求的返回的数据的最后一个id
    private SocialListAdapter adapter;
    RecSocialListAdapter recSocialListAdapter;
    /**
     * Selects the feed; 1 also forces isMyFollow to 1 and is the only value reloaded on resume,
     * login and logout.
     */
    private int  listType;
    private int categoryID;    //分类
    /**
     * Passed as ints to the SocialListPresenterIml constructor; both default to 0 when the extras
     * are absent.
     */
    private int isMine = 0;
    private int isMyFollow = 0;
    private String aid = "0";//文章的唯一标志
    private String originUid = "0"; //用户id
    private  boolean isUserDetai;
    private boolean isSocialDetailPage; //是否是动态详情界面
    private boolean isMyDynamicList; //是否是我的动态
    /**
     * Makes loadData show the spinner only on its first call for listTypes 0, 2, 3 and 4, so later
     * refreshes rely on the pull-to-refresh indicator.
     */
    private boolean firstLoading = true;
    /**
     * Guards the one-time inflation of the recommendation header in getRecSocialListData;
     * olderVersionSwitch resets it so the header is rebuilt.
     */
    private boolean isAddHeader = false; //是否已添加推荐动态的头部
    View recHeaderView;
    private boolean isHashMore;
    private RecyclerView headerRecyclerView;
    /**
     * Last recommendation list received; showError keeps the recycler visible for listType 0 when
     * it is non-empty.
     */
    private ArrayList<RecSocialListBean> recList; //推荐动态
    private boolean isRefresh;
    private SocialDataCommon socialDataCommon;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_list_layout;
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

    /**
     * Runs after getBundleExtras has set listType and the other arguments. initAdapter must run
     * before any callback touches adapter, and the presenter is built only after listType 1 has
     * set isMyFollow, so the presenter receives that value.
     */
    @Override
    protected void initViewsAndEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20); //预加载item
        recyclerView.setDrawingCacheEnabled(true); //使用缓存优化，减少界面卡顿
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        initAdapter();
        // Overrides whatever isMyFollow came in the extras.
        if(listType==1){ //关注
            isMyFollow = 1;
        }
        // Uses the module name cached on readApp if present; otherwise fetches it, shows "加入"+name
        // and caches it only if still empty. A failed or empty fetch leaves the label as the
        // layout defines it.
        if(StringUtils.isEmpty(readApp.socialModuleName)){
            SocialConfigPresenterIml socialConfigPresenterIml=new SocialConfigPresenterIml(mContext);
            socialConfigPresenterIml.getSocialConfig(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if(!StringUtils.isEmpty(result)){
                        add_tv.setText("加入"+result);
                        if(StringUtils.isEmpty(readApp.socialModuleName)){
                            readApp.socialModuleName = result;
                        }
                    }
                }

                @Override
                public void onFail(String result) {

                }
            });
        }else{
            add_tv.setText("加入"+readApp.socialModuleName);
        }
        // Must exist before loadData, which calls presenterIml.getSocialList for most list types.
        presenterIml = new SocialListPresenterIml(mContext, originUid, aid,this,isMine,isMyFollow,listType,categoryID);
        loadData();
    }

    /**
     * Missing int keys read as 0 and missing booleans as false; a missing originUid becomes ""
     * here, not the field's initial "0", while aid falls back to "0".
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        listType = extras.getInt("listType");
        categoryID = extras.getInt("categoryID");
        originUid = extras.getString("originUid","");
        isMyFollow = extras.getInt("isMyFollow");
        isMine = extras.getInt("isMine");
        aid = extras.getString("aid","0");
        isUserDetai = extras.getBoolean("isUserDetai",false);
        isSocialDetailPage = extras.getBoolean("isSocialDetailPage");
        isMyDynamicList = extras.getBoolean("isMyDynamicList");
    }

    /**
     * Can run again from the data callbacks when adapter is null after olderVersionSwitch; it then
     * builds a fresh adapter over the same dataList and re-registers both listeners, while
     * socialDataCommon is created only once.
     */
    private void initAdapter(){
        if(isMyDynamicList){
            recyclerView.setPadding(0,DisplayUtil.dip2px(mContext,15),0,0);
        }
        adapter =  new SocialListAdapter( isUserDetai, originUid,listType,isSocialDetailPage,dataList, dialogColor,activity);
        recyclerView.setAdapter(adapter);
        if(socialDataCommon==null){
            socialDataCommon = new SocialDataCommon();
        }
        if(readApp.isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(add_icon);
            ColorFilterUtils.setImageView2Gray(my_list_error_icon);
        }
        adapter.setOnItemShareClickListener(new SocialListAdapter.OnRecyclerViewItemShreClickListener() {
            @Override
            public void onItemShareClick(View view, int  position) {
                // Only posts whose status is "1" can be shared; any other status shows a toast and
                // stops.
                DynamicSocialListBean bean =  dataList.get(position);
                if(bean!=null&&!bean.status.equals("1")){
                    ToastUtils.show("未通过审核的动态不能分享");
                    return;
                }
                String id = dataList.get(position).id;
                String description = dataList.get(position).content;
                String imageUrl = "";
                // Picks the share image: attachmentType "1" takes the first image URL, any other
                // type takes the video cover. For a post with two images and type "1",
                // images.get(0).url is used; with no attachments the URL stays "".
                if(bean!=null&&bean.attachements!=null&&(bean.attachements.images!=null||bean.attachements.videoInfo!=null) ){
                    if(bean.attachmentType.equals("1")){
                        imageUrl = bean.attachements.images.size()>0 ? bean.attachements.images.get(0).url : "";
                    }else{
                        imageUrl =bean.attachements.videoInfo!=null?  bean.attachements.videoInfo.cover : "" ;
                    }

                }
                String title = "";
                // Share title is the author's nickname followed by "的动态".
                title =  dataList.get(position).userInfo.nickName+"的动态";
                socialDataCommon.showSocialDynamicDetailShare(mContext,title,imageUrl,id,"",description);

            }
        });

        // Tapping a row opens its detail page through socialDataCommon, passing false as the third
        // argument.
        adapter.setOnItemClickListener(new SocialListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                DynamicSocialListBean dynamicSocialListBean = dataList.get(position);
                socialDataCommon.gotoDynamicDetail(mContext,dynamicSocialListBean,false);
            }
        });

    }
    /**
     * Lazily creates the second presenter, passing 1 as its type flag only for listType 1. Off the
     * detail page, listType 0 asks for recommendations, which arrive in getRecSocialListData, and
     * listType 1 first checks the follow list; listTypes 0, 2, 3 and 4 then request the main list.
     * listType 1 on a detail page, or any other value, requests nothing.
     */
    private void loadData() {
        if(moreSocialListPresenterIml==null){
            moreSocialListPresenterIml = new MoreSocialListPresenterIml(mContext,0,(listType==1? 1:0),this);
        }
        if(listType==0&&!isSocialDetailPage){ // 获取更多推荐的动态
            moreSocialListPresenterIml.getRecListData();
        }else if(listType==1&&!isSocialDetailPage){ //关注动态
            //从服务端中获取最新的登录信息，然后判断是否是退出状态
            moreSocialListPresenterIml.loadNewsListData(0, 0, new CallBackListener<ArrayList<RecSocialListBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ArrayList<RecSocialListBean> result) {
                    // The main list is requested only when the user is logged in and the follow
                    // check returned at least one entry; logged in with zero entries shows
                    // error_layout, and a logged-out user or a null result goes to showError("").
                    // A failed check does nothing.
                    if(readApp.isLogins&&result!=null&&result.size()>0){
                        presenterIml.getSocialList(); //获取简单的动态列表，以加载状态进行判断
                        loadingView.setVisibility(View.VISIBLE);
                    }else if(readApp.isLogins&&result!=null&&result.size()==0){
                        error_layout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else{
                        showError("");
                    }
                }

                @Override
                public void onFail(ArrayList<RecSocialListBean> result) {

                }
            });
        }

        if(listType==0||listType ==2||listType==3||listType==4){ //推荐、评论、转发及发布的动态列表
            presenterIml.getSocialList(); //获取简单的动态列表，以加载状态进行判断
            // For example, the first loadData on listType 2 shows the spinner and clears the flag,
            // so a pull-to-refresh afterwards does not show it again.
            if(firstLoading){
                loadingView.setVisibility(View.VISIBLE);
                firstLoading = false;
            }
        }

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 服务器数据更新
     * @param dataLists
     */
    @Override
    public void getSocialListNewData(final ArrayList<DynamicSocialListBean> dataLists, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        // Replaces the whole list with a fresh first page, returning early if the data is null or
        // the fragment is being removed, detached or has no view. For ten posts whose last id is
        // "532", lastFileID becomes 532 and rowNumber 10; Integer.valueOf throws if an id is not a
        // decimal integer. An empty page goes to showError with the no-data string instead of
        // clearing the list.
        if(dataLists==null||isRemoving()||isDetached()||recyclerView==null )
            return;
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        if(loadingView!=null){
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (dataLists.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            lastFileID = Integer.valueOf(dataLists.get(dataLists.size() - 1).id);
            rowNumber = dataList.size();
            if (error_layout != null)
                error_layout.setVisibility(View.GONE);
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initAdapter();
            }
        }else {
            showError(getResources().getString(R.string.social_no_data));
        }
        recyclerView.refreshComplete();
    }

    /**
     * 获取服务器更多的列表数据
     * @param list
     */
    @Override
    public void getSocialListNextData(final ArrayList<DynamicSocialListBean> list, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        // Appends a further page and advances the cursor: after ten rows, an eight-row page ending
        // in id "540" gives rowNumber 18 and lastFileID 540. An empty page leaves the data
        // untouched and sets "no more", which turns off further load-more.
        if(list==null||isRemoving()||isDetached())
            return;
        recyclerView.loadMoreComplete();
        if (list.size() > 0) {
            isRefresh = false;
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size()-1).id);
            rowNumber = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initAdapter();
            }
        }
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(list.size()>0?false:true); //加载数据完成
    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> data, String emptyDataTip) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> data, String emptyDataTip) {

    }

    /**
     * Shows the close-app dialog only when the host activity is a BaseActivity; otherwise the call
     * is ignored.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity)
            ((BaseActivity)activity).showCloseAppDialog();
    }

    /**
     * A null list is treated as empty. The first call inflates a header with a horizontal
     * recommendation list and a "more" link and adds it above the feed. Later calls only push new
     * data into the existing header adapter, and only when the list is non-empty, so an empty
     * later result keeps the previous items on screen.
     */
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {
        if(list==null){
            list = new ArrayList<>();
        }
        if(list!=null){
            recList = list;
            if(!isAddHeader){
                // After olderVersionSwitch resets isAddHeader, the old header is still attached,
                // so it is removed before a new one is added to avoid showing two headers.
                if(recHeaderView!=null){
                    recyclerView.removeHeaderView(recHeaderView);
                    recHeaderView = null;
                }
                isAddHeader = true;
                recHeaderView = LayoutInflater.from(mContext).inflate(R.layout.rec_social_header_layuout, null);
                headerRecyclerView = recHeaderView.findViewById(R.id.recyclerView);
                RelativeLayout more_layout = recHeaderView.findViewById(R.id.more_layout);
                if (recSocialListAdapter == null) {
                    recSocialListAdapter = new RecSocialListAdapter(recList, dialogColor,mContext);
                }
                headerRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                headerRecyclerView.setAdapter(recSocialListAdapter);
                // The "more" link opens MoreSocialActivity with the title "发现更多", the same target
                // add_icon uses on the follow feed.
                more_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MoreSocialActivity.class);
                        intent.putExtra("title","发现更多");
                        startActivity(intent);
                    }
                });
                recyclerView.addHeaderView(recHeaderView);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }else{
                  if(recSocialListAdapter!=null&&list!=null&&list.size()>0){
                      recSocialListAdapter.setDataList(recList);
                      recSocialListAdapter.notifyDataSetChanged();
                  }
            }
        }
    }

    /**
     * Chooses the empty state by listType. listType 4 shows my_list_error_layout with texts and
     * icon depending on whether originUid is the current user, then clears and hides the list.
     * listType 0 with recommendations keeps the recycler so the header stays visible. Types 0, 2
     * and 3, and 1 when logged in, show a tappable no-data icon, and anything else, such as a
     * logged-out follow feed, shows error_layout.
     */
    @Override
    public void showError(String errorMsg) {
        boolean isMyUidData = socialDataCommon.isMyUserData(originUid);
        error_layout.setVisibility(View.GONE);
        if (listType== 4  ) { //发布动态和转发动态
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText( listType== 4 ? "还没有发布动态" : "他还没有发布动态");
            my_list_error_icon.setImageDrawable(getResources().getDrawable(isMyUidData ?  R.drawable.my_social_dynamic_icon: R.drawable.my_list_data_error_icon));
            if(!isMyUidData){
                my_list_top_tv.setVisibility(View.GONE);
                my_list_error_tv.setText("还没有发布动态");
            }
            //判断是否是我的动态界面
            if( isUserDetai&&isMyUidData){
                my_list_error_icon.setImageDrawable(getResources().getDrawable(  R.drawable.my_list_data_error_icon) );
                my_list_top_tv.setVisibility(View.GONE);
            }

            if(dataList!=null)
                dataList.clear();
            if (recyclerView.getVisibility() != View.GONE)
                recyclerView.setVisibility(View.GONE);
        }else if(listType==0&& recList!=null&&recList.size()>0){ //如果没有数据，需要显示推荐的数据
            if (error_layout != null)
                error_layout.setVisibility(View.GONE);
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
        }
        else if(listType==2||listType==3||listType==0 ||(listType==1&& readApp.isLogins)) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_error_tv.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = my_list_error_icon.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // On a detail page the icon gets a 400dp bottom margin, applied only when the parent
            // uses LinearLayout parameters.
            if(isSocialDetailPage&&layoutParams instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams)layoutParams).bottomMargin = DisplayUtil.dip2px(mContext,400) ;
            }
            my_list_error_icon.setLayoutParams(layoutParams);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the no-data icon reruns the full loadData sequence for the current
                    // listType.
                    loadData();
                }
            });

            // On a detail page the list stays visible and holds a single placeholder row flagged
            // nodataFlag, instead of being hidden.
            if(isSocialDetailPage){
                //添加一条无数据的占位项
                    DynamicSocialListBean   dynamicSocialListBean = new DynamicSocialListBean();
                    dynamicSocialListBean.nodataFlag = true;
                    dataList.clear();
                    dataList.add(dynamicSocialListBean);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
            }else{
                if (recyclerView.getVisibility() != View.GONE)
                    recyclerView.setVisibility(View.GONE);
            }
        }
        else {
            error_layout.setVisibility(View.VISIBLE);
            if(dataList!=null)
                dataList.clear();
            if (recyclerView.getVisibility() != View.GONE)
                recyclerView.setVisibility(View.GONE);
            if (my_list_error_layout.getVisibility() != View.GONE)
                my_list_error_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }


    /**
     * The follow feed reloads on every resume while logged in, picking up follow changes made
     * elsewhere; other list types do not reload here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ( listType==1&& readApp.isLogins) {
            loadData();
        }
    }


    /**
     * Resets the presenter's own cursor fields to 0 and reloads from the first page. The
     * fragment's lastFileID and rowNumber are not reset here but are overwritten when the new page
     * arrives. Offline, it shows a toast and stops the refresh indicator.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG+"-onMyRefresh-");
            if(presenterIml!=null){
                presenterIml.lastFileID = 0;
                presenterIml.rowNum = 0;
                loadData();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    /**
     * Requests the page after lastFileID using the row count, and the answer arrives in
     * getSocialListNextData. Offline, it shows a toast and ends the load-more state.
     */
    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG+"-onMyRefresh-");
            if(presenterIml!=null){
                presenterIml.getNextData(lastFileID, rowNumber);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
        // Runs right after the request in both branches; getSocialListNextData sets it back to
        // false when the returned page has rows.
        recyclerView.setNoMore(true);
    }

    /**
     * Detaches only presenterIml from this view, then unregisters from EventBus; the register in
     * initViewsAndEvents is guarded, so neither call is repeated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenterIml != null) {
            presenterIml.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Logged-out users get the one-key login flow. Logged-in users on the follow feed go to
     * MoreSocialActivity, and on other feeds the error layout is hidden and data reloaded.
     */
    @OnClick(R.id.add_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_icon:
                if(!readApp.isLogins){
                    new OneKeyLoginCommon(activity,mContext,null);
                }else{
                    if(listType==1){
                        Intent intent = new Intent(mContext, MoreSocialActivity.class);
                        intent.putExtra("title","发现更多");
                        startActivity(intent);
                    }else{
                        error_layout.setVisibility(View.GONE);
                        loadData();
                    }

                }

                break;
        }
    }



    //切换过旧的版本，用户动态进行刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent message) {
        // Clearing both adapters and the header flag makes the next data callbacks rebuild them
        // through initAdapter and getRecSocialListData; onRefresh then reloads, but only when the
        // network is available.
        boolean isOlderVersion = readApp.olderVersion;
        adapter = null;
        recSocialListAdapter = null;
        isAddHeader = false;
        onRefresh();
    }

    //更新用户动态信息
    @Subscribe
    public void updateListDatata(MessageEvent.SocialUpdateListMessageEvent socialUpdateListMessageEvent) {
        // Without a threadMode this runs on the posting thread. It reloads only when an adapter
        // exists and at least one row is already loaded.
        if (socialUpdateListMessageEvent!=null&& adapter != null&&dataList.size()>0) {
                loadData();
        }
    }

    //跟新登录后用户头像或者用户相关
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(MessageEvent.LoginInfoMessageEvent message) {
        // The sticky login event is removed so it is not delivered again on a later registration.
        // The follow feed reloads after 150 ms, and only if fragmentIsExist still reports the
        // fragment present.
        if (message != null) {
            EventBus.getDefault().removeStickyEvent(message);
            if(listType==1){
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //判断fragment是否存在
                        if(fragmentIsExist()){
                            loadData();
                        }
                    }
                }, 150);
            }
        }
    }

    //跟新退出后用户头像或者用户相关
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(MessageEvent.LoginOutInfoMessageEvent message) {
        // Same sticky handling as login, but the follow feed reloads at once. loadData then finds
        // the user logged out and ends in showError(""), which shows error_layout.
        if (message != null) {
            EventBus.getDefault().removeStickyEvent(message);
            if(listType==1){
                loadData();
            }
        }
    }


}
