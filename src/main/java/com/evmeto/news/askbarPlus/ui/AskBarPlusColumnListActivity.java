/*
 * Shows an AskBarPlusColumnListFragment in the R.id.topic container and passes on the column and
 * ids that arrived in the launch extras. getBundleExtras copies those extras into fields, and
 * initData reads the same fields to build the fragment's argument Bundle. The toolbar title is the
 * column name when there is a column, otherwise a shortened "title" extra.
 */
package com.evmeto.news.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

public class AskBarPlusColumnListActivity extends BaseActivity {
    private AskBarPlusColumnListFragment askBarPlusColumnListFragment;
    /**
     * Optional. When present, it supplies both the fragment's "column" argument and the toolbar
     * title.
     */
    private NewColumn newColumn;
    private boolean isAddTopImage;
    private boolean isFromMyAskbar;
    private int id;
    private String title;
    private int aid;
    private int cid;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
        if (newColumn != null) {
            // The column is converted through ExchangeColumnBean before it is handed on. Without a
            // column, the fragment's arguments have no "column" key at all.
            args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
        }
        args.putInt("cid", cid);
        args.putInt("id", id);
        args.putInt("aid", aid);
        args.putBoolean("isAddTopImage", true);
        args.putBoolean("isFromMyAskbar", true);
        askBarPlusColumnListFragment.setArguments(args);
        ft.replace(R.id.topic, askBarPlusColumnListFragment);
        ft.commit();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;

    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If reading the extras throws, the trace is printed and the activity carries on. Fields
        // not yet read keep their defaults: null, false or 0.
        try {
            newColumn = (NewColumn) extras.getSerializable("column");
            isAddTopImage = extras.getBoolean("isAddTopImage");
            isFromMyAskbar = extras.getBoolean("isFromMyAskbar");
            id = extras.getInt("id");
            title = extras.getString("title", "");
            // Titles longer than eight characters are cut to eight characters plus "...". A
            // ten-character title therefore becomes its first eight characters followed by the
            // ellipsis, while an eight-character title is left whole.
            if (!StringUtils.isEmpty(title) && title.length() > 8) {
                title = title.substring(0, 8) + "...";
            }
            aid = extras.getInt("aid");
            cid = extras.getInt("cid");
            // cid may also arrive as a string
            String cid_tmp = extras.getString("cid", "");
            // The string form is used only when no int cid was found, because getInt then returns
            // 0, and only when the string is numeric. For example, a cid sent as "15" gives 15,
            // and "abc" leaves cid at 0.
            if (cid == 0 && !StringUtils.isEmpty(cid_tmp) && StringUtils.isNumber(cid_tmp)) {
                cid = Integer.valueOf(cid_tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // The column name takes priority, then the shortened title. If neither is set, the title
        // is an empty string, never null.
        return (newColumn != null) ? newColumn.columnName : (!StringUtils.isEmpty(title) ? title : "");
    }
}
