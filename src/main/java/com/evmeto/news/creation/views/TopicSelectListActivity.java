/*
 * Hosts a topic column list in a single frame so the user can choose a topic. getBundleExtras
 * reads the selection mode, the preselected topic id and the title from the Intent. initView
 * passes the first two to a new TopicPlusColumnListFragment as its arguments. The activity itself
 * only uses the title, which it shows as its own title.
 */
package com.evmeto.news.creation.views;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment;
import com.evmeto.news.util.NetworkUtils;

/*
* 选择话题
* */

public class TopicSelectListActivity extends BaseActivity {
    /**
     * Passed on to the fragment under the same keys, selectTopicList and selectTopicID.
     */
    private boolean selectTopicList;
    private String title;   //话题栏目标题
    private long selectTopicID;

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
        return  title;
    }

    @Override
    protected void initView() {
        setStatusBar();
        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle bundle = new Bundle();
        // The fragment gets these values as they are when initView runs, so getBundleExtras must
        // already have filled them; otherwise it receives false and 0.
        bundle.putBoolean("selectTopicList",selectTopicList);
        bundle.putLong("selectTopicID",selectTopicID);
        topicPlusColumnListFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // replace removes any fragment already in frameLayout, so the container holds only this
        // list. frameLayout must exist in R.layout.framelayout.
        fm.beginTransaction()
                .replace(R.id.frameLayout, topicPlusColumnListFragment)
                .commit();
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
        return R.layout.framelayout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras the fields keep their Java defaults: false, 0 and a null title. With
        // extras, a missing title falls back to 选择话题.
        if(extras!=null){
            selectTopicID = extras.getLong("selectTopicID",0);
            selectTopicList = extras.getBoolean("selectTopicList",false);
            title = extras.getString("title","选择话题");
        }
    }
}
