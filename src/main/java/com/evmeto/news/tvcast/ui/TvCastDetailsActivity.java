package com.evmeto.news.tvcast.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;

/**
 * Full-screen page of one TV or radio column opened from a list, a push or a link: a back bar with
 * the column name over the live page (TvCastDetailsFragment) or, for a recorded video column, the
 * video page (TvCastVideoDetailsFragment). The extras are handed to the page as its arguments.
 */
public class TvCastDetailsActivity extends BaseActivity {
    public LinearLayout toorbar_back_lay;
    private TextView title;
    private View container;
    private Bundle extras;
    private String titleStr;
    private boolean isLive = true;

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.extras = extras;
        if (extras != null) {
            titleStr = extras.getString("title");
            // lists and grids hand the channel itself, links its title
            if (titleStr == null && extras.getSerializable("column") instanceof ColumnClassifyResponse.ColumnBean) {
                titleStr = ((ColumnClassifyResponse.ColumnBean) extras.getSerializable("column")).getColumnName();
            }
            isLive = extras.getBoolean("isLive", true);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tv_cast_details_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        if (readApp.isDarkMode) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.StatusBarLightMode(this);
        }
        toorbar_back_lay = findViewById(R.id.toorbar_back_lay);
        title = findViewById(R.id.title);
        container = findViewById(R.id.container);
        toorbar_back_lay.setPadding(0, readApp.staBarHeight, 0, 0);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle2(titleStr);
    }

    @Override
    protected void initData() {
        if (extras == null || extras.containsKey("column")) {
            showPage();
            return;
        }
        // a link names the channel by its id: the page needs its column first
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        int id = extras.getInt("id");
        BaseService.getInstance().simpleGetRequestWithToken("/api/getColumnDy", TokenUtils.getColumnInfoUrl(headers.get("sid"), id, headers.get("uid")), id + "", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                extras.putSerializable("column", ColumnClassifyResponse.ColumnBean.objectFromData(data));
                showPage();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void showPage() {
        Fragment fragment = isLive ? new TvCastDetailsFragment() : new TvCastVideoDetailsFragment();
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void setTitle2(String titleStr) {
        if (title != null && titleStr != null) {
            title.setText(titleStr);
        }
    }

    /**
     * Shows or hides the back bar above the page.
     */
    public void initTopView(boolean show) {
        toorbar_back_lay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The player goes full screen in landscape, so the back bar only shows in portrait.
     */
    public void checkConfiguration() {
        initTopView(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkConfiguration();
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
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
