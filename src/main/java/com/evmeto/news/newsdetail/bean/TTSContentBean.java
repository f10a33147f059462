/*
 * Pairs an index string with one piece of text. hashCode uses only the text, so two beans with
 * equal text hash alike whatever their index.
 */
package com.evmeto.news.newsdetail.bean;

public class TTSContentBean {

	private String indexP;
	private String contentPSingle;

	public TTSContentBean(String indexP, String contentPSingle) {
		super();
		this.indexP = indexP;
		this.contentPSingle = contentPSingle;
	}

	@Override
	public int hashCode() {
		// Throws NullPointerException when contentPSingle is null, whether it was set through the
		// constructor or through the setter.
		return contentPSingle.hashCode();
	}

	public String getIndexP() {
		return indexP;
	}

	public String getContentPSingle() {
		return contentPSingle;
	}

	public void setContentPSingle(String contentPSingle) {
		this.contentPSingle = contentPSingle;
	}

	public void setIndexP(String indexP) {
		this.indexP = indexP;
	}

}
