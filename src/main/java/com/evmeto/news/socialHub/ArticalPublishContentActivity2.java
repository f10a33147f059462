/*
 * Loads the given HTML into a RichEditor3 and lets the user edit it; on confirm it posts the old
 * and new HTML on the default EventBus before closing. articalPublishContent is never changed
 * after the extras are read, so it always carries the starting HTML.
 */
package com.evmeto.news.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import richeditor.RichEditor3;

/**
 * The rich-text editor that the circle-notice and contribution screens open for their body text.
 * It starts with the HTML passed as "articalPublishContent"; "完成" hands the edited HTML back as a
 * MessageEvent.ArticalMessageEvent (content before, content after) and closes, the back arrow
 * closes without handing anything back.
 */
public class ArticalPublishContentActivity2 extends BaseActivity {

    private RichEditor3 editor;
    /**
     * Stays empty when no extras or no such key arrive, so the editor then starts blank.
     */
    private String articalPublishContent = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_artical_publish_content2;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            articalPublishContent = extras.getString("articalPublishContent", "");
        }
    }

    @Override
    protected void initView() {
        editor = findViewById(R.id.editor);
        ImageView back = findViewById(R.id.img_left_navagation_back);
        TextView done = findViewById(R.id.baoliao_save);
        editor.setHtml(articalPublishContent);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editor.getHtml() is read at tap time and posted before finish, so the event
                // carries exactly what the editor holds then.
                EventBus.getDefault().post(new MessageEvent.ArticalMessageEvent(articalPublishContent, editor.getHtml()));
                finish();
            }
        });
    }

    /**
     * Nothing loads here; all setup happens in initView from the HTML passed in.
     */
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
    protected String ActivityTitle() {
        return "编辑内容";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * Nothing on this screen reacts to connection changes.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
