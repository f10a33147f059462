/*
 * Hosts the column strip as a horizontal RecyclerView whose TwoColumnListAdapter reads this view's
 * public colors, its text size and the static style type while binding. setColumnArrayList
 * installs or refreshes the adapter and wires its click listener. A click on the custom-column
 * entry opens column editing on HomeActivityNew; any other click centers the item, marks it
 * selected and tells NewsViewPagerFragment to switch page. addCustomColumn prepares a list so that
 * the custom-column entry appears once, at the end.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;

/**
 * 二级导航和一级导航横向滚动的顶部控件
 * */
public class TwoLineColumnRecyclerView extends RecyclerView {

    private String TAG = "TwoLineColumnHorScrollView";
    //自定义栏目的栏目名
    public static String customColumnName = "栏目编辑_zwbd";

    //定义样式类型，可配置
    public static int TwoColumnStyleType = 0;

    //数据源
    private ArrayList<NewColumn> columnListOriginData = new ArrayList<>();
    //原始可滚动总长度
    private int allowScrollTotalWidth = 0;

    private int screenWidth = ReaderApplication.getInstace().screenWidth;

    /**
     * The adapter passes this to TextView.setTextSize, so it is in sp.
     */
    public float mTextsize;//普通字号
    public float mTextsizeSelected;//选择时字号

    public TwoColumnListAdapter twoColumnListAdapter;
    private CenterLayoutManager centerLayoutManager;

    private NewsViewPagerFragment newsViewPagerFragment;
    private TwoLineColumnRecyclerView horizontal_scrollview;

    public TwoLineColumnRecyclerView(Context context) {
        super(context);
        initView();
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TwoLineColumnRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Edits the list in place and returns the same instance; a null or empty list comes back
     * unchanged, without the custom entry. Every entry with customColumnName is removed, and i--
     * makes sure the element shifted into slot i is checked too; then one fresh entry is appended.
     * Example: [A, custom, B, custom] becomes [A, B] and then [A, B, custom], and [custom] becomes
     * [] and then [custom].
     */
    public static ArrayList<NewColumn> addCustomColumn(ArrayList<NewColumn> columnListOriginData) {
        if (columnListOriginData != null && columnListOriginData.size() > 0) {
            //存在列表中，并非最后一个元素，则移除后再添加至末尾
            for (int i = 0; i < columnListOriginData.size(); i++) {
                NewColumn bean = columnListOriginData.get(i);
                if (customColumnName.equals(bean.columnName)) {
                    columnListOriginData.remove(i);
                    i--;
                }
            }
            NewColumn newColumn = columnListOriginData.isEmpty() ? null : columnListOriginData.get(columnListOriginData.size() - 1);
            if (newColumn == null || !TwoLineColumnRecyclerView.customColumnName.equals(newColumn.columnName)) {
                NewColumn customBean = new NewColumn();
                customBean.columnName = customColumnName;
                columnListOriginData.add(customBean);
            }
        }
        return columnListOriginData;
    }

    public void setColumnArrayList(final ArrayList<NewColumn> columnArrayList,
                                   TwoLineColumnRecyclerView twoLineColumnHorScrollView,
                                   NewsViewPagerFragment newsViewPagerFragment) {
        // The comparison is by identity: passing the same instance after editing it counts as
        // unchanged and only notifies the adapter.
        boolean listChanged = this.columnListOriginData != columnArrayList;
        this.columnListOriginData = columnArrayList;
        this.horizontal_scrollview = twoLineColumnHorScrollView;
        this.newsViewPagerFragment = newsViewPagerFragment;

        if (columnArrayList != null && columnArrayList.size() > 0) {
            // The adapter and layout manager are created on the first non-empty list and whenever a
            // new list instance is passed. Otherwise calls only notify the existing adapter.
            if (twoColumnListAdapter == null || listChanged) {
                // The selected column comes from the fragment, or from a blank NewColumn when no
                // fragment is given.
                twoColumnListAdapter = new TwoColumnListAdapter(columnListOriginData, getContext(), this,
                        newsViewPagerFragment != null ? newsViewPagerFragment.currentColumnSelect : new NewColumn());
                //两行横向网格
                centerLayoutManager = new CenterLayoutManager(getContext(), 2,
                        HORIZONTAL, false);
                setLayoutManager(centerLayoutManager);
                setAdapter(twoColumnListAdapter);
            } else {
                notifyAdapter();
            }
            //监听滚动
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Loger.e(TAG, "onScrollStateChanged " + " newState:" + newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Loger.e(TAG, "onScrolled dx:" + dx + "  dy:" + dy);
                }
            });
            // Replaces the adapter's click listener on each non-empty call. The work is posted to
            // the clicked view so it runs after the current touch event, and nothing happens when
            // newsViewPagerFragment is null.
            twoColumnListAdapter.setOnItemClickListener(new TwoColumnListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position, NewColumn newColumn) {
                    if (view != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (newsViewPagerFragment != null) {
                                    // Entries are told apart by name; the custom entry opens
                                    // column editing only when the fragment's activity is a
                                    // HomeActivityNew.
                                    if (newColumn.columnName.equals(customColumnName)) {
                                        if (newsViewPagerFragment.getActivity() instanceof HomeActivityNew) {
                                            ((HomeActivityNew) newsViewPagerFragment.getActivity()).columnCustom();
                                        }
                                    } else {
                                        //调整居中
                                        scrollItemToCenter(view, position, newColumn);
                                        newsViewPagerFragment.setCurrentPosition(position);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Rebinds every row, so both the old and the new selection are restyled.
     */
    public void notifyAdapter() {
        if (twoColumnListAdapter != null) {
            twoColumnListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls with a fresh RecyclerView.State, then records the selection; each part runs only
     * once setColumnArrayList has created the layout manager and the adapter.
     */
    public void scrollItemToCenter(View view, int position, NewColumn newColumn) {
        if (centerLayoutManager != null) {
            centerLayoutManager.smoothScrollToPosition(this, new State(), position);
        }
        if (twoColumnListAdapter != null) {
            twoColumnListAdapter.selectPosition(position, newColumn);
            notifyAdapter();
        }
    }

    /**
     * Runs from every constructor, so text sizes are set before any row binds.
     */
    private void initView() {
        if (ReaderApplication.getInstace().olderVersion) {
            mTextsize = 17f;
        } else {
            mTextsize = 17f;
        }
        if (ReaderApplication.getInstace().olderVersion) {
            mTextsizeSelected = 17f;
        } else {
            mTextsizeSelected = 17f;
        }
    }

    /**
     * Colors start at 0, which is fully transparent, so they must be set before binding or the
     * text and the icon tint are invisible.
     */
    public int selectColor = 0;
    public int unSelectColor = 0;
    public int indicatorColor = 0;

}
