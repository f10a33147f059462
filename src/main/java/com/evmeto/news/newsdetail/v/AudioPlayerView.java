/*
 * Declares the callbacks an audio player screen implements to receive its track list, progress bar
 * range and position, play or pause state, and shutdown.
 */
package com.evmeto.news.newsdetail.v;

import java.util.ArrayList;
import java.util.HashMap;

public interface AudioPlayerView {
    void initAudioList(boolean isT, ArrayList<HashMap<String, String>> audioList);

    void setAudioProgressBarMax(int duration);

    void setAudioProgressBar(int progress);

    void showAudio(String rightIcon, String title);

    void setPlayerPause(boolean isPlayering);

    void stopandKillAudio();
}
