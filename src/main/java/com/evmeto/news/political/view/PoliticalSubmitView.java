package com.evmeto.news.political.view;

import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 问政提交View
 */
public interface PoliticalSubmitView extends BaseView {
	/**
	 * Called once with the outcome of the submission; true means it succeeded.
	 */
	void submitStatus(boolean result);

	/**
	 * @Title: onUploadVideoAudioProgress <BR>
	 */
	public void onUploadVideoAudioProgress(long put, int progress);
	/**
	 *
	 * @Title: uploadOssVideoGetUrl  <BR>
	 * @param videoUrl
	 */
	void uploadOssVideoGetUrl(String videoUrl);
	/**
	 *
	 * @Title: uploadOssAudioGetUrl  <BR>
	 * @param audioUrl
	 */
	void uploadOssAudioGetUrl(String audioUrl);
}
