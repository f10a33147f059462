/*
 * Shows a topic header, a title and a top image, above a RecyclerView list of entries fetched page
 * by page through DetailLivingPresenterIml. The topic and aid arrive in the bundle, and the
 * presenter is built the first time the fragment becomes visible, when the first page is requested
 * at once. Each response comes back through getLivingData. It reads the isFirstComing, isRefresh
 * and hasMoreData flags set by the first visit, a pull refresh or a bottom reach to decide whether
 * to redraw the header and whether to replace the list or add to it. rowNumber and lastFileId
 * carry the paging position into each request.
 */
package com.evmeto.news.newsdetail.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.newsdetail.adapter.DetailLivingListAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends BaseFragment
        implements ListViewOfNews.OnListViewRefreshListener, ListViewOfNews.OnListViewGetBottomListener, DetailLivingView, XRecyclerView.LoadingListener {

    /**
     * Read from the bundle; its linkID is sent with every request, so getDataFromNet needs it set.
     */
    private SeeLiving living;

    private String aid;

    /**
     * The adapter is built over this same list, so clearing or appending here changes what the
     * list shows once the adapter is told.
     */
    private ArrayList<LivingResponse.MainEntity> dataList = new ArrayList<>();

    /**
     * Offset of the next page: 0 on first load and refresh, then raised by count on each bottom
     * reach, e.g. 0, 20, 40.
     */
    private int rowNumber = 0;
    /**
     * Page size; a response with exactly this many entries is taken to mean another page may
     * follow.
     */
    private int count = 20;
    /**
     * File id of the last entry received, sent with the next request; reset to 0 on refresh.
     */
    private int lastFileId = 0;
    private DetailLivingListAdapter detailLivingListAdapter;


    /**
     * Mark which path made the pending request; getLivingData redraws the header only for the
     * first visit or a refresh, and clears the list only on refresh.
     */
    private boolean isFirstComing = false;
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    /**
     * True when the last page was full; onGetBottom asks for more only while it holds.
     */
    private boolean hasMoreData = false;

    private long lastRefreshTime;

    private DetailLivingPresenterIml detailLivingPresenterIml;

    /**
     * Cached from a first or refreshed response so the two getters can report them.
     */
    private String abstractImageUrl;
    private String abstractTitle;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;

    private FooterView footerView;

    /**
     * Cast from the application object to read the gray-theme flag and the theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Expects a bundle holding "seeLiving" and "aid"; a missing SeeLiving leaves living null for
     * getDataFromNet.
     */
    protected void getBundleExtras(Bundle extras) {
        living = (SeeLiving) extras.getSerializable("seeLiving");
        aid = extras.getString("aid");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.see_detail_living_list;
    }

    private ImageView vBgImage;

    private TextView vTitle;

    @Override
    public void showLoading() {
        // In gray mode the spinner takes a fixed grey; otherwise it is tinted with the theme color
        // string, which Color.parseColor must be able to read.
        if (themeData.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        //1.加载全部动画 2.footview的更多布局 3.刷新动画
        if (isFirstComing) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }

        // The footer text switches to its loading wording only while more pages are expected; its
        // progress indicator is shown either way.
        if(hasMoreData){
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Only the full-screen spinner of the first visit is hidden here; the footer is left as it
        // is.
        if (isFirstComing) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showException(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showNetError() {
    }

    /**
     * The presenter is created here, then the first page is asked for; every getDataFromNet call
     * goes through it.
     */
    protected void onFirstUserVisible() {
        activity = getActivity();
        detailLivingPresenterIml = new DetailLivingPresenterIml(this);
        detailLivingPresenterIml.initialized();
        isRefresh = false;
        isFirstComing = true;
        getDataFromNet();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    private View header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the header stays detached until initViewsAndEvents adds
        // it; its title and image views are looked up before the base class builds the fragment
        // layout.
        header = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        vTitle = (TextView) header.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        vBgImage = (ImageView) header.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // The header stands above the list, in the list's parent.
        ((ViewGroup) xRecyclerView.getParent()).addView(header, 0);
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The footer must exist before showLoading runs, since that sets its color, text and
        // progress visibility.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        // The adapter gets dataList itself, the same list that getLivingData later clears and
        // fills.
        detailLivingListAdapter = new DetailLivingListAdapter(mContext, activity, dataList);
        xRecyclerView.setAdapter(detailLivingListAdapter);
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        if (livingResponse != null) {
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            //main
            if (livingResponse.getMain() != null) {
                // Header fields are written only on the first load or a refresh; later pages leave
                // the title and image alone.
                if (isRefresh || isFirstComing) {
                    abstractTitle = livingResponse.getMain().getContent();
                    vTitle.setText(abstractTitle);
                    // The first picture is used only if attachments and a non-empty picture list
                    // exist; otherwise the image view keeps what it had.
                    if (livingResponse.getMain().getAttachments() != null &&
                            livingResponse.getMain().getAttachments().getPics() != null &&
                            livingResponse.getMain().getAttachments().getPics().size() >= 1
                    ) {
                        String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                        Loger.i(TAG_LOG,TAG_LOG + "-topImage-" + topImage);
                        if (topImage != null && !topImage.equals("")) {
                            abstractImageUrl = topImage;

                            // A resize query is appended to the URL; only names not ending in .gif
                            // or .GIF also get the webp format step. RESOURCE caching stores the
                            // resized result.
                            Glide.with(mContext)
                                    .load(topImage + (topImage != null && (topImage.endsWith(".gif") || topImage.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"))
                                    .centerCrop()
                                    .placeholder(R.drawable.holder_31)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(vBgImage);
                            if(themeData.themeGray == 1){
                                ColorFilterUtils.setImageView2Gray(vBgImage);
                            }
                        } else {
                            vBgImage.setImageResource(R.drawable.holder_31);
                        }
                    }

                }
            }else {
                // With no main entry the title shows a fixed notice instead, again only on first
                // load or refresh.
                if (isRefresh || isFirstComing) {
                    vTitle.setText("直播话题还未发布，请稍后重试");
                }
            }
            //list
            List<LivingResponse.MainEntity> dataListResult = livingResponse.getList();
            if (dataListResult != null && dataListResult.size() > 0) {
                // A refresh replaces the list, so old entries are dropped before the new page is
                // added.
                if (isRefresh) {
                    dataList.clear();
                }
                // With count 20, a page of 20 entries sets hasMoreData, while a page of 13 clears
                // it and stops further bottom loads.
                if (dataListResult.size() == count) {//判断是否是最后一页
                    hasMoreData = true;
                }else {
                    hasMoreData = false;
                }
                addFootViewForListView(hasMoreData);
                dataList.addAll(livingResponse.getList());
                // The last entry's file id becomes the position for the next request.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                detailLivingListAdapter.setDataList(dataList);
            } else {
                // An empty refresh result empties the list and tells the adapter directly; an
                // empty later page leaves the list as it was.
                if (isRefresh) {
                    dataList.clear();
                    detailLivingListAdapter.notifyDataSetChanged();
                }
                addFootViewForListView(false);
            }

        }
    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

    }

    @Override
    public void onRefresh() {
        // Without a network nothing is reset, so the previous paging position and list remain.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        // Paging starts over from the first page, and isRefresh makes getLivingData replace both
        // the list and the header.
        rowNumber = 0;
        lastFileId = 0;
        isRefresh = true;
        isFirstComing = false;
        isGetBottom = false;
        getDataFromNet();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onGetBottom() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        // Each accepted call moves rowNumber one page ahead before requesting, e.g. from 20 to 40
        // with count 20.
        if (hasMoreData) {
            isRefresh = false;
            isFirstComing = false;
            isGetBottom = true;
            rowNumber = rowNumber + count;
            getDataFromNet();
        }
    }

    private void addFootViewForListView(boolean hasMoreData){
    }


    /**
     * Needs the presenter from onFirstUserVisible and living from the bundle; the trailing
     * arguments are always 0, 0 and false here.
     */
    private void getDataFromNet() {
        detailLivingPresenterIml.getLivingDataIml(living.linkID, lastFileId, rowNumber, aid, 0,0,false);
    }

    /**
     * Null until a first or refreshed response has carried a main entry.
     */
    public String getAbstractTitle() {
        return abstractTitle;
    }

    /**
     * Null unless such a response also had a non-empty first picture URL.
     */
    public String getLivingAbstractTopImage() {
        return abstractImageUrl;
    }

    @Override
    public void onDestroyView() {
        // detachView is called before the reference is dropped and before the base class tears
        // down the view.
        detailLivingPresenterIml.detachView();
        detailLivingPresenterIml = null;
        super.onDestroyView();
    }
}
