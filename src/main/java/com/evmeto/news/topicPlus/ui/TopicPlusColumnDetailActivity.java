/*
 * Hosts a single TopicPlusColumnDetailRvFragment for one topic column. getBundleExtras reads the
 * column and the display type from the launching extras. initData wraps them into the fragment's
 * arguments and places the fragment in the topic container with one transaction.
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
import com.evmeto.news.util.StringUtils;

import org.json.JSONObject;

/**
 *   仅包含一个专题的样式的 activity 详情， RecycleView 页面
 */
public class TopicPlusColumnDetailActivity extends BaseActivity {

    private NewColumn newColumn;
    private String topicID;
    private TopicPlusColumnDetailRvFragment topicPlusColumnDetailFragment;
    int topicDetailType = 2;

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
        // Both values have defaults, but topicID is overwritten on every path below.
        topicDetailType = extras.getInt("topicDetailType",2);
        topicID = extras.getString("topicID", "0");
        try {
            newColumn = (NewColumn) extras.getSerializable("column");

            // A keyword holding JSON gives topicDetailID, or an empty string if that key is
            // absent, through optString. A blank keyword, a missing column, or any exception such
            // as malformed JSON or a non-NewColumn extra leaves topicID null.
            if (newColumn!=null) {
                String keywordString = newColumn.keyword;
                if (!StringUtils.isBlank(keywordString)) {
                    JSONObject keywordObject = new JSONObject(keywordString);
                    topicID = keywordObject.optString("topicDetailID");
                } else {
                    topicID = null;
                }
            } else {

                topicID = null;
            }
        }catch (Exception e){
            topicID = null;
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("");

    }

    @Override
    protected void initData() {
        setStatusBar();

        //一个fragment 即可
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle extras = new Bundle();

        topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment();

        // Needs newColumn to be non-null, because columnID is read on the next line. The fragment
        // receives columnID as its topicID, not the topicID parsed in getBundleExtras.
        extras.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
        extras.putString("topicID", newColumn.columnID+"");
        extras.putInt("topicDetailType", topicDetailType);

        topicPlusColumnDetailFragment.setArguments(extras);
        // replace puts the fragment in the topic container. commit schedules the change rather
        // than applying it at once.
        fragmentTransaction.replace(R.id.topic, topicPlusColumnDetailFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme ;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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
        return "";
    }


}
