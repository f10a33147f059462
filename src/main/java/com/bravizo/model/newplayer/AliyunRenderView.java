/*
 * Holds one Aliyun player and the surface it draws on, both made in the constructor. The surface
 * callbacks keep the player attached: the surface is handed over when created, the picture is
 * redrawn when its size or format changes, and the player lets go of it when the surface is
 * destroyed. Callers reach the player and its configuration through the getters and call release
 * when done.
 */
package com.bravizo.model.newplayer;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.PlayerConfig;

/**
 * The picture of the player: a surface that hands itself to the player it owns. The player's
 * picture follows the surface as it is created, resized and destroyed.
 */
public class AliyunRenderView extends FrameLayout {

    private final AliPlayer mAliPlayer;
    private final SurfaceView mSurfaceView;

    public AliyunRenderView(Context context) {
        super(context);
        // The application context is preferred so the player does not keep the activity that built
        // the view.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mAliPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliPlayer.setSurface(null);
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AliPlayer getPlayer() {
        return mAliPlayer;
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        mAliPlayer.setConfig(config);
    }

    public void release() {
        mAliPlayer.stop();
        mAliPlayer.release();
    }
}
