package com.evmeto.news.provider;

import android.provider.BaseColumns;

/*********************************************************************
 * 点赞表字段
 ********************************************************************/
public class PriseColumns implements BaseColumns{

	/**
	 * 新闻ID，用于表示该新闻已经点过赞了
	 */
	public static final String PRISED_NEWSID="PRISED_NEWSID";
}
