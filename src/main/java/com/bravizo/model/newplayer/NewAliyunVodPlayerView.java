/*
 * Wraps a render view and drives its player directly: callers set auto-play and a source, and the
 * source is prepared at once. Detaching the view from its window pauses and releases the player.
 */
package com.bravizo.model.newplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * A plain player view with no controls: it shows the picture and plays the source it is given.
 */
public class NewAliyunVodPlayerView extends FrameLayout {

    private final AliyunRenderView mAliyunRenderView;

    public NewAliyunVodPlayerView(Context context) {
        super(context);
        mAliyunRenderView = new AliyunRenderView(context);
        addView(mAliyunRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerConfig getPlayerConfig() {
        return mAliyunRenderView.getPlayerConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        mAliyunRenderView.setPlayerConfig(config);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliyunRenderView.getPlayer().setAutoPlay(autoPlay);
    }

    /**
     * Prepare follows right after the source is set, so auto-play must already be set for playback
     * to begin on its own.
     */
    public void setLocalSource(UrlSource source) {
        mAliyunRenderView.getPlayer().setDataSource(source);
        mAliyunRenderView.getPlayer().prepare();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAliyunRenderView.getPlayer().pause();
        mAliyunRenderView.getPlayer().release();
    }
}
