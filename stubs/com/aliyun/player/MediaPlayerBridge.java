/* Stand-in for the Aliyun player SDK (com.aliyun.player, not on Maven Central): the player itself, handing on to android.media.MediaPlayer. */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MediaPlayerBridge implements AliPlayer, AliListPlayer {

    private static final long POSITION_INTERVAL_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> sources = new HashMap<>();
    private MediaPlayer player;
    private int state = idle;
    private String url;
    private Surface surface;
    private PlayerConfig config = new PlayerConfig();
    private boolean loop;
    private boolean autoPlay;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    /** onRenderingStart told for the media now prepared (first video frame, or playback start of audio). */
    private boolean renderingStarted;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSnapShotListener onSnapShotListener;
    private OnStateChangedListener onStateChangedListener;

    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == started) {
                InfoBean info = new InfoBean();
                info.setCode(InfoCode.CurrentPosition);
                info.setExtraValue(player.getCurrentPosition());
                if (onInfoListener != null) {
                    onInfoListener.onInfo(info);
                }
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    MediaPlayerBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.removeCallbacks(positionTicker);
        if (newState == started) {
            handler.post(positionTicker);
        }
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void fail(final ErrorCode code, final String msg) {
        setState(error);
        final String failedUrl = url;
        // reported afterwards, as a player reports its errors, not inside the call that met it
        // (a listener that prepares again on error would otherwise recurse without end)
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    ErrorInfo info = new ErrorInfo();
                    info.setCode(code);
                    info.setMsg(msg);
                    info.setExtra(failedUrl);
                    onErrorListener.onError(info);
                }
            }
        });
    }

    @Override
    public void setDataSource(UrlSource source) {
        url = source == null ? null : source.getUri();
        setState(initalized);
    }

    @Override
    public void prepare() {
        releasePlayer();
        if (url == null || url.trim().isEmpty()) {
            fail(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url");
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        renderingStarted = false;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                applyVolume();
                setState(prepared);
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m != player) {
                    return;
                }
                setState(completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == player) {
                    fail(extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT ? ErrorCode.ERROR_LOADING_TIMEOUT
                            : extra == MediaPlayer.MEDIA_ERROR_IO ? ErrorCode.ERROR_GENERAL_EIO
                            : ErrorCode.ERROR_UNKNOWN, "MediaPlayer error " + what + "/" + extra);
                }
                return true;
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer m) {
                if (m == player && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                if (m != player) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    renderingStart(m);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
                return true;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer m, int percent) {
                if (m == player && onLoadingStatusListener != null && state != started) {
                    // The network speed is always passed as 0 here, since MediaPlayer's buffering
                    // update carries only a percentage; the Aliyun player passes a measured speed.
                    onLoadingStatusListener.onLoadingProgress(percent, 0);
                }
            }
        });
        try {
            mp.setDataSource(context, Uri.parse(url));
            mp.setLooping(loop);
            if (surface != null) {
                mp.setSurface(surface);
            }
            if (onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingBegin();
            }
            mp.prepareAsync();
        } catch (Exception e) {
            fail(ErrorCode.ERROR_GENERAL_EIO, String.valueOf(e.getMessage()));
        }
    }

    private boolean playable() {
        return player != null && (state == prepared || state == started || state == paused || state == completion);
    }

    @Override
    public void start() {
        if (playable()) {
            player.start();
            setState(started);
            // audio has no frame to render: the player tells its start once playback has begun
            final MediaPlayer playing = player;
            if (playing.getVideoWidth() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        renderingStart(playing);
                    }
                });
            }
        }
    }

    private void renderingStart(MediaPlayer m) {
        if (m != null && m == player && !renderingStarted) {
            renderingStarted = true;
            if (onRenderingStartListener != null) {
                onRenderingStartListener.onRenderingStart();
            }
        }
    }

    @Override
    public void pause() {
        if (player != null && state == started) {
            player.pause();
            setState(paused);
        }
    }

    @Override
    public void stop() {
        if (player != null && state != idle && state != stopped) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // stopping a player that never prepared
            }
            setState(stopped);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(positionTicker);
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.release();
        }
    }

    @Override
    public void release() {
        releasePlayer();
        setState(idle);
    }

    @Override
    public void seekTo(long position) {
        if (playable()) {
            // MediaPlayer takes the position in milliseconds as an int, so the long is narrowed
            // before the seek.
            player.seekTo((int) position);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void redraw() {
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public long getDuration() {
        return playable() ? player.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public MediaInfo getMediaInfo() {
        if (!playable()) {
            return null;
        }
        List<TrackInfo> tracks = new ArrayList<>();
        try {
            for (MediaPlayer.TrackInfo track : player.getTrackInfo()) {
                if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    tracks.add(new TrackInfo(TrackInfo.Type.TYPE_VIDEO));
                } else if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    tracks.add(new TrackInfo(TrackInfo.Type.TYPE_AUDIO));
                }
            }
        } catch (RuntimeException ignored) {
            // no track list from this media
        }
        return new MediaInfo(player.getDuration(), tracks);
    }

    /**
     * Hardware decoding cannot be switched in this stub: the flag is dropped and MediaPlayer picks
     * its own decoder, whereas the Aliyun player applies the setting.
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float v = mute ? 0f : Math.max(0f, Math.min(1f, volume));
            player.setVolume(v, v);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (playable()) {
            try {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
                // this media cannot change speed
            }
        }
    }

    /**
     * The mode is only stored here and never reaches the surface, so the picture is not fitted or
     * filled by it, unlike the Aliyun player, which scales the video by this mode.
     */
    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The config is kept only so that getConfig returns it: none of its buffer or network values
     * reach MediaPlayer, while the Aliyun player applies them to loading.
     */
    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config == null ? new PlayerConfig() : config;
    }

    /**
     * Preloading does nothing in this stub; the Aliyun list player prepares that many neighbouring
     * sources ahead of the current one.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    @Override
    public void addVid(String vid, String uid) {
        // an Aliyun VOD id needs Aliyun's play-info service, which is not rebuilt
        sources.put(uid, null);
    }

    @Override
    public boolean moveTo(String uid) {
        if (!sources.containsKey(uid)) {
            return false;
        }
        url = sources.get(uid);
        setState(initalized);
        prepare();
        return true;
    }

    /**
     * The credentials are ignored, and the uid is moved to as for a plain URL source.
     */
    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        return moveTo(uid);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    /**
     * The listener is stored but never called, because this stub has no snapshot call, while the
     * Aliyun player delivers captured frames to it.
     */
    @Override
    public void setOnSnapShotListener(OnSnapShotListener listener) {
        onSnapShotListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }
}
