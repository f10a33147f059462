/*
 * Pairs an attachment type string with its URL, both kept in public fields. toString prints both.
 */
package com.evmeto.news.newsdetail.bean;

import java.io.Serializable;

/**
 * 网片的附件
 *
 */
public class SeeLivingAttachment implements Serializable{

	private static final long serialVersionUID = 167023243406111077L;

	public String type;
	public String url;

	@Override
	public String toString() {
		return "SeeLivingAttachment [type=" + type + ", url=" + url + "]";
	}

}
