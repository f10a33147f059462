/*
 * Hosts a list of one topic column. getBundleExtras stores the NewColumn passed in, which initData
 * and ActivityTitle both rely on; initData converts it with ExchangeColumnBean, hands it to a new
 * TopicPlusColumnListFragment and places that fragment in the R.id.topic container.
 */
package com.evmeto.news.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {

    private NewColumn newColumn;
    private TopicPlusColumnListFragment topicPlusColumnListFragment;
    private boolean isAddTopImage;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        setStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle columnBundle = new Bundle();
        topicPlusColumnListFragment = new TopicPlusColumnListFragment();

        // The converted column goes under the same "column" key this activity read its own
        // NewColumn from.
        columnBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
        // The fragment always gets true here, whatever value getBundleExtras read into
        // isAddTopImage.
        columnBundle.putBoolean("isAddTopImage", true);
        topicPlusColumnListFragment.setArguments(columnBundle);
        // replace removes any fragment already in that container, so the list fragment is the only
        // one shown there.
        fragmentTransaction.replace(R.id.topic, topicPlusColumnListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return newColumn.columnName;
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
        newColumn = (NewColumn) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
    }
}
