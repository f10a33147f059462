/*
 * Requests or gives up transient audio focus on the music stream for a given activity and reports
 * whether the system granted the request.
 */
package com.galvovex.common.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class MusicUtils {
	private static final String TAG = "MusicUtils";

	/**
	 * The same listener instance is passed to both request and abandon, which is how AudioManager
	 * matches an abandon to the earlier request; focus changes are only logged.
	 */
	private static final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			Loger.d(TAG,"onAudioFocusChange focusChange = " + focusChange);
		}
	};

	/**
	 * 请求或释放音频焦点
	 * @param bMute 静音还是恢复
	 * @return 静音成功为true 	恢复成功为true
	 * 		   静音失败为false 恢复失败为false
	 */
	public static boolean muteAudio(Activity activity, boolean bMute) {
		// A null activity returns false without touching the audio service.
		if( null == activity){
			return false;
		}
		boolean isSuccess = false;
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		if (bMute) {
			// AUDIOFOCUS_GAIN_TRANSIENT asks for focus for a short time; only a GRANTED result
			// yields true, any other result leaves false.
			int result = am.requestAudioFocus(mOnAudioFocusChangeListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result){
				isSuccess = true;
			}
		} else {
			int result = am.abandonAudioFocus(mOnAudioFocusChangeListener);
			if(AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result){
				isSuccess = true;
			}
		}
		Loger.d(TAG,"pauseMusic bMute=" + bMute + " result=" + isSuccess);
		return isSuccess;
	}

}
