/*
 * Plain holder for a column attribute type, a long version number and a site id, exposed only
 * through getters and setters with no logic. All three start at zero.
 */
package com.evmeto.news.bean;

public class NewsColumnAttBean {

	private int newsColumnAttType;
	private long newsColumnAttVersion;
	private int newsSiteId;


	public int getNewsSiteId() {
		return newsSiteId;
	}

	public void setNewsSiteId(int newsSiteId) {
		this.newsSiteId = newsSiteId;
	}

	public int getNewsColumnAttType() {
		return newsColumnAttType;
	}

	public void setNewsColumnAttType(int newsColumnAttType) {
		this.newsColumnAttType = newsColumnAttType;
	}

	public long getNewsColumnAttVersion() {
		return newsColumnAttVersion;
	}

	public void setNewsColumnAttVersion(long newsColumnAttVersion) {
		this.newsColumnAttVersion = newsColumnAttVersion;
	}
}
