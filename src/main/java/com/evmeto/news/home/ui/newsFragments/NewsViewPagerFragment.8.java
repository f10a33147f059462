package com.evmeto.news.home.ui.newsFragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;

/**
 * Hosts the news column tabs in a ViewPager. It resolves which sub-column stands for the "本地" tab,
 * renames that tab, rebuilds the pages, and reports how long a channel stays visible.
 */
public class NewsViewPagerFragment extends BaseFragment  implements NewsViewPageView, ViewPager.OnPageChangeListener,
         CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    /**
     * Static, so the value is shared by every instance of this fragment rather than kept per
     * instance.
     */
    private static boolean isFirstNewsColumn;
    /**
     * Starts as an empty string so the equals() calls in onResume and onPause have a non-null
     * receiver.
     */
    private String theParentColumnName="";
    public NewColumn currentColumnSelect;

    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    private ArrayList<NewColumn> moreColumnList = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set together with firstSelected when a child matches. Nothing here clears them, so a match
     * from an earlier call still blocks both fallbacks on later calls.
     */
    boolean startSelected = false;
    boolean firstSelected = false;
    boolean isSubColumn = false;
    /**
     * One instance is reused and overwritten in place by every branch below. The last assignment
     * decides its contents.
     */
    private Column childColumn = new Column();

    @Override
    public void getSunColumnsX(String columns) {

        // The callback can arrive after the fragment has left its activity. Returning here avoids
        // touching the cache or views with no host.
        if(isDetached() || !isAdded() || activity == null) return;

        // A null or empty payload changes nothing and leaves isSubColumn unchanged.
        if (columns!=null && !columns.equals("")) {

            ColumnClassifyResponse mcolumnsResponse = ColumnClassifyResponse.objectFromData(columns);

            if (mcolumnsResponse != null) {

                String mlocalColumnName = "";
                String mlocalColumnUrl = "";

                // The sub-column search runs only when the parent says it has sub-columns and the
                // list is non-empty. Otherwise the parent column itself is used.
                if (mcolumnsResponse.getColumn()!=null
                        &&(mcolumnsResponse.getColumn().getHasSubColumn()>0)
                         && mcolumnsResponse.getColumns().size()>0)
                {
                    for (int i = 0; i<mcolumnsResponse.getColumns().size(); i++) {
                        if (mcolumnsResponse.getColumns().get(i).getIsHide()==0 &&
                                mcolumnsResponse.getColumns().get(i).getColumns()!=null &&
                        mcolumnsResponse.getColumns().get(i).getColumns().size()>0) {
                            for (int j = 0; j<mcolumnsResponse.getColumns().get(i).getColumns().size(); j++) {
                                // With a stored tab ID, the match is by ID. With no stored value,
                                // the match is by the located city name.
                                String selectTabID = mCache.getAsString("selectTabID");

                                if (selectTabID!=null)
                                {
                                    // A match needs a visible child, the same ID and one of the
                                    // three accepted styles.
                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && selectTabID.equals(""+mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID())
                                            && (("新闻".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        startSelected = true;
                                        firstSelected = true;
                                        childColumn.setColumnStyle(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        // This leaves only the inner loop. Later groups are still
                                        // scanned, and a later match overwrites childColumn.
                                        break;
                                    }
                                }
                                else {
                                    // Matches when the city name contains the column name. For
                                    // example, a column "AB" matches the city "ABC".
                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && LocationUtil.getLocCityName().indexOf(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && (("新闻".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        startSelected = true;
                                        firstSelected = true;
                                        childColumn.setColumnStyle(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // A hidden or childless group falls back to the parent column, but
                            // only while no match has been found.
                            if (!startSelected && (mcolumnsResponse.getColumn()!=null)) {
                                childColumn.columnStyle = mcolumnsResponse.getColumn().getColumnStyle();
                                childColumn.columnId = mcolumnsResponse.getColumn().getColumnID();
                                childColumn.columnName = mcolumnsResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                                childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());

                                mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                                mlocalColumnUrl = mcolumnsResponse.getColumn().getImgUrl();
                            }
                        }
                    }

                    // This fallback runs when nothing matched. Every visible child overwrites
                    // childColumn, so the scan goes backwards and the lowest-index group decides.
                    // That group gives its first visible child, or the parent column if the group
                    // is hidden or childless.
                    if (!startSelected) {
                        for (int i = mcolumnsResponse.getColumns().size()-1; i >=0; i--) {
                            if (mcolumnsResponse.getColumns().get(i).getIsHide()==0 &&
                                    mcolumnsResponse.getColumns().get(i).getColumns()!=null &&
                                    mcolumnsResponse.getColumns().get(i).getColumns().size()>0) {
                                for (int j = mcolumnsResponse.getColumns().get(i).getColumns().size()-1; j >=0; j--) {

                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && !firstSelected) {
                                        childColumn.columnStyle = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                            else {
                                // getColumn() is non-null here, because the condition at the top
                                // of this branch checked it.
                                childColumn.columnStyle = mcolumnsResponse.getColumn().getColumnStyle();
                                childColumn.columnId = mcolumnsResponse.getColumn().getColumnID();
                                childColumn.columnName = mcolumnsResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                                childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());

                                mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                                mlocalColumnUrl = mcolumnsResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                }

                else {
                    // Without a parent column, the method returns before the tabs are rebuilt, the
                    // response is cached or isSubColumn is set.
                    if (mcolumnsResponse.getColumn()==null) return;
                    childColumn.columnStyle     = mcolumnsResponse.getColumn().getColumnStyle();
                    childColumn.columnId        = mcolumnsResponse.getColumn().getColumnID();
                    childColumn.columnName      = mcolumnsResponse.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                    childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());
                    mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                    mlocalColumnUrl  = mcolumnsResponse.getColumn().getImgUrl();
                }
                isFirstNewsColumn = false;
                // initTabTitle reads "localBean" before the put below. So on this call it sees the
                // response cached by an earlier call, or nothing on the first call.
                initTabTitle(mlocalColumnName, "0", mlocalColumnUrl);
                // Stored so that later calls to initTabTitle can look up sub-columns by ID.
                mCache.put("localBean", mcolumnsResponse);
            }
            // Set for any non-empty payload, even when parsing gave no response object.
            isSubColumn = true;
        }
    }


    /**
     * Applies the chosen name and image to every "本地"-style column, then rebuilds the titles, the
     * fragments and the pager from myColumnList. childColumn is overwritten only by a cached
     * sub-column whose ID string equals LocalID.
     */
    private void initTabTitle(String localName, String LocalID, String localUrl) {
        if (mCache.getAsObject("localBean")!=null) {
            ColumnClassifyResponse mcolumnsResponse = (ColumnClassifyResponse) mCache.getAsObject("localBean");
            // Assumes the cached response has a non-null column list.
            for (int i = 0; i<mcolumnsResponse.getColumns().size(); i++) {
                if (mcolumnsResponse.getColumns().get(i).getColumns()!=null) {
                    for (int j = 0; j<mcolumnsResponse.getColumns().get(i).getColumns().size(); j++) {
                        // IDs are compared as strings. With the "0" passed above, only a child
                        // whose ID is 0 is copied.
                        if ((mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(LocalID)) {
                            childColumn.columnStyle = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < myColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(myColumnList.get(i).columnStyle)) {
                myColumnList.get(i).columnName = localName;
                myColumnList.get(i).imgUrl = localUrl;
            }
        }

        // The columns not chosen by the user get the same rename, so both lists show the same name
        // for the local column.
        for (int i = 0; i < moreColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(moreColumnList.get(i).columnStyle)) {
                moreColumnList.get(i).columnName = localName;
                moreColumnList.get(i).imgUrl = localUrl;
            }
        }

        // The order matters: titles first, then the fragment list is replaced, then the pager is
        // built from that new list.
        initColumnTabTitle(myColumnList);
        fragments = getNewsViewPagerFragments(myColumnList);

        Loger.i(TAG_LOG, TAG_LOG + "-fragments-" + fragments.size());

        initViewPager(fragments);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before the analytics event below.
        onUserVisible();

        // Only the fragment whose parent name matches the app-wide current one reports, so hidden
        // siblings send no events.
        if (theParentColumnName.equals(readApp.theParentColumnName)) {
            // Paired with the false event in onPause to mark channel entry and exit. It is skipped
            // when isDoubleClick() is true or no column is selected.
            if ( !isDoubleClick() && null!=currentColumnSelect) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName,
                        theParentColumnName, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The same guard as in onResume, so that exit events match the entry events.
        if (theParentColumnName.equals(readApp.theParentColumnName)) {
            if (!isDoubleClick() && null!=currentColumnSelect) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName,
                        theParentColumnName, false);
            }
        }
    }
}
