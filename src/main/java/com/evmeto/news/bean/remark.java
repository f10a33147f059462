package com.evmeto.news.bean;

import java.io.Serializable;

/**
 * The remark of a "news_comment" analytics point: the article and the comment sent on it.
 */
public class remark implements Serializable {
    public String news_id;
    public String comment;
}
