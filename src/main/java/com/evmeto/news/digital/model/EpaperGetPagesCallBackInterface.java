/*
 * Single-method callback that passes one int, episodeId, to the implementer.
 */
package com.evmeto.news.digital.model;

public interface EpaperGetPagesCallBackInterface {
	public void onEpaperGetPagesCallback(int episodeId);
}
