/*
 * Serializable wrapper for one List; its runtime class and elements must serialize too.
 */
package com.evmeto.news.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {

    public List<T> list;
}
