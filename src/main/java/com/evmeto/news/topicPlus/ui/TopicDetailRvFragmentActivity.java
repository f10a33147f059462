/*
 * Hosts a TopicPlusColumnDetailRvFragment in the frame_layout container for a topic column passed
 * in the launch extras. getBundleExtras reads the extras and derives a topic id from the column's
 * keyword JSON. initView builds the fragment from the same column, and when no column arrives, no
 * fragment is added.
 */
package com.evmeto.news.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

import org.json.JSONObject;

public class TopicDetailRvFragmentActivity extends BaseActivity {

    private int topicTop;
    private String topicID;
    private boolean isWebLink;
    /**
     * Set only by getBundleExtras; initView adds the fragment only when it is non-null.
     */
    private Column currentColumn;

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

    @Override
    protected void initView() {
        setStatusBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Depends on getBundleExtras having filled currentColumn first; with a null column nothing
        // is committed and the container stays empty.
        if (!(currentColumn == null)) {
            Bundle bundle = new Bundle();
            TopicPlusColumnDetailRvFragment fragment = new TopicPlusColumnDetailRvFragment();
            // The fragment's type comes from the column itself, not from the topicDetailType extra
            // that was read into topicTop.
            bundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
            bundle.putSerializable("column", currentColumn);
            fragment.setArguments(bundle);
            transaction.replace(R.id.frame_layout, fragment);
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the transaction can then be lost when the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Missing keys fall back to 2, "0" and false; the "0" never survives, because every
            // path below reassigns topicID.
            topicTop = extras.getInt("topicDetailType", 2);
            topicID = extras.getString("topicID", "0");
            isWebLink = extras.getBoolean("isWebLink", false);
            try {
                // currentColumn is assigned before the JSON parse, so it stays set even if the
                // parse fails, and initView still adds the fragment; a failed cast also lands in
                // the catch.
                currentColumn = (Column) extras.getSerializable("column");
                if (!(currentColumn == null)) {
                    String keyword =currentColumn.keyword;
                    if (!StringUtils.isBlank(keyword)) {
                        // Example: keyword {"topicDetailID":"15"} gives topicID "15". Valid JSON
                        // without that key gives an empty string through optString. A keyword that
                        // is not valid JSON throws and sets topicID to null.
                        JSONObject joKeyword = new JSONObject(keyword);
                        topicID = joKeyword.optString("topicDetailID");
                    } else {
                        topicID = null;
                    }
                } else
                    topicID = null;
            } catch (Exception e) {
                topicID = null;
            }
        }
    }
}
