/*
 * Groups a count kept as text with a list of SeeLiving entries, each of which may hold another
 * group, so groups nest.
 */
package com.evmeto.news.newsdetail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网片评论
 * 
 */
public class SeeLivingGroup implements Serializable{

	private static final long serialVersionUID = -5396184668254309022L;
	public String topCount;
	public ArrayList<SeeLiving> list;

	@Override
	public String toString() {
		return "SeeLivingGroup [topCount=" + topCount + ", list=" + list + "]";
	}

}
