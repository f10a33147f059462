/*
 * Lists the areas of the column named by the "cid" extra so the user can pick one. initData asks
 * LocationPresenterImlK for the data, and the answer comes back through getSunColumnsX. That
 * method flattens the visible groups into columns and into the adapter in the same order, then
 * checks the row whose ID equals selectID. A tap maps the row position back through columns to
 * selectColumn, which reports the choice and finishes. initView must have created the adapter
 * before the answer arrives.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Switches the local column among the areas under "cid": the sub-columns of its groups (a group
 * without any stands for itself), as LocationActivityK and the lists it returns to read them. A
 * caller that asked for a result gets selectColumnID and columnName with result code 11052;
 * otherwise the choice is posted as a sticky LocationSelectME.
 */
public class LocationSwitchActivity extends BaseActivity implements LocationViewK {

    private String cid = "";
    /**
     * selectID is the column ID to pre-check; it is 0 when the extra is missing, since getInt
     * defaults to 0.
     */
    private int selectID;
    /**
     * clickFrom is passed unchanged into the sticky event and stays the text "null" when the extra
     * is absent.
     */
    private String clickFrom = "null";
    private boolean fromNewsList;
    /**
     * columns runs parallel to the adapter's rows: index i in both is the same area, and
     * onItemClick relies on that.
     */
    private final ArrayList<ColumnClassifyResponse.ColumnBean> columns = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_location_switch;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra is read as Object so that a cid stored as either a number or a string becomes
        // text; an int 12 gives "12".
        Object cidExtra = extras.get("cid");
        cid = cidExtra == null ? "" : String.valueOf(cidExtra);
        selectID = extras.getInt("selectID");
        fromNewsList = extras.getBoolean("fromNewsList");
        if (extras.getString("clickFrom") != null) {
            clickFrom = extras.getString("clickFrom");
        }
    }

    @Override
    protected void initView() {
        ListView listView = findViewById(R.id.location_switch_list);
        // The adapter starts empty; getSunColumnsX fills its rows once the column data arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectColumn(columns.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        setStatusBar();
        new LocationPresenterImlK(this).getSunColumnsXData(cid);
    }

    @Override
    public void getSunColumnsX(String result) {
        // A null or empty result counts as no data: both lists are cleared and the screen shows no
        // rows.
        ColumnClassifyResponse response = result == null || result.isEmpty() ? null : ColumnClassifyResponse.objectFromData(result);
        columns.clear();
        adapter.clear();
        if (response != null && response.columns != null) {
            for (ColumnClassifyResponse.ColumnsBean bean : response.columns) {
                // A visible group with at least one sub-column adds only its visible sub-columns,
                // and a hidden group is skipped along with all its children. Example: group A
                // (visible, with X visible and Y hidden) and group B (visible, with no
                // sub-columns) give the rows X, B.
                if (bean.getIsHide() == 0 && bean.columns != null && !bean.columns.isEmpty()) {
                    for (ColumnClassifyResponse.ColumnBean area : bean.columns) {
                        if (area.getIsHide() == 0) {
                            columns.add(area);
                        }
                    }
                } else if (bean.getIsHide() == 0) {
                    // The group's ID, name, style and image URL are copied into a ColumnBean, so
                    // selectColumn handles both kinds of row alike.
                    ColumnClassifyResponse.ColumnBean area = new ColumnClassifyResponse.ColumnBean();
                    area.columnID = bean.getColumnID();
                    area.columnName = bean.getColumnName();
                    area.columnStyle = bean.getColumnStyle();
                    area.imgUrl = bean.getImgUrl();
                    columns.add(area);
                }
            }
        }
        for (ColumnClassifyResponse.ColumnBean area : columns) {
            adapter.add(area.getColumnName());
        }
        adapter.notifyDataSetChanged();
        ListView listView = findViewById(R.id.location_switch_list);
        // Every matching row is checked. In single-choice mode a later match replaces an earlier
        // one, and no match leaves nothing checked.
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnID() == selectID) {
                listView.setItemChecked(i, true);
            }
        }
    }

    private void selectColumn(ColumnClassifyResponse.ColumnBean bean) {
        // With fromNewsList set, the choice goes out as a sticky event, so a subscriber that
        // registers later still receives it. The column ID is sent as a string on both paths.
        if (fromNewsList) {
            EventBus.getDefault().postSticky(new MessageEvent.LocationSelectME(bean.getColumnName(), "" + bean.getColumnID(), clickFrom, bean.getColumnStyle(), bean.getImgUrl()));
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectColumnID", "" + bean.getColumnID());
            intent.putExtra("columnName", bean.getColumnName());
            setResult(11052, intent);
        }
        // Both paths close the picker after a single tap.
        finish();
    }

    /**
     * The loading and error callbacks do nothing, so on failure the list keeps whatever rows it
     * already has.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.map_change_city_title);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
