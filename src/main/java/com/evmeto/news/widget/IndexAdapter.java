/*
 * Declares lookup of an Indexable item by its position.
 */
package com.evmeto.news.widget;

import com.evmeto.news.memberCenter.beans.Indexable;

public interface IndexAdapter {
    Indexable getItem(int position);
}
