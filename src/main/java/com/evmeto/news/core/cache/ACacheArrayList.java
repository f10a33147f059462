/*
 * Serializable wrapper around one public ArrayList; it serializes only if every element does.
 */
package com.evmeto.news.core.cache;

import java.io.Serializable;
import java.util.ArrayList;

public class ACacheArrayList<T> implements Serializable {

    public ArrayList<T> list;
}
