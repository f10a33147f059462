/*
 * Lazily created singleton holding app-wide UI state: a background flag and the top activity name,
 * both written by callers through public fields.
 */
package com.galvovex.common.util;

import android.content.Context;
import android.text.TextUtils;

public class TaskCommon {

	private static volatile TaskCommon instance;

	private Context mContext;
	public boolean isBackground = false;

	/** 当前app前台最上层的activity名称*/
	public String currentActivityName = "";

	/**获取TopActivity*/
	public String getTopActivityName() {
		// Replaces a null name with an empty string so callers never receive null.
		if(TextUtils.isEmpty(currentActivityName)){
			currentActivityName = "";
		}
		return currentActivityName;
	}

	private TaskCommon(Context context){
		this.mContext=context;
	}

	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static TaskCommon getInstance(Context context) {
		if (instance == null) {
			synchronized (TaskCommon.class) {
				if (instance == null) {
					instance = new TaskCommon(context);
				}
			}
		}
		return instance;
	}
}
