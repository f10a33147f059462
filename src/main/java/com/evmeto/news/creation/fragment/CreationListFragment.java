/*
 * Fragment that shows a paged list of a user's creation articles, filtered by a status code, with
 * an empty-state view, a column-access gate and a bar for deleting drafts in bulk. Bundle extras
 * set the owner uid, page type, column and filter before initViewsAndEvents builds a
 * CreationListPresenterIml and a CreationListAdapter over the shared dataList. The presenter
 * answers through getNewData for a fresh first page and through getNextData for appended pages.
 * The last item's file ID and the current row count become the cursor for the next page. Reloads
 * are triggered by the fragment becoming visible, by the status filter methods and by sticky login
 * or logout events on EventBus.
 */
package com.evmeto.news.creation.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.creation.adapter.CreationListAdapter;
import com.evmeto.news.creation.presenter.CreationConfigPresenterIml;
import com.evmeto.news.creation.presenter.CreationListPresenterIml;
import com.evmeto.news.creation.views.CreationListView;
import com.evmeto.news.creation.views.CreationUserActivity;
import com.evmeto.news.creation.views.PublishCreationActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own XRecyclerView pull-to-refresh and load-more listener and as the view that
 * receives the list presenter's callbacks.
 */
public class CreationListFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, CreationListView {
    //暂无数据列表
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    //文章入口
    @BindView(R.id.create_layout)
    LinearLayout create_layout;
    @BindView(R.id.create_tv)
    TextView create_tv;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    /**
     * 底部布局
     */
    @BindView(R.id.draft_bottom_layout)
    RelativeLayout draft_bottom_layout;
    /**
     * 全选checkLayout
     */
    @BindView(R.id.draft_select_all_layout)
    RelativeLayout draft_select_all_layout;
    /**
     * 全选checkBox
     */
    @BindView(R.id.draft_select_all_iv)
    public ImageView draft_select_all_iv;
    /**
     * 全选
     */
    @BindView(R.id.draft_bottom_all_tv)
    TextView draft_bottom_all_tv;
    /**
     * 删除按钮
     */
    @BindView(R.id.draft_delete_tv)
    TextView draft_delete_tv;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    //栏目受限制模块
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Created in initViewsAndEvents; until then onRefresh, onLoadMore and the status filter
     * methods do nothing.
     */
    private CreationListPresenterIml presenterIml;
    public String originUid;
    /**
     * Filter code sent with every list request; "-1" is the value loadAllTypeData uses for all
     * types, and showError also branches on "0" and "3".
     */
    public String status="-1"; //2-审核 3-不通过 1-通过

