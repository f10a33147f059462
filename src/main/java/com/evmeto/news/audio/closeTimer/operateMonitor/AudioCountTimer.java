/*
 * Counts down the automatic close time for audio playback, and each tick only logs the remaining
 * milliseconds. When the count finishes, it marks the close as timer-driven, clears
 * AudioMonitorTimer's started flag, stops progress updates through the audio subject and refreshes
 * the floating button.
 */
package com.evmeto.news.audio.closeTimer.operateMonitor;

import android.content.Context;
import android.os.CountDownTimer;

import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.galvovex.common.util.Loger;

/**
 * 用户操作监测计时器
 */

public class AudioCountTimer extends CountDownTimer {
    private Context context;
    public AudioCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        //关闭音频播放
        Loger.e("monitorTimer","计时完成，关闭音频");
        AudioPlayerManager.fromTimingClose=true;
        // Clearing isStart lets a later AudioMonitorTimer.start run a countdown again.
        AudioMonitorTimer.isStart=false;
        SubjectAudioManager.getInstance().onTimingClosed();//计时结束停止更新播放进度
        AudioPlayerManager.get().updateFloatingView(false);//更新悬浮按钮状态
    }


    @Override
    public void onTick(long millisUntilFinished) {
        Loger.e("monitorTimer","计时过程："+millisUntilFinished);
    }
}
