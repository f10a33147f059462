/*
 * Plays a queue of news audio clips through one static MediaPlayer and mirrors playback state onto
 * every registered AudioPlayerView. Callers bind through AudioBinder, fill the queue with
 * addAudios or addAudio, register views, then call initAudio with a news id. initAudio finds the
 * entry and passes its URL to mediaPlay, which resets the player, prepares it asynchronously, and
 * starts playback plus the 100 ms progress loop once preparation finishes. Completion advances
 * through playNext, and running off the end of the queue calls killAudio, which clears the queue
 * and stops the service. Most methods use the player without a null check, so onCreate must have
 * run first.
 */
package com.evmeto.news.newsdetail.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.util.DateUtils;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * @Description :  新闻详情音频播放服务
 */

public class AudioService extends JobIntentService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static String TAG = "newsdetail.service." + AudioService.class.getSimpleName();
    private static final int JOB_ID = 1000;
    /**
     * Created in onCreate and released in onDestroy; the field is not set to null on release.
     */
    private static MediaPlayer mediaPlayer;
    private final IBinder binder = new AudioBinder();
    /**
     * Set by the prepared listener to the mm:ss form of the duration; it keeps its previous value
     * when the formatter returns null or the text "null".
     */
    public static String audioDurationStr;
    public static NewsDetailResponse newsDetailResponse;
    /**
     * The entry being played: null until initAudio finds a match, and null again after killAudio.
     * playNext and playLast locate their position in the queue by this entry's news id.
     */
    public AudioInfoModel curAudioInfoModel;
    /**
     * Index in audioList of the clip last handed to mediaPlay; it is not adjusted when the queue
     * is replaced or cleared.
     */
    private int currentPlayIndex;
    /**
     * Views that mirror playback; addAudioPlayerView keeps out entries that are already present by
     * equals.
     */
    private volatile LinkedList<AudioPlayerView> audioPlayerViewList;

    /**
     * Mirrored into the application's audioMapData, so the getter can fall back to that copy while
     * this field is null.
     */
    private HashMap<String, String> curNewsDetailInfo;

    /**
     * Playback queue in play order; playNext and playLast move one step through it by index.
     */
    private ArrayList<AudioInfoModel> audioList;
    private ArrayList<AudioInfoModel> allAudioList;

    /**
     * onBind returns an instance of this, so bound clients call the running service directly.
     */
    public class AudioBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    /**
     * Saved by the three-argument initAudio so that the one-argument form, which playNext and
     * playLast use, can pass the same list state and data to the views.
     */
    boolean audioListState;
    ArrayList<HashMap<String, String>> dataList;

    /**
     * Completion is routed to onCompletion, which advances the queue, and errors to onError, which
     * resets the player.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        audioPlayerViewList = new LinkedList<AudioPlayerView>();
        audioList = new ArrayList<>();
        allAudioList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The superclass result is ignored and our binder is returned, so bound clients receive
        // AudioBinder rather than the job service's own binder.
        super.onBind(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The system will not recreate the service after killing it; playback then needs a new
        // bind and initAudio.
        return Service.START_NOT_STICKY;
    }



    @Override
    public void onDestroy() {
        // The progress loop is removed before release so no queued tick reads a released player.
        handlerAudio.removeCallbacks(updateThread);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioPlayerViewList.clear();
        audioList.clear();
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }

    /**
     * All work goes under the fixed JOB_ID, so repeated calls join the same job.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AudioService.class, JOB_ID, work);
    }


    /**
     * Returns the player to its idle state; playback can only start again through mediaPlay.
     */
    public void audioReset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public AudioInfoModel getCurAudioInfoModel() {
        return curAudioInfoModel;
    }

    public HashMap<String, String> getCurNewsDetailInfo() {
        if (curNewsDetailInfo == null) {
            return ReaderApplication.getInstace().audioMapData;
        }
        return curNewsDetailInfo;
    }

    public void setCurNewsDetailInfo(HashMap<String, String> curNewsDetailInfo) {
        ReaderApplication.getInstace().audioMapData = curNewsDetailInfo;
        this.curNewsDetailInfo = curNewsDetailInfo;
    }

    public synchronized void addAudioPlayerView(AudioPlayerView audioPlayerView) {
        if (!audioPlayerViewList.contains(audioPlayerView)) {
            audioPlayerViewList.add(audioPlayerView);
        }
    }

    public synchronized void removeAudioPlayerView(AudioPlayerView audioPlayerView) {
        audioPlayerViewList.remove(audioPlayerView);
    }


    /**
     * Replaces the whole queue. curAudioInfoModel is left as is, so playNext then searches the new
     * list for the current id, and if it is absent the queue counts as finished.
     */
    public void addAudios(ArrayList<AudioInfoModel> audios) {
        audioList.clear();
        audioList.addAll(audios);
    }

    /**
     * Appends unless an entry with the same news id exists. With queue [A, B], adding B again
     * changes nothing, and adding C gives [A, B, C].
     */
    public void addAudio(AudioInfoModel audio) {
        boolean flag = false;
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i).getNewsId().equals(audio.getNewsId())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            audioList.add(audio);
        }
    }



    /**
     * Records whether PauseAudioWithTts actually paused playback, so ResumeAudioWithTts restarts
     * only audio that had been playing.
     */
    private boolean audioPauseResumeState = false;


    /**
     * Linear search for the first entry with this news id. With no match nothing changes and any
     * current clip keeps playing. On a match every view is reset to progress 0 and marked as
     * playing right away, before the async prepare has finished.
     */
    public void initAudio(String newsID) {
        int i = 0;
        while (i < audioList.size()) {
            if (audioList.get(i).getNewsId().equals(newsID)) {
                curAudioInfoModel = audioList.get(i);
                mediaPlay(curAudioInfoModel.getAudioUrl(), i);
                for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                    audioPlayerView.initAudioList(audioListState, dataList);
                    audioPlayerView.setAudioProgressBar(0);
                    audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                    audioPlayerView.setPlayerPause(true);
                }
                break;
            } else {
                i++;
            }
        }
    }


    /**
     * Stores the list state and data first, so later one-argument calls from playNext and playLast
     * reuse them.
     */
    public void initAudio(String newsID, boolean audioListState, ArrayList<HashMap<String, String>> dataList) {
        this.audioListState = audioListState;
        this.dataList = dataList;
        int i = 0;
        while (i < audioList.size()) {
            if (audioList.get(i).getNewsId().equals(newsID)) {
                curAudioInfoModel = audioList.get(i);
                mediaPlay(curAudioInfoModel.getAudioUrl(), i);
                for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                    audioPlayerView.initAudioList(audioListState, dataList);
                    audioPlayerView.setAudioProgressBar(0);
                    audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                    audioPlayerView.setPlayerPause(true);
                }
                break;
            } else {
                i++;
            }
        }
    }


    /**
     * Does nothing while no clip is current; otherwise the pause icon follows the player's real
     * isPlaying state.
     */
    public void showAudio() {
        if (curAudioInfoModel != null) {
            for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                audioPlayerView.setPlayerPause(mediaPlayer.isPlaying());
            }
        }
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    /**
     * Position in milliseconds, or 0 while there is no player.
     */
    public int getCurrentPosition(){
        if (mediaPlayer == null){
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }


    /**
     * Acts only once playback has passed 3 ms, so a call at position 0 during preparation is
     * ignored. With fromNewsDetail true it always pauses; with false it toggles through
     * playOrPauseAudio and can therefore resume.
     */
    public void pause(boolean fromNewsDetail) {
        if (mediaPlayer.getCurrentPosition() > 3) {
            if (fromNewsDetail) {
                if (curAudioInfoModel != null) {
                    mediaPlayer.pause();
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                        audioPlayerView.setPlayerPause(false);
                    }
                }
            } else {
                playOrPauseAudio();
            }
        }
    }

    /**
     * Toggles between pause and start, then tells every view the new state (true means playing).
     * Calls are ignored until the position exceeds 3 ms, which also makes them no-ops after a
     * reset.
     */
    public void playOrPauseAudio() {
        if (getCurrentPosition() > 3) {
            if (mediaPlayer.isPlaying()) {
                if (curAudioInfoModel != null) {
                    mediaPlayer.pause();
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                        audioPlayerView.setPlayerPause(false);
                    }
                }
            } else {
                if (curAudioInfoModel != null) {
                    mediaPlayer.start();
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                        audioPlayerView.setPlayerPause(true);
                    }
                }
            }
        }
    }


    /**
     * If audio is playing, pauses it and sets the flag; otherwise clears the flag, so a later
     * resume leaves stopped audio stopped.
     */
    public void PauseAudioWithTts() {
        if (mediaPlayer.isPlaying()) {
            audioPauseResumeState = true;
            mediaPlayer.pause();
        } else {
            audioPauseResumeState = false;
        }
    }

    public void ResumeAudioWithTts() {
        if (audioPauseResumeState) {
            if (!mediaPlayer.isPlaying()) {
                // start is only valid on a prepared or paused player; the current-clip check
                // ensures a clip was loaded.
                if (curAudioInfoModel != null) {
                    mediaPlayer.start();
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                        audioPlayerView.setPlayerPause(true);
                    }
                }
            } else {
                if (curAudioInfoModel != null) {
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        audioPlayerView.showAudio(curAudioInfoModel.getAudioName(), curAudioInfoModel.getPic1());
                        audioPlayerView.setPlayerPause(false);
                    }
                }
            }
        }
    }


    /**
     * Steps run in order: clear the shared app data, pause, stop the progress loop, mark views
     * paused, drop the current clip and the queue, then stopSelf. With fromAudioFragment true each
     * view also gets stopandKillAudio. An exception is logged and skips the steps after it.
     */
    public void killAudio(boolean fromAudioFragment) {
        try {
            ReaderApplication.getInstace().audioMapData = null;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            handlerAudio.removeCallbacks(updateThread);
            for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                audioPlayerView.setPlayerPause(false); //先将音乐暂停,接着再释放
                if (fromAudioFragment) {
                    audioPlayerView.stopandKillAudio();
                }
            }
            curAudioInfoModel = null;
            audioList.clear();
            stopSelf();
        } catch (Exception ex) {
            Loger.e("killAudio", "audio exception:" + ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * Records the queue index, stops any current playback and removes the progress loop so no tick
     * reads the player while it resets. It then runs reset, setDataSource and prepareAsync, which
     * moves the player from idle through initialized to preparing. Exceptions, such as a bad URL
     * in setDataSource, are printed and playback does not start, but initAudio still updates the
     * views afterwards.
     */
    private void mediaPlay(String audioUrl, int i) {
        Log.e("我空了", "mediaPlay");

        currentPlayIndex = i;
        if (mediaPlayer != null) {
            Log.e("我空了", "mediaPlay1");
            //判断是否存在回话，存在则关闭掉
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                Log.e("我空了", "mediaPlay2");
                if (!mediaPlayer.isPlaying()) {
                    Log.e("我空了", "mediaPlay3");
                    handlerAudio.removeCallbacks(updateThread);
                    Log.e("我空了", "mediaPlay4x");
                    // reset is required before setDataSource; a player that already holds a source
                    // throws on a second one.
                    mediaPlayer.reset();
                    Log.e("我空了", "mediaPlay5x");
                    mediaPlayer.setDataSource(audioUrl);
                    Log.e("我空了", "mediaPlay6x");
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Log.e("我空了", "mediaPlay7x");
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Duration in milliseconds, known only once prepared; it becomes each
                            // view's progress bar maximum.
                            int timeTotal = mediaPlayer.getDuration();
                            Log.e("我空了", "mediaPlay4" + timeTotal);
                            for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                                audioPlayerView.setAudioProgressBarMax(timeTotal);
                            }
                            String time = DateUtils.transLongToString2(timeTotal, "mm:ss");
                            Log.e("我空了", "mediaPlay4" + time);
                            if (time != null && !"null".equalsIgnoreCase(time)) {
                                audioDurationStr = time;
                            }
                            // Starting here rather than right after prepareAsync is required,
                            // because the player can only start once prepared.
                            mp.start();
                            // Posting without a delay makes the first progress update run
                            // immediately, then every 100 ms.
                            handlerAudio.post(updateThread);
                        }
                    });
                    // Returns at once; all later work happens in the prepared callback on the
                    // handler's looper.
                    mediaPlayer.prepareAsync();
                } else {
                    handlerAudio.removeCallbacks(updateThread);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioUrl);

                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override                  //当prepare()时出现异常会回调onError
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Log.e("我空了", "onErroronErroronErroronError");

                            int timeTotal = mediaPlayer.getDuration();
                            for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                                audioPlayerView.setAudioProgressBarMax(timeTotal);
                            }
                            String time = DateUtils.transLongToString2(timeTotal, "mm:ss");
                            if (time != null && !"null".equalsIgnoreCase(time)) {
                                audioDurationStr = time;
                            }
                            mp.start();
                            handlerAudio.post(updateThread);
                            return false;}
                    });
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {   //播放状态改变时会回调onInfo
                            Log.e("我空了", "onInfoonInfoonInfoonInfo");
                            return false;
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            int timeTotal = mediaPlayer.getDuration();
                            for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                                audioPlayerView.setAudioProgressBarMax(timeTotal);
                            }
                            String time = DateUtils.transLongToString2(timeTotal, "mm:ss");
                            if (time != null && !"null".equalsIgnoreCase(time)) {
                                audioDurationStr = time;
                            }
                            mp.start();
                            handlerAudio.post(updateThread);
                        }
                    });
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();

                Log.e("我空了", "ExceptionExceptionExceptionException");
            }
        }
        Log.e("我空了", "mediaPlayend");
    }

    /**
     * Fired when a clip ends normally; passing false means that reaching the end of the queue
     * kills the service.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playNext(false);
    }


    /**
     * Finds the current clip and plays the one after it. With queue [A, B, C] and B current, C
     * plays. With C current, or with no current clip, killAudio(true) runs unless the call came
     * from a notification click, in which case nothing changes.
     */
    public void playNext(boolean fromNoticationClick) {
        for (int i = 0; i < audioList.size(); i++) {
            if (curAudioInfoModel != null
                    && audioList.get(i).getNewsId().equals(curAudioInfoModel.getNewsId())
                    && i + 1 < audioList.size()) {
                initAudio(audioList.get(i + 1).getNewsId());
                return;
            }
        }
        if (!fromNoticationClick) {
            killAudio(true);
        }
    }

    /**
     * Mirror of playNext going backwards. With [A, B, C] and B current, A plays. With A current
     * the loop breaks and the same kill-unless-notification rule applies.
     */
    public void playLast(boolean fromNoticationClick) {
        for (int i = 0; i < audioList.size(); i++) {
            if (curAudioInfoModel != null
                    && audioList.get(i).getNewsId().equals(curAudioInfoModel.getNewsId())) {
                if (i - 1 >= 0) {
                    initAudio(audioList.get(i - 1).getNewsId());
                    return;
                }
                break;
            }
        }
        if (!fromNoticationClick) {
            killAudio(true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        return true;
    }

    /**
     * Created while the service is being constructed, so it posts to the main thread's looper and
     * every progress tick runs there.
     */
    Handler handlerAudio = new Handler();
    /**
     * Reposts itself every 100 ms until removeCallbacks is called, in mediaPlay, killAudio or onDestroy. A
     * failing view update is logged without breaking the loop.
     */
    Runnable updateThread = new Runnable() {

        // 这里是利用handler和runnable不断的改变进度条
        public void run() {
            try {
                try {
                    for (AudioPlayerView audioPlayerView : audioPlayerViewList) {
                        // Both values are pushed on every tick, so the bar maximum is correct even
                        // for views registered after the prepared callback ran.
                        audioPlayerView.setAudioProgressBar(mediaPlayer.getCurrentPosition());
                        audioPlayerView.setAudioProgressBarMax(mediaPlayer.getDuration());
                    }
                } catch (Exception e) {
                    Loger.e("updateThread", "updateThread，exception:" + e.getMessage());
                }
                handlerAudio.postDelayed(updateThread, 100);
            } catch (Exception ex) {
                Loger.e("seekBar1", "error");
            }
        }
    };

}