    /**
     * Paging cursor: the file ID of the last item received, sent together with rowNumber by
     * onLoadMore.
     */
    private int lastFileID; //记录最后一条id
    private boolean isHashMore;//是否有更多
    /**
     * Handed to the adapter at construction and refilled in place by getNewData and getNextData,
     * so notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<AudioArticleBean> dataList = new ArrayList<>();
    private CreationListAdapter adapter;
    private boolean isRefresh;//是否加载

    private NewColumn currentColumn;
    /**
     * Column id from the bundle, -1 when absent, passed to the presenter.
     */
    private int cid = -1;
    private String page_type;
    /**
     * Count of rows loaded so far, recomputed after each page; e.g. a first page of 10 and then a
     * next page of 10 give 10 and then 20.
     */
    private int rowNumber;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // For a column with a non-zero accessType, the access check runs again on every visit so
        // it follows the current login and group. A logged-in user with access keeps any existing
        // rows and only hides the gate, and reloads only when the list is empty and this column is
        // the current one. Everyone else sees the gate. Unrestricted columns reload whenever they
        // are current.
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    if (dataList.size() > 0) {
                        showColumnRestrictError(false);
                    } else {
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                            onRefresh();
                        }
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                onRefresh();
            }
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Returns 0 instead of failing when dataList is null.
     */
    public int getListSize() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // EventBus throws when the same subscriber registers twice, hence the check. Sticky login
        // or logout handlers can fire during registration while presenterIml is still null, so
        // their onRefresh calls load nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        loadingView.setVisibility(View.VISIBLE);

        // The logged-in user's own list, opened with the published filter "1", is switched to all
        // types "-1" before the presenter and adapter are built.
        String uid = TokenUtils.getRequestHeadersAndParams().get("uid");
        if (uid.equals(originUid) && "1".equals(status)) {
            status="-1";
        }
        presenterIml = new CreationListPresenterIml(mContext, page_type, cid, originUid, this);
        adapter = new CreationListAdapter(this, page_type, status, dataList, dialogColor, mContext);
        recyclerView.setAdapter(adapter);

        // Without a column, columnRestrict keeps whatever value it already holds. A true value
        // loads the first page if this column is current; otherwise the access gate is shown
        // instead of the list.
        if (currentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                onRefresh();
            }
        } else {
            showColumnRestrictError(true);
        }
        // Only page type "2" shows the create button, tinted with dialogColor. A tap opens
        // PublishCreationActivity for a logged-in user with account info, ignoring fast repeat
        // taps, and otherwise starts the one-key login flow.
        if ("2".equals(page_type)) {
            create_layout.setVisibility(View.VISIBLE);
            GradientDrawable publishDrawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 50), dialogColor, true, 1);
            create_layout.setBackground(publishDrawable);
            create_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (readApp.isLogins && getAccountInfo() != null) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PublishCreationActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        new OneKeyLoginCommon(activity, getContext(), null);
                    }
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        // Always reloads the first page with the current status filter; the presenter replies
        // through getNewData.
        if (presenterIml != null) {
            presenterIml.getCreationiceList(status);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenterIml != null) {
            // E.g. after 10 rows ending at file ID 537, this asks for the page after 537 with the
            // current status and 10; the reply arrives in getNextData.
            presenterIml.getNextData(status, lastFileID, rowNumber);
        }
    }

    @Override
    public void getNewData(ArrayList<AudioArticleBean> dataLists, String msg) {
        // A null list, or a fragment that is being removed or is detached, shows the empty state
        // and returns before any row or cursor changes.
        if (dataLists == null || isRemoving() || isDetached()) {
            showError(msg);
            return;
        }
        recyclerView.refreshComplete();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A non-empty page replaces all rows, takes the cursor from its own last item and hides
        // both empty-state views; the adapter is created only if it is missing.
        if (dataLists.size() > 0) {
            loadedSuccessData = true;
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            lastFileID = Integer.valueOf(dataLists.get(dataLists.size() - 1).getFileID());
            rowNumber = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (my_list_error_layout != null) {
                my_list_error_layout.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CreationListAdapter(this, page_type, status, dataList, dialogColor, mContext);
            }
        } else {
            // An empty page shows the empty state, hides the list and clears the old rows.
            showError(msg);
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
    }

    @Override
    public void getNextData(ArrayList<AudioArticleBean> list, String msg) {
        // Null or late replies are dropped before loadMoreComplete is reached.
        if (list == null || isRemoving() || isDetached()) {
            return;
        }
        recyclerView.loadMoreComplete();
        // Appended rows extend dataList; the cursor moves to the new last item and rowNumber grows
        // by the page size.
        if (list.size() > 0) {
            isRefresh = false;
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size() - 1).getFileID());
            rowNumber = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CreationListAdapter(this, page_type, status, dataList, dialogColor, mContext);
                recyclerView.setAdapter(adapter);
            }
        }
        recyclerView.loadMoreComplete();
        // Load-more is switched off only when a next-page result comes back empty.
        recyclerView.setNoMore(list.size() == 0);
    }

    /**
     * 加载全部类型数据
     */
    public void loadAllTypeData() {
        // Each filter method stores the new status before requesting, so later load-more calls and
        // the empty-state text in showError use the same filter.
        if (presenterIml != null) {
            status="-1";
            presenterIml.getCreationiceList(status);
        }
    }

    /**
     * 加载已发布类型数据
     */
    public void loadPublishedTypeData() {
        if (presenterIml != null) {
            status="1";
            presenterIml.getCreationiceList(status);
        }
    }

    /**
     * 加载审核中类型数据
     */
    public void loadAuditingTypeData() {
        if (presenterIml != null) {
            status="2";
            presenterIml.getCreationiceList(status);

        }
    }

    /**
     * 加载未通过类型数据
     */
    public void loadNotPassTypeData() {
        if (presenterIml != null) {
            status="3";
            presenterIml.getCreationiceList(status);
        }
    }

    /**
     * Nothing in this class assigns it; the select-all handler only reads it to colour the delete
     * button.
     */
    public boolean isChecked = false;

    /**
     * The parameter shadows the isChecked field. The checked state uses the gray checkbox when
     * isOneKeyGray is on.
     */
    public void setLeftCheckImage(boolean isChecked) {
        if (isChecked) {
            draft_select_all_iv.setBackground(mContext.getResources()
                    .getDrawable(readApp.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray
                            : R.drawable.checkbox_sel_new_icon));
        } else {
            draft_select_all_iv.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.checkbox_normal_new_icon));
        }
    }

    /**
     * Toggles the draft bottom bar. Showing it sizes its text by olderVersion, lifts it above a
     * navigation bar taller than 10 px and installs the select-all and delete listeners again;
     * hiding it only sets GONE. adapter.setDraftButton runs on both paths, and nothing happens
     * before the adapter exists.
     */
    public void setDraftButton() {
        if (adapter != null) {
            if (draft_bottom_layout.getVisibility() == View.GONE) {
                draft_bottom_layout.setVisibility(View.VISIBLE);
                draft_bottom_all_tv.setTextSize(readApp.olderVersion ? 17 : 15);
                draft_delete_tv.setTextSize(readApp.olderVersion ? 19 : 17);
                int nBarHeight = StatusBarUtil.getNavigationBarHeight(mContext);
                if (nBarHeight > 10) {
                    ViewGroup.MarginLayoutParams deleteLp = (ViewGroup.MarginLayoutParams) draft_bottom_layout.getLayoutParams();
                    deleteLp.bottomMargin = nBarHeight;
                    draft_bottom_layout.setLayoutParams(deleteLp);
                }
                draft_select_all_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select-all is refused while a delete request is in flight.
                        if (deleting) {
                            ToastUtils.show("正在删除，请稍后");
                            return;
                        } else {
                            adapter.selectAllDraftList();
                            setLeftCheckImage(false);
                            setDeleteTvColor(isChecked);
                        }
                    }
                });
                draft_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting needs at least one selected ID and a non-null row list.
                        if (adapter.selectDraftIdList.size() > 0
                                && adapter.dataList != null) {
                            deleting = true;
                            // E.g. selected IDs [12, 34] print as "[12, 34]", become "12, 34" and
                            // split into "12" and " 34"; the trim in onSuccess drops that leading
                            // space. Full-width commas are first turned into ",".
                            String fileIDString = adapter.selectDraftIdList
                                    .toString().replace("[", "").replace("]", "").replace("，", ",").trim();
                            final String[] fileIDList = fileIDString.split(",");
                            CreationConfigPresenterIml presenterIml = new CreationConfigPresenterIml(mContext);
                            // The request goes through a separate CreationConfigPresenterIml;
                            // deleting stays true until it succeeds or fails.
                            presenterIml.deleteUserContributeArticle(fileIDString, new CallBackListener<Boolean>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(Boolean object) {
                                    // For each deleted ID, removes the first row with that file
                                    // ID; breaking right after remove keeps j from skipping rows
                                    // or running past the shortened list.
                                    for(int i=0;i<fileIDList.length;i++){
                                        for(int j=0;j<adapter.dataList.size();j++){
                                            if (fileIDList[i].trim().equals(adapter.dataList.get(j).getFileID()+""))
                                            {
                                                adapter.dataList.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                    // When hosted by CreationUserActivity, that activity's draft
                                    // view is clicked programmatically after the removal.
                                    if(activity instanceof CreationUserActivity)((CreationUserActivity) activity).draft.performClick();
                                    adapter.notifyDataSetChanged();
                                    setLeftCheckImage(false);
                                    deleting = false;
                                }

                                @Override
                                public void onFail(Boolean object) {
                                    // On failure the rows stay and only the busy flag is cleared.
                                    deleting = false;
                                }
                            });
                        }
                    }
                });

            } else {
                draft_bottom_layout.setVisibility(View.GONE);
            }
            adapter.setDraftButton();
        }
    }

    /**
     * The selected state uses the theme dialogColor, otherwise gray.
     */
    public void setDeleteTvColor(boolean isChecked) {
        if (isChecked) {
            draft_delete_tv.setTextColor(dialogColor);
        } else {
            draft_delete_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing bundle keeps every default; page_type falls back to "", cid to -1 and status
        // to "-1".
        if (extras != null) {
            originUid = extras.getString("originUid");
            page_type = extras.getString("page_type", "");
            currentColumn = (NewColumn) extras.getSerializable("NewColumn");
            cid = extras.getInt("cid", -1);
            status = extras.getString("status", "-1");

        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * True from the delete tap until the delete callback returns; checked by the select-all
     * handler.
     */
    private boolean deleting = false;

    @Override
    public void showError(final String msg) {
        if (my_list_error_layout != null) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            HashMap<String, String> token = TokenUtils.getRequestHeadersAndParams();
            // notSelf is true only when an owner uid is given and differs from the logged-in uid.
            boolean notSelf = false;
            if (!StringUtils.isBlank(originUid) &&
                    !token.get("uid").equals(originUid)) {
                notSelf = true;
            }
            // Page type "2", status "3" or "0", or another user's list get a plain empty message
            // ("暂无数据" for "0") and retry when the icon is tapped. Everything else gets a "go
            // create" prompt: the text loses its top margin and takes the theme title colour, and
            // the icon opens PublishCreationActivity.
            if ("2".equals(page_type) || "3".equals(status) || "0".equals(status) || notSelf) {
                my_list_error_tv.setText("0".equals(status)? "暂无数据":"还没有创作内容");
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            } else {
                my_list_top_tv.setVisibility(View.VISIBLE);
                my_list_top_tv.setText("还没有创作");
                my_list_error_tv.setText("去创作");
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) my_list_error_tv.getLayoutParams();
                lp.topMargin = 0;
                my_list_error_tv.setLayoutParams(lp);
                my_list_error_tv.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PublishCreationActivity.class);
                        startActivity(intent);
                    }
                });
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_social_dynamic_icon));
            }
            // Gray mode greys the icon whichever branch ran.
            if (readApp.isOneKeyGray)
                ColorFilterUtils.setImageView2Gray(my_list_error_icon);
        }
    }


    /**
     * Shows or hides the column access gate. The text is hint2 for a logged-in user the column
     * still refuses, and hint otherwise.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            if (!columnRestrict && readApp.isLogins) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            }
            // The click listener is installed only when the gate turns visible. A tap does nothing
            // for a logged-in user without access. A logged-in user with rows just hides the gate,
            // one with account info also reloads, and anyone else is sent to one-key login with
            // "isdetail" set.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && dataList != null && dataList.size() > 0) {
                                showColumnRestrictError(false);
                            } else {
                                if (readApp.isLogins && getAccountInfo() != null) {
                                    showColumnRestrictError(false);
                                    onRefresh();
                                } else {
                                    Bundle bundleLogin = new Bundle();
                                    bundleLogin.putBoolean("isdetail", true);
                                    new OneKeyLoginCommon(activity, mContext, bundleLogin);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds "还没有创作，去创作" with only "去创作" clickable: the span starts at index 6, after five
     * characters and the comma, and runs to the end. LinkMovementMethod is what lets the TextView
     * pass taps to the span. A tap opens PublishCreationActivity and rebuilds the text.
     */
    private void setHintTv() {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder("还没有创作，去创作");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(mContext, PublishCreationActivity.class);
                startActivity(intent);
                setHintTv();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 字体颜色
                ds.setColor(dialogColor);
                // 去掉下划线
                ds.setUnderlineText(false);
                // Also drops any shadow so the link matches the plain text.
                ds.clearShadowLayer();
            }
        };
        spBuilder.setSpan(clickableSpan, 6, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        my_list_error_tv.setMovementMethod(LinkMovementMethod.getInstance());
        my_list_error_tv.setText(spBuilder);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents so events stop reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //记录最后一条登出消息，消息变化时才再次请求数据
    private String lastFailMsg = "";

    /***
     * 监听登录事件,刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(MessageEvent.LoginInfoMessageEvent loginInfoMessageEvent) {
        if (loginInfoMessageEvent != null) {
            // Removing the sticky event stops EventBus from delivering it again on a later
            // register; the list is then reloaded.
            EventBus.getDefault().removeStickyEvent(loginInfoMessageEvent);
            onRefresh();
            Loger.e("=====CreationListFragment====", "refreshListLogin");
        }
    }

    /***
     * 监听登出事件,刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(MessageEvent.LoginOutInfoMessageEvent loginOutInfoMessageEvent) {
        if (loginOutInfoMessageEvent != null) {
            EventBus.getDefault().removeStickyEvent(loginOutInfoMessageEvent);
        } else {
            return;
        }
        // lastFailMsg starts as "", so the first logout message reloads. After that, only a
        // different message reloads, except that any message containing "其他设备" reloads every time.
        if (!lastFailMsg.equals(loginOutInfoMessageEvent.out)
                || loginOutInfoMessageEvent.out.contains("其他设备")) {
            onRefresh();
            lastFailMsg = loginOutInfoMessageEvent.out;
        }
        Loger.e("=====CreationListFragment====", "refreshListLogout");
    }

}
