/*
 * Shows a topic's detail page. The title and body text arrive as Intent extras; the title becomes
 * the activity title and the body goes into the single TextView.
 */
package com.evmeto.news.creation.views;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

public class TopicMarqueeDetailActivity extends BaseActivity {
    @BindView(R.id.textview)
    TextView textview;

    private String title;   //话题栏目标题
    private String content;   //详细内容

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
        return title;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Text is set only when content is non-empty. With no extras, content stays null and the
        // layout's own text remains.
        if(!StringUtils.isEmpty(content)) {
            textview.setText(""+content);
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
        return R.layout.topic_marquee_detail_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras both fields stay null, so ActivityTitle() returns null. Missing keys
        // give empty strings instead.
        if(extras!=null){
            title = extras.getString("title","");
            content = extras.getString("content","");
        }
    }
}
