/*
 * Shows one local-news column: a header image and title in a collapsing app bar, over a vertical
 * list of sub-columns that is fetched by column ID and grouped into rows for LocalAdapter. The
 * column, span count and scroll flag come from the arguments in getBundleExtras, and
 * initViewsAndEvents and onUserVisible both depend on that column. Each time the fragment becomes
 * visible or resumes, the access check runs again, and the result either shows a restriction panel
 * or starts a fetch. initHttpColumnDy rebuilds mapColumns in place, because the adapter holds that
 * same list. A sticky EventBus event shows or hides the menu's red dot.
 */
package com.evmeto.news.Local;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.Local.adapter.LocalAdapter;
import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFragment extends BaseFragment {
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    LocalAdapter localAdapter;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    public String TAG = "LocalFragment";
    ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Starts at 3, but getBundleExtras overwrites it with the "spanCount" extra, which is 0 when
     * the key is absent. The value is passed to LocalAdapter.
     */
    int spanCount = 3;
    @BindView(R.id.local_toolbar_text)
    TextView local_toolbar_text;
    @BindView(R.id.left_navagation_menu_layout)
    RelativeLayout left_navagation_menu_layout;//点击按钮样式
    @BindView(R.id.left_navagation_menu)
    ImageView left_navagation_menu;//左侧按钮-菜单2
    /*新增样式红点*/
    @BindView(R.id.left_navagation_menu_red_dot)
    ImageView left_navagation_menu_red_dot;//新增新闻样式用户头像红点儿
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(com.evmeto.news.R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;//栏目限制提示
    @BindView(com.evmeto.news.R.id.restrict_error_tv)
    TextView restrict_error_tv;//栏目限制提示
    boolean isRefresh = true;
    /**
     * LocalAdapter is given this same list instance. Each inner list is one display row: either a
     * run of consecutive columns with isShowRaw 0, or a single column with isShowRaw 1. An empty
     * list is treated as "not loaded yet" by onUserVisible and by the restriction panel's click
     * handler.
     */
    List<ArrayList<NewColumn>> mapColumns = new ArrayList<>();
    Boolean isHomeScroll;

    /**
     * 本地栏目对应的栏目实体
     */
    NewColumn column;
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the visibility check on every resume means changes in login state or user group
        // since the fragment was last shown are picked up.
        onUserVisible();
    }

    @Override
    protected void onUserVisible() {
        // A missing column, or one whose accessType is 0, gets no access check and no fetch here.
        if (column==null||column.accessType==0){
            return;
        }
        // 验证用户访问栏目权限
        columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,
                column.allowUserGroupID);
        // columnRestrict is true when the check passes. Only then, and only for a logged-in user,
        // is the panel hidden, and the fetch runs only if no rows are loaded yet. Every other case
        // shows the panel.
        if(columnRestrict){
            // 用户已登录
            if (readApp.isLogins) {
                showColumnRestrictError(false);
                if(mapColumns==null||mapColumns.size()<=0){
                    initHttpColumnDy(column.columnID);
                }
            }else{
                showColumnRestrictError(true);
            }
        }else{
            // 有限制
            showColumnRestrictError(true);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_local;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        headImg.setRatio(3f);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (activity != null && activity instanceof HomeActivityNew){
            //新增新闻样式
            String leftOrTab = ((HomeActivityNew) activity).leftOrTab;
            // The left menu button is shown only when the host's leftOrTab equals "0".
            if ("0".equals(leftOrTab)) {
                left_navagation_menu_layout.setVisibility(View.VISIBLE);
                left_navagation_menu.setImageDrawable(getResources().getDrawable(R.drawable.icon_lefthead_menu_new));
                // The padding is configured in dp and converted to pixels here, then applied
                // equally on all four sides.
                int i = DisplayUtil.dip2px(mContext, readApp.configBean.TopNewSetting.user_icon_padding);
                left_navagation_menu.setPadding(i, i, i, i);
                if (readApp.isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(left_navagation_menu_red_dot);
                }
                // This sets the dot's starting state from the host; getUserJiFenScore updates it
                // later.
                if (((HomeActivityNew) activity).showDotStarted) {
                    left_navagation_menu_red_dot.setVisibility(View.VISIBLE);
                }
                // A tap is passed to the host's onClick, with the menu layout as the view
                // argument.
                left_navagation_menu_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeActivityNew)activity).onClick(left_navagation_menu_layout);
                    }
                });
            }
        }
        localRecyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The alpha fraction is |verticalOffset| / totalScrollRange. For example, with a
                // range of 300 and an offset of -150 the fraction is 0.5, so an opaque dialogColor
                // is drawn at alpha 127 and the toolbar becomes more solid as the bar collapses.
                localToolbar.setBackgroundColor(changeAlpha(dialogColor, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                // An offset of 0 means the bar is fully expanded. The title is then white and,
                // outside HomeActivityNew on API 21 and later, content is laid out under the
                // status bar. Once the bar collapses at all, the title fades in iconColor and, on
                // API 23 and later, only the light-status-bar flag is set, which replaces the
                // flags that were set while expanded.
                if (verticalOffset == 0) {
                    local_toolbar_text.setTextColor(getResources().getColor(R.color.white));
                    if (!(activity instanceof HomeActivityNew)&&VersionJudgeUtils.API21()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else {
                    local_toolbar_text.setTextColor(changeAlpha(iconColor, Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                    if (!(activity instanceof HomeActivityNew)&&VersionJudgeUtils.API23()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        });
        //栏目
        if (column!=null) {
            // The background is loaded only when the URL is not blank. The placeholder shows while
            // it loads, and a blank URL leaves the image as it is.
            if (!StringUtils.isBlank(column.colLifeBg)) {
                Glide.with(mContext).load(column.colLifeBg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_big_21).into(headImg);
            }
            if (!StringUtils.isBlank(column.columnName)) {
                local_toolbar_text.setText(column.columnName);
            }

            if (column!=null) {
                // 验证用户访问栏目权限
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,
                        column.allowUserGroupID);
            }
             // On this first setup the fetch depends only on the access check. onUserVisible, by
             // contrast, also requires the user to be logged in.
             if(!columnRestrict){
                showColumnRestrictError(true);
            }else{
                initHttpColumnDy(column.columnID);
             }


        }
        // 判断是否开启灰色模式
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(headImg);
        }

        LinearLayoutManager LinerLayoutManager = new LinearLayoutManager(mContext);
        LinerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(LinerLayoutManager);
        // The adapter receives mapColumns by reference, and its title is null when no column was
        // passed.
        localAdapter = new LocalAdapter(mContext, mapColumns, column != null ? column.columnName : null, spanCount);
        localRecyclerView.setAdapter(localAdapter);
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Pull-to-refresh fetches the whole list again, and onSuccess rebuilds every row
                // from scratch.
                initHttpColumnDy(column.columnID);


            }
            @Override
            public void onLoadMore() {
                // Loading more only writes a log line. No paging is requested.
                Loger.e("NewsColumnRvListFragment","onLoadMore====");


            }
        });
    }
    /**
     * 显示栏目限制内容
     */
    private void showColumnRestrictError(boolean isShowError) {
        // The hint text depends on two things. If the user is logged in but the access check
        // failed, the hint is column_restrict_hint2; every other case uses column_restrict_hint.
        if (isShowError) {
            //有限制
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins?
                    R.string.column_restrict_hint2: R.string.column_restrict_hint));
            // The click listener is attached only when the panel changes from hidden to shown, so
            // repeated calls that keep it visible create no new listener.
            if(layout_column_restrict_error.getVisibility()!=View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel's click handler picks one of four actions. A logged-in user
                        // who is still denied gets nothing. If rows are already loaded, the panel
                        // is only hidden. If account info exists, the panel is hidden and a fetch
                        // starts. Otherwise one-key login opens, with "isdetail" set to true.
                        if(!columnRestrict && readApp.isLogins){
                            // 已登录但无访问权限，不处理
                        } else if(readApp.isLogins && mapColumns!=null && mapColumns.size()>0) {
                            showColumnRestrictError(false);
                        } else if(readApp.isLogins && getAccountInfo()!=null) {
                            showColumnRestrictError(false);
                            initHttpColumnDy(column.columnID);
                        } else {
                            //未登录，请先登录
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, bundle1);
                        }
                    }
                });
            }
        } else {
            if(layout_column_restrict_error.getVisibility()!=View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Requests the sub-columns of column_id, with an empty second argument. The response string is
     * parsed into ColumnsResponse and then grouped into rows.
     */
    private void initHttpColumnDy(int column_id) {
        BaseService.getInstance().getColumnsDyRequest(String.valueOf(column_id),
                "", new CallBackListener<String>() {

                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(String data) {
                        // When the data is null or empty, the existing rows are left unchanged.
                        if (data != null && data.length() > 0) {



                            // The list is cleared before it is filled, so every successful
                            // response replaces the rows rather than adding to them.
                            mapColumns.clear();
                            ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                            int raw = 0;
                            List<ArrayList<NewColumn>> map_columns = new ArrayList<>();
                            if (columnsResponse.columns.size() > 0) {
                                ArrayList<NewColumn> PColumns = new ArrayList<>();
                                ArrayList<NewColumn> RawColumns = new ArrayList<>();
                                // Rows are grouped in a single pass. For example, with isShowRaw
                                // values [0,0,1,0,1,0] on columns a to f, the rows become [a,b],
                                // [c], [d], [e], [f]. Columns with any other isShowRaw value are
                                // left out.
                                for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                    NewColumn newColumn = columnsResponse.columns.get(i);
                                    if (newColumn.isShowRaw == 0) {
                                        //raw
                                        raw++;
                                        RawColumns.add(newColumn);
                                    } else if (newColumn.isShowRaw == 1) {
                                        //主要
                                        if (RawColumns.size() > 0) {
                                            map_columns.add(RawColumns);
                                            RawColumns = new ArrayList<>();
                                        }
                                        PColumns.add(newColumn);
                                        if (PColumns.size() > 0) {
                                            map_columns.add(PColumns);
                                            PColumns = new ArrayList<>();
                                        }
                                    }
                                    // At the last index, the pending run of raw columns is
                                    // flushed. Without this step, a trailing run such as [f] above
                                    // would be dropped.
                                    if (i == columnsResponse.columns.size() - 1) {
                                        if (RawColumns.size() > 0) {
                                            map_columns.add(RawColumns);
                                            RawColumns = new ArrayList<>();
                                        }
                                    }
                                }

                                // Adding into the existing instance, instead of reassigning the
                                // field, keeps the adapter's reference valid.
                                mapColumns.addAll(map_columns);
                                Log.e(TAG, mapColumns.size()+"");

                            }
                            // This notify also runs when the response has no columns, so the
                            // now-cleared list shows as empty.
                            localAdapter.notifyDataSetChanged();
                            localRecyclerView.refreshComplete();
                        }


                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure the refresh indicator stops, and whatever rows were already
                        // there stay in place.
                        localRecyclerView.refreshComplete();

                    }
                });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Missing keys leave isHomeScroll false, column null and spanCount 0.
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            column = (NewColumn) extras.getSerializable("column");
            spanCount = extras.getInt("spanCount");

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 更改透明度
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Gives each item half of space on its left and half on its right, so neighbouring items end
     * up a full space apart. topSpace is added above every item, and nothing below. With integer
     * division an odd space loses 1: a space of 15 gives 7 on each side.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        int topSpace;

        public SpaceItemDecoration(int space, int topSpace) {
            this.space = space;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space/2;
            outRect.top = topSpace;
            outRect.right = space/2;
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registered still arrives when it
     * does register, and it is handled on the main thread. Events with uType "16", or with a null
     * interactionEntity, leave the dot unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        if(!"16".equals(jiFenMessageEvent.uType)&&jiFenMessageEvent.interactionEntity!=null){
            // The dot shows when tipoffReply or commentReply is exactly 1, or when the
            // unread-message or politics reply count is at least 1. Otherwise it is hidden.
            if (jiFenMessageEvent.interactionEntity.getTipoffReply() == 1||jiFenMessageEvent.interactionEntity.getUnRedMsgReply() >= 1||jiFenMessageEvent.interactionEntity.getPoliticsReply() >= 1||jiFenMessageEvent.interactionEntity.getCommentReply() == 1) {
                // The view field is checked for null because the handler only needs the fragment
                // to be registered, not its views to be bound.
                if (left_navagation_menu_red_dot!=null){
                    left_navagation_menu_red_dot.setVisibility(View.VISIBLE);
                }
            }else{
                if (left_navagation_menu_red_dot!=null){
                    left_navagation_menu_red_dot.setVisibility(View.GONE);
                }
            }
        }
        // Every event is removed as a sticky event, including ignored ones, so it is not delivered
        // again to later registrations.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }
}
