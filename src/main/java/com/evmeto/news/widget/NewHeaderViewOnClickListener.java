/*
 * Callback interface whose single method receives a map of string keys to string values.
 */
package com.evmeto.news.widget;

import java.util.HashMap;

public interface NewHeaderViewOnClickListener {
   public  void onClick(HashMap<String,String> stringStringHashMap);
}
