/*
 * Wraps an AudioArticleBean payload together with a success flag, and offers a Gson helper that
 * parses only the payload.
 */
package com.evmeto.news.audio.bean;

import com.google.gson.Gson;

public class AudioArticleParentBean {

	public AudioArticleBean data;
	public boolean success;

	/**
	 * Parses str straight into AudioArticleBean, not into this wrapper; any Gson exception is
	 * printed and null is returned.
	 */
	public static AudioArticleBean objectFromData(String str) {

		try {
			Gson gson = new Gson();
			return gson.fromJson(str, AudioArticleBean.class);
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	public AudioArticleParentBean(AudioArticleBean data,boolean success) {
		this.data = data;
		this.success = success;
	}
	public AudioArticleBean getData() {
		return data;
	}

	public void setData(AudioArticleBean data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
