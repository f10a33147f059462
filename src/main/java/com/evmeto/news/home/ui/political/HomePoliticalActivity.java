/*
 * Shows HomePoliticalFragment inside fl_political_container and passes it the column id and title
 * that this screen was launched with. getBundleExtras stores "thisAttID" and "theParentColumnName"
 * from the extras, initView hands them on under the same keys, and the back image just calls
 * onBackPressed.
 */
package com.evmeto.news.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

public class HomePoliticalActivity extends BaseActivity {
    private String title;
    /**
     * Stays 0 when the extras are null or lack the key, and the fragment then receives 0.
     */
    private int thisAttID;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @OnClick({ R.id.img_left_navagation_back })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_political;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            thisAttID = extras.getInt("thisAttID");
            title = extras.getString("theParentColumnName");
        }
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
        // A null or blank title becomes an empty string rather than null.
        return StringUtils.isBlank(title) ? "" : title;
    }

    @Override
    protected void initView() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment gets whatever thisAttID and title hold when initView runs, under the same
        // keys the activity itself was started with.
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", thisAttID);
        bundle.putString("theParentColumnName", title);
        homePoliticalFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so once the transaction runs the
        // container holds only this one.
        transaction.replace(R.id.fl_political_container, homePoliticalFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }
}
