/*
 * Holds one post with its author, location, counters, text, attachment list and a top-comment
 * group, plus a live mode and a link ID. Callers build it either field by field, using the
 * no-argument constructor and the public fields, or all at once through the long constructor,
 * which turns the counter strings into ints.
 */
package com.evmeto.news.newsdetail.bean;

import com.evmeto.news.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网片内容
 */
public class SeeLiving implements Serializable{

	private static final long serialVersionUID = -8677637048076560404L;
	public String fileId;
	public String title;
	public String publishtime;
	public String user; // 用户名称
	public String userID; // 用户id
	public String userIcon;
	public String location;
	public double longitude;
	public double latitude;
	public double distance;
	public int countDiscuss;// 评论数
	public int countPraise;// 点赞数
	public String content;
	public ArrayList<SeeLivingAttachment> attachments;
	public SeeLivingGroup topDiscuss; // 最热的评论
	public String liveMode; // 工作模式，为空时取 "0"
	
	//直播链接
	public String linkID;
	
	/**
	 * Only this setter applies the default. Writing the field directly or using either constructor
	 * leaves liveMode null.
	 */
	public void setLiveMode(String liveMode){
		this.liveMode = StringUtils.isEmpty(liveMode) ? "0" : liveMode;
	}

	@Override
	public String toString() {
		// Leaves out liveMode and linkID. topDiscuss prints its own SeeLiving list, so nested
		// groups produce a long string.
		return "SeeLiving [fileId=" + fileId + ", title=" + title + ", publishtime=" + publishtime + ", user=" + user
				+ ", userID=" + userID + ", userIcon=" + userIcon + ", location=" + location + ", longitude="
				+ longitude + ", latitude=" + latitude + ", distance=" + distance + ", countDiscuss=" + countDiscuss
				+ ", countPraise=" + countPraise + ", content=" + content + ", attachments=" + attachments
				+ ", topDiscuss=" + topDiscuss + "]";
	}

	public SeeLiving(String fileId, String title, String publishtime, String user, String userID, String userIcon,
			String location, double longitude, double latitude, double distance, String countDiscuss,
			String countPraise, String content, ArrayList<SeeLivingAttachment> attachments, SeeLivingGroup topDiscuss) {
		super();
		this.fileId = fileId;
		this.title = title;
		this.publishtime = publishtime;
		this.user = user;
		this.userID = userID;
		this.userIcon = userIcon;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
		// Integer.valueOf then unboxing: "12" gives 12, but null or "12a" throws
		// NumberFormatException, and the object is not built.
		this.countDiscuss = Integer.valueOf(countDiscuss);
		this.countPraise = Integer.valueOf(countPraise);
		this.content = content;
		this.attachments = attachments;
		this.topDiscuss = topDiscuss;
	}

	public SeeLiving() {
		super();
	}

}
